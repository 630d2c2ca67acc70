/*
 * Looks up one index with its answers by posting the parameter list to the
 * find-index-and-answer-by-id endpoint. It parses the reply into a CreateModelSignGetter.MSign and
 * hands it to suc, while failures pass the status code and message to fai.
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
 * 通过id获取标签的详细信息
 */
public class CheckSignDetailGetter extends ModelGetter<CreateModelSignGetter.MSign> {

    String action = FinalValue.HOST + "matchIndex/app/findIndexAndAnswerById";

    public void get(BaseActivity activity, ParamList paramList, final IModel<CreateModelSignGetter.MSign> miModel) {

        RequestManager.getInstance().request(
                action, paramList, new DialogResponse(activity) {
                    @Override
                    public void Suc(String josn, String msg) {
                        // MSign is the index record shared with the add getter, and its
                        // matchAnswerList field holds the answer entries.
                        CreateModelSignGetter.MSign msign = getObjectModel(josn,paramList,msg);
                        miModel.suc(msign);
                    }

                    @Override
                    public void Fai(int statusCode, String msg) {
                        miModel.fai(statusCode, msg);
                    }
                }, RequestManager.TYPE.POST);
    }
}
