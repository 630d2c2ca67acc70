/*
 * Fetches test results as four summary figures plus two lists of per-city entries, and returns
 * them as Data. get posts the caller's ParamList to the AllqueryTestmacdate path. On success it
 * builds Data through the inherited getObjectModel and hands it to suc; on failure it calls fai.
 * Data and its CityInfo entries are both Parcelable, and Data writes each list through CityInfo's
 * own parcel methods, so both classes must keep their read and write orders in step.
 */
package com.qw.linkent.purchase.model.me.goodscontrol;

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

public class AllTestDataGetter extends ModelGetter<AllTestDataGetter.Data> {
    /**
     * Used here only as an element of Data's two lists; it does not extend Model.
     */
    public static class CityInfo implements Parcelable {
        /**
         * The four values are held as strings starting empty, so any numeric use is left to
         * whoever reads the object.
         */
        public String avgpacketloss = "";
        public String avgdelayed = "";
        public String city = "";
        public String name = "";

        public CityInfo() {
        }

        /**
         * Reads in the order writeToParcel writes: avgpacketloss, avgdelayed, city, then name. Any
         * mismatch shifts values into the wrong fields.
         */
        protected CityInfo(Parcel in) {
            avgpacketloss = in.readString();
            avgdelayed = in.readString();
            city = in.readString();
            name = in.readString();
        }

        public static final Creator<CityInfo> CREATOR = new Creator<CityInfo>() {
            @Override
            public CityInfo createFromParcel(Parcel in) {
                return new CityInfo(in);
            }

            @Override
            public CityInfo[] newArray(int size) {
                return new CityInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(avgpacketloss);
            dest.writeString(avgdelayed);
            dest.writeString(city);
            dest.writeString(name);
        }
    }

    public static class Data extends Model implements Parcelable {
        public String packetlossmax = "";
        public String delayedmax = "";
        public String delayedavg = "";
        public String packetlossavg = "";
        /**
         * Both lists start empty rather than null, so a Data built without them still yields lists
         * that can be iterated.
         */
        public ArrayList<CityInfo> listIDC = new ArrayList<>();
        public ArrayList<CityInfo> listLastMile = new ArrayList<>();

        public Data() {
        }

        protected Data(Parcel in) {
            packetlossmax = in.readString();
            delayedmax = in.readString();
            delayedavg = in.readString();
            packetlossavg = in.readString();
            // Must use CityInfo.CREATOR to match writeTypedList in writeToParcel. The lists must
            // also be read in the order they were written: listIDC, then listLastMile.
            listIDC = in.createTypedArrayList(CityInfo.CREATOR);
            listLastMile = in.createTypedArrayList(CityInfo.CREATOR);
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(packetlossmax);
            dest.writeString(delayedmax);
            dest.writeString(delayedavg);
            dest.writeString(packetlossavg);
            // writeTypedList stores a count followed by each element through
            // CityInfo.writeToParcel. A null list is written as a marker and read back as null,
            // not as an empty list.
            dest.writeTypedList(listIDC);
            dest.writeTypedList(listLastMile);
        }
    }

    String action = FinalValue.HOST + "testmact/app/AllqueryTestmacdate";

    public void get(BaseActivity activity, ParamList paramList, IModel<Data> login) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String data) {

                Data model = AllTestDataGetter.this.getObjectModel(msg, paramList, data);
                login.suc(model);

            }

            @Override
            public void Fai(int code, String msg) {
                login.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }
}
