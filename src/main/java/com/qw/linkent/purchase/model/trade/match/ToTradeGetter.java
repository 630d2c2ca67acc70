/*
 * Submits a trade to orderDirect/app/transactionSubmit by POST and returns the server's single
 * result parsed as SurePayGetter.Pay, a type reused from the trade package. The caller's ParamList
 * is sent as given. On success, getObjectModel parses one object; on failure, the code and error
 * go to matchIModel.
 */
package com.qw.linkent.purchase.model.trade.match;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.qw.linkent.purchase.model.trade.SurePayGetter;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class ToTradeGetter extends ModelGetter<SurePayGetter.Pay> {

    String action = FinalValue.HOST + "orderDirect/app/transactionSubmit";

    public void get(BaseActivity context, ParamList list, final IModel<SurePayGetter.Pay> matchIModel) {
        RequestManager.getInstance().request(action, list, new DialogResponse(context) {
            @Override
            public void Suc(String result, String message) {
                matchIModel.suc(ToTradeGetter.this.getObjectModel(result, list, message));
            }

            @Override
            public void Fai(int code, String error) {
                matchIModel.fai(code, error);
            }

        }, RequestManager.TYPE.POST);
    }

}
