/*
 * Posts a new SLA to the insertSlaAndGroup endpoint and returns the created record as a Create
 * object. A successful body is parsed with getObjectModel, and failures forward the code and
 * message. Create uses underscore field names, sla_id and com_id, matching the keys in its sample
 * response, unlike the camel-case fields of the other models.
 */
package com.qw.linkent.purchase.model.me.sla;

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

public class CreateSLAGetter extends ModelGetter<CreateSLAGetter.Create> {

    String action = FinalValue.HOST + "sla/app/insertSlaAndGroup";

    public void get(final BaseActivity activity, final ParamList paramList, final IModel<Create> login) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String encoding) {
                // getObjectModel returns a single object, not a list. It gets the same parameters
                // and encoding as the request.
                Create create = getObjectModel(msg, paramList, encoding);
                login.suc(create);
            }

            @Override
            public void Fai(int returnCode, String msg) {
                login.fai(returnCode, msg);
            }
        }, RequestManager.TYPE.POST);

    }


    public static class Create extends Model implements Parcelable {

        /**
         * sla_id : 5
         * name : 响应周期
         * com_id : 1
         */

        public String sla_id = "";
        public String name = "";
        public String com_id = "";

        /**
         * Reads sla_id, name and com_id in the same order writeToParcel writes them. Keep both
         * sides aligned when adding fields.
         */
        protected Create(Parcel in) {
            sla_id = in.readString();
            name = in.readString();
            com_id = in.readString();
        }

        public Create() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sla_id);
            dest.writeString(name);
            dest.writeString(com_id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This is the required Parcelable factory. It builds each instance through the protected
         * Parcel constructor.
         */
        public static final Creator<Create> CREATOR = new Creator<Create>() {
            @Override
            public Create createFromParcel(Parcel in) {
                return new Create(in);
            }

            @Override
            public Create[] newArray(int size) {
                return new Create[size];
            }
        };
    }
}
