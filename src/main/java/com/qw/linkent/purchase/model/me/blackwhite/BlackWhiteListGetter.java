/*
 * Fetches every black/white list entry by POSTing the caller's parameters to the find-all
 * endpoint. On success it turns the response into a list with the inherited getArrayModel and
 * passes it to the caller's IArrayModel. BlackWhite here is a smaller, camelCase summary type.
 * OneOfBlackWhiteListGetter reuses it, so changing its fields also changes what that getter
 * returns.
 */
package com.qw.linkent.purchase.model.me.blackwhite;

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

public class BlackWhiteListGetter extends ModelGetter<BlackWhiteListGetter.BlackWhite> {


    /**
     * A summary record with six of the fields the detail type carries, named in camelCase. All
     * fields default to empty strings in the no-argument constructor.
     */
    public static class BlackWhite extends Model implements Parcelable {
        public String id = "";
        public String listType = "";//集合类型
        public String subTime = "";
        public String listCode= "";
        public String filterKey1 = "";
        public String adaptType = "";
        public BlackWhite() {
        }

        /**
         * Reading order must match writeToParcel field for field, starting with id and ending with
         * adaptType. A mismatch would shift every later value into the wrong field.
         */
        protected BlackWhite(Parcel in) {
            id = in.readString();
            listType = in.readString();
            subTime = in.readString();
            listCode = in.readString();
            filterKey1 = in.readString();
            adaptType = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(listType);
            dest.writeString(subTime);
            dest.writeString(listCode);
            dest.writeString(filterKey1);
            dest.writeString(adaptType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BlackWhite> CREATOR = new Creator<BlackWhite>() {
            @Override
            public BlackWhite createFromParcel(Parcel in) {
                return new BlackWhite(in);
            }

            @Override
            public BlackWhite[] newArray(int size) {
                return new BlackWhite[size];
            }
        };
    }

    String action = FinalValue.HOST + "blackwhiteList/app/findAllBlackwhite";

    public BlackWhiteListGetter(){}

    /**
     * The callback parameter is named login but is just the list consumer. It receives either the
     * parsed list or the failure code and message.
     */
    public void get(final BaseActivity baseActivity,final ParamList paramList, final IArrayModel<BlackWhite> login)
    {
        RequestManager.getInstance().request(this.action,
                paramList,
                new DialogResponse(baseActivity){

                    @Override
                    public void Suc(String result, String msg) {
                        // Builds the list from the result string with the inherited getArrayModel
                        // and forwards it without filtering or copying.
                        List<BlackWhite> blackWhites = BlackWhiteListGetter.this.getArrayModel(result, paramList, msg);
                        login.suc(blackWhites);
                    }

                    @Override
                    public void Fai(int code, String msg) {
                        login.fai(code,msg);
                    }
                },
                RequestManager.TYPE.POST

        );
    }


}
