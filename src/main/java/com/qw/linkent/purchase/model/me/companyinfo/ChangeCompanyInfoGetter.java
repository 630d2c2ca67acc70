/*
 * Posts an update of company information and hands the outcome to the caller's IModel callback.
 * The caller's ParamList is sent unchanged as POST parameters to the updateComInfo path. On
 * success the reply data is parsed with fastjson into CompanyInfo and passed to suc. On failure
 * the code and message go to fai untouched.
 */
package com.qw.linkent.purchase.model.me.companyinfo;

import com.qw.linkent.purchase.value.FinalValue;
import com.alibaba.fastjson.JSON;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class ChangeCompanyInfoGetter extends ModelGetter<ChangeCompanyInfoGetter.CompanyInfo> {
    /**
     * Declares no fields, so the object passed to suc carries nothing of its own beyond what Model
     * defines.
     */
    public static class CompanyInfo extends Model {

    }

    String action = FinalValue.HOST + "comInfo/app/updateComInfo";

    public void get(BaseActivity activity, ParamList paramList, IModel<CompanyInfo> login) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String data) {

                CompanyInfo model = JSON.parseObject(data, CompanyInfo.class);
                login.suc(model);

            }

            @Override
            public void Fai(int code, String msg) {
                login.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }
}
