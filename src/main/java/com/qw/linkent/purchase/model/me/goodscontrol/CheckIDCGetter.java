/*
 * Looks up the IDC record attached to a good by posting the caller's ParamList to the
 * findIdcByGoodId path. On success the inherited getObjectModel builds an IDC from the message,
 * the parameters and the reply data, then passes it to suc. On failure the server code and message
 * reach fai unchanged.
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

public class CheckIDCGetter extends ModelGetter<CheckIDCGetter.IDC> {
    /**
     * Shares its name with ChangeIDCGetter.IDC but is a separate type. This one carries the
     * looked-up fields, all strings that start empty so unset values read as "" instead of null.
     */
    public static class IDC extends Model {
        public String roomNature = "";
        public String operator = "";
        public String roomAddress = "";
        public String roomType = "";
        public String userId = "";
        public String area = "";
        public String id = "";
        public String height = "";
        public String grade = "";
        public String goodId = "";
        public String capacity = "";
    }

    String action = FinalValue.HOST + "goodIdc/app/findIdcByGoodId";

    public void get(BaseActivity activity, ParamList paramList, IModel<IDC> login) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String data) {

                IDC model = CheckIDCGetter.this.getObjectModel(msg, paramList, data);
                login.suc(model);

            }

            @Override
            public void Fai(int code, String msg) {
                login.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }
}
