/*
 * Posts the given parameters to the reject-deliver endpoint and reports the outcome to an IModel
 * typed with AgreePayGetter.Pay, reusing that model instead of declaring one. Success passes on
 * the result of getObjectModel; failure forwards the code and message.
 */
package com.qw.linkent.purchase.model.trade;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class RefusePayGetter extends ModelGetter<AgreePayGetter.Pay> {

    String action = FinalValue.HOST + "orderDirect/app/rejectDeliver";

    /**
     * paramList is declared final and captured by the anonymous response for the getObjectModel
     * call.
     */
    public void get(BaseActivity activity, final ParamList paramList, final IModel<AgreePayGetter.Pay> payIModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {

            @Override
            public void Suc(String data, String msg) {
                payIModel.suc(getObjectModel(data, paramList, msg));
            }

            @Override
            public void Fai(int code, String msg) {
                payIModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }
}
