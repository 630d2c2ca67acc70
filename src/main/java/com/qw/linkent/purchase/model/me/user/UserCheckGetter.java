/*
 * Fetches entries from findJionComByComId and defines its own User model for them. get posts the
 * ParamList through the shared RequestManager with an activity-bound DialogResponse, then delivers
 * the list produced by the inherited getArrayModel or the failure code and message. This User is
 * separate from UserGetter.User and carries both a user_id and a com_id besides its own id, all as
 * strings.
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

public class UserCheckGetter extends ModelGetter<UserCheckGetter.User> {
    String action = FinalValue.HOST + "jioncom/app/findJionComByComId";

    public void get(BaseActivity activity, ParamList paramList, IArrayModel<UserCheckGetter.User> userIArrayModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String dialogMsg) {
                // The reply, params and dialog message are handed to getArrayModel; the resulting
                // list is forwarded without filtering.
                List<UserCheckGetter.User> list = getArrayModel(msg, paramList, dialogMsg);
                userIArrayModel.suc(list);
            }

            @Override
            public void Fai(int failedCode, String msg) {
                userIArrayModel.fai(failedCode, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * All fields are strings that default to "", so an instance built without a parcel has no null
     * fields.
     */
    public static class User extends Model implements Parcelable {

        public String user_id = "";
        public String com_id = "";
        /**
         * Separate from user_id; the code keeps both and never derives one from the other.
         */
        public String id = "";
        public String name = "";
        public String email = "";
        public String phone = "";

        /**
         * Reads the six fields in the same order writeToParcel writes them: user_id, com_id, id,
         * name, email, phone. Any mismatch would shift values into the wrong fields.
         */
        protected User(Parcel in) {
            this.user_id = in.readString();
            this.com_id = in.readString();
            this.id = in.readString();
            this.name = in.readString();
            this.email = in.readString();
            this.phone = in.readString();
        }

        /**
         * No-argument constructor for instances not read from a parcel; the field defaults stay in
         * place.
         */
        public User() {

        }

        /**
         * Android uses this to recreate User objects and arrays from a Parcel; single objects go
         * through the protected Parcel constructor.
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

        @Override
        public int describeContents() {
            // No file descriptors are included, so no content flags are set.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the parcel layout; a new field must be added here and in the Parcel
            // constructor at the same position.
            dest.writeString(this.user_id);
            dest.writeString(this.com_id);
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.email);
            dest.writeString(this.phone);
        }
    }

}
