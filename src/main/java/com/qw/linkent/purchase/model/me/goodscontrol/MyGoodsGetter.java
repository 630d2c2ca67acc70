/*
 * Requests a goods list from good/app/findByGoodBankId and parses the reply into a List of MyGoods
 * through getArrayModel before handing it to an IArrayModel callback. It is the only getter in
 * this package built on NoDialogResponse instead of DialogResponse. Each MyGoods is a Parcelable
 * row of fourteen string fields, and its parcel layout is fixed by the shared order of its Parcel
 * constructor and writeToParcel.
 */
package com.qw.linkent.purchase.model.me.goodscontrol;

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

public class MyGoodsGetter extends ModelGetter<MyGoodsGetter.MyGoods> {
    String action = FinalValue.HOST + "good/app/findByGoodBankId";

    /**
     * The reply is a list, so the callback type is IArrayModel, not IModel.
     */
    public void get(BaseActivity activity, ParamList paramList, IArrayModel<MyGoods> goodsList) {
        RequestManager.getInstance().request(action, paramList, new NoDialogResponse(activity) {
            @Override
            public void Suc(String result, String msg) {
                // getArrayModel receives the same three inputs that getObjectModel gets in the
                // other getters. Its list is passed straight through, with no null or empty check.
                List<MyGoods> myGoods = getArrayModel(result, paramList, msg);
                goodsList.suc(myGoods);
            }

            @Override
            public void Fai(int code, String msg) {
                // Failure passes the server code and message through unchanged.
                goodsList.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * 货品对象
     */
    public static class MyGoods extends Model implements Parcelable {
        /*货品表id*/
        public String slaId = "";
        /*用户id*/
        public String userId = "";
        /*货品来源地区*/
        public String region = "";
        /*城市*/
        public String city = "";
        /*省*/
        public String province = "";
        /*国家代码*/
        public String code = "";
        /*国家*/
        public String countries = "";
        /*商品状态*/
        public String status = "";
        /*唯一id*/
        public String id = "";
        /*搜索商品的标题*/
        public String label = "";
        /*货源公司id*/
        public String comId = "";
        /*运营商*/
        public String operator = "";
        /*货品大类id*/
        public String bankId = "";
        /*可用端口类型*/
        public String portType = "";

        public MyGoods() {
        }

        /**
         * Fourteen strings are read in the order writeToParcel writes them, from slaId through
         * portType. Inserting a field in one method but not the other shifts every later value.
         */
        protected MyGoods(Parcel in) {
            slaId = in.readString();
            userId = in.readString();
            region = in.readString();
            city = in.readString();
            province = in.readString();
            code = in.readString();
            countries = in.readString();
            status = in.readString();
            id = in.readString();
            label = in.readString();
            comId = in.readString();
            operator = in.readString();
            bankId = in.readString();
            portType = in.readString();
        }

        /**
         * The public static CREATOR is how Android rebuilds MyGoods objects and arrays from a
         * Parcel.
         */
        public static final Creator<MyGoods> CREATOR = new Creator<MyGoods>() {
            @Override
            public MyGoods createFromParcel(Parcel in) {
                return new MyGoods(in);
            }

            @Override
            public MyGoods[] newArray(int size) {
                return new MyGoods[size];
            }
        };

        @Override
        public int describeContents() {
            // Only strings are parcelled, so no file-descriptor flag is reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here defines the parcel layout and must match the Parcel constructor
            // field for field.
            dest.writeString(slaId);
            dest.writeString(userId);
            dest.writeString(region);
            dest.writeString(city);
            dest.writeString(province);
            dest.writeString(code);
            dest.writeString(countries);
            dest.writeString(status);
            dest.writeString(id);
            dest.writeString(label);
            dest.writeString(comId);
            dest.writeString(operator);
            dest.writeString(bankId);
            dest.writeString(portType);
        }
    }
}
