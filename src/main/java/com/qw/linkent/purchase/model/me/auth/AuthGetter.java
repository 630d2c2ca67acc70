/*
 * Submits authentication data by POSTing the caller's parameters to the insert endpoint. On
 * success it parses the response into a list of name/value Auth pairs with the inherited
 * getArrayModel, and on failure it forwards the error code and message without parsing. This Auth
 * is a separate class from the one in AuthBankInfoGetter, though both share the same fields and
 * Parcel layout.
 */
package com.qw.linkent.purchase.model.me.auth;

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

public class AuthGetter extends ModelGetter<AuthGetter.Auth> {

    String action = FinalValue.HOST + "author/app/insertAuthor";

    public void get(BaseActivity activity, ParamList paramList, final IArrayModel<Auth> authIModel) {

        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
                    @Override
                    public void Suc(String message, String info) {

                        // Even though the request submits data, the success response is still
                        // parsed as a list, using the message, the sent paramList, and info.
                        List<Auth> arrayModel = AuthGetter.this.getArrayModel(message, paramList, info);

                        authIModel.suc(arrayModel);
                    }

                    @Override
                    public void Fai(int errorCode, String message) {
                        authIModel.fai(errorCode, message);
                    }
                },
                RequestManager.TYPE.POST);
    }

    public static class Auth extends Model implements Parcelable {

        public static final Creator<Auth> CREATOR = new Creator<Auth>() {
            @Override
            public Auth createFromParcel(Parcel in) {
                return new Auth(in);
            }

            @Override
            public Auth[] newArray(int size) {
                return new Auth[size];
            }
        };

        /**
         * The no-argument constructor leaves both fields null.
         */
        public String name;
        public String value;

        public Auth() {
        }

        /**
         * The field order here must match writeToParcel: name first, then value.
         */
        protected Auth(Parcel in) {
            name = in.readString();
            value = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(value);
        }
    }
}
