/*
 * Posts a request to the addGroupName endpoint and signals success or failure only. The ParamList
 * goes through the shared RequestManager with a DialogResponse bound to the activity. The caller's
 * IModel gets suc(null) or the failure code and message.
 */
package com.qw.linkent.purchase.model.me.user;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class CreateGroupGetter extends ModelGetter<CreateUserGetter.Success> {
    String action = FinalValue.HOST + "userGroup/app/addGroupName";

    public void get(BaseActivity activity, ParamList paramList, IModel<Success> iModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String dialogMsg) {
                // No parsing happens here; null stands for success, so listeners should only react
                // to the call itself.
                iModel.suc(null);
            }

            @Override
            public void Fai(int failedCode, String msg) {
                iModel.fai(failedCode, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * Empty marker type for the callback; the success path delivers null rather than an instance.
     */
    public class Success extends Model {

    }
}
