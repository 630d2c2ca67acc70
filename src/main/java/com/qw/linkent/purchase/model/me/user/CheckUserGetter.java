/*
 * Fetches a list of users by posting to the server's queryAllUserDetails0 endpoint. get sends the
 * caller's ParamList through the shared RequestManager with a DialogResponse bound to the
 * activity. The response callbacks then deliver either a list or the failure code and message to
 * the caller's IArrayModel.
 */
package com.qw.linkent.purchase.model.me.user;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

import java.util.List;

public class CheckUserGetter extends ModelGetter<UserGetter.User> {
    /**
     * Full endpoint address, built per instance by appending the path to FinalValue.HOST.
     */
    String action = FinalValue.HOST + "userList/app/queryAllUserDetails0";

    public void get(BaseActivity activity, ParamList paramList, IArrayModel<UserGetter.User> userIArrayModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String dialogMsg) {
                // Hands the raw reply, the original params and the dialog message to the inherited
                // getArrayModel, and passes its list on unchanged.
                List<UserGetter.User> list = getArrayModel(msg, paramList, dialogMsg);
                userIArrayModel.suc(list);
            }

            @Override
            public void Fai(int failedCode, String msg) {
                // Failure skips parsing and forwards the code and message exactly as received.
                userIArrayModel.fai(failedCode, msg);
            }
        }, RequestManager.TYPE.POST);
    }

}
