/*
 * Fetches a list of matching configurations from the demandConfig/app/findDemandConfigByComId
 * endpoint with a POST request and hands the parsed list to the caller. get sends the caller's
 * ParamList through RequestManager. On success, the raw result is turned into Matching objects by
 * the inherited getArrayModel. On failure, the code and error pass through unchanged. Matching
 * implements Parcelable, so results can travel in Intents or Bundles.
 */
package com.qw.linkent.purchase.model.trade.match;

import com.qw.linkent.purchase.value.FinalValue;
import android.os.Parcel;
import android.os.Parcelable;

import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class MatchingGetter extends ModelGetter<MatchingGetter.Matching> {

    /**
     * The URL is built once per instance from the shared host prefix, and every get call reuses
     * it.
     */
    String action = FinalValue.HOST + "demandConfig/app/findDemandConfigByComId";

    /**
     * Returns at once; the result reaches matchingIArrayModel later through suc or fai from the
     * response callback.
     */
    public void get(BaseActivity context, ParamList list, final IArrayModel<Matching> matchingIArrayModel) {
        RequestManager.getInstance().request(action, list, new DialogResponse(context) {
            @Override
            public void Suc(String result, String message) {
                // getArrayModel receives the same ParamList that was sent with the request,
                // together with the raw result and the server message.
                matchingIArrayModel.suc(MatchingGetter.this.getArrayModel(result, list, message));
            }

            @Override
            public void Fai(int code, String error) {
                matchingIArrayModel.fai(code, error);
            }

        }, RequestManager.TYPE.POST);
    }

    /**
     * 匹配实体
     */
    public static class Matching extends Model implements Parcelable {
        public String operator;
        public String creation_time;
        public String id;
        public String city;
        public String schedule;
        public String province;
        public String port_type;

        /**
         * Every field starts as an empty string, so an object built this way holds no null
         * strings.
         */
        public Matching() {
            this.operator = "";
            this.creation_time = "";
            this.id = "";
            this.city = "";
            this.schedule = "";
            this.province = "";
            this.port_type = "";
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. If a field is added or
         * reordered in one method but not the other, values shift into the wrong fields.
         */
        protected Matching(Parcel in) {
            operator = in.readString();
            creation_time = in.readString();
            id = in.readString();
            city = in.readString();
            schedule = in.readString();
            province = in.readString();
            port_type = in.readString();
        }

        public static final Creator<Matching> CREATOR = new Creator<Matching>() {
            @Override
            public Matching createFromParcel(Parcel in) {
                return new Matching(in);
            }

            @Override
            public Matching[] newArray(int size) {
                return new Matching[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(operator);
            dest.writeString(creation_time);
            dest.writeString(id);
            dest.writeString(city);
            dest.writeString(schedule);
            dest.writeString(province);
            dest.writeString(port_type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

    }
}
