/*
 * Posts to testmact/app/IDCqueryTestmacdate, parses the reply into one Data through getObjectModel
 * and passes it to the callback. Data holds four summary strings plus a list of
 * AllTestDataGetter.CityInfo entries. It is Parcelable, so the whole result, list included, can
 * travel in one Parcel.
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

public class IDCTestDataGetter extends ModelGetter<IDCTestDataGetter.Data> {
    String action = FinalValue.HOST + "testmact/app/IDCqueryTestmacdate";

    public void get(BaseActivity activity, ParamList paramList, IModel<Data> dataIModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String result, String msg) {
                // The parsed Data is delivered as is, without a null check.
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
     * A newly built Data has empty strings and an empty, non-null list.
     */
    public static class Data extends Model implements Parcelable {
        /*IDC最大延迟*/
        public String IDCmaxdelayed = "";
        /*IDC最大丢包*/
        public String IDCmaxpacketloss = "";
        /*IDC平均丢包*/
        public String IDCavgpacketloss = "";
        /*IDC平均延迟*/
        public String IDCavgdelayed = "";
        /*测试结果列表*/
        public ArrayList<AllTestDataGetter.CityInfo> listIDC = new ArrayList<>();

        public Data() { }

        protected Data(Parcel in) {
            IDCmaxdelayed = in.readString();
            IDCmaxpacketloss = in.readString();
            IDCavgpacketloss = in.readString();
            IDCavgdelayed = in.readString();
            // The list is read last, after the four strings, to match writeTypedList in
            // writeToParcel. createTypedArrayList uses CityInfo.CREATOR to rebuild each element,
            // and a list written as null comes back as null rather than empty.
            listIDC = in.createTypedArrayList(AllTestDataGetter.CityInfo.CREATOR);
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
            // Nothing here holds a file descriptor, so no content flags are set.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Strings are written first, in declaration order, and the list last. Any change here
            // must be repeated in the Parcel constructor.
            dest.writeString(IDCmaxdelayed);
            dest.writeString(IDCmaxpacketloss);
            dest.writeString(IDCavgpacketloss);
            dest.writeString(IDCavgdelayed);
            // writeTypedList writes a size and then calls each CityInfo's own writeToParcel, so
            // CityInfo must keep its own read and write order consistent too.
            dest.writeTypedList(listIDC);
        }
    }
}
