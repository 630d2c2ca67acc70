/*
 * Posts the given parameters to the user pay-password setup endpoint and tells the caller only
 * whether it worked. Success delivers null; failure forwards the code and message.
 */
package com.qw.linkent.purchase.model.trade;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class SetTradePasswordGetter extends ModelGetter<SetTradePasswordGetter.Set> {
    String action = FinalValue.HOST + "user/app/setupUserPayPwd";

    public void get(BaseActivity activity, ParamList paramList, final IModel<Set> setIModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {

            @Override
            public void Suc(String data, String msg) {
                // The reply data is not parsed, so no model is built even if the server returns
                // one.
                setIModel.suc(null);
            }

            @Override
            public void Fai(int code, String msg) {
                setIModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * An empty type that only fills ModelGetter's generic parameter.
     */
    public static class Set extends Model {
    }
}
