/*
 * Fetches a set of black/white list entries that the caller's parameters select, using the
 * findBlackwhite endpoint instead of find-all. On success it turns the response into a list of
 * BlackWhiteListGetter.BlackWhite summaries with the inherited getArrayModel and passes it to the
 * caller's IArrayModel.
 */
package com.qw.linkent.purchase.model.me.blackwhite;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

import java.util.List;

/**
 * Uses another class's model type as its type argument, so the list items have the six summary
 * fields defined in BlackWhiteListGetter.
 */
public class OneOfBlackWhiteListGetter extends ModelGetter<BlackWhiteListGetter.BlackWhite> {

    String action = FinalValue.HOST + "blackwhiteList/app/findBlackwhite";

    public OneOfBlackWhiteListGetter(){}

    public void get(final BaseActivity baseActivity,final ParamList paramList, final IArrayModel<BlackWhiteListGetter.BlackWhite> login)
    {
        RequestManager.getInstance().request(this.action,
                paramList,
                new DialogResponse(baseActivity){

                    @Override
                    public void Suc(String result, String msg) {
                        // Converts the reply the same way as the find-all getter, with the
                        // inherited getArrayModel given the result, paramList and message.
                        List<BlackWhiteListGetter.BlackWhite> blackWhites = OneOfBlackWhiteListGetter.this.getArrayModel(result, paramList, msg);
                        login.suc(blackWhites);
                    }

                    @Override
                    public void Fai(int code, String msg) {
                        login.fai(code,msg);
                    }
                },
                RequestManager.TYPE.POST

        );
    }


}
