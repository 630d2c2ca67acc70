/*
 * Fetches one order message's details from the server and passes a single OrderMessageDetail to an
 * IModel callback. get POSTs paramList to action through the RequestManager singleton, with a
 * DialogResponse bound to the calling activity receiving the reply. Suc parses the result text
 * with the inherited getObjectModel, and Fai hands the code and message straight to the callback.
 * OrderMessageDetail holds nine string fields and implements Parcelable so it can be written to
 * and rebuilt from a Parcel.
 */
package com.qw.linkent.purchase.model.message;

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

public class OrderMessageDetailGetter extends ModelGetter<OrderMessageDetailGetter.OrderMessageDetail> {
    /**
     * Detail endpoint URL, formed by appending the path to FinalValue.HOST.
     */
    String action = FinalValue.HOST + "messageOrder/app/messageOrderDetails";

    /**
     * Results come back only through detailIModel's suc or fai; paramList is passed to the request
     * and again to getObjectModel for parsing.
     */
    public void get(BaseActivity currentAty, ParamList paramList, IModel<OrderMessageDetail> detailIModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(currentAty) {
            @Override
            public void Suc(String result, String msg) {
                // OrderMessageDetailGetter.this is needed because a plain this inside the
                // anonymous DialogResponse refers to the response object.
                detailIModel.suc(OrderMessageDetailGetter.this.getObjectModel(result, paramList, msg));
            }

            @Override
            public void Fai(int code, String message) {
                detailIModel.fai(code, message);
            }
        }, RequestManager.TYPE.POST);
    }


    public static class OrderMessageDetail extends Model implements Parcelable {

        public OrderMessageDetail() {
        }

        /**
         * These nine fields match OrderMessage in OrderMessageListGetter, yet the two are distinct
         * classes, so one cannot be passed where the other is expected without copying fields.
         */
        public String sendPeople = "";
        public String currentState = "";
        public String id = "";
        public String receivePeople = "";
        public String orderId = "";
        public String sendTime = "";
        public String orderType = "";
        public String isRead = "";
        public String code = "";


        /**
         * Must read in the same order writeToParcel writes: sendPeople, currentState, id,
         * receivePeople, orderId, sendTime, orderType, isRead, code.
         */
        protected OrderMessageDetail(Parcel in) {
            sendPeople = in.readString();
            currentState = in.readString();
            id = in.readString();
            receivePeople = in.readString();
            orderId = in.readString();
            sendTime = in.readString();
            orderType = in.readString();
            isRead = in.readString();
            code = in.readString();
        }

        /**
         * Parcelable requires this public static CREATOR; createFromParcel delegates to the Parcel
         * constructor.
         */
        public static final Creator<OrderMessageDetail> CREATOR = new Creator<OrderMessageDetail>() {
            @Override
            public OrderMessageDetail createFromParcel(Parcel in) {
                return new OrderMessageDetail(in);
            }

            @Override
            public OrderMessageDetail[] newArray(int size) {
                return new OrderMessageDetail[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Any field added to the class must be written here and read in the Parcel constructor at
         * the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sendPeople);
            dest.writeString(currentState);
            dest.writeString(id);
            dest.writeString(receivePeople);
            dest.writeString(orderId);
            dest.writeString(sendTime);
            dest.writeString(orderType);
            dest.writeString(isRead);
            dest.writeString(code);
        }
    }
}
