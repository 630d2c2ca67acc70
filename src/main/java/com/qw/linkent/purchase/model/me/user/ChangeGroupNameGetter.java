/*
 * Posts paramList to the reviseGroupName endpoint and reports only the outcome. change.suc
 * receives null because the response body is ignored, and change.fai receives the error code and
 * message on failure. What gets changed depends entirely on what the caller puts in paramList.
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

public class ChangeGroupNameGetter extends ModelGetter<CreateUserGetter.Success> {
    String action = FinalValue.HOST + "userGroup/app/reviseGroupName";

    public ChangeGroupNameGetter() {}

    public void get(BaseActivity context,ParamList paramList,final IModel<Success> change) {
        RequestManager.getInstance().request(action,paramList,new DialogResponse(context) {
            @Override
            public void Suc(String msg,String message) {
                change.suc(null);
            }
    
            @Override
            public void Fai(int error,String message) {
                change.fai(error,message);
            }
        }, RequestManager.TYPE.POST);
    }

    /**
     * Type argument for the callback only; no instance is created, because success passes null.
     */
    public class Success extends Model {
    }
}
