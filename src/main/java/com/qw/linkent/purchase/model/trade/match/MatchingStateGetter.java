/*
 * Loads a single matching-state record from demandState/app/findDemandStateById by POST and
 * delivers it as one MatchingState object. get forwards the caller's ParamList to RequestManager.
 * On success, the inherited getObjectModel parses the result into one object rather than a list.
 * On failure, the code and message go straight to the caller's fai. MatchingState keeps all twelve
 * of its values as strings and implements Parcelable so it can travel between Android components.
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

public class MatchingStateGetter extends ModelGetter<MatchingStateGetter.MatchingState> {

    /**
     * This endpoint yields a single record, unlike the list endpoints used by TopListGetter and
     * SecondGroupListGetter.
     */
    String action = FinalValue.HOST + "demandState/app/findDemandStateById";

    /**
     * Non-blocking: the outcome arrives later through matchIModel's suc or fai. The anonymous
     * callback captures list, so list must stay effectively final in this method.
     */
    public void get(BaseActivity context, ParamList list, final IModel<MatchingState> matchIModel) {
        RequestManager.getInstance().request(action, list, new DialogResponse(context) {
            @Override
            public void Suc(String result, String message) {
                // getObjectModel is used instead of getArrayModel because one record, not a list,
                // is expected here.
                matchIModel.suc(MatchingStateGetter.this.getObjectModel(result, list, message));
            }

            @Override
            public void Fai(int code, String error) {
                matchIModel.fai(code, error);
            }

        }, RequestManager.TYPE.POST);
    }

    /**
     * 匹配实例
     */

    public static class MatchingState extends Model implements Parcelable {
        public String id;
        public String cancel;
        public String creationTime;
        public String demand_code;
        public String timeout;
        public String configId;
        public String matchingNumber;
        public String pushSupplier;
        public String schedule;
        public String valiSupplier;
        public String partaSupplier;
        public String deal_id;

        /**
         * All twelve fields default to empty strings, even cancel and timeout, which are kept as
         * text rather than booleans.
         */
        public MatchingState() {
            this.id = "";
            this.cancel = "";
            this.creationTime = "";
            this.demand_code = "";
            this.timeout = "";
            this.configId = "";
            this.matchingNumber = "";
            this.pushSupplier = "";
            this.schedule = "";
            this.valiSupplier = "";
            this.partaSupplier = "";
            this.deal_id = "";
        }

        /**
         * Must mirror writeToParcel exactly: twelve readString calls, from id first to deal_id
         * last.
         */
        protected MatchingState(Parcel in) {
            id = in.readString();
            cancel = in.readString();
            creationTime = in.readString();
            demand_code = in.readString();
            timeout = in.readString();
            configId = in.readString();
            matchingNumber = in.readString();
            pushSupplier = in.readString();
            schedule = in.readString();
            valiSupplier = in.readString();
            partaSupplier = in.readString();
            deal_id = in.readString();
        }

        public static final Creator<MatchingState> CREATOR = new Creator<MatchingState>() {
            @Override
            public MatchingState createFromParcel(Parcel in) {
                return new MatchingState(in);
            }

            @Override
            public MatchingState[] newArray(int size) {
                return new MatchingState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the Parcel layout; keep it aligned with the Parcel constructor
            // whenever a field is added.
            dest.writeString(id);
            dest.writeString(cancel);
            dest.writeString(creationTime);
            dest.writeString(demand_code);
            dest.writeString(timeout);
            dest.writeString(configId);
            dest.writeString(matchingNumber);
            dest.writeString(pushSupplier);
            dest.writeString(schedule);
            dest.writeString(valiSupplier);
            dest.writeString(partaSupplier);
            dest.writeString(deal_id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

    }
}
