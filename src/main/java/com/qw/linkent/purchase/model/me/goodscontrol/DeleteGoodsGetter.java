/*
 * Posts a delete request to good/app/deleteGood with the caller's parameters and forwards only
 * success or failure to the callback; nothing in the response body is read.
 */
package com.qw.linkent.purchase.model.me.goodscontrol;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

/**
 * 删除商品接口
 */
public class DeleteGoodsGetter extends ModelGetter<DeleteGoodsGetter.Success> {
    String action = FinalValue.HOST + "good/app/deleteGood";

    public void get(BaseActivity activity, ParamList paramList, IModel<Success> callback) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String result, String msg) {
                // There is no payload to pass on, so null is delivered. The empty Success class
                // exists only to fill the generic parameter.
                callback.suc(null);
            }

            @Override
            public void Fai(int code, String msg) {
                // Code and message are forwarded as received.
                callback.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class Success extends Model {
    }
}
