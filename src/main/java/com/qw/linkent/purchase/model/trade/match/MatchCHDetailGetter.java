/*
 * Requests a list from the findMarriedDealIndexDetails path by POST and delivers it to an
 * IArrayModel as a List of Detail, built by the inherited getArrayModel. Unlike the single-object
 * getters, it responds through NoDialogResponse, and its get takes an IArrayModel rather than an
 * IModel. Each Detail is a flat set of ten strings that is written to and read from a Parcel in
 * one fixed order.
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

public class MatchCHDetailGetter extends ModelGetter<MatchCHDetailGetter.Detail> {

    String action = FinalValue.HOST + "marriedDealIndex/app/findMarriedDealIndexDetails";

    /**
     * The result reaches detailIArrayModel later, from the response callbacks, not from this call.
     */
    public void get(BaseActivity context, ParamList paramList, final IArrayModel<Detail> detailIArrayModel) {
        RequestManager.getInstance().request(action, paramList, new NoDialogResponse(context) {
            @Override
            public void Suc(String data, String msg) {
                // getArrayModel builds the list from the raw data, the request parameters and the
                // message. Whatever list it returns, an empty one included, goes to suc unchanged.
                List<Detail> resultList = getArrayModel(data,paramList,msg);
                detailIArrayModel.suc(resultList);
            }

            @Override
            public void Fai(int code,String msg) {
                detailIArrayModel.fai(code,msg);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * Ten string fields, each an empty string in a new Detail. Only the Parcel constructor can set
     * them to null.
     */
    public static class Detail extends Model implements Parcelable{

        public String attribute = "";

        public String deal_id = "";

        public String id = "";

        public String group_id = "";

        public String group_deviate = "";

        public String name = "";

        public String state = "";

        public String index_id = "";

        public String answer = "";

        public String index_deviate = "";

        public Detail() {
        }

        /**
         * The read order, from attribute through index_deviate, must match writeToParcel one for
         * one, because a Parcel holds values by position, not by name.
         */
        protected Detail(Parcel in) {
            attribute = in.readString();
            deal_id = in.readString();
            id = in.readString();
            group_id = in.readString();
            group_deviate = in.readString();
            name = in.readString();
            state = in.readString();
            index_id = in.readString();
            answer = in.readString();
            index_deviate = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(attribute);
            dest.writeString(deal_id);
            dest.writeString(id);
            dest.writeString(group_id);
            dest.writeString(group_deviate);
            dest.writeString(name);
            dest.writeString(state);
            dest.writeString(index_id);
            dest.writeString(answer);
            dest.writeString(index_deviate);
        }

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
