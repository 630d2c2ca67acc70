/*
 * Fetches message and order counters by POSTing the caller's parameters to the count endpoint. A
 * successful response is turned into one MessageNumber through the inherited getObjectModel and
 * then handed to the callback. Failures skip parsing and pass the error code and text straight
 * through. MessageNumber is Parcelable, so the result can be passed between Android components.
 */
package com.qw.linkent.purchase.model.me;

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

public class MessageNumberGetter extends ModelGetter<MessageNumberGetter.MessageNumber> {

    String action = FinalValue.HOST + "messageOrder/app/messageTotalConut";

    public void get(BaseActivity activity, ParamList paramList, final IModel<MessageNumber> numberIModel) {

        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
                    @Override
                    public void Suc(String message, String info) {

                        // The parser receives the response message, the same paramList that was
                        // sent, and info, and returns a single object rather than a list.
                        MessageNumber arrayModel = MessageNumberGetter.this.getObjectModel(message, paramList, info);
                        numberIModel.suc(arrayModel);
                    }

                    @Override
                    public void Fai(int errorCode, String message) {
                        numberIModel.fai(errorCode, message);
                    }
                },
                RequestManager.TYPE.POST);
    }

    public static class MessageNumber extends Model implements Parcelable{
        /**
         * Fields start as empty strings and zeros, so the no-argument constructor yields blank
         * text and zero counts rather than nulls.
         */
        public String newsTime = "";
        public int orderCount = 0;
        public String orderTime = "";
        public int newsConut = 0;
        /**
         * totalCount is kept as text while the other two counts are ints, so nothing here derives
         * it from them.
         */
        public String totalCount = "";

        public static final Creator<MessageNumber> CREATOR = new Creator<MessageNumber>() {
            @Override
            public MessageNumber createFromParcel(Parcel in) {
                return new MessageNumber(in);
            }

            @Override
            public MessageNumber[] newArray(int size) {
                return new MessageNumber[size];
            }
        };

        /**
         * Reads must follow exactly the order writeToParcel uses: string, int, string, int,
         * string. Reordering either side shifts every later field.
         */
        protected MessageNumber(Parcel in) {
            newsTime = in.readString();
            orderCount = in.readInt();
            orderTime = in.readString();
            newsConut = in.readInt();
            totalCount = in.readString();
        }

        public MessageNumber() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(newsTime);
            parcel.writeInt(orderCount);
            parcel.writeString(orderTime);
            parcel.writeInt(newsConut);
            parcel.writeString(totalCount);
        }
    }
}
