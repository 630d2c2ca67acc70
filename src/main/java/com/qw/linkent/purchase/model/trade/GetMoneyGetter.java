/*
 * Posts a ParamList to the transferRecord extract endpoint and returns a single Get through an
 * IModel callback, or passes on the failure code and message. Get carries an amount, a name and a
 * time as strings, and it can be written to and rebuilt from an Android Parcel.
 */
package com.qw.linkent.purchase.model.trade;

import com.qw.linkent.purchase.value.FinalValue;
import android.os.Parcel;
import android.os.Parcelable;

import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class GetMoneyGetter extends ModelGetter<GetMoneyGetter.Get>{

    /**
     * Endpoint address, built by appending the path to FinalValue.HOST.
     */
    String action = FinalValue.HOST + "transferRecord/app/extract";

    public void get(BaseActivity context , final ParamList paramList , final IModel<Get> getIModel){

        RequestManager.getInstance().request(action , paramList, new DialogResponse(context){
            @Override
            public void Suc(String response, String message) {
                // getObjectModel turns the raw response into one Get, using the same paramList and
                // message.
                Get model = getObjectModel(response, paramList, message);
                getIModel.suc(model);
            }

            @Override
            public void Fai(int code, String message) {
                getIModel.fai(code, message);
            }
        }, RequestManager.TYPE.POST);

    }

    public static class Get extends Model implements Parcelable {

        /**
         *收入或支出金额
         */
        public String money = "0.00";
        /**
         *收入或支出名称
         */
        public String name = "";
        /**
         *收入或支出时间
         */
        public String time = "";

        /**
         * Reads money, name and time in the same order writeToParcel writes them; changing one
         * order without the other swaps values between fields.
         */
        protected Get(Parcel in) {
            money = in.readString();
            name = in.readString();
            time = in.readString();
        }

        public Get() {
        }

        public static final Creator<Get> CREATOR = new Creator<Get>() {
            @Override
            public Get createFromParcel(Parcel in) {
                return new Get(in);
            }

            @Override
            public Get[] newArray(int size) {
                return new Get[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(money);
            parcel.writeString(name);
            parcel.writeString(time);
        }
    }

}
