/*
 * Checks the caller's parameters against the "whetherornotregister" endpoint with a POST through
 * RequestManager, using a DialogResponse tied to the activity. A server success is reported to the
 * IModel as suc(null), and a failure passes its code and message through unchanged.
 * LoginPasswordCodeGetter and RegistCodeGetter call this first and branch on which callback fires.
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

public class HaveUserGetter extends ModelGetter<HaveUserGetter.Success> {
    String action = FinalValue.HOST + "user/app/whetherornotregister";

    public void get(BaseActivity activity, ParamList list, final IModel<Success> haveModel) {
        RequestManager.getInstance().request(action, list, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String obj) {

                // The reply body is ignored, so callers only learn that the request succeeded;
                // Success has no fields to fill.
                haveModel.suc(null);
            }

            @Override
            public void Fai(int code, String msg) {

                haveModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class Success extends Model {

    }
}
