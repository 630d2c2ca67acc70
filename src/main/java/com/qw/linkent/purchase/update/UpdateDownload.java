/*
 * Downloads an APK with the system DownloadManager and, once the download completes, checks the
 * file's signatures against the running app before opening the package installer. onStartCommand
 * reads the url extra and enqueues a request. The first request also registers a
 * DownloadCompleteReceiver, which stays registered until onDestroy. For each completion broadcast,
 * the receiver looks up the finished file by download id. installAPK then checks that the file
 * exists and that its signatures match, and picks a FileProvider or file URI depending on API
 * level. Each failure ends in a toast rather than a thrown exception.
 */
package com.qw.linkent.purchase.update;

import android.app.DownloadManager;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.tx.uiwulala.utils.DLog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateDownload extends Service {
    DownloadCompleteReceiver receiver;
    DownloadManager manager;
    /**
     * Subdirectory under the app's external files directory where downloads are saved.
     */
    String DOWNLOADPATH = "/dsh_download/";
    /**
     * Name of the most recently enqueued file; each new download overwrites this value.
     */
    String namePath = "";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Service 执行结束的时候调用
     */
    @Override
    public void onDestroy() {
        // receiver is set only once a download has been enqueued, so a service that never started
        // one skips unregistering, which would otherwise throw for an unregistered receiver.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    private void initDownManager(String downloadUrl) {
        manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The receiver is registered once per service instance; later downloads reuse it, and it
        // handles every completion broadcast it receives.
        if (receiver == null) {
            receiver = new DownloadCompleteReceiver();
            // 注册下载广播
            registerReceiver(receiver, new IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

        // 设置下载地址
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(downloadUrl));

        // 设置允许使用的网络类型，这里是移动网络和wifi都可以
        request.setAllowedNetworkTypes(request.NETWORK_MOBILE
                | request.NETWORK_WIFI);
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(downloadUrl)));
        request.setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE);

        request.setVisibleInDownloadsUi(true);

        // Package name plus the current milliseconds plus .apk gives each download a distinct file
        // name unless two start in the same millisecond.
        namePath = UpdateDownload.this.getApplicationInfo().packageName + System.currentTimeMillis() + ".apk";
        DLog.info("install", namePath);
        // 下载的文件放到应用外部文件目录的以下目录
        request.setDestinationInExternalFilesDir(this, DOWNLOADPATH,
                namePath);


        // 将下载请求加入下载队列
        manager.enqueue(request);
    }

    /**
     * 主要用于Service执行过程中，接收到其它组件的请求 （startService(),bindService()的时候）执行
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can be handed a null intent; in that case nothing is enqueued.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String url = intent.getStringExtra("url");
        initDownManager(url);
        return super.onStartCommand(intent, flags, startId);

    }

    // 接受下载完成后的intent
    class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                // 下载完成，开始安装
                long downId = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // downId is -1 when the extra is absent. queryDownloadedApk turns that into null,
                // and installAPK then shows a failure toast.
                installAPK(context, queryDownloadedApk(manager, downId));
            }
        }

        /*
         * 下载完成后根据downId，获取下载完成的apk地址
         */
        public File queryDownloadedApk(DownloadManager downloader, long downId) {
            File targetApkFile = null;
            if (downId != -1) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downId);
                // Filtering on STATUS_SUCCESSFUL means a failed or unfinished download returns no
                // row, so it also yields null.
                query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
                Cursor cur = downloader.query(query);
                if (cur != null) {
                    if (cur.moveToFirst()) {
                        String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        if (uriString != null && !uriString.isEmpty()) {
                            targetApkFile = new File(Uri.parse(uriString).getPath());
                        }
                    }
                    // The cursor is closed whether or not a row was found.
                    cur.close();
                }
            }
            return targetApkFile;
        }

        /**
         * 安装下载后的apk文件
         */
        private void installAPK(Context context, File file) {
            // A null file covers all three cases alike: a missing id, a download that did not
            // succeed, and an empty local URI.
            if (file == null) {
                Toast.makeText(UpdateDownload.this.getApplicationContext(), "下载失败", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                if (file.exists()) {
                    // The install is refused unless the archive's signing set matches this app's.
                    if (!hasSameSignature(context, file)) {
                        Toast.makeText(UpdateDownload.this.getApplicationContext(), "安装文件校验失败", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        // setFlags replaces all flags, so it must come before addFlags; otherwise
                        // NEW_TASK would be lost.
                        install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                        // NEW_TASK is needed because the activity is started from a Service rather
                        // than an Activity.
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri contentUri = FileProvider.getUriForFile(context, "com.qw.linkent.purchase.fileProvider", file);
                        install.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        UpdateDownload.this.startActivity(install);
                    } else {
                        Intent install = new Intent();
                        install.setAction(Intent.ACTION_VIEW);
                        install.addCategory(Intent.CATEGORY_DEFAULT);
                        // Before N, a plain file URI works and no read grant is needed.
                        install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UpdateDownload.this.startActivity(install);
                    }
                } else {
                    Toast.makeText(UpdateDownload.this.getApplicationContext(), "安装文件不存在", Toast.LENGTH_SHORT).show();
                }
            } catch (ActivityNotFoundException e) {
                // No activity can handle the install intent, so the user is told to install from
                // the folder by hand.
                e.printStackTrace();
                DLog.info("install", "intent failed");
                Toast.makeText(UpdateDownload.this.getApplicationContext(), "该手机不支持自动安装\n请到文件夹中选择安装", Toast.LENGTH_LONG).show();
            }

        }

        /**
         * 校验apk签名与当前应用签名一致
         */
        private boolean hasSameSignature(Context context, File file) {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // An unreadable archive, or one that reports no signatures, fails the check.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            try {
                PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                if (own.signatures == null || own.signatures.length == 0) {
                    return false;
                }
                // Set equality ignores order. For example, own {A} and archive {A} match, while
                // archive {A, B} does not.
                return new HashSet<Signature>(Arrays.asList(own.signatures))
                        .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
