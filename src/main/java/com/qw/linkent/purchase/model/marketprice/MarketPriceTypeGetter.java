/*
 * Fetches market price type rows by POSTing the caller's parameters to the marketType
 * findMarkerType endpoint, then hands the list parsed by the inherited getArrayModel to an
 * IArrayModel callback. Failures pass the code and message through unchanged. MaketPriceType uses
 * snake_case field names and implements Parcelable, so its eight fields must be written and read
 * in the same order.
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

public class MarketPriceTypeGetter extends ModelGetter<MarketPriceTypeGetter.MaketPriceType> {

    String action = FinalValue.HOST + "marketType/app/findMarkerType";

    public void get(final BaseActivity mActivity, final ParamList paramList, final IArrayModel<MaketPriceType> typeList) {
        RequestManager.getInstance().request(action, paramList, new NoDialogResponse(mActivity) {

            @Override
            public void Suc(String result, String msg) {
                // Parsing reuses the request's paramList, and the list is passed on without
                // changes.
                List<MaketPriceType> list = MarketPriceTypeGetter.this.getArrayModel(result, paramList, msg);
                typeList.suc(list);
            }

            @Override
            public void Fai(int code, String msg) {
                typeList.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class MaketPriceType extends Model implements Parcelable {

        public String main_id ="";//报价类型主表id
        public String operator ="";//运营商
        public String id ="";//市场报价表
        public String state ="";//状态
        /**
         * Unlike the city and region rows, the middle price here defaults to empty text, while
         * Rise_and_fall still defaults to "0".
         */
        public String intermediate_price ="";//中间价
        public String currency ="";//币种
        public String type ="";//类型
        public String Rise_and_fall ="0";//涨跌

        /**
         * Reads the eight strings positionally, starting with main_id and ending with
         * Rise_and_fall, in writeToParcel's order; any change to one method needs the same change
         * in the other.
         */
        protected MaketPriceType(Parcel in) {
            main_id = in.readString();
            operator = in.readString();
            id = in.readString();
            state = in.readString();
            intermediate_price = in.readString();
            currency = in.readString();
            type = in.readString();
            Rise_and_fall = in.readString();
        }

        public MaketPriceType() {

        }

        /**
         * Android rebuilds instances through this CREATOR; newArray only allocates an empty array.
         */
        public static final Creator<MaketPriceType> CREATOR = new Creator<MaketPriceType>() {
            @Override
            public MaketPriceType createFromParcel(Parcel in) {
                return new MaketPriceType(in);
            }

            @Override
            public MaketPriceType[] newArray(int size) {
                return new MaketPriceType[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(main_id);
            dest.writeString(operator);
            dest.writeString(id);
            dest.writeString(state);
            dest.writeString(intermediate_price);
            dest.writeString(currency);
            dest.writeString(type);
            dest.writeString(Rise_and_fall);
        }
    }
}
