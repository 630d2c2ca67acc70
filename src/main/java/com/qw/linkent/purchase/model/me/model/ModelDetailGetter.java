/*
 * Fetches the groups that belong to a model, each with its weight, match flag and list of indexes,
 * and hands them to the caller as Detail objects. get posts the parameters, parses a successful
 * body into a list with getArrayModel, and forwards failures unchanged. Detail implements
 * Parcelable so the parsed groups can be written to an Android Parcel. Its read and write order
 * must stay in step.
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

import java.util.ArrayList;
import java.util.List;

public class ModelDetailGetter extends ModelGetter<ModelDetailGetter.Detail> {
    String action = FinalValue.HOST + "matchGroup/app/findIndexAndGroupByModelId";

    public void get(final BaseActivity activity, final ParamList paramList, final IArrayModel<Detail> detailIModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String encoding) {
                // The same paramList that was sent with the request is passed to the parser,
                // together with the response encoding given to Suc.
                List<Detail> details = getArrayModel(msg, paramList, encoding);
                detailIModel.suc(details);
            }

            @Override
            public void Fai(int returnCode, String msg) {
                detailIModel.fai(returnCode, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    public static class Detail extends Model implements Parcelable {

        /**
         * id : 1
         * groupName : 共性标准
         * matchIndexList : [{"name":"可靠性"}]
         * weight : 90
         * modelId : 11
         * isMatch : 0
         */

        public String id = "";
        public String groupName = "";
        /**
         * A nested list of index entries. It is written and read as a typed list, so each element
         * depends on MSign's own Parcelable support.
         */
        public ArrayList<CreateModelSignGetter.MSign> matchIndexList = new ArrayList<>();
        public String weight = "";
        public String modelId = "";
        public String isMatch = "";

        public Detail() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
         * shifts every later value into the wrong field.
         */
        protected Detail(Parcel in) {
            id = in.readString();
            groupName = in.readString();
            // createTypedArrayList with MSign.CREATOR is the counterpart of writeTypedList in
            // writeToParcel; the two calls must change together.
            matchIndexList = in.createTypedArrayList(CreateModelSignGetter.MSign.CREATOR);
            weight = in.readString();
            modelId = in.readString();
            isMatch = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(groupName);
            dest.writeTypedList(matchIndexList);
            dest.writeString(weight);
            dest.writeString(modelId);
            dest.writeString(isMatch);
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel holds no file descriptors, which is true
            // because every field is a string or a typed list.
            return 0;
        }

        /**
         * Parcelable requires this static CREATOR so the platform can rebuild Detail instances and
         * arrays from a Parcel.
         */
        public static final Creator<Detail> CREATOR = new Creator<Detail>() {
            @Override
            public Detail createFromParcel(Parcel in) {
                return new Detail(in);
            }

            @Override
            public Detail[] newArray(int size) {
                return new Detail[size];
            }
        };
    }
}
