/*
 * Posts paramList to the addfunctionright endpoint and reports back only success or failure. No
 * response body is read, so on success create.suc is called with null; on failure the error code
 * and message are passed to create.fai.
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

public class ChangeDutyGetter extends ModelGetter<CreateUserGetter.Success> {
    String action = FinalValue.HOST + "userFunction/app/addfunctionright";

    public ChangeDutyGetter() {
    }

    public void get(BaseActivity context, ParamList paramList, final IModel<Success> create) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(context) {
            public void Suc(String msg, String message) {
                create.suc(null);
            }

            public void Fai(int error, String message) {
                create.fai(error, message);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * Used only to type the callback; suc is given null, so no instance is made here.
     */
    public class Success extends Model {
    }

}
