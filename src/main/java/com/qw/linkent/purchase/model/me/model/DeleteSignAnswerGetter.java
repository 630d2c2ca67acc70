/*
 * Sends a POST request to the answer-deletion endpoint with the caller's parameters and reports
 * only whether it succeeded. On success the callback receives null instead of a parsed model,
 * because the response body is ignored. On failure the return code and message are passed on
 * unchanged.
 */
package com.qw.linkent.purchase.model.me.model;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class DeleteSignAnswerGetter extends ModelGetter<DeleteSignAnswerGetter.Success> {

    String action = FinalValue.HOST + "matchAnswer/app/deleteAnswer";

    public void get(final BaseActivity activity, final ParamList paramList, final IModel<Success> miModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String encoding) {
                // The body in msg is discarded, so callers must not dereference the model they
                // receive here.
                miModel.suc(null);
            }

            @Override
            public void Fai(int returnCode, String msg) {
                miModel.fai(returnCode, msg);
            }
        }, RequestManager.TYPE.POST);
    }


    /**
     * Has no fields and is never instantiated here; it exists only to fill the generic type of
     * ModelGetter and IModel.
     */
    public static class Success extends Model {

    }
}
