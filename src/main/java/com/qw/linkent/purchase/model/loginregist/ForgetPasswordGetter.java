/*
 * Posts the caller's params to the forgetPassword endpoint through RequestManager, with a
 * DialogResponse bound to the activity. Success ignores the response body and calls suc(null).
 * Failure passes the code and message on.
 */
package com.qw.linkent.purchase.model.loginregist;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

/**
 * Sets a new login password for a phone, checked by the SMS code of that phone's session.
 */
public class ForgetPasswordGetter extends ModelGetter<ForgetPasswordGetter.Success> {
    String action = FinalValue.HOST + "user/app/forgetPassword";

    public void get(BaseActivity activity, ParamList list, final IModel<Success> forgetModel) {
        RequestManager.getInstance().request(action, list, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String obj) {

                // No Success model is built, so callers get null and can rely only on the callback
                // itself.
                forgetModel.suc(null);
            }

            @Override
            public void Fai(int code, String msg) {

                forgetModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class Success extends Model {

    }
}
