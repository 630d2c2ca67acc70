/*
 * Posts to testmact/app/LastMilequeryTestmacdate, parses the reply into one Data and hands it to
 * the callback. It follows the same pattern as the IDC test getter, with its own field set. Data
 * carries four summary strings and a list of AllTestDataGetter.CityInfo rows, and it can be sent
 * through a Parcel.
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

public class LastTestDataGetter extends ModelGetter<LastTestDataGetter.Data> {
    String action = FinalValue.HOST + "testmact/app/LastMilequeryTestmacdate";

    public void get(BaseActivity activity, ParamList paramList, IModel<Data> dataIModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String result, String msg) {
                // getObjectModel gets the raw result, the request ParamList and the message. Its
                // result reaches the callback unchecked.
                Data data = getObjectModel(result, paramList, msg);
                dataIModel.suc(data);
            }

            @Override
            public void Fai(int code, String msg) {
                dataIModel.fai(code, msg);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * The list shares its element type, CityInfo, with the IDC test result, so both screens can
     * handle rows the same way.
     */
    public static class Data extends Model implements Parcelable {
        /*最后一公里最大丢包*/
        public String LastMilemaxpacketloss = "";
        /*最后一公里平均延迟*/
        public String LastMileavgdelayed = "";
        /*最后一公里最大延迟*/
        public String LastMilemaxdelayed = "";
        /*最后一公里平均丢包*/
        public String LastMileavgpacketloss = "";
        /*测试结果列表*/
        public ArrayList<AllTestDataGetter.CityInfo> listLastMile = new ArrayList<>();

        public Data() {
        }

        /**
         * The reading order is max packet loss, average delay, max delay, average packet loss,
         * then the list. This order is what matters, and it must stay identical to writeToParcel.
         */
        protected Data(Parcel in) {
            LastMilemaxpacketloss = in.readString();
            LastMileavgdelayed = in.readString();
            LastMilemaxdelayed = in.readString();
            LastMileavgpacketloss = in.readString();
            // A list written as null is read back as null here, not as an empty list.
            listLastMile = in.createTypedArrayList(AllTestDataGetter.CityInfo.CREATOR);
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
            // Same sequence as the Parcel constructor: the four strings, then the typed list,
            // whose elements are written by CityInfo.writeToParcel.
            dest.writeString(LastMilemaxpacketloss);
            dest.writeString(LastMileavgdelayed);
            dest.writeString(LastMilemaxdelayed);
            dest.writeString(LastMileavgpacketloss);
            dest.writeTypedList(listLastMile);
        }
    }
}
