/*
 * Posts a cancel request to the cancelMatching path and reports only whether it worked. Success
 * delivers null, and failure passes the code and message to the caller's IModel.
 */
package com.qw.linkent.purchase.model.trade.match;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class CancelMatchGetter extends ModelGetter<CancelMatchGetter.Success> {

    String action = FinalValue.HOST + "demandState/app/cancelMatching";

    public void get(BaseActivity context, ParamList paramList, final IModel<Success> iModel){
        RequestManager.getInstance().request(action,paramList,new DialogResponse(context) {
            @Override
            public void Suc(String data,String msg) {
                // The response data and message are dropped, so callers get null on success and
                // must not dereference it.
                iModel.suc(null);
            }

            @Override
            public void Fai(int code,String msg) {
                iModel.fai(code,msg);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * Empty model that serves only as the type argument for ModelGetter and IModel.
     */
    public static class Success extends Model{

    }
}
