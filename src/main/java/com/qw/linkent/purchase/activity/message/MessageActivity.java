/*
 * Shows the message center. Each time the screen resumes with a stored login token, it asks
 * MessageNumberGetter for the counts and latest times of order and news messages, then fills the
 * two rows on the UI thread. setView binds the views that the reply callback later writes, so it
 * must have run before a successful reply arrives. A row whose count is zero is hidden, and
 * tapping either entry opens the matching list screen. A failed request shows the error text and
 * closes the screen.
 */
package com.qw.linkent.purchase.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.MessageNumberGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

/**
 * 消息中心
 */
public class MessageActivity extends StateBarActivity {

    @Override
    public int setContentViewId() {
        return R.layout.activity_message;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // With an empty token no request is made, so the rows keep whatever the layout or an
        // earlier resume left in them.
        if (getUserInfo().Read("loginToken").isEmpty())
            return;
        // The request is repeated on every resume, so the counts refresh when the user comes back
        // from a list screen.
        new MessageNumberGetter().get(this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")), new IModel<MessageNumberGetter.MessageNumber>() {
            @Override
            public void suc(final MessageNumberGetter.MessageNumber messageNumber) {
                // runOnUiThread makes the view writes run on the main thread, whatever thread
                // delivers suc.
                MessageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A zero count hides the row with INVISIBLE, which keeps its space in the
                        // layout. A count of 3 shows "3", and an empty time shows "-".
                        if (messageNumber.orderCount != 0){
                            order_layout.setVisibility(View.VISIBLE);
                            order_number.setText(messageNumber.orderCount+"");
                            order_time.setText(messageNumber.orderTime.isEmpty()?"-":messageNumber.orderTime);
                        }else {
                            order_layout.setVisibility(View.INVISIBLE);
                        }

                        if (messageNumber.newsConut != 0){
                            news_layout.setVisibility(View.VISIBLE);
                            news_number.setText(messageNumber.newsConut+"");
                            news_time.setText(messageNumber.newsTime.isEmpty()?"-":messageNumber.newsTime);
                        }else {
                            news_layout.setVisibility(View.INVISIBLE);
                        }

                        // The click listeners are attached only after a successful reply, so
                        // before that tapping the entries does nothing. Each success assigns them
                        // again.
                        watch_news.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(MessageActivity.this,NeswListActivity.class));
                            }
                        });
                        watch_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(MessageActivity.this,OrderMessageListActivity.class));
                            }
                        });
                    }
                });
            }

            @Override
            public void fai(int code, String thr) {
                // On failure the text thr is toasted and the screen is closed rather than left
                // showing empty rows.
                toast(thr);
                MessageActivity.this.finish();
            }
        });
    }

    /**
     * These views are bound in setView and written in the reply callback. news_layout and
     * order_layout wrap the count and time of each kind and are shown or hidden as one unit.
     */
    BackTitleActionBar actionBar;
    LinearLayout watch_news;
    LinearLayout watch_order;
    RelativeLayout news_layout;
    RelativeLayout order_layout;
    TextView news_number;
    TextView order_number;
    TextView news_time;
    TextView order_time;
    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("消息中心");

        watch_news = (LinearLayout) findViewById(R.id.watch_news);
        watch_order = (LinearLayout) findViewById(R.id.watch_order);
        news_layout = (RelativeLayout) findViewById(R.id.news_layout);
        order_layout = (RelativeLayout) findViewById(R.id.order_layout);
        news_number = (TextView) findViewById(R.id.news_number);
        order_number = (TextView) findViewById(R.id.order_number);
        news_time = (TextView) findViewById(R.id.news_time);
        order_time = (TextView) findViewById(R.id.order_time);
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
