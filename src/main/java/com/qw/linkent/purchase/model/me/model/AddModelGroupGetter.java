/*
 * Posts the parameter list to the group add endpoint and returns the reply parsed as a
 * CheckModelGroupGetter.MGroup, the group record shared with the lookup and delete getters.
 * Failure passes the status code and message straight to fai.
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
 * 新增模版分组
 */
public class AddModelGroupGetter extends ModelGetter<CheckModelGroupGetter.MGroup> {

    String action = FinalValue.HOST + "matchGroup/app/addGroup";

    public void get(BaseActivity activity, ParamList paramList, final IModel<CheckModelGroupGetter.MGroup> miModel) {

        RequestManager.getInstance().request(
                action, paramList, new DialogResponse(activity) {
                    @Override
                    public void Suc(String josn, String msg) {
                        // The reply is parsed rather than discarded, so the caller receives
                        // whatever getObjectModel builds from the response JSON.
                        CheckModelGroupGetter.MGroup mgroup = getObjectModel(josn,paramList,msg);
                        miModel.suc(mgroup);
                    }

                    @Override
                    public void Fai(int statusCode, String msg) {
                        miModel.fai(statusCode, msg);
                    }
                }, RequestManager.TYPE.POST);
    }

}
