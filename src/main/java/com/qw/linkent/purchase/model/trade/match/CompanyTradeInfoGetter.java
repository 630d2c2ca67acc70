/*
 * Fetches one record from the findComInfoAndAuthor path by POST and delivers it as a Detail to the
 * caller's IModel, or forwards the failure code and message. Detail holds twelve string fields. It
 * implements Parcelable, so the result can be written to a Parcel and read back in the same field
 * order.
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

public class CompanyTradeInfoGetter extends ModelGetter<CompanyTradeInfoGetter.Detail> {

    /**
     * Built per instance from FinalValue.HOST plus the path. Changing the path affects only this
     * getter.
     */
    String action = FinalValue.HOST + "comInfo/app/findComInfoAndAuthor";

    /**
     * Non-blocking: the outcome is delivered later by the DialogResponse callbacks below, never
     * through a return value.
     */
    public void get(BaseActivity context, ParamList paramList, final IModel<Detail> detailIModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(context) {
            @Override
            public void Suc(String data, String msg) {
                detailIModel.suc(getObjectModel(data, paramList, msg));
            }

            @Override
            public void Fai(int code, String msg) {
                detailIModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * The no-arg constructor keeps every field at an empty string. A Detail rebuilt from a Parcel
     * takes whatever was written, including null.
     */
    public static class Detail extends Model implements Parcelable {

        public String taxpayer_type = "";

        public String have_isp = "";

        public String web_site = "";

        public String id = "";

        public String com_id = "";

        public String city1 = "";

        public String phone = "";

        public String about = "";

        public String office_address = "";

        public String city2 = "";

        public String have_idc = "";

        public String have_cdn = "";

        public Detail() {
        }

        /**
         * Twelve reads in a fixed order. For example, swapping city1 and city2 in writeToParcel
         * alone would make every restored Detail report the two cities reversed.
         */
        protected Detail(Parcel in) {
            taxpayer_type = in.readString();
            have_isp = in.readString();
            web_site = in.readString();
            id = in.readString();
            com_id = in.readString();
            city1 = in.readString();
            phone = in.readString();
            about = in.readString();
            office_address = in.readString();
            city2 = in.readString();
            have_idc = in.readString();
            have_cdn = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(taxpayer_type);
            dest.writeString(have_isp);
            dest.writeString(web_site);
            dest.writeString(id);
            dest.writeString(com_id);
            dest.writeString(city1);
            dest.writeString(phone);
            dest.writeString(about);
            dest.writeString(office_address);
            dest.writeString(city2);
            dest.writeString(have_idc);
            dest.writeString(have_cdn);
        }

        /**
         * Android looks up this static CREATOR by name to unparcel a Detail. Renaming or removing
         * it breaks reading from a Parcel.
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
