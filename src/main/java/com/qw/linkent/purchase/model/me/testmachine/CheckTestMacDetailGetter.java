/*
 * Fetches one test machine by id. It posts the caller's parameters and hands the response data,
 * the parameter list and the message to the inherited getObjectModel. The resulting TestMac goes
 * to the success callback, and a failure's code and message go to fai. The model has the same
 * fourteen camelCase string fields as the two by-goods getters, but is its own nested type.
 */
package com.qw.linkent.purchase.model.me.testmachine;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class CheckTestMacDetailGetter extends ModelGetter<CheckTestMacDetailGetter.TestMac> {
    /**
     * Unlike the two by-goods getters, this path looks up a machine by id, so the caller must put
     * the machine's id in paramList.
     */
    String action = FinalValue.HOST + "testMac/app/findTestMacById";

    public void get(final BaseActivity activity, final ParamList paramList, final IModel<TestMac> addIModel) {
        RequestManager.getInstance().request(action, paramList,
                new DialogResponse(activity) {
                    @Override
                    public void Suc(String data, String msg) {
                        // The object from getObjectModel goes to the callback as it is; nothing
                        // here checks for null or empty fields.
                        TestMac l = getObjectModel(data, paramList, msg);
                        addIModel.suc(l);
                    }

                    @Override
                    public void Fai(int code, String msg) {

                        addIModel.fai(code, msg);
                    }
                }, RequestManager.TYPE.POST);
    }

    /**
     * Fourteen string fields, each starting empty, so the object can be read even when some fields
     * are not set.
     */
    public static class TestMac extends Model {

        public String id="";
        public String goodsId="";
        public String macIps="";
        public String adminIp="";
        public String gatewayId="";
        public String bandwidth="";
        public String bandwidthType="";
        public String open80="";
        public String processor="";
        public String memory="";
        public String disk="";
        public String os="";
        public String isRoot="";
        public String password="";
    }
}
