package com.tx.uiwulala.base;

import android.app.Application;

import com.tx.uiwulala.base.center.RequestManager;
import com.tx.uiwulala.greendao.DaoMaster;
import com.tx.uiwulala.greendao.DaoSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用基类：初始化网络请求、数据库和线程池，并由子类给出接口返回的解析规则。
 * The activity lifecycle callbacks are registered here and left to the subclass.
 */
public abstract class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static final String DB_NAME = "uiwulala-db";

    private DaoSession daoSession;

    /**
     * Runs the request and upload work of RequestManager and UploadHelper.
     */
    private ExecutorService pool = Executors.newCachedThreadPool();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        // RequestManager reads getResponseAnalysisKey() here, so it is ready before any request.
        RequestManager.getInstance().init(this);
        daoSession = new DaoMaster(new DaoMaster.OpenHelper(this, DB_NAME).getWritableDb()).newSession();
        ServiceInit();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public ExecutorService getPool() {
        return pool;
    }

    /**
     * 应用自己的初始化，在 onCreate 最后调用
     */
    public abstract void ServiceInit();

    /**
     * Top-level keys of the response JSON that RequestManager copies into the map it passes to
     * the methods below.
     */
    public abstract ArrayList<String> getResponseAnalysisKey();

    public abstract boolean isResponseSuccesse(HashMap<String, String> map);

    public abstract int getFailedCode(HashMap<String, String> map);

    public abstract String getFailedMessage(HashMap<String, String> map);

    public abstract String getSuccesseData(HashMap<String, String> map);
}
