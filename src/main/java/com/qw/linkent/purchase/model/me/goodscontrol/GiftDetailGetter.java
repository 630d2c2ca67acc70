/*
 * Fetches one record from goodGrant/app/selectByGraidentId by POST, turns the reply into a Gift
 * through getObjectModel and hands it to the caller's IModel. Gift is a flat set of string fields
 * that can also move between Android components as a Parcelable. Its Parcel constructor and
 * writeToParcel must list the fields in the same order, because a Parcel stores values by
 * position, not by name.
 */
package com.qw.linkent.purchase.model.me.goodscontrol;

import com.qw.linkent.purchase.value.FinalValue;
import android.os.Parcel;
import android.os.Parcelable;

import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

/**
 * 大客户详情
 */
public class GiftDetailGetter extends ModelGetter<GiftDetailGetter.Gift> {
    String action = FinalValue.HOST + "goodGrant/app/selectByGraidentId";

    public void get(BaseActivity activity, ParamList paramList, IModel<Gift> giftIModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String result, String msg) {
                // getObjectModel, inherited from ModelGetter, receives the raw result, the same
                // ParamList used for the request and the server message. Its Gift is passed on
                // with no null check.
                Gift gift = getObjectModel(result, paramList, msg);
                giftIModel.suc(gift);
            }

            @Override
            public void Fai(int code, String msg) {
                giftIModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * Fields start as empty strings, so a newly built Gift has no null fields. After a parcel
     * round trip, a field is null only if it was null when written.
     */
    public static class Gift extends Model implements Parcelable {
        /*方案*/
        public String programme = "";
        /*框匹配*/
        public String frameMatching = "";
        /*功率数*/
        public String powerNum = "";
        /*框数*/
        public String frameNum = "";
        /*用户id*/
        public String userId = "";
        /*货品表id*/
        public String goodId = "";
        /*IP匹配*/
        public String ipMatching = "";
        /*IP个数*/
        public String ipNum = "";
        /*唯一id*/
        public String id = "";
        /*功率匹配*/
        public String powerMatching = "";
        /*单位*/
        public String unit = "";
        /*带宽数*/
        public String bandwidthNum = "";
        /*大客户表id*/
        public String gradientId = "";

        public Gift() {
        }

        /**
         * Reads thirteen strings in exactly the order writeToParcel writes them. A new field must
         * be added at the same position in both methods, or every later field will be read into
         * the wrong member.
         */
        protected Gift(Parcel in) {
            programme = in.readString();
            frameMatching = in.readString();
            powerNum = in.readString();
            frameNum = in.readString();
            userId = in.readString();
            goodId = in.readString();
            ipMatching = in.readString();
            ipNum = in.readString();
            id = in.readString();
            powerMatching = in.readString();
            unit = in.readString();
            bandwidthNum = in.readString();
            gradientId = in.readString();
        }

        /**
         * Android finds this public static CREATOR field to rebuild Gift objects, and arrays of
         * them, from a Parcel.
         */
        public static final Creator<Gift> CREATOR = new Creator<Gift>() {
            @Override
            public Gift createFromParcel(Parcel in) {
                return new Gift(in);
            }

            @Override
            public Gift[] newArray(int size) {
                return new Gift[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means the parcelled content holds no file descriptors; only strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Programme is written first and gradientId last, mirroring the reads in the Parcel
            // constructor.
            dest.writeString(programme);
            dest.writeString(frameMatching);
            dest.writeString(powerNum);
            dest.writeString(frameNum);
            dest.writeString(userId);
            dest.writeString(goodId);
            dest.writeString(ipMatching);
            dest.writeString(ipNum);
            dest.writeString(id);
            dest.writeString(powerMatching);
            dest.writeString(unit);
            dest.writeString(bandwidthNum);
            dest.writeString(gradientId);
        }
    }
}
