/*
 * Requests a list of SLA index rows and delivers them to an array callback. get posts the
 * ParamList to a fixed endpoint. On success, the inherited getArrayModel builds a List of SLA for
 * IArrayModel.suc; failures go to fai with their type and message unchanged. SLA is a
 * thirteen-string record that writes and reads itself through a Parcel.
 */
package com.qw.linkent.purchase.model.trade.match;

import com.qw.linkent.purchase.value.FinalValue;
import android.os.Parcel;
import android.os.Parcelable;

import com.qw.linkent.purchase.base.NoDialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

import java.util.List;

public class MatchSLAGetter  extends ModelGetter<MatchSLAGetter.SLA>{

    /**
     * Built from FinalValue.HOST and a fixed path; each call to get posts to this address.
     */
    String action = FinalValue.HOST + "marriedDealSlaindex/app/findSlaIndexDetails";

    /**
     * Nothing is returned; iArrayModel receives exactly one of suc or fai, depending on which
     * callback of the NoDialogResponse bound to the activity runs.
     */
    public void get(BaseActivity activity, ParamList paramList, IArrayModel<SLA> iArrayModel){
        RequestManager.getInstance().request(action, paramList, new NoDialogResponse(activity) {

            @Override
            public void Suc(String msg, String more) {
                // The whole response becomes one list in a single step, with paramList and more
                // passed along to getArrayModel.
                List<SLA> sLaList = getArrayModel(msg,paramList,more);
                iArrayModel.suc(sLaList);
            }

            @Override
            public void Fai(int type, String error_msg) {
                iArrayModel.fai(type, error_msg);
            }

        }, RequestManager.TYPE.POST);
    }

    /**
     * One SLA index row: thirteen string fields, each defaulting to the empty string so a bare
     * instance has no null fields.
     */
    public static class SLA extends Model implements Parcelable {

        public SLA(){}


        public String status = "";
        public String index_answer = "";
        public String id = "";
        public String contrast_mode = "";
        public String group_id = "";
        public String over_stand_A = "";
        public String name = "";
        public String unit = "";
        public String index_id = "";
        public String ask = "";
        public String over_prices_A = "";
        public String standard = "";
        public String fine_answer = "";


        /**
         * Reads the thirteen strings from status through fine_answer in the order writeToParcel
         * writes them. Inserting a field in only one method shifts every later field; for example,
         * index_answer would then receive the value meant for id.
         */
        protected SLA(Parcel in) {
            status = in.readString();
            index_answer = in.readString();
            id = in.readString();
            contrast_mode = in.readString();
            group_id = in.readString();
            over_stand_A = in.readString();
            name = in.readString();
            unit = in.readString();
            index_id = in.readString();
            ask = in.readString();
            over_prices_A = in.readString();
            standard = in.readString();
            fine_answer = in.readString();
        }

        /**
         * This order is the wire layout the Parcel constructor expects; keep both lists aligned
         * when fields change.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(status);
            dest.writeString(index_answer);
            dest.writeString(id);
            dest.writeString(contrast_mode);
            dest.writeString(group_id);
            dest.writeString(over_stand_A);
            dest.writeString(name);
            dest.writeString(unit);
            dest.writeString(index_id);
            dest.writeString(ask);
            dest.writeString(over_prices_A);
            dest.writeString(standard);
            dest.writeString(fine_answer);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this public static final CREATOR by name to rebuild SLA objects and arrays
         * from a Parcel.
         */
        public static final Creator<SLA> CREATOR = new Creator<SLA>() {
            @Override
            public SLA createFromParcel(Parcel in) {
                return new SLA(in);
            }

            @Override
            public SLA[] newArray(int size) {
                return new SLA[size];
            }
        };


    }


}
