/*
 * Posts a ParamList to a market-price endpoint and hands the caller a List of Goods through an
 * IArrayModel callback, or passes on the failure code and message. Unlike GoodsGetter, it wraps
 * the request in a DialogResponse. Its Goods uses camelCase field names and can be written to and
 * rebuilt from an Android Parcel. All fourteen fields are strings that start as the empty string.
 */
package com.qw.linkent.purchase.model.shop;

import com.qw.linkent.purchase.value.FinalValue;
import android.os.Parcel;
import android.os.Parcelable;

import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

import java.util.List;

public class SupplyerShopGetter extends ModelGetter<SupplyerShopGetter.Goods>{

    /**
     * Endpoint address, built by appending the path to FinalValue.HOST.
     */
    String action = FinalValue.HOST + "marketPrice/app/findMarketPriceBylabel";

    public void get(BaseActivity context , final ParamList paramList , final IArrayModel<Goods> goodsIArrayModel){

        // paramList and the callback are final because the anonymous response captures them and
        // uses them when the reply arrives.
        RequestManager.getInstance().request(action , paramList, new DialogResponse(context){
            @Override
            public void Suc(String response, String message) {
                // getArrayModel builds the list from the raw response using the same paramList and
                // message.
                List<Goods> arrayModel = getArrayModel(response, paramList, message);
                goodsIArrayModel.suc(arrayModel);
            }

            @Override
            public void Fai(int code, String message) {
                goodsIArrayModel.fai(code, message);
            }
        }, RequestManager.TYPE.POST);

    }

    /**
     * This is a separate type from GoodsGetter.Goods despite sharing the simple name, so the
     * import decides which one a caller gets.
     */
    public static class Goods extends Model implements Parcelable {

        /**
         * 等级
         */
        public String leve = "";
        /**
         *市id
         */
        public String city = "";
        /**
         *合同名称
         */
        public String cardName = "";
        /**
         *省id
         */
        public String province = "";
        /**
         *此商品所属的mainID
         */
        public String mainId = "";

        public String goodId = "";

        public String code = "";
        /**
         *运营商
         */
        public String operator = "";

        public String suppliersId = "";

        public String id = "";
        /**
         *通道保障
         */
        public String portGuarantee = "";

        public String label = "";
        /**
         *商品类型
         */
        public String type = "";
        /**
         *	全区域平均价格
         */
        public String averagePrice = "";

        /**
         * Reads the fourteen strings in the same order writeToParcel writes them, from leve
         * through averagePrice. Parcel keeps no field names, so a field added to one method must
         * go at the same position in the other, or every later field is read into the wrong slot.
         */
        protected Goods(Parcel in) {
            leve = in.readString();
            city = in.readString();
            cardName = in.readString();
            province = in.readString();
            mainId = in.readString();
            goodId = in.readString();
            code = in.readString();
            operator = in.readString();
            suppliersId = in.readString();
            id = in.readString();
            portGuarantee = in.readString();
            label = in.readString();
            type = in.readString();
            averagePrice = in.readString();
        }

        public Goods() {
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild Goods objects and
         * arrays from a Parcel.
         */
        public static final Creator<Goods> CREATOR = new Creator<Goods>() {
            @Override
            public Goods createFromParcel(Parcel in) {
                return new Goods(in);
            }

            @Override
            public Goods[] newArray(int size) {
                return new Goods[size];
            }
        };

        /**
         * Zero means the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(leve);
            parcel.writeString(city);
            parcel.writeString(cardName);
            parcel.writeString(province);
            parcel.writeString(mainId);
            parcel.writeString(goodId);
            parcel.writeString(code);
            parcel.writeString(operator);
            parcel.writeString(suppliersId);
            parcel.writeString(id);
            parcel.writeString(portGuarantee);
            parcel.writeString(label);
            parcel.writeString(type);
            parcel.writeString(averagePrice);
        }
    }

}
