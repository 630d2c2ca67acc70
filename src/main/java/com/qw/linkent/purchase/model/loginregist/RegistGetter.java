/*
 * Registers a user with a POST to "addUserName", after adding "registrType" = "2" to the caller's
 * ParamList. The JSON reply is parsed into a Success with fastjson, and a failure's code and
 * message go to the IModel unchanged. Success holds five strings and is Parcelable, so the
 * registration result can be passed between Android components.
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

public class RegistGetter extends ModelGetter<RegistGetter.Success> {

    String action = FinalValue.HOST + "user/app/addUserName";

    public void get(BaseActivity activity, ParamList list, final IModel<Success> registModel) {
        // This changes the caller's list in place; the same list passed again still carries this
        // entry.
        list.add("registrType", "2");
        RequestManager.getInstance().request(action, list, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String obj) {

                // Every field defaults to "", unlike the login results, so a field missing from
                // the reply parses as an empty string, not "0".
                Success success = JSON.parseObject(obj, Success.class);
                registModel.suc(success);
            }

            @Override
            public void Fai(int code, String msg) {

                registModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class Success extends Model implements Parcelable {
        public String is_com = "";
        public String com_name = "";
        public String author_status = "";
        public String author_leve = "";
        public String loginToken = "";

        public Success() {
        }

        /**
         * Reads in the write order: is_com, com_name, author_status, author_leve, loginToken. Any
         * reordering in one method needs the same change in the other.
         */
        protected Success(Parcel in) {

            is_com = in.readString();
            com_name = in.readString();
            author_status = in.readString();
            author_leve = in.readString();
            loginToken = in.readString();

        }

        /**
         * Android uses this static CREATOR to rebuild Success objects and typed arrays from a
         * Parcel.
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
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {

            parcel.writeString(is_com);
            parcel.writeString(com_name);
            parcel.writeString(author_status);
            parcel.writeString(author_leve);
            parcel.writeString(loginToken);

        }
    }
}
