/*
 * Sends a deposit request with the given parameters and reports only whether it succeeded. The
 * reply data is ignored and the callback receives null; a failure forwards its code and message.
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

public class SaveMoneyGetter extends ModelGetter<SaveMoneyGetter.Save> {
    String action = FinalValue.HOST + "transferRecord/app/deposit";

    public void get(BaseActivity activity, ParamList paramList, final IModel<Save> saveIModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {

            @Override
            public void Suc(String data, String msg) {
                // The response body is dropped, so callers must not dereference the value passed
                // to suc.
                saveIModel.suc(null);
            }

            @Override
            public void Fai(int code, String msg) {
                saveIModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * An empty type that only fills ModelGetter's generic parameter; no instance is created in
     * this code.
     */
    public static class Save extends Model {
    }
}
