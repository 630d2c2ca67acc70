package com.tx.uiwulala.base.activity;

import android.os.Bundle;

import com.tx.uiwulala.base.fragment.BaseFragment;

/**
 * Activity that shows one BaseFragment at a time in the container getContainerId(). The first
 * fragment, setFragment() with setBundle(), is shown after setView() and onCreateRequest().
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    /**
     * The fragment shown last.
     */
    protected BaseFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragments(setFragment(), setBundle());
    }

    public abstract int getContainerId();

    /**
     * Arguments of the first fragment, or null for none.
     */
    public abstract Bundle setBundle();

    public abstract BaseFragment setFragment();

    /**
     * Replaces the fragment in the container. A non-null bundle becomes the fragment's arguments.
     * May be called from any thread: the transaction runs on the UI thread, and it is allowed after
     * onSaveInstanceState because network callbacks call this.
     */
    public void showFragments(final BaseFragment fragment, Bundle bundle) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        mFragment = fragment;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSupportFragmentManager().beginTransaction()
                        .replace(getContainerId(), fragment)
                        .commitAllowingStateLoss();
            }
        });
    }
}
