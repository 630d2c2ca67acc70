/*
 * Posts the caller's parameters to the gradient lookup endpoint and gets a list of items. Each
 * item uses the Sign model declared in CheckSignGetter; this getter has no model of its own. The
 * inherited getArrayModel converts the data, paramList and message, and the callback receives the
 * list. Failures go through with their code and message.
 */
package com.qw.linkent.purchase.model.me.sla;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

import java.util.List;

public class StagePriceSLAGetter extends ModelGetter<CheckSignGetter.Sign> {
    String action = FinalValue.HOST + "goodGradient/app/findGradientById";

    /**
     * The callback is an IArrayModel rather than an IModel, so success delivers a List instead of
     * one object.
     */
    public void get(final BaseActivity activity, final ParamList paramList, final IArrayModel<CheckSignGetter.Sign> detailIModel) {
        RequestManager.getInstance().request(action, paramList,
                new DialogResponse(activity) {
                    @Override
                    public void Suc(String data, String msg) {
                        // paramList is read here inside the handler, which is why the parameter is
                        // declared final.
                        List<CheckSignGetter.Sign> l = getArrayModel(data, paramList, msg);
                        detailIModel.suc(l);
                    }

                    @Override
                    public void Fai(int code, String msg) {
                        detailIModel.fai(code, msg);
                    }
                }, RequestManager.TYPE.POST);
    }
}
