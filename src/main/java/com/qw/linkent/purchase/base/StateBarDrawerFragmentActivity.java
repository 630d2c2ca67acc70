package com.qw.linkent.purchase.base;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

public abstract class StateBarDrawerFragmentActivity extends StateBarFragmentActivity implements IDrawer {

    public abstract void drawerSet(DrawerLayout layout);

    private DrawerLayout mDrawerLayout;

    @Override
    public void setView() {
        mDrawerLayout = (DrawerLayout) findViewById(getDrawerId());
        drawerSet(mDrawerLayout);
    }

    public void showLeftDrawer() {
        // Each show method sets the locked-closed mode for its own side before opening it, so the
        // user cannot swipe that side.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,Gravity.LEFT);
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }
    public void dismissLeft() {

        mDrawerLayout.closeDrawer(Gravity.LEFT);
    }
    public void showRightDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,Gravity.RIGHT);
        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    public void showBottomDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,Gravity.BOTTOM);
        mDrawerLayout.openDrawer(Gravity.BOTTOM);
    }

    public void dismissRight() {
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
    }
}
