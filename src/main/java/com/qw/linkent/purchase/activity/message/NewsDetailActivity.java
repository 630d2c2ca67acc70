/*
 * Shows one news item. On creation it sends the login token, and the "id" extra of the launching
 * intent as messageNewsId, to NewsDetailGetter. On success it puts the headline, a time-and-source
 * line and the HTML body into the views bound in setView. The web view is set up for single-column
 * layout, with JavaScript on and zoom off. Any failure toasts the error text and closes the
 * screen.
 */
package com.qw.linkent.purchase.activity.message;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.message.NewsDetailGetter;
import com.qw.linkent.purchase.utils.Time;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

/**
 * 新闻详情
 */
public class NewsDetailActivity extends StateBarActivity {

    @Override
    public int setContentViewId() {
        return R.layout.activity_news_detai;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        // The launching screen must put the news id into the intent under "id"; if it is absent,
        // getStringExtra yields null and null is added to the ParamList.
        new NewsDetailGetter().get(this, new ParamList().add("loginToken",getUserInfo().Read("loginToken"))
                .add("messageNewsId",getIntent().getStringExtra("id")), new IModel<NewsDetailGetter.NewsDetail>() {
            @Override
            public void suc(final NewsDetailGetter.NewsDetail newsDetail) {
                NewsDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        title.setText(newsDetail.focusNews);
                        // createTime is formatted by Time.longToStringWithTime and joined to press
                        // with two spaces between them.
                        info.setText(Time.longToStringWithTime(newsDetail.createTime)+"  "+newsDetail.press);
                        // With a null base URL the content is rendered as a standalone HTML
                        // string, so relative links inside it have no base to resolve against.
                        webView.loadDataWithBaseURL(null,newsDetail.content,"text/html","UTF-8",null);

                    }
                });
            }

            @Override
            public void fai(int code, String thr) {
                toast(thr);
                NewsDetailActivity.this.finish();
            }
        });
    }

    BackTitleActionBar actionBar;

    WebView webView;

    TextView title;
    TextView info;

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("要闻明细");

        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        // SINGLE_COLUMN narrows content to the view width, so the article reads without horizontal
        // scrolling while zoom stays off.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);

        title = (TextView) findViewById(R.id.title);
        info = (TextView) findViewById(R.id.info);

    }

     @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
