/*
 * Posts a ParamList to the findUserPayPwdIsNull endpoint and reports only whether the call
 * succeeded. On success the callback gets null; on failure it gets the code and message.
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

public class HaveTradePasswordGetter extends ModelGetter<HaveTradePasswordGetter.Have>{

    String action = FinalValue.HOST + "user/app/findUserPayPwdIsNull";

    public void get(BaseActivity context , final ParamList paramList , final IModel<Have> haveIModel){

        RequestManager.getInstance().request(action , paramList, new DialogResponse(context){
            @Override
            public void Suc(String response, String message) {
                // The response body is never read, so callers receive null rather than a Have and
                // must treat that null as success.
                haveIModel.suc(null);
            }

            @Override
            public void Fai(int code, String message) {
                haveIModel.fai(code, message);
            }
        }, RequestManager.TYPE.POST);

    }

    /**
     * Has no fields; it exists only to supply the type parameter for ModelGetter and IModel.
     */
    public static class Have extends Model {



    }

}
