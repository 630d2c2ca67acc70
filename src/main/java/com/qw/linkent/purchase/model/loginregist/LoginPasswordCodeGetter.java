/*
 * Sends a verification code in two steps. First HaveUserGetter runs with the same ParamList. Only
 * if that check succeeds is a POST sent to "sendCode", and its reply is turned into a Succsse
 * through getObjectModel. A failure at either step goes to codeModel.fai with its code and message
 * unchanged, so the caller cannot tell which step failed. Succsse carries sessionId and code and
 * is Parcelable.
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

public class LoginPasswordCodeGetter extends ModelGetter<LoginPasswordCodeGetter.Succsse> {

    String action = FinalValue.HOST + "user/app/sendCode";

    public void get(final BaseActivity activity, final ParamList paramList, final IModel<LoginPasswordCodeGetter.Succsse> codeModel) {

        new HaveUserGetter().get(activity, paramList, new IModel<HaveUserGetter.Success>() {
            @Override
            public void suc(HaveUserGetter.Success object) {
                // The second request and its DialogResponse are created inside runOnUiThread, so
                // they are built on the activity's UI thread and not on whatever thread delivered
                // the first callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
                            @Override
                            public void Suc(String msg, String obj) {

                                // getObjectModel is inherited from ModelGetter and builds the
                                // Succsse from the message, the sent parameters and the reply
                                // body.
                                LoginPasswordCodeGetter.Succsse success = getObjectModel(msg,paramList,obj);
                                codeModel.suc(success);
                            }

                            @Override
                            public void Fai(int code, String msg) {

                                codeModel.fai(code, msg);
                            }
                        }, RequestManager.TYPE.POST);
                    }
                });

            }

            @Override
            public void fai(int code, String msg) {
                // When the existence check fails, no code request is made at all.
                codeModel.fai(code, msg);
            }
        });

    }

    public static class Succsse extends Model implements Parcelable {

        public String sessionId = "";
        public String code = "";

        public Succsse() {
        }

        /**
         * Reads sessionId then code, the same order writeToParcel uses; swapping either side would
         * put the code value into sessionId.
         */
        protected Succsse(Parcel in) {

            sessionId = in.readString();
            code = in.readString();
        }

        public static final Creator<Succsse> CREATOR = new Creator<Succsse>() {
            @Override
            public Succsse createFromParcel(Parcel in) {
                return new Succsse(in);
            }

            @Override
            public Succsse[] newArray(int size) {
                return new Succsse[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {

            parcel.writeString(sessionId);
            parcel.writeString(code);
        }
    }
}
