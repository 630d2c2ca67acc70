/*
 * Loads the detail record of one company by POST and passes it to an IModel callback after the
 * inherited getObjectModel converts the reply. CompanyInfo holds nine string fields and implements
 * Parcelable, so the loaded record can be handed to another Android component. Its parcel
 * constructor and writeToParcel define a field order that both sides must share.
 */
package com.qw.linkent.purchase.model.company;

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

public class CompanyInfoGetter extends ModelGetter<CompanyInfoGetter.CompanyInfo> {

    String action=FinalValue.HOST + "comInfo/app/findComInfo";

    public void get(BaseActivity activity, ParamList paramList, final IModel<CompanyInfo> model){

        // DialogResponse wraps this request, and the callbacks below are the only way results
        // reach the caller, since get itself returns nothing.
        RequestManager.getInstance().request(action, paramList,new DialogResponse(activity) {
            @Override
            public void Suc(String msg,String json) {
                // getObjectModel receives the message, parameters and json together, and its
                // result goes straight to model.suc.
                CompanyInfo companyInfo = getObjectModel(msg,paramList,json);
                model.suc(companyInfo);
            }

            @Override
            public void Fai(int code,String error) {
                model.fai(code,error);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class CompanyInfo extends Model implements Parcelable {


        /**
         * Every field starts as an empty string, so a default-constructed object holds no nulls.
         * The parcel constructor overwrites these defaults with whatever was written, which may be
         * null if a field had been set to null.
         */
        public String id="";
        public String pid="";
        public String webSite="";
        public String city1="";
        public String phone="";
        public String about="";
        public String officeAddress="";
        public String city2="";
        public String comId="";

        public CompanyInfo() {
        }

        protected CompanyInfo(Parcel in) {
            this.id = in.readString();
            this.pid = in.readString();
            this.webSite = in.readString();
            this.city1 = in.readString();
            this.phone = in.readString();
            this.about = in.readString();
            this.officeAddress = in.readString();
            this.city2 = in.readString();
            this.comId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.pid);
            dest.writeString(this.webSite);
            dest.writeString(this.city1);
            dest.writeString(this.phone);
            dest.writeString(this.about);
            dest.writeString(this.officeAddress);
            dest.writeString(this.city2);
            dest.writeString(this.comId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<CompanyInfo> CREATOR = new Parcelable.Creator<CompanyInfo>() {
            @Override
            public CompanyInfo createFromParcel(Parcel source) {
                return new CompanyInfo(source);
            }

            @Override
            public CompanyInfo[] newArray(int size) {
                return new CompanyInfo[size];
            }
        };
    }
}
