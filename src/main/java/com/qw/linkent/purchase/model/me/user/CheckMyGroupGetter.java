/*
 * Fetches the list of groups from the queryAllGroup endpoint and delivers it to a list callback.
 * get posts paramList through RequestManager. On success the inherited getArrayModel turns the
 * response body into Group objects that go to groupIArrayModel.suc; on failure the error code and
 * message go to fai. Group keeps a name and an id and implements Parcelable, so entries can be
 * passed between Android components.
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

public class CheckMyGroupGetter extends ModelGetter<CheckMyGroupGetter.Group> {
    String action = FinalValue.HOST + "userGroup/app/queryAllGroup";

    public CheckMyGroupGetter() {
    }

    public void get(BaseActivity context,ParamList paramList, final IArrayModel<Group> groupIArrayModel) {
        RequestManager.getInstance().request(action,paramList,new DialogResponse(context) {
            @Override
            public void Suc(String msg,String message) {
                // The list built from the raw body, the sent params and message is forwarded
                // unchanged, without a null or empty check.
                List<Group> data=getArrayModel(msg,paramList,message);
                groupIArrayModel.suc(data);
            }

            @Override
            public void Fai(int error,String message) {
                groupIArrayModel.fai(error,message);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * name is written before id here, the reverse of Duty, so the Parcel constructor follows this
     * class's own writeToParcel order and not that of other models. Both fields default to empty.
     */
    public static class Group extends Model implements Parcelable {
        public String name = "";
        public String id = "";

        public Group() {
        }

        protected Group(Parcel in) {
            name = in.readString();
            id = in.readString();
        }

        /**
         * Android finds this factory by the name CREATOR. createFromParcel delegates to the Parcel
         * constructor, and newArray returns an array of nulls of the requested size.
         */
        public static final Creator<Group> CREATOR = new Creator<Group>() {
            @Override
            public Group createFromParcel(Parcel in) {
                return new Group(in);
            }

            @Override
            public Group[] newArray(int size) {
                return new Group[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order name, then id must match the Parcel constructor, or the two values would swap
         * on the way back; flags is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(id);
        }
    }
}
