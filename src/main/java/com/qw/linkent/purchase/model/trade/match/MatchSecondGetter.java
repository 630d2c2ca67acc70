/*
 * Posts a request to a server endpoint and returns one SecondMatchState through an object
 * callback. On success, the inherited getObjectModel builds that object from the response; on
 * failure, the type and message reach the caller unchanged. SecondMatchState pairs a demand code
 * with a nested MatchingStateGetter.MatchingState and parcels both in a fixed order.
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

public class MatchSecondGetter extends ModelGetter<MatchSecondGetter.SecondMatchState> {

    String action = FinalValue.HOST + "demandDetailedlist/app/twoMatch";

    /**
     * Returns nothing; stateIModel receives either the parsed state or the error once the
     * DialogResponse bound to the activity is called back.
     */
    public void get(BaseActivity activity, ParamList paramList, IModel<SecondMatchState> stateIModel){
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {

            @Override
            public void Suc(String msg, String more) {
                // getObjectModel is given msg with paramList and more and produces the single
                // SecondMatchState that is passed on.
                stateIModel.suc(getObjectModel(msg, paramList, more));
            }

            @Override
            public void Fai(int type, String error_msg) {
                stateIModel.fai(type, error_msg);
            }

        }, RequestManager.TYPE.POST);
    }

    /**
     * A demand code string plus a nested state object; the nested object must itself be Parcelable
     * for writeParcelable below to accept it.
     */
    public static class SecondMatchState extends Model implements Parcelable {

        public SecondMatchState(){

        }

        public String demandCode = "";
        /**
         * Starts as a fresh MatchingState, so demandState is not null on a newly built instance.
         */
        public MatchingStateGetter.MatchingState demandState = new MatchingStateGetter.MatchingState();

        /**
         * Reads the code first and the nested state second, the same order writeToParcel writes
         * them.
         */
        protected SecondMatchState(Parcel in) {
            demandCode = in.readString();
            // The class loader lets the Parcel find MatchingState's CREATOR; a null written on the
            // other side comes back null here.
            demandState = in.readParcelable(MatchingStateGetter.MatchingState.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(demandCode);
            dest.writeParcelable(demandState, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SecondMatchState> CREATOR = new Creator<SecondMatchState>() {
            @Override
            public SecondMatchState createFromParcel(Parcel in) {
                return new SecondMatchState(in);
            }

            @Override
            public SecondMatchState[] newArray(int size) {
                return new SecondMatchState[size];
            }
        };
    }
}
