/*
 * Loads one duty record from the queryfunctionId endpoint and hands it to the caller as a
 * DutyInfo. get posts paramList. On success the inherited getObjectModel builds the object from
 * the response body, and it goes to get.suc without a null check; on failure the error code and
 * message go to get.fai.
 */
package com.qw.linkent.purchase.model.me.user;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class CheckDutyInfoGetter extends ModelGetter<CheckDutyInfoGetter.DutyInfo> {
    String action = FinalValue.HOST + "userFunction/app/queryfunctionId";

    public CheckDutyInfoGetter() {
    }


    public void get(BaseActivity context,ParamList paramList, final IModel<DutyInfo> get) {
        RequestManager.getInstance().request(action,paramList,new DialogResponse(context) {
            @Override
            public void Suc(String msg, String message) {
                // paramList is captured from the enclosing method and passed along with the raw
                // body msg and message; this compiles because paramList is never reassigned.
                DutyInfo data=getObjectModel(msg,paramList,message);
                get.suc(data);
            }

            @Override
            public void Fai(int error, String message) {
                get.fai(error,message);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * Plain holder of four string fields, each defaulting to empty so an unassigned value reads as
     * "". It does not implement Parcelable itself.
     */
    public static class DutyInfo extends Model {
        public DutyInfo() {
        }

        public String groups = "";
        public String id = "";
        public String isDel = "";
        public String name = "";
    }
}
