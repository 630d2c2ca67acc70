/*
 * Uploads a file as a multipart form to IMG_HOST + "upload/" and reports the outcome through a
 * DialogResponse. The work runs on the application's thread pool, so start, Successed and Failed
 * are all called on that background thread. A successful reply carries a "data" JSON string whose
 * "url" is appended to IMG_HOST to form the address passed to Successed.
 */
package com.qw.linkent.purchase.utils;

import com.qw.linkent.purchase.value.FinalValue;
import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.qw.linkent.purchase.base.DialogResponse;
import com.tx.uiwulala.base.BaseApplication;
import com.tx.uiwulala.utils.DLog;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadHelper {

    public static final String TAG = "UploadHelper";

    private static String action = FinalValue.IMG_HOST + "upload/";

    public static void upload(Activity activity, File file, DialogResponse dialogResponse) {

        ((BaseApplication) activity.getApplication()).getPool().execute(new Runnable() {
            @Override
            public void run() {
                dialogResponse.start(action);

                // The file part is always labelled image/png. It goes in the form field "file"
                // under the file's own name.
                MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

                RequestBody fileBody = RequestBody.create(MEDIA_TYPE_PNG, file);

                MultipartBody body = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", file.getName(), fileBody)
                        .build();

                Request request = new Request.Builder()
                        .url(action)
                        .post(body)
                        .build();

                try {
                    OkHttpClient client = new OkHttpClient();
                    Response response = null;

                    response = client.newCall(request).execute();
                    // The body is read before the status check, so the log shows the raw reply
                    // even for error statuses.
                    String jsonString = response.body().string();
                    DLog.info(TAG, " upload jsonString =" + jsonString);
                    if (!response.isSuccessful()) {
                        dialogResponse.Failed(0, "");
                    } else {
                        JSONObject json = new JSONObject(jsonString);
                        // The "data" value is read as a string and parsed a second time with
                        // fastjson. A missing key throws org.json's JSONException, which the catch
                        // below reports as a failure.
                        com.alibaba.fastjson.JSONObject data = JSON.parseObject(json.getString("data"));
                        if (data == null) {
                            dialogResponse.Failed(0, "");
                        } else {
                            // For example, a url of "a/b.png" yields IMG_HOST + "a/b.png".
                            dialogResponse.Successed(action, FinalValue.IMG_HOST + data.getString("url"));
                        }
                    }
                } catch (IOException e) {
                    DLog.info(TAG, "upload IOException ");
                    dialogResponse.Failed(0, "");
                } catch (JSONException | com.alibaba.fastjson.JSONException e) {
                    DLog.info(TAG, "upload JSONException ");
                    dialogResponse.Failed(0, "");
                }
            }
        });
    }


    public interface IResult {
        void result(String url);
    }
}
