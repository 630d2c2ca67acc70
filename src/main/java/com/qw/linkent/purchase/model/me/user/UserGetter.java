/*
 * Fetches a list of user records from the server and hands them to a caller-supplied IArrayModel
 * callback. get POSTs paramList to the action URL through the RequestManager singleton. The reply
 * handling is wrapped in a DialogResponse built with the calling activity. On success the raw
 * result text becomes a List of User through the inherited getArrayModel and goes to suc. On
 * failure the code and message go unchanged to fai. User is a Parcelable holder of string fields,
 * so records can be written to a Parcel and rebuilt from one.
 */
package com.qw.linkent.purchase.model.me.user;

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

public class UserGetter extends ModelGetter<UserGetter.User> {
    /**
     * Request URL, made of the endpoint path appended to FinalValue.HOST; it is a per-instance,
     * non-final field.
     */
    String action = FinalValue.HOST + "userList/app/queryAllUserDetails";


    /**
     * The outcome reaches the caller only through userIArrayModel's suc or fai, never as a return
     * value; paramList goes both to the request and to getArrayModel when the reply is parsed.
     */
    public void get(BaseActivity currentAty, ParamList paramList, IArrayModel<User> userIArrayModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(currentAty) {
            @Override
            public void Suc(String result, String msg) {
                // UserGetter.this is required here because a plain this inside the anonymous
                // DialogResponse would name the response object, not the getter.
                List<User> arrayModel = UserGetter.this.getArrayModel(result, paramList, msg);
                userIArrayModel.suc(arrayModel);
            }

            @Override
            public void Fai(int code, String message) {
                userIArrayModel.fai(code, message);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class User extends Model implements Parcelable {

        public User() {
        }

        /**
         * Defaults of "" keep fields non-null for objects built with the no-arg constructor; a
         * Parcel-built User takes whatever readString returns, which is null if null was written.
         */
        public String user_id = "";
        public String com_id = "";
        public String id = "";
        public String phone = "";
        public String cardName = "";
        public String groupName = "";
        public String roleName = "";


        /**
         * Reads fields in exactly the order writeToParcel writes them; a Parcel holds no field
         * names, so reordering either side alone shifts every value into the wrong field.
         */
        protected User(Parcel in) {
            user_id = in.readString();
            com_id = in.readString();
            id = in.readString();
            phone = in.readString();
            cardName = in.readString();
            groupName = in.readString();
            roleName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_id);
            dest.writeString(com_id);
            dest.writeString(id);
            dest.writeString(phone);
            dest.writeString(cardName);
            dest.writeString(groupName);
            dest.writeString(roleName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable needs this public static CREATOR; createFromParcel rebuilds one User and
         * newArray allocates an array of the requested size.
         */
        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };
    }
}
