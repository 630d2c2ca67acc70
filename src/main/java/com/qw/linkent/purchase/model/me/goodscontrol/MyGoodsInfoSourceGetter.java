/*
 * Fetches the full detail of one goods record from good/app/selectById by POST, parses it into an
 * Info through getObjectModel and hands it to the caller's IModel. Info is a Parcelable holder of
 * twenty-nine string fields. Its names use underscores (sla_id, com_id, user_id) where MyGoods
 * uses camel case, so the two types are not interchangeable even where their fields line up. The
 * Parcel constructor and writeToParcel share a single field order that fixes the parcel layout.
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

/**
 * 点击商品跳转详情
 */
public class MyGoodsInfoSourceGetter extends ModelGetter<MyGoodsInfoSourceGetter.Info> {
    /**
     * The endpoint is built once per getter instance from FinalValue.HOST.
     */
    String action=FinalValue.HOST + "good/app/selectById";

    /**
     * The call returns at once; Info or the failure arrives later through the callback.
     */
    public void get(BaseActivity activity, ParamList paramList, IModel<Info> callback) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String result, String msg) {
                // The raw result, the request ParamList and the message go to the inherited
                // getObjectModel. Its Info is forwarded without a null check.
                Info info= getObjectModel(result,paramList,msg);
                callback.suc(info);
            }

            @Override
            public void Fai(int code, String msg) {
                // Code and message are forwarded unchanged.
                callback.fai(code,msg);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * Every field is a String that defaults to empty. That includes numeric-looking ones such as
     * rack_power_num, last_price and minprice, so callers must parse them themselves and handle
     * the empty case.
     */
    public static class Info extends Model implements Parcelable {
        /*货源id*/
        public String sla_id="";
        /*货品公司id*/
        public String com_id = "";
        /*货品来源地区*/
        public String region = "";
        /*城市*/
        public String city = "";
        /*省*/
        public String province = "";
        /*国家代码*/
        public String code = "";
        /*运营商*/
        public String operator = "";
        /*状态*/
        public String status = "";
        /*国家*/
        public String countries = "";
        /*唯一id*/
        public String id = "";
        /*搜索货品标题*/
        public String label = "";
        /*添加用户id*/
        public String user_id = "";
        /*货品大类id*/
        public String bank_id = "";
        /*可用端口*/
        public String port_type = "";
        /*机柜比例*/
        public String ratio = "";
        /*机柜类型*/
        public String rack_type = "";
        /*机柜用电类型*/
        public String rack_power_type = "";
        /*机柜功率数*/
        public String rack_power_num = "";
        /*ip类型*/
        public String ip_type = "";
        /*货源供应方式*/
        public String supply_mode = "";
        /*货品是否保密*/
        public String is_author = "";
        /*保密级别*/
        public String leve = "";
        /*保密级别资料*/
        public String author_file = "";
        /*修改记录id*/
        public String modify_id = "";
        /**
         * grounding_time carries no label. It sits in the parcel between modify_id and last_price.
         */
        public String grounding_time = "";
        /*货品最低价*/
        public String last_price = "";
        /*地区id*/
        public String region_id = "";
        /*机房最低报价*/
        public String minprice = "";
        /*机房地址*/
        public String roomaddress = "";

        public Info(){}

        /**
         * Reads twenty-nine strings, from sla_id through roomaddress, in exactly the order
         * writeToParcel writes them. A field added to one method without the other shifts every
         * later value into the wrong member.
         */
        protected Info(Parcel in) {
            sla_id = in.readString();
            com_id = in.readString();
            region = in.readString();
            city = in.readString();
            province = in.readString();
            code = in.readString();
            operator = in.readString();
            status = in.readString();
            countries = in.readString();
            id = in.readString();
            label = in.readString();
            user_id = in.readString();
            bank_id = in.readString();
            port_type = in.readString();
            ratio = in.readString();
            rack_type = in.readString();
            rack_power_type = in.readString();
            rack_power_num = in.readString();
            ip_type = in.readString();
            supply_mode = in.readString();
            is_author = in.readString();
            leve = in.readString();
            author_file = in.readString();
            modify_id = in.readString();
            grounding_time = in.readString();
            last_price = in.readString();
            region_id = in.readString();
            minprice = in.readString();
            roomaddress = in.readString();
        }

        /**
         * Android uses this public static CREATOR to rebuild Info objects and arrays from a
         * Parcel.
         */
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
            // No file descriptors are parcelled, so 0 is returned.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order mirrors the Parcel constructor field for field; any new field
            // belongs at the same position in both.
            dest.writeString(sla_id);
            dest.writeString(com_id);
            dest.writeString(region);
            dest.writeString(city);
            dest.writeString(province);
            dest.writeString(code);
            dest.writeString(operator);
            dest.writeString(status);
            dest.writeString(countries);
            dest.writeString(id);
            dest.writeString(label);
            dest.writeString(user_id);
            dest.writeString(bank_id);
            dest.writeString(port_type);
            dest.writeString(ratio);
            dest.writeString(rack_type);
            dest.writeString(rack_power_type);
            dest.writeString(rack_power_num);
            dest.writeString(ip_type);
            dest.writeString(supply_mode);
            dest.writeString(is_author);
            dest.writeString(leve);
            dest.writeString(author_file);
            dest.writeString(modify_id);
            dest.writeString(grounding_time);
            dest.writeString(last_price);
            dest.writeString(region_id);
            dest.writeString(minprice);
            dest.writeString(roomaddress);
        }
    }
}
