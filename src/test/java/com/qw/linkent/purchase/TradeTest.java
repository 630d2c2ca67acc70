/*
 * Robolectric tests that drive the purchase app's trade screens through the App helpers against a
 * server whose JSON records are held in memory. Each test seeds what it needs, usually a fresh
 * signed-in user of company "1" and sometimes an order, and acts through clicks, typing and the
 * action-bar popup menu. It then checks both the screen text and the server records: the account's
 * total and freeze, transfer records, orders and feedbacks. Screens that return a result to their
 * opener, such as password checks and pickers, are closed with back(from, child). Because
 * openOrder signs in and lists orders itself, order(state) must run before it.
 */
package com.qw.linkent.purchase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qw.linkent.purchase.activity.MainActivity;
import com.qw.linkent.purchase.activity.marketprice.MarketPriceSlaActivity;
import com.qw.linkent.purchase.activity.marketprice.StagePriceDetailActivity;
import com.qw.linkent.purchase.activity.trade.AccountDetailActivity;
import com.qw.linkent.purchase.activity.trade.OrderActivity;
import com.qw.linkent.purchase.activity.trade.OrderDetailActivity;
import com.qw.linkent.purchase.activity.trade.OrderStateActivity;
import com.qw.linkent.purchase.activity.trade.SetTradePasswordActivity;
import com.qw.linkent.purchase.activity.trade.SureGetMoneyActivity;
import com.qw.linkent.purchase.activity.trade.TradeAccountActivity;
import com.qw.linkent.purchase.activity.trade.besurepay.SurePayResultActivity;
import com.qw.linkent.purchase.activity.trade.match.TradePromissActivity;
import com.qw.linkent.purchase.utils.Time;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import server.StandInServer;

import static com.qw.linkent.purchase.App.action;
import static com.qw.linkent.purchase.App.back;
import static com.qw.linkent.purchase.App.find;
import static com.qw.linkent.purchase.App.layout;
import static com.qw.linkent.purchase.App.tapRow;
import static com.qw.linkent.purchase.App.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Trade password, trade account, received orders and direct purchase against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {

    /**
     * MD5 of "123456", the form in which a trade password is stored in a user's paypwd; test users
     * are seeded with it so they can pass the password check.
     */
    static final String PAY = StandInServer.md5("123456");

    @Test
    public void setTradePasswordFromTheTradeTile() {
        // An empty paypwd makes the trade tile open the password-setting screen instead of the
        // trade account.
        JSONObject user = signInNewUser("");
        MainActivity main = home();
        App.click(main, R.id.jiaoyi);
        Activity set = App.follow(main);
        assertTrue(set instanceof SetTradePasswordActivity);
        App.type(set, R.id.pswView, "123456");
        App.click(set, R.id.sure);
        // The first entry only moves the screen to its confirm step; the second entry must match
        // it.
        assertEquals("再次确认交易密码", App.text(set, R.id.info));
        App.type(set, R.id.pswView, "654321");
        App.click(set, R.id.sure);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // A mismatch shows a toast and returns the screen to its first step, so the next two
        // entries are a fresh first entry and its confirmation.
        assertEquals("设置交易密码", App.text(set, R.id.info));
        App.type(set, R.id.pswView, "123456");
        App.click(set, R.id.sure);
        App.type(set, R.id.pswView, "123456");
        App.click(set, R.id.sure);
        App.waitFor("the password saved", set::isFinishing);
        // The object returned at sign-in is read again here; the assertion expects the server to
        // have written the hash of the confirmed password into it.
        assertEquals(PAY, user.getString("paypwd"));
        App.click(main, R.id.jiaoyi);
        assertTrue(App.follow(main) instanceof TradeAccountActivity);
    }

    @Test
    public void accountBalanceFromTheTradeTile() {
        signInNewUser(PAY);
        MainActivity main = home();
        App.click(main, R.id.jiaoyi);
        Activity trade = App.follow(main);
        JSONObject account = account();
        // Polls until the shown balance equals the account's total string exactly, so both must be
        // formatted the same way.
        App.waitFor("the balance", () -> App.text(trade, R.id.money).equals(account.getString("total")));
        App.click(trade, R.id.account);
        Activity detail = App.follow(trade);
        assertTrue(detail instanceof AccountDetailActivity);
        App.waitFor("the account", () -> App.text(detail, R.id.money).equals(account.getString("total")));
        assertEquals(account.getString("freeze"), App.text(detail, R.id.freeze_money));
        // The usable amount is total minus freeze, as computed by usable().
        assertEquals(usable().toPlainString(), App.text(detail, R.id.can_use));
    }

    @Test
    public void sendDepositNotice() {
        Activity detail = accountDetail();
        BigDecimal total = new BigDecimal(account().getString("total"));
        App.click(detail, R.id.save);
        Activity save = App.follow(detail);
        JSONArray bank = App.server().db.getJSONArray("authBank");
        // The deposit screen must show the value of the second authBank entry as the platform's
        // account number.
        App.waitFor("the platform account", () -> App.text(save, R.id.bank_number).equals(bank.getJSONObject(1).getString("value")));
        App.click(save, R.id.next);
        Activity notice = App.follow(save);
        App.click(notice, R.id.next);
        // An empty amount is refused with a toast before any dialog opens.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        App.type(notice, R.id.money, "1000");
        App.type(notice, R.id.info, "网银转账");
        App.click(notice, R.id.next);
        App.waitFor("the notice dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ok) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.info)).getText().toString().contains("入金金额1000元"));
        dialog.findViewById(R.id.ok).performClick();
        // Handing the notice's result back closes the deposit screen as well.
        back(save, notice);
        assertTrue(save.isFinishing());
        // setScale(2) pads the sum to two decimals to match the server's string, for example a
        // total of "12.5" plus 1000 gives "1012.50".
        assertEquals(total.add(new BigDecimal("1000")).setScale(2).toPlainString(), account().getString("total"));
        JSONObject record = lastRecord();
        // State "1" marks money coming in; withdrawFunds expects "2" for money going out.
        assertEquals("1", record.getString("state"));
        assertEquals("网银转账", record.getString("remarks"));
    }

    @Test
    public void withdrawFunds() {
        Activity detail = accountDetail();
        BigDecimal total = new BigDecimal(account().getString("total"));
        App.click(detail, R.id.get);
        Activity get = App.follow(detail);
        // The withdrawal screen shows the same usable amount as the account detail.
        assertEquals(usable().toPlainString(), App.text(get, R.id.usable));
        App.type(get, R.id.get, "100");
        App.click(get, R.id.next);
        password(get, "123456");
        Activity receipt = App.follow(get);
        assertTrue(receipt instanceof SureGetMoneyActivity);
        assertEquals("100.00", App.text(receipt, R.id.money));
        assertEquals("交易员", App.text(receipt, R.id.user));
        // The total drops by the withdrawn 100 straight away, for example "5000.00" becomes
        // "4900.00".
        assertEquals(total.subtract(new BigDecimal("100")).setScale(2).toPlainString(), account().getString("total"));
        assertEquals("2", lastRecord().getString("state"));
    }

    @Test
    public void wrongTradePasswordAndWithdrawalAboveUsableAreRefused() {
        Activity detail = accountDetail();
        String total = account().getString("total");
        App.click(detail, R.id.get);
        Activity get = App.follow(detail);
        // Asks for exactly one more than usable, the smallest amount above the limit.
        App.type(get, R.id.get, usable().add(BigDecimal.ONE).toPlainString());
        App.click(get, R.id.next);
        Activity check = App.follow(get);
        App.type(check, R.id.pswView, "000000");
        App.click(check, R.id.sure);
        App.waitToast("交易密码错误");
        // A wrong password leaves the check screen open so it can be retried.
        assertFalse(check.isFinishing());
        App.type(check, R.id.pswView, "123456");
        App.click(check, R.id.sure);
        App.waitFor("the check", check::isFinishing);
        back(get, check);
        // The amount is only judged after the correct password is handed back, and the refusal
        // keeps the withdrawal screen open with the total unchanged.
        App.waitToast("提取金额超出可用金额");
        assertFalse(get.isFinishing());
        assertEquals(total, account().getString("total"));
    }

    @Test
    public void moneyInOutHistory() {
        Activity detail = accountDetail();
        App.click(detail, R.id.history);
        Activity history = App.follow(detail);
        JSONObject last = lastRecord();
        // A row label is the record's name, a space and a direction word chosen by state: "1"
        // reads as incoming, anything else as outgoing.
        waitText(history, last.getString("name") + " " + (last.getString("state").equals("1") ? "转入" : "转出"));
        waitText(history, "￥" + last.getString("money"));
    }

    /** The supplier deposit choice made before a match trade goes on to the screen that submits it. */
    @Test
    public void depositChoiceReachesTheTradeSubmit() {
        signInNewUser(PAY);
        Activity promiss = App.open(new Intent(RuntimeEnvironment.getApplication(), TradePromissActivity.class)
                .putExtra("dealId", "1").putExtra("firstsecond", "1"));
        pick(promiss, R.id.promiss_layout, "否");
        assertEquals("否", App.text(promiss, R.id.promiss));
        App.click(promiss, R.id.next);
        Activity show = App.follow(promiss);
        // Choosing "否" on the deposit picker reaches the next screen as the extra value "2".
        assertEquals("2", show.getIntent().getStringExtra("ispurchasersPremiums"));
    }

    @Test
    public void browseOrdersAndOpenOne() {
        signInNewUser(PAY);
        Activity trade = App.open(new Intent(RuntimeEnvironment.getApplication(), TradeAccountActivity.class));
        App.click(trade, R.id.order);
        Activity orders = App.follow(trade);
        assertTrue(orders instanceof OrderActivity);
        waitText(orders, "已确认");
        // The order is added after the list first loads; the tab click below reloads it, and the
        // first row must then open this order's number.
        JSONObject order = order("2");
        App.click(orders, R.id.sure_sell);
        waitText(orders, "已确认");
        tapRow(firstRow(orders));
        Activity detail = App.follow(orders);
        assertTrue(detail instanceof OrderDetailActivity);
        waitText(detail, order.getString("order_num"));
        // the price header sorts the list, cheapest first
        App.click(orders, R.id.price);
        BigDecimal cheapest = null;
        // Only order_type "1" rows count with their bandwidth quote; others are given 1e9 so they
        // never undercut a real quote. The order added above guarantees at least one row, so
        // cheapest is never null.
        for (JSONObject o : App.server().where("orders", "purchasers_com_id", "1")) {
            BigDecimal p = new BigDecimal(o.getString("order_type").equals("1") ? o.getString("bandwidth_supply_quotation") : "1e9");
            cheapest = cheapest == null || p.compareTo(cheapest) < 0 ? p : cheapest;
        }
        String first = cheapest.toPlainString();
        App.waitFor("the cheapest first", () -> ((TextView) firstRow(orders).findViewById(R.id.price)).getText().toString().equals(first));
    }

    @Test
    public void agreeToDelivery() {
        JSONObject order = order("5");
        // Freeze is read after order("5") has already raised it by the order's premiums.
        BigDecimal freeze = new BigDecimal(account().getString("freeze"));
        Activity detail = openOrder();
        menu(detail, "同意交付申请");
        password(detail, "123456");
        Activity state = App.follow(detail);
        assertTrue(state instanceof OrderStateActivity);
        assertEquals("交付完成", App.text(state, R.id.state));
        assertEquals("6", order.getString("current_state"));
        // Agreeing releases that order's premiums, for example a freeze of 500.00 with 102.54
        // premiums leaves 397.46.
        assertEquals(freeze.subtract(new BigDecimal(order.getString("purchasers_premiums"))).toPlainString(), account().getString("freeze"));
    }

    @Test
    public void rejectDelivery() {
        JSONObject order = order("5");
        Activity detail = openOrder();
        menu(detail, "驳回交易申请");
        Activity refuse = App.follow(detail);
        App.click(refuse, R.id.sure);
        // Submitting with no reason chosen is refused before any state change.
        assertEquals("请选择驳回理由", ShadowToast.getTextOfLatestToast());
        ((CompoundButton) waitText(refuse, "其他")).setChecked(true);
        App.click(refuse, R.id.sure);
        Activity state = App.follow(refuse);
        assertEquals("驳回交付", App.text(state, R.id.state));
        assertEquals("7", order.getString("current_state"));
        // The chosen reason's text is stored on the order as is.
        assertEquals("其他", order.getString("reject_refusal"));
    }

    @Test
    public void cancelOrder() {
        JSONObject order = order("1");
        BigDecimal freeze = new BigDecimal(account().getString("freeze"));
        Activity detail = openOrder();
        menu(detail, "取消订单");
        Activity cancel = App.follow(detail);
        App.click(cancel, R.id.sure);
        assertEquals("请选择取消理由", ShadowToast.getTextOfLatestToast());
        ((CompoundButton) waitText(cancel, "需求变更")).setChecked(true);
        App.click(cancel, R.id.sure);
        Activity done = App.follow(cancel);
        // The confirmation quotes the order's code, which order() builds as "DD2026" plus its id.
        assertEquals("已取消编号" + order.getString("code") + "的订单", App.text(done, R.id.cancel_info));
        assertEquals("4", order.getString("current_state"));
        // Cancelling releases the premiums that order() added to the freeze.
        assertEquals(freeze.subtract(new BigDecimal(order.getString("purchasers_premiums"))).toPlainString(), account().getString("freeze"));
    }

    /** Cancelling is offered unless the order is finished, closed or delivered; agreeing only when delivery is asked. */
    @Test
    public void orderMenuFollowsItsState() {
        // Each pass signs in anew and adds a new order in that state, so openOrder lands on it;
        // the state is used as the assertion message so a failure names it.
        for (String state : new String[]{"1", "2", "3", "4", "5", "6", "7"}) {
            order(state);
            Activity detail = openOrder();
            PopMenu items = new PopMenu(detail);
            // Cancel is expected for states 1, 2, 5 and 7.
            assertEquals(state, !state.equals("3") && !state.equals("4") && !state.equals("6"), items.has("取消订单"));
            assertEquals(state, state.equals("5"), items.has("同意交付申请"));
            assertEquals(state, state.equals("5"), items.has("驳回交易申请"));
            assertEquals(state, state.equals("1"), items.has("催促订单"));
        }
    }

    @Test
    public void reportAProblem() {
        JSONObject order = order("2");
        Activity detail = openOrder();
        menu(detail, "问题反馈");
        Activity send = App.follow(detail);
        App.click(send, R.id.send);
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        ((CompoundButton) waitText(send, "质量问题")).setChecked(true);
        App.click(send, R.id.send);
        assertEquals("请填写问题内容", ShadowToast.getTextOfLatestToast());
        App.type(send, R.id.content, "丢包严重");
        App.click(send, R.id.send);
        App.waitFor("the feedback", send::isFinishing);
        // The toast is read only after the screen finishes, since the success toast follows the
        // server's reply.
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        JSONObject feedback = App.server().find("feedbacks", "orderId", order.getString("id"));
        assertEquals("质量问题", feedback.getString("type"));
        assertEquals("丢包严重", feedback.getString("content"));
    }

    @Test
    public void readTheOrdersSla() {
        order("2");
        Activity detail = openOrder();
        menu(detail, "查阅本资源SLA文件");
        Activity sla = App.follow(detail);
        assertTrue(sla instanceof MarketPriceSlaActivity);
        waitText(sla, "丢包率");
    }

    @Test
    public void urgeAnOrder() {
        JSONObject order = order("1");
        Activity detail = openOrder();
        menu(detail, "催促订单");
        App.waitFor("the urging", detail::isFinishing);
        assertEquals("催促成功", ShadowToast.getTextOfLatestToast());
        // The urge time is stored on the order, and opening the order again must show it formatted
        // by Time.longToStringWithTime.
        assertNotNull(order.getString("urge_order"));
        waitText(openOrder(), Time.longToStringWithTime(order.getString("urge_order")));
    }

    @Test
    public void callTheSuppliersPhone() {
        JSONObject order = order("2");
        Activity detail = openOrder();
        menu(detail, "供应商7*24电话");
        // Dialling is checked through the intent the detail screen started, without a phone app
        // running.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number shown is that of a user whose comId matches the order's supplier company.
        assertEquals("tel:" + App.server().find("users", "comId", order.getString("supplier_com_id")).getString("phone"), dial.getDataString());
    }

    @Test
    public void buyAPriceTierDirectly() {
        signInNewUser(PAY);
        BigDecimal freeze = new BigDecimal(account().getString("freeze"));
        // Counts orders before buying so the new one can be found at that index, assuming the
        // server appends to the list.
        int orders = App.server().list("orders").size();
        Activity tier = App.open(new Intent(RuntimeEnvironment.getApplication(), StagePriceDetailActivity.class)
                .putExtra("id", "1").putExtra("suplyer", "2"));
        menu(tier, "直购该资源");
        Activity buy = App.follow(tier);
        // Waits for the tier's data to load, shown by the rack unit, before submitting.
        App.waitFor("the rack unit", () -> App.text(buy, R.id.struct_unit).equals("个"));
        App.click(buy, R.id.sure);
        // Submitting with no port count chosen is refused first.
        assertEquals("请选择端口数量", ShadowToast.getTextOfLatestToast());
        pick(buy, R.id.port_number_layout, "2");
        pick(buy, R.id.struct_number_layout, "2");
        pick(buy, R.id.ip_number_layout, "16");
        App.click(buy, R.id.sure);
        Activity risk = App.follow(buy);
        App.click(risk, R.id.sure);
        // The risk screen refuses until its check box is ticked.
        assertEquals("请确认已了解风险提示内容", ShadowToast.getTextOfLatestToast());
        App.click(risk, R.id.check);
        App.click(risk, R.id.sure);
        password(risk, "123456");
        Activity receipt = App.follow(risk);
        assertTrue(receipt instanceof SurePayResultActivity);
        assertEquals(orders + 1, App.server().list("orders").size());
        JSONObject order = (JSONObject) App.server().list("orders").get(orders);
        // 2 ports x 18 + 2 racks x 3000 + 16 IPs x 50, and 1.5% of it frozen
        assertEquals("6836.00", order.getString("total"));
        assertEquals("102.54", App.text(receipt, R.id.promiss));
        assertEquals("待确认", App.text(receipt, R.id.status));
        assertEquals(order.getString("order_num"), App.text(receipt, R.id.id_number));
        // The new order's frozen deposit is added to the company's freeze.
        assertEquals(freeze.add(new BigDecimal("102.54")).toPlainString(), account().getString("freeze"));
        assertNotNull(App.server().find("orderMessages", "orderId", order.getString("id")));
        App.click(receipt, R.id.sure);
        Activity list = App.follow(receipt);
        // The new order shows as pending in the received orders list.
        App.click(list, R.id.sure_sell);
        waitText(list, "待确认");
    }

    // ---- helpers ----

    /** A new user of the seeded approved company with a duty holding both trade functions, signed in. */
    static JSONObject signInNewUser(String paypwd) {
        // Each call adds a new duty and a new user, so tests never share a signed-in user.
        StandInServer s = App.server();
        JSONObject duty = s.add("duties", new JSONObject().fluentPut("comId", "1").fluentPut("name", "交易员")
                .fluentPut("functions", new JSONArray().fluentAdd("直购交易").fluentAdd("撮合交易")));
        // newId keeps the phone unique across calls, for example "1390000" followed by the new id.
        String phone = "1390000" + s.newId();
        JSONObject user = s.add("users", new JSONObject().fluentPut("phone", phone).fluentPut("password", StandInServer.md5("123456"))
                .fluentPut("paypwd", paypwd).fluentPut("name", "交易员").fluentPut("comId", "1").fluentPut("role_name", "")
                .fluentPut("status", "1").fluentPut("dutyId", duty.getString("id")).fluentPut("token", ""));
        // Signs in with the plain login password whose MD5 was stored above.
        App.signIn(phone, "123456");
        return user;
    }

    static MainActivity home() {
        // Follows each screen the launch leads to until the home screen is reached.
        Activity a = App.launch();
        while (!(a instanceof MainActivity)) {
            a = App.follow(a);
        }
        MainActivity main = (MainActivity) a;
        // The tiles go by the status the home screen has shown (its bar no longer offers 注册/登录).
        App.waitFor("the duties and home status", () -> main.getUserInfo().ReadSet("duty") != null && !App.screen(main).contains("注册/登录")
                && App.answered());
        return main;
    }

    static JSONObject account() {
        // Company "1"'s account record, shared by every user these helpers create.
        return App.server().find("accounts", "comId", "1");
    }

    static BigDecimal usable() {
        // For example a total of 5000.00 with 300.00 frozen gives 4700.00.
        return new BigDecimal(account().getString("total")).subtract(new BigDecimal(account().getString("freeze")));
    }

    static JSONObject lastRecord() {
        List<JSONObject> records = App.server().where("transferRecords", "comId", "1");
        // The last of company "1"'s transfer records; an empty list would throw, so callers rely
        // on a record having been written or seeded.
        return records.get(records.size() - 1);
    }

    static Activity accountDetail() {
        signInNewUser(PAY);
        Activity detail = App.open(new Intent(RuntimeEnvironment.getApplication(), AccountDetailActivity.class));
        // Waits until the balance has been filled in from the server.
        App.waitFor("the account", () -> !App.text(detail, R.id.money).isEmpty());
        return detail;
    }

    /** A new direct order of the seeded company in the given state, the newest of its orders. */
    static JSONObject order(String state) {
        StandInServer s = App.server();
        // Starts from a copy of seeded order "1" so the company ids and premiums carry over; only
        // the id, numbers, state and time are replaced.
        JSONObject o = (JSONObject) s.find("orders", "id", "1").clone();
        o.put("id", s.newId());
        o.put("order_num", "2026" + o.getString("id"));
        o.put("code", "DD2026" + o.getString("id"));
        o.put("current_state", state);
        // The creation time is now, which keeps this order the newest one.
        o.put("lower_time", String.valueOf(System.currentTimeMillis()));
        JSONObject a = account();
        // Raises the account's freeze by the order's premiums, mirroring a real order, so tests
        // that subtract those premiums after a cancel or delivery land on the starting value.
        a.put("freeze", new BigDecimal(a.getString("freeze")).add(new BigDecimal(o.getString("purchasers_premiums"))).toPlainString());
        return s.add("orders", o);
    }

    /** Signs in and opens the newest direct order from the received orders list. */
    static Activity openOrder() {
        signInNewUser(PAY);
        Activity orders = App.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
        App.click(orders, R.id.sure_sell);
        View row = firstRow(orders);
        tapRow(row);
        Activity next = App.follow(orders);
        // Some orders open an intermediate screen first; confirming it with ok leads on to the
        // detail.
        if (!(next instanceof OrderDetailActivity)) {
            App.click(next, R.id.ok);
            next = App.follow(next);
        }
        return next;
    }

    static View firstRow(Activity a) {
        // A one-element array lets the polling lambda hand the found row out, since it cannot
        // assign a local.
        View[] row = new View[1];
        App.waitFor("a row", () -> {
            // Forces a layout on each poll, because RecyclerView only creates child views when
            // laid out.
            layout(a.getWindow().getDecorView());
            RecyclerView list = a.findViewById(R.id.recycler);
            // Child 0 is stored only once the adapter reports items and the view exists; otherwise
            // polling continues.
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && (row[0] = list.getChildAt(0)) != null;
        });
        return row[0];
    }

    /** The action bar's popup menu and its items. */
    static class PopMenu {
        final View content;

        PopMenu(Activity a) {
            // Opens the popup through the action bar, then takes the latest popup window the
            // application has shown.
            App.action(a);
            content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            layout(content);
            // Items can arrive after queued tasks run, so the content is laid out again after
            // idling before it is searched by text.
            App.idle();
            layout(content);
        }

        boolean has(String item) {
            return find(content, item) != null;
        }

        void tap(String item) {
            tapRow(find(content, item));
        }
    }

    static void menu(Activity a, String item) {
        new PopMenu(a).tap(item);
    }

    /** Types the trade password on the check screen the activity opened, and hands its result back. */
    static void password(Activity from, String pwd) {
        // The check screen is the one the given activity opened; waiting for it to finish before
        // handing the result back keeps the opener's result handling in order.
        Activity check = App.follow(from);
        App.type(check, R.id.pswView, pwd);
        App.click(check, R.id.sure);
        App.waitFor("the password check", check::isFinishing);
        back(from, check);
    }

    /** Opens a picker from the row, chooses the option and hands the result back. */
    static void pick(Activity from, int id, String option) {
        App.click(from, id);
        Activity picker = App.follow(from);
        ((CompoundButton) waitText(picker, option)).setChecked(true);
        // The picker's action-bar action confirms the choice before the result is handed back.
        action(picker);
        back(from, picker);
    }
}
