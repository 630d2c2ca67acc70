/*
 * Fetches a company's authentication summary and delivers it as an Info object. get sends the
 * caller's ParamList as a POST to the findSouye path. On success fastjson fills Info's public
 * fields from the reply data, and on failure the server code and message go straight to the
 * callback. Info is also Parcelable, so once it arrives it can be handed between Android
 * components.
 */
package com.qw.linkent.purchase.model.me.companyinfo;

import com.qw.linkent.purchase.value.FinalValue;
import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class MyCompanyAuthInfoGetter extends ModelGetter<MyCompanyAuthInfoGetter.Info> {
    String action = FinalValue.HOST + "author/app/findSouye";

    public void get(BaseActivity activity, ParamList paramList, IModel<Info> login) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String data) {

                // fastjson sets only the public fields whose keys appear in the reply; any key the
                // reply lacks leaves that field at its empty-string default.
                Info model = JSON.parseObject(data, Info.class);

                login.suc(model);

            }

            @Override
            public void Fai(int code, String msg) {
                login.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }
    public static class Info extends Model implements Parcelable {
        /**
         * Every field starts as an empty string so that a value the reply does not supply reads as
         * "" rather than null.
         */
        public String role_name = "";
        public String supply_type = "";
        public String sub_time = "";
        public String author_status = "";
        public String com_type = "";
        public String auth_type = "";
        public String com_status = "";
        public String com_name = "";
        public String author_leve = "";

        public Info() {
        }

        /**
         * Reads the nine strings in exactly the order writeToParcel writes them. Adding or moving
         * a field means changing both methods together, or every later value lands in the wrong
         * field.
         */
        protected Info(Parcel in) {
            role_name = in.readString();
            supply_type = in.readString();
            sub_time = in.readString();
            author_status = in.readString();
            com_type = in.readString();
            auth_type = in.readString();
            com_status = in.readString();
            com_name = in.readString();
            author_leve = in.readString();
        }

        /**
         * Parcelable requires this; Android uses it to rebuild Info from a Parcel and to allocate
         * typed arrays of Info.
         */
        public static final Creator<Info> CREATOR = new Creator<Info>() {
            @Override
            public Info createFromParcel(Parcel in) {
                return new Info(in);
            }

            @Override
            public Info[] newArray(int size) {
                return new Info[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero signals that the parcelled contents hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(role_name);
            dest.writeString(supply_type);
            dest.writeString(sub_time);
            dest.writeString(author_status);
            dest.writeString(com_type);
            dest.writeString(auth_type);
            dest.writeString(com_status);
            dest.writeString(com_name);
            dest.writeString(author_leve);
        }
    }
}
