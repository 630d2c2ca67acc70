/*
 * Sends the caller's parameters as a POST to the security-settings insert endpoint and tells the
 * caller's IModel only whether it succeeded. The shared RequestManager instance makes the request,
 * and a DialogResponse built on the given activity routes the outcome into Suc or Fai. The
 * response body is never parsed, so nothing comes back from the server apart from a failure code
 * and message.
 */
package com.qw.linkent.purchase.model.me.blackwhite;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class AddSafeSetGetter extends ModelGetter<SafeSetGetter.SafeSet> {


    /**
     * The endpoint is HOST plus a fixed path, so changing HOST in FinalValue moves this call
     * together with every other getter.
     */
    String action = FinalValue.HOST + "userSecurity/app/insertUserSecurity";

    public AddSafeSetGetter() {
    }

    public void get(final BaseActivity baseActivity,final ParamList paramList, final IModel<SafeSetGetter.SafeSet> blackWhiteIModel)
    {
        RequestManager.getInstance().request(this.action,
                paramList,
                new DialogResponse(baseActivity){

                    @Override
                    public void Suc(String result, String msg) {
                        // Success always passes null and ignores result, so callers must only
                        // react to success and must not dereference the model.
                        blackWhiteIModel.suc(null);
                    }

                    @Override
                    public void Fai(int code, String msg) {
                        blackWhiteIModel.fai(code,msg);
                    }
                },
                RequestManager.TYPE.POST

        );
    }


}
