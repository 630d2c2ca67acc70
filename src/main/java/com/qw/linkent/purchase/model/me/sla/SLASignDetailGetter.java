/*
 * Fetches one SLA index with the posted parameters and turns the reply into a Detail object. A
 * Detail nests an Index, and the Index holds a list of SlaFine rows. All three classes are
 * Parcelable, so a Detail can move through Android parcels. Each class writes its fields and reads
 * them back in one fixed order. On success the raw data, the parameter list and the message go to
 * the inherited getObjectModel, and its result is handed to the callback. Failures pass their code
 * and message straight through.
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

import java.util.ArrayList;

public class SLASignDetailGetter extends ModelGetter<SLASignDetailGetter.Detail> {
    String action = FinalValue.HOST + "slaIndex/app/findSlaIndexById";

    /**
     * paramList is declared final because the anonymous handler uses it a second time, inside Suc,
     * as an argument to getObjectModel.
     */
    public void get(final BaseActivity activity, final ParamList paramList, final IModel<Detail> detailIModel) {
        RequestManager.getInstance().request(action, paramList,
                new DialogResponse(activity) {
                    @Override
                    public void Suc(String data, String msg) {
                        // Whatever getObjectModel returns, including null, goes to the caller's
                        // success callback without further checks.
                        Detail l = getObjectModel(data, paramList, msg);
                        detailIModel.suc(l);
                    }

                    @Override
                    public void Fai(int code, String msg) {
                        detailIModel.fai(code, msg);
                    }
                }, RequestManager.TYPE.POST);
    }

    /**
     * One row of three string fields, kept in Index.slaFine. In a parcel the fields go in the
     * order overPricesA, id, overStandA.
     */
    public static class SlaFine implements Parcelable {

        public String overPricesA="";
        /**
         * id starts as "0" while the other two fields start empty, so a blank row still has a
         * non-empty id.
         */
        public String id="0";
        public String overStandA="";

        public SlaFine() {
        }

        /**
         * The reads must match the order in writeToParcel exactly. Swapping two lines would put
         * each value into the wrong field without any error.
         */
        protected SlaFine(Parcel in) {
            overPricesA = in.readString();
            id = in.readString();
            overStandA = in.readString();
        }

        /**
         * Android uses CREATOR to rebuild SlaFine objects, including the list items that Index
         * reads with readList.
         */
        public static final Creator<SlaFine> CREATOR = new Creator<SlaFine>() {
            @Override
            public SlaFine createFromParcel(Parcel in) {
                return new SlaFine(in);
            }

            @Override
            public SlaFine[] newArray(int size) {
                return new SlaFine[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because none of the fields is a file descriptor or other special object.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(overPricesA);
            parcel.writeString(id);
            parcel.writeString(overStandA);
        }
    }


    /**
     * One SLA index: nine string fields plus the list of SlaFine rows. All start non-null, so the
     * fields can be read before any data is assigned.
     */
    public static class Index implements Parcelable {

        public String status="";
        public String groupId="";
        public String groupName="";
        public String id="";
        public String contrastMode="";
        public String name="";
        public String unit="";
        public String ask="";
        public String standard="";
        public ArrayList<SlaFine> slaFine=new ArrayList<>();

        /**
         * Adds one blank SlaFine, so a newly built Index always has exactly one row; for example,
         * new Detail().slaIndex.slaFine.size() is 1.
         */
        public Index() {
            slaFine.add(new SlaFine());
        }

        /**
         * This constructor does not call the no-argument one, so no blank row is added. A restored
         * Index holds only the rows that were written, possibly none.
         */
        protected Index(Parcel in) {
            status = in.readString();
            groupId = in.readString();
            groupName = in.readString();
            id = in.readString();
            contrastMode = in.readString();
            name = in.readString();
            unit = in.readString();
            ask = in.readString();
            standard = in.readString();
            // A fresh list is made before readList, which appends items to the list it is given.
            slaFine= new ArrayList<>();
            // readList needs SlaFine's class loader to find SlaFine.CREATOR and rebuild each item.
            in.readList(slaFine, SlaFine.class.getClassLoader());
        }

        public static final Creator<Index> CREATOR = new Creator<Index>() {
            @Override
            public Index createFromParcel(Parcel in) {
                return new Index(in);
            }

            @Override
            public Index[] newArray(int size) {
                return new Index[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(status);
            parcel.writeString(groupId);
            parcel.writeString(groupName);
            parcel.writeString(id);
            parcel.writeString(contrastMode);
            parcel.writeString(name);
            parcel.writeString(unit);
            parcel.writeString(ask);
            parcel.writeString(standard);
            // The list is written last, so it must also be read last. Any new field has to go into
            // both methods at the same position.
            parcel.writeList(slaFine);
        }
    }

    public static class Detail extends Model implements Parcelable {
        public String groupName="";
        /**
         * The default Index already holds one blank SlaFine, so a new Detail has a full object
         * tree ready to fill.
         */
        public Index slaIndex=new Index();

        public Detail() {
        }

        protected Detail(Parcel in) {
            groupName = in.readString();
            // Reads the nested Index written by writeParcelable below. The Index class loader lets
            // Android find Index.CREATOR.
            slaIndex = in.readParcelable(Index.class.getClassLoader());
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(groupName);
            // The flags are passed on unchanged to the nested Index's writeToParcel.
            parcel.writeParcelable(slaIndex,i);
        }
    }
}
