/*
 * Saves changes to an existing price tier by posting the caller's ParamList to the
 * updateGoodGraident path; it is the update counterpart of AddStagePriceGetter's add call. Unlike
 * that call it returns no identifier: suc receives null whatever the reply body holds, while fai
 * receives the failure code and message.
 */
package com.qw.linkent.purchase.model.me.goodscontrol;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class ChangeStagePriceGetter extends ModelGetter<ChangeStagePriceGetter.Success> {
    public static class Success extends Model {

    }

    String action = FinalValue.HOST + "goodGradient/app/updateGoodGraident";

    public void get(BaseActivity activity, ParamList paramList, IModel<Success> login) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String data) {
                login.suc(null);
            }

            @Override
            public void Fai(int code, String msg) {
                login.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }
}
