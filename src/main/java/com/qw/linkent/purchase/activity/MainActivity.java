/*
 * Main screen that gates navigation on the user's login and company state. onResume and the
 * pull-to-refresh listener fire three asynchronous requests: company info, duties and the message
 * count. Company info is written to the user store and then copied into the com_status, author and
 * comname fields by refreshView. The click handlers read those fields together with tooken, so
 * each tap reflects the most recent refresh. The xiaoxi entry gets its click listener only from
 * the message-count callbacks, while setView binds every other entry once.
 */
package com.qw.linkent.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.company.CreateFinishActivity;
import com.qw.linkent.purchase.activity.company.FindCompanyActivity;
import com.qw.linkent.purchase.activity.login.LoginActivity;
import com.qw.linkent.purchase.activity.marketprice.MarketPriceActivity;
import com.qw.linkent.purchase.activity.me.MeMainActivity;
import com.qw.linkent.purchase.activity.me.authentication.AuthPurchaseBaseActivity;
import com.qw.linkent.purchase.activity.message.MessageActivity;
import com.qw.linkent.purchase.activity.store.StoreActivity;
import com.qw.linkent.purchase.activity.trade.SetTradePasswordActivity;
import com.qw.linkent.purchase.activity.trade.TradeAccountActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.model.me.MessageNumberGetter;
import com.qw.linkent.purchase.model.me.MyDutyGetter;
import com.qw.linkent.purchase.model.me.companyinfo.MyCompanyAuthInfoGetter;
import com.qw.linkent.purchase.model.trade.HaveTradePasswordGetter;
import com.qw.linkent.purchase.value.DutyValue;
import com.qw.linkent.purchase.view.MainActionBar;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.HashSet;
import java.util.List;

public class MainActivity extends StateBarActivity{

    /**
     * Clickable entries bound in setView; hangqing, shangcheng, wode, jiaoyi, shiyanshi and zixuan
     * get their listeners there, and xiaoxi gets its listener only from refreshMessage.
     */
    LinearLayout jiaoyi;
    LinearLayout wode;
    LinearLayout hangqing;
    LinearLayout shiyanshi;
    LinearLayout shangcheng;
    LinearLayout xiaoxi;
    LinearLayout zixuan;

    MainActionBar actionBar;

    @Override
    public int setContentViewId() {
        return R.layout.activity_main;
    }

    /**
     * Cached copies of the stored company status, author status and company name, overwritten by
     * refreshView. tooken is re-read from "loginToken" at the start of each refresh method. Before
     * the first refresh the statuses hold "0" and the strings are empty, so a tap at that point
     * follows the "no company" branches.
     */
    String com_status="0";
    String author="0";
    String tooken="";
    String comname="";

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
    }

    /**
     * Fetches the unread count to drive the message badge and installs the xiaoxi click handler
     * from whichever callback runs, success or failure.
     */
    private void refreshMessage(){

        tooken = getUserInfo().Read("loginToken");
        // Without a login token the badge is hidden and no request is sent, so xiaoxi keeps
        // whatever listener an earlier response installed, if any.
        if(tooken.isEmpty()){
            message_layout.setVisibility(View.INVISIBLE);
            return;
        }

        new MessageNumberGetter().get(this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")), new IModel<MessageNumberGetter.MessageNumber>() {
            @Override
            public void suc(final MessageNumberGetter.MessageNumber msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The badge shows the sum of the two counts, e.g. newsConut 3 and
                        // orderCount 2 show "5"; a sum of 0 hides the badge instead of showing
                        // "0".
                        if(msg.newsConut + msg.orderCount>0){
                            message_layout.setVisibility(View.VISIBLE);
                            message_number.setText((msg.newsConut + msg.orderCount) + "");
                        }else{
                            message_layout.setVisibility(View.INVISIBLE);
                        }
                        // The listener is replaced on every response so that it captures the
                        // latest msg, which is passed to MessageActivity as the "info" extra.
                        xiaoxi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Gate order: empty or "0" company status goes to
                                // FindCompanyActivity; "2" toasts and also goes there; "1" only
                                // toasts; any other status then requires author "3", otherwise
                                // MeMainActivity opens.
                                if(com_status.equals("0") || com_status.isEmpty()){
                                    toast("请先加入/创建公司");
                                    startActivity(new Intent(MainActivity.this,FindCompanyActivity.class));
                                }else {
                                    if (com_status.equals("2")) {
                                        toast("公司审核失败\n请重新申请或创建");
                                        startActivity(new Intent(MainActivity.this, FindCompanyActivity.class));
                                    } else if (com_status.equals("1")) {
                                        toast("公司审核中");
                                    } else {
                                        if(!author.equals("3")){
                                            toast("资质认证尚未完成");
                                            startActivity(new Intent(MainActivity.this,MeMainActivity.class));
                                        }else{
                                            Intent intent = new Intent(MainActivity.this, MessageActivity.class);
                                            intent.putExtra("info", msg);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void fai(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        xiaoxi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(com_status.equals("0") || com_status.isEmpty()){
                                    toast("请先加入/创建公司");
                                    startActivity(new Intent(MainActivity.this,FindCompanyActivity.class));
                                }else {
                                    if (com_status.equals("2")) {
                                        toast("公司审核失败\n请重新申请或创建");
                                        startActivity(new Intent(MainActivity.this, FindCompanyActivity.class));
                                    } else if (com_status.equals("1")) {
                                        toast("公司审核中");
                                    } else {
                                        if(!author.equals("3")){
                                            toast("资质认证尚未完成");
                                            startActivity(new Intent(MainActivity.this,MeMainActivity.class));
                                        }else{
                                            // On failure the gate is the same, but MessageActivity
                                            // receives a freshly constructed MessageNumber instead
                                            // of server counts.
                                            MessageNumberGetter.MessageNumber messageNumber = new MessageNumberGetter.MessageNumber();
                                            Intent intent = new Intent(MainActivity.this, MessageActivity.class);
                                            intent.putExtra("info", messageNumber);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Stores the names of the user's duties as a string set under "duty". It is skipped entirely
     * when there is no login token.
     */
    private  void refreshMyDuty(){
        tooken = getUserInfo().Read("loginToken");
        if(tooken.isEmpty()){
            return;
        }
        new MyDutyGetter().get(this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<MyDutyGetter.MyDuty>() {
            @Override
            public void suc(List<MyDutyGetter.MyDuty> list) {
                HashSet<String> set = new HashSet<String>();
                for (MyDutyGetter.MyDuty m : list){
                    // Only entries whose isDel equals "1" are kept; for example, duties flagged
                    // "1", "0" and "1" store just the two flagged "1".
                    if(m.isDel.equals("1")) {
                        set.add(m.name);
                    }
                }
                getUserInfo().WriteSet("duty",set);
            }
            @Override
            public void fai(int code, String msg) {
                // A failed request writes an empty set under "duty".
                HashSet<String> set = new HashSet<String>();
                getUserInfo().WriteSet("duty",set);
            }
        });
    }
    /**
     * Loads company and authorisation info into the user store, then always ends in refreshView on
     * the UI thread, whether the request succeeds or fails.
     */
    private void refreshMyCompanyInfo(){
        tooken = getUserInfo().Read("loginToken");
        if(tooken.isEmpty()){
            // With no token there is nothing to fetch, so the banner is updated straight away and
            // shows the login prompt.
            refreshView();
            return;
        }
        new MyCompanyAuthInfoGetter().get(this, new ParamList().add("loginToken", tooken), new IModel<MyCompanyAuthInfoGetter.Info>() {
            @Override
            public void suc(MyCompanyAuthInfoGetter.Info m) {
                // Each field of the response is written under its own key; note that author_leve
                // is stored under "author_level".
                if(m!=null){
                    getUserInfo().Write("com_status",m.com_status);
                    getUserInfo().Write("com_name",m.com_name);
                    getUserInfo().Write("role_name",m.role_name);
                    getUserInfo().Write("supply_type",m.supply_type);
                    getUserInfo().Write("author_status",m.author_status);
                    getUserInfo().Write("author_level",m.author_leve);
                    getUserInfo().Write("sub_time",m.sub_time);
                    getUserInfo().Write("com_type",m.com_type);
                    getUserInfo().Write("auth_type",m.auth_type);
                }else{
                    getUserInfo().Write("com_status","");
                    getUserInfo().Write("com_name","");
                    getUserInfo().Write("role_name","");
                    getUserInfo().Write("supply_type","");
                    getUserInfo().Write("author_status","");
                    getUserInfo().Write("author_level","");
                    getUserInfo().Write("sub_time","");
                    getUserInfo().Write("com_type","");
                    getUserInfo().Write("auth_type","");
                }
                // refreshView changes views and listeners, so it is posted to the UI thread rather
                // than run inside the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshView();
                    }
                });
            }
            @Override
            public void fai(int code, String msg) {
                getUserInfo().Write("com_status","");
                getUserInfo().Write("com_name","");
                getUserInfo().Write("role_name","");
                getUserInfo().Write("supply_type","");
                getUserInfo().Write("author_status","");
                getUserInfo().Write("author_level","");
                getUserInfo().Write("sub_time","");
                getUserInfo().Write("com_type","");
                getUserInfo().Write("auth_type","");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshView();
                    }
                });
            }
        });
    }
    /**
     * Sets the login_regist banner text and click target from the stored status values, and copies
     * those values into the fields that the click handlers read.
     */
    private void refreshView(){
        // Does nothing until setView has bound login_regist.
        if(login_regist != null) {
            login_regist.setVisibility(View.VISIBLE);

            com_status = getUserInfo().Read("com_status");
            author = getUserInfo().Read("author_status");
            comname = getUserInfo().Read("com_name");
            // Chooses one branch by token, then company status, then author status. For example,
            // token present, com_status "3" and author "1" gives the company name with a suffix,
            // and a tap opens MeMainActivity.
            if (tooken.isEmpty()) {
                login_regist.setText("注册/登录");
                login_regist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    }
                });
            } else if (!tooken.isEmpty() && (com_status.equals("0") || com_status.isEmpty())) {
                login_regist.setText("未加入企业");
                login_regist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MainActivity.this, FindCompanyActivity.class));
                    }
                });
            } else if (!tooken.isEmpty() && com_status.equals("1")) {
                login_regist.setText(comname + "(企业审核中)");
                login_regist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MainActivity.this, MeMainActivity.class));
                    }
                });
            } else if (com_status.equals("2")) {
                login_regist.setText(comname + "(企业审核失败)");
                login_regist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MainActivity.this, FindCompanyActivity.class));
                    }
                });
            } else if (!tooken.isEmpty() && com_status.equals("3")) {

                if (author.equals("0") || author.isEmpty()) {
                    login_regist.setText(comname + "(企业审核通过)");
                    login_regist.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(MainActivity.this, CreateFinishActivity.class));
                        }
                    });
                } else if (author.equals("1")) {
                    login_regist.setText(comname + "(资信审核中)");
                    login_regist.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(MainActivity.this, MeMainActivity.class));
                        }
                    });
                } else if (author.equals("2")) {
                    login_regist.setText(comname + "(资信认证失败)");
                    login_regist.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(MainActivity.this, AuthPurchaseBaseActivity.class));
                        }
                    });
                } else if (author.equals("3")) {
                    login_regist.setText(comname);
                    // The listener is cleared as well as the view hidden, so no earlier target
                    // survives.
                    login_regist.setOnClickListener(null);
                    login_regist.setVisibility(View.GONE);
                } else if (author.equals("4")) {
                    login_regist.setText(comname + "(资质过期)");
                    login_regist.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(MainActivity.this, AuthPurchaseBaseActivity.class));
                        }
                    });
                }
            }
        }
    }
    /**
     * Runs on every return to this screen, so status changes made in other screens show up here.
     */
    @Override
    public void onResume(){
        super.onResume();
        refreshMyCompanyInfo();
        refreshMyDuty();
        refreshMessage();
    }
    TextView login_regist;
    SwipeRefreshLayout swip;
    RelativeLayout message_layout;
    TextView message_number;
    @Override
    public void setView() {
        // Binds views once and attaches listeners whose checks read the fields at click time
        // rather than when they are attached.
        actionBar = (MainActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("WEIGHTLINK.CN");

        wode = (LinearLayout) findViewById(R.id.wode);
        wode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tooken.isEmpty()){
                    toast("请先登录");
                    startActivity(new Intent(MainActivity.this,LoginActivity.class));
                }else{
                    if(com_status.equals("0") || com_status.isEmpty()){
                        toast("请先加入/创建公司");
                        startActivity(new Intent(MainActivity.this,FindCompanyActivity.class));
                    }else {
                        startActivity(new Intent(MainActivity.this, MeMainActivity.class));
                    }
                }
            }
        });

        // hangqing opens without any login or company check.
        hangqing = (LinearLayout) findViewById(R.id.hangqing);
        hangqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this,MarketPriceActivity.class));
            }
        });

        // shangcheng needs only a login token; company status is not checked.
        shangcheng = (LinearLayout) findViewById(R.id.shangcheng);
        shangcheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tooken.isEmpty()){
                    toast("请先登录");
                    startActivity(new Intent(MainActivity.this,LoginActivity.class));
                    return;
                }
                startActivity(new Intent(MainActivity.this,StoreActivity.class));
            }
        });

        // No listener is set here; refreshMessage installs one after its request returns.
        xiaoxi = (LinearLayout) findViewById(R.id.xiaoxi);

        shiyanshi = (LinearLayout) findViewById(R.id.shiyanshi);
        shiyanshi .setOnClickListener(new UnOpenClick());

        // jiaoyi applies the full gate: token, then company status, then author "3". Only after
        // all three pass does it ask the server about the trade password.
        jiaoyi = (LinearLayout) findViewById(R.id.jiaoyi);
        jiaoyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tooken.isEmpty()){
                    toast("请先登录");
                    startActivity(new Intent(MainActivity.this,LoginActivity.class));
                }else{
                    if(com_status.equals("0") || com_status.isEmpty()){
                        toast("请先加入/创建公司");
                        startActivity(new Intent(MainActivity.this,FindCompanyActivity.class));
                    }else {
                        if(com_status.equals("2")){
                            toast("公司审核失败\n请重新申请或创建");
                            startActivity(new Intent(MainActivity.this,FindCompanyActivity.class));
                        }else if(com_status.equals("1")){
                            toast("公司审核中");
                        }else{
                            if(!author.equals("3")){
                                toast("资质认证尚未完成");
                                startActivity(new Intent(MainActivity.this,MeMainActivity.class));
                            }else{
                                checkTradePassword();
                            }
                        }
                    }
                }
            }
        });

        zixuan = (LinearLayout) findViewById(R.id.zixuan);
        zixuan.setOnClickListener(new UnOpenClick());

        login_regist =(TextView) findViewById(R.id.login_regist);

        swip = (SwipeRefreshLayout) findViewById(R.id.swip);
        // Refresh reruns the same three requests as onResume, with the duty request first here.
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshMyDuty();
                refreshMyCompanyInfo();
                refreshMessage();
                // The spinner is stopped as soon as the requests are started, without waiting for
                // their responses.
                swip.setRefreshing(false);
            }
        });
        swip.setColorSchemeResources(
                R.color.base,
                R.color.base_text,
                R.color.base_hint,
                R.color.base_grey
        );

        message_layout  = (RelativeLayout) findViewById(R.id.message_layout);
        message_number = (TextView) findViewById(R.id.message_number);
    }
    // Click handler for entries that are not available yet
    private class UnOpenClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            toast("尚未开放");
        }
    }

    /**
     * Decides where jiaoyi leads: a success response opens TradeAccountActivity only when
     * DutyValue.checkDuty accepts both duty names; otherwise nothing opens.
     */
    private void checkTradePassword(){
        new HaveTradePasswordGetter().get(this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")), new IModel<HaveTradePasswordGetter.Have>() {
            @Override
            public void suc(HaveTradePasswordGetter.Have m) {
                if(DutyValue.checkDuty(MainActivity.this,"直购交易") && DutyValue.checkDuty(MainActivity.this,"撮合交易")) {
                    startActivity(new Intent(MainActivity.this, TradeAccountActivity.class));
                }
            }

            @Override
            public void fai(int code, String msg) {
                // 404 means no trade password has been set yet
                if(code==404){
                    startActivity(new Intent(MainActivity.this, SetTradePasswordActivity.class));
                }else{
                    // Any other failure code is shown to the user together with its message.
                    toast(code,msg);
                }
            }
        });
    }

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    // Back must be pressed twice within two seconds to exit
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // For example, a press at 10,000 ms records that time; a second press at 11,500 ms is
            // within 2000 ms and exits, while one at 13,000 ms shows the toast again and records
            // the new time.
            if((System.currentTimeMillis()-mExitTime) > 2000){
                toast(0,"再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
