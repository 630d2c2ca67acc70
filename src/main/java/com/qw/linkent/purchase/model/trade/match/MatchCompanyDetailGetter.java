/*
 * Posts to the findMarriedDealDetails path and delivers one nested Detail to the caller's IModel,
 * or forwards the failure code and message. A Detail joins one MarriedDeal, a flat record of
 * thirty string fields, with a list of MarriedDealIndex entries of four strings each. All three
 * types implement Parcelable. Detail writes its parts by delegating to theirs: the deal as a
 * Parcelable tagged with its class name, and the list as a typed list. Reading must follow the
 * same sequence, deal first and list second.
 */
package com.qw.linkent.purchase.model.trade.match;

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

import java.util.ArrayList;

public class MatchCompanyDetailGetter extends ModelGetter<MatchCompanyDetailGetter.Detail> {

    String action = FinalValue.HOST + "marriedDeal/app/findMarriedDealDetails";

    /**
     * Asynchronous: the Detail or the failure arrives through detailIModel once the DialogResponse
     * callbacks run.
     */
    public void get(BaseActivity context, ParamList paramList, final IModel<Detail> detailIModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(context) {
            @Override
            public void Suc(String data, String msg) {
                // The Detail handed to suc comes from getObjectModel, given the raw data, the
                // request parameters and the message.
                detailIModel.suc(getObjectModel(data, paramList, msg));
            }

            @Override
            public void Fai(int code, String msg) {
                detailIModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * In this file, only Detail extends Model; MarriedDeal and MarriedDealIndex implement
     * Parcelable alone. Both fields start non-null, so a new Detail has an empty deal and an empty
     * list.
     */
    public static class Detail extends Model implements Parcelable {

        public MarriedDeal marriedDeal = new MarriedDeal();

        public ArrayList<MarriedDealIndex> marriedDealIndex = new ArrayList<>();

        public Detail() {
        }

        /**
         * readParcelable needs MarriedDeal's class loader to resolve the class name that
         * writeParcelable stored. createTypedArrayList uses MarriedDealIndex.CREATOR for each
         * element and returns null when a null list was written.
         */
        protected Detail(Parcel in) {
            marriedDeal = in.readParcelable(MarriedDeal.class.getClassLoader());
            marriedDealIndex = in.createTypedArrayList(MarriedDealIndex.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the class name before the fields. writeTypedList writes a
            // count and then each element, without class names. A null marriedDeal or a null list
            // is written as a null marker.
            dest.writeParcelable(marriedDeal, flags);
            dest.writeTypedList(marriedDealIndex);
        }

        /**
         * Rebuilds a Detail through the protected Parcel constructor, which in turn rebuilds the
         * nested deal and list.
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
         * One entry of the index list. Its four strings are read and written in the order
         * group_name, group_id, group_deviate, weight.
         */
        public static class MarriedDealIndex implements Parcelable{

            public String group_name = "";

            public String group_id = "";

            public String group_deviate = "";

            public String weight = "";

            public MarriedDealIndex() {
            }

            /**
             * createTypedArrayList calls this through CREATOR once per list element. The four
             * reads consume exactly what writeToParcel wrote for that element.
             */
            protected MarriedDealIndex(Parcel in) {
                group_name = in.readString();
                group_id = in.readString();
                group_deviate = in.readString();
                weight = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(group_name);
                dest.writeString(group_id);
                dest.writeString(group_deviate);
                dest.writeString(weight);
            }

            /**
             * Detail's constructor uses this directly through createTypedArrayList, so it must
             * stay public and static.
             */
            public static final Creator<MarriedDealIndex> CREATOR = new Creator<MarriedDealIndex>() {
                @Override
                public MarriedDealIndex createFromParcel(Parcel in) {
                    return new MarriedDealIndex(in);
                }

                @Override
                public MarriedDealIndex[] newArray(int size) {
                    return new MarriedDealIndex[size];
                }
            };
        }

        /**
         * A single deal record with thirty string fields, all empty strings until they are set or
         * unparceled.
         */
        public static class MarriedDeal implements Parcelable{

            public String power_price = "";

            public String port_type = "";

            public String totalPrice = "";

            public String demand_id = "";

            public String region = "";

            public String port_number = "";

            public String city = "";

            public String bandwidth_give_time = "";

            public String province = "";

            public String id = "";

            public String deliveryAnswer = "";

            public String portAnswer = "";

            public String frame_number = "";

            public String rack_give_num = "";

            public String bandwidth_price = "";

            public String port_unit = "";

            public String ip_price = "";

            public String com_id = "";

            public String power_number = "";

            public String address_number = "";

            public String frame_unit = "";

            public String partake_time = "";

            public String answer = "";

            public String operator = "";

            public String demand_code = "";

            public String rack_plan = "";

            public String rack_price = "";

            public String address_unit = "";

            public String user_id = "";

            public String power_unit = "";

            public MarriedDeal() {
            }

            /**
             * Thirty reads in sequence. A mismatch with writeToParcel, such as writing rack_price
             * before rack_plan there but not here, would swap those two values and leave the rest
             * intact.
             */
            protected MarriedDeal(Parcel in) {
                power_price = in.readString();
                port_type = in.readString();
                totalPrice = in.readString();
                demand_id = in.readString();
                region = in.readString();
                port_number = in.readString();
                city = in.readString();
                bandwidth_give_time = in.readString();
                province = in.readString();
                id = in.readString();
                deliveryAnswer = in.readString();
                portAnswer = in.readString();
                frame_number = in.readString();
                rack_give_num = in.readString();
                bandwidth_price = in.readString();
                port_unit = in.readString();
                ip_price = in.readString();
                com_id = in.readString();
                power_number = in.readString();
                address_number = in.readString();
                frame_unit = in.readString();
                partake_time = in.readString();
                answer = in.readString();
                operator = in.readString();
                demand_code = in.readString();
                rack_plan = in.readString();
                rack_price = in.readString();
                address_unit = in.readString();
                user_id = in.readString();
                power_unit = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the thirty fields in the exact order the Parcel constructor reads them. To
             * add a field, put the write and the read at the same position on both sides.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(power_price);
                dest.writeString(port_type);
                dest.writeString(totalPrice);
                dest.writeString(demand_id);
                dest.writeString(region);
                dest.writeString(port_number);
                dest.writeString(city);
                dest.writeString(bandwidth_give_time);
                dest.writeString(province);
                dest.writeString(id);
                dest.writeString(deliveryAnswer);
                dest.writeString(portAnswer);
                dest.writeString(frame_number);
                dest.writeString(rack_give_num);
                dest.writeString(bandwidth_price);
                dest.writeString(port_unit);
                dest.writeString(ip_price);
                dest.writeString(com_id);
                dest.writeString(power_number);
                dest.writeString(address_number);
                dest.writeString(frame_unit);
                dest.writeString(partake_time);
                dest.writeString(answer);
                dest.writeString(operator);
                dest.writeString(demand_code);
                dest.writeString(rack_plan);
                dest.writeString(rack_price);
                dest.writeString(address_unit);
                dest.writeString(user_id);
                dest.writeString(power_unit);
            }

            /**
             * readParcelable in Detail's constructor finds this CREATOR by reflection after
             * reading the stored class name.
             */
            public static final Creator<MarriedDeal> CREATOR = new Creator<MarriedDeal>() {
                @Override
                public MarriedDeal createFromParcel(Parcel in) {
                    return new MarriedDeal(in);
                }

                @Override
                public MarriedDeal[] newArray(int size) {
                    return new MarriedDeal[size];
                }
            };
        }
    }

}
