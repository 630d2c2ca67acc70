/*
 * Sends a POST with the caller's parameters to the goodGradient deleteGraident endpoint and
 * reports the outcome through an IModel callback. The response body is never parsed: success
 * carries no model, and failure passes the server code and message through unchanged.
 */
package com.qw.linkent.purchase.model.marketprice;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class DeleteStagePriceGetter extends ModelGetter<DeleteStagePriceGetter.Delete> {

    String action = FinalValue.HOST + "goodGradient/app/deleteGraident";

    public void get(final BaseActivity mActivity, ParamList paramList, final IModel<Delete> deleteIModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(mActivity) {

            @Override
            public void Suc(String result, String msg) {
                // Success passes null instead of a parsed Delete, so callers must not read the
                // argument; result and msg are dropped here.
                deleteIModel.suc(null);
            }

            @Override
            public void Fai(int code, String msg) {
                deleteIModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class Delete extends Model {

    }
}
