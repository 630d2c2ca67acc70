/*
 * Loads the business terms attached to one price tier by posting the caller's ParamList to the
 * selectByGraidentId path. On success the inherited getObjectModel turns the message, the
 * parameters and the reply data into a Bussiness object for suc. On failure the server code and
 * message go to fai as received.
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

public class BussinessDetailGetter extends ModelGetter<BussinessDetailGetter.Bussiness> {
    /**
     * A flat record in which every field is a string that starts empty, so any field the builder
     * does not set reads as "" rather than null. Identifiers such as goodsId and gradientId are
     * kept as text as well.
     */
    public static class Bussiness extends Model {
        public String userId = "";
        public String goodsId = "";
        public String chargingWays = "";
        public String minUnit = "";
        public String retreatMethod = "";
        public String countWays = "";
        public String contractPeriod = "";
        public String paytime = "";
        public String supplymode = "";
        public String id = "";
        public String gradientId = "";
        public String resourceDelivery = "";
        public String surveyTime = "";
    }

    String action = FinalValue.HOST + "goodProvision/app/selectByGraidentId";

    public void get(BaseActivity activity, ParamList paramList, IModel<Bussiness> login) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String data) {

                Bussiness model = BussinessDetailGetter.this.getObjectModel(msg, paramList, data);
                login.suc(model);

            }

            @Override
            public void Fai(int code, String msg) {
                login.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }
}
