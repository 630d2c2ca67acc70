/*
 * Posts the caller's params to the urgeOrder endpoint through a DialogResponse bound to the
 * activity. Unlike the other getters, success parses the response into an AgreePayGetter.Pay model
 * and passes it to suc. Failure passes the code and message through unchanged.
 */
package com.qw.linkent.purchase.model.trade;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class UrgeOrderGetter extends ModelGetter<AgreePayGetter.Pay>{

    String action = FinalValue.HOST + "orderDirect/app/urgeOrder";

    /**
     * paramList is final because the success callback passes it to getObjectModel.
     */
    public void get(BaseActivity context , final ParamList paramList , final IModel<AgreePayGetter.Pay> urge){

        RequestManager.getInstance().request(action , paramList, new DialogResponse(context){
            @Override
            public void Suc(String response, String message) {
                // The inherited getObjectModel turns the response, params and message into the Pay
                // model.
                AgreePayGetter.Pay model = getObjectModel(response, paramList, message);
                urge.suc(model);
            }

            @Override
            public void Fai(int code, String message) {
                urge.fai(code, message);
            }
        }, RequestManager.TYPE.POST);

    }

}
