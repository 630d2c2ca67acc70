/*
 * Shows an HTML string passed in the "info" intent extra inside a WebView, under the title given
 * by the "title" extra. setView looks up the action bar and WebView and sets single-column layout,
 * JavaScript on and zoom off. onCreateRequest then loads the HTML, so it needs setView to have run
 * first.
 */
package com.qw.linkent.purchase.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

/**
* 显示html页面
*/

public class WhatIsWhatActivity extends StateBarActivity {

    BackTitleActionBar actionBar;
    WebView webView;

    /**
     * Uses webView, which stays null until setView assigns it. The HTML is loaded as UTF-8
     * text/html with no base URL and no history URL.
     */
    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        //无缝连接webview
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("info"), "text/html", "UTF-8", null);
    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle(getIntent().getStringExtra("title"));
        webView = (WebView) findViewById(R.id.webview);
        WebSettings wSet = webView.getSettings();
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wSet.setJavaScriptEnabled(true);
        wSet.setBuiltInZoomControls(false);//隐藏缩放按钮
        wSet.setSupportZoom(false);
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_agreement;
    }
}
