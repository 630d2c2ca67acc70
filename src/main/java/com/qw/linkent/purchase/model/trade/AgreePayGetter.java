/*
 * Posts a ParamList to the agreeDeliver order endpoint and returns a single Pay through an IModel
 * callback, or passes on the failure code and message. Pay holds a delivery time, a current state
 * and an id as strings. CancelOrderGetter and CancelPayGetter also use Pay as their result type,
 * so changing its fields changes what those calls return too.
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

public class AgreePayGetter extends ModelGetter<AgreePayGetter.Pay>{

    /**
     * Endpoint address, built by appending the path to FinalValue.HOST.
     */
    String action = FinalValue.HOST + "orderDirect/app/agreeDeliver";

    public void get(BaseActivity context , final ParamList paramList , final IModel<Pay> payIModel){

        RequestManager.getInstance().request(action , paramList, new DialogResponse(context){
            @Override
            public void Suc(String response, String message) {
                // getObjectModel turns the raw response into one Pay, using the same paramList and
                // message.
                Pay model = getObjectModel(response, paramList, message);
                payIModel.suc(model);
            }

            @Override
            public void Fai(int code, String message) {
                payIModel.fai(code, message);
            }
        }, RequestManager.TYPE.POST);

    }

    public static class Pay extends Model implements Parcelable {

        /**
         * 交货时间
         */
        public String deliverTime = "";
        /**
         * 当前状态
         */
        public String currentState = "";

        /**
         * 订单编号
         */
        public String id = "";

        /**
         * Reads deliverTime, currentState and id in the order writeToParcel writes them; the two
         * methods must stay in step.
         */
        protected Pay(Parcel in) {
            deliverTime = in.readString();
            currentState = in.readString();
            id = in.readString();
        }

        public Pay() {
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(deliverTime);
            parcel.writeString(currentState);
            parcel.writeString(id);
        }
    }

}
