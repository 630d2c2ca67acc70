/*
 * Retrieves the groups returned by the findGroupBySlaId endpoint and delivers them as a list of
 * SLAGroup items. get posts the parameters, parses a successful body with getArrayModel, and
 * forwards failures unchanged. SLAGroup carries a name, its own id and the owning slaId. It is
 * Parcelable so the list can be written to a Parcel.
 */
package com.qw.linkent.purchase.model.me.sla;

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

public class CheckSLAGroupGetter extends ModelGetter<CheckSLAGroupGetter.SLAGroup> {

    String action = FinalValue.HOST + "slaGroup/app/findGroupBySlaId";

    public void get(final BaseActivity activity, final ParamList paramList, final IArrayModel<SLAGroup> login) {
        RequestManager.getInstance().request(action, paramList, new DialogResponse(activity) {
            @Override
            public void Suc(String msg, String encoding) {
                // The list is built from the response body, the original parameters and the
                // encoding given to Suc.
                List<SLAGroup> slaGroups = getArrayModel(msg, paramList, encoding);
                login.suc(slaGroups);
            }

            @Override
            public void Fai(int returnCode, String msg) {
                login.fai(returnCode, msg);
            }
        }, RequestManager.TYPE.POST);
    }


    public static class SLAGroup extends Model implements Parcelable {

        /**
         * name : 示例数据
         * id : 1
         * slaId : 2
         */

        public String name = "";
        public String id = "";
        public String slaId = "";

        /**
         * Reads name, id and slaId in the same order writeToParcel writes them. Adding a field
         * means adding it at the same position on both sides.
         */
        protected SLAGroup(Parcel in) {
            name = in.readString();
            id = in.readString();
            slaId = in.readString();
        }

        public SLAGroup() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(id);
            dest.writeString(slaId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The CREATOR is required by Parcelable. It rebuilds an SLAGroup through the protected
         * Parcel constructor.
         */
        public static final Creator<SLAGroup> CREATOR = new Creator<SLAGroup>() {
            @Override
            public SLAGroup createFromParcel(Parcel in) {
                return new SLAGroup(in);
            }

            @Override
            public SLAGroup[] newArray(int size) {
                return new SLAGroup[size];
            }
        };
    }
}
