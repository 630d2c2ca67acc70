/*
 * Fetches per-city delay and packet-loss figures from one of three testmact detail endpoints,
 * chosen by the "type" entry in the caller's parameters. It POSTs the full parameter list and
 * hands the list parsed by getArrayModel to an IArrayModel callback. Failures forward the code and
 * message unchanged.
 */
package com.qw.linkent.purchase.model.marketprice;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

import java.util.List;

public class TestDataDetailGetter extends ModelGetter<TestDataDetailGetter.LostPackageDetail> {

    String actionIDC = FinalValue.HOST + "testmact/app/IDCTestmacDatadetils";
    String actionLast = FinalValue.HOST + "testmact/app/LastMileTestmacDatadetils";
    String actionAll = FinalValue.HOST + "testmact/app/allTestmacDatadetils";

    public void get(final BaseActivity mActivity, final ParamList paramList, final IArrayModel<LostPackageDetail> lostList) {
        // Only "idc", "last" and "all" select an endpoint; any other value leaves action as this
        // empty string.
        String action = "";
        // pick the endpoint from the "type" parameter
        switch (paramList.getKeyValue("type")) {
            case "idc":
                action = actionIDC;
                break;
            case "last":
                action = actionLast;
                break;
            case "all":
                action = actionAll;
                break;
        }
        RequestManager.getInstance().request(action, paramList, new DialogResponse(mActivity) {

            @Override
            public void Suc(String result, String msg) {
                // The whole paramList, including its type key, goes both with the request and to
                // the parser.
                List<LostPackageDetail> list = TestDataDetailGetter.this.getArrayModel(result, paramList, msg);
                lostList.suc(list);
            }

            @Override
            public void Fai(int code, String msg) {
                lostList.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * The row fields hold average delay and average packet loss per city as text, each defaulting
     * to empty.
     */
    public static class LostPackageDetail extends Model {
        public String city = "";
        public String avgdelayed = "";
        public String avgpacketloss = "";

    }
}
