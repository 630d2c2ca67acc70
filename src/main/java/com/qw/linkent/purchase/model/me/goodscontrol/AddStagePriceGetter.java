/*
 * Adds a price tier for a good by posting the caller's ParamList to the addGoodGradient path, and
 * returns the new record's identifier. The inherited getObjectModel turns the message, the same
 * parameters and the raw data into Success, and the result goes to suc. Failures go to fai
 * unchanged.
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

public class AddStagePriceGetter extends ModelGetter<AddStagePriceGetter.Success> {
    public static class Success extends Model {
        /**
         * Stays an empty string unless the built model sets it, so callers can check for "" before
         * using the identifier.
         */
        public String goodGradientId = "";
    }

    String action = FinalValue.HOST + "goodGradient/app/addGoodGradient";

    public void get(BaseActivity activity, ParamList paramList, IModel<Success> login) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String data) {

                Success model = AddStagePriceGetter.this.getObjectModel(msg,paramList,data);
                login.suc(model);

            }

            @Override
            public void Fai(int code, String msg) {
                login.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }
}
