/*
 * Posts to goodGradient/app/contractPrice, parses the reply into an Info holding two price strings
 * and delivers it through an IModel callback. Info can be carried between components as a
 * Parcelable, and its two fields are parcelled in a fixed order.
 */
package com.qw.linkent.purchase.model.me.goodscontrol;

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

public class Price12MonthGetter extends ModelGetter<Price12MonthGetter.Info> {
    String action = FinalValue.HOST + "goodGradient/app/contractPrice";

    /**
     * The call is asynchronous; the result comes back only through infoIModel.
     */
    public void get(BaseActivity activity, ParamList paramList, IModel<Info> infoIModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String result, String msg) {
                // Whatever getObjectModel builds from the result, ParamList and message is
                // forwarded without a null check.
                Info info = getObjectModel(result, paramList, msg);
                infoIModel.suc(info);
            }

            @Override
            public void Fai(int code, String msg) {
                infoIModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * Both prices are kept as strings that default to empty, so callers must parse them and handle
     * "".
     */
    public static class Info extends Model implements Parcelable {
        /*合同报价*/
        public String contractPrice = "";
        /*带宽供应报价*/
        public String bandwidthSupplyQuotation = "";

        public Info() {
        }

        /**
         * contractPrice is read before bandwidthSupplyQuotation, the same order writeToParcel
         * uses. Swapping one side alone would exchange the two prices after a parcel round trip.
         */
        protected Info(Parcel in) {
            contractPrice = in.readString();
            bandwidthSupplyQuotation = in.readString();
        }

        public static final Creator<Info> CREATOR = new Creator<Info>() {
            @Override
            public Info createFromParcel(Parcel in) {
                return new Info(in);
            }

            @Override
            public Info[] newArray(int size) {
                return new Info[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must stay in step with the Parcel constructor.
            dest.writeString(contractPrice);
            dest.writeString(bandwidthSupplyQuotation);
        }
    }
}
