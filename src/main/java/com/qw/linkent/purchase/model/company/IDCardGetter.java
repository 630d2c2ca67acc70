/*
 * Sends ID card recognition parameters by POST and returns the recognised name and number as an
 * IDCard through an IModel callback, with the inherited getObjectModel doing the conversion.
 * IDCard is Parcelable and writes and reads name, then num, in that fixed order.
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

public class IDCardGetter extends ModelGetter<IDCardGetter.IDCard> {

    String action=FinalValue.HOST + "comApply/app/recognitionIDcard";

    public void get(BaseActivity activity, ParamList paramList, final IModel<IDCard> model){

        // DialogResponse wraps this request; on failure the server code and error text go straight
        // to model.fai.
        RequestManager.getInstance().request(action, paramList,new DialogResponse(activity) {
            @Override
            public void Suc(String msg,String json) {
                IDCard idCard = getObjectModel(msg,paramList,json);
                model.suc(idCard);
            }

            @Override
            public void Fai(int code,String error) {
                model.fai(code,error);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class IDCard extends Model implements Parcelable {

        public String name="";
        public String num="";

        public IDCard() {
        }

        /**
         * Must read name before num to mirror writeToParcel; any new field needs the same slot in
         * both methods, or the values shift.
         */
        protected IDCard(Parcel in) {
            this.name = in.readString();
            this.num = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.num);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses CREATOR to rebuild IDCard objects and arrays from a Parcel; newArray
         * returns an array of null slots of the requested size.
         */
        public static final Parcelable.Creator<IDCard> CREATOR = new Parcelable.Creator<IDCard>() {
            @Override
            public IDCard createFromParcel(Parcel source) {
                return new IDCard(source);
            }

            @Override
            public IDCard[] newArray(int size) {
                return new IDCard[size];
            }
        };
    }
}
