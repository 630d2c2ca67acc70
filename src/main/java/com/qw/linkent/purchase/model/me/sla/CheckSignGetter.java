/*
 * Fetches the SLA indexes, together with their group information, from the findGroudAndSlaIndex
 * endpoint and delivers them as a list of Sign objects. get posts the parameters, parses a
 * successful body with getArrayModel, and forwards failures with their return code and message.
 * Each Sign holds eleven string fields, as in the sample record documented in the class. Sign is
 * Parcelable, and its Parcel constructor and writeToParcel must list those eleven fields in the
 * same order.
 */
package com.qw.linkent.purchase.model.me.sla;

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

import java.util.List;

public class CheckSignGetter extends ModelGetter<CheckSignGetter.Sign> {

    String action = FinalValue.HOST + "slaIndex/app/findGroudAndSlaIndex";

    public void get(final BaseActivity activity, final ParamList paramList, final IArrayModel<Sign> signIArrayModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String encoding) {
                // The parser receives the body, the request parameters and the response encoding.
                // The resulting list goes straight to the caller.
                List<Sign> signs = getArrayModel(msg, paramList, encoding);
                signIArrayModel.suc(signs);
            }

            @Override
            public void Fai(int returnCode, String msg) {
                signIArrayModel.fai(returnCode,msg);
            }
        }, RequestManager.TYPE.POST);
    }


    /**
     * All values, including numeric-looking ones such as status, contrastMode and standard, are
     * kept as strings, so any comparison needs explicit parsing by the caller.
     */
    public static class Sign extends Model implements Parcelable {


        /**
         * status : 1
         * groupId : 1
         * groupId2 : 2
         * slaId : 1
         * id : 1
         * contrastMode : 1
         * name : 响应时间
         * groupName : 示例数据
         * unit : 天
         * ask : 天
         * standard : 2
         */

        public String status = "";
        public String groupId = "";
        public String groupId2 = "";
        public String slaId = "";
        public String id = "";
        public String contrastMode = "";
        public String name = "";
        public String groupName = "";
        public String unit = "";
        public String ask = "";
        public String standard = "";

        /**
         * The fields are read in order from status to standard. This order must match
         * writeToParcel exactly, or values land in neighbouring fields, for example groupId2 in
         * slaId.
         */
        protected Sign(Parcel in) {
            status = in.readString();
            groupId = in.readString();
            groupId2 = in.readString();
            slaId = in.readString();
            id = in.readString();
            contrastMode = in.readString();
            name = in.readString();
            groupName = in.readString();
            unit = in.readString();
            ask = in.readString();
            standard = in.readString();
        }

        public Sign() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here defines the parcel layout that the protected constructor reads
            // back.
            dest.writeString(status);
            dest.writeString(groupId);
            dest.writeString(groupId2);
            dest.writeString(slaId);
            dest.writeString(id);
            dest.writeString(contrastMode);
            dest.writeString(name);
            dest.writeString(groupName);
            dest.writeString(unit);
            dest.writeString(ask);
            dest.writeString(standard);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable requires this static factory. newArray returns an array of nulls, not of
         * empty Sign objects.
         */
        public static final Creator<Sign> CREATOR = new Creator<Sign>() {
            @Override
            public Sign createFromParcel(Parcel in) {
                return new Sign(in);
            }

            @Override
            public Sign[] newArray(int size) {
                return new Sign[size];
            }
        };
    }
}
