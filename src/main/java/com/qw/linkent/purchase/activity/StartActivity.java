/*
 * Splash screen that checks for an app update before opening MainActivity. It sends the installed
 * version code to UpdateGetter. A success response shows an update dialog whose cancel continues
 * to the main screen, and a failure continues directly; either way, pass opens MainActivity after
 * a delay.
 */
package com.qw.linkent.purchase.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.TransActivity;
import com.qw.linkent.purchase.model.UpdateGetter;
import com.qw.linkent.purchase.update.UpdateDialogBuilder;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.utils.DLog;

import java.util.List;

public class StartActivity extends TransActivity{



    @Override
    public int setContentViewId() {
        return R.layout.activity_start;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    /**
     * Returns the package's versionCode as a string, or "0" if the package info cannot be found.
     */
    public String getVersionCode(Context ctx) {

        String versionCode = "0";
        PackageManager pm = ctx.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = pi.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        DLog.Init(true);
        // The request carries the version code and the fixed type "android".
        new UpdateGetter().get(this, new ParamList().add("code",getVersionCode(this)).add("type","android"), new IModel<UpdateGetter.Update>() {
            @Override
            public void suc(final UpdateGetter.Update m) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is built on the UI thread; only its cancel callback leads on
                        // to MainActivity.
                        new UpdateDialogBuilder(StartActivity.this, new UpdateDialogBuilder.CancelListener() {
                            @Override
                            public void cancel() {
                                pass();
                            }
                        }).init(m.info,m.url);
                    }
                });
            }

            @Override
            public void fai(int code, String msg) {
                // A failed update check continues as though no update were needed.
                pass();
            }
        });
    }

    // Waits two seconds, then opens the main screen
    private void pass(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(StartActivity.this, MainActivity.class));
                        finish();
                    }
                });
            }
        }).start();
    }

    @Override
    public void setView() {

    }
}
