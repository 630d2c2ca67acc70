/*
 * Sends the given parameters by POST to the addOrderDirect path under FinalValue.HOST through the
 * shared RequestManager, and hands the outcome to the caller's IModel callback. On success, the
 * inherited getObjectModel builds a Pay from the response data, the same ParamList and the
 * message. On failure, the code and message are passed on unchanged. Pay holds fourteen string
 * fields and implements Parcelable, with the reads and writes in one fixed order.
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

public class SurePayGetter extends ModelGetter<SurePayGetter.Pay> {

    /**
     * Endpoint URL, built once per instance by joining the shared host prefix and this path.
     */
    String action = FinalValue.HOST + "orderDirect/app/addOrderDirect";

    /**
     * Returns at once. The result arrives later through payIModel.suc or payIModel.fai when the
     * response callback runs. The callback captures paramList, so the parameter must stay
     * effectively final in this method.
     */
    public void get(BaseActivity context, ParamList paramList, final IModel<Pay> payIModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(context) {
            @Override
            public void Suc(String data, String msg) {
                // getObjectModel receives the raw data string together with the request's
                // paramList and msg, and its result goes straight to suc.
                payIModel.suc(getObjectModel(data, paramList, msg));
            }

            @Override
            public void Fai(int code, String msg) {
                payIModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * Every field starts as an empty string, so a Pay made with the no-arg constructor has no null
     * fields. The Parcel constructor replaces each field with whatever was written, and that can
     * be null.
     */
    public static class Pay extends Model implements Parcelable {

        public String userId = "";

        public String demandIp = "";

        public String rackUnit = "";

        public String demandPort = "";

        public String currentState = "";

        public String lowerTime = "";

        public String total = "";

        public String id = "";

        public String purchasersPremiums = "";

        public String demandRack = "";

        public String orderNum = "";

        public String gradientId = "";

        public String purchasersComId = "";

        public String overtime = "";

        public Pay() {
        }

        /**
         * Reads must follow exactly the order used in writeToParcel. Adding, dropping or
         * reordering a read on only one side shifts every later field into the wrong variable.
         */
        protected Pay(Parcel in) {
            userId = in.readString();
            demandIp = in.readString();
            rackUnit = in.readString();
            demandPort = in.readString();
            currentState = in.readString();
            lowerTime = in.readString();
            total = in.readString();
            id = in.readString();
            purchasersPremiums = in.readString();
            demandRack = in.readString();
            orderNum = in.readString();
            gradientId = in.readString();
            purchasersComId = in.readString();
            overtime = in.readString();
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeString(demandIp);
            dest.writeString(rackUnit);
            dest.writeString(demandPort);
            dest.writeString(currentState);
            dest.writeString(lowerTime);
            dest.writeString(total);
            dest.writeString(id);
            dest.writeString(purchasersPremiums);
            dest.writeString(demandRack);
            dest.writeString(orderNum);
            dest.writeString(gradientId);
            dest.writeString(purchasersComId);
            dest.writeString(overtime);
        }

        /**
         * Android needs this static CREATOR to rebuild a Pay from a Parcel. newArray supplies
         * typed arrays of Pay.
         */
        public static final Creator<Pay> CREATOR = new Creator<Pay>() {
            @Override
            public Pay createFromParcel(Parcel in) {
                return new Pay(in);
            }

            @Override
            public Pay[] newArray(int size) {
                return new Pay[size];
            }
        };
    }
}
