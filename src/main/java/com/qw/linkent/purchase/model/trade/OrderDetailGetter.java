/*
 * Loads one order's full detail by posting the given parameters to the find-by-id endpoint. The
 * inherited getObjectModel turns the reply into a Detail, which goes to an IModel callback; a
 * failure forwards its code and message. Detail pairs two nested records, Users and OrderDirect.
 * Each is a flat set of string fields with its own Parcel constructor, writer and CREATOR. Detail
 * parcels itself by calling both nested writers in a fixed order, so at every level the
 * constructor and the writer must stay in step.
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

public class OrderDetailGetter extends ModelGetter<OrderDetailGetter.Detail> {
    /**
     * Path appended to the shared FinalValue.HOST prefix.
     */
    String action = FinalValue.HOST + "orderDirect/app/findOrderDirectById";

    /**
     * The request is asynchronous: the method returns at once, and the outcome reaches
     * detailIModel only from the Suc or Fai override below.
     */
    public void get(BaseActivity activity, ParamList paramList, final IModel<Detail> detailIModel) {
        // The activity is handed to DialogResponse, whose overridden Suc and Fai receive the
        // server outcome.
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {

            @Override
            public void Suc(String data, String msg) {
                // getObjectModel gets the raw data string, the original paramList and the message,
                // and its result is passed straight on.
                detailIModel.suc(getObjectModel(data, paramList, msg));
            }

            @Override
            public void Fai(int code, String msg) {
                // The failure code and message are forwarded untouched; nothing here retries.
                detailIModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class Detail extends Model implements Parcelable {
        /**
         * Both nested records start as empty instances, so a default Detail can be read without
         * null checks.
         */
        public Users users = new Users();
        public OrderDirect orderDirect = new OrderDirect();

        /**
         * users is read before orderDirect, mirroring writeToParcel. Each class loader lets
         * readParcelable find the nested CREATOR. A null written for either field comes back as
         * null and replaces the default.
         */
        protected Detail(Parcel in) {
            users = in.readParcelable(Users.class.getClassLoader());
            orderDirect = in.readParcelable(OrderDirect.class.getClassLoader());
        }

        public Detail() {
        }

        /**
         * Parcelable requires this public static CREATOR. Android calls createFromParcel to
         * rebuild a Detail and newArray to size an array of them.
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
         * 0 declares that no file descriptors are parcelled, which holds because every leaf value
         * is a String.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the nested class before the object's own fields, which is
            // why the reader must supply a class loader.
            dest.writeParcelable(users, flags);
            dest.writeParcelable(orderDirect, flags);
        }


        /**
         * A flat record of 25 string fields, all defaulting to empty. Numbers, flags and times are
         * kept as text, so a caller must parse them before comparing or doing arithmetic.
         */
        public static class Users implements Parcelable {
            public String id = "";
            public String password = "";
            public String paypwd = "";
            public String globalRoaming = "";
            public String phone = "";
            public String email = "";
            public String wx = "";
            public String qq = "";
            public String comId = "";
            public String isAdmin = "";
            public String regTime = "";
            public String lastLogin = "";
            public String lastIp = "";
            public String status = "";
            public String comFrom = "";
            /**
             * userMoney and frozenMoney default to an empty string, unlike the "0.00" defaults in
             * MyAccountGetter.Account.
             */
            public String userMoney = "";
            public String frozenMoney = "";
            public String functionId = "";
            public String roleId = "";
            public String groupId = "";
            public String cardName = "";
            public String comname = "";
            public String mobile = "";
            public String registrType = "";
            /**
             * A separate field from cardName, since Java names are case-sensitive; it holds its
             * own slot, the last one, in the parcel order.
             */
            public String cardname = "";

            /**
             * Reads all 25 strings in declaration order, one for one with writeToParcel. If
             * writeToParcel gained a field right after regTime and this constructor did not,
             * lastLogin would receive that field and lastIp would receive lastLogin. The same
             * shift would run down to cardname.
             */
            protected Users(Parcel in) {
                id = in.readString();
                password = in.readString();
                paypwd = in.readString();
                globalRoaming = in.readString();
                phone = in.readString();
                email = in.readString();
                wx = in.readString();
                qq = in.readString();
                comId = in.readString();
                isAdmin = in.readString();
                regTime = in.readString();
                lastLogin = in.readString();
                lastIp = in.readString();
                status = in.readString();
                comFrom = in.readString();
                userMoney = in.readString();
                frozenMoney = in.readString();
                functionId = in.readString();
                roleId = in.readString();
                groupId = in.readString();
                cardName = in.readString();
                comname = in.readString();
                mobile = in.readString();
                registrType = in.readString();
                cardname = in.readString();
            }

            public Users() {
            }

            public static final Creator<Users> CREATOR = new Creator<Users>() {
                @Override
                public Users createFromParcel(Parcel in) {
                    return new Users(in);
                }

                @Override
                public Users[] newArray(int size) {
                    return new Users[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The output order is the contract read back by the Parcel constructor, so keep the
             * two lists aligned when fields are added or removed.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(password);
                dest.writeString(paypwd);
                dest.writeString(globalRoaming);
                dest.writeString(phone);
                dest.writeString(email);
                dest.writeString(wx);
                dest.writeString(qq);
                dest.writeString(comId);
                dest.writeString(isAdmin);
                dest.writeString(regTime);
                dest.writeString(lastLogin);
                dest.writeString(lastIp);
                dest.writeString(status);
                dest.writeString(comFrom);
                dest.writeString(userMoney);
                dest.writeString(frozenMoney);
                dest.writeString(functionId);
                dest.writeString(roleId);
                dest.writeString(groupId);
                dest.writeString(cardName);
                dest.writeString(comname);
                dest.writeString(mobile);
                dest.writeString(registrType);
                dest.writeString(cardname);
            }
        }

        /**
         * A flat record of 37 string fields, all defaulting to empty, with names that mix
         * snake_case and camelCase as written. As in Users, quantities, prices and times stay as
         * text.
         */
        public static class OrderDirect implements Parcelable {
            public String code = "";
            public String port_type = "";
            public String city = "";
            public String demand_ip = "";
            public String demand_rack = "";
            public String sla_id = "";
            public String total = "";
            public String province = "";
            public String confirm_time = "";
            public String reservation_date = "";
            public String bandwidth_measurement_unit = "";
            public String ip_measurement_unit = "";
            public String frame_measurement_unit_A = "";
            public String frame_supply_quotation_A = "";
            public String bandwidth_supply_quotation = "";
            public String operator = "";
            public String email = "";
            public String wx = "";
            public String qq = "";
            public String id = "";
            public String port_guarantee = "";
            public String current_state = "";
            public String lower_time = "";
            public String purchasers_premiums = "";
            public String countries = "";
            public String userName = "";
            public String gradient_id = "";
            public String rack_unit = "";
            public String ip_supply_quotation = "";
            public String demand_port = "";
            public String purchasers_com_id = "";
            public String user_id = "";
            public String phone = "";
            public String overtime = "";
            public String order_num = "";
            public String region = "";
            public String urge_order = "";

            /**
             * Reads the 37 strings in field-list order, from code first to urge_order last, which
             * is the order writeToParcel also follows. A newly appended field belongs after
             * urge_order on both sides.
             */
            protected OrderDirect(Parcel in) {
                code = in.readString();
                port_type = in.readString();
                city = in.readString();
                demand_ip = in.readString();
                demand_rack = in.readString();
                sla_id = in.readString();
                total = in.readString();
                province = in.readString();
                confirm_time = in.readString();
                reservation_date = in.readString();
                bandwidth_measurement_unit = in.readString();
                ip_measurement_unit = in.readString();
                frame_measurement_unit_A = in.readString();
                frame_supply_quotation_A = in.readString();
                bandwidth_supply_quotation = in.readString();
                operator = in.readString();
                email = in.readString();
                wx = in.readString();
                qq = in.readString();
                id = in.readString();
                port_guarantee = in.readString();
                current_state = in.readString();
                lower_time = in.readString();
                purchasers_premiums = in.readString();
                countries = in.readString();
                userName = in.readString();
                gradient_id = in.readString();
                rack_unit = in.readString();
                ip_supply_quotation = in.readString();
                demand_port = in.readString();
                purchasers_com_id = in.readString();
                user_id = in.readString();
                phone = in.readString();
                overtime = in.readString();
                order_num = in.readString();
                region = in.readString();
                urge_order = in.readString();
            }

            public OrderDirect() {
            }

            public static final Creator<OrderDirect> CREATOR = new Creator<OrderDirect>() {
                @Override
                public OrderDirect createFromParcel(Parcel in) {
                    return new OrderDirect(in);
                }

                @Override
                public OrderDirect[] newArray(int size) {
                    return new OrderDirect[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes in the same order the Parcel constructor reads; a mismatch would not raise an
             * error, it would silently assign values to the wrong fields.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(code);
                dest.writeString(port_type);
                dest.writeString(city);
                dest.writeString(demand_ip);
                dest.writeString(demand_rack);
                dest.writeString(sla_id);
                dest.writeString(total);
                dest.writeString(province);
                dest.writeString(confirm_time);
                dest.writeString(reservation_date);
                dest.writeString(bandwidth_measurement_unit);
                dest.writeString(ip_measurement_unit);
                dest.writeString(frame_measurement_unit_A);
                dest.writeString(frame_supply_quotation_A);
                dest.writeString(bandwidth_supply_quotation);
                dest.writeString(operator);
                dest.writeString(email);
                dest.writeString(wx);
                dest.writeString(qq);
                dest.writeString(id);
                dest.writeString(port_guarantee);
                dest.writeString(current_state);
                dest.writeString(lower_time);
                dest.writeString(purchasers_premiums);
                dest.writeString(countries);
                dest.writeString(userName);
                dest.writeString(gradient_id);
                dest.writeString(rack_unit);
                dest.writeString(ip_supply_quotation);
                dest.writeString(demand_port);
                dest.writeString(purchasers_com_id);
                dest.writeString(user_id);
                dest.writeString(phone);
                dest.writeString(overtime);
                dest.writeString(order_num);
                dest.writeString(region);
                dest.writeString(urge_order);
            }
        }
    }
}
