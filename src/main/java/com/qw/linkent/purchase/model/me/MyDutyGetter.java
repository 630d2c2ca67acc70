/*
 * Loads the user's list of functions by POSTing the caller's parameters and parsing the success
 * response into MyDuty items with the inherited getArrayModel. The resulting list goes to an
 * IArrayModel callback, while failures forward the error code and message without parsing. Each
 * MyDuty carries a name and an isDel string, and it can be written to and rebuilt from a Parcel.
 */
package com.qw.linkent.purchase.model.me;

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

public class MyDutyGetter extends ModelGetter<MyDutyGetter.MyDuty> {

    String action = FinalValue.HOST + "userFunction/app/queryMyFunction";

    public void get(BaseActivity activity, ParamList paramList, final IArrayModel<MyDuty> myDutyIModel) {

        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
                    @Override
                    public void Suc(String message, String info) {

                        // The same paramList that was sent is passed to the parser along with the
                        // response message and info.
                        List<MyDuty> arrayModel = MyDutyGetter.this.getArrayModel(message, paramList, info);

                        myDutyIModel.suc(arrayModel);
                    }

                    @Override
                    public void Fai(int errorCode, String message) {
                        myDutyIModel.fai(errorCode, message);
                    }
                },
                RequestManager.TYPE.POST);
    }

    public static class MyDuty extends Model implements Parcelable {

        public String name = "";
        /**
         * isDel is held as a string rather than a boolean, so callers have to compare its text.
         */
        public String isDel = "";

        public static final Creator<MyDuty> CREATOR = new Creator<MyDuty>() {
            @Override
            public MyDuty createFromParcel(Parcel in) {
                return new MyDuty(in);
            }

            @Override
            public MyDuty[] newArray(int size) {
                return new MyDuty[size];
            }
        };

        /**
         * Reads name and then isDel, matching the order in writeToParcel, so both sides must
         * change together.
         */
        protected MyDuty(Parcel in) {
            name = in.readString();
            isDel = in.readString();
        }

        public MyDuty() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(isDel);
        }
    }
}
