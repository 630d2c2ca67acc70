/*
 * Fetches a list of region entries by POST and rebuilds each one as a Son that can be passed
 * inside an Android Parcel. The caller supplies an activity, a ParamList of request parameters and
 * an IArrayModel callback. get hands these to the shared RequestManager, and the anonymous
 * response either turns the reply into a List of Son or passes on the failure code and message.
 */
package com.qw.linkent.purchase.model.other;

import com.qw.linkent.purchase.value.FinalValue;
import android.os.Parcel;
import android.os.Parcelable;

import com.qw.linkent.purchase.base.NoDialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

import java.util.List;

public class CityGetter extends ModelGetter<CityGetter.Son>{

    /**
     * Endpoint address, built by appending the path to FinalValue.HOST.
     */
    String action = FinalValue.HOST + "china/app/findQuyu";

    public void get(BaseActivity context , final ParamList paramList , final IArrayModel<Son> sonIArrayModel){

        // paramList and the callback are final because the anonymous response captures them and
        // uses them only once the reply arrives.
        RequestManager.getInstance().request(action , paramList, new NoDialogResponse(context){
            @Override
            public void Suc(String response, String message) {
                // getArrayModel is given the raw response together with the same paramList and
                // message.
                List<Son> arrayModel = getArrayModel(response, paramList, message);
                sonIArrayModel.suc(arrayModel);
            }

            @Override
            public void Fai(int code, String message) {
                sonIArrayModel.fai(code, message);
            }
        }, RequestManager.TYPE.POST);

    }

    public static class Son extends Model implements Parcelable {

        public String pid = "";
        /**
         *编号id
         */
        public String id = "";

        public String name = "";

        /**
         * Reads the fields in the exact order writeToParcel writes them, which is pid, id, name;
         * swapping two reads would put the id value into pid.
         */
        protected Son(Parcel in) {
            pid = in.readString();
            id = in.readString();
            name = in.readString();
        }

        public Son() {
        }

        public static final Creator<Son> CREATOR = new Creator<Son>() {
            @Override
            public Son createFromParcel(Parcel in) {
                return new Son(in);
            }

            @Override
            public Son[] newArray(int size) {
                return new Son[size];
            }
        };

        /**
         * Zero means the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(pid);
            parcel.writeString(id);
            parcel.writeString(name);
        }
    }

}
