/*
 * Posts the parameter list to the group delete endpoint and reports only the outcome. It is typed
 * on MGroup, yet success passes null to suc since the JSON is not parsed. Failure forwards the
 * status code and message to fai.
 */
package com.qw.linkent.purchase.model.me.model;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

/***
 * 删除模版分组
 */
public class DeleteModelGroupGetter extends ModelGetter<CheckModelGroupGetter.MGroup> {

    String action = FinalValue.HOST + "matchGroup/app/deleteModelGroup";

    public void get(BaseActivity activity, ParamList paramList, final IModel<CheckModelGroupGetter.MGroup> miModel) {

        RequestManager.getInstance().request(
                action, paramList, new DialogResponse(activity) {
                    @Override
                    public void Suc(String josn, String msg) {
                        // A null MGroup here only signals success; the deleted group is not
                        // returned.
                        miModel.suc(null);
                    }

                    @Override
                    public void Fai(int statusCode, String msg) {
                        miModel.fai(statusCode, msg);
                    }
                }, RequestManager.TYPE.POST);
    }

}
