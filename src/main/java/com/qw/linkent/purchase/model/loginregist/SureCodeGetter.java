/*
 * Posts the caller's parameters to "relcode" through a NoDialogResponse instead of the
 * DialogResponse the other getters use. A success is reported as suc(null), and the reply body is
 * dropped. A failure passes its code and message to the IModel unchanged.
 */
package com.qw.linkent.purchase.model.loginregist;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.NoDialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class SureCodeGetter extends ModelGetter<SureCodeGetter.Success> {
    String action = FinalValue.HOST + "comApply/app/relcode";

    public void get(BaseActivity activity, ParamList list, final IModel<Success> companyModel) {
        RequestManager.getInstance().request(action, list, new NoDialogResponse(activity) {
            @Override
            public void Suc(String msg, String obj) {

                // Success has no fields, so callers only learn that the request succeeded.
                companyModel.suc(null);
            }

            @Override
            public void Fai(int code, String msg) {

                companyModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class Success extends Model {

    }
}
