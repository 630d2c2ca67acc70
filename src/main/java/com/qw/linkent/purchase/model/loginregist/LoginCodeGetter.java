/*
 * Sends a code-based login as a POST to "queryUserCodeLogin" and turns the JSON reply into a
 * Success. The caller's ParamList gets a fixed "user" entry added before sending. The
 * DialogResponse callbacks then hand either the parsed Success or the failure code and message to
 * the IModel. Success is Parcelable, so the login result can be put in an Intent or Bundle.
 */
package com.qw.linkent.purchase.model.loginregist;

import com.qw.linkent.purchase.value.FinalValue;
import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class LoginCodeGetter extends ModelGetter<LoginCodeGetter.Success> {

    String action = FinalValue.HOST + "user/app/queryUserCodeLogin";

    public void get(BaseActivity activity, ParamList list, final IModel<Success> loginModel) {
        // This changes the ParamList the caller passed in, so the entry is still there if the
        // caller reuses that list.
        list.add("user", "2");
        RequestManager.getInstance().request(action, list, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String obj) {

                // fastjson fills only the fields present in obj; any field the reply leaves out
                // keeps its default, "0" or "".
                LoginCodeGetter.Success success = JSON.parseObject(obj, LoginCodeGetter.Success.class);
                loginModel.suc(success);
            }

            @Override
            public void Fai(int code, String msg) {

                loginModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class Success extends Model implements Parcelable{
        public String com_status = "0";
        public String com_name = "";
        public String author_status = "0";
        public String author_leve = "0";
        public String loginToken = "";
        public String have_password = "";
        public String isMessage = "";

        public Success() {
        }

        /**
         * The reads must stay in the same order as the writes in writeToParcel. Moving one field
         * shifts every later field, so a value would land in the wrong field, for example com_name
         * in com_status.
         */
        protected Success(Parcel in) {
            com_status = in.readString();
            com_name = in.readString();
            author_status = in.readString();
            author_leve = in.readString();
            loginToken = in.readString();
            have_password = in.readString();
            isMessage = in.readString();
        }

        /**
         * Android finds this static CREATOR field by reflection to rebuild a Success from a
         * Parcel; newArray supplies typed arrays for lists of parcelled Success objects.
         */
        public static final Creator<Success> CREATOR = new Creator<Success>() {
            @Override
            public Success createFromParcel(Parcel in) {
                return new Success(in);
            }

            @Override
            public Success[] newArray(int size) {
                return new Success[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero means no file descriptors are written to the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(com_status);
            dest.writeString(com_name);
            dest.writeString(author_status);
            dest.writeString(author_leve);
            dest.writeString(loginToken);
            dest.writeString(have_password);
            dest.writeString(isMessage);
        }
    }
}
