/*
 * Converts ParamList contents to and from a list of Parcelable key-value pairs, so the parameters
 * can travel through a Parcel.
 */
package com.tx.uiwulala.base.center;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class ParamParcel {

    public static class NVP implements Parcelable {
        public String key;
        public String value;

        public NVP(String k, String v) {
            this.key = k;
            this.value = v;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int i) {
            out.writeString(key);
            out.writeString(value);
        }

        public NVP() {
            super();
        }

        protected NVP(Parcel in) {
            super();
            this.key = in.readString();
            this.value = in.readString();
        }

        /**
         * Required by Parcelable; rebuilds each NVP through the Parcel constructor.
         */
        public static final Parcelable.Creator<NVP> CREATOR = new Creator<NVP>() {
            @Override
            public NVP createFromParcel(Parcel source) {
                return new NVP(source);
            }

            @Override
            public NVP[] newArray(int size) {
                return new NVP[size];
            }
        };
    }

    /**
     * Copies each name and value as they are now, keeping duplicates and order.
     */
    public static ArrayList<NVP> getNPV(ParamList paramList) {
        List<NameValuePair> list = paramList.getList();
        ArrayList<NVP> arrayList = new ArrayList<ParamParcel.NVP>();
        for (NameValuePair nvp : list) {
            arrayList.add(new NVP(nvp.getName(), nvp.getValue()));
        }
        return arrayList;
    }

    /**
     * Goes through add, so duplicate keys collapse to their last value, placed at the end, and the
     * rebuilt list may differ from the one that was copied out.
     */
    public static ParamList getParamList(ArrayList<NVP> list) {
        ParamList paramList = new ParamList();

        for (NVP nvp : list) {
            paramList.add(nvp.getKey(), nvp.getValue());
        }
        return paramList;
    }
}
