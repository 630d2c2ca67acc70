/*
 * Fetches one user's full record from getUserInfoById and defines the UserDetail model it is
 * parsed into. get posts the ParamList through the shared RequestManager with a DialogResponse
 * bound to the activity. Unlike the list getters, success uses the inherited getObjectModel to
 * build a single object, which goes to the caller's IModel. UserDetail is Parcelable, so the
 * record can be passed between Android components.
 */
package com.qw.linkent.purchase.model.me.user;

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

public class UserDetailGetter extends ModelGetter<UserDetailGetter.UserDetail > {
    /**
     * Endpoint address, formed by appending the path to FinalValue.HOST.
     */
    String action = FinalValue.HOST + "userList/app/getUserInfoById";

    public void get(BaseActivity activity, ParamList paramList, IModel<UserDetailGetter.UserDetail> userDetailIModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String dialogMsg) {
                // Produces one UserDetail rather than a list; whatever getObjectModel returns,
                // including null, is passed straight to the caller.
                UserDetailGetter.UserDetail detail = getObjectModel(msg, paramList, dialogMsg);
                userDetailIModel.suc(detail);
            }

            @Override
            public void Fai(int failedCode, String msg) {
                // On failure nothing is parsed; the code and message go to the caller as received.
                userDetailIModel.fai(failedCode, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * Holds fifteen string fields, all defaulting to "", so an instance built without a parcel
     * never exposes null.
     */
    public static class UserDetail extends Model implements Parcelable {

        public String js_name = "";
        public String zn_name = "";
        public String function_id = "";
        public String group_id = "";
        public String email = "";
        public String phone = "";
        public String globalRoaming = "";
        /**
         * Upper-case field name kept as is; it is read and written like every other string field.
         */
        public String STATUS = "";
        public String role_id = "";
        public String id = "";

        /**
         * Second group of fields; in the parcel they follow id, in this same order.
         */
        public String com_from = "";
        public String fz_name = "";
        public String qq = "";
        public String wx = "";
        public String card_name = "";

        /**
         * Reads all fifteen fields in the order writeToParcel writes them. For example, if email
         * and phone were swapped here but not there, a round trip would put the phone number into
         * email.
         */
        protected UserDetail(Parcel in) {
            this.js_name = in.readString();
            this.zn_name = in.readString();
            this.function_id = in.readString();
            this.group_id = in.readString();
            this.email = in.readString();
            this.phone = in.readString();
            this.globalRoaming = in.readString();
            this.STATUS = in.readString();
            this.role_id = in.readString();
            this.id = in.readString();
            this.com_from = in.readString();
            this.fz_name = in.readString();
            this.qq = in.readString();
            this.wx = in.readString();
            this.card_name = in.readString();
        }

        /**
         * No-argument constructor for instances not rebuilt from a parcel; the field defaults
         * apply.
         */
        public UserDetail() {
        }

        /**
         * Android calls this to rebuild UserDetail objects and arrays from a Parcel, delegating
         * single objects to the protected Parcel constructor.
         */
        public static final Creator<UserDetail> CREATOR = new Creator<UserDetail>() {
            @Override
            public UserDetail createFromParcel(Parcel in) {
                return new UserDetail(in);
            }

            @Override
            public UserDetail[] newArray(int size) {
                return new UserDetail[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so the content flags are zero.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This sequence defines the parcel layout; a new field must go here and in the Parcel
            // constructor at the same position, or later fields shift.
            dest.writeString(this.js_name);
            dest.writeString(this.zn_name);
            dest.writeString(this.function_id);
            dest.writeString(this.group_id);
            dest.writeString(this.email);
            dest.writeString(this.phone);
            dest.writeString(this.globalRoaming);
            dest.writeString(this.STATUS);
            dest.writeString(this.role_id);
            dest.writeString(this.id);
            dest.writeString(this.com_from);
            dest.writeString(this.fz_name);
            dest.writeString(this.qq);
            dest.writeString(this.wx);
            dest.writeString(this.card_name);
        }
    }
}
