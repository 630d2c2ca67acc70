/*
 * Posts feedback with the given parameters and reports only success or failure. It is the only
 * getter in these files that uses NoDialogResponse instead of DialogResponse.
 */
package com.qw.linkent.purchase.model.trade;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.NoDialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class SendBackGetter extends ModelGetter<SendBackGetter.SendBack> {
    String action = FinalValue.HOST + "messageFeedback/app/addFeedBack";

    public void get(BaseActivity activity, ParamList paramList, final IModel<SendBack> sendBackIModel) {
        RequestManager.getInstance().request(action, paramList, new NoDialogResponse(activity) {

            @Override
            public void Suc(String data, String msg) {sendBackIModel.suc(null);
            }

            @Override
            public void Fai(int code, String msg) {
                sendBackIModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * An empty type that only fills the generic parameter. It is declared as an inner, non-static
     * class, so creating one would need an enclosing SendBackGetter instance.
     */
    public class SendBack extends Model {
    }
}
