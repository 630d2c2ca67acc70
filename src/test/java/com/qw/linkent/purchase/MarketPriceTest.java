/*
 * Walks the market price, region, supplier good and shop screens under Robolectric and checks the
 * texts they show. Some checks also read the server rows from App.server(). market, region and
 * good reach a screen the way the app does and wait for its first data. page resolves the current
 * pager page through the fragment tag "android:switcher:<pager id>:<position>", and texts flattens
 * its visible text into a list that most assertions compare whole. tap and row climb from a text
 * to its RecyclerView row before clicking, and popupItem clicks an entry in the latest popup
 * window. Loading is asynchronous, so each step waits with App.waitFor or App.waitToast before
 * asserting.
 */
package com.qw.linkent.purchase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qw.linkent.purchase.activity.login.LoginActivity;
import com.qw.linkent.purchase.activity.marketprice.MarketPriceSlaActivity;
import com.qw.linkent.purchase.activity.marketprice.MarketPriceSuplyerActivity;
import com.qw.linkent.purchase.activity.marketprice.StagePriceDetailActivity;
import com.qw.linkent.purchase.activity.me.info.testmachine.RequestTestMachineActivity;
import com.qw.linkent.purchase.activity.trade.besurepay.SurePayActivity;
import com.tx.uiwulala.base.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static com.qw.linkent.purchase.App.action;
import static com.qw.linkent.purchase.App.find;
import static com.qw.linkent.purchase.App.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Market prices and supplier pages against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MarketPriceTest {

    @Test
    public void typePricesPerOperator() {
        final Activity market = market();
        // 电信 10G: median of the on-sale goods' lowest tier prices, and its change against their prices a period ago
        assertEquals("[类型, 中间价, 涨跌, 10G, 16.75, -5.63%, 元]", texts(page(market)).toString());
        ((ViewPager) market.findViewById(R.id.pager)).setCurrentItem(2);
        App.waitFor("the third tab's rows", () -> texts(page(market)).contains("GE"));
        assertEquals("[类型, 中间价, 涨跌, GE, 22, 0.00%, 元, 100M, 28, -6.67%, 元]", texts(page(market)).toString());
    }

    @Test
    public void serviceDrawerPicksOnlyBandwidth() {
        final Activity market = market();
        DrawerLayout drawer = market.findViewById(R.id.drawer_layout);
        // action presses the market screen's action, which opens the drawer. settle then runs its
        // slide to the end.
        action(market);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The IDC row has no click listener, so only the bandwidth row can be chosen. Choosing it
        // closes the drawer and leaves the 10G prices shown.
        assertFalse(row(drawer, "IDC托管").hasOnClickListeners());
        row(drawer, "带宽WBS").performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(texts(page(market)).contains("16.75"));
    }

    @Test
    public void regionProvinceCityToSupplierGood() {
        // Only a signed-in user can open the rows. regionRowGatesLoginAndDuty shows what happens
        // otherwise.
        App.signIn("13800000001", "123456");
        final Activity region = region();
        // Province rows read region, middle price, change, province and unit, in the order the
        // server returns them.
        assertEquals("[地区, 中间价, 涨跌, 省份, 华北, 16, -15.79%, 北京, 元, 华北, 15, -3.23%, 河北, 元, 华东, 18.5, -11.90%, 上海, 元, "
                + "华东, 16.5, +3.13%, 江苏, 元, 华南, 18, +1.41%, 广东, 元]", texts(page(region)).toString());
        // A province row opens its cities, a city row opens the offers, and an offer opens the
        // supplier good screen whose action bar shows the good's code.
        tap(page(region), "广东");
        final Activity province = App.follow(region);
        App.waitFor("cities", () -> texts(page(province)).contains("深圳"));
        assertEquals("[城市, 中间价, 涨跌, 省份, 广州, 17, -2.86%, 广东, 元, 深圳, 19, +5.56%, 广东, 元]", texts(page(province)).toString());
        tap(page(province), "深圳");
        final Activity city = App.follow(province);
        App.waitFor("offers", () -> texts(page(city)).contains("南方云网络科技有限公司"));
        tap(page(city), "南方云网络科技有限公司");
        final Activity good = App.follow(city);
        App.waitFor("source", () -> texts(page(good)).contains("IPV4"));
        assertEquals("NF-10G009", ((TextView) find(good.findViewById(R.id.actionbar), "NF-10G009")).getText().toString());
        assertTrue(texts(page(good)).toString().contains("资源属地, 广东深圳市南山区科技园南区1号, 价格, 19, 进出比值, 0.5, 资源区域, 中国电信/广东/深圳/南山区"));
    }

    @Test
    public void regionRowGatesLoginAndDuty() {
        Activity region = region();
        tap(page(region), "广东");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(region).getNextStartedActivity();
        // Other starts can be logged before the login start, so they are skipped until
        // LoginActivity appears.
        while (next != null && !next.getComponent().getClassName().equals(LoginActivity.class.getName())) {
            next = shadowOf(region).getNextStartedActivity();
        }
        assertTrue(next != null);

        App.signIn("13800000001", "123456");
        region = region();
        // a user whose duty lacks 浏览行情
        ((BaseActivity) region).getUserInfo().WriteSet("duty", new HashSet<String>());
        tap(page(region), "广东");
        assertEquals("没有浏览行情的权限", ShadowToast.getTextOfLatestToast());
        // Without the permission the row only toasts and starts nothing.
        assertNull(shadowOf(region).getNextStartedActivity());
    }

    @Test
    public void sortHeadersOrderRows() {
        final Activity market = market();
        ((ViewPager) market.findViewById(R.id.pager)).setCurrentItem(2);
        App.waitFor("the third tab's rows", () -> texts(page(market)).contains("GE"));
        // prices keeps only the type and middle price of each row.
        assertEquals("[GE, 22, 100M, 28]", prices(page(market)));
        page(market).findViewById(R.id.type).performClick();
        // Each header click sorts asynchronously. Type sorts in Chinese order, and the middle
        // price header sorts ascending on its first click and descending on its second.
        App.waitFor("by type in Chinese order", () -> prices(page(market)).equals("[100M, 28, GE, 22]"));
        page(market).findViewById(R.id.middle).performClick();
        App.waitFor("price ascending", () -> prices(page(market)).equals("[GE, 22, 100M, 28]"));
        page(market).findViewById(R.id.middle).performClick();
        App.waitFor("price descending", () -> prices(page(market)).equals("[100M, 28, GE, 22]"));
    }

    @Test
    public void tierDetailSlaAndPurchase() {
        // Good 1 of supplier company 2 has tiers, and its first tier has an SLA.
        final Activity good = good("1", "2", "BF-10G001", "北方机房资源有限公司");
        good.findViewById(R.id.price).performClick();
        App.waitFor("tiers", () -> texts(page(good)).contains("18"));
        // The tier table lists the floor percentage and the bandwidth, rack and IP prices, four
        // texts per tier.
        assertEquals("[保底(%), 带宽价格, 机架价格, IP价格, 30, 18, 3000, 50, 40, 16, 3200, 50]", texts(page(good)).toString());
        tap(page(good), "18");
        final Activity detail = App.follow(good);
        // The price bar and the tab below it load by separate requests.
        App.waitFor("tier", () -> App.text(detail, R.id.price_law).equals("17.1元") && texts(page(detail)).contains("18元/M/月"));
        assertEquals("18元", App.text(detail, R.id.price12month));
        assertTrue(texts(page(detail)).toString(), texts(page(detail)).toString().contains("带宽价格, 18元/M/月, 带宽保底, 30"));

        action(detail);
        // The SLA entry opens MarketPriceSlaActivity showing the quality items.
        popupItem("查阅本资源SLA文件");
        final Activity sla = App.follow(detail);
        assertTrue(sla instanceof MarketPriceSlaActivity);
        assertTrue(App.screen(sla), App.screen(sla).contains("带宽质量"));
        assertTrue(App.screen(sla), App.screen(sla).contains("丢包率"));

        action(detail);
        popupItem("直购该资源");
        // Direct purchase starts SurePayActivity with the tier id and supplier from the detail
        // screen.
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(SurePayActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("1", buy.getStringExtra("id"));
        assertEquals("2", buy.getStringExtra("suplyer"));
    }

    @Test
    public void tierWithoutSlaSaysSo() {
        App.signIn("13800000001", "123456");
        // Tier 2 of supplier 2 has no SLA, so the menu entry only toasts and starts nothing.
        final Activity detail = App.open(new Intent(RuntimeEnvironment.getApplication(), StagePriceDetailActivity.class)
                .putExtra("id", "2").putExtra("suplyer", "2"));
        App.waitFor("tier", () -> App.text(detail, R.id.price12month).equals("16元"));
        action(detail);
        popupItem("查阅本资源SLA文件");
        App.waitToast("该梯度价格未关联SLA");
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void testDataByPeriodTypeAndCity() {
        final Activity good = good("1", "2", "BF-10G001", "北方机房资源有限公司");
        good.findViewById(R.id.data).performClick();
        // The summary shows the three-day period first. The wait ends when the average delay text
        // ends in ms.
        App.waitFor("summary", () -> App.text(good, R.id.average_delay_info).endsWith("ms"));
        String threeDays = App.text(good, R.id.average_delay_info);
        good.findViewById(R.id.day_30).performClick();
        // Switching to 30 days and then to last mile each reloads the summary. The detail then
        // opens for the selection made.
        App.waitFor("30 days", () -> !App.text(good, R.id.average_delay_info).equals(threeDays));
        good.findViewById(R.id.type_last).performClick();
        App.waitFor("last mile", () -> !App.text(good, R.id.average_delay_info).isEmpty());
        good.findViewById(R.id.lost_package_arvage).performClick();
        final Activity detail = App.follow(good);
        App.waitFor("cities", () -> App.screen(detail).contains("深圳"));
        // the detail lists the last-mile cities picked on the summary, over 30 days
        assertTrue(App.screen(detail), App.screen(detail).contains("北京, ") && App.screen(detail).contains("杭州"));
        assertFalse(App.screen(detail).contains("成都"));
    }

    @Test
    public void forwardTestDataByEmailAndRequestTestMachine() {
        final Activity good = good("1", "2", "BF-10G001", "北方机房资源有限公司");
        good.findViewById(R.id.data).performClick();
        App.idle();
        action(good);
        popupItem("转发数据至邮件");
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.recycler);
        // Two adds give the dialog further rows. With rows 0 and 1 filled the send is refused, so
        // a row is still empty.
        dialog.findViewById(R.id.add).performClick();
        dialog.findViewById(R.id.add).performClick();
        App.idle();
        input(rows, 0).setText("a@buyer.cn");
        input(rows, 1).setText("b@buyer.cn");
        dialog.findViewById(R.id.send).performClick();
        App.idle();
        assertEquals("邮箱不能为空", ShadowToast.getTextOfLatestToast());
        // removing row 1 moves row 2 up; typing into it fills the new row 1
        rows.getChildAt(1).findViewById(R.id.cancel).performClick();
        App.idle();
        assertEquals("", input(rows, 1).getText().toString());
        input(rows, 1).setText("c@buyer.cn");
        dialog.findViewById(R.id.send).performClick();
        // Once the empty row is gone and every row holds an address, the send succeeds and the
        // dialog closes.
        App.waitToast("发送成功");
        assertFalse(dialog.isShowing());

        action(good);
        popupItem("申请测试机");
        // The test machine request starts RequestTestMachineActivity with the good's id, the
        // supplier's company id as comId, and type "create".
        Intent request = shadowOf(good).getNextStartedActivity();
        assertEquals(RequestTestMachineActivity.class.getName(), request.getComponent().getClassName());
        assertEquals("1", request.getStringExtra("id"));
        assertEquals("2", request.getStringExtra("comId"));
        assertEquals("create", request.getStringExtra("type"));
    }

    @Test
    public void supplierCredentialsAndShop() {
        final Activity good = good("5", "3", "HD-10G005", "华东数据港有限公司");
        good.findViewById(R.id.auth).performClick();
        // The credentials tab of good 5 loads the supplier's level and name.
        App.waitFor("credentials", () -> App.text(good, R.id.auth_level).equals("HLC"));
        assertEquals("华东数据港有限公司", App.text(good, R.id.suplyer_name));
        action(good);
        popupItem("申请查阅资信");
        App.waitToast("申请已提交");
        // The application is stored in authorApplies under the good's id, with the supplier
        // company "3" it is addressed to.
        assertEquals("3", App.server().find("authorApplies", "goodId", "5").getString("supplierComId"));

        good.findViewById(R.id.info).performClick();
        App.idle();
        action(good);
        popupItem("访问供应商门店");
        final Activity shop = App.follow(good);
        // The shop first shows hot goods. Promotions, selected with the sale button, show a
        // different set of cities.
        App.waitFor("hot goods", () -> App.screen(shop).contains("浦东") || App.screen(shop).contains("上海"));
        assertTrue(App.screen(shop), App.screen(shop).contains("华东数据港有限公司"));
        assertTrue(App.screen(shop), App.screen(shop).contains("南京"));
        assertFalse(App.screen(shop).contains("苏州"));
        shop.findViewById(R.id.sale).performClick();
        App.waitFor("promotions", () -> App.screen(shop).contains("苏州"));
        assertFalse(App.screen(shop).contains("南京"));
        // A promotion row opens another good screen, and the test waits for that good's GE row.
        tap(shop.findViewById(R.id.container), "苏州");
        final Activity other = App.follow(shop);
        App.waitFor("good 7", () -> texts(page(other)).contains("GE"));

        action(shop);
        // The shop's own menu opens the supplier credentials screen with the same level.
        popupItem("查阅供应商资信");
        final Activity auth = App.follow(shop);
        App.waitFor("credentials", () -> App.text(auth, R.id.auth_level).equals("HLC"));
        assertEquals("已验证", App.text(auth, R.id.server_auth));
    }

    /**
     * Offline, the province screen, whose requests share one URL, shows its own last answer again;
     * a province's cities, never opened online, say 无网络.
     */
    @Test
    public void offlineScreensShowTheirLastAnswer() {
        App.signIn("13800000001", "123456");
        Activity online = region();
        String shown = texts(page(online)).toString();
        // The test waits until App.answered() is true before going offline, so the region screen's
        // answers are kept.
        App.waitFor("the answers stored", App::answered);
        // Setting the active network to null makes the app see no connection when the screen is
        // reopened with the same intent.
        shadowOf((ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity offline = App.open(online.getIntent());
        assertEquals(shown, texts(page(offline)).toString());
        // The cities of 广东 were never loaded online, so opening them offline toasts 无网络.
        tap(page(offline), "广东");
        App.follow(offline);
        assertEquals("无网络", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** The market screen as the home tile opens it, with its first tab loaded. */
    static Activity market() {
        // App.launch starts the app, the first follow returns the home screen, and the hangqing
        // tile opens the market.
        Activity main = App.follow(App.launch());
        App.click(main, R.id.hangqing);
        final Activity market = App.follow(main);
        App.waitFor("rows", () -> texts(page(market)).contains("10G"));
        return market;
    }

    /** The 10G prices by province, as a market row opens them. */
    static Activity region() {
        Activity market = market();
        // Tapping the 10G row opens the prices by province for that type.
        tap(page(market), "10G");
        final Activity region = App.follow(market);
        App.waitFor("provinces", () -> texts(page(region)).contains("广东"));
        return region;
    }

    /** The supplier screen of one good, as a list row starts it, for the signed-in purchaser. */
    static Activity good(String id, String supplier, String code, String company) {
        // The purchaser 13800000001 is signed in first. The extras are the name, suplyer, id and
        // com_name values the supplier screen reads.
        App.signIn("13800000001", "123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MarketPriceSuplyerActivity.class)
                .putExtra("name", code).putExtra("suplyer", supplier).putExtra("id", id).putExtra("com_name", company);
        final Activity good = App.open(i);
        App.waitFor("source", () -> texts(page(good)).contains(code));
        return good;
    }

    static String prices(View page) {
        List<String> t = texts(page.findViewById(R.id.recycler));
        List<String> out = new ArrayList<>();
        // Rows are four texts each: type, middle price, change and unit. Only the first two are
        // kept. i + 1 < size skips a trailing row with fewer than two texts. For the third tab,
        // GE, 22, 0.00%, 元, 100M, 28 and so on give [GE, 22, 100M, 28].
        for (int i = 0; i + 1 < t.size(); i += 4) {
            out.add(t.get(i));
            out.add(t.get(i + 1));
        }
        return out.toString();
    }

    /** Lets the drawer's slide run to its end (the view is not drawn here, which would drive it). */
    static void settle(DrawerLayout drawer) {
        // Forty steps of 50 ms move the main looper two seconds ahead. computeScroll after each
        // step advances the drawer's slide.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    static EditText input(RecyclerView rows, int i) {
        // getChildAt indexes the laid-out row views, so i must be a row that currently has a view.
        return rows.getChildAt(i).findViewById(R.id.input);
    }

    /** Taps an entry of the popup menu on screen. */
    static void popupItem(String name) {
        // The entry is found in the content of the latest popup window opened in the application.
        // App.idle then lets its click take effect.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        row(content, name).performClick();
        App.idle();
    }

    /** The view of the pager's current page. */
    static View page(Activity a) {
        ViewPager pager = a.findViewById(R.id.pager);
        // The tag "android:switcher:<pager id>:<position>" is the name under which
        // FragmentPagerAdapter adds its fragments. The fragment for the current item must already
        // be attached.
        Fragment f = ((FragmentActivity) a).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem());
        return f.getView();
    }

    /** Taps the list row showing the text. */
    static void tap(View root, String text) {
        row(root, text).performClick();
        App.idle();
    }

    static View row(View root, String text) {
        View v = find(root, text);
        // The climb stops at the view whose parent is a RecyclerView, the row itself. The text
        // must therefore sit inside a RecyclerView row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
