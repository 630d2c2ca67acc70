/*
 * Exercises the home badge, the message centre with its news and order message lists, and the
 * store screen for the seeded purchaser's admin account. Tests insert rows straight into the
 * server's lists with times from later(), so each new row sorts first. Screens are then read
 * through helpers that wait for asynchronous loads, such as home(), centre(), rows() and unread().
 * Unread counts are compared before and after a message is opened. The store test adds two goods
 * and removes them in a finally block while holding the server's lock.
 */
package com.qw.linkent.purchase;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qw.linkent.purchase.activity.MainActivity;
import com.qw.linkent.purchase.activity.marketprice.MarketPriceSuplyerActivity;
import com.qw.linkent.purchase.activity.message.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Message centre, news, order messages and the store, as the seeded purchaser's admin uses them. */
@RunWith(RobolectricTestRunner.class)
public class MessageStoreTest {

    /**
     * Phone of the seeded account that every test signs in with, always using the password 123456.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void homeBadgeOpensMessageCentreWithTheUnreadCounts() {
        StandInServer s = App.server();
        // An unread order message makes sure the badge has something to count.
        orderMessage(s, "DD-BADGE");
        MainActivity main = home();
        App.waitFor("badge", () -> main.findViewById(R.id.message_layout).getVisibility() == View.VISIBLE);
        int badge = Integer.parseInt(App.text(main, R.id.message_number));

        App.click(main, R.id.xiaoxi);
        Activity centre = App.follow(main);
        App.waitFor("counts", () -> centre.findViewById(R.id.order_layout).getVisibility() == View.VISIBLE);
        // The home badge must equal the news count plus the order message count.
        assertEquals(badge, unread(centre, R.id.news_layout, R.id.news_number) + unread(centre, R.id.order_layout, R.id.order_number));
    }

    @Test
    public void readingNewsShowsItAndLowersTheUnreadCount() {
        StandInServer s = App.server();
        // newId() makes the title unique, so the first row can be matched to this insert.
        String title = "新闻" + s.newId();
        // An empty readBy array leaves the news unread for every user.
        s.add("news", new JSONObject().fluentPut("focus_news", title).fluentPut("press", "平台资讯")
                .fluentPut("content", "<p>正文</p>").fluentPut("create_time", later(s, "news", "create_time"))
                .fluentPut("readBy", new JSONArray()));
        App.signIn(PHONE, "123456");
        Activity centre = centre();
        int before = unread(centre, R.id.news_layout, R.id.news_number);

        App.click(centre, R.id.watch_news);
        Activity list = App.follow(centre);
        RecyclerView rows = rows(list, -1);
        // The row's joined texts serve as the failure message, so a mismatch shows what was listed
        // instead.
        assertTrue(text(rows.getChildAt(0)), text(rows.getChildAt(0)).startsWith(title));
        rows.getChildAt(0).performClick();
        Activity detail = App.follow(list);
        App.waitFor("news detail", () -> App.text(detail, R.id.title).equals(title));
        // The info line must end with two spaces and the press name.
        assertTrue(App.text(detail, R.id.info).endsWith("  平台资讯"));

        // Reopening the centre fetches fresh counts, which must have dropped by exactly one.
        assertEquals(before - 1, unread(centre(), R.id.news_layout, R.id.news_number));
    }

    @Test
    public void readingAnOrderMessageShowsItAndMarksItRead() {
        StandInServer s = App.server();
        JSONObject message = orderMessage(s, "DD-" + s.newId());
        App.signIn(PHONE, "123456");
        Activity centre = centre();
        int before = unread(centre, R.id.order_layout, R.id.order_number);

        App.click(centre, R.id.watch_order);
        Activity list = App.follow(centre);
        RecyclerView rows = rows(list, -1);
        assertTrue(text(rows.getChildAt(0)), text(rows.getChildAt(0)).startsWith("订单:" + message.getString("code")));
        rows.getChildAt(0).performClick();
        Activity detail = App.follow(list);
        // The detail info ends with a blank line and then the message's currentState.
        App.waitFor("order message detail", () -> App.text(detail, R.id.info).endsWith("\n\n供应商已确认"));
        assertEquals("订单:" + message.getString("code"), App.text(detail, R.id.title));
        // Reads isRead from the JSONObject that add() returned, which must now hold 1.
        assertEquals("1", message.getString("isRead"));

        assertEquals(before - 1, unread(centre(), R.id.order_layout, R.id.order_number));
    }

    @Test
    public void storeFiltersSortsAndOpensASuppliersGoods() {
        StandInServer s = App.server();
        // Two goods in the same city, priced 60 and 40, drive the filter and sort checks.
        String dear = goods(s, "10G", "60");
        String cheap = goods(s, "GE", "40");
        try {
            MainActivity main = home();
            App.click(main, R.id.shangcheng);
            FragmentActivity store = (FragmentActivity) App.follow(main);
            // Waits for the unfiltered store to show any rows before the drawer is used.
            rows(store, -1);

            // Drawer: province and city from the city asset, then OK reloads the open store (leve 2).
            App.action(store);
            // The drawer's views are reached through the fragment tagged drawer_right.
            View drawer = store.getSupportFragmentManager().findFragmentByTag("drawer_right").getView();
            pick(drawer.findViewById(R.id.province), "海南省");
            pick(drawer.findViewById(R.id.city), "三亚市");
            drawer.findViewById(R.id.ok).performClick();
            // Filtering to the city must leave exactly the two new goods.
            RecyclerView rows = rows(store, 2);
            assertTrue(text(rows.getChildAt(0)), text(rows.getChildAt(0)).endsWith("海南省 三亚市 60"));

            // The first tap on price sorts ascending and the second sorts descending, shown by the
            // price at the end of the first row.
            App.click(store, R.id.price);
            App.waitFor("price ascending", () -> text(rows(store, 2).getChildAt(0)).endsWith(" 40"));
            App.click(store, R.id.price);
            App.waitFor("price descending", () -> text(rows(store, 2).getChildAt(0)).endsWith(" 60"));

            RadioGroup type1 = drawer.findViewById(R.id.type1);
            ((RadioButton) type1.getChildAt(1)).setChecked(true);
            drawer.findViewById(R.id.ok).performClick();
            rows = rows(store, 1);
            assertTrue(text(rows.getChildAt(0)), text(rows.getChildAt(0)).startsWith("GE 中国电信 海南省 三亚市"));

            // The supplier's credential level is 2: the perfect store (leve 1) has none of its goods.
            App.click(store, R.id.perfect_store);
            // With no goods to show, the store reveals its empty view.
            App.waitFor("empty view", () -> store.findViewById(R.id.null_view).getVisibility() == View.VISIBLE);
            assertEquals(0, rows(store, 0).getChildCount());

            App.click(store, R.id.open_store);
            rows(store, 1).getChildAt(0).performClick();
            // The tap is checked through the intent it started instead of by following it.
            Intent next = shadowOf(store).getNextStartedActivity();
            assertEquals(MarketPriceSuplyerActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(cheap, next.getStringExtra("id"));
            // suplyer carries the goods' comId, 2.
            assertEquals("2", next.getStringExtra("suplyer"));
            assertEquals("北方机房资源有限公司", next.getStringExtra("com_name"));
        } finally {
            // Listed goods of operator 1 would change the market prices other test classes check.
            synchronized (s) {
                // Price tiers go before their goods, all under the server's monitor, so both lists
                // change together.
                for (String id : new String[]{dear, cheap}) {
                    s.list("priceTiers").removeAll(s.where("priceTiers", "goodId", id));
                    s.list("goods").remove(s.find("goods", "id", id));
                }
            }
        }
    }

    /** Signs in and opens the home screen once it has the user's status, duties and message counts. */
    private static MainActivity home() {
        App.signIn(PHONE, "123456");
        MainActivity main = (MainActivity) App.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Home is ready once the login prompt is gone, the duty is read, the message button has a
        // listener, and App.answered() holds.
        App.waitFor("home status", () -> main.findViewById(R.id.login_regist).getVisibility() == View.GONE
                && main.getUserInfo().ReadSet("duty") != null && main.findViewById(R.id.xiaoxi).hasOnClickListeners() && App.answered());
        return main;
    }

    /** The message centre once it has its counts. */
    private static Activity centre() {
        Activity centre = App.open(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        App.waitFor("message counts", () -> centre.findViewById(R.id.watch_news).hasOnClickListeners());
        return centre;
    }

    /** The number a message centre row shows, 0 when the row is hidden. */
    private static int unread(Activity centre, int layout, int number) {
        // A hidden row counts as 0, so its number text is never parsed.
        return centre.findViewById(layout).getVisibility() == View.VISIBLE ? Integer.parseInt(App.text(centre, number)) : 0;
    }

    /** A time after every row's, so a new row comes first in the newest-first lists. */
    private static String later(StandInServer s, String rows, String key) {
        // Starting from 0, an empty list yields 60000. For example, rows at 1000 and 5000 give
        // 65000, one minute after the newest.
        long max = 0;
        for (Object o : s.list(rows)) {
            max = Math.max(max, ((JSONObject) o).getLongValue(key));
        }
        return String.valueOf(max + 60000);
    }

    /** An unread order message for the user's company, newer than the others. */
    private static JSONObject orderMessage(StandInServer s, String code) {
        return s.add("orderMessages", new JSONObject().fluentPut("comId", "1").fluentPut("orderId", s.newId())
                .fluentPut("orderType", "1").fluentPut("code", code).fluentPut("currentState", "供应商已确认")
                .fluentPut("sendPeople", "北方机房资源有限公司").fluentPut("receivePeople", "华数云数据科技有限公司")
                .fluentPut("sendTime", later(s, "orderMessages", "sendTime")).fluentPut("isRead", "0"));
    }

    /** A listed good of the seeded supplier in 海南省 三亚市 with one price tier; answers its id. */
    private static String goods(StandInServer s, String portType, String price) {
        // comId 2 and operator 1 tie the good to the seeded supplier, and its single price tier
        // has portGuarantee 30.
        JSONObject g = s.add("goods", new JSONObject().fluentPut("comId", "2").fluentPut("mainId", "1")
                .fluentPut("code", "HN-" + portType).fluentPut("province", "海南省").fluentPut("city", "三亚市")
                .fluentPut("operator", "1").fluentPut("portType", portType).fluentPut("status", "1").fluentPut("currency", "元"));
        s.add("priceTiers", new JSONObject().fluentPut("goodId", g.getString("id")).fluentPut("portGuarantee", "30")
                .fluentPut("bandwidthSupplyQuotation", price));
        return g.getString("id");
    }

    /** Taps the wheel item with the text. */
    private static void pick(ViewGroup wheel, String item) {
        // The wheel's first child holds one TextView per item; a missing item throws an
        // AssertionError.
        ViewGroup column = (ViewGroup) wheel.getChildAt(0);
        for (int i = 0; i < column.getChildCount(); i++) {
            if (((TextView) column.getChildAt(i)).getText().toString().equals(item)) {
                column.getChildAt(i).performClick();
                // Runs pending main-thread work so the click's effects are applied before
                // returning.
                App.idle();
                return;
            }
        }
        throw new AssertionError(item + " not in the wheel");
    }

    /** The screen's list once it shows the given number of rows (some rows when negative), laid out. */
    private static RecyclerView rows(Activity a, int count) {
        App.waitFor(count + " rows", () -> {
            // Advancing the main looper 20 ms on each poll lets queued posts run between checks.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView r = a.findViewById(R.id.recycler);
            // A negative count needs only some laid-out child. Otherwise the adapter and the
            // laid-out children must both equal the count, so 0 means an empty adapter.
            return r != null && r.getAdapter() != null && (count < 0 ? r.getChildCount() > 0
                    : r.getAdapter().getItemCount() == count && r.getChildCount() == count);
        });
        return a.findViewById(R.id.recycler);
    }

    private static String text(View row) {
        // Joins each child TextView's text with spaces; a child that is not a TextView throws
        // ClassCastException.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            texts.add(((TextView) ((ViewGroup) row).getChildAt(i)).getText().toString());
        }
        return String.join(" ", texts);
    }
}
