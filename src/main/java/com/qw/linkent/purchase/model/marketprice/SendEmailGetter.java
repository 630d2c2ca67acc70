/*
 * POSTs the caller's parameters to the testmact requestTestMacData endpoint and reports only
 * success or failure through an IModel callback. The response body is ignored, and Send is an
 * empty model used only as the type argument.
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

public class SendEmailGetter extends ModelGetter<SendEmailGetter.Send> {

    String action = FinalValue.HOST + "testmact/app/requestTestMacData";

    public void get(final BaseActivity mActivity, ParamList paramList, final IModel<Send> sendIModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(mActivity) {

            @Override
            public void Suc(String result, String msg) {
                // Success hands null to the callback, so no Send is ever built from the result.
                sendIModel.suc(null);
            }

            @Override
            public void Fai(int code, String msg) {
                sendIModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class Send extends Model {

    }
}
