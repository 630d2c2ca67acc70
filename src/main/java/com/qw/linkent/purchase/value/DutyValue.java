/*
 * Checks whether the permission set stored in the activity's user info under the key DUTY contains
 * a given duty label, such as one of the label constants declared here.
 */
package com.qw.linkent.purchase.value;

import com.tx.uiwulala.base.activity.BaseActivity;

import java.util.HashSet;

public class DutyValue
{
    public static final String SLA = "SLA管理";
    public static final String LLHQ = "浏览行情";
    public static final String LLSC = "浏览商城";
    public static final String XXGL = "信息管理";
    public static final String SPGL = "商品管理";
    public static final String YHGL = "用户管理";
    public static final String CHJY = "撮合交易";
    public static final String ZGJY = "直购交易";

    public static final String DUTY = "duty";
    public static boolean checkDuty(BaseActivity activity, String duty)
    {
        HashSet<String> set = activity.getUserInfo().ReadSet(DUTY);
        // A missing set and a missing duty both return false, each with its own toast, so callers
        // only have to act on true.
        if(set == null) {
            activity.toast("未获取到您的权限\n请在首页刷新");
            return false;
        }

        if(set.contains(duty)){
            return true;
        }else{
            activity.toast("没有"+duty+"的权限");
            return false;
        }
    }
}
