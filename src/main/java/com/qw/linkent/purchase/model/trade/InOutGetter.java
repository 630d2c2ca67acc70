/*
 * Posts a ParamList to a transfer-record endpoint and hands the caller a List of InOut through an
 * IArrayModel callback, or passes on the failure code and message. Each InOut holds a name, a
 * state, a time and an amount as strings, all starting empty. It can be passed between components
 * as an Android Parcelable.
 */
package com.qw.linkent.purchase.model.trade;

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

public class InOutGetter extends ModelGetter<InOutGetter.InOut>{

    /**
     * Endpoint address, built by appending the path to FinalValue.HOST.
     */
    String action = FinalValue.HOST + "transferRecord/app/findTransFerRecordByComId";

    public void get(BaseActivity context , final ParamList paramList , final IArrayModel<InOut> inOutIArrayModel){

        // Uses NoDialogResponse, as CityGetter and GoodsGetter do, while the single-object getters
        // in this package use DialogResponse.
        RequestManager.getInstance().request(action , paramList, new NoDialogResponse(context){
            @Override
            public void Suc(String response, String message) {
                // getArrayModel builds the list from the raw response with the same paramList and
                // message.
                List<InOut> arrayModel = getArrayModel(response, paramList, message);
                inOutIArrayModel.suc(arrayModel);
            }

            @Override
            public void Fai(int code, String message) {
                inOutIArrayModel.fai(code, message);
            }
        }, RequestManager.TYPE.POST);

    }

    public static class InOut extends Model implements Parcelable {
        public String name = "";
        public String state = "";
        public String time = "";
        /**
         * Unlike GetMoneyGetter.Get, money here starts empty rather than "0.00".
         */
        public String money = "";

        /**
         * Reads the four fields in writeToParcel's order: name, state, time, money.
         */
        protected InOut(Parcel in) {
            name = in.readString();
            state = in.readString();
            time = in.readString();
            money = in.readString();
        }

        public InOut() {
        }

        public static final Creator<InOut> CREATOR = new Creator<InOut>() {
            @Override
            public InOut createFromParcel(Parcel in) {
                return new InOut(in);
            }

            @Override
            public InOut[] newArray(int size) {
                return new InOut[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(name);
            parcel.writeString(state);
            parcel.writeString(time);
            parcel.writeString(money);
        }
    }

}
