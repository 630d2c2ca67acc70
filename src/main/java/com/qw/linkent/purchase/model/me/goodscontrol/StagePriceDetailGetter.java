/*
 * Posts the caller's parameter list to the gradient-price selectById endpoint and hands back one
 * parsed StagePrice through the IModel callback. The request goes as a POST through the
 * RequestManager singleton. On success the returned JSON is turned into a StagePrice with
 * getObjectModel and passed to suc. On failure the status code and message go to fai unchanged.
 * StagePrice is a flat record of twenty strings that is Parcelable, written and read back in one
 * fixed order.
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

/***
 * 通过id获取阶梯价格详情
 */
public class StagePriceDetailGetter extends ModelGetter<StagePriceDetailGetter.StagePrice> {

    /**
     * The endpoint is the shared host prefix with the path appended, held per getter instance.
     */
    String action = FinalValue.HOST + "goodGradient/app/selectById";

    /**
     * Returns at once, and the outcome arrives later on suc or fai of the given callback. The same
     * paramList is sent with the request and reused when parsing.
     */
    public void get(BaseActivity activity, ParamList paramList, final IModel<StagePrice> stagePriceIModel) {

        RequestManager.getInstance().request(
                action, paramList, new DialogResponse(activity) {
                    @Override
                    public void Suc(String josn, String msg) {
                        // The raw JSON, the request's paramList and the server message all go to
                        // getObjectModel.
                        StagePrice stagePrice = getObjectModel(josn,paramList,msg);
                        stagePriceIModel.suc(stagePrice);
                    }

                    @Override
                    public void Fai(int statusCode, String msg) {
                        // The status code and message pass through untouched.
                        stagePriceIModel.fai(statusCode, msg);
                    }
                }, RequestManager.TYPE.POST);
    }

    /**
     * Every field starts as an empty string, so a newly built instance never yields null for any
     * field.
     */
    public static class StagePrice extends Model implements Parcelable {
        public String good_id = "";
        public String sla_id = "";

        public String modify_id = "";
        public String bandwidth_measurement_unit = "";
        public String frame_num = "";

        public String power_supply_quotation = "";
        public String port_type = "";
        public String guarantee_mode = "";

        public String year = "";
        public String bandwidth_supply_quotation = "";
        public String frame_supply_quotation_A = "";

        public String ip_num = "";
        public String ip_supply_quotation = "";
        public String month = "";

        public String id = "";
        public String frame_measurement_unit_A = "";
        public String ip_measurement_unit = "";

        public String port_guarantee = "";
        public String user_id = "";
        public String power_measurement_unit = "";

        /**
         * Zero means the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the twenty fields in a fixed sequence that the Parcel constructor reads back in
         * the same sequence. Adding, removing or reordering a field here needs the same change
         * there, or each later field lands in the wrong slot.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.good_id);
            dest.writeString(this.sla_id);
            dest.writeString(this.modify_id);
            dest.writeString(this.bandwidth_measurement_unit);
            dest.writeString(this.frame_num);
            dest.writeString(this.power_supply_quotation);
            dest.writeString(this.port_type);
            dest.writeString(this.guarantee_mode);
            dest.writeString(this.year);
            dest.writeString(this.bandwidth_supply_quotation);
            dest.writeString(this.frame_supply_quotation_A);
            dest.writeString(this.ip_num);
            dest.writeString(this.ip_supply_quotation);
            dest.writeString(this.month);
            dest.writeString(this.id);
            dest.writeString(this.frame_measurement_unit_A);
            dest.writeString(this.ip_measurement_unit);
            dest.writeString(this.port_guarantee);
            dest.writeString(this.user_id);
            dest.writeString(this.power_measurement_unit);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this one
         * keeps plain construction possible, with every field left as "".
         */
        public StagePrice() {
        }

        /**
         * Reads in writeToParcel's order. A null that was written comes back as null and replaces
         * the "" default.
         */
        protected StagePrice(Parcel in) {
            this.good_id = in.readString();
            this.sla_id = in.readString();
            this.modify_id = in.readString();
            this.bandwidth_measurement_unit = in.readString();
            this.frame_num = in.readString();
            this.power_supply_quotation = in.readString();
            this.port_type = in.readString();
            this.guarantee_mode = in.readString();
            this.year = in.readString();
            this.bandwidth_supply_quotation = in.readString();
            this.frame_supply_quotation_A = in.readString();
            this.ip_num = in.readString();
            this.ip_supply_quotation = in.readString();
            this.month = in.readString();
            this.id = in.readString();
            this.frame_measurement_unit_A = in.readString();
            this.ip_measurement_unit = in.readString();
            this.port_guarantee = in.readString();
            this.user_id = in.readString();
            this.power_measurement_unit = in.readString();
        }

        /**
         * Android uses this static CREATOR to rebuild StagePrice objects from a parcel. newArray
         * only allocates, leaving every slot null.
         */
        public static final Parcelable.Creator<StagePrice> CREATOR = new Parcelable.Creator<StagePrice>() {
            @Override
            public StagePrice createFromParcel(Parcel source) {
                return new StagePrice(source);
            }

            @Override
            public StagePrice[] newArray(int size) {
                return new StagePrice[size];
            }
        };
    }
}
