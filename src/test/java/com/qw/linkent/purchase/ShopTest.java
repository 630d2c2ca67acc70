/*
 * Drives the supplier's goods-library and goods screens under Robolectric, then checks the results
 * in the records of App.server(). Tests either start at the home screen for SUPPLIER and walk to
 * 商品管理, or first seed a fresh library and goods straight into the server with bank() and good()
 * and then open them. The seeded JSONObjects are the records the server keeps, so tests read them
 * after the app acts, and some reset their status in finally blocks. Pager screens are read
 * through page(), indexed in the fragment manager's order. They are also read through texts(),
 * which lays the view out again and treats a list caught mid-refill as empty.
 */
package com.qw.linkent.purchase;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.qw.linkent.purchase.activity.me.shop.ChangeIDCActivity;
import com.qw.linkent.purchase.activity.me.shop.CheckIDCActivity;
import com.qw.linkent.purchase.activity.me.shop.CreateGoodsFinishActivity;
import com.qw.linkent.purchase.activity.me.shop.GoodsStagePriceDetailActivity;
import com.qw.linkent.purchase.activity.me.shop.MyGoodsGroupActivity;
import com.qw.linkent.purchase.activity.me.shop.MyShopActivity;
import com.qw.linkent.purchase.activity.me.shop.SuplyerGoodsActivity;
import com.qw.linkent.purchase.value.FinalValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.StandInServer;

import static com.qw.linkent.purchase.App.back;
import static com.qw.linkent.purchase.SlaTest.input;
import static com.qw.linkent.purchase.SlaTest.pick;
import static com.qw.linkent.purchase.SlaTest.tap;
import static com.qw.linkent.purchase.App.tapRow;
import static com.qw.linkent.purchase.SlaTest.waitText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods shop jobs (Me → 商品管理) for the supplier's admin against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Libraries this account creates carry com_id 2, which is why bank() and good() seed company
     * and user id 2.
     */
    static final String SUPPLIER = "13800000002";

    @Test
    public void myLibrariesAndANewOne() {
        Activity shop = shop();
        assertTrue(shop instanceof MyShopActivity);
        App.waitFor("the seeded library", () -> UserTest.listed(shop, "北方带宽资源"));
        // R.id.count in the seeded library's row is expected to show 4.
        assertEquals("4", ((TextView) UserTest.row(shop, "北方带宽资源").findViewById(R.id.count)).getText().toString());
        UserTest.menu(shop, "新建商品库");
        Activity create = App.follow(shop);
        // Save with nothing filled, and the second type tapped before a main type, each give their
        // own toast.
        App.click(create, R.id.save);
        assertEquals("请完善商品库信息", ShadowToast.getTextOfLatestToast());
        App.click(create, R.id.goods_second_type);
        assertEquals("请先选择主类", ShadowToast.getTextOfLatestToast());
        pick(create, R.id.goods_main_type, "CDN内容分发");
        assertEquals("该类型暂不可选", ShadowToast.getTextOfLatestToast());
        pick(create, R.id.goods_main_type, "IDC");
        pick(create, R.id.goods_second_type, "托管");
        String name = "托管库" + System.nanoTime();
        App.type(create, R.id.group_name, name);
        App.click(create, R.id.save);
        // Save closes the create screen, and back returns to the shop list, which must then show
        // the new name.
        App.waitFor("the save", create::isFinishing);
        back(shop, create);
        App.waitFor("the new library", () -> UserTest.listed(shop, name));
        JSONObject bank = App.server().find("goodBanks", "name", name);
        // com_id 2 and sub_id 1 show the library went to the supplier's company with 托管 as its
        // subclass.
        assertEquals("2", bank.getString("com_id"));
        assertEquals("1", bank.getString("sub_id"));
    }

    @Test
    public void goodsOfALibraryAllListedUnlisted() {
        // One listed good (status 1) and one unlisted good (status 2) go into a fresh library,
        // with one tier each.
        JSONObject bank = bank(), listed = good(bank, "1", 1);
        good(bank, "2", 1);
        try {
            Activity goods = library(bank);
            App.waitFor("both goods", () -> texts(page(goods, 0)).contains("10G 已上架") && texts(page(goods, 0)).contains("10G 未上架"));
            ((RadioButton) goods.findViewById(R.id.off)).setChecked(true);
            App.idle();
            assertEquals(2, ((ViewPager) goods.findViewById(R.id.pager)).getCurrentItem());
            App.waitFor("the filtered pages", () -> texts(page(goods, 1)).contains("10G 已上架") && texts(page(goods, 2)).contains("10G 未上架"));
            assertTrue(!texts(page(goods, 1)).contains("10G 未上架") && !texts(page(goods, 2)).contains("10G 已上架"));
        } finally {
            // The listed good goes back to status 2 even on failure, so it does not stay listed
            // while other tests read market prices.
            listed.put("status", "2");
        }
    }

    @Test
    public void renameALibrary() {
        JSONObject bank = bank();
        Activity shop = shop();
        // open taps the library's row by its name.
        Activity goods = open(shop, bank.getString("name"));
        UserTest.menu(goods, "修改商品库配置信息");
        Activity rename = App.follow(goods);
        // The new name includes the library id, so it differs for each seeded library.
        App.type(rename, R.id.name, "改名库" + bank.getString("id"));
        App.click(rename, R.id.save);
        App.waitFor("the rename", rename::isFinishing);
        back(goods, rename);
        // After the rename, the goods screen closes as well, so back reaches the shop list.
        assertTrue(goods.isFinishing());
        back(shop, goods);
        App.waitFor("the new name", () -> UserTest.listed(shop, "改名库" + bank.getString("id")));
    }

    @Test
    public void createAGoodInFiveSteps() {
        JSONObject bank = bank();
        Activity goods = library(bank);
        UserTest.menu(goods, "新建商品");
        Activity base = App.follow(goods);
        App.click(base, R.id.save);
        // Checks run in field order: country comes first, and province will not open until a
        // country is set.
        assertEquals("请选择国别", ShadowToast.getTextOfLatestToast());
        App.click(base, R.id.province_layout);
        assertEquals("请先选择国家", ShadowToast.getTextOfLatestToast());
        pick(base, R.id.country_layout, "中国");
        pick(base, R.id.province_layout, "北京市");
        pick(base, R.id.city_layout, "朝阳区");
        pick(base, R.id.area_layout, "主城区");
        pick(base, R.id.main_server_layout, "中国联通");
        pick(base, R.id.tag_layout, "HOT");
        pick(base, R.id.port_type_layout, "10G");
        pick(base, R.id.in_out_layout, "0.5");
        pick(base, R.id.struct_type_layout, "42U");
        pick(base, R.id.struct_power_type_layout, "交流");
        pick(base, R.id.struct_power_value_layout, "13A");
        pick(base, R.id.ip_type_layout, "IPV4");
        pick(base, R.id.support_way_layout, "现货");
        App.click(base, R.id.save);
        // Even with every field picked, the operator-authorisation choice is still required.
        assertEquals("请选择是否授权运营商", ShadowToast.getTextOfLatestToast());
        pick(base, R.id.server_promiss_layout, "有");
        App.click(base, R.id.save);
        assertEquals("请上传授权内容扫描件", ShadowToast.getTextOfLatestToast());
        // With 有 chosen and no upload, save is refused and the scan image stays hidden. Choosing 无
        // instead lets the step pass.
        assertEquals(View.GONE, base.findViewById(R.id.img).getVisibility());
        pick(base, R.id.server_promiss_layout, "无");
        App.click(base, R.id.save);
        Activity prices = App.follow(base);
        // costs fills the four cost pages with bandwidth 18. These inputs give the tier fields
        // 30/18/3000/50/300 checked below.
        costs(prices, "18");
        App.click(prices, R.id.save);
        Activity gifts = App.follow(prices);
        App.click(gifts, R.id.save);
        assertEquals("请选择带宽赠送方案", ShadowToast.getTextOfLatestToast());
        // gifts sets the bandwidth gift to 无赠送 and fills the other three gift pages.
        gifts(gifts, "无赠送");
        App.click(gifts, R.id.save);
        Activity terms = App.follow(gifts);
        terms(terms, "30天");
        App.click(terms, R.id.save);
        Activity sla = App.follow(terms);
        App.click(sla, R.id.save);
        assertEquals("请选择SLA", ShadowToast.getTextOfLatestToast());
        pick(sla, R.id.sla_layout, "北方机房带宽SLA");
        App.click(sla, R.id.save);
        Activity finish = App.follow(sla);
        assertTrue(finish instanceof CreateGoodsFinishActivity);
        // The good is found by the id of its library, which is new to this test, so only this good
        // can match.
        JSONObject made = App.server().find("goods", "bankId", bank.getString("id"));
        assertEquals(made.getString("code"), App.text(finish, R.id.goods_id_text));
        // A newly made good starts unlisted, with status 2.
        assertEquals("2", made.getString("status"));
        // Picks are stored as codes: 中国联通 gives operator 2 and HOT gives label 2, while the place
        // names and 10G stay as text.
        assertEquals("北京市/朝阳区/主城区/2/2/10G", made.getString("province") + "/" + made.getString("city") + "/" + made.getString("region")
                + "/" + made.getString("operator") + "/" + made.getString("label") + "/" + made.getString("portType"));
        JSONObject tier = App.server().find("priceTiers", "goodId", made.getString("id"));
        // 30 comes from the 30% guarantee, then 18 bandwidth, 3000 rack, 50 IP, 300 power, and
        // slaId 4 for 北方机房带宽SLA.
        assertEquals("30/18/3000/50/300/4", tier.getString("portGuarantee") + "/" + tier.getString("bandwidthSupplyQuotation") + "/"
                + tier.getString("frameSupplyQuotationA") + "/" + tier.getString("ipSupplyQuotation") + "/" + tier.getString("powerSupplyQuotation")
                + "/" + tier.getString("slaId"));
        // Grant and provision rows are tied to the tier through gradientId.
        assertEquals("无", App.server().find("goodGrants", "gradientId", tier.getString("id")).getString("bandwidthNum"));
        assertEquals("30天", App.server().find("goodProvisions", "gradientId", tier.getString("id")).getString("paytime"));
        App.click(finish, R.id.finish);
        Activity back = App.follow(finish);
        assertTrue(back instanceof MyGoodsGroupActivity);
        // finish returns to the goods screen of the same library, whose id comes in the id extra.
        assertEquals(bank.getString("id"), back.getIntent().getStringExtra("id"));
        App.waitFor("the new good", () -> texts(page(back, 0)).contains("10G 未上架"));
    }

    @Test
    public void oneOfMyGoodsInfoPricesTestDataCredentials() {
        // Library 1 is the seeded one, and its good is opened by tapping the row showing 01.
        Activity goods = library(App.server().find("goodBanks", "id", "1"));
        Activity good = tap(goods, "01");
        assertTrue(good instanceof SuplyerGoodsActivity);
        waitText(good, "北京市朝阳区酒仙桥路10号");
        waitText(good, "BF-10G001");
        // Pages 1 to 3 of the good screen hold tiers, test data and credentials. Each one is
        // polled, since its data loads on its own.
        App.waitFor("the tiers", () -> texts(page(good, 1)).contains("30 18 3000 50"));
        App.waitFor("the test data", () -> texts(page(good, 2)).contains("3D平均延时"));
        App.waitFor("the credentials", () -> texts(page(good, 3)).contains("北方机房资源有限公司"));
    }

    @Test
    public void listingAGoodPutsItInMarketPricesAndDelistingTakesItOut() {
        JSONObject bank = bank(), g = good(bank, "2", 1);
        try {
            Activity goods = library(bank);
            // The row is tapped on the first page, the one the listing reloads, once that page shows it.
            App.waitFor("the good on the first page", () -> texts(page(goods, 0)).contains(g.getString("id")));
            // tap opens the row that shows the good's id.
            Activity good = tap(goods, g.getString("id"));
            UserTest.menu(good, "上架本商品");
            App.waitFor("the listing", good::isFinishing);
            assertEquals("上架成功", ShadowToast.getTextOfLatestToast());
            // Listing closes the good screen with result code 200 before back returns to the
            // library.
            assertEquals(200, shadowOf(good).getResultCode());
            // The app's listing changes the seeded record itself, so g now reads status 1.
            assertEquals("1", g.getString("status"));
            back(goods, good);
            App.waitFor("the listed state", () -> texts(page(goods, 0)).contains("10G 已上架"));
            // The market region page lists 西藏 only while this Tibet good is listed, since no
            // seeded good is there.
            assertTrue(texts(MarketPriceTest.page(MarketPriceTest.region())).contains("西藏"));

            good = tap(goods, g.getString("id"));
            UserTest.menu(good, "下架本商品");
            App.waitFor("the delisting", good::isFinishing);
            assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
            assertEquals("2", g.getString("status"));
            // After delisting, 西藏 must be gone; the page text becomes the failure message.
            String after = texts(MarketPriceTest.page(MarketPriceTest.region()));
            assertTrue(after, !after.contains("西藏"));
        } finally {
            // Reset to unlisted, even when an assert fails.
            g.put("status", "2");
        }
    }

    @Test
    public void deleteAGoodAndTheLibraryReloads() {
        // With two tiers, the delete must remove the price and grant rows of both.
        JSONObject bank = bank(), g = good(bank, "2", 2);
        Activity goods = library(bank);
        Activity good = tap(goods, g.getString("id"));
        UserTest.menu(good, "删除本商品");
        App.waitFor("the delete", good::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The good, its tiers and its grants are all gone; find returns null when nothing matches.
        assertNull(App.server().find("goods", "id", g.getString("id")));
        assertNull(App.server().find("priceTiers", "goodId", g.getString("id")));
        assertNull(App.server().find("goodGrants", "goodId", g.getString("id")));
        back(goods, good);
        // The page whose row opened the good reloads: its list is empty now.
        App.waitFor("the list to reload", () -> page(goods, 0).findViewById(R.id.null_view).getVisibility() == View.VISIBLE
                || page(goods, 2).findViewById(R.id.null_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void editAGoodsBaseInfoWithItsPlaceLockedAndAnUploadedScan() throws Exception {
        JSONObject bank = bank(), g = good(bank, "2", 1);
        Activity good = tap(library(bank), g.getString("id"));
        UserTest.menu(good, "修改本商品基础配置");
        Activity edit = App.follow(good);
        // 拉萨 shows the seeded place has loaded. The place fields are locked while editing.
        waitText(edit, "拉萨");
        App.click(edit, R.id.province_layout);
        assertEquals("该信息不可修改", ShadowToast.getTextOfLatestToast());
        pick(edit, R.id.tag_layout, "HOT");
        pick(edit, R.id.in_out_layout, "0.3");
        // Choosing 有 for authorisation makes save demand a scan, just as in the create wizard.
        pick(edit, R.id.server_promiss_layout, "有");
        App.click(edit, R.id.save);
        assertEquals("请上传授权内容扫描件", ShadowToast.getTextOfLatestToast());
        // The scan comes from the gallery and is uploaded at once.
        File scan = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "auth.png");
        // The pictures directory may not exist yet in the test file system, so it is made first.
        scan.getParentFile().mkdirs();
        Files.write(scan.toPath(), new byte[]{1, 2, 3});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FinalValue.CAMERA_PERMISSION);
        App.click(edit, R.id.select_card);
        Activity gallery = App.follow(edit);
        // The gallery's content root has a ListView as its first child, and clicking position 0
        // picks the first image it lists.
        ListView images = (ListView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        images.performItemClick(images, 0, 0);
        back(edit, gallery);
        // The upload counts as done once the image view becomes visible.
        App.waitFor("the upload", () -> edit.findViewById(R.id.img).getVisibility() == View.VISIBLE);
        App.click(edit, R.id.save);
        App.waitFor("the save", edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // HOT is stored as label 2 and 有 as isAuthor 1. The ratio is kept as text, and the
        // province stays 西藏.
        assertEquals("2/0.3/西藏/1", g.getString("label") + "/" + g.getString("ratio") + "/" + g.getString("province") + "/" + g.getString("isAuthor"));
        // authorFile names the stored upload, whose bytes must be the three written to the scan.
        assertArrayEquals(new byte[]{1, 2, 3}, App.server().file(g.getString("authorFile")));
    }

    @Test
    public void registerIdcRoomAndSeeItFromMarketPrices() {
        JSONObject bank = bank(), g = good(bank, "2", 1);
        Activity good = tap(library(bank), g.getString("id"));
        // TESTGD- is the code prefix good() gives, so seeing it on page 0 means the info page has
        // loaded.
        App.waitFor("the info page", () -> texts(page(good, 0)).contains("TESTGD-"));
        page(good, 0).findViewById(R.id.host_area).performClick();
        Activity idc = App.follow(good);
        assertTrue(idc instanceof ChangeIDCActivity);
        // A good with no room yet opens the form with the 尚未登记IDC信息 toast.
        App.waitToast("尚未登记IDC信息");
        input(idc, R.id.address_layout, "西藏拉萨市城关区北京中路1号");
        pick(idc, R.id.property_layout, "自建");
        pick(idc, R.id.type_layout, "多线");
        pick(idc, R.id.server_layout, "中国电信");
        pick(idc, R.id.level_layout, "T3");
        input(idc, R.id.area_layout, "1200");
        input(idc, R.id.high_layout, "4");
        input(idc, R.id.contain_layout, "300");
        App.click(idc, R.id.save);
        App.waitFor("the save", idc::isFinishing);
        JSONObject room = App.server().find("goodIdcs", "goodId", g.getString("id"));
        // Picks are stored as text, except the operator: 中国电信 gives 1.
        assertEquals("自建/多线/1/T3/1200/4/300", room.getString("roomNature") + "/" + room.getString("roomType") + "/" + room.getString("operator")
                + "/" + room.getString("grade") + "/" + room.getString("area") + "/" + room.getString("height") + "/" + room.getString("capacity"));
        // The address is also copied onto the good as roomaddress.
        assertEquals("西藏拉萨市城关区北京中路1号", g.getString("roomaddress"));

        Activity market = MarketPriceTest.good(g.getString("id"), "2", g.getString("code"), "北方机房资源有限公司");
        // From the market-price side, the room address row of the same good leads to
        // CheckIDCActivity.
        tapRow(waitText(market, "西藏拉萨市城关区北京中路1号"));
        Activity check = App.follow(market);
        assertTrue(check instanceof CheckIDCActivity);
        waitText(check, "T3");
        assertEquals("1200", App.text(check, R.id.area_text));
    }

    @Test
    public void addAPriceTierInFourSteps() {
        JSONObject bank = bank(), g = good(bank, "2", 1);
        Activity good = prices(g);
        UserTest.menu(good, "新增梯度价格");
        Activity add = App.follow(good);
        App.click(add, R.id.save);
        // Save on an empty cost step asks for the bandwidth price first.
        assertEquals("请选择带宽报价", ShadowToast.getTextOfLatestToast());
        costs(add, "25");
        App.click(add, R.id.save);
        Activity gifts = App.follow(add);
        gifts(gifts, "无赠送");
        App.click(gifts, R.id.save);
        Activity terms = App.follow(gifts);
        terms(terms, "60天");
        App.click(terms, R.id.save);
        Activity sla = App.follow(terms);
        pick(sla, R.id.sla_layout, "IDC带宽通用SLA模板");
        App.click(sla, R.id.save);
        Activity detail = App.follow(sla);
        assertTrue(detail instanceof GoodsStagePriceDetailActivity);
        // 23.75 is 95% of the bandwidth price 25. The cost edit test's change from 26 to 24.70
        // follows the same ratio.
        waitText(detail, "25元");
        waitText(detail, "23.75元");
        // The good now has its seeded tier plus the new one.
        assertEquals(2, App.server().where("priceTiers", "goodId", g.getString("id")).size());
        JSONObject tier = App.server().find("priceTiers", "id", detail.getIntent().getStringExtra("id"));
        // IDC带宽通用SLA模板 is stored as slaId 2.
        assertEquals("2", tier.getString("slaId"));
        assertEquals("60天", App.server().find("goodProvisions", "gradientId", tier.getString("id")).getString("paytime"));
    }

    @Test
    public void viewATierDeleteItButNotTheLastOne() {
        JSONObject bank = bank(), g = good(bank, "2", 2);
        Activity good = prices(g);
        // Two seeded tiers have port guarantees 30 and 40 and bandwidth prices 20 and 21. So
        // tapping 40 opens the second tier, which shows 21元.
        Activity detail = tap(good, "40");
        waitText(detail, "21元");
        String id = detail.getIntent().getStringExtra("id");
        UserTest.menu(detail, "删除梯度价格");
        // Here the confirm dialog's negative button is the one that carries out the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.waitFor("the delete", detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(App.server().find("priceTiers", "id", id));
        assertNull(App.server().find("goodGrants", "gradientId", id));
        back(good, detail);
        // Once reloaded, the price page no longer shows 40.
        App.waitFor("one tier left", () -> !texts(page(good, 1)).contains("40"));
        detail = tap(good, "30");
        UserTest.menu(detail, "删除梯度价格");
        // With one tier left, the entry is refused at once by a toast and nothing is deleted.
        assertEquals("不能删除最后一条梯度价格", ShadowToast.getTextOfLatestToast());
        assertEquals(1, App.server().where("priceTiers", "goodId", g.getString("id")).size());
    }

    @Test
    public void editATiersCostsForAllTiers() {
        JSONObject bank = bank(), g = good(bank, "2", 2);
        Activity change = tierMenu(g, "修改价格&保底设置");
        // 20 is the first tier's seeded bandwidth price.
        App.waitFor("the costs", () -> texts(change).contains("20"));
        input(change, page(change, 0).findViewById(R.id.price_layout), "26");
        // 全部梯度价格 applies the price to every tier of the good, so both rows get 26 and a contract
        // price of 24.70 (26 × 0.95).
        pick(change, page(change, 0).findViewById(R.id.effect_layout), "全部梯度价格");
        App.click(change, R.id.save);
        App.waitFor("the save", change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        for (JSONObject t : App.server().where("priceTiers", "goodId", g.getString("id"))) {
            assertEquals("26", t.getString("bandwidthSupplyQuotation"));
            assertEquals("24.70", t.getString("contractPrice"));
        }
    }

    @Test
    public void editATiersGifts() {
        JSONObject bank = bank(), g = good(bank, "2", 2);
        Activity change = tierMenu(g, "修改赠送条款");
        App.waitFor("the gifts", () -> texts(change).contains("按每端口"));
        // The gift count on page 2 is stored as ipNum.
        input(change, page(change, 2).findViewById(R.id.gift_number_layout), "6");
        App.click(change, R.id.save);
        App.waitFor("the save", change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String tier = change.getIntent().getStringExtra("id");
        assertEquals("6", App.server().find("goodGrants", "gradientId", tier).getString("ipNum"));
        for (JSONObject t : App.server().where("goodGrants", "goodId", g.getString("id"))) {
            // No effect scope is picked, so only the edited tier changes; the other keeps its
            // seeded ipNum of 2.
            assertEquals(t.getString("gradientId").equals(tier) ? "6" : "2", t.getString("ipNum"));
        }
    }

    @Test
    public void editATiersTermsRefundForAllTiers() {
        JSONObject bank = bank(), g = good(bank, "2", 2);
        Activity change = tierMenu(g, "修改交期结算退款条款");
        waitText(change, "提前30天");
        // Payment time applies only to this tier, while 全部梯度价格 spreads the refund method to both
        // tiers.
        pick(change, R.id.pay_time_end_layout, "90天");
        pick(change, R.id.end_way_layout, "提前60天");
        pick(change, R.id.end_effect_layout, "全部梯度价格");
        App.click(change, R.id.save);
        App.waitFor("the save", change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String tier = change.getIntent().getStringExtra("id");
        // Provisions are keyed by goodsId, the field name good() seeds them under.
        for (JSONObject p : App.server().where("goodProvisions", "goodsId", g.getString("id"))) {
            assertEquals(p.getString("gradientId").equals(tier) ? "90天" : "30天", p.getString("paytime"));
            assertEquals("提前60天", p.getString("retreatMethod"));
        }
    }

    @Test
    public void chooseAnotherSlaForATier() {
        JSONObject bank = bank(), g = good(bank, "2", 2);
        Activity change = tierMenu(g, "重新选择SLA条款");
        waitText(change, "北方机房带宽SLA");
        pick(change, R.id.sla_layout, "IDC带宽通用SLA模板");
        App.click(change, R.id.save);
        App.waitFor("the save", change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String tier = change.getIntent().getStringExtra("id");
        for (JSONObject t : App.server().where("priceTiers", "goodId", g.getString("id"))) {
            // The edited tier takes slaId 2, and the other keeps the seeded 4.
            assertEquals(t.getString("id").equals(tier) ? "2" : "4", t.getString("slaId"));
        }
    }

    // ---- helpers ----

    /** From the app's start: home → 我的 → 商品管理. */
    static Activity shop() {
        // Starts at home for SUPPLIER, then taps wode and shop_control, following each screen they
        // start.
        Activity me = App.follow(UserTest.click(UserTest.home(SUPPLIER), R.id.wode));
        return App.follow(UserTest.click(me, R.id.shop_control));
    }

    /** The goods screen of one of my libraries, as its row opens it. */
    static Activity library(JSONObject bank) {
        Activity goods = open(shop(), bank.getString("name"));
        // Makes sure the row opened MyGoodsGroupActivity.
        assertTrue(goods instanceof MyGoodsGroupActivity);
        return goods;
    }

    /** Taps a library's row (bound afresh: a long list's laid-out rows get reused) and answers its screen. */
    static Activity open(Activity shop, String name) {
        // Waits until the list shows the name, then takes the row again just before clicking it.
        App.waitFor(name, () -> UserTest.listed(shop, name));
        UserTest.row(shop, name).performClick();
        App.idle();
        return App.follow(shop);
    }

    /** A library of the supplier's company. */
    static JSONObject bank() {
        StandInServer s = App.server();
        // Seeding holds the server object's monitor, so it does not interleave with other code
        // that locks the same object. The nanoTime name keeps each library distinct.
        synchronized (s) {
            return s.add("goodBanks", new JSONObject().fluentPut("com_id", "2").fluentPut("name", "测试库" + System.nanoTime())
                    .fluentPut("main_id", "1").fluentPut("sub_id", "2"));
        }
    }

    /** A 10G good in Tibet (where no seeded good is) of the library, listed or not, with its price tiers. */
    static JSONObject good(JSONObject bank, String status, int tiers) {
        StandInServer s = App.server();
        synchronized (s) {
            // The id is taken first because the good's code and every tier row need it before the
            // good is added.
            String id = s.newId();
            JSONObject g = s.add("goods", new JSONObject().fluentPut("id", id).fluentPut("comId", "2").fluentPut("userId", "2")
                    .fluentPut("bankId", bank.getString("id")).fluentPut("mainId", "1").fluentPut("slaId", "4").fluentPut("code", "TESTGD-" + id)
                    .fluentPut("label", "1").fluentPut("countries", "中国").fluentPut("province", "西藏").fluentPut("city", "拉萨")
                    .fluentPut("region", "主城区").fluentPut("operator", "1").fluentPut("portType", "10G").fluentPut("ratio", "0.5")
                    .fluentPut("rackType", "42U").fluentPut("rackPowerType", "交流").fluentPut("rackPowerNum", "13A").fluentPut("ipType", "IPV4")
                    .fluentPut("supplyMode", "现货").fluentPut("isAuthor", "2").fluentPut("authorFile", "").fluentPut("leve", "2")
                    .fluentPut("status", status).fluentPut("groundingTime", "1735776000000").fluentPut("lastPrice", "").fluentPut("roomaddress", "")
                    .fluentPut("currency", "元"));
            // Tier i gets port guarantee 30 + 10i and bandwidth price 20 + i. With two tiers that
            // gives 30/20 and 40/21, the values the tier tests tap and read.
            for (int i = 0; i < tiers; i++) {
                // add returns the stored record with its id, and that id becomes the gradientId of
                // the tier's grant and provision rows.
                String t = s.add("priceTiers", new JSONObject().fluentPut("goodId", id).fluentPut("userId", "2").fluentPut("slaId", "4")
                        .fluentPut("portGuarantee", String.valueOf(30 + 10 * i)).fluentPut("guaranteeMode", "整体")
                        .fluentPut("bandwidthSupplyQuotation", String.valueOf(20 + i)).fluentPut("bandwidthMeasurementUnit", "元/Mpbs/月")
                        .fluentPut("frameSupplyQuotationA", "3000").fluentPut("frameMeasurementUnitA", "元/U/月").fluentPut("ipSupplyQuotation", "50")
                        .fluentPut("ipMeasurementUnit", "元/个/月").fluentPut("powerSupplyQuotation", "300").fluentPut("powerMeasurementUnit", "元/AMP/月")
                        .fluentPut("month", "6000").fluentPut("year", "72000").fluentPut("contractPrice", "19")).getString("id");
                s.add("goodGrants", new JSONObject().fluentPut("gradientId", t).fluentPut("goodId", id).fluentPut("userId", "2").fluentPut("programme", "1")
                        .fluentPut("unit", "0").fluentPut("bandwidthNum", "无").fluentPut("frameMatching", "1").fluentPut("frameNum", "1")
                        .fluentPut("ipMatching", "1").fluentPut("ipNum", "2").fluentPut("powerMatching", "1").fluentPut("powerNum", "5"));
                // Provisions use goodsId, where grants use goodId.
                s.add("goodProvisions", new JSONObject().fluentPut("gradientId", t).fluentPut("goodsId", id).fluentPut("userId", "2")
                        .fluentPut("contractPeriod", "12个月").fluentPut("paytime", "30天").fluentPut("retreatMethod", "提前30天").fluentPut("supplymode", "现货")
                        .fluentPut("resourceDelivery", "5天").fluentPut("surveyTime", "3天").fluentPut("chargingWays", "95峰值").fluentPut("countWays", "1024")
                        .fluentPut("minUnit", "10M"));
            }
            // The returned object is the server's own record, so later reads see the changes the
            // app makes.
            return g;
        }
    }

    /** My good's screen on its price page. */
    static Activity prices(JSONObject g) {
        Activity good = tap(library(App.server().find("goodBanks", "id", g.getString("bankId"))), g.getString("id"));
        ((RadioButton) good.findViewById(R.id.price)).setChecked(true);
        App.idle();
        App.waitFor("the tiers", () -> texts(page(good, 1)).contains("3000"));
        return good;
    }

    /** An entry of the first tier's menu, from my good's price page. */
    static Activity tierMenu(JSONObject g, String entry) {
        // 30 is the first tier's port guarantee, so the tap opens that tier's detail.
        Activity detail = tap(prices(g), "30");
        UserTest.menu(detail, entry);
        return App.follow(detail);
    }

    /** Fills the four cost pages of a tier wizard step (bandwidth at the given price). */
    static void costs(Activity a, String bandwidth) {
        // Pages 0 to 3 are bandwidth, rack, IP and power. They are reached through page() because
        // each page repeats the same layout ids.
        input(a, page(a, 0).findViewById(R.id.price_layout), bandwidth);
        pick(a, page(a, 0).findViewById(R.id.port_atlest_layout), "30%");
        pick(a, page(a, 0).findViewById(R.id.atlest_way_layout), "整体");
        pick(a, page(a, 1).findViewById(R.id.unit_layout), "元/U/月");
        input(a, page(a, 1).findViewById(R.id.price_layout), "3000");
        input(a, page(a, 2).findViewById(R.id.price_layout), "50");
        input(a, page(a, 3).findViewById(R.id.price_layout), "300");
    }

    /** Fills the four gift pages of a tier wizard step. */
    static void gifts(Activity a, String bandwidth) {
        // bandwidth sets the scheme on page 0; pages 1 to 3 get fixed schemes with counts 2, 4 and
        // 10.
        pick(a, page(a, 0).findViewById(R.id.gift_way_layout), bandwidth);
        pick(a, page(a, 1).findViewById(R.id.gift_way_layout), "按每端口");
        input(a, page(a, 1).findViewById(R.id.gift_number_layout), "2");
        pick(a, page(a, 2).findViewById(R.id.gift_way_layout), "整体");
        input(a, page(a, 2).findViewById(R.id.gift_number_layout), "4");
        pick(a, page(a, 3).findViewById(R.id.gift_way_layout), "按每机架");
        input(a, page(a, 3).findViewById(R.id.gift_number_layout), "10");
    }

    /** Fills the delivery, settlement and refund terms of a tier wizard step. */
    static void terms(Activity a, String payTime) {
        // Only the payment time varies. The refund method 提前30天 is the value the terms edit test
        // later changes to 提前60天.
        pick(a, R.id.pay_time_end_layout, payTime);
        pick(a, R.id.count_pay_way_layout, "95峰值");
        pick(a, R.id.count_total_way_layout, "1024");
        pick(a, R.id.smallest_count_layout, "10M");
        pick(a, R.id.test_time_layout, "3天");
        pick(a, R.id.source_end_layout, "5天");
        pick(a, R.id.end_way_layout, "提前30天");
    }

    /** The view of a pager screen's page (its fragments in the order the pager added them). */
    static View page(Activity a, int i) {
        // An index past the fragments that have been added throws IndexOutOfBoundsException.
        return ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(i).getView();
    }

    static String texts(Activity a) {
        // Collects the text of the whole window through texts(View).
        return texts(a.getWindow().getDecorView());
    }

    static String texts(View v) {
        // A list refilled by a network answer until its adapter is told: lay it out on the next try.
        try {
            App.layout(v);
        } catch (IndexOutOfBoundsException e) {
            // An empty string fails any contains check, so the surrounding waitFor tries again.
            return "";
        }
        return UserTest.texts(v);
    }
}
