/*
 * Fetches a list of test machine records from the testMachineList endpoint and hands them to a
 * caller-supplied list callback. get posts paramList as a POST through the shared RequestManager.
 * On success the inherited getArrayModel turns the response body into MyTestMachine objects, which
 * go to suc; on failure the error code and message go to fai unchanged. MyTestMachine keeps each
 * record as strings and implements Parcelable, so a record can be passed between Android
 * components.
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

public class NeedTestMachineGetter extends ModelGetter<NeedTestMachineGetter.MyTestMachine> {
    /**
     * Full endpoint URL, built once per instance by appending the path to FinalValue.HOST; every
     * call to get on the same instance posts to it.
     */
    String action = FinalValue.HOST + "macApply/app/testMachineList";

    public NeedTestMachineGetter() {}

    /**
     * Returns at once, and the outcome arrives later through one of the two callbacks of
     * testMachineIArrayModel. paramList is declared final because the anonymous response object
     * reads it inside Suc.
     */
    public void get(BaseActivity context, final ParamList paramList, final IArrayModel<MyTestMachine> testMachineIArrayModel) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(context) {
            public void Suc(String msg, String message) {
                // The qualified this pins the call to this getter's inherited getArrayModel, not
                // to any member of the anonymous response class. It is given the raw body msg, the
                // params that were sent and message, and its list is passed on without a null or
                // empty check.
                List<MyTestMachine> data = NeedTestMachineGetter.this.getArrayModel(msg, paramList, message);
                testMachineIArrayModel.suc(data);
            }

            public void Fai(int error, String message) {
                testMachineIArrayModel.fai(error, message);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * One test machine record. Each of its 21 fields is a String that defaults to empty, so a
     * field that is never assigned reads as "" rather than null. Parceling stores the fields by
     * position, not by name.
     */
    public static class MyTestMachine extends Model implements Parcelable {
        public String name = "";
        public String special_port = "";
        public String com_id = "";
        public String is_agreement = "";
        public String config = "";
        public String goods_id = "";
        public String time_length = "";
        public String code = "";
        public String is_gatewayIp = "";
        public String testStatus = "";
        public String id = "";
        public String open80 = "";
        public String remind = "";
        public String is_adminIp = "";
        public String bandwidth = "";
        public String ip_nums = "";
        public String apply_time = "";
        public String bandwidth_type = "";
        public String user_id = "";
        public String apply_status = "";
        public String deal_id = "";

        public MyTestMachine() {}

        /**
         * Reads the fields in exactly the order writeToParcel wrote them. A new field must be
         * added at the same position in both methods, or every later field would get a neighbour's
         * value. A null that was written comes back as null and replaces the "" default.
         */
        protected MyTestMachine(Parcel in) {
            name = in.readString();
            special_port = in.readString();
            com_id = in.readString();
            is_agreement = in.readString();
            config = in.readString();
            goods_id = in.readString();
            time_length = in.readString();
            code = in.readString();
            is_gatewayIp = in.readString();
            testStatus = in.readString();
            id = in.readString();
            open80 = in.readString();
            remind = in.readString();
            is_adminIp = in.readString();
            bandwidth = in.readString();
            ip_nums = in.readString();
            apply_time = in.readString();
            bandwidth_type = in.readString();
            user_id = in.readString();
            apply_status = in.readString();
            deal_id = in.readString();
        }

        /**
         * Android finds this static field by the name CREATOR when it rebuilds instances from a
         * Parcel, for example a record carried in an Intent extra. newArray only allocates an
         * array of nulls.
         */
        public static final Creator<MyTestMachine> CREATOR = new Creator<MyTestMachine>() {
            @Override
            public MyTestMachine createFromParcel(Parcel in) {
                return new MyTestMachine(in);
            }

            @Override
            public MyTestMachine[] newArray(int size) {
                return new MyTestMachine[size];
            }
        };

        /**
         * Zero, because only strings are written and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(special_port);
            dest.writeString(com_id);
            dest.writeString(is_agreement);
            dest.writeString(config);
            dest.writeString(goods_id);
            dest.writeString(time_length);
            dest.writeString(code);
            dest.writeString(is_gatewayIp);
            dest.writeString(testStatus);
            dest.writeString(id);
            dest.writeString(open80);
            dest.writeString(remind);
            dest.writeString(is_adminIp);
            dest.writeString(bandwidth);
            dest.writeString(ip_nums);
            dest.writeString(apply_time);
            dest.writeString(bandwidth_type);
            dest.writeString(user_id);
            dest.writeString(apply_status);
            dest.writeString(deal_id);
        }
    }
}
