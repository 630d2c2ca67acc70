/*
 * Requests the SLA clause from the findSlaClause endpoint and delivers one GetStageSLA object
 * holding the SLA's name and id. get posts the parameters, parses a successful body with
 * getObjectModel, and forwards failures unchanged. GetStageSLA implements Parcelable, writing and
 * reading its two strings in a fixed order.
 */
package com.qw.linkent.purchase.model.me.sla;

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

public class GetStageSLAGetter extends ModelGetter<GetStageSLAGetter.GetStageSLA> {

    String action = FinalValue.HOST + "goodGradient/app/findSlaClause";

    public void get(final BaseActivity activity, final ParamList paramList, final IModel<GetStageSLA> iModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String encoding) {
                // The parser produces a single object rather than a list, even though the local
                // variable is named slas.
                GetStageSLA slas = getObjectModel(msg, paramList, encoding);
                iModel.suc(slas);
            }

            @Override
            public void Fai(int returnCode, String msg) {
                iModel.fai(returnCode, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class GetStageSLA extends Model implements Parcelable {

        /**
         * slaName : 阶段N
         * slaId : 2
         */

        public String slaName = "";
        public String slaId = "";

        /**
         * Reads slaName, then slaId, in the order writeToParcel writes them. Swapping either side
         * would exchange the name and the id.
         */
        protected GetStageSLA(Parcel in) {
            slaName = in.readString();
            slaId = in.readString();
        }

        /**
         * The no-argument constructor keeps both fields as empty strings.
         */
        public GetStageSLA() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(slaName);
            dest.writeString(slaId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable requires this static CREATOR to rebuild GetStageSLA objects and arrays.
         */
        public static final Creator<GetStageSLA> CREATOR = new Creator<GetStageSLA>() {
            @Override
            public GetStageSLA createFromParcel(Parcel in) {
                return new GetStageSLA(in);
            }

            @Override
            public GetStageSLA[] newArray(int size) {
                return new GetStageSLA[size];
            }
        };
    }
}
