/*
 * Creates a good by posting the caller's ParamList to the addGood path, and returns the result as
 * a Parcelable Success holding one code string. On success the inherited getObjectModel builds
 * Success from the message, the parameters and the reply data before suc receives it. On failure
 * fai gets the server code and message. Being Parcelable lets the returned code travel to another
 * Android component.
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

public class CreateGoodsGetter extends ModelGetter<CreateGoodsGetter.Success> {
    public static class Success extends Model implements Parcelable {
        /**
         * Starts empty so an unset value reads as "" rather than null.
         */
        public String code = "";

        public Success() {
        }

        /**
         * Reads the single string written by writeToParcel; any added field must be read and
         * written in the same order.
         */
        protected Success(Parcel in) {
            code = in.readString();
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
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
        }
    }

    String action = FinalValue.HOST + "good/app/addGood";

    public void get(BaseActivity activity, ParamList paramList, IModel<Success> login) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String data) {

                Success model = CreateGoodsGetter.this.getObjectModel(msg, paramList, data);
                login.suc(model);

            }

            @Override
            public void Fai(int code, String msg) {
                login.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }
}
