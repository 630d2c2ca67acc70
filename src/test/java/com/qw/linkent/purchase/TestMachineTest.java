package com.qw.linkent.purchase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.qw.linkent.purchase.activity.me.info.testmachine.RequestTestMachineActivity;
import com.qw.linkent.purchase.activity.me.info.testmachine.SendEmailActivity;
import com.qw.linkent.purchase.activity.me.info.testmachine.control.ApplyTestMachineActivity;
import com.qw.linkent.purchase.activity.trade.match.MatchCompanyCHSignActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static com.qw.linkent.purchase.SlaTest.action;
import static com.qw.linkent.purchase.SlaTest.back;
import static com.qw.linkent.purchase.SlaTest.input;
import static com.qw.linkent.purchase.SlaTest.pick;
import static com.qw.linkent.purchase.SlaTest.tap;
import static com.qw.linkent.purchase.SlaTest.tapRow;
import static com.qw.linkent.purchase.SlaTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test machine jobs SUP-REQTEST, T-MATCH-TESTMAC, TM1-TM6 against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TestMachineTest {

    @Before
    public void signIn() {
        App.signIn("13800000001", "123456");
    }

    @Test
    public void requestATestMachineForAGoodAndSeeItInMyList() {
        Activity request = App.open(new Intent(RuntimeEnvironment.getApplication(), RequestTestMachineActivity.class)
                .putExtra("id", "3").putExtra("comId", "2").putExtra("type", "create"));
        pick(request, R.id.duration_layout, "5天");
        App.click(request, R.id.save);
        App.waitFor("the answer", () -> "请填写IP数量".equals(ShadowToast.getTextOfLatestToast()));
        input(request, R.id.ip_num_layout, "4");
        pick(request, R.id.brandwidth_layout, "GE");
        pick(request, R.id.brandwidth_type_layout, "独占");
        App.click(request, R.id.save);
        App.waitFor("the answer", () -> "请填写处理器".equals(ShadowToast.getTextOfLatestToast()));
        pick(request, R.id.cpu_layout, "XEON 8核 多线程");
        pick(request, R.id.ram_layout, "16G");
        pick(request, R.id.disk_layout, "SAS 600G");
        pick(request, R.id.os_layout, "CENTOS7.X");
        pick(request, R.id.open80_layout, "是");
        App.click(request, R.id.save);
        App.waitFor("the request", request::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        JSONObject made = App.server().find("macApplies", "goods_id", "3");
        assertEquals("2", made.getString("supplier_com_id"));
        assertEquals("1", made.getString("bandwidth_type"));
        assertEquals("1", made.getString("open80"));

        Activity list = SlaTest.info(R.id.test_machine);
        assertEquals("待审核", state(list, "BF-10G003"));
    }

    @Test
    public void requestADedicatedTestMachineFromAMatch() {
        Activity match = App.open(new Intent(RuntimeEnvironment.getApplication(), MatchCompanyCHSignActivity.class)
                .putExtra("name", new ArrayList<>(Arrays.asList("价格"))).putExtra("id", new ArrayList<>(Arrays.asList("1")))
                .putExtra("code", "DM-1").putExtra("title", "北方机房资源有限公司").putExtra("dealId", "77").putExtra("comId", "2"));
        Activity request = menu(match, "请求独立测试机");
        assertEquals("77", request.getIntent().getStringExtra("dealId"));
        fill(request);
        App.click(request, R.id.save);
        App.waitFor("the request", request::isFinishing);
        JSONObject made = App.server().find("macApplies", "deal_id", "77");
        assertEquals("2", made.getString("supplier_com_id"));
        assertEquals("1", made.getString("apply_status"));
    }

    @Test
    public void viewAndCancelAnApplicationThenTheListShowsIt() {
        JSONObject app = application("1", "-");
        Activity list = SlaTest.info(R.id.test_machine);
        Activity view = tap(list, "T" + app.getString("id"));
        assertTrue(view instanceof ApplyTestMachineActivity);
        waitText(view, "待审核");
        App.click(view, R.id.web_request);
        waitText(view, "GE");
        Activity cancel = menu(view, "撤销测试申请");
        App.click(cancel, R.id.yes);
        App.waitFor("the cancel", cancel::isFinishing);
        assertEquals("4", app.getString("apply_status"));
        back(view, cancel);
        back(list, view);
        App.waitFor("the list to reload", () -> "取消".equals(state(list, app.getString("code"))));

        // A second cancel (from a screen left open) is refused.
        Activity again = App.open(new Intent(list, cancel.getClass()).putExtra("id", app.getString("id")));
        App.click(again, R.id.yes);
        App.waitFor("the answer", () -> "该测试申请已撤销".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changeTheRequirementsOfAnApplication() {
        JSONObject app = application("1", "-");
        Activity view = apply(app);
        Activity change = menu(view, "修改测试要求");
        pick(change, R.id.brandwidth_layout, "10G");
        App.click(change, R.id.save);
        App.waitFor("the change", change::isFinishing);
        assertEquals(200, shadowOf(change).getResultCode());
        assertEquals("10G", app.getString("bandwidth"));
        assertEquals("3天", app.getString("duration"));
    }

    @Test
    public void askForATestExtension() {
        JSONObject app = application("3", "2");
        Activity change = menu(apply(app), "申请测试延期");
        pick(change, R.id.duration_layout, "10天");
        App.click(change, R.id.save);
        App.waitFor("the change", change::isFinishing);
        assertEquals("10天", app.getString("duration"));
    }

    @Test
    public void forwardTheTestMachineByEmail() {
        Activity view = apply(App.server().find("macApplies", "id", "1"));
        App.click(view, R.id.web_request);
        waitText(view, "10.20.1.15");
        Activity send = menu(view, "转发测试机信息");
        assertTrue(send instanceof SendEmailActivity);
        App.type(send, R.id.sender, "zhangming@example.com");
        App.type(send, R.id.password, "secret");
        App.type(send, R.id.getter, "ops.example.com");
        App.click(send, R.id.send);
        assertEquals("请输入收件邮箱", ShadowToast.getTextOfLatestToast());
        App.type(send, R.id.getter, "ops@example.com");
        App.click(send, R.id.send);
        App.waitFor("the mail", send::isFinishing);
        JSONObject mail = App.server().list("smtpMails").getJSONObject(App.server().list("smtpMails").size() - 1);
        assertTrue(mail.getString("to"), mail.getString("to").contains("ops@example.com"));
        assertTrue(mail.getString("text"), mail.getString("text").contains("10.20.1.15"));
    }

    /** My company's application for good 2 in the given states. */
    static JSONObject application(String applyStatus, String testStatus) {
        server.StandInServer s = App.server();
        synchronized (s) {
            JSONObject a = s.add("macApplies", new JSONObject().fluentPut("goods_id", "2").fluentPut("com_id", "1").fluentPut("user_id", "1")
                    .fluentPut("supplier_com_id", "2").fluentPut("name", "北方机房资源有限公司").fluentPut("apply_time", String.valueOf(System.currentTimeMillis()))
                    .fluentPut("apply_status", applyStatus).fluentPut("testStatus", testStatus).fluentPut("duration", "3天").fluentPut("ip_nums", "2")
                    .fluentPut("bandwidth", "GE").fluentPut("bandwidth_type", "1").fluentPut("processor", "XEON 4核 多线程").fluentPut("memory", "8G")
                    .fluentPut("disk", "SAS 300G").fluentPut("os", "CENTOS6.X"));
            return a.fluentPut("code", "T" + a.getString("id"));
        }
    }

    /** The review state the list shows in the row of the good's code. */
    static String state(Activity list, String code) {
        return ((android.widget.TextView) SlaTest.inRow(waitText(list, code), R.id.check_state)).getText().toString();
    }

    /** Opens an application as its list row does. */
    static Activity apply(JSONObject a) {
        Activity view = App.open(new Intent(RuntimeEnvironment.getApplication(), ApplyTestMachineActivity.class)
                .putExtra("goodId", a.getString("goods_id")).putExtra("dealId", a.getString("deal_id")).putExtra("state", a.getString("testStatus"))
                .putExtra("id", a.getString("id")).putExtra("cstate", a.getString("apply_status")));
        waitText(view, a.getString("code"));
        return view;
    }

    /** Every requirement the stand-in needs. */
    static void fill(Activity request) {
        pick(request, R.id.duration_layout, "3天");
        input(request, R.id.ip_num_layout, "2");
        pick(request, R.id.brandwidth_layout, "100M");
        pick(request, R.id.brandwidth_type_layout, "公共");
        pick(request, R.id.cpu_layout, "XEON 4核 多线程");
        pick(request, R.id.ram_layout, "8G");
        pick(request, R.id.disk_layout, "SAS 300G");
        pick(request, R.id.os_layout, "CENTOS6.X");
    }

    /** Taps an item of the action bar's menu, and answers the screen it starts. */
    static Activity menu(Activity a, String item) {
        action(a);
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        App.waitFor("the menu", () -> {
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 1920);
            return SlaTest.find(content, item) != null;
        });
        tapRow(SlaTest.find(content, item));
        return App.follow(a);
    }
}
