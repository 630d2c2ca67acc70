/*
 * Shows an HTML document fetched from the server in a WebView under a back-and-title action bar.
 * The launching Intent gives the request action in "action" and the caption in "title".
 * onCreateRequest posts that action with an empty parameter list. On success the returned string
 * is loaded as HTML; on failure the error text is toasted and the screen closes. The success path
 * needs webView to have been assigned in setView before the response arrives.
 */
package com.qw.linkent.purchase.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.tx.uiwulala.base.center.IResponse;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.center.RequestManager;

import java.util.List;

public class AgreementActivity extends StateBarActivity {

    BackTitleActionBar actionBar;
    WebView webView;

    @Override
    public int setContentViewId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

        RequestManager.getInstance().request(getIntent().getStringExtra("action"), new ParamList(), new IResponse() {
            @Override
            public void Successed(String message, String data) {

                // WebView must be touched on the UI thread, so loading is posted there whatever
                // thread delivers the response.
                AgreementActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // With a null base URL the content loads as about:blank, so relative links
                        // in the returned HTML do not resolve against the server.
                        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                    }
                });
            }

            @Override
            public void Failed(int errorCode, String errorMas) {

                toast(errorMas);
                finish();
            }
        }, RequestManager.TYPE.POST);
    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar)findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle(getIntent().getStringExtra("title"));
        webView = (WebView)findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
