/*
 * Posts to goodBank/app/findAllGoodBank, parses the reply into a List of ShopGoodsGroup through
 * getArrayModel and hands it to an IArrayModel callback. Each ShopGoodsGroup holds six string
 * fields, including main_id and sub_id for its parent and secondary groups. It is Parcelable, with
 * one field order shared by its Parcel constructor and writeToParcel.
 */
package com.qw.linkent.purchase.model.me.goodscontrol;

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

public class ShopGoodsGroupGetter extends ModelGetter<ShopGoodsGroupGetter.ShopGoodsGroup> {
    String action = FinalValue.HOST + "goodBank/app/findAllGoodBank";

    public void get(BaseActivity activity, ParamList paramList, IArrayModel<ShopGoodsGroup> goodsList) {
        // This getter returns a list like MyGoodsGetter, but it is built on DialogResponse rather
        // than NoDialogResponse.
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String result, String msg) {
                // The parsed list goes to the callback as is, with no null or empty check.
                List<ShopGoodsGroup> shopGoodsGroupList = getArrayModel(result, paramList, msg);
                goodsList.suc(shopGoodsGroupList);
            }

            @Override
            public void Fai(int code, String msg) {
                // Failure passes code and message through unchanged.
                goodsList.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * All six fields default to empty strings, so a newly built group has no null fields.
     */
    public static class ShopGoodsGroup extends Model implements Parcelable {
        /*商户企业id*/
        public String com_id = "";
        /*唯一id*/
        public String id = "";
        /*大类名字*/
        public String name = "";
        /*主大类id*/
        public String main_id = "";
        /*次级大类id*/
        public String sub_id = "";
        /*货品编号*/
        public String number = "";

        public ShopGoodsGroup() { }

        /**
         * Reads the six strings in the order writeToParcel writes them: com_id, id, name, main_id,
         * sub_id, number.
         */
        protected ShopGoodsGroup(Parcel in) {
            com_id = in.readString();
            id = in.readString();
            name = in.readString();
            main_id = in.readString();
            sub_id = in.readString();
            number = in.readString();
        }

        /**
         * Android rebuilds ShopGoodsGroup objects and arrays from a Parcel through this public
         * static CREATOR.
         */
        public static final Creator<ShopGoodsGroup> CREATOR = new Creator<ShopGoodsGroup>() {
            @Override
            public ShopGoodsGroup createFromParcel(Parcel in) {
                return new ShopGoodsGroup(in);
            }

            @Override
            public ShopGoodsGroup[] newArray(int size) {
                return new ShopGoodsGroup[size];
            }
        };

        @Override
        public int describeContents() {
            // Only strings are written, so no file-descriptor flag is set.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor; a change on one side alone
            // misassigns every later field.
            dest.writeString(com_id);
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(main_id);
            dest.writeString(sub_id);
            dest.writeString(number);
        }
    }
}
