/*
 * Reads the current authentication record by POSTing the caller's parameters to the lookup
 * endpoint and parsing the success response into one AuthState with the inherited getObjectModel.
 * The callback receives that object, or on failure the error code and message with nothing parsed.
 * AuthState holds every field as a string that defaults to empty, covering flags, times,
 * identifiers and file references.
 */
package com.qw.linkent.purchase.model.me.auth;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class AuthStateGetter extends ModelGetter<AuthStateGetter.AuthState> {

    String action = FinalValue.HOST + "author/app/findAuthor";

    public void get(BaseActivity activity, ParamList paramList, final IModel<AuthState> authIModel) {

        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
                    @Override
                    public void Suc(String message, String info) {

                        // A single object is parsed from the message, the sent paramList, and
                        // info.
                        AuthState arrayModel = AuthStateGetter.this.getObjectModel(message, paramList, info);
                        authIModel.suc(arrayModel);

                    }

                    @Override
                    public void Fai(int errorCode, String message) {
                        authIModel.fai(errorCode, message);
                    }
                },
                RequestManager.TYPE.POST);
    }

    /**
     * Unlike the other result models in this package that carry fields, AuthState does not
     * implement Parcelable.
     */
    public static class AuthState extends Model {

        /**
         * Every field, including yes/no flags such as the have-prefixed ones and status, is a
         * string that starts at "". A new instance therefore holds text rather than null in each,
         * and callers compare strings instead of booleans or numbers.
         */
        public String taxRate = "";
        public String userId = "";
        public String ispType = "";
        public String haveSecurity = "";
        public String cdnType = "";
        public String haveIso9000 = "";
        public String taxCode = "";
        public String idcType = "";
        public String ispFile = "";
        public String comName = "";
        public String status = "";
        public String havePenetration = "";
        public String id = "";
        public String bankName = "";
        public String haveCdn = "";
        public String taxFile = "";
        public String isMonitory = "";
        public String leve = "";
        public String annuaTime = "";
        public String supplyType = "";
        public String haveIdc = "";
        public String subTime = "";
        public String taxpayerType = "";
        public String comType = "";
        public String comId = "";
        public String bankAccount = "";
        public String haveIsp = "";
        public String idcFile = "";
        public String authType = "";
        public String haveIso10004 = "";
        public String haveGame = "";
        public String bankAddress = "";
        public String haveVpn = "";
        public String isRecord = "";
        public String haveIso2700 = "";
        public String adoptTime = "";
        public String isauthor = "";
    }
}
