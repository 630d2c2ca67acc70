/*
 * Posts a new SLA group to the insert endpoint and returns the created record to the caller. A
 * successful response is parsed into a single Add object with getObjectModel. Failures forward the
 * return code and message unchanged.
 */
package com.qw.linkent.purchase.model.me.sla;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class AddSLAGroupGetter extends ModelGetter<AddSLAGroupGetter.Add> {

    String action =FinalValue.HOST + "slaGroup/app/insertSlaGroup";

    public void get(final BaseActivity activity, final ParamList paramList, final IModel<Add> addIModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String encoding) {
                // Unlike the delete and rename calls, the success callback here gets a parsed
                // object, so the caller can read its id.
                addIModel.suc(getObjectModel(msg, paramList, encoding));
            }

            @Override
            public void Fai(int returnCode, String msg) {
                addIModel.fai(returnCode,msg);
            }
        }, RequestManager.TYPE.POST);
    }


    public static class Add extends Model{
        /**
         * The only field Add declares. It starts as an empty string.
         */
        public String id = "";

    }
}
