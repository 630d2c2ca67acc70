/*
 * Fetches a list of order messages and delivers them to an IArrayModel callback. get POSTs
 * paramList to action via the RequestManager singleton, with a DialogResponse tied to the calling
 * activity handling the reply. Suc turns the result text into a List of OrderMessage with the
 * inherited getArrayModel and passes it to suc. Fai forwards the code and message unchanged.
 * OrderMessage is a Parcelable holder of nine string fields.
 */
package com.qw.linkent.purchase.model.message;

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

public class OrderMessageListGetter extends ModelGetter<OrderMessageListGetter.OrderMessage> {
    /**
     * List endpoint URL, made by appending the path to FinalValue.HOST.
     */
    String action = FinalValue.HOST + "messageOrder/app/messageOrderList";

    /**
     * The list arrives only through orderMessageIArrayModel's suc or fai; nothing is returned to
     * the caller.
     */
    public void get(BaseActivity currentAty, ParamList paramList, IArrayModel<OrderMessage> orderMessageIArrayModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(currentAty) {
            @Override
            public void Suc(String result, String msg) {
                // getArrayModel gets the raw result, the same paramList that was sent, and the
                // server message; its list goes to suc as is.
                List<OrderMessage> arrayModel = OrderMessageListGetter.this.getArrayModel(result, paramList, msg);
                orderMessageIArrayModel.suc(arrayModel);
            }

            @Override
            public void Fai(int code, String message) {
                orderMessageIArrayModel.fai(code, message);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * Carries the same nine fields as OrderMessageDetail but is a separate type, so the two are
     * not interchangeable.
     */
    public static class OrderMessage extends Model implements Parcelable {

        public OrderMessage() {
        }

        /**
         * Defaults of "" keep fields non-null for objects made with the no-arg constructor; a
         * Parcel-built object can hold null if null was written.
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
         * Reads in exactly the order writeToParcel writes; a mismatch silently puts values into
         * the wrong fields, since a Parcel holds no names.
         */
        protected OrderMessage(Parcel in) {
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
         * createFromParcel rebuilds one OrderMessage, and newArray allocates an array of the
         * requested size for batch reads.
         */
        public static final Creator<OrderMessage> CREATOR = new Creator<OrderMessage>() {
            @Override
            public OrderMessage createFromParcel(Parcel in) {
                return new OrderMessage(in);
            }

            @Override
            public OrderMessage[] newArray(int size) {
                return new OrderMessage[size];
            }
        };

        /**
         * Returns 0 because only strings are written, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the nine fields in the order the Parcel constructor reads them.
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
