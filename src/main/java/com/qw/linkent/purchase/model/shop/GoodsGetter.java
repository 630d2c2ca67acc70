/*
 * Posts the given ParamList to a goods endpoint and delivers the reply to an IArrayModel callback
 * as a List of Goods, or passes on the failure code and message unchanged. Goods is a plain set of
 * string fields with no Parcelable support.
 */
package com.qw.linkent.purchase.model.shop;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.NoDialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

import java.util.List;

public class GoodsGetter extends ModelGetter<GoodsGetter.Goods>{

    /**
     * Endpoint address, built by appending the path to FinalValue.HOST.
     */
    String action = FinalValue.HOST + "marketPrice/app/findGoodByAuthorByLeve";

    public void get(BaseActivity context , final ParamList paramList , final IArrayModel<Goods> goodsIArrayModel){

        RequestManager.getInstance().request(action , paramList, new NoDialogResponse(context){
            @Override
            public void Suc(String response, String message) {
                // The list comes from getArrayModel, which is fed the raw response plus the same
                // paramList and message.
                List<Goods> arrayModel = getArrayModel(response, paramList, message);
                goodsIArrayModel.suc(arrayModel);
            }

            @Override
            public void Fai(int code, String message) {
                goodsIArrayModel.fai(code, message);
            }
        }, RequestManager.TYPE.POST);

    }

    public static class Goods extends Model {
        public String code = "";
        public String type = "";
        public String operator = "";
        public String province = "";
        public String city = "";
        /**
         * Starts at "0" rather than empty, so a Goods whose price is never set still holds a
         * numeric string.
         */
        public String average_price = "0";
        public String suppliers_id = "";
        public String good_id = "";
        public String port_guarantee = "";
        public String mian_id = "";
        public String card_name = "";
        public String currency = "";
    }

}
