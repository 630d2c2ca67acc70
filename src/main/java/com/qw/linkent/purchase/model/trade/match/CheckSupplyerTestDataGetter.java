/*
 * Posts the given parameters to the matchGood path and turns a successful response into a Check
 * through the inherited getObjectModel. Failures go straight through to the caller's IModel. Check
 * carries four string fields and implements Parcelable, reading and writing them in one fixed
 * order.
 */
package com.qw.linkent.purchase.model.trade.match;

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

public class CheckSupplyerTestDataGetter extends ModelGetter<CheckSupplyerTestDataGetter.Check> {

    String action = FinalValue.HOST + "good/app/matchGood";

    public void get(BaseActivity context, ParamList paramList, final IModel<Check> matchIModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(context) {
            @Override
            public void Suc(String data, String msg) {
                // The same paramList that was sent with the request is passed back into
                // getObjectModel, together with the raw data and the message.
                matchIModel.suc(getObjectModel(data, paramList, msg));
            }

            @Override
            public void Fai(int code, String msg) {
                matchIModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * Each field starts as an empty string. Only the Parcel constructor can leave one null, and
     * only when null was written.
     */
    public static class Check extends Model implements Parcelable {

        public String goodId = "";

        public String code = "";

        public String comId = "";

        public String cardName = "";

        public Check() {
        }

        /**
         * Reads in the order goodId, code, comId, cardName, which must stay identical to the order
         * in writeToParcel.
         */
        protected Check(Parcel in) {
            goodId = in.readString();
            code = in.readString();
            comId = in.readString();
            cardName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goodId);
            dest.writeString(code);
            dest.writeString(comId);
            dest.writeString(cardName);
        }

        public static final Creator<Check> CREATOR = new Creator<Check>() {
            @Override
            public Check createFromParcel(Parcel in) {
                return new Check(in);
            }

            @Override
            public Check[] newArray(int size) {
                return new Check[size];
            }
        };
    }
}
