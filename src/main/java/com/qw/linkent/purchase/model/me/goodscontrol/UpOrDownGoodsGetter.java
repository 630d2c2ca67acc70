/*
 * Sends the parameter list as a POST to the goods edit endpoint and reports only success or
 * failure. The success path ignores the JSON and calls suc with null.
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

/***
 * 商品上架/下架
 */
public class UpOrDownGoodsGetter extends ModelGetter<UpOrDownGoodsGetter.Success> {

    String action = FinalValue.HOST + "good/app/editGoodById";

    public void get(BaseActivity activity, ParamList paramList, final IModel<Success> model) {

        RequestManager.getInstance().request(
                action, paramList, new DialogResponse(activity) {
                    @Override
                    public void Suc(String josn, String msg) {
                        // No body is parsed, so callers must not dereference the value given to
                        // suc.
                        model.suc(null);
                    }

                    @Override
                    public void Fai(int statusCode, String msg) {
                        model.fai(statusCode, msg);
                    }
                }, RequestManager.TYPE.POST);
    }

    /**
     * Empty type that only fills the generic parameter; nothing here creates an instance.
     */
    public static class Success extends Model{

    }
}
