/*
 * Fetches one detail record from the server and hands it to an object callback. get posts the
 * ParamList to a fixed endpoint, and on success the inherited getObjectModel builds a Detail
 * passed to IModel.suc. On failure, the error type and message go to fai unchanged. Detail holds
 * eleven strings and writes and reads them through a Parcel in one fixed order.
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

public class MatchSignDetailGetter extends ModelGetter<MatchSignDetailGetter.Detail> {

    /**
     * The address is FinalValue.HOST with this path appended; it is the only endpoint this getter
     * calls.
     */
    String action = FinalValue.HOST + "marriedDealIndex/app/marriedDealIndexDetails";

    /**
     * Asynchronous: the result arrives through detailIModel, not as a return value, after the
     * DialogResponse tied to the activity is called back.
     */
    public void get(BaseActivity activity, ParamList paramList, IModel<Detail> detailIModel){
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {

            @Override
            public void Suc(String msg, String more) {
                // paramList and more accompany msg into getObjectModel, which returns the single
                // Detail given to the caller.
                detailIModel.suc(getObjectModel(msg, paramList, more));
            }

            @Override
            public void Fai(int type, String error_msg) {
                detailIModel.fai(type, error_msg);
            }

        }, RequestManager.TYPE.POST);
    }

    /**
     * Eleven string fields, each starting as the empty string so a bare instance has no nulls.
     */
    public static class Detail extends Model implements Parcelable {

        public Detail(){

        }

        public String attribute = "";
        public String group_id = "";
        public String name = "";
        public String content = "";
        public String answer = "";
        public String weight = "";
        public String index_deviate = "";
        public String frame_red = "";
        public String bandwidth_red = "";
        public String power_red = "";
        public String ip_red = "";

        /**
         * Reads the fields from attribute through ip_red in writeToParcel's order; a null that was
         * written replaces the empty default.
         */
        protected Detail(Parcel in) {
            attribute = in.readString();
            group_id = in.readString();
            name = in.readString();
            content = in.readString();
            answer = in.readString();
            weight = in.readString();
            index_deviate = in.readString();
            frame_red = in.readString();
            bandwidth_red = in.readString();
            power_red = in.readString();
            ip_red = in.readString();
        }

        /**
         * This write order is the layout the Parcel constructor depends on; adding a field means
         * inserting it at the same position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(attribute);
            dest.writeString(group_id);
            dest.writeString(name);
            dest.writeString(content);
            dest.writeString(answer);
            dest.writeString(weight);
            dest.writeString(index_deviate);
            dest.writeString(frame_red);
            dest.writeString(bandwidth_red);
            dest.writeString(power_red);
            dest.writeString(ip_red);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this CREATOR by name to rebuild Detail objects and arrays.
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


    }


}
