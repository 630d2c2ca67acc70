/*
 * Posts the caller's params to the applyReadAuthor endpoint through a DialogResponse bound to the
 * activity. Success reports suc(null) and discards the response. Failure passes the code and
 * message through.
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

/**
 * Apply is an empty model, used only as the callback type.
 */
public class ApplyAuthorGetter extends ModelGetter<ApplyAuthorGetter.Apply> {

    String action = FinalValue.HOST + "author/app/applyReadAuthor";

    public void get(final BaseActivity mActivity, ParamList paramList, final IModel<Apply> applyIModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(mActivity) {

            @Override
            public void Suc(String result, String msg) {
                // Nothing is parsed here, so the model passed on is always null.
                applyIModel.suc(null);
            }

            @Override
            public void Fai(int code, String msg) {
                applyIModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class Apply extends Model {

    }
}
