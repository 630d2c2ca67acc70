/*
 * Loads the detail record of one test machine application from the findMacApplyAndGoodById
 * endpoint and hands it to the caller as a single Detail object. get posts paramList through
 * RequestManager. On success the inherited getObjectModel builds a Detail from the response body
 * and passes it to suc; on failure the error code and message go to fai. Detail keeps every value
 * as a String and implements Parcelable, so a loaded record can be handed to another component.
 */
package com.qw.linkent.purchase.model.me.testmachine;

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

public class TestMacDetailGetter extends ModelGetter<TestMacDetailGetter.Detail> {
    /**
     * Endpoint URL, fixed per instance as FinalValue.HOST plus the path. The class declares no
     * constructor, so the implicit no-argument one is used.
     */
    String action = FinalValue.HOST + "macApply/app/findMacApplyAndGoodById";


    /**
     * Asynchronous: nothing is returned, and the result is delivered through addIModel. paramList
     * is read later inside Suc, which compiles only because it is never reassigned.
     */
    public void get(BaseActivity context,ParamList paramList,final IModel<Detail> addIModel) {
        RequestManager.getInstance().request(action,paramList,new DialogResponse(context) {
            @Override
            public void Suc(String msg, String message) {
                // The unqualified getObjectModel resolves to this getter's inherited method. It is
                // given the raw body msg, the params that were sent and message, and its result is
                // passed on without a null check.
                Detail data=getObjectModel(msg,paramList,message);
                addIModel.suc(data);
            }

            @Override
            public void Fai(int error,String message) {
                addIModel.fai(error,message);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * Detail record of 44 string fields. Most default to "-", so a value that is never assigned
     * shows as a dash. The four time fields end_time, start_time, agree_time and apply_time
     * default to "" instead.
     */
    public static class Detail extends Model implements Parcelable {
        public String goods_id = "-";
        public String status = "-";
        public String no_reasons = "-";
        public String special_port = "-";
        public String supplier_com_id = "-";
        public String end_time = "";
        public String processor = "-";
        public String admin_ip = "-";
        public String region = "-";
        public String city = "-";
        public String config = "-";
        public String start_time = "";
        public String province = "-";
        public String code = "-";
        public String countries = "-";
        public String is_close = "-";
        public String duration = "-";
        public String open80 = "-";
        public String id = "-";
        public String is_adminIp = "-";
        public String bandwidth = "-";
        public String gateway_id = "-";
        public String available_days = "-";
        public String apply_status = "-";
        public String password = "-";
        public String deal_id = "-";
        public String macapply_id = "-";
        public String is_agreement = "-";
        public String com_id = "-";
        public String time_length = "-";
        public String memory = "-";
        public String os = "-";
        public String disk = "-";
        public String is_gatewayIp = "-";
        public String mac_ips = "-";
        public String operator = "-";
        public String agree_time = "";
        public String is_root = "-";
        public String remind = "-";
        public String name = "-";
        public String ip_nums = "-";
        public String apply_time = "";
        public String bandwidth_type = "-";
        public String user_id = "-";

        public Detail() {
        }

        /**
         * Restores the fields purely by position, so these 44 readString calls must stay in the
         * same order as the writeString calls in writeToParcel. Inserting or moving a field on
         * only one side shifts later values into the wrong fields. Whatever was written, including
         * null, replaces the "-" or "" default.
         */
        protected Detail(Parcel in) {
            goods_id = in.readString();
            status = in.readString();
            no_reasons = in.readString();
            special_port = in.readString();
            supplier_com_id = in.readString();
            end_time = in.readString();
            processor = in.readString();
            admin_ip = in.readString();
            region = in.readString();
            city = in.readString();
            config = in.readString();
            start_time = in.readString();
            province = in.readString();
            code = in.readString();
            countries = in.readString();
            is_close = in.readString();
            duration = in.readString();
            open80 = in.readString();
            id = in.readString();
            is_adminIp = in.readString();
            bandwidth = in.readString();
            gateway_id = in.readString();
            available_days = in.readString();
            apply_status = in.readString();
            password = in.readString();
            deal_id = in.readString();
            macapply_id = in.readString();
            is_agreement = in.readString();
            com_id = in.readString();
            time_length = in.readString();
            memory = in.readString();
            os = in.readString();
            disk = in.readString();
            is_gatewayIp = in.readString();
            mac_ips = in.readString();
            operator = in.readString();
            agree_time = in.readString();
            is_root = in.readString();
            remind = in.readString();
            name = in.readString();
            ip_nums = in.readString();
            apply_time = in.readString();
            bandwidth_type = in.readString();
            user_id = in.readString();
        }

        /**
         * Android finds this static factory by the name CREATOR. createFromParcel delegates to the
         * Parcel constructor, and newArray only allocates an array of nulls.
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
         * Zero, because only strings are written and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 44 fields in the same sequence the Parcel constructor reads them. For
         * example, goods_id is written first and user_id last, so they must also be read first and
         * last. The flags argument is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goods_id);
            dest.writeString(status);
            dest.writeString(no_reasons);
            dest.writeString(special_port);
            dest.writeString(supplier_com_id);
            dest.writeString(end_time);
            dest.writeString(processor);
            dest.writeString(admin_ip);
            dest.writeString(region);
            dest.writeString(city);
            dest.writeString(config);
            dest.writeString(start_time);
            dest.writeString(province);
            dest.writeString(code);
            dest.writeString(countries);
            dest.writeString(is_close);
            dest.writeString(duration);
            dest.writeString(open80);
            dest.writeString(id);
            dest.writeString(is_adminIp);
            dest.writeString(bandwidth);
            dest.writeString(gateway_id);
            dest.writeString(available_days);
            dest.writeString(apply_status);
            dest.writeString(password);
            dest.writeString(deal_id);
            dest.writeString(macapply_id);
            dest.writeString(is_agreement);
            dest.writeString(com_id);
            dest.writeString(time_length);
            dest.writeString(memory);
            dest.writeString(os);
            dest.writeString(disk);
            dest.writeString(is_gatewayIp);
            dest.writeString(mac_ips);
            dest.writeString(operator);
            dest.writeString(agree_time);
            dest.writeString(is_root);
            dest.writeString(remind);
            dest.writeString(name);
            dest.writeString(ip_nums);
            dest.writeString(apply_time);
            dest.writeString(bandwidth_type);
            dest.writeString(user_id);
        }
    }
}
