/*
 * Sends a POST to the message-update endpoint with the caller's parameters and reports only the
 * outcome. On success the callback gets null, and on failure it gets the error code and text
 * unchanged.
 */
package com.qw.linkent.purchase.model.me;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class ChangeMessageGetter extends ModelGetter<ChangeMessageGetter.Change> {

    /**
     * The full URL is built once per instance from the shared host prefix, and the path itself is
     * fixed.
     */
    String action = FinalValue.HOST + "user/app/updateMessage";

    public void get(BaseActivity activity, ParamList paramList, final IModel<Change> quitIModel) {

        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
                    @Override
                    public void Suc(String message, String info) {
                        // The response body is ignored, so callers receive null instead of a
                        // Change and must not dereference it.
                        quitIModel.suc(null);
                    }

                    @Override
                    public void Fai(int errorCode, String message) {
                        quitIModel.fai(errorCode, message);
                    }
                },
                RequestManager.TYPE.POST);
    }

    public static class Change extends Model {
    }
}
