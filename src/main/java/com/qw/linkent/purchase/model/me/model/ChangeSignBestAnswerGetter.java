/*
 * Posts the parameter list to the endpoint that marks an answer as the optimum one and reports
 * only the outcome. Success passes null to suc, and failure passes the status code and message to
 * fai.
 */
package com.qw.linkent.purchase.model.me.model;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

/***
 * 将标签的答案设置为最优答案
 */
public class ChangeSignBestAnswerGetter extends ModelGetter<ChangeSignBestAnswerGetter.Success> {

    String action = FinalValue.HOST + "matchAnswer/app/editAnswerOptimum";

    public void get(BaseActivity activity, ParamList paramList, final IModel<Success> miModel) {

        RequestManager.getInstance().request(
                action, paramList, new DialogResponse(activity) {
                    @Override
                    public void Suc(String josn, String msg) {
                        // The server reply is not parsed, so only the fact of success reaches the
                        // caller.
                        miModel.suc(null);
                    }

                    @Override
                    public void Fai(int statusCode, String msg) {
                        miModel.fai(statusCode, msg);
                    }
                }, RequestManager.TYPE.POST);
    }

    /**
     * Empty type used only as the generic parameter. Being a non-static inner class, any instance
     * of it needs an enclosing getter.
     */
    public class Success extends Model {

    }
}
