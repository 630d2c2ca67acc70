/*
 * Loads the SLA list from the findMySla endpoint and returns it as SLA objects. get posts the
 * caller's parameters, parses a successful body with getArrayModel, and forwards failures with
 * their return code and message. Each SLA holds nine string fields and is Parcelable. Its Parcel
 * constructor must read those fields in the same order writeToParcel writes them.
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

public class MySLAGetter extends ModelGetter<MySLAGetter.SLA> {

    String action = FinalValue.HOST + "sla/app/findMySla";

    public void get(final BaseActivity activity, final ParamList paramList, final IArrayModel<SLA> goodsList) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String encoding) {
                // The list is parsed from the body using the original parameters and the encoding
                // supplied to Suc.
                List<SLA> slas = getArrayModel(msg, paramList, encoding);
                goodsList.suc(slas);
            }

            @Override
            public void Fai(int returnCode, String msg) {
                goodsList.fai(returnCode, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class SLA extends Model implements Parcelable {
        /**
         * Every field starts as an empty string, so a newly constructed SLA contains no nulls.
         */
        public String modifyId = "";
        public String status = "";
        public String userId = "";
        public String id = "";
        public String name = "";
        public String parentId = "";
        public String mainId = "";
        public String subId = "";
        public String comId = "";


        /**
         * Reads the nine fields, from modifyId first to comId last. Any change in this order must
         * be repeated in writeToParcel, or values shift between fields.
         */
        protected SLA(Parcel in) {
            modifyId = in.readString();
            status = in.readString();
            userId = in.readString();
            id = in.readString();
            name = in.readString();
            parentId = in.readString();
            mainId = in.readString();
            subId = in.readString();
            comId = in.readString();
        }

        public SLA() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order defines the parcel layout that the protected constructor reads
            // back.
            dest.writeString(modifyId);
            dest.writeString(status);
            dest.writeString(userId);
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(parentId);
            dest.writeString(mainId);
            dest.writeString(subId);
            dest.writeString(comId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This is the required Parcelable factory. newArray allocates an array of nulls of the
         * given size.
         */
        public static final Creator<SLA> CREATOR = new Creator<SLA>() {
            @Override
            public SLA createFromParcel(Parcel in) {
                return new SLA(in);
            }

            @Override
            public SLA[] newArray(int size) {
                return new SLA[size];
            }
        };
    }
}
