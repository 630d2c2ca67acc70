/*
 * Creates a goods group by posting the caller's ParamList to the addGoodBank path; it is the
 * create counterpart of ChangeGoodsGroupNameGetter's rename call. The reply data is dropped:
 * success calls suc with null, so callers get no identifier for the new group. Failures forward
 * the code and message to fai.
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

public class CreateGoodsGroupGetter extends ModelGetter<CreateGoodsGroupGetter.GooodsGroup> {
    public static class GooodsGroup extends Model {

    }

    String action = FinalValue.HOST + "goodBank/app/addGoodBank";

    public void get(BaseActivity activity, ParamList paramList, IModel<GooodsGroup> login) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String data) {
                login.suc(null);
            }

            @Override
            public void Fai(int code, String msg) {
                login.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }
}
