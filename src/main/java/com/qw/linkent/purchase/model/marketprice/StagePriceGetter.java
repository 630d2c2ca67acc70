/*
 * Loads gradient price entries by POSTing the caller's parameters to the goodGradient
 * selectByGoodId endpoint, then passes the list parsed by the inherited getArrayModel to an
 * IArrayModel callback. It shares the goodGradient path with DeleteStagePriceGetter. Failures
 * forward the code and message unchanged.
 */
package com.qw.linkent.purchase.model.marketprice;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.NoDialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

import java.util.List;

public class StagePriceGetter extends ModelGetter<StagePriceGetter.StagePrice> {

    String action = FinalValue.HOST + "goodGradient/app/selectByGoodId";

    public void get(final BaseActivity mActivity, final ParamList paramList, final IArrayModel<StagePrice> priceList) {
        RequestManager.getInstance().request(action, paramList, new NoDialogResponse(mActivity) {

            @Override
            public void Suc(String result, String msg) {
                // The same paramList sent with the request goes to the parser, and the list
                // reaches the callback unfiltered.
                List<StagePrice> list = StagePriceGetter.this.getArrayModel(result, paramList, msg);
                priceList.suc(list);
            }

            @Override
            public void Fai(int code, String msg) {
                priceList.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * A plain data holder: unlike the market price rows it is not Parcelable, and every field,
     * including the unlabeled slaId and id, defaults to empty text.
     */
    public static class StagePrice extends Model {

        public String powerSupplyQuotation = "";//动力供应报价
        public String slaId = "";
        public String userId = "";//用户id
        public String powerMeasurementUnit = "";//动力报量单位
        public String ipMeasurementUnit = "";//IP报量单位
        public String goodId = "";//商品id
        public String guaranteeMode = "";//机柜保证方式
        public String bandwidthMeasurementUnit = "";//宽带报量单位
        public String ipSupplyQuotation = "";//ip供应报数
        public String frameMeasurementUnitA = "";//机框报量单位
        public String id = "";
        public String portGuarantee = "";//端口保证方式
        public String frameSupplyQuotationA = "";//机架供应报量
        public String bandwidthSupplyQuotation = "";//带宽供应报量

    }
}
