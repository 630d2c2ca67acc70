/*
 * Posts the caller's parameters to the order lookup-by-purchaser-company endpoint. The inherited
 * getArrayModel parses the reply into a list of Order, which is handed to an IArrayModel callback.
 * A failure passes its code and message through unchanged. Order is a flat record of string fields
 * that can also be written to an Android Parcel and rebuilt from one, so a parsed item can be
 * passed between components.
 */
package com.qw.linkent.purchase.model.trade;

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

public class MatchOrderGetter extends ModelGetter<MatchOrderGetter.Order> {
    /**
     * The endpoint is the shared FinalValue.HOST prefix plus a path; SureOrderGetter queries the
     * same path.
     */
    String action = FinalValue.HOST + "orderDirect/app/findOrderDirectByPurchasersComId";

    /**
     * Returns at once; the result reaches orderIModel later through the response callbacks, never
     * as a return value.
     */
    public void get(BaseActivity activity, ParamList paramList, final IArrayModel<Order> orderIModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {

            @Override
            public void Suc(String data, String msg) {
                // The same paramList that was sent with the request goes to getArrayModel,
                // together with the raw data and the message.
                orderIModel.suc(getArrayModel(data, paramList, msg));
            }

            @Override
            public void Fai(int code, String msg) {
                orderIModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class Order extends Model implements Parcelable {
        /**
         * Every field defaults to an empty string, so a freshly built Order holds no nulls.
         */
        public String bandwidth_price = "";
        public String operator = "";
        public String id = "";
        public String lower_time = "";
        public String current_state = "";
        public String city = "";
        public String province = "";
        public String port_type = "";
        public String deal_id = "";

        public static final Creator<Order> CREATOR = new Creator<Order>() {
            @Override
            public Order createFromParcel(Parcel in) {
                return new Order(in);
            }

            @Override
            public Order[] newArray(int size) {
                return new Order[size];
            }
        };

        /**
         * Reads follow exactly the order in which writeToParcel writes, because a Parcel is read
         * in sequence. If a field were added after operator in writeToParcel but not here, id
         * would receive that field's value, and every later field would shift by one.
         */
        protected Order(Parcel in) {
            bandwidth_price = in.readString();
            operator = in.readString();
            id = in.readString();
            lower_time = in.readString();
            current_state = in.readString();
            city = in.readString();
            province = in.readString();
            port_type = in.readString();
            deal_id = in.readString();
        }

        public Order() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bandwidth_price);
            dest.writeString(operator);
            dest.writeString(id);
            dest.writeString(lower_time);
            dest.writeString(current_state);
            dest.writeString(city);
            dest.writeString(province);
            dest.writeString(port_type);
            dest.writeString(deal_id);
        }
    }
}
