/*
 * Fetches the list of roles from the queryAllRole endpoint and delivers it to a list callback. get
 * posts paramList. On success the inherited getArrayModel turns the response body into Role
 * objects that go to get.suc; on failure the error code and message go to get.fai. Role keeps a
 * name and an id and implements Parcelable, so selected entries can travel between Android
 * components.
 */
package com.qw.linkent.purchase.model.me.user;

import com.qw.linkent.purchase.value.FinalValue;
import android.os.Parcel;
import android.os.Parcelable;

import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

import java.util.List;

public class CheckMyRoleGetter extends ModelGetter<CheckMyRoleGetter.Role> {
    String action = FinalValue.HOST + "userRole/app/queryAllRole";

    public CheckMyRoleGetter() {
    }


    public void get(BaseActivity context,ParamList paramList, final IArrayModel<Role> get) {
        RequestManager.getInstance().request(action,paramList,new DialogResponse(context) {
            @Override
            public void Suc(String msg,String message) {
                // The list built from the raw body, the sent params and message is forwarded
                // unchanged, with no null or empty check.
                List<Role> data=getArrayModel(msg,paramList,message);
                get.suc(data);
            }

            @Override
            public void Fai(int error,String message) {
                get.fai(error,message);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * Both fields default to empty. The Parcel form stores name before id, like Group and unlike
     * Duty, and the constructor must read them in that same order.
     */
    public static class Role extends Model implements Parcelable {
        public String name="";
        public String id="";

        public Role() {
        }

        protected Role(Parcel in) {
            name = in.readString();
            id = in.readString();
        }

        /**
         * Android looks this field up by the name CREATOR. newArray only allocates an array of
         * nulls, and createFromParcel delegates to the protected Parcel constructor.
         */
        public static final Creator<Role> CREATOR = new Creator<Role>() {
            @Override
            public Role createFromParcel(Parcel in) {
                return new Role(in);
            }

            @Override
            public Role[] newArray(int size) {
                return new Role[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes name then id, the order the Parcel constructor expects; flags is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(id);
        }
    }
}
