/*
 * Fetches the groups of one model by posting the parameter list to the find-by-model endpoint. It
 * delivers them as a List of MGroup through an IArrayModel callback, parsed with getArrayModel
 * rather than getObjectModel. MGroup is the group record shared with the add and delete getters,
 * and it is Parcelable with five strings kept in one order.
 */
package com.qw.linkent.purchase.model.me.model;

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

/***
 * 通过模版id获取模版分组
 */
public class CheckModelGroupGetter extends ModelGetter<CheckModelGroupGetter.MGroup> {

    String action = FinalValue.HOST + "matchGroup/app/findGroupByModelId";

    /**
     * Takes an IArrayModel because the reply is a list, and the result arrives later on suc or
     * fai.
     */
    public void get(BaseActivity activity, ParamList paramList, final IArrayModel<MGroup> model) {

        RequestManager.getInstance().request(
                action, paramList, new DialogResponse(activity) {
                    @Override
                    public void Suc(String josn, String msg) {
                        // getArrayModel gets the raw JSON, the paramList that was sent and the
                        // server message.
                        List<MGroup> mGroups = getArrayModel(josn,paramList, msg);
                        model.suc(mGroups);
                    }

                    @Override
                    public void Fai(int statusCode, String msg) {
                        model.fai(statusCode, msg);
                    }
                }, RequestManager.TYPE.POST);
    }

    public static class MGroup extends Model implements Parcelable {

        public MGroup() {}

        public String groupName = "";
        public String id = "";
        /**
         * A locally built group starts with isMatch "1" and weight "中" instead of empty, until
         * these are set otherwise.
         */
        public String isMatch = "1";
        public String weight = "中";
        public String modelId = "";

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order is groupName, id, isMatch, weight, modelId, and the Parcel constructor must
         * read in exactly this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.groupName);
            dest.writeString(this.id);
            dest.writeString(this.isMatch);
            dest.writeString(this.weight);
            dest.writeString(this.modelId);
        }


        /**
         * Read values, including a written null, overwrite the field defaults above.
         */
        protected MGroup(Parcel in) {
            this.groupName = in.readString();
            this.id = in.readString();
            this.isMatch = in.readString();
            this.weight = in.readString();
            this.modelId = in.readString();
        }

        public static final Parcelable.Creator<MGroup> CREATOR = new Parcelable.Creator<MGroup>() {
            @Override
            public MGroup createFromParcel(Parcel source) {
                return new MGroup(source);
            }

            @Override
            public MGroup[] newArray(int size) {
                return new MGroup[size];
            }
        };
    }
}
