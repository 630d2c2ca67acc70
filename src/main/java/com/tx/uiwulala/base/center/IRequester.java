/*
 * Contract for the transport layer: parameterized requests that report through IRes or IResponse,
 * plus file upload, voice upload, and download to a local path.
 */
package com.tx.uiwulala.base.center;

import android.content.Context;

import java.io.File;

public interface IRequester  {

   void request(String url, ParamList pl, IRes response, RequestManager.TYPE type);

   void request(String url, ParamList pl, IResponse response, RequestManager.TYPE type);

   void upload(String url, File file, IResponse response);

   void voiceUpload(String url, File file, IResponse response);

   void download(Context context,String url,String path,IResponse response);
}
