/*
 * Loads a list of Function entries from the queryfunctionId endpoint for the given parameters. get
 * posts the ParamList through the shared RequestManager with a DialogResponse bound to the
 * activity. On success the reply is turned into a list via the inherited getArrayModel; on failure
 * the code and message go straight to the caller.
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

public class DutyFunctionInfoGetter extends ModelGetter<FunctionListGetter.Function> {
    /**
     * Endpoint address, formed by appending the path to FinalValue.HOST.
     */
    String action = FinalValue.HOST + "userFunction/app/queryfunctionId";

    public void get(BaseActivity activity, ParamList paramList, IArrayModel<FunctionListGetter.Function> get) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String dialogMsg) {
                // Converts the reply into FunctionListGetter.Function items, the same element type
                // FunctionListGetter returns, so both lists can feed the same views.
                List<FunctionListGetter.Function> list = getArrayModel(msg, paramList, dialogMsg);
                get.suc(list);
            }

            @Override
            public void Fai(int failedCode, String msg) {
                // Failure bypasses parsing and hands the code and message to the caller unchanged.
                get.fai(failedCode, msg);
            }
        }, RequestManager.TYPE.POST);
    }

}
