/*
 * Submits a test machine application to the addMacApply endpoint as a POST built from the caller's
 * paramList, and reports only success or failure. The response body is never parsed: on success
 * addIModel.suc receives null, and on failure the error code and message are forwarded to fai.
 */
package com.qw.linkent.purchase.model.me.testmachine;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class RequestTestMacGetter extends ModelGetter<RequestTestMacGetter.Add> {
    String action = FinalValue.HOST + "macApply/app/addMacApply";

    public RequestTestMacGetter() {}

    public void get(BaseActivity context,ParamList paramList,final IModel<Add> addIModel) {
        RequestManager.getInstance().request(action,paramList,new DialogResponse(context) {
            @Override
            public void Suc(String msg,String message) {
                addIModel.suc(null);
            }
    
            @Override
            public void Fai(int error,String message) {
                addIModel.fai(error,message);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * Empty type that only fills the generic parameter; this getter never creates an instance.
     */
    public static class Add extends Model {
        public Add() {
        }
    }
}
