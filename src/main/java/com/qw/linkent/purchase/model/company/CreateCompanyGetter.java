/*
 * Posts a company-creation application with applyType forced to "2" and reports only success or
 * failure to an IModel callback.
 */
package com.qw.linkent.purchase.model.company;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class CreateCompanyGetter extends ModelGetter<CreateCompanyGetter.Success> {

    String action=FinalValue.HOST + "comApply/app/establishUserSystem";

    public void get(BaseActivity activity, ParamList paramList, final IModel<Success> model){
        // Adds the entry to the caller's own ParamList before sending, so that list is changed and
        // a reused list keeps the entry.
        paramList.add("applyType","2");
        RequestManager.getInstance().request(action, paramList,new DialogResponse(activity) {
            @Override
            public void Suc(String msg,String json) {
                // Success passes null, so callers learn the outcome from which callback fires, not
                // from its argument.
                model.suc(null);
            }

            @Override
            public void Fai(int code,String error) {
                model.fai(code,error);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class Success extends Model {

       
    }
}
