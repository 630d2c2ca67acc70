/*
 * Exercises the test machine work: a buyer requests, changes, extends, cancels and forwards
 * applications, and a supplier attaches, checks and registers monitoring machines. Most screens
 * are opened straight from intents whose ids match records the server already holds or that
 * application() adds, and each result is checked on the server's records. The screens are worked
 * with SlaTest's helpers, plus menu and item for the action bar's popup menu and type for the four
 * boxes of an IP field. supplier() switches the signed-in user for the supplier tests.
 */
package com.qw.linkent.purchase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.qw.linkent.purchase.activity.marketprice.MarketPriceSuplyerActivity;
import com.qw.linkent.purchase.activity.marketprice.SuplyerShopActivity;
import com.qw.linkent.purchase.activity.me.info.testmachine.AddTestMachineActivity;
import com.qw.linkent.purchase.activity.me.info.testmachine.CheckTestMachineActivity;
import com.qw.linkent.purchase.activity.me.info.testmachine.RequestTestMachineActivity;
import com.qw.linkent.purchase.activity.me.info.testmachine.RightNowSetNoticeActivity;
import com.qw.linkent.purchase.activity.me.info.testmachine.SendEmailActivity;
import com.qw.linkent.purchase.activity.me.info.testmachine.control.ApplyTestMachineActivity;
import com.qw.linkent.purchase.activity.me.info.testmachine.control.TestMachineControlActivity;
import com.qw.linkent.purchase.activity.me.info.testmachine.control.TestMachineDetailActivity;
import com.qw.linkent.purchase.activity.me.shop.SuplyerGoodsActivity;
import com.qw.linkent.purchase.activity.trade.match.MatchCompanyCHSignActivity;
import com.tx.uiwulala.base.center.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static com.qw.linkent.purchase.App.action;
import static com.qw.linkent.purchase.App.back;
import static com.qw.linkent.purchase.SlaTest.input;
import static com.qw.linkent.purchase.SlaTest.pick;
import static com.qw.linkent.purchase.SlaTest.tap;
import static com.qw.linkent.purchase.App.tapRow;
import static com.qw.linkent.purchase.SlaTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test machine jobs against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TestMachineTest {

    @Before
    public void signIn() {
        // Every test starts as the buyer; the supplier tests switch with supplier().
        App.signIn("13800000001", "123456");
    }

    @Test
    public void requestATestMachineForAGoodAndSeeItInMyList() {
        Activity request = App.open(new Intent(RuntimeEnvironment.getApplication(), RequestTestMachineActivity.class)
                .putExtra("id", "3").putExtra("comId", "2").putExtra("type", "create"));
        // Save is refused in order: IP count first, and once it and the bandwidth are set, the
        // processor.
        pick(request, R.id.duration_layout, "5天");
        App.click(request, R.id.save);
        App.waitToast("请填写IP数量");
        input(request, R.id.ip_num_layout, "4");
        pick(request, R.id.brandwidth_layout, "GE");
        pick(request, R.id.brandwidth_type_layout, "独占");
        App.click(request, R.id.save);
        App.waitToast("请填写处理器");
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
        // The picks are stored as codes: 独占 becomes bandwidth_type "1" and 是 becomes open80 "1".
        assertEquals("1", made.getString("bandwidth_type"));
        assertEquals("1", made.getString("open80"));

        Activity list = SlaTest.info(R.id.test_machine);
        // In my list the new request shows 待审核 in the row of good 3's code.
        assertEquals("待审核", state(list, "BF-10G003"));
    }

    @Test
    public void requestADedicatedTestMachineFromAMatch() {
        Activity match = App.open(new Intent(RuntimeEnvironment.getApplication(), MatchCompanyCHSignActivity.class)
                .putExtra("name", new ArrayList<>(Arrays.asList("价格"))).putExtra("id", new ArrayList<>(Arrays.asList("1")))
                .putExtra("code", "DM-1").putExtra("title", "北方机房资源有限公司").putExtra("dealId", "77").putExtra("comId", "2"));
        // The match screen's menu passes the dealId extra on to the request screen.
        Activity request = menu(match, "请求独立测试机");
        assertEquals("77", request.getIntent().getStringExtra("dealId"));
        fill(request);
        App.click(request, R.id.save);
        App.waitFor("the request", request::isFinishing);
        JSONObject made = App.server().find("macApplies", "deal_id", "77");
        assertEquals("2", made.getString("supplier_com_id"));
        // A request from a match is stored under deal 77 with apply_status "1".
        assertEquals("1", made.getString("apply_status"));
    }

    @Test
    public void viewAndCancelAnApplicationThenTheListShowsIt() {
        // application() gives the record the code "T" plus its id, which is the text its list row
        // shows.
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
        // Cancelling sets apply_status to "4".
        assertEquals("4", app.getString("apply_status"));
        back(view, cancel);
        // Going back from both screens hands results down to the list, which reloads and then
        // shows 取消 for the code.
        back(list, view);
        App.waitFor("the list to reload", () -> "取消".equals(state(list, app.getString("code"))));

        // A second cancel (from a screen left open) is refused.
        Activity again = App.open(new Intent(list, cancel.getClass()).putExtra("id", app.getString("id")));
        App.click(again, R.id.yes);
        App.waitToast("该测试申请已撤销");
    }

    @Test
    public void changeTheRequirementsOfAnApplication() {
        JSONObject app = application("1", "-");
        Activity view = apply(app);
        Activity change = menu(view, "修改测试要求");
        pick(change, R.id.brandwidth_layout, "10G");
        App.click(change, R.id.save);
        App.waitFor("the change", change::isFinishing);
        // The change screen ends with result code 200; only bandwidth changes, and duration keeps
        // the seeded "3天".
        assertEquals(200, shadowOf(change).getResultCode());
        assertEquals("10G", app.getString("bandwidth"));
        assertEquals("3天", app.getString("duration"));
    }

    @Test
    public void askForATestExtension() {
        // apply_status "3" with testStatus "2" is the state the extension request is made from.
        JSONObject app = application("3", "2");
        Activity change = menu(apply(app), "申请测试延期");
        pick(change, R.id.duration_layout, "10天");
        App.click(change, R.id.save);
        App.waitFor("the change", change::isFinishing);
        assertEquals("10天", app.getString("duration"));
    }

    @Test
    public void forwardTheTestMachineByEmail() {
        // The server already holds application 1, whose machine has IP 10.20.1.15.
        Activity view = apply(App.server().find("macApplies", "id", "1"));
        App.click(view, R.id.web_request);
        waitText(view, "10.20.1.15");
        Activity send = menu(view, "转发测试机信息");
        assertTrue(send instanceof SendEmailActivity);
        // 发送 works once the machine's details have loaded.
        App.waitFor("the machine's details", () -> send.findViewById(R.id.send).hasOnClickListeners());
        App.type(send, R.id.sender, "zhangming@example.com");
        App.type(send, R.id.password, "secret");
        App.type(send, R.id.getter, "ops.example.com");
        // The first recipient has no @, so the send is refused and the screen stays open.
        App.click(send, R.id.send);
        assertEquals("请输入收件邮箱", ShadowToast.getTextOfLatestToast());
        App.type(send, R.id.getter, "ops@example.com");
        App.click(send, R.id.send);
        App.waitFor("the mail", send::isFinishing);
        // The newest SMTP mail is the last entry of the server's list.
        JSONObject mail = App.server().list("smtpMails").getJSONObject(App.server().list("smtpMails").size() - 1);
        assertTrue(mail.getString("to"), mail.getString("to").contains("ops@example.com"));
        assertTrue(mail.getString("text"), mail.getString("text").contains("10.20.1.15"));
    }

    @Test
    public void jumpFromAnApplicationToTheGoodOrTheSupplierShop() {
        Activity view = apply(application("1", "-"));
        // Each jump starts a new screen and leaves the application open, so both menus are taken
        // from the same view.
        Activity good = menu(view, "转至商品页面");
        assertTrue(good instanceof MarketPriceSuplyerActivity);
        waitText(good, "BF-10G002");
        Activity shop = menu(view, "转至供应商页面");
        assertTrue(shop instanceof SuplyerShopActivity);
        App.waitFor("the shop", () -> App.screen(shop).contains("北京"));
        assertTrue(App.screen(shop), App.screen(shop).contains("北方机房资源有限公司"));

        // A dedicated machine asked for in a match has no good.
        JSONObject deal = application("1", "-");
        // An empty goods_id with a deal_id set makes the jump to the good refuse with a toast and
        // start nothing, so item is used instead of menu.
        deal.fluentPut("goods_id", "").fluentPut("deal_id", "88");
        item(apply(deal), "转至商品页面");
        assertEquals("需求单无关联商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void attachAndConfigureTheMonitoringMachineOfMyGood() {
        supplier();
        Activity goods = App.open(new Intent(RuntimeEnvironment.getApplication(), SuplyerGoodsActivity.class)
                .putExtra("name", "BF-GE004").putExtra("suplyer", "2").putExtra("id", "4").putExtra("state", "1"));
        Activity add = menu(goods, "附加&配置监测机");
        // Good 4 has no machine yet, so the screen toasts and then saves as an add.
        App.waitToast("该商品未设置监测机");
        configure(add);
        App.click(add, R.id.save);
        App.waitFor("the save", add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JSONObject mac = App.server().find("testMacs", "goodsId", "4");
        assertEquals("10.30.0.8", mac.getString("macIps"));
        assertEquals("独占", mac.getString("bandwidthType"));
        assertEquals("CENTOS7.X", mac.getString("os"));

        // Opened again, it shows what was saved, and saving changes it.
        Activity change = App.open(add.getIntent());
        waitText(change, "独占");
        // Children 0, 2, 4 and 6 of the IP field are its four boxes, so child 6 holds the last
        // part, "8".
        assertEquals("8", ((EditText) ip(change, R.id.ip_input).getChildAt(6)).getText().toString());
        pick(change, R.id.os_layout, "CENTOS6.X");
        App.click(change, R.id.save);
        App.waitFor("the save", change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("CENTOS6.X", mac.getString("os"));
        assertEquals("10.30.0.8", mac.getString("macIps"));
    }

    @Test
    public void aTestMachineNeedsItsNetworkAndHardwareAndAValidIp() {
        supplier();
        Activity add = App.open(new Intent(RuntimeEnvironment.getApplication(), AddTestMachineActivity.class).putExtra("id", "3"));
        waitText(add, "带宽");
        // Each save is refused in order: IP missing, IP malformed (300 in the last box),
        // bandwidth, then processor.
        save(add, "请填写测试机IP");
        type(add, R.id.ip_input, "10.30.0.300");
        save(add, "IP地址格式错误");
        type(add, R.id.ip_input, "10.30.0.30");
        save(add, "请填写带宽");
        pick(add, R.id.brandwidth_layout, "GE");
        pick(add, R.id.brandwidth_type_layout, "公共");
        save(add, "请填写处理器");
        // No refused save reaches the server, so good 3 still has no machine.
        assertEquals(null, App.server().find("testMacs", "goodsId", "3"));
    }

    @Test
    public void viewTheMonitoringMachineOfMyGoodThenEditItById() {
        supplier();
        JSONObject mac;
        synchronized (App.server()) {
            // Machine 1 is cloned without its id, so add stores a second record for good 2.
            JSONObject copy = (JSONObject) App.server().find("testMacs", "id", "1").clone();
            copy.remove("id");
            mac = App.server().add("testMacs", copy.fluentPut("goodsId", "2"));
        }
        Activity goods = App.open(new Intent(RuntimeEnvironment.getApplication(), SuplyerGoodsActivity.class)
                .putExtra("name", "BF-10G002").putExtra("suplyer", "2").putExtra("id", "2").putExtra("state", "1"));
        App.click(goods, R.id.data);
        Activity check = menu(goods, "查看监测机配置");
        assertTrue(check instanceof CheckTestMachineActivity);
        waitText(check, "独占");
        // The view shows 15, the last part of the copied machine's IP 10.20.1.15.
        assertEquals("15", ((EditText) ip(check, R.id.ip_input).getChildAt(6)).getText().toString());
        // On the check screen save opens the editor for the same machine.
        App.click(check, R.id.save);
        Activity edit = App.follow(check);
        assertTrue(edit instanceof TestMachineDetailActivity);
        waitText(edit, "独占");
        pick(edit, R.id.ram_layout, "32G");
        App.click(edit, R.id.save);
        App.waitFor("the save", edit::isFinishing);
        assertEquals("32G", mac.getString("memory"));
        // Editing the memory keeps the IP.
        assertEquals("10.20.1.15", mac.getString("macIps"));

        // A good with no machine set closes the view.
        Activity none = App.open(new Intent(RuntimeEnvironment.getApplication(), CheckTestMachineActivity.class).putExtra("id", "3"));
        // Good 3 has no machine, so the check screen closes itself with a toast.
        App.waitFor("the lookup", none::isFinishing);
        assertEquals("该商品未设置监测机", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerTheTestMachineOfAnAgreedApplicationNowOrLater() {
        // apply_status "3" with testStatus "0" is the state where the machine can be registered.
        JSONObject app = application("3", "0");
        Activity view = apply(app);
        Activity agree = menu(view, "登记测试机信息");
        // Registering later opens a notice whose back leads to the test machine list.
        App.click(agree, R.id.after);
        Activity later = App.follow(agree);
        App.click(later, R.id.back);
        assertTrue(App.follow(later) instanceof TestMachineControlActivity);

        // The register screen is still open after that detour, so it starts the set-now path too.
        App.click(agree, R.id.right_now);
        Activity set = App.follow(agree);
        App.type(set, R.id.test_ip_input, "10.40.0.9");
        pick(set, R.id.brandwidth_layout, "100M");
        pick(set, R.id.brandwidth_type_layout, "公共");
        pick(set, R.id.use_time_layout, "30天");
        App.click(set, R.id.machine_set);
        pick(set, R.id.cpu_layout, "XEON 4核 多线程");
        pick(set, R.id.ram_layout, "8G");
        pick(set, R.id.disk_layout, "SAS 300G");
        pick(set, R.id.os_layout, "CENTOS6.X");
        // Switching back to the network tab keeps the typed IP.
        App.click(set, R.id.web_set);
        assertEquals("10.40.0.9", App.text(set, R.id.test_ip_input));
        App.click(set, R.id.save);
        Activity done = App.follow(set);
        assertTrue(done instanceof RightNowSetNoticeActivity);
        assertEquals("1", app.getString("testStatus"));
        // Saving sets testStatus "1", stores 30 days as "30" and attaches the machine under "mac".
        assertEquals("30", app.getString("available_days"));
        assertEquals("10.40.0.9", app.getJSONObject("mac").getString("macIps"));
        App.click(done, R.id.back);
        assertTrue(App.follow(done) instanceof TestMachineControlActivity);
    }

    /** My company's application for good 2 in the given states. */
    static JSONObject application(String applyStatus, String testStatus) {
        server.StandInServer s = App.server();
        synchronized (s) {
            // Added under the server's monitor like ownSla; the time as text serves as the apply
            // time.
            JSONObject a = s.add("macApplies", new JSONObject().fluentPut("goods_id", "2").fluentPut("com_id", "1").fluentPut("user_id", "1")
                    .fluentPut("supplier_com_id", "2").fluentPut("name", "北方机房资源有限公司").fluentPut("apply_time", String.valueOf(System.currentTimeMillis()))
                    .fluentPut("apply_status", applyStatus).fluentPut("testStatus", testStatus).fluentPut("duration", "3天").fluentPut("ip_nums", "2")
                    .fluentPut("bandwidth", "GE").fluentPut("bandwidth_type", "1").fluentPut("processor", "XEON 4核 多线程").fluentPut("memory", "8G")
                    .fluentPut("disk", "SAS 300G").fluentPut("os", "CENTOS6.X"));
            // The id exists only once add answers, so the code is put afterwards on the same
            // record object, which the tests later find by that code.
            return a.fluentPut("code", "T" + a.getString("id"));
        }
    }

    /** The review state the list shows in the row of the good's code. */
    static String state(Activity list, String code) {
        // The state is read from the check_state view in the row that shows the code.
        return ((android.widget.TextView) SlaTest.inRow(waitText(list, code), R.id.check_state)).getText().toString();
    }

    /** Opens an application as its list row does. */
    static Activity apply(JSONObject a) {
        // The extras mirror what a list row sends; deal_id is absent on records made by
        // application(), so that extra is null unless a test sets it.
        Activity view = App.open(new Intent(RuntimeEnvironment.getApplication(), ApplyTestMachineActivity.class)
                .putExtra("goodId", a.getString("goods_id")).putExtra("dealId", a.getString("deal_id")).putExtra("state", a.getString("testStatus"))
                .putExtra("id", a.getString("id")).putExtra("cstate", a.getString("apply_status")));
        // The code shows once the application has loaded, so callers can use its menu at once.
        waitText(view, a.getString("code"));
        return view;
    }

    /** Every requirement the stand-in needs. */
    static void fill(Activity request) {
        // Fills every field this request screen checks, so a following save passes validation.
        pick(request, R.id.duration_layout, "3天");
        input(request, R.id.ip_num_layout, "2");
        pick(request, R.id.brandwidth_layout, "100M");
        pick(request, R.id.brandwidth_type_layout, "公共");
        pick(request, R.id.cpu_layout, "XEON 4核 多线程");
        pick(request, R.id.ram_layout, "8G");
        pick(request, R.id.disk_layout, "SAS 300G");
        pick(request, R.id.os_layout, "CENTOS6.X");
    }

    /**
     * Signs in as the supplier company's user. A token is stored already, so this waits for the new one,
     * and then for the login's closing of the screens below it, which is posted.
     */
    static void supplier() {
        App.signIn("13800000002", "123456");
        UserInfo info = new UserInfo(RuntimeEnvironment.getApplication());
        // Waits until the stored login token equals the token the server keeps for the supplier
        // user.
        App.waitFor("the login", () -> info.Read("loginToken").equals(App.server().find("users", "phone", "13800000002").getString("token")));
        // The posted closing of screens leaves nothing to poll, so this waits a fixed 200 ms of
        // wall-clock time.
        long end = System.currentTimeMillis() + 200;
        App.waitFor("the login to close its screens", () -> System.currentTimeMillis() > end);
    }

    /** Types an address into an IpEdittext's four boxes. */
    static void type(Activity a, int id, String address) {
        // The address needs four dot-separated parts; part i goes into child 2*i, and the app's
        // own check judges the value, so "300" is typed as given.
        String[] parts = address.split("\\.");
        for (int i = 0; i < 4; i++) {
            ((EditText) ip(a, id).getChildAt(2 * i)).setText(parts[i]);
        }
        // The idle lets the field's watchers run before a save.
        App.idle();
    }

    static ViewGroup ip(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Saves, and waits for the stand-in's refusal. */
    static void save(Activity a, String refusal) {
        // After the refusal toast the screen must still be open.
        App.click(a, R.id.save);
        App.waitFor(refusal, () -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!a.isFinishing());
    }

    /** Both tabs of a test machine's configuration. */
    static void configure(Activity a) {
        // Fills the network tab, switches to the machine tab and fills it, so a save has every
        // field it checks.
        type(a, R.id.ip_input, "10.30.0.8");
        type(a, R.id.gateway_input, "10.30.0.1");
        pick(a, R.id.brandwidth_layout, "GE");
        pick(a, R.id.brandwidth_type_layout, "独占");
        pick(a, R.id.open80_layout, "是");
        App.click(a, R.id.machine_set);
        pick(a, R.id.cpu_layout, "XEON 8核 多线程");
        pick(a, R.id.ram_layout, "16G");
        pick(a, R.id.disk_layout, "SAS 600G");
        pick(a, R.id.os_layout, "CENTOS7.X");
        pick(a, R.id.root_layout, "有");
        input(a, R.id.root_password_layout, "Gw2025");
    }

    /** Taps an item of the action bar's menu, and answers the screen it starts. */
    static Activity menu(Activity a, String item) {
        item(a, item);
        return App.follow(a);
    }

    /** Taps an item of the action bar's menu. */
    static void item(Activity a, String item) {
        // The action opens a popup; Robolectric keeps the latest popup window, whose content is
        // searched.
        action(a);
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Popup content is not laid out by itself, so each try lays it out before looking for the
        // item.
        App.waitFor("the menu", () -> {
            App.layout(content);
            return SlaTest.find(content, item) != null;
        });
        tapRow(SlaTest.find(content, item));
    }
}
