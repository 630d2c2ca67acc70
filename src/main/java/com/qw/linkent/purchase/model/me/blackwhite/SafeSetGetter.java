/*
 * Fetches the security settings by POSTing the caller's parameters to the find-by-goods-id
 * endpoint. On success it turns the reply into a SafeSet with the inherited getObjectModel and
 * passes it to the caller's IModel. SafeSet is also the type argument of AddSafeSetGetter and
 * ChangeSafeSetGetter, so all three share one model shape, though only this getter fills it in.
 */
package com.qw.linkent.purchase.model.me.blackwhite;

import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ModelGetter;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

public class SafeSetGetter extends ModelGetter<SafeSetGetter.SafeSet> {


    /**
     * Fields default to empty strings, so a SafeSet created without parsing has no null fields.
     * Unlike the black/white models it is not Parcelable, so it cannot be put into an Android
     * Bundle or Intent as a Parcelable.
     */
    public static class SafeSet extends Model {
        public String id = "";//编号
        public String blackwhitId = "";//物流安全ID
        public String l1 = "";//物流安全明细1级权限
        public String l2 = "";//物流安全明细2级权限
        public String goodId = "";//货源ID
        public String listCode = "";//物流安全列表编号
    }

    /**
     * The lookup is keyed by goods id, while ChangeSafeSetGetter edits by id, so a caller can read
     * the settings here and then pass that id back to update them.
     */
    String action = FinalValue.HOST + "userSecurity/app/findSecurityByGoodId";

    public SafeSetGetter(){}

    public void get(final BaseActivity baseActivity,final ParamList paramList, final IModel<SafeSet> blackWhiteIModel)
    {
        RequestManager.getInstance().request(this.action,
                paramList,
                new DialogResponse(baseActivity){

                    @Override
                    public void Suc(String result, String msg) {
                        // Builds the single settings object from result with the inherited
                        // getObjectModel, which is also given paramList and msg, and passes it on
                        // unchanged.
                        SafeSet blackWhite = SafeSetGetter.this.getObjectModel(result, paramList, msg);
                        blackWhiteIModel.suc(blackWhite);
                    }

                    @Override
                    public void Fai(int code, String msg) {
                        blackWhiteIModel.fai(code,msg);
                    }
                },
                RequestManager.TYPE.POST

        );
    }


}
