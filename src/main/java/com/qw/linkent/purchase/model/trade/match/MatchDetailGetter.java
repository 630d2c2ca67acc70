/*
 * Fetches one demand configuration with its match indexes from the server and packs the result so
 * it can be passed between Android components. get posts the caller's ParamList to a fixed
 * endpoint. It then waits for the response callback. On success, getObjectModel (inherited from
 * ModelGetter) builds a single Detail, which is handed to the caller's IModel; on failure, the
 * type and message are forwarded unchanged. Detail nests a DemandConfig and a list of
 * MatchIndexList entries. Each of these three types writes its own fields to a Parcel and reads
 * them back through its CREATOR in the same fixed order.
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
import java.util.List;

public class MatchDetailGetter extends ModelGetter<MatchDetailGetter.Detail> {

    /**
     * The full request URL is FinalValue.HOST with this path appended; every call to get posts to
     * this one address.
     */
    String action = FinalValue.HOST + "demandConfig/app/findDemandConfigById";

    /**
     * Returns nothing itself; the outcome arrives later through detailIModel, which receives
     * either suc with the built Detail or fai, depending on which response callback fires.
     */
    public void get(BaseActivity activity, ParamList paramList, IModel<Detail> detailIModel){
        // The anonymous DialogResponse is bound to the activity and captures paramList and
        // detailIModel, because its callbacks run only after the request finishes.
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {

            @Override
            public void Suc(String msg, String more) {
                // paramList and the extra more value are passed along with msg, so the inherited
                // getObjectModel has the request context while building the Detail.
                detailIModel.suc(getObjectModel(msg, paramList, more));
            }

            @Override
            public void Fai(int type, String error_msg) {
                // The error type code and message reach the caller unchanged, so the caller, not
                // this class, decides how to report a failure.
                detailIModel.fai(type, error_msg);
            }

        }, RequestManager.TYPE.POST);
    }


    /**
     * Aggregate result of get: one DemandConfig plus the match index rows. It is Parcelable so the
     * whole tree can be put into an Intent or Bundle.
     */
    public static class Detail extends Model implements Parcelable {

        /**
         * Leaves demandConfig and matchIndexList at their non-null empty defaults, so code reading
         * a freshly built Detail does not meet null until a parcel or the parser replaces them.
         */
        public Detail(){

        }

        public DemandConfig demandConfig = new DemandConfig();

        public List<MatchIndexList> matchIndexList = new ArrayList<>();



        /**
         * Rebuilds a Detail from a Parcel. It must read the nested config first and the list
         * second, exactly as writeToParcel writes them; swapping the order on one side makes every
         * following read misinterpret the bytes.
         */
        protected Detail(Parcel in) {
            // The class loader lets the Parcel locate DemandConfig's CREATOR; if a null config was
            // written, this reads back null and overwrites the non-null default.
            demandConfig = in.readParcelable(DemandConfig.class.getClassLoader());
            // Each element is rebuilt through MatchIndexList.CREATOR; a null list written by
            // writeTypedList comes back as null rather than an empty list.
            matchIndexList = in.createTypedArrayList(MatchIndexList.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable stores the nested object's class name before its fields, which is
            // what readParcelable in the constructor relies on.
            dest.writeParcelable(demandConfig, flags);
            dest.writeTypedList(matchIndexList);
        }

        @Override
        public int describeContents() {
            // Zero means no file descriptors are among the contents, which holds here since every
            // field is a string or a nested object of strings.
            return 0;
        }

        /**
         * Android looks up this public static final field by the name CREATOR to recreate Detail
         * objects and arrays from a Parcel.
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
         * Flat record of the demand configuration, made of 52 string fields. All of them start as
         * null except timeout, which starts as the empty string.
         */
        public static class DemandConfig implements Parcelable {
            public String region;
            public String port_number;
            public String config_id;
            public String province;
            public String cost_ip_unit;
            public String ip_give;
            public String address_type;
            public String address_matching;
            public String power_matching;
            public String id;
            public String frame_number;
            public String ip_red;
            public String frame_matching;
            public String parta_supplier;
            public String number;
            public String cost_power_unit;
            public String power_number;
            public String address_number;
            public String frame_unit;
            public String port_type;
            public String demand_code;
            public String cost_bandwidth_unit;
            public String cost_frame_unit;
            public String frame_give;
            public String address_unit;
            public String frame_red;
            public String programme;
            public String bandwidth_red;
            public String city;
            /**
             * This is the only field here with a non-null default; after unparceling it holds
             * whatever was written, including null.
             */
            public String timeout = "";
            public String matching_number;
            public String power_give;
            public String countries;
            public String port_attribute;
            public String expire_time;
            public String currency;
            public String power_type;
            public String reentry;
            public String objective;
            public String port_unit;
            public String creation_time;
            public String com_id;
            public String size_id;
            public String state;
            public String demand;
            public String operator;
            public String power_red;
            public String vali_supplier;
            public String frame_type;
            public String user_id;
            public String power_unit;
            public String model;

            public DemandConfig(){

            }

            /**
             * Reads all 52 strings in declaration order, matching writeToParcel one-to-one. A
             * field added to the class must be inserted at the same position in both methods, or
             * every later field shifts, for example region receiving what was written for
             * port_number.
             */
            protected DemandConfig(Parcel in) {
                region = in.readString();
                port_number = in.readString();
                config_id = in.readString();
                province = in.readString();
                cost_ip_unit = in.readString();
                ip_give = in.readString();
                address_type = in.readString();
                address_matching = in.readString();
                power_matching = in.readString();
                id = in.readString();
                frame_number = in.readString();
                ip_red = in.readString();
                frame_matching = in.readString();
                parta_supplier = in.readString();
                number = in.readString();
                cost_power_unit = in.readString();
                power_number = in.readString();
                address_number = in.readString();
                frame_unit = in.readString();
                port_type = in.readString();
                demand_code = in.readString();
                cost_bandwidth_unit = in.readString();
                cost_frame_unit = in.readString();
                frame_give = in.readString();
                address_unit = in.readString();
                frame_red = in.readString();
                programme = in.readString();
                bandwidth_red = in.readString();
                city = in.readString();
                timeout = in.readString();
                matching_number = in.readString();
                power_give = in.readString();
                countries = in.readString();
                port_attribute = in.readString();
                expire_time = in.readString();
                currency = in.readString();
                power_type = in.readString();
                reentry = in.readString();
                objective = in.readString();
                port_unit = in.readString();
                creation_time = in.readString();
                com_id = in.readString();
                size_id = in.readString();
                state = in.readString();
                demand = in.readString();
                operator = in.readString();
                power_red = in.readString();
                vali_supplier = in.readString();
                frame_type = in.readString();
                user_id = in.readString();
                power_unit = in.readString();
                model = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order here, from region through model, is the contract the Parcel
                // constructor reads back; keep the two lists aligned.
                dest.writeString(region);
                dest.writeString(port_number);
                dest.writeString(config_id);
                dest.writeString(province);
                dest.writeString(cost_ip_unit);
                dest.writeString(ip_give);
                dest.writeString(address_type);
                dest.writeString(address_matching);
                dest.writeString(power_matching);
                dest.writeString(id);
                dest.writeString(frame_number);
                dest.writeString(ip_red);
                dest.writeString(frame_matching);
                dest.writeString(parta_supplier);
                dest.writeString(number);
                dest.writeString(cost_power_unit);
                dest.writeString(power_number);
                dest.writeString(address_number);
                dest.writeString(frame_unit);
                dest.writeString(port_type);
                dest.writeString(demand_code);
                dest.writeString(cost_bandwidth_unit);
                dest.writeString(cost_frame_unit);
                dest.writeString(frame_give);
                dest.writeString(address_unit);
                dest.writeString(frame_red);
                dest.writeString(programme);
                dest.writeString(bandwidth_red);
                dest.writeString(city);
                dest.writeString(timeout);
                dest.writeString(matching_number);
                dest.writeString(power_give);
                dest.writeString(countries);
                dest.writeString(port_attribute);
                dest.writeString(expire_time);
                dest.writeString(currency);
                dest.writeString(power_type);
                dest.writeString(reentry);
                dest.writeString(objective);
                dest.writeString(port_unit);
                dest.writeString(creation_time);
                dest.writeString(com_id);
                dest.writeString(size_id);
                dest.writeString(state);
                dest.writeString(demand);
                dest.writeString(operator);
                dest.writeString(power_red);
                dest.writeString(vali_supplier);
                dest.writeString(frame_type);
                dest.writeString(user_id);
                dest.writeString(power_unit);
                dest.writeString(model);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used indirectly by Detail's readParcelable, which finds this CREATOR through
             * DemandConfig's class loader.
             */
            public static final Creator<DemandConfig> CREATOR = new Creator<DemandConfig>() {
                @Override
                public DemandConfig createFromParcel(Parcel in) {
                    return new DemandConfig(in);
                }

                @Override
                public DemandConfig[] newArray(int size) {
                    return new DemandConfig[size];
                }
            };
        }

        /**
         * One match index row made of seven strings, all null by default; Detail holds a list of
         * these.
         */
        public static class MatchIndexList implements Parcelable {
            /**
             * Although this method is declared above the fields, its order (attribute, id,
             * group_id, is_switch, name, response_ask, explain) is exactly the order the Parcel
             * constructor reads.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(attribute);
                dest.writeString(id);
                dest.writeString(group_id);
                dest.writeString(is_switch);
                dest.writeString(name);
                dest.writeString(response_ask);
                dest.writeString(explain);
            }

            public String attribute;
            public String id;
            public String group_id;
            public String is_switch;
            public String name;
            public String response_ask;
            public String explain;

            @Override
            public int describeContents() {
                return 0;
            }

            public MatchIndexList(){

            }

            protected MatchIndexList(Parcel in) {
                attribute = in.readString();
                id = in.readString();
                group_id = in.readString();
                is_switch = in.readString();
                name = in.readString();
                response_ask = in.readString();
                explain = in.readString();
            }

            /**
             * Detail passes this CREATOR to createTypedArrayList, so every list element is rebuilt
             * here.
             */
            public static final Creator<MatchIndexList> CREATOR = new Creator<MatchIndexList>() {
                @Override
                public MatchIndexList createFromParcel(Parcel in) {
                    return new MatchIndexList(in);
                }

                @Override
                public MatchIndexList[] newArray(int size) {
                    return new MatchIndexList[size];
                }
            };
        }
    }
}
