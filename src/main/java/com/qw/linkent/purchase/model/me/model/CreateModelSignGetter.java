/*
 * Posts the parameter list to the index add endpoint and hands the reply, parsed by
 * getObjectModel, to the caller as an MSign. MSign is the index record shared with the detail
 * lookup: fifteen strings plus matchAnswerList, a list of nested AnswerList entries with id,
 * content, indexId and optimum. Both types are Parcelable. The outer writeToParcel writes its
 * strings first and the answer list last with writeTypedList, and the Parcel constructor mirrors
 * this with createTypedArrayList and AnswerList's CREATOR.
 */
package com.qw.linkent.purchase.model.me.model;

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

import java.util.ArrayList;

/***
 * 新增模版内标签
 */
public class CreateModelSignGetter extends ModelGetter<CreateModelSignGetter.MSign> {

    String action = FinalValue.HOST + "matchIndex/app/addIndex";

    public void get(BaseActivity activity, ParamList paramList, final IModel<MSign> miModel) {

        RequestManager.getInstance().request(
                action, paramList, new DialogResponse(activity) {
                    @Override
                    public void Suc(String josn, String msg) {
                        // Parsed from the JSON with the same paramList and message, then passed on
                        // unchanged.
                        MSign msign = getObjectModel(josn,paramList,msg);
                        miModel.suc(msign);
                    }

                    @Override
                    public void Fai(int statusCode, String msg) {
                        miModel.fai(statusCode, msg);
                    }
                }, RequestManager.TYPE.POST);
    }

    public static class MSign extends Model implements Parcelable {

        /**
         * Leaves every string as "" and the answer list empty. It is needed because declaring the
         * Parcel constructor removes the implicit one.
         */
        public MSign() {
        }

        /**
         * attribute : string
         * groupId : string
         * modelId : string
         * id : string
         * isSwitch : string
         * name : string
         * explain : string
         * responseAsk : string
         * multiAnswer : string
         * customAnswer : string
         * judge : string
         * matchAnswerList : [{"id":"string","content":"string","indexId":"string","optimum":"string"}]
         * weight : string
         * deviate : string
         * contents : string
         * unit : string
         */
        public String attribute = "";
        public String groupId = "";
        public String modelId = "";
        public String id = "";
        public String isSwitch = "";
        public String name = "";
        public String explain = "";
        public String responseAsk = "";
        public String multiAnswer = "";
        public String customAnswer = "";
        public String judge = "";
        public String weight = "";
        public String deviate = "";
        public String contents = "";
        public String unit = "";
        /**
         * Starts as an empty list rather than null, so answers can be added to a new MSign
         * directly. After unparceling, it holds the list that createTypedArrayList builds.
         */
        public ArrayList<MSign.AnswerList> matchAnswerList = new ArrayList<>();

        /**
         * A Parcelable with its own CREATOR, which lets writeTypedList and createTypedArrayList
         * handle each entry of matchAnswerList.
         */
        public static class AnswerList implements Parcelable {
            /**
             * id : string
             * content : string
             * indexId : string
             * optimum : string
             */
            public String id = "";
            public String content = "";
            public String indexId = "";
            public String optimum = "";


            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes id, content, indexId, optimum in that order, which the Parcel constructor
             * below must read in the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.content);
                dest.writeString(this.indexId);
                dest.writeString(this.optimum);
            }

            public AnswerList() {
            }

            /**
             * CREATOR calls this once per list entry while the outer MSign is being read.
             */
            public AnswerList(Parcel in) {
                this.id = in.readString();
                this.content = in.readString();
                this.indexId = in.readString();
                this.optimum = in.readString();
            }

            public static final Parcelable.Creator<AnswerList> CREATOR = new Parcelable.Creator<AnswerList>() {
                @Override
                public AnswerList createFromParcel(Parcel source) {
                    return new AnswerList(source);
                }

                @Override
                public AnswerList[] newArray(int size) {
                    return new AnswerList[size];
                }
            };
        }

        /**
         * Zero means no file descriptors are carried.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Strings go first in declaration order and the typed list goes last. A new field must
         * take the same position here and in the Parcel constructor, or the list and every later
         * string are misread.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.attribute);
            dest.writeString(this.groupId);
            dest.writeString(this.modelId);
            dest.writeString(this.id);
            dest.writeString(this.isSwitch);
            dest.writeString(this.name);
            dest.writeString(this.explain);
            dest.writeString(this.responseAsk);
            dest.writeString(this.multiAnswer);
            dest.writeString(this.customAnswer);
            dest.writeString(this.judge);
            dest.writeString(this.weight);
            dest.writeString(this.deviate);
            dest.writeString(this.contents);
            dest.writeString(this.unit);
            // writeTypedList writes the size and then each entry through AnswerList.writeToParcel.
            // A null list is written as a marker that reads back as null.
            dest.writeTypedList(this.matchAnswerList);
        }


        public MSign(Parcel in) {
            this.attribute = in.readString();
            this.groupId = in.readString();
            this.modelId = in.readString();
            this.id = in.readString();
            this.isSwitch = in.readString();
            this.name = in.readString();
            this.explain = in.readString();
            this.responseAsk = in.readString();
            this.multiAnswer = in.readString();
            this.customAnswer = in.readString();
            this.judge = in.readString();
            this.weight = in.readString();
            this.deviate = in.readString();
            this.contents = in.readString();
            this.unit = in.readString();
            // Rebuilds the entries with AnswerList.CREATOR, and the result replaces the empty
            // default list.
            this.matchAnswerList = in.createTypedArrayList(MSign.AnswerList.CREATOR);
        }

        /**
         * Android uses this static CREATOR to rebuild MSign objects from a parcel. newArray only
         * allocates, leaving every slot null.
         */
        public static final Parcelable.Creator<CreateModelSignGetter.MSign> CREATOR = new Parcelable.Creator<MSign>() {
            @Override
            public MSign createFromParcel(Parcel source) {
                return new MSign(source);
            }

            @Override
            public MSign[] newArray(int size) {
                return new MSign[size];
            }
        };
    }
}
