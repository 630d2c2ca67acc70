/*
 * Requests the second-level groups from matchGroup/app/twoGroup by POST and delivers the parsed
 * GroupList items to the caller. The request uses a NoDialogResponse callback, whereas the
 * matching and state getters use DialogResponse. On success, the result is parsed with
 * getArrayModel; on failure, the code and error are forwarded. GroupList adds a local boolean
 * check beside its string fields and carries it through a Parcel as a single byte.
 */
package com.qw.linkent.purchase.model.trade.match;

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

public class SecondGroupListGetter extends ModelGetter<SecondGroupListGetter.GroupList> {

    String action = FinalValue.HOST + "matchGroup/app/twoGroup";

    public void get(BaseActivity context, ParamList list, final IArrayModel<GroupList> groupListIArrayModel) {
        RequestManager.getInstance().request(action, list, new NoDialogResponse(context) {
            @Override
            public void Suc(String result, String message) {
                // The list is parsed into a local first and then handed over; this behaves the
                // same as passing the parsed list directly.
                List<GroupList> data = SecondGroupListGetter.this.getArrayModel(result, list, message);
                groupListIArrayModel.suc(data);
            }

            @Override
            public void Fai(int code, String error) {
                groupListIArrayModel.fai(code, error);
            }

        }, RequestManager.TYPE.POST);
    }

    /**
     * 二级分组实体
     */
    public static class GroupList extends Model implements Parcelable {
        public String id;
        public String isMatch;
        public String groupName;
        public String weight;
        public String modelId;
        /**
         * This is the only non-string field; the no-arg constructor sets it to true.
         */
        public boolean check;

        public GroupList() {
            this.id = "";
            this.isMatch = "";
            this.groupName = "";
            this.weight = "";
            this.modelId = "";
            this.check = true;
        }

        /**
         * Mirrors writeToParcel: five strings, then check read from one byte, where any non-zero
         * value means true.
         */
        protected GroupList(Parcel in) {
            id = in.readString();
            isMatch = in.readString();
            groupName = in.readString();
            weight = in.readString();
            modelId = in.readString();
            check = in.readByte() != 0;
        }

        public static final Creator<GroupList> CREATOR = new Creator<GroupList>() {
            @Override
            public GroupList createFromParcel(Parcel in) {
                return new GroupList(in);
            }

            @Override
            public GroupList[] newArray(int size) {
                return new GroupList[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(isMatch);
            dest.writeString(groupName);
            dest.writeString(weight);
            dest.writeString(modelId);
            // check is stored as 1 for true and 0 for false, which matches the != 0 test on read.
            dest.writeByte((byte) (check ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

    }
}
