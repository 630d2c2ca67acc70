/*
 * Posts the caller's parameters to the update-version endpoint and passes the reply to an IModel
 * callback, with the inherited getObjectModel turning a successful body into an Update. Update is
 * a Parcelable holder of two strings, so it can travel between Android components; its parcel
 * constructor and writeToParcel must keep url and then info in the same order.
 */
package com.qw.linkent.purchase.model;

import com.qw.linkent.purchase.value.FinalValue;
import android.os.Parcel;
import android.os.Parcelable;

import com.qw.linkent.purchase.base.NoDialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class UpdateGetter extends ModelGetter<UpdateGetter.Update> {

    /**
     * The full endpoint is the shared host prefix plus this path, built once per getter instance.
     */
    String action=FinalValue.HOST + "config/app/updatePurchaseVersion";

    /**
     * Asynchronous: results reach the caller through model.suc or model.fai from the response
     * callbacks below, never as a return value.
     */
    public void get(BaseActivity activity, ParamList paramList,final IModel<Update> model){

        RequestManager.getInstance().request(action, paramList,new NoDialogResponse(activity) {
            @Override
            public void Suc(String msg,String json) {
                model.suc(getObjectModel(msg,paramList,json));
            }

            @Override
            public void Fai(int code,String error) {
                model.fai(code,error);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class Update extends Model implements Parcelable {
        public String url="";
        public String info="";
        
        public Update() {
        }

        /**
         * Reads fields in the order writeToParcel writes them, so a new field must go at the same
         * position in both methods.
         */
        protected Update(Parcel in) {
            this.url = in.readString();
            this.info = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeString(this.info);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Update> CREATOR = new Parcelable.Creator<Update>() {
            @Override
            public Update createFromParcel(Parcel source) {
                return new Update(source);
            }

            @Override
            public Update[] newArray(int size) {
                return new Update[size];
            }
        };
    }
}
