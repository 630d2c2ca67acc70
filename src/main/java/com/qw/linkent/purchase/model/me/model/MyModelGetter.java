/*
 * Loads the models returned by the findMatchModelByComId endpoint and delivers them as a list of M
 * objects. get posts the caller's parameters, turns a successful response into a list through
 * getArrayModel, and passes failures through with their return code and message. M is Parcelable.
 * Its Parcel constructor reads the seven strings in the same order writeToParcel writes them.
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

public class MyModelGetter extends ModelGetter<MyModelGetter.M> {

    String action = FinalValue.HOST + "matchModel/app/findMatchModelByComId";

    public void get(final BaseActivity activity, final ParamList paramList, final IArrayModel<M> ms) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String encoding) {
                // Parsing receives the original request parameters and the encoding handed to Suc,
                // not just the raw body.
                List<M> models = getArrayModel(msg, paramList, encoding);
                ms.suc(models);
            }

            @Override
            public void Fai(int returnCode, String msg) {
                ms.fai(returnCode, msg);
            }
        }, RequestManager.TYPE.POST);

    }


    public static class M extends Model implements Parcelable {

        /**
         * modelName : 测试需求模型
         * firstChoice : 1
         * userId : 3
         * id : 1
         * subClass :
         * mainClass :
         * comId : 1
         */

        public String modelName = "";
        public String firstChoice = "";
        public String userId = "";
        public String id = "";
        public String subClass = "";
        public String mainClass = "";
        public String comId = "";

        /**
         * The read order must mirror writeToParcel, from modelName first to comId last. A mismatch
         * puts each value into the wrong field without any error.
         */
        protected M(Parcel in) {
            modelName = in.readString();
            firstChoice = in.readString();
            userId = in.readString();
            id = in.readString();
            subClass = in.readString();
            mainClass = in.readString();
            comId = in.readString();
        }

        /**
         * The public no-argument constructor leaves every field as an empty string instead of
         * null.
         */
        public M() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(modelName);
            dest.writeString(firstChoice);
            dest.writeString(userId);
            dest.writeString(id);
            dest.writeString(subClass);
            dest.writeString(mainClass);
            dest.writeString(comId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This is the factory required by Parcelable. newArray only allocates an array of nulls of
         * the requested size.
         */
        public static final Creator<M> CREATOR = new Creator<M>() {
            @Override
            public M createFromParcel(Parcel in) {
                return new M(in);
            }

            @Override
            public M[] newArray(int size) {
                return new M[size];
            }
        };
    }
}
