/*
 * Fetches a list of company records for the caller's parameters by POST and delivers them as a
 * List to an IArrayModel, with the inherited getArrayModel turning the reply into Company objects.
 * The class is typed on the single Company, yet its get takes an array callback rather than
 * IModel. Company is a Parcelable bundle of eleven strings, so a chosen record can be passed
 * between Android components.
 */
package com.qw.linkent.purchase.model.company;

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

public class CompanyGetter extends ModelGetter<CompanyGetter.Company> {

    String action=FinalValue.HOST + "comApply/app/queryEnterprise";

    /**
     * Unlike the dialog-based company getters, this request goes through NoDialogResponse; results
     * come back only through model.suc with the list or model.fai with the code and error text.
     */
    public void get(BaseActivity activity, ParamList paramList, final IArrayModel<Company> model){

        RequestManager.getInstance().request(action, paramList,new NoDialogResponse(activity) {
            @Override
            public void Suc(String msg,String json) {
                // getArrayModel receives the message, the request parameters and the json, and
                // whatever it returns is forwarded to the caller unchanged.
                List<Company> companies = getArrayModel(msg,paramList,json);
                model.suc(companies);
            }

            @Override
            public void Fai(int code,String error) {
                model.fai(code,error);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class Company extends Model implements Parcelable {


        public String cardImage="";
        public String applyUserid="";
        public String mobile="";
        public String cardName="";
        public String name="";
        public String status="";
        public String cardId="";
        public String applyType="";
        public String applyTime="";
        public String busLice="";
        public String comId="";

        public Company() {
        }

        /**
         * Eleven reads in exactly the order writeToParcel writes them, cardImage first and comId
         * last; a Parcel carries no field names, so swapping two lines silently moves values
         * between fields.
         */
        protected Company(Parcel in) {
            this.cardImage = in.readString();
            this.applyUserid = in.readString();
            this.mobile = in.readString();
            this.cardName = in.readString();
            this.name = in.readString();
            this.status = in.readString();
            this.cardId = in.readString();
            this.applyType = in.readString();
            this.applyTime = in.readString();
            this.busLice = in.readString();
            this.comId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cardImage);
            dest.writeString(this.applyUserid);
            dest.writeString(this.mobile);
            dest.writeString(this.cardName);
            dest.writeString(this.name);
            dest.writeString(this.status);
            dest.writeString(this.cardId);
            dest.writeString(this.applyType);
            dest.writeString(this.applyTime);
            dest.writeString(this.busLice);
            dest.writeString(this.comId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Company> CREATOR = new Parcelable.Creator<Company>() {
            @Override
            public Company createFromParcel(Parcel source) {
                return new Company(source);
            }

            @Override
            public Company[] newArray(int size) {
                return new Company[size];
            }
        };
    }
}
