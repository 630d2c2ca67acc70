/*
 * Requests a list of detail rows from the server and returns them through an array callback. get
 * posts the ParamList to a fixed endpoint. On success, the inherited getArrayModel turns the
 * response into a List of Detail, which goes to IArrayModel.suc; failures go to fai unchanged.
 * Detail is a seven-string record that writes and reads its fields through a Parcel in one fixed
 * order.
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

public class MatchSLADetailGetter extends ModelGetter<MatchSLADetailGetter.Detail> {

    /**
     * Same path string as in MatchXXDetailGetter; here the response is mapped onto this file's
     * seven-field Detail instead.
     */
    String action = FinalValue.HOST + "marriedDealIndex/app/findMarriedDealIndexInfoIndexList";

    /**
     * Asynchronous: nothing is returned, and the result or the error reaches detailIArrayModel
     * only when a response callback runs.
     */
    public void get(BaseActivity activity, ParamList paramList, IArrayModel<Detail> detailIArrayModel) {
        RequestManager.getInstance().request(action, paramList, new NoDialogResponse(activity) {

            @Override
            public void Suc(String msg, String more) {
                // getArrayModel receives msg with paramList and more and yields the whole list,
                // which is passed on as a single suc call.
                List<Detail> list = getArrayModel(msg, paramList, more);
                detailIArrayModel.suc(list);
            }

            @Override
            public void Fai(int type, String error_msg) {
                detailIArrayModel.fai(type, error_msg);
            }

        }, RequestManager.TYPE.POST);
    }


    /**
     * Each field defaults to the empty string, so an instance built without a parcel never holds
     * null.
     */
    public static class Detail extends Model implements Parcelable {

        public Detail() {

        }

        public String deal_id = "";
        public String index_answer = "";
        public String id = "";
        public String total = "";
        public String totalCount = "";
        public String name = "";
        public String index_id = "";


        /**
         * Reads the seven strings from deal_id through index_id in the order writeToParcel writes
         * them; a value written as null reads back as null and replaces the empty default.
         */
        protected Detail(Parcel in) {
            deal_id = in.readString();
            index_answer = in.readString();
            id = in.readString();
            total = in.readString();
            totalCount = in.readString();
            name = in.readString();
            index_id = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(deal_id);
            dest.writeString(index_answer);
            dest.writeString(id);
            dest.writeString(total);
            dest.writeString(totalCount);
            dest.writeString(name);
            dest.writeString(index_id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required by the Parcelable contract so Android can rebuild Detail objects and arrays by
         * reflection on this field name.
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
