/*
 * Fetches province or region market price rows by POSTing the caller's parameters to the
 * marketProvinces findMarkerProvincesByPortType endpoint, then passes the list parsed by the
 * inherited getArrayModel to an IArrayModel callback. Failures forward the server code and message
 * unchanged. MaketPriceRegion holds the row fields and implements Parcelable so rows can move
 * between Android components. Its parcel constructor and writeToParcel share one field order that
 * must stay aligned.
 */
package com.qw.linkent.purchase.model.marketprice;

import com.qw.linkent.purchase.value.FinalValue;
import android.os.Parcel;
import android.os.Parcelable;

import com.qw.linkent.purchase.base.NoDialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

import java.util.List;

public class MarketPriceRegionGetter extends ModelGetter<MarketPriceRegionGetter.MaketPriceRegion> {

    String action = FinalValue.HOST + "marketProvinces/app/findMarkerProvincesByPortType";

    public void get(final BaseActivity mActivity, final ParamList paramList, final IArrayModel<MaketPriceRegion> regionList) {
        RequestManager.getInstance().request(action, paramList, new NoDialogResponse(mActivity) {

            @Override
            public void Suc(String result, String msg) {
                // The parser gets the same paramList that went out with the request, and the
                // resulting list is forwarded as is.
                List<MaketPriceRegion> list = MarketPriceRegionGetter.this.getArrayModel(result, paramList, msg);
                regionList.suc(list);
            }

            @Override
            public void Fai(int code, String msg) {
                regionList.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class MaketPriceRegion extends Model implements Parcelable {
        public String operator ="";//运营商
        public String portType ="";//端口类型
        public String id ="";//市场报价表
        public String state ="";//状态
        public String mainId ="";//主表id
        public String province ="";//省/区域
        public String currency ="";//币种
        /**
         * A default of "0" for price and change keeps numeric text in a row that never receives
         * them.
         */
        public String intermediatePrice ="0";//中间价
        public String largeArea ="";//所属大区
        public String riseFall ="0";//涨跌

        /**
         * Reads the fields positionally in writeToParcel's order, with largeArea between
         * intermediatePrice and riseFall; moving largeArea in only one of the two methods would
         * swap the largeArea and riseFall values on the receiving side.
         */
        protected MaketPriceRegion(Parcel in) {
            operator = in.readString();
            portType = in.readString();
            id = in.readString();
            state = in.readString();
            mainId = in.readString();
            province = in.readString();
            currency = in.readString();
            intermediatePrice = in.readString();
            largeArea = in.readString();
            riseFall = in.readString();
        }

        /**
         * Static CREATOR through which Android rebuilds rows via the parcel constructor; newArray
         * returns an array of nulls.
         */
        public static final Creator<MaketPriceRegion> CREATOR = new Creator<MaketPriceRegion>() {
            @Override
            public MaketPriceRegion createFromParcel(Parcel in) {
                return new MaketPriceRegion(in);
            }

            @Override
            public MaketPriceRegion[] newArray(int size) {
                return new MaketPriceRegion[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(operator);
            dest.writeString(portType);
            dest.writeString(id);
            dest.writeString(state);
            dest.writeString(mainId);
            dest.writeString(province);
            dest.writeString(currency);
            dest.writeString(intermediatePrice);
            dest.writeString(largeArea);
            dest.writeString(riseFall);
        }

        /**
         * The no-arg constructor keeps the field defaults, unlike the parcel constructor, which
         * overwrites every field.
         */
        public MaketPriceRegion() {
        }
    }
}
