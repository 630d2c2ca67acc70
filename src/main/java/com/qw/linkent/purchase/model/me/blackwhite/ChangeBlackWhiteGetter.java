/*
 * POSTs the caller's parameters to the black/white update endpoint and only reports success or
 * failure to the caller's IModel. The response body is discarded, so the caller must fetch the
 * entry again to see what the server stored.
 */
package com.qw.linkent.purchase.model.me.blackwhite;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class ChangeBlackWhiteGetter extends ModelGetter<ChangeBlackWhiteGetter.BlackWhite> {


    /**
     * An empty model that exists only to give ModelGetter and IModel a type argument. No instance
     * of it is ever built here.
     */
    public static class BlackWhite extends Model {
    }

    String action = FinalValue.HOST + "blackwhiteList/app/updateBlackWhite";

    public ChangeBlackWhiteGetter() {
    }

    public void get(final BaseActivity baseActivity,final ParamList paramList, final IModel<BlackWhite> blackWhiteIModel)
    {
        RequestManager.getInstance().request(this.action,
                paramList,
                new DialogResponse(baseActivity){

                    @Override
                    public void Suc(String result, String msg) {
                        // Success always delivers null, because the update reply is not turned
                        // into a model.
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
