/*
 * Fetches the menu list from queryallsystemMenu and defines the Function model its entries are
 * parsed into. get posts the ParamList through the shared RequestManager with an activity-bound
 * DialogResponse, and forwards the list built by the inherited getArrayModel or the failure
 * details. Function is Parcelable, so parsed entries can be passed between Android components.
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

public class FunctionListGetter extends ModelGetter<FunctionListGetter.Function> {
    String action = FinalValue.HOST + "userFunction/app/queryallsystemMenu";

    public void get(BaseActivity activity, ParamList paramList, IArrayModel<FunctionListGetter.Function> get) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String dialogMsg) {
                // The reply text, params and dialog message go to the inherited getArrayModel; its
                // list is passed on as is.
                List<FunctionListGetter.Function> list = getArrayModel(msg, paramList, dialogMsg);
                get.suc(list);
            }

            @Override
            public void Fai(int failedCode, String msg) {
                get.fai(failedCode, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * Flat string-only model; the field defaults mean a freshly built instance never holds null
     * strings.
     */
    public static class Function extends Model implements Parcelable {

        public String name = "";
        /**
         * Starts as "0" rather than empty; nothing in this file changes it, so only the parsed
         * reply or a parcel sets another value.
         */
        public String isDel = "0";
        public String id = "";
        public String groups = "";

        /**
         * Reads fields in the exact order writeToParcel writes them: name, isDel, id, groups.
         * Reordering either method alone would put values into the wrong fields after a round
         * trip.
         */
        protected Function(Parcel in) {
            this.name = in.readString();
            this.isDel = in.readString();
            this.id = in.readString();
            this.groups = in.readString();
        }

        /**
         * No-argument constructor, used for instances built without a parcel; the field defaults
         * apply.
         */
        public Function() {
        }

        /**
         * Required by Android to rebuild Function objects and arrays from a Parcel; it delegates
         * to the protected Parcel constructor.
         */
        public static final Creator<Function> CREATOR = new Creator<Function>() {
            @Override
            public Function createFromParcel(Parcel in) {
                return new Function(in);
            }

            @Override
            public Function[] newArray(int size) {
                return new Function[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must stay in step with the Parcel constructor; adding a field means
            // adding it to both at the same position.
            dest.writeString(this.name);
            dest.writeString(this.isDel);
            dest.writeString(this.id);
            dest.writeString(this.groups);
        }
    }
}
