/*
 * Fetches one black/white list entry by POSTing the caller's parameters to the find-by-id
 * endpoint. On success it turns the response into a BlackWhite with the inherited getObjectModel
 * and passes it to the caller's IModel. On failure it forwards the code and message unchanged.
 * BlackWhite is Parcelable, so an entry can be placed in an Android Bundle or Intent and rebuilt
 * on the other side.
 */
package com.qw.linkent.purchase.model.me.blackwhite;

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

public class BlackWhiteDetailGetter extends ModelGetter<BlackWhiteDetailGetter.BlackWhite> {


    /**
     * A detail record that keeps the server's snake_case field names, unlike the camelCase
     * BlackWhiteListGetter.BlackWhite. Each field starts as an empty string, so a fresh instance
     * has no null fields until it is read back from a Parcel.
     */
    public static class BlackWhite extends Model implements Parcelable {

        public String sub_time = "";
        public String list_code = "";
        public String id = "";
        public String filter_key1 = "";
        public String filter_key = "";
        public String com_id = "";
        public String adapt_type = "";
        public String user_id ="";
        public String list_type = "";

        public BlackWhite() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, because a Parcel stores
         * values by position, not by name. If either list is reordered or gets a field the other
         * lacks, every later field is read into the wrong member. A null written by the other side
         * comes back as null here and replaces the empty-string default.
         */
        protected BlackWhite(Parcel in) {
            sub_time = in.readString();
            list_code = in.readString();
            id = in.readString();
            filter_key1 = in.readString();
            filter_key = in.readString();
            com_id = in.readString();
            adapt_type = in.readString();
            user_id = in.readString();
            list_type = in.readString();
        }

        /**
         * This order must match the Parcel constructor above, one writeString per field, nine in
         * total.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sub_time);
            dest.writeString(list_code);
            dest.writeString(id);
            dest.writeString(filter_key1);
            dest.writeString(filter_key);
            dest.writeString(com_id);
            dest.writeString(adapt_type);
            dest.writeString(user_id);
            dest.writeString(list_type);
        }

        @Override
        public int describeContents() {
            // Zero means the object carries no file descriptors, which holds because every field
            // is a String.
            return 0;
        }

        /**
         * Android looks up this static field by the name CREATOR when it rebuilds a BlackWhite
         * from a Parcel, so it must keep that name and stay public.
         */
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

    String action = FinalValue.HOST + "blackwhiteList/app/findBlackwhiteById";

    public BlackWhiteDetailGetter(){}

    public void get(final BaseActivity baseActivity,final ParamList paramList, final IModel<BlackWhite> blackWhiteIModel)
    {
        RequestManager.getInstance().request(this.action,
                paramList,
                new DialogResponse(baseActivity){

                    @Override
                    public void Suc(String result, String msg) {
                        // Builds the single entry from the raw result string with the inherited
                        // getObjectModel, which is also given the request's paramList and the
                        // server message.
                        BlackWhite blackWhite = BlackWhiteDetailGetter.this.getObjectModel(result, paramList, msg);
                        blackWhiteIModel.suc(blackWhite);
                    }

                    @Override
                    public void Fai(int code, String msg) {
                        blackWhiteIModel.fai(code,msg);
                    }
                },
                RequestManager.TYPE.POST

        );
    }


}
