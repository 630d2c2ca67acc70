/*
 * Fetches the list of duties from the queryAllFunction endpoint and delivers it to a list
 * callback. get posts paramList. On success the inherited getArrayModel turns the response body
 * into Duty objects that go to get.suc; on failure the error code and message go to get.fai. Duty
 * holds an id and a name and implements Parcelable, so entries can be passed between Android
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

public class CheckMyDutyGetter extends ModelGetter<CheckMyDutyGetter.Duty> {
    String action = FinalValue.HOST + "userFunction/app/queryAllFunction";

    public CheckMyDutyGetter() {
    }


    public void get(BaseActivity context,ParamList paramList, final IArrayModel<Duty> get) {
        RequestManager.getInstance().request(action,paramList,new DialogResponse(context) {
            @Override
            public void Suc(String msg,String message) {
                // The list built from the raw body, the sent params and message is forwarded
                // unchanged, with no null or empty check.
                List<Duty> data=getArrayModel(msg,paramList,message);
                get.suc(data);
            }

            @Override
            public void Fai(int error,String message) {
                get.fai(error,message);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * id and name default to empty. The Parcel form writes id then name, and the constructor must
     * read them in that same order or the two values would swap.
     */
    public static class Duty extends Model implements Parcelable {
        public Duty() {
        }

        public String id="";
        public String name="";

        protected Duty(Parcel in) {
            id = in.readString();
            name = in.readString();
        }

        /**
         * Android looks this field up by the name CREATOR. newArray only allocates an array of
         * nulls, and createFromParcel delegates to the protected Parcel constructor.
         */
        public static final Creator<Duty> CREATOR = new Creator<Duty>() {
            @Override
            public Duty createFromParcel(Parcel in) {
                return new Duty(in);
            }

            @Override
            public Duty[] newArray(int size) {
                return new Duty[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id first and name second, the order the Parcel constructor reads them back; flags
         * is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
        }
    }
}
