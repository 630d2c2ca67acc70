/*
 * Fetches a company's account record by posting the given parameters to the application-query
 * endpoint. The inherited getObjectModel turns the reply into a single Account, which goes to an
 * IModel callback; a failure forwards its code and message. Account holds a balance string and a
 * nested ComApply with freeze and total amounts and applicant contact. Account embeds ComApply
 * through writeParcelable, so the whole tree travels as one parcelled object.
 */
package com.qw.linkent.purchase.model.trade;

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

public class MyAccountGetter extends ModelGetter<MyAccountGetter.Account> {
    String action = FinalValue.HOST + "comApply/app/queryComApplyByComId";

    public void get(BaseActivity activity, ParamList paramList, final IModel<Account> accountIModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {

            @Override
            public void Suc(String data, String msg) {
                accountIModel.suc(getObjectModel(data, paramList, msg));
            }

            @Override
            public void Fai(int code, String msg) {
                accountIModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class Account extends Model implements Parcelable {
        /**
         * Amounts are strings that default to "0.00", so an unfilled Account reads as zero rather
         * than empty.
         */
        public String usable = "0.00";
        /**
         * Starts as an empty ComApply, so fields of a default-built Account can be read without a
         * null check.
         */
        public ComApply comApply = new ComApply();

        protected Account(Parcel in) {
            usable = in.readString();
            // ComApply's class loader lets readParcelable find the nested CREATOR. If null was
            // written, null comes back and replaces the default instance.
            comApply = in.readParcelable(ComApply.class.getClassLoader());
        }

        public Account() {
        }

        public static final Creator<Account> CREATOR = new Creator<Account>() {
            @Override
            public Account createFromParcel(Parcel in) {
                return new Account(in);
            }

            @Override
            public Account[] newArray(int size) {
                return new Account[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(usable);
            // Written after usable, which matches the read order in the Parcel constructor.
            dest.writeParcelable(comApply, flags);
        }


        public static class ComApply implements Parcelable {
            public String freeze = "0.00";
            public String total = "0.00";
            public String applyUserid = "";
            public String mobile = "";

            /**
             * Reads the four strings in the order writeToParcel emits them: freeze, total,
             * applyUserid, mobile.
             */
            protected ComApply(Parcel in) {
                freeze = in.readString();
                total = in.readString();
                applyUserid = in.readString();
                mobile = in.readString();
            }

            public ComApply() {
            }

            public static final Creator<ComApply> CREATOR = new Creator<ComApply>() {
                @Override
                public ComApply createFromParcel(Parcel in) {
                    return new ComApply(in);
                }

                @Override
                public ComApply[] newArray(int size) {
                    return new ComApply[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(freeze);
                dest.writeString(total);
                dest.writeString(applyUserid);
                dest.writeString(mobile);
            }
        }
    }


}
