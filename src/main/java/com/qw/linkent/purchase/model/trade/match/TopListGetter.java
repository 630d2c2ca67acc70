/*
 * Fetches the detailed candidate list for one configuration from
 * demandDetailedlist/app/findDetailedByConfigId by POST and returns TopList items. The flow
 * matches SecondGroupListGetter: a NoDialogResponse callback, getArrayModel on success, and code
 * and error forwarded on failure. TopList pairs string fields from the server with a local check
 * flag. It is Parcelable, writing seven strings and then one byte.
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

public class TopListGetter extends ModelGetter<TopListGetter.TopList> {

    String action = FinalValue.HOST + "demandDetailedlist/app/findDetailedByConfigId";

    public void get(BaseActivity context, ParamList list, final IArrayModel<TopList> topListIArrayModel) {
        RequestManager.getInstance().request(action, list, new NoDialogResponse(context) {
            @Override
            public void Suc(String result, String message) {
                // getArrayModel receives the same ParamList that was sent, along with the raw
                // result and message.
                List<TopList> data = TopListGetter.this.getArrayModel(result, list, message);
                topListIArrayModel.suc(data);
            }

            @Override
            public void Fai(int code, String error) {
                topListIArrayModel.fai(code, error);
            }

        }, RequestManager.TYPE.POST);
    }

    /**
     * 匹配列表实体
     */
    public static class TopList extends Model implements Parcelable {
        public String deal_id;
        public String id;
        public String com_id;
        public String state;
        public String config_id;
        public String nearness;
        public String comApplyName;
        public boolean check;

        /**
         * nearness defaults to "0" rather than an empty string, so parsing it as a number yields 0
         * instead of failing on "". check starts as true.
         */
        public TopList() {
            this.deal_id = "";
            this.id = "";
            this.com_id = "";
            this.state = "";
            this.config_id = "";
            this.nearness = "0";
            this.comApplyName = "";
            this.check = true;
        }

        /**
         * Order must match writeToParcel: deal_id through comApplyName as strings, then check from
         * a byte, where non-zero means true.
         */
        protected TopList(Parcel in) {
            deal_id = in.readString();
            id = in.readString();
            com_id = in.readString();
            state = in.readString();
            config_id = in.readString();
            nearness = in.readString();
            comApplyName = in.readString();
            check = in.readByte() != 0;
        }

        public static final Creator<TopList> CREATOR = new Creator<TopList>() {
            @Override
            public TopList createFromParcel(Parcel in) {
                return new TopList(in);
            }

            @Override
            public TopList[] newArray(int size) {
                return new TopList[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(deal_id);
            dest.writeString(id);
            dest.writeString(com_id);
            dest.writeString(state);
            dest.writeString(config_id);
            dest.writeString(nearness);
            dest.writeString(comApplyName);
            // check goes last as one byte, 1 or 0. Reading it before the strings would misalign
            // every field.
            dest.writeByte((byte) (check ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

    }
}
