package com.qw.linkent.purchase.activity.me.info.testmachine;

import com.qw.linkent.purchase.R;

/**
 * Notice shown when the user has registered the test machine right away: the notice after a test
 * is agreed, without its times, and its back button likewise returns to the control screen.
 */
public class RightNowSetNoticeActivity extends AfterSetNoticeActivity {

    @Override
    public int setContentViewId() {
        return R.layout.activity_right_now_set_notice;
    }
}
