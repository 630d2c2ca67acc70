/*
 * Posts the caller's parameters to the endpoint that inserts a test machine, and reports the
 * outcome. Any response data is ignored, so the success callback always gets null. Failure passes
 * the code and message through. The empty nested Add class only gives the callback a type
 * parameter.
 */
package com.qw.linkent.purchase.model.me.testmachine;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class AddTestMacGetter extends ModelGetter<AddTestMacGetter.Add> {
    String action = FinalValue.HOST + "testMac/app/insertTestMac";

    /**
     * Only the callback is declared final, since the anonymous handler reads nothing else.
     */
    public void get(BaseActivity activity, ParamList paramList, final IModel<Add> addIModel) {
        RequestManager.getInstance().request(action, paramList,
                new DialogResponse(activity) {
                    @Override
                    public void Suc(String data, String msg) {
                        // null marks success here; Add holds no fields that could be filled in.
                        addIModel.suc(null);
                    }

                    @Override
                    public void Fai(int code, String msg) {

                        addIModel.fai(code, msg);
                    }
                }, RequestManager.TYPE.POST);
    }

    public static class Add extends Model {
    }
}
