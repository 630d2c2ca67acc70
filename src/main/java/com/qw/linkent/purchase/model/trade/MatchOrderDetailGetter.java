/*
 * Posts a ParamList to the matchOrderDetails endpoint and returns a single Detail through an
 * IModel callback, or passes on the failure code and message. Detail is a flat record of 51 string
 * fields, all starting empty. They mix buyer and supplier contact details, quantities with their
 * unit names, prices and state values. Detail can be written to and rebuilt from an Android
 * Parcel, which stores the 51 strings by position only, so the order in the two methods is the
 * only link between them.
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

public class MatchOrderDetailGetter extends ModelGetter<MatchOrderDetailGetter.Detail>{

    /**
     * Endpoint address, built by appending the path to FinalValue.HOST.
     */
    String action = FinalValue.HOST + "orderDirect/app/matchOrderDetails";

    public void get(BaseActivity context , final ParamList paramList , final IModel<Detail> detailIModel){

        // paramList and the callback are final because the anonymous response captures them and
        // uses them when the reply arrives.
        RequestManager.getInstance().request(action , paramList, new DialogResponse(context){
            @Override
            public void Suc(String response, String message) {
                // getObjectModel builds one Detail from the raw response with the same paramList
                // and message.
                Detail model = getObjectModel(response, paramList, message);
                detailIModel.suc(model);
            }

            @Override
            public void Fai(int code, String message) {
                detailIModel.fai(code, message);
            }
        }, RequestManager.TYPE.POST);

    }

    /**
     * Every value, including counts, prices and times, is kept as a string, so any arithmetic
     * needs the caller to parse it and to handle the empty default.
     */
    public static class Detail extends Model implements Parcelable {

        public String power_price = "";
        /**
         * 卖客手机
         */
        public String supplierPhone = "";
        /**
         *供应商公司id
         */
        public String supplier_com_id = "";

        public String region = "";
        /**
         *端口数量
         */
        public String port_number = "";

        public String city = "";
        /**
         *当前状态
         */
        public String current_state = "";
        /**
         *约单买方联系电话
         */
        public String phone = "";
        /**
         * 约单编号
         */
        public String dealId = "";
        /**
         *公司所在省份
         */
        public String province = "";
        /**
         *催单
         */
        public String urge_order = "";

        public String id = "";
        /**
         *机柜数量
         */
        public String frame_number = "";

        public String lower_time = "";

        public String userName = "";

        public String supplierUserName = "";

        public String order_type = "";

        public String overtime = "";

        public String bandwidth_price = "";

        public String port_unit = "";
        /**
         *订单号
         */
        public String order_num = "";

        /**
         * This is a separate field from dealId; nothing in Detail copies one into the other, so
         * each holds only what was set on it.
         */
        public String deal_id = "";

        public String reservation_date = "";

        public String confirm_time = "";

        public String ip_price = "";
        /**
         *机柜数量名称
         */
        public String frame_unit = "";
        /**
         *地址个数
         */
        public String address_number = "";
        /**
         *电力数量
         */
        public String power_number = "";
        /**
         *内容
         */
        public String answer = "";

        public String port_type = "";

        public String ispurchasers_premiums = "";

        public String purchasers_premiums = "";

        public String operator = "";
        /**
         *总月租
         */
        public String total = "";

        public String demand_code = "";

        public String purchasers_com_id = "";
        /**
         *负责人
         */
        public String name = "";

        public String address_unit = "";

        public String rack_price = "";

        public String user_id = "";

        public String power_unit = "";

        /**
         * supplierWx, supplierQQ and supplierEmail are distinct from wx, qq and email below; the
         * two sets are stored and parcelled independently.
         */
        public String supplierWx = "";

        public String supplierQQ = "";

        public String supplierEmail = "";
        /**
         *微信号
         */
        public String wx = "";
        /**
         *qq号
         */
        public String qq = "";
        /**
         *邮箱
         */
        public String email = "";
        /**
         *带宽名称
         */
        public String cost_bandwidth_unit = "";
        /**
         *机柜数量名称
         */
        public String cost_frame_unit = "";
        /**
         *ip数量名称
         */
        public String cost_ip_unit = "";
        /**
         *电力数量名称
         */
        public String cost_power_unit = "";

        /**
         * Reads all 51 strings in the order writeToParcel writes them, from power_price to
         * cost_power_unit. Because Parcel keeps no field names, removing or inserting one read
         * shifts every later value. For example, dropping the region read would put port_number's
         * value into region, and so on down to cost_power_unit.
         */
        protected Detail(Parcel in) {
            power_price = in.readString();
            supplierPhone = in.readString();
            supplier_com_id = in.readString();
            region = in.readString();
            port_number = in.readString();
            city = in.readString();
            current_state = in.readString();
            phone = in.readString();
            dealId = in.readString();
            province = in.readString();
            urge_order = in.readString();
            id = in.readString();
            frame_number = in.readString();
            lower_time = in.readString();
            userName = in.readString();
            supplierUserName = in.readString();
            order_type = in.readString();
            overtime = in.readString();
            bandwidth_price = in.readString();
            port_unit = in.readString();
            order_num = in.readString();
            deal_id = in.readString();
            reservation_date = in.readString();
            confirm_time = in.readString();
            ip_price = in.readString();
            frame_unit = in.readString();
            address_number = in.readString();
            power_number = in.readString();
            answer = in.readString();
            port_type = in.readString();
            ispurchasers_premiums = in.readString();
            purchasers_premiums = in.readString();
            operator = in.readString();
            total = in.readString();
            demand_code = in.readString();
            purchasers_com_id = in.readString();
            name = in.readString();
            address_unit = in.readString();
            rack_price = in.readString();
            user_id = in.readString();
            power_unit = in.readString();
            supplierWx = in.readString();
            supplierQQ = in.readString();
            supplierEmail = in.readString();
            wx = in.readString();
            qq = in.readString();
            email = in.readString();
            cost_bandwidth_unit = in.readString();
            cost_frame_unit = in.readString();
            cost_ip_unit = in.readString();
            cost_power_unit = in.readString();
        }

        /**
         * No-arg constructor; every field keeps its empty-string default.
         */
        public Detail() {
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild Detail objects and
         * arrays from a Parcel.
         */
        public static final Creator<Detail> CREATOR = new Creator<Detail>() {
            @Override
            public Detail createFromParcel(Parcel in) {
                return new Detail(in);
            }

            @Override
            public Detail[] newArray(int size) {
                return new Detail[size];
            }
        };

        /**
         * Zero means the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the 51 fields in the constructor's read order; the flags argument i is not used.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(power_price);
            parcel.writeString(supplierPhone);
            parcel.writeString(supplier_com_id);
            parcel.writeString(region);
            parcel.writeString(port_number);
            parcel.writeString(city);
            parcel.writeString(current_state);
            parcel.writeString(phone);
            parcel.writeString(dealId);
            parcel.writeString(province);
            parcel.writeString(urge_order);
            parcel.writeString(id);
            parcel.writeString(frame_number);
            parcel.writeString(lower_time);
            parcel.writeString(userName);
            parcel.writeString(supplierUserName);
            parcel.writeString(order_type);
            parcel.writeString(overtime);
            parcel.writeString(bandwidth_price);
            parcel.writeString(port_unit);
            parcel.writeString(order_num);
            parcel.writeString(deal_id);
            parcel.writeString(reservation_date);
            parcel.writeString(confirm_time);
            parcel.writeString(ip_price);
            parcel.writeString(frame_unit);
            parcel.writeString(address_number);
            parcel.writeString(power_number);
            parcel.writeString(answer);
            parcel.writeString(port_type);
            parcel.writeString(ispurchasers_premiums);
            parcel.writeString(purchasers_premiums);
            parcel.writeString(operator);
            parcel.writeString(total);
            parcel.writeString(demand_code);
            parcel.writeString(purchasers_com_id);
            parcel.writeString(name);
            parcel.writeString(address_unit);
            parcel.writeString(rack_price);
            parcel.writeString(user_id);
            parcel.writeString(power_unit);
            parcel.writeString(supplierWx);
            parcel.writeString(supplierQQ);
            parcel.writeString(supplierEmail);
            parcel.writeString(wx);
            parcel.writeString(qq);
            parcel.writeString(email);
            parcel.writeString(cost_bandwidth_unit);
            parcel.writeString(cost_frame_unit);
            parcel.writeString(cost_ip_unit);
            parcel.writeString(cost_power_unit);
        }
    }

}
