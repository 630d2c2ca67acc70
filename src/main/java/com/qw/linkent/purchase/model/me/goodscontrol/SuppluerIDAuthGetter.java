/*
 * Posts the parameter list to the author lookup-by-company endpoint and delivers the reply parsed
 * as an AuthStateGetter.AuthState, reusing that model type instead of declaring one. Failures
 * forward the status code and message to fai.
 */
package com.qw.linkent.purchase.model.me.goodscontrol;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.qw.linkent.purchase.model.me.auth.AuthStateGetter;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

/**
 * 供应商认证状态获取
 */
public class SuppluerIDAuthGetter extends ModelGetter<AuthStateGetter.AuthState> {

    String action = FinalValue.HOST + "author/app/findAuthorByComId";

    public void get(BaseActivity activity, ParamList paramList, final IModel<AuthStateGetter.AuthState> authInfoIModel) {

        RequestManager.getInstance().request(
                action, paramList, new DialogResponse(activity) {
                    @Override
                    public void Suc(String josn, String msg) {
                        // Parsed by getObjectModel from the JSON, the paramList that was sent and
                        // the server message.
                        AuthStateGetter.AuthState myAuthState = getObjectModel(josn,paramList,msg);
                        authInfoIModel.suc(myAuthState);
                    }

                    @Override
                    public void Fai(int statusCode, String msg) {
                        authInfoIModel.fai(statusCode, msg);
                    }
                }, RequestManager.TYPE.POST);
    }
}
