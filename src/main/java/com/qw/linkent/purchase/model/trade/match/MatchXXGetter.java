/*
 * Requests one record from the server and returns it through an object callback. get posts the
 * ParamList to a fixed endpoint. On success, the inherited getObjectModel builds an MSign passed
 * to IModel.suc; on failure, the type and message go to fai unchanged. MSign holds five strings
 * and writes and reads them through a Parcel in a fixed order.
 */
package com.qw.linkent.purchase.model.trade.match;

import com.qw.linkent.purchase.value.FinalValue;
import android.os.Parcel;
import android.os.Parcelable;

import com.qw.linkent.purchase.base.NoDialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class MatchXXGetter  extends ModelGetter<MatchXXGetter.MSign> {

    /**
     * Built from FinalValue.HOST and a fixed path; every get call posts here.
     */
    String action = FinalValue.HOST + "marriedDealIndex/app/findIndexInfoDetails";

    /**
     * Returns nothing; mSignIModel receives the result or the error after the NoDialogResponse
     * bound to the activity is called back.
     */
    public void get(BaseActivity activity, ParamList paramList, IModel<MSign> mSignIModel){
        RequestManager.getInstance().request(action, paramList, new NoDialogResponse(activity) {

            @Override
            public void Suc(String msg, String more) {
                // getObjectModel receives msg with paramList and more and produces the single
                // MSign handed to the caller.
                mSignIModel.suc(getObjectModel(msg, paramList, more));
            }

            @Override
            public void Fai(int type, String error_msg) {
                mSignIModel.fai(type, error_msg);
            }

        }, RequestManager.TYPE.POST);
    }


    /**
     * Five string fields, each defaulting to the empty string so a bare instance has no nulls.
     */
    public static class MSign extends Model implements Parcelable {

        public MSign(){

        }

        public String attribute = "";
        public String group_id = "";
        public String name = "";
        public String answer = "";
        public String explain = "";


        /**
         * Reads attribute, group_id, name, answer and explain in the same order writeToParcel
         * writes them.
         */
        protected MSign(Parcel in) {
            attribute = in.readString();
            group_id = in.readString();
            name = in.readString();
            answer = in.readString();
            explain = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(attribute);
            dest.writeString(group_id);
            dest.writeString(name);
            dest.writeString(answer);
            dest.writeString(explain);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this CREATOR by name to rebuild MSign objects and arrays from a Parcel.
         */
        public static final Creator<MSign> CREATOR = new Creator<MSign>() {
            @Override
            public MSign createFromParcel(Parcel in) {
                return new MSign(in);
            }

            @Override
            public MSign[] newArray(int size) {
                return new MSign[size];
            }
        };


    }



}
