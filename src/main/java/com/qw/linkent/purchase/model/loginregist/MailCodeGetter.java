/*
 * Makes a single POST to "joinUserSystemEmial" with the caller's parameters unchanged and no
 * existence check first. On success, the reply is turned into a Success through the inherited
 * getObjectModel. On failure, the code and message go straight to the IModel. Success carries only
 * sessionId and can be parcelled.
 */
package com.qw.linkent.purchase.model.loginregist;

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

public class MailCodeGetter extends ModelGetter<MailCodeGetter.Success> {

    String action = FinalValue.HOST + "comApply/app/joinUserSystemEmial";

    public void get(BaseActivity activity, final ParamList paramList, final IModel<Success> loginModel) {

        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String obj) {

                // paramList is final so this anonymous callback can pass it to getObjectModel
                // together with the reply.
                Success object = getObjectModel(msg, paramList, obj);
                loginModel.suc(object);
            }

            @Override
            public void Fai(int code, String msg) {

                loginModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);


    }

    public static class Success extends Model implements Parcelable {
        public String sessionId = "";

        public Success() {
        }

        /**
         * Only one string is written and read, so the parcel holds sessionId alone.
         */
        protected Success(Parcel in) {

            sessionId = in.readString();

        }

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

            parcel.writeString(sessionId);

        }
    }
}
