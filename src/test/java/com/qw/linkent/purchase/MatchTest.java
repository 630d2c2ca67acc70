/*
 * Drives the matching screens under Robolectric against an in-process server, then checks both
 * what the screens show and the rows the server stored. Each test starts from a newly signed-in
 * user. Most tests create a demand directly through demand(), open the newest one from the
 * MatchActivity list with open(), and read back demandStates and marriedDeals rows through state()
 * and top(String, String). The wizard test instead walks every step. At each step it taps Next on
 * the empty form to get the step's warning toast, then fills the fields through pick() and
 * input(). Schedule values 3, 6 and 8 are compared with what the server records after creation,
 * trade and cancel.
 */
package com.qw.linkent.purchase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.qw.linkent.purchase.activity.trade.MatchActivity;
import com.qw.linkent.purchase.activity.trade.MatchOrderDetailActivity;
import com.qw.linkent.purchase.activity.trade.match.MatchingStateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.qw.linkent.purchase.App.action;
import static com.qw.linkent.purchase.App.back;
import static com.qw.linkent.purchase.ModelTest.call;
import static com.qw.linkent.purchase.SlaTest.input;
import static com.qw.linkent.purchase.ModelTest.menu;
import static com.qw.linkent.purchase.ModelTest.rowView;
import static com.qw.linkent.purchase.App.tapRow;
import static com.qw.linkent.purchase.App.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Matching jobs (交易账户 → 我的撮合) against the stand-in server's matching. */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    /**
     * Runs before every test, so each test works as a fresh user signed in with TradeTest's PAY
     * setting.
     */
    @Before
    public void signIn() {
        TradeTest.signInNewUser(TradeTest.PAY);
    }

    @Test
    public void createDemandWithTheWizard() {
        Activity list = App.open(new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class));
        // The list's action button opens the wizard's first screen, which App.follow then returns.
        action(list);
        Activity type = App.follow(list);
        // Tapping Next before choosing anything must raise the step's warning toast; every later
        // step repeats this check first.
        App.click(type, R.id.next);
        assertEquals("请选择主类", ShadowToast.getTextOfLatestToast());
        pick(type, R.id.main_type_layout, "IDC");
        pick(type, R.id.second_type_layout, "托管");
        // A null option takes the first radio button the picker offers.
        pick(type, R.id.model_layout, null);
        App.click(type, R.id.next);

        Activity address = App.follow(type);
        App.click(address, R.id.next);
        assertEquals("请选择国家", ShadowToast.getTextOfLatestToast());
        pick(address, R.id.country_layout, "中国");
        pick(address, R.id.province_layout, "北京市");
        // The remaining address pickers take their first option; only the province is checked at
        // the end.
        for (int id : new int[]{R.id.city_layout, R.id.area_layout, R.id.main_server_layout, R.id.main_need_layout, R.id.money_type_layout}) {
            pick(address, id, null);
        }
        App.click(address, R.id.next);

        Activity size = App.follow(address);
        App.click(size, R.id.next);
        assertEquals("请完善需求体量信息", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.port_type_layout, R.id.port_source_layout, R.id.port_unit_layout, R.id.struct_type_layout,
                R.id.struct_unit_layout, R.id.struct_way_layout, R.id.ip_type_layout, R.id.ip_number_layout, R.id.ip_way_layout,
                R.id.power_type_layout, R.id.power_unit_layout, R.id.power_way_layout}) {
            pick(size, id, null);
        }
        // Counts are typed rather than picked, because these rows hold free numbers.
        input(size, R.id.port_number_layout, "2");
        input(size, R.id.struct_number_layout, "2");
        input(size, R.id.power_number_layout, "10");
        App.click(size, R.id.next);

        Activity cost = App.follow(size);
        App.click(cost, R.id.next);
        assertEquals("请完善成本信息", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.reentry_layout, R.id.programme_layout, R.id.frameGive, R.id.costIpUnit_layout, R.id.ipGive,
                R.id.costPowerUnit_layout, R.id.powerGive}) {
            pick(cost, id, null);
        }
        pick(cost, R.id.costFrameUnit_layout, "元/个/月");
        input(cost, R.id.bandwidthRed_layout, "15");
        // The rack price row opens its own input screen instead of a picker, so it is filled by
        // hand.
        tapRow(cost.findViewById(R.id.frameRed_layout));
        Activity price = App.follow(cost);
        // with the unit's bounds set, a lone decimal point is refused, not parsed
        App.type(price, R.id.input, ".");
        action(price);
        assertEquals("请输入有效数字", ShadowToast.getTextOfLatestToast());
        App.type(price, R.id.input, "3000");
        action(price);
        // back() hands the price screen's result to the cost screen, which is why frame_red is
        // later stored as 3000.
        back(cost, price);
        input(cost, R.id.ipRed_layout, "50");
        input(cost, R.id.powerRed_layout, "300");
        App.click(cost, R.id.next);

        Activity send = App.follow(cost);
        App.click(send, R.id.next);
        assertEquals("请完善推送策略", ShadowToast.getTextOfLatestToast());
        pick(send, R.id.range_layout, null);
        pick(send, R.id.listType_layout, "允许所有供应商");
        pick(send, R.id.model_layout, "IDC托管标准模型");
        pick(send, R.id.slaId_layout, null);
        App.click(send, R.id.next);

        Activity end = App.follow(send);
        App.click(end, R.id.next);
        assertEquals("请完善锁定截止条件", ShadowToast.getTextOfLatestToast());
        // Asks for three suppliers; the end of the test expects exactly three round-one deals for
        // this demand.
        input(end, R.id.number_layout, "3");
        input(end, R.id.expireTime_layout, "1");
        App.click(end, R.id.next);
        Activity done = App.follow(end);
        // The done screen fills the demand code asynchronously, and that code is the key for
        // finding the stored demand.
        App.waitFor("the demand number", () -> !App.text(done, R.id.number).isEmpty());

        // Checks fields from several wizard steps, the newest state row's schedule, and the
        // round-one deal count.
        JSONObject demand = App.server().find("demandConfigs", "demand_code", App.text(done, R.id.number));
        assertEquals("北京市", demand.getString("province"));
        assertEquals("1", demand.getString("premiums"));
        assertEquals("3000", demand.getString("frame_red"));
        assertEquals("3", state(demand.getString("id")).getString("schedule"));
        assertEquals(3, top(demand.getString("id"), "1").size());
    }

    @Test
    public void browseResultStateAndItsDetail() {
        // The demand is created server-side, skipping the wizard; its id is later compared with
        // the extra the detail screen received.
        String id = demand("3", "1");
        Activity state = open(R.id.result);
        assertTrue(state instanceof MatchingStateActivity);
        waitText(state, "首次结果");
        waitText(state, "3");
        Activity detail = menu(state, "查阅需求订单详情");
        waitText(detail, "北京市");
        assertEquals(id, detail.getIntent().getStringExtra("id"));
        // The cost tab must show the power cost unit that demand() sent.
        App.click(detail, R.id.cost);
        waitText(detail, "元/AMP/月");
    }

    @Test
    public void cancelDemandsFromTheirStateAndDetailScreens() {
        String first = demand("10", "3");
        // This demand is opened from the matching tab, where the state screen shows first-round
        // matching in progress.
        Activity state = open(R.id.matching);
        waitText(state, "首次中");
        // Cancelling from the state screen's menu must leave the newest state row with schedule 8.
        cancel(menu(state, "取消撮合"));
        assertEquals("8", state(first).getString("schedule"));

        String second = demand("10", "3");
        state = open(R.id.matching);
        Activity detail = menu(state, "查阅需求订单详情");
        waitText(detail, "北京市");
        // The second demand is cancelled from the detail screen's menu instead, and must reach the
        // same schedule.
        cancel(menu(detail, "取消撮合需求单"));
        assertEquals("8", state(second).getString("schedule"));
        // Neither cancelled demand may still appear in the company's type 1 demand list.
        assertTrue(call("demandConfig/app/findDemandConfigByComId", "type", "1").getJSONArray("data").stream()
                .noneMatch(d -> ((JSONObject) d).getString("id").equals(first) || ((JSONObject) d).getString("id").equals(second)));
    }


    @Test
    public void topListSupplierDetailAndItsMenus() {
        String id = demand("3", "1");
        // top(Activity) opens the TOP list screen, while top(String, String) reads the server's
        // round-one deals for the same demand.
        Activity top = top(open(R.id.result));
        List<JSONObject> ranked = top(id, "1");
        // Sorts by nearness, descending, so index 0 is the best match. Waiting for index 2's
        // percentage shows the screen listed at least the third deal.
        ranked.sort((a, b) -> Integer.parseInt(b.getString("nearness")) - Integer.parseInt(a.getString("nearness")));
        waitText(top, ranked.get(2).getString("nearness") + "%");
        tapRow(waitText(top, ranked.get(0).getString("comApplyName")));
        Activity company = App.follow(top);
        waitText(company, ranked.get(0).getString("nearness") + "%");

        // Each menu entry opens a screen; the checks cover its class and the extras it received.
        Activity machine = menu(company, "请求独立测试机");
        assertEquals("RequestTestMachineActivity", machine.getClass().getSimpleName());
        // The test-machine request must carry the deal id of the supplier row that was tapped.
        assertEquals(ranked.get(0).getString("id"), machine.getIntent().getStringExtra("dealId"));
        Activity other = menu(company, "非撮合指标应答情况");
        waitText(other, "机房等级");
        App.click(other, R.id.sla);
        waitText(other, "网络可用率");
        assertEquals("MarketPriceSuplyerActivity", menu(company, "调阅第三方性能监测数据").getClass().getSimpleName());

        // The price group row leads to its signs; the bandwidth price answer screen must show 15.
        tapRow(waitText(company, "价格"));
        Activity signs = App.follow(company);
        tapRow(waitText(signs, "带宽价格"));
        Activity answer = App.follow(signs);
        waitText(answer, "15");
        waitText(menu(signs, "非撮合指标应答情况"), "机房等级");
        // The trade entry reached from the signs screen passes firstsecond as 1.
        assertEquals("1", menu(signs, "与该供应商进行交易").getIntent().getStringExtra("firstsecond"));
    }

    @Test
    public void nearnessIsTheWeightedMeanOfTheGroupScores() {
        // Business weighs high and price low here. The next line expects a particular company to
        // head the TOP list.
        String business = weighted("高", "低");
        assertEquals("华东数据港有限公司", first(business));
        String price = weighted("低", "高");
        for (String id : new String[]{business, price}) {
            for (JSONObject deal : top(id, "1")) {
                double sum = 0;
                double weights = 0;
                for (Object g : deal.getJSONArray("groups")) {
                    // Maps the five labels to weights 1 to 5, so 低 is 1 and 高 is 5. An unknown
                    // label gets index -1 plus 1, which is 0 and drops that group from the mean.
                    int w = Arrays.asList("低", "中低", "中", "中高", "高").indexOf(((JSONObject) g).getString("weight")) + 1;
                    sum += w * Integer.parseInt(((JSONObject) g).getString("group_deviate"));
                    weights += w;
                }
                // Example: weights 1, 5, 1 with deviations 80, 90, 70 give (80+450+70)/7 = 85.7,
                // which rounds to 86 and must equal the stored nearness.
                assertEquals(Math.round(sum / weights), Long.parseLong(deal.getString("nearness")));
            }
        }
        // Swapping the two weights must change the first round-one deal's nearness, showing that
        // the weights feed the score.
        assertTrue(Integer.parseInt(top(price, "1").get(0).getString("nearness")) != Integer.parseInt(top(business, "1").get(0).getString("nearness")));
    }

    @Test
    public void secondRoundNarrowsToTheChosenSuppliersAndGroups() {
        String id = demand("3", "1");
        Activity top = top(open(R.id.result));
        App.click(top, R.id.two);
        Activity suppliers = App.follow(top);
        List<JSONObject> first = top(id, "1");
        // Ticks the state toggle on the first round-one supplier's row; that supplier's com_id
        // must then be absent from round two.
        rowView(waitText(suppliers, first.get(0).getString("comApplyName")), R.id.state).performClick();
        App.click(suppliers, R.id.ok);
        Activity groups = App.follow(suppliers);
        // Ticks the price group, which must then be absent from the round-two groups.
        rowView(waitText(groups, "价格"), R.id.state).performClick();
        App.click(groups, R.id.ok);
        Activity second = App.follow(groups);
        assertTrue(second instanceof MatchingStateActivity);
        waitText(second, "二次结果");
        List<JSONObject> narrowed = top(id, "2");
        // Three round-one deals minus the excluded supplier leave two.
        assertEquals(2, narrowed.size());
        assertTrue(narrowed.stream().noneMatch(d -> d.getString("com_id").equals(first.get(0).getString("com_id"))));
        assertTrue(narrowed.get(0).getJSONArray("groups").stream().noneMatch(g -> ((JSONObject) g).getString("group_name").equals("价格")));
    }

    @Test
    public void tradeWithAMatchedSupplierMakesTheOrder() {
        String id = demand("3", "1");
        Activity top = top(open(R.id.result));
        tapRow(TradeTest.firstRow(top));
        Activity company = App.follow(top);
        Activity begin = menu(company, "与该供应商进行交易");
        // The begin screen loads the supplier's credential asynchronously; the wait on person
        // ensures the fields below are set.
        App.waitFor("the supplier's credential", () -> !App.text(begin, R.id.person).isEmpty());
        // 华东数据港's own credential: ISP and CDN licences, 一般纳税人
        assertEquals("[有, 有, 有, 是]", Arrays.asList(App.text(begin, R.id.isp), App.text(begin, R.id.cdn), App.text(begin, R.id.idc), App.text(begin, R.id.person)).toString());
        App.click(begin, R.id.next);
        Activity promise = App.follow(begin);
        App.click(promise, R.id.next);
        Activity show = App.follow(promise);
        App.waitFor("the deal", () -> !App.text(show, R.id.total).isEmpty());
        App.click(show, R.id.submit);
        // Paying with the password must reach the pay result screen and create an order tied to
        // the begin screen's deal.
        TradeTest.password(show, "123456");
        assertEquals("SurePayResultActivity", App.follow(show).getClass().getSimpleName());
        JSONObject order = App.server().find("orders", "deal_id", begin.getIntent().getStringExtra("dealId"));
        // The order must have order_type 2, and the demand's newest state must reach schedule 6.
        assertEquals("2", order.getString("order_type"));
        assertEquals("6", state(id).getString("schedule"));

        // The traded demand now shows on the result tab, and its menu opens the linked order
        // detail.
        Activity state = open(R.id.result);
        waitText(state, "转入交易");
        Activity shown = menu(state, "查看此需求单关联订单");
        assertTrue(shown instanceof MatchOrderDetailActivity);
        assertEquals(order.getString("id"), shown.getIntent().getStringExtra("id"));
        assertEquals("30", App.text(shown, R.id.atlest));
    }
    // ---- helpers ----

    /** The TOP list, from the state screen's banner. */
    static Activity top(Activity state) {
        // Follows the activity that tapping the banner started.
        App.click(state, R.id.top);
        return App.follow(state);
    }

    /** A demand on a new model whose 商务 and 价格 groups weigh as given (技术 低). */
    static String weighted(String business, String price) {
        // A new model leaves model 1, which demand() uses by default, unchanged for other tests.
        String model = ModelTest.newModel();
        for (String[] g : new String[][]{{"技术", "低"}, {"商务", business}, {"价格", price}}) {
            // Sets each group's weight on the new model through editGroup, looking the group up by
            // name.
            call("matchGroup/app/editGroup", "id", ModelTest.group(model, g[0]).getString("id"), "weight", g[1]);
        }
        return demand("3", "1", model);
    }

    /** The company that heads the demand's first TOP list. */
    static String first(String configId) {
        List<JSONObject> top = top(configId, "1");
        // Descending nearness, as in topListSupplierDetailAndItsMenus, so index 0 is the company
        // with the highest score.
        top.sort((a, b) -> Integer.parseInt(b.getString("nearness")) - Integer.parseInt(a.getString("nearness")));
        return top.get(0).getString("comApplyName");
    }

    /** A demand of the user's company for a Beijing rack, made as the wizard's last step sends it. */
    static String demand(String number, String expireTime) {
        // Uses model 1 when no model is given.
        return demand(number, expireTime, "1");
    }

    /**
     * Sends the full parameter set with the given supplier count, expiry and model. The response's
     * data.data is the demand code, which a lookup in demandConfigs turns into the record id.
     */
    static String demand(String number, String expireTime, String model) {
        String code = call("demandConfig/app/addMatchmaking", "mainclass", "1", "subclass", "1", "objective", "常规采购",
                "countries", "中国", "province", "北京市", "city", "北京市", "region", "无指定", "operator", "1", "demand", "2",
                "currency", "1", "portType", "10G", "portAttribute", "1", "portUnit", "个", "portNumber", "2", "addressUnit", "个",
                "addressNumber", "8.0", "addressType", "IPV4", "addressMatching", "按每端口", "frameType", "42U", "frameUnit", "个",
                "frameNumber", "2", "frameMatching", "按所有端口", "powerType", "交流", "powerUnit", "A(AMPERE)", "powerNumber", "10",
                "powerMatching", "按每机架", "bandwidthRed", "15", "costBandwidthUnit", "元/Mpbs/月", "reentry", "1", "programme", "无",
                "frameRed", "3000", "costFrameUnit", "元/个/月", "frameGive", "1", "ipRed", "50", "costIpUnit", "元/个/月", "ipGive", "1",
                "costPowerUnit", "元/AMP/月", "powerRed", "300", "powerGive", "1", "range", "1", "premiums", "1", "listType", "1",
                "listCode", "允许所有供应商", "model", model, "slaId", "1", "mode", "整体", "number", number, "expireTime", expireTime)
                .getJSONObject("data").getString("data");
        return App.server().find("demandConfigs", "demand_code", code).getString("id");
    }

    /** Opens 我的撮合 on the tab and the newest demand's state screen. */
    static Activity open(int tab) {
        Activity list = App.open(new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class));
        App.click(list, tab);
        // The list's first row is taken as the newest demand.
        View row = TradeTest.firstRow(list);
        tapRow(row);
        return App.follow(list);
    }

    static void cancel(Activity reasons) {
        // Confirming with no reason chosen must toast the reason warning. The 需求取消 option is then
        // checked, and confirming again leads to the next screen.
        App.click(reasons, R.id.sure);
        assertEquals("请选择取消理由", ShadowToast.getTextOfLatestToast());
        ((CompoundButton) waitText(reasons, "需求取消")).setChecked(true);
        App.click(reasons, R.id.sure);
        App.follow(reasons);
    }

    static JSONObject state(String configId) {
        // The last state row is taken as the current one; a demand with no state rows makes
        // get(-1) fail.
        List<JSONObject> states = App.server().where("demandStates", "configId", configId);
        return states.get(states.size() - 1);
    }

    static List<JSONObject> top(String configId, String round) {
        List<JSONObject> deals = App.server().where("marriedDeals", "config_id", configId);
        // Keeps only deals of the requested round whose state is 1.
        deals.removeIf(d -> !d.getString("round").equals(round) || !d.getString("state").equals("1"));
        return deals;
    }

    /** Opens a picker from the view, chooses the option (the first when null) and hands the result back. */
    static void pick(Activity from, int id, String option) {
        tapRow(from.findViewById(id));
        Activity picker = App.follow(from);
        CompoundButton choice;
        // With no option named, the first radio button found in the picker's group is used.
        if (option == null) {
            choice = first(picker.findViewById(R.id.group));
        } else {
            choice = (CompoundButton) waitText(picker, option);
        }
        choice.setChecked(true);
        // The picker's action confirms the choice, and back() returns the result to the calling
        // screen.
        action(picker);
        back(from, picker);
    }

    /**
     * Depth-first search in layout order that returns the first RadioButton, or null when the
     * subtree has none; a null result makes pick() fail at setChecked.
     */
    static RadioButton first(View v) {
        if (v instanceof RadioButton) {
            return (RadioButton) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RadioButton r = first(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }
}
