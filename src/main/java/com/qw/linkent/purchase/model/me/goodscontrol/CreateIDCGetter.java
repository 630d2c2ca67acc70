/*
 * Sends a POST to goodIdc/app/insertIdc on FinalValue.HOST with the caller's ParamList and reports
 * the outcome through an IModel callback. The response body is never parsed, so success only
 * signals that the request went through. IDC serves as the getter's type parameter, holding room
 * details as strings that default to empty.
 */
package com.qw.linkent.purchase.model.me.goodscontrol;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class CreateIDCGetter extends ModelGetter<CreateIDCGetter.IDC> {
    String action = FinalValue.HOST + "goodIdc/app/insertIdc";

    /**
     * Returns at once; the outcome arrives later through Suc or Fai of the anonymous
     * DialogResponse.
     */
    public void get(BaseActivity activity, ParamList pl, IModel<IDC> callback) {
        RequestManager.getInstance().request(action, pl, new DialogResponse(activity) {
            @Override
            public void Suc(String result, String msg) {
                // Success hands over null rather than an IDC, and result and msg are dropped, so
                // callers must not dereference the model they receive.
                callback.suc(null);
            }
            @Override
            public void Fai(int code, String msg)
            {
                // The server's code and message go to the caller unchanged.
                callback.fai(code,msg);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * Unlike most models in this package, it does not implement Parcelable.
     */
    public static class IDC extends Model{
        public String roomNature = "";              /*机柜类型*/
        public String operator = "";                /*运营商*/
        public String roomAddress = "";             /*机房地址*/
        public String roomType = "";                /*机房内各层*/
        public String userId = "";                  /*用户id*/
        public String area = "";                    /*机房面积*/
        public String id = "";                      /*唯一id*/
        public String height = "";                  /*机房高度*/
        public String grade = "";                   /*机房级别*/
        public String goodId = "";                  /*货品表id*/
        public String capacity = "";                /*已使用容量*/
    }
}
