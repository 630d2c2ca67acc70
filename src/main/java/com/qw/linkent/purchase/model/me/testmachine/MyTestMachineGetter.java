/*
 * Fetches the list of test machines for the current request and gives the caller a list of
 * MyTestMac items. On success the data, the parameter list and the message go to the inherited
 * getArrayModel, and the list goes to the array callback. Failures pass their code and message
 * through. MyTestMac is Parcelable, so single entries can be passed through Android parcels. It
 * writes and reads all eighteen string fields in one fixed order.
 */
package com.qw.linkent.purchase.model.me.testmachine;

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

public class MyTestMachineGetter extends ModelGetter<MyTestMachineGetter.MyTestMac> {
    String action = FinalValue.HOST + "testMac/app/findMyTestMac";

    /**
     * The callback is an IArrayModel, so success delivers a List even when only one machine is
     * returned.
     */
    public void get(final BaseActivity activity, final ParamList paramList, final IArrayModel<MyTestMac> testMachineIArrayModel) {
        RequestManager.getInstance().request(action, paramList,
                new DialogResponse(activity) {
                    @Override
                    public void Suc(String data, String msg) {
                        // getArrayModel receives the same paramList that was sent, which is why
                        // the parameter must be final.
                        List<MyTestMac> l = getArrayModel(data, paramList, msg);
                        testMachineIArrayModel.suc(l);
                    }

                    @Override
                    public void Fai(int code, String msg) {

                        testMachineIArrayModel.fai(code, msg);
                    }
                }, RequestManager.TYPE.POST);
    }

    /**
     * Field names use underscores, unlike the camelCase TestMac models in the sibling getters, so
     * moving data between the two means mapping each name by hand.
     */
    public static class MyTestMac extends Model implements Parcelable {

        /**
         * Every field starts as an empty string, so a new instance can be shown or parceled
         * without null checks.
         */
        public String password="";
        public String processor="";
        public String admin_ip="";
        public String com_id="";
        public String goods_id="";
        public String memory="";
        public String code="";
        public String os="";
        public String disk="";
        public String mac_ips="";
        public String id="";
        public String open80="";
        public String is_root="";
        public String bandwidth="";
        public String bandwidth_type="";
        public String gateway_id="";
        public String user_id="";
        /**
         * status is the last field, both in parcel order and in this list.
         */
        public String status="";


        public MyTestMac() {
        }

        /**
         * The eighteen reads follow writeToParcel line for line, from password to status. Changing
         * the order of one side without the other moves values into the wrong fields.
         */
        protected MyTestMac(Parcel in) {
            password = in.readString();
            processor = in.readString();
            admin_ip = in.readString();
            com_id = in.readString();
            goods_id = in.readString();
            memory = in.readString();
            code = in.readString();
            os = in.readString();
            disk = in.readString();
            mac_ips = in.readString();
            id = in.readString();
            open80 = in.readString();
            is_root = in.readString();
            bandwidth = in.readString();
            bandwidth_type = in.readString();
            gateway_id = in.readString();
            user_id = in.readString();
            status = in.readString();
        }

        /**
         * Android calls CREATOR to rebuild a MyTestMac from a parcel. It delegates to the
         * protected constructor above.
         */
        public static final Creator<MyTestMac> CREATOR = new Creator<MyTestMac>() {
            @Override
            public MyTestMac createFromParcel(Parcel in) {
                return new MyTestMac(in);
            }

            @Override
            public MyTestMac[] newArray(int size) {
                // Returns an array of nulls of the requested size; Android fills it in later.
                return new MyTestMac[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means the object holds no file descriptors or other special parcel content.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes start with password and end with status. Any new field must go into both this
            // method and the parcel constructor at the same position.
            parcel.writeString(password);
            parcel.writeString(processor);
            parcel.writeString(admin_ip);
            parcel.writeString(com_id);
            parcel.writeString(goods_id);
            parcel.writeString(memory);
            parcel.writeString(code);
            parcel.writeString(os);
            parcel.writeString(disk);
            parcel.writeString(mac_ips);
            parcel.writeString(id);
            parcel.writeString(open80);
            parcel.writeString(is_root);
            parcel.writeString(bandwidth);
            parcel.writeString(bandwidth_type);
            parcel.writeString(gateway_id);
            parcel.writeString(user_id);
            parcel.writeString(status);
        }
    }
}
