/*
 * Sends a join request built from the caller's parameters to the company-apply endpoint as a POST
 * and reports the outcome to an IModel callback. It wraps the request in a DialogResponse rather
 * than the no-dialog variant that some sibling getters use.
 */
package com.qw.linkent.purchase.model.company;

import com.qw.linkent.purchase.value.FinalValue;
import com.alibaba.fastjson.JSON;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class AddCompanyGetter extends ModelGetter<AddCompanyGetter.Success> {

    String action=FinalValue.HOST + "comApply/app/joinUserSystem";

    public void get(BaseActivity activity, ParamList paramList, final IModel<Success> model){

        RequestManager.getInstance().request(action, paramList,new DialogResponse(activity) {
            @Override
            public void Suc(String msg,String json) {
                // Parses the raw json with fastjson directly instead of the inherited
                // getObjectModel; Success declares no fields of its own, so the result carries no
                // reply data beyond anything its Model base maps.
                Success success = JSON.parseObject(json, Success.class);
                model.suc(success);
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
