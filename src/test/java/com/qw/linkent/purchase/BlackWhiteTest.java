package com.qw.linkent.purchase;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.qw.linkent.purchase.activity.marketprice.MarketPriceSuplyerActivity;
import com.qw.linkent.purchase.activity.marketprice.SuplyerShopActivity;
import com.qw.linkent.purchase.activity.me.safe.SafeSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.qw.linkent.purchase.MarketPriceTest.page;
import static com.qw.linkent.purchase.MarketPriceTest.tap;
import static com.qw.linkent.purchase.App.texts;
import static com.qw.linkent.purchase.App.back;
import static com.qw.linkent.purchase.UserTest.input;
import static com.qw.linkent.purchase.UserTest.listed;
import static com.qw.linkent.purchase.UserTest.menu;
import static com.qw.linkent.purchase.UserTest.pick;
import static com.qw.linkent.purchase.UserTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Black/white list entries (Me → 信息管理 → 黑白名单) and the access-security policy of a good
 * (SafeSetActivity, opened as the goods shop opens it), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BlackWhiteTest {

    @Test
    public void createEntryShowsInItsList() {
        // "139" plus eight digits makes eleven characters, so substring(7) keeps the last four
        // random digits; that keeps the keyword unique, and entries from earlier tests cannot
        // match it.
        String key = "北方机房" + App.phone().substring(7);
        // Seeded before the list screen loads, so the white tab has an entry of its own to wait
        // for.
        JSONObject white = entry("1", "2", "白名单词" + App.phone().substring(7));
        Activity lists = lists();
        Activity create = create(lists);
        App.click(create, R.id.list_type_layout);
        pick(create, "黑名单");
        // Picking 黑名单 gives the code the BL prefix, the same prefix entry() uses for listType "1".
        assertTrue(App.text(create, R.id.id).startsWith("BL"));
        App.click(create, R.id.input_layout);
        input(create, key + "，南方云");
        App.click(create, R.id.adapte_layout);
        pick(create, "IDC");
        App.click(create, R.id.save);
        App.waitFor("the new entry", create::isFinishing);
        back(lists, create);
        // back() hands the create screen's result to the list, and that result triggers the reload
        // awaited here.
        App.waitFor("the reload", () -> listed(lists, key + ",南方云"));
        App.click(lists, R.id.white);
        App.waitFor("the white list", () -> listed(lists, white.getString("filterKey")));
        // The black entry's keyword must not appear while the white tab is shown.
        assertFalse(listed(lists, key));
        App.click(lists, R.id.black);
        App.waitFor("the black list", () -> listed(lists, key));
        // Picking IDC must store adaptType "1".
        assertEquals("1", App.server().find("blackWhite", "filterKey", key + ",南方云").getString("adaptType"));
    }

    @Test
    public void editEntry() {
        String key = "旧关键词" + App.phone().substring(7);
        JSONObject entry = entry("1", "1", key);
        Activity lists = lists();
        App.waitFor("the entry", () -> listed(lists, key));
        // row() finds the list row that holds the keyword; clicking it opens the edit screen.
        row(lists, key).performClick();
        Activity change = App.follow(lists);
        // Waits until the edit screen has loaded this entry, shown by its listCode.
        App.waitFor("the entry", () -> App.text(change, R.id.id).equals(entry.getString("listCode")));
        App.click(change, R.id.list_type_layout);
        pick(change, "白名单");
        App.click(change, R.id.input_layout);
        input(change, "新关键词");
        App.click(change, R.id.save);
        App.waitFor("the change", change::isFinishing);
        back(lists, change);
        // The entry moved to the white list under a new keyword, so the old keyword must disappear
        // after the reload.
        App.waitFor("the reload", () -> !listed(lists, key));
        // The test reads the object it holds, so these checks pass only if the server updates that
        // stored object rather than replacing it.
        assertEquals("2", entry.getString("listType"));
        assertEquals("新关键词", entry.getString("filterKey"));
    }

    @Test
    public void deleteEntry() {
        JSONObject entry = entry("1", "2", "删除词" + App.phone().substring(7));
        Activity lists = lists();
        App.waitFor("the entry", () -> listed(lists, entry.getString("filterKey")));
        row(lists, entry.getString("filterKey")).performClick();
        Activity change = App.follow(lists);
        App.waitFor("the entry", () -> App.text(change, R.id.id).equals(entry.getString("listCode")));
        // The delete is issued from the edit screen's menu, not from the list row.
        menu(change, "删除策略");
        App.waitFor("the delete", change::isFinishing);
        back(lists, change);
        App.waitFor("the reload", () -> !listed(lists, entry.getString("filterKey")));
        // Looked up by id, because the keyword alone would not prove the record itself is gone.
        assertNull(App.server().find("blackWhite", "id", entry.getString("id")));
    }

    /** An entry needs keywords: none typed is refused by the screen, only separators by the server. */
    @Test
    public void entryWithEmptyValue() {
        Activity create = create(lists());
        App.click(create, R.id.list_type_layout);
        pick(create, "白名单");
        App.click(create, R.id.adapte_layout);
        pick(create, "CDN内容分发");
        App.click(create, R.id.save);
        // The empty case is refused by the screen at once, so no wait is needed before reading the
        // toast.
        assertEquals("请输入过滤关键词", ShadowToast.getTextOfLatestToast());
        App.click(create, R.id.input_layout);
        input(create, "，");
        App.click(create, R.id.save);
        // The server's refusal shows the same text as the screen's, so only a second toast proves
        // the server answered.
        App.waitFor("the refusal", () -> ShadowToast.shownToastCount() > 1);
        assertEquals("请输入过滤关键词", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        // Nothing may be stored under the code the create screen generated.
        assertNull(App.server().find("blackWhite", "listCode", App.text(create, R.id.id)));
    }

    /** The picked entry's id is what the policy stores, and the screen loads it back. */
    @Test
    public void setAccessSecurityOfAGood() {
        // Both entries are seeded before sign-in so the policy screen's list picker can offer
        // them.
        JSONObject white = entry("2", "2", "华数");
        JSONObject black = entry("2", "1", "南方");
        App.signIn("13800000002", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SafeSetActivity.class).putExtra("id", "1");
        Activity safe = App.open(intent);
        // Good 1 has no policy yet, so the first load reports that none is configured.
        App.waitToast("该商品尚未配置安全策略");
        App.click(safe, R.id.white_black_list_layout);
        // The list picker is refused until an L2 type is chosen.
        assertEquals("请选择L2安全类型", ShadowToast.getTextOfLatestToast());
        App.click(safe, R.id.safe1_layout);
        pick(safe, "允许企业类型为采购商的访客");
        App.click(safe, R.id.safe2_layout);
        pick(safe, "允许白名单匹配的访客");
        App.click(safe, R.id.white_black_list_layout);
        pick(safe, white.getString("listCode"));
        App.click(safe, R.id.save);
        App.waitFor("the policy", safe::isFinishing);
        JSONObject set = App.server().find("safeSettings", "goodId", "1");
        assertEquals("2", set.getString("l1"));
        assertEquals("1", set.getString("l2"));
        // The code is picked by its visible listCode, but the policy must store the entry's id.
        assertEquals(white.getString("id"), set.getString("blackwhitId"));

        Activity again = App.open(intent);
        App.waitFor("the policy", () -> App.text(again, R.id.white_black_list_text).equals(white.getString("listCode")));
        assertEquals("允许企业类型为采购商的访客", App.text(again, R.id.safe1_text));
        App.click(again, R.id.safe2_layout);
        pick(again, "禁止黑名单匹配的访客");
        // Switching the L2 type clears the previously chosen list.
        assertEquals("", App.text(again, R.id.white_black_list_text));
        App.click(again, R.id.white_black_list_layout);
        pick(again, black.getString("listCode"));
        App.click(again, R.id.save);
        App.waitFor("the change", again::isFinishing);
        // The same held object is read again, so the server must have updated it in place.
        assertEquals("2", set.getString("l2"));
        assertEquals(black.getString("id"), set.getString("blackwhitId"));
    }

    /** Each policy choice against the visitor 13800000001 (purchaser 华数云...) opening good 6 of company 3. */
    @Test
    public void policyAllowsOrBarsAVisitor() {
        String white = entry("3", "2", "华数").getString("id"), otherWhite = entry("3", "2", "南方").getString("id");
        String black = entry("3", "1", "华数").getString("id"), otherBlack = entry("3", "1", "南方").getString("id");
        // Each case gives l1, l2, blackwhitId and the expected outcome; for example
        // {"3","2",black,"refused"} bars the visitor because the black entry's keyword 华数 matches
        // the visitor's company name.
        String[][] cases = {{"3", "", "", "loads"}, {"1", "", "", "refused"}, {"2", "", "", "loads"},
                {"3", "1", white, "loads"}, {"3", "1", otherWhite, "refused"}, {"3", "2", black, "refused"}, {"3", "2", otherBlack, "loads"}};
        // One policy record is reused for every case, and it is removed in finally so later tests
        // do not find good 6 barred.
        JSONObject set = App.server().add("safeSettings", new JSONObject().fluentPut("goodId", "6").fluentPut("comId", "3"));
        try {
            App.signIn(UserTest.ADMIN, "123456");
            for (String[] c : cases) {
                set.fluentPut("l1", c[0]).fluentPut("l2", c[1]).fluentPut("blackwhitId", c[2]);
                // Clearing toasts stops a refusal left over from the previous case from ending
                // this case's wait.
                ShadowToast.reset();
                Activity good = App.open(new Intent(RuntimeEnvironment.getApplication(), MarketPriceSuplyerActivity.class)
                        .putExtra("name", "HD-10G006").putExtra("suplyer", "3").putExtra("id", "6").putExtra("com_name", "华东数据港有限公司"));
                // The good's page shows its code when access is allowed; otherwise the refusal
                // toast appears.
                App.waitFor("the good or its refusal", () -> texts(page(good)).contains("HD-10G006") || ShadowToast.showedToast("您无权访问该商品"));
                // The message joins the case's fields so a failure names the case.
                assertEquals(String.join(" ", c), c[3], texts(page(good)).contains("HD-10G006") ? "loads" : "refused");
            }
        } finally {
            App.server().list("safeSettings").remove(set);
        }
    }

    /** A good that bars the visitor leaves the city offers and the supplier's shop; the others stay. */
    @Test
    public void barredGoodLeavesTheLists() {
        // A second 南京 good from another company gives the city list an offer that must stay.
        JSONObject other = App.server().add("goods", new JSONObject().fluentPut("comId", "2").fluentPut("mainId", "1").fluentPut("code", "BF-NJ")
                .fluentPut("province", "江苏").fluentPut("city", "南京").fluentPut("operator", "1").fluentPut("portType", "10G")
                .fluentPut("status", "1").fluentPut("currency", "元"));
        // l1 "1" is the setting the case table above shows refusing this visitor.
        JSONObject set = App.server().add("safeSettings", new JSONObject().fluentPut("goodId", "6").fluentPut("comId", "3")
                .fluentPut("l1", "1").fluentPut("l2", "").fluentPut("blackwhitId", ""));
        try {
            App.signIn(UserTest.ADMIN, "123456");
            Activity region = MarketPriceTest.region();
            tap(page(region), "江苏");
            Activity province = App.follow(region);
            App.waitFor("cities", () -> texts(page(province)).contains("南京"));
            tap(page(province), "南京");
            Activity city = App.follow(province);
            App.waitFor("offers", () -> texts(page(city)).contains("北方机房资源有限公司"));
            // The barred good's company must not appear among the city offers.
            assertFalse(texts(page(city)).contains("华东数据港有限公司"));

            Activity shop = App.open(new Intent(RuntimeEnvironment.getApplication(), SuplyerShopActivity.class)
                    .putExtra("suplyer", "3").putExtra("com_name", "华东数据港有限公司").putExtra("id", "5"));
            // 上海 goods showing means the shop has loaded; only then does the missing 南京 good prove
            // it was filtered out.
            App.waitFor("hot goods", () -> App.screen(shop).contains("上海"));
            assertFalse(App.screen(shop).contains("南京"));
        } finally {
            App.server().list("safeSettings").remove(set);
            App.server().list("goods").remove(other);
        }
    }

    // ---- helpers ----

    /** Home → 我的 → 信息管理 → 黑白名单, as the seeded company's admin. */
    static Activity lists() {
        // Each step clicks an item and follows the screen that click starts.
        Activity me = App.follow(UserTest.click(UserTest.home(UserTest.ADMIN), R.id.wode));
        Activity info = App.follow(UserTest.click(me, R.id.info_control));
        return App.follow(UserTest.click(info, R.id.white_black_list));
    }

    /** The list screen's 新建. */
    static Activity create(Activity lists) {
        // On the list screen the right-most action is 新建.
        App.action(lists);
        return App.follow(lists);
    }

    /** An entry of the company, as the create screen stores it. */
    static JSONObject entry(String comId, String listType, String key) {
        long now = System.currentTimeMillis();
        return App.server().add("blackWhite", new JSONObject().fluentPut("comId", comId).fluentPut("userId", comId)
                .fluentPut("listType", listType).fluentPut("listCode", ("1".equals(listType) ? "BL" : "WH") + now + key.length())
                .fluentPut("filterKey", key).fluentPut("adaptType", "1").fluentPut("subTime", String.valueOf(now)));
    }
}
