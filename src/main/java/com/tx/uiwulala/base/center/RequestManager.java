/*
 * Sends form requests, multipart uploads and file downloads through one shared OkHttpClient. Each
 * public entry point hands its work to the thread pool that BaseApplication supplies, where a
 * private worker (requestOk, okUploadAsyn or okDownloadAsyn) builds the Request and enqueues it
 * asynchronously. Replies are turned into IResponse.Failed or IResponse.Successed calls. For JSON
 * replies, the keys the application lists are copied into a map, and BaseApplication decides
 * success, extracts the data or supplies the failure code and message. init must run before any
 * request, because the workers read baseApplication and responseAnalysisKey, which stay null until
 * then.
 */
package com.tx.uiwulala.base.center;

import android.content.Context;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.tx.uiwulala.base.BaseApplication;
import com.tx.uiwulala.utils.DLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;

/**
 * Obtained through getInstance and configured once through init before use.
 */
public class RequestManager implements IRequester {

    /**
     * Set by init; supplies the thread pool, the response keys and the success or failure reading
     * of each reply.
     */
    BaseApplication baseApplication;

    /**
     * HTTP method chosen in requestOk; GET carries the parameters in the URL, the other three as a
     * form body.
     */
    public enum TYPE {
        PUT,
        POST,
        GET,
        DELETE
    }

    private static RequestManager requestManager;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static RequestManager getInstance() {
        if (requestManager == null) {
            requestManager = new RequestManager();
        }
        return requestManager;
    }

    /**
     * Top-level JSON keys copied out of each reply before BaseApplication inspects it; taken from
     * the application in init.
     */
    private ArrayList<String> responseAnalysisKey;

    /**
     * A single client used by every call, so its timeouts and other settings apply to all requests
     * alike.
     */
    public OkHttpClient mOkHttpClient = new OkHttpClient();

    public void init(BaseApplication baseApplication) {
        this.baseApplication = baseApplication;
        responseAnalysisKey = baseApplication.getResponseAnalysisKey();
    }

    /**
     * Appends params.toString() directly to url without adding any separator, so any '?' or '&'
     * must come from ParamList's string form.
     */
    public static String getUrl(String url, ParamList params) {
        String param = params.toString();
        url = url + param;
        return url;
    }

    /**
     * Builds the request for the given method, enqueues it and reports through iResponse from
     * OkHttp's asynchronous callback rather than from the calling thread.
     */
    private void requestOk(final String url, final ParamList params, final IResponse iResponse, final TYPE type) {

        Request request = null;
        Request.Builder builder = new Request.Builder();
        switch (type) {
            case GET:
                builder.get();
                // For GET the parameters go only into the query string, through getUrl.
                builder.url(getUrl(url, params));
                request = builder.build();
                break;
            case PUT:
                FormEncodingBuilder putBuilder = new FormEncodingBuilder();
                for (NameValuePair param : params.getList()) {
                    // Pairs whose value is null or empty are left out of the body; e.g. name=a
                    // with age="" sends only name=a.
                    if (param.getValue() == null || param.getValue().isEmpty()) {
                    } else {
                        putBuilder.add(param.getName(), param.getValue());
                    }
                }
                builder.url(url);
                builder.put(putBuilder.build());
                request = builder.build();
                break;
            case POST:
                FormEncodingBuilder postBuilder = new FormEncodingBuilder();
                for (NameValuePair param : params.getList()) {
                    if (param.getValue() == null || param.getValue().isEmpty()) {
                    } else {
                        postBuilder.add(param.getName(), param.getValue());
                    }
                }
                builder.url(url);
                builder.post(postBuilder.build());
                request = builder.build();
                break;
            case DELETE:
                // DELETE also carries a form body, built the same way as for PUT and POST.
                FormEncodingBuilder deleteBuilder = new FormEncodingBuilder();
                for (NameValuePair param : params.getList()) {
                    if (param.getValue() == null || param.getValue().isEmpty()) {
                    } else {
                        deleteBuilder.add(param.getName(), param.getValue());
                    }
                }
                builder.url(url);
                builder.delete(deleteBuilder.build());
                request = builder.build();
                break;
        }
        // enqueue returns at once; the callbacks below run later on an OkHttp worker thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Request request, IOException e) {
                // Transport failures map to fixed codes: ConnectException to 998,
                // SocketTimeoutException to 997, any other IOException to 999.
                if (e instanceof ConnectException) {
                    iResponse.Failed(998, "无法连接到服务器");
                } else if (e instanceof SocketTimeoutException) {
                    iResponse.Failed(997, "连接超时");
                } else {
                    iResponse.Failed(999, "请求异常\n请检查网络");
                }
            }

            @Override
            public void onResponse(Response response) {
                // isSuccessful is true only for HTTP 2xx; any other status skips parsing and goes
                // to the else branch.
                if (response.isSuccessful()) {
                    JSONObject jsonObject;
                    try {
                        // string() reads the whole body into memory; an IOException while reading
                        // or malformed JSON is reported with the HTTP code, which is 2xx at this
                        // point.
                        jsonObject = JSON.parseObject(response.body().string());
                    } catch (IOException e) {
                        iResponse.Failed(response.code(), "IO异常");
                        e.printStackTrace();
                        return;
                    } catch (JSONException e) {
                        iResponse.Failed(response.code(), "JSON异常");
                        e.printStackTrace();
                        return;
                    }
                    // A null parse result is reported with code 99 rather than the HTTP code.
                    if (jsonObject == null) {
                        iResponse.Failed(99, "NULL RESPONSE");
                        return;
                    }
                    // Only keys present in the reply enter the map; e.g. keys [code, msg, data]
                    // with reply {code:0, data:{}} give a map without msg.
                    HashMap<String, String> map = new HashMap<>();
                    for (String key : responseAnalysisKey) {
                        if (jsonObject.containsKey(key)) {
                            map.put(key, jsonObject.getString(key));
                        }
                    }
                    // The application judges success from the map alone. The success data is
                    // fetched once for the log and again for the callback, whose first argument is
                    // the full URL with its parameters.
                    if (baseApplication.isResponseSuccesse(map)) {
                        DLog.info("RESPONSE", baseApplication.getSuccesseData(map));
                        iResponse.Successed(url + params.toString(), baseApplication.getSuccesseData(map));
                    } else {
                        iResponse.Failed(baseApplication.getFailedCode(map), baseApplication.getFailedMessage(map));
                    }
                } else {
                    // The unread body is closed before reporting, so the connection is released;
                    // the reported code is the HTTP status, e.g. 404.
                    try {
                        response.body().close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    iResponse.Failed(response.code(), "接口错误");
                }
            }
        });

    }

    /**
     * Looks the type up by file-name extension in the JDK's FileNameMap; an extension it does not
     * know falls back to application/octet-stream.
     */
    private String guessMimeType(String path) {
        String contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /**
     * Each file becomes one form-data part whose field name and filename are both the file's own
     * name; a null array adds no parts.
     */
    private Request buildMultipartFormRequest(String url, File[] files) {
        MultipartBuilder multipartBuilder = new MultipartBuilder()
                .type(MultipartBuilder.FORM);

        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                String fileName = file.getName();
                RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(fileName)), file);
                multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + fileName + "\"; filename=\"" + fileName + "\""), fileBody);
            }
        }
        RequestBody requestBody = multipartBuilder.build();
        return new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
    }

    /**
     * Sends the files as a multipart POST and handles the reply like requestOk, except that
     * Successed receives the bare url.
     */
    private void okUploadAsyn(final String url, final IResponse iResponse, File[] files) {
        Request request = buildMultipartFormRequest(url, files);
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (e instanceof ConnectException) {
                    iResponse.Failed(998, "无法连接到服务器");
                } else if (e instanceof SocketTimeoutException) {
                    iResponse.Failed(997, "连接超时");
                } else {
                    iResponse.Failed(999, "请求异常\n请检查网络");
                }
            }

            @Override
            public void onResponse(Response response) {
                if (response.isSuccessful()) {
                    JSONObject body;
                    try {
                        body = JSON.parseObject(response.body().string());
                    } catch (IOException e) {
                        iResponse.Failed(response.code(), "IO异常");
                        e.printStackTrace();
                        return;
                    } catch (JSONException e) {
                        iResponse.Failed(response.code(), "JSON异常");
                        e.printStackTrace();
                        return;
                    }
                    if (body == null) {
                        iResponse.Failed(99, "NULL RESPONSE");
                        return;
                    }
                    // Unlike requestOk, every configured key is put, so a key missing from the
                    // reply maps to whatever getString returns for it.
                    HashMap<String, String> jsonObject = new HashMap<>();
                    for (String key : responseAnalysisKey) {
                        jsonObject.put(key, body.getString(key));
                    }
                    if (baseApplication.isResponseSuccesse(jsonObject)) {
                        iResponse.Successed(url, baseApplication.getSuccesseData(jsonObject));
                    } else {
                        iResponse.Failed(baseApplication.getFailedCode(jsonObject), baseApplication.getFailedMessage(jsonObject));
                    }
                } else {
                    try {
                        response.body().close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    iResponse.Failed(response.code(), "接口错误");
                }
            }
        });
    }

    private String getFileName(String pathandname) {

        int start = pathandname.lastIndexOf("/");
        if (start < 0) {
            return pathandname;
        }
        return pathandname.substring(start + 1, pathandname.length());
    }

    /**
     * Saves the body into destFileDir under the URL's last segment; a null iResponse simply ends
     * either callback without any other work.
     */
    private void okDownloadAsyn(final String url, final String destFileDir, final IResponse iResponse) {
        final Request request = new Request.Builder()
                .url(url)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (iResponse == null) {
                    return;
                }
                if (e instanceof ConnectException) {
                    iResponse.Failed(998, "无法连接到服务器");
                } else if (e instanceof SocketTimeoutException) {
                    iResponse.Failed(997, "连接超时");
                } else {
                    iResponse.Failed(999, "请求异常\n请检查网络");
                }
            }

            @Override
            public void onResponse(Response response) {
                if (iResponse == null) {
                    return;
                }

                InputStream is = null;
                byte[] buf = new byte[2048];
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        iResponse.Failed(response.code(), "接口错误");
                        return;
                    }
                    // An existing file of the same name is overwritten, since FileOutputStream
                    // truncates by default.
                    File file = new File(destFileDir, getFileName(url));
                    fos = new FileOutputStream(file);
                    // Copies in 2048-byte chunks until read returns -1 at the end of the stream.
                    int len = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // On success the callback gets the absolute path of the saved file, with null
                    // as the data.
                    iResponse.Successed(file.getAbsolutePath(), null);
                } catch (IOException e) {
                    e.printStackTrace();
                    iResponse.Failed(response.code(), "IO异常");
                } finally {
                    // Each stream is closed in its own try, so a failure closing one still lets
                    // the other close; each close failure issues its own Failed call.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        iResponse.Failed(response.code(), "IO异常");
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        iResponse.Failed(response.code(), "IO异常");
                    }
                }
            }
        });
    }


    /**
     * 请求网络
     */
    @Override
    public void request(final String url, final ParamList params, final IResponse iResponse, final TYPE type) {
        // Logs the full URL and then moves the work to the application pool, so this method
        // returns at once and requestOk runs on a pool thread.
        DLog.info("r", url + params.toString());
        baseApplication.getPool().execute(new Runnable() {
            @Override
            public void run() {
                requestOk(url, params, iResponse, type);
            }
        });
    }

    @Override
    public void request(final String url, final ParamList params, final IRes iResponse, final TYPE type) {
        // This variant first asks iResponse.start with the full URL, and nothing is logged or sent
        // when it returns false. Passing iResponse on to requestOk means IRes is itself an
        // IResponse.
        if (iResponse.start(url + params.toString())) {
            DLog.info("REQUEST", url + params.toString());
            baseApplication.getPool().execute(new Runnable() {
                @Override
                public void run() {
                    requestOk(url, params, iResponse, type);
                }
            });
        }
    }

    /**
     * 上传文件
     */
    @Override
    public void upload(final String url, final File file, final IResponse iResponse) {
        // The single file is wrapped in a one-element array on the pool thread and sent as a
        // multipart POST.
        DLog.info(url, file.getAbsolutePath());
        baseApplication.getPool().execute(new Runnable() {
            @Override
            public void run() {
                File[] files = {file};
                okUploadAsyn(url, iResponse, files);
            }
        });
    }

    /**
     * 下载文件，图片目录中已存在同名文件时直接返回其路径
     */
    @Override
    public void download(final Context context, final String url, final String filepath, final IResponse iResponse) {
        // The check uses the images directory and the URL's file name. On a hit, Successed runs
        // synchronously on the caller's thread with that path and null data, and no request is
        // sent.
        File file = new File(getImageDir(context), getFileName(url));
        if (file.exists()) {
            iResponse.Successed(file.getPath(), null);
            return;
        }
        baseApplication.getPool().execute(new Runnable() {
            @Override
            public void run() {
                okDownloadAsyn(url, filepath, iResponse);
            }
        });
    }

    /**
     * @param context 上下文
     * @param type    存储类型
     */
    public static File getFilesDir(Context context, String type) {
        File appCacheDir;
        // When external storage is mounted, the app-specific external directory for type is used;
        // otherwise the internal files directory is used, and type plays no part.
        if (isSdCardExist()) {
            appCacheDir = context.getExternalFilesDir(type);
        } else {
            appCacheDir = context.getFilesDir();
        }
        return appCacheDir;
    }

    public static boolean isSdCardExist() {
        // True only for MEDIA_MOUNTED, so a read-only mount counts as absent.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED))
            return true;
        else
            return false;
    }

    /**
     * The images subdirectory from getFilesDir, which is also where download looks for an existing
     * file.
     */
    public static File getImageDir(Context context) {
        return getFilesDir(context, "images");
    }

    @Override
    public void voiceUpload(final String url, final File file, IResponse iResponse) {

        DLog.info(url, file.getAbsolutePath());

        baseApplication.getPool().execute(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

}
