package com.qw.linkent.purchase.base;

import android.support.v4.widget.DrawerLayout;

public abstract class StateBarDrawerActivity extends StateBarActivity implements IDrawer {


    public abstract int drawerSet(DrawerLayout layout);

    private DrawerLayout mDrawerLayout;
    private int gravity;

    @Override
    public void setView() {
        mDrawerLayout = (DrawerLayout) findViewById(getDrawerId());
        // drawerSet returns the gravity of the drawer side. Locking that side closed stops the
        // user swiping it open, and showDrawer and dismiss reuse this gravity, so setView must run
        // before them.
        gravity = drawerSet(mDrawerLayout);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, gravity);
    }

    public void showDrawer() {
        mDrawerLayout.openDrawer(gravity);
    }

    public void dismiss() {
        mDrawerLayout.closeDrawer(gravity);
    }


}
