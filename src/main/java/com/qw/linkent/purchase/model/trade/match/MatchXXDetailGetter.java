/*
 * Requests a list of detail rows and passes them to an array callback. get posts the ParamList to
 * a fixed endpoint. On success, the inherited getArrayModel builds a List of Detail for
 * IArrayModel.suc; on failure, the type and message go to fai unchanged. Detail is an eight-string
 * record that parcels its fields in declaration order.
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

public class MatchXXDetailGetter extends ModelGetter<MatchXXDetailGetter.Detail> {

    /**
     * Same path string as MatchSLADetailGetter, but the response is mapped onto this file's
     * eight-field Detail.
     */
    String action = FinalValue.HOST + "marriedDealIndex/app/findMarriedDealIndexInfoIndexList";

    /**
     * Nothing is returned; detailIArrayModel is called once, with the list or with the error, when
     * the NoDialogResponse bound to the activity completes.
     */
    public void get(BaseActivity activity, ParamList paramList, IArrayModel<Detail> detailIArrayModel) {
        RequestManager.getInstance().request(action, paramList, new NoDialogResponse(activity) {

            @Override
            public void Suc(String msg, String more) {
                // The whole response becomes one list in a single getArrayModel call, with
                // paramList and more passed along.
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
     * Eight string fields, all starting as the empty string.
     */
    public static class Detail extends Model implements Parcelable {

        public Detail() {

        }

        public String attribute = "";
        public String deal_id = "";
        public String id = "";
        public String group_id = "";
        public String name = "";

        public String state = "";
        public String index_id = "";
        public String answer = "";




        /**
         * Reads attribute through answer in exactly the order writeToParcel writes them; the blank
         * gap between name and state in the declarations does not change that order.
         */
        protected Detail(Parcel in) {
            attribute = in.readString();
            deal_id = in.readString();
            id = in.readString();
            group_id = in.readString();
            name = in.readString();
            state = in.readString();
            index_id = in.readString();
            answer = in.readString();
        }

        /**
         * The wire layout the Parcel constructor expects; any new field must be placed at the same
         * position on both sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(attribute);
            dest.writeString(deal_id);
            dest.writeString(id);
            dest.writeString(group_id);
            dest.writeString(name);
            dest.writeString(state);
            dest.writeString(index_id);
            dest.writeString(answer);
        }

        @Override
        public int describeContents() {
            return 0;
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
