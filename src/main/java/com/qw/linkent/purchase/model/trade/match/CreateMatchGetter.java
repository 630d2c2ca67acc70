/*
 * Posts to the addMatchmaking path and returns the result through the caller's IModel as a Match,
 * a model with a single string field. Failures pass their code and message straight through. Match
 * is Parcelable and writes and reads just that one string.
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

public class CreateMatchGetter extends ModelGetter<CreateMatchGetter.Match> {
    String action = FinalValue.HOST + "demandConfig/app/addMatchmaking";

    public void get(BaseActivity context, ParamList paramList, final IModel<Match> matchIModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(context) {
            @Override
            public void Suc(String data, String msg) {
                // getObjectModel receives the raw response data, the request parameters and the
                // message, and builds the Match handed to suc.
                matchIModel.suc(getObjectModel(data,paramList,msg));
            }

            @Override
            public void Fai(int code, String msg) {
                matchIModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class Match extends Model implements Parcelable{

        /**
         * This is the only field, so the Parcel holds exactly one string per Match. Adding a field
         * needs a matching read and write.
         */
        public String data = "";

        public Match() {
        }

        protected Match(Parcel in) {
            data = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(data);
        }

        public static final Creator<Match> CREATOR = new Creator<Match>() {
            @Override
            public Match createFromParcel(Parcel in) {
                return new Match(in);
            }

            @Override
            public Match[] newArray(int size) {
                return new Match[size];
            }
        };
    }
}
