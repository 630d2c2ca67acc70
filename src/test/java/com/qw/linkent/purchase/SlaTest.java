/*
 * Drives the app's SLA management screens under Robolectric the way a user would, then checks both
 * what the screens show and what the in-process server (App.server()) holds. Each test signs in
 * first, reaches the SLA list through home → 我的 → 信息管理 → SLA管理, and moves between screens by
 * tapping visible text and taking the started activity with App.follow. Tests that must not touch
 * the platform template seed their own SLA with ownSla. waitText and find locate views by text or
 * hint, while pick and input fill a picker or text screen and hand its result back with App.back.
 * TestMachineTest reuses these static helpers.
 */
package com.qw.linkent.purchase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qw.linkent.purchase.activity.marketprice.MarketPriceSlaActivity;
import com.qw.linkent.purchase.activity.me.info.sla.SLACheckSignActivity;
import com.qw.linkent.purchase.activity.me.info.sla.SLAControlActivity;
import com.qw.linkent.purchase.activity.me.info.sla.SLADetailActivity;
import com.qw.linkent.purchase.activity.me.info.sla.StagePriceSLASignDetailActivity;
import com.qw.linkent.purchase.model.me.sla.CheckSignGetter;
import com.tx.uiwulala.base.activity.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.SlaApi;

import static com.qw.linkent.purchase.App.action;
import static com.qw.linkent.purchase.App.back;
import static com.qw.linkent.purchase.App.layout;
import static com.qw.linkent.purchase.App.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SLA jobs (Me → 信息管理 → SLA管理) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SlaTest {

    @Before
    public void signIn() {
        // Runs before every test; the comId "1" expected for created SLAs and seeded by ownSla
        // takes this account to belong to company 1.
        App.signIn("13800000001", "123456");
    }

    @Test
    public void browseSlasAndOneSlasGroupsAndIndicators() {
        // Tapping the template's row opens its detail; tapping the first group's row then expands
        // it, so its indicator and the second group must both show.
        Activity list = slas();
        assertTrue(list instanceof SLAControlActivity);
        Activity detail = tap(list, "IDC托管通用SLA模板");
        tapRow(waitText(detail, "网络可用性"));
        waitText(detail, "网络可用率");
        waitText(detail, "服务响应");
    }

    @Test
    public void createSlaFromTemplateWithANewEmptyGroup() {
        // Walks the whole create wizard: type and template, then groups (adding one empty group),
        // then name and default flag, ending on the new SLA's detail.
        Activity list = slas();
        action(list);
        Activity create = App.follow(list);
        App.click(create, R.id.next);
        // Pressing next with nothing chosen only toasts, so the same create screen is reused for
        // the picks that follow.
        assertEquals("请选择主类", ShadowToast.getTextOfLatestToast());
        pick(create, R.id.main_type_layout, "IDC");
        pick(create, R.id.second_type_layout, "托管");
        pick(create, R.id.sla_layout, "IDC托管通用SLA模板");
        App.click(create, R.id.next);
        Activity groups = App.follow(create);
        waitText(groups, "服务响应");
        action(groups);
        // A null opener means the action on the groups screen has already started the text input,
        // so input only follows and fills it.
        input(groups, null, "安全合规");
        App.click(groups, R.id.next);
        Activity name = App.follow(groups);
        // The nanoTime suffix makes the name unique, so the server lookup by name below finds this
        // SLA and no other.
        String slaName = "我的托管SLA" + System.nanoTime();
        App.type(name, R.id.input_name, slaName);
        pick(name, R.id.defult_layout, "是");
        App.click(name, R.id.finish);
        Activity shown = App.follow(name);
        assertTrue(shown instanceof SLADetailActivity);
        waitText(shown, "网络可用性");
        waitText(shown, "安全合规");
        JSONObject sla = App.server().find("slas", "name", slaName);
        assertEquals("1", sla.getString("comId"));
        assertEquals("1", sla.getString("parentId"));
        // The template's two groups plus the added one give 3 groups, but only the template's 2
        // indicators, because the added group is empty.
        assertEquals(3, App.server().where("slaGroups", "slaId", sla.getString("id")).size());
        assertEquals(2, App.server().where("slaIndicators", "slaId", sla.getString("id")).size());
    }

    @Test
    public void addRenameAndDeleteAGroup() {
        JSONObject sla = ownSla(false);
        // ownSla(false) gives the SLA two groups, and 网络可用性 showing proves the groups screen has
        // loaded before the add.
        Activity groups = tap(tap(slas(), sla.getString("name")), "设置SLA分组");
        waitText(groups, "网络可用性");
        action(groups);
        input(groups, null, "新分组");
        // The rename needs the add's answer to have arrived, so the test waits for its success
        // toast first.
        App.waitFor("the added group", () ->  "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The group just added is renamed and deleted by the id the add answered.
        input(groups, waitText(groups, "新分组"), "改名分组");
        App.waitToast("修改成功");
        // Finding the group by its new name and matching its slaId shows the rename reached this
        // SLA's record on the server.
        JSONObject group = App.server().find("slaGroups", "name", "改名分组");
        assertEquals(sla.getString("id"), group.getString("slaId"));
        // inRow climbs from the group's name view to the row that holds its delete button.
        inRow(waitText(groups, "改名分组"), R.id.delete).performClick();
        // Two waits: first the server record has to go, then the list has to drop the row once it
        // redraws.
        App.waitFor("the delete", () -> App.server().find("slaGroups", "id", group.getString("id")) == null);
        App.waitFor("the row to go", () -> find(groups.getWindow().getDecorView(), "改名分组") == null);
    }

    @Test
    public void platformSlasCannotBeChanged() {
        // The platform template is not company-made, so the add on its groups screen is refused
        // with a toast as soon as the action is pressed.
        Activity detail = tap(slas(), "IDC托管通用SLA模板");
        Activity groups = tap(detail, "设置SLA分组");
        waitText(groups, "服务响应");
        action(groups);
        assertEquals("非用户创建的SLA不可修改", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchAndDeleteIndicators() {
        JSONObject sla = ownSla(false);
        Activity detail = tap(slas(), sla.getString("name"));
        // The indicator screen opens only once the groups have loaded.
        waitText(detail, "网络可用性");
        Activity signs = tap(detail, "设置SLA指标");
        assertTrue(signs instanceof SLACheckSignActivity);
        // first is read again after the toggle and the delete, so these checks rely on the server
        // changing that record object in place.
        JSONObject first = App.server().where("slaIndicators", "slaId", sla.getString("id")).get(0);
        ((CompoundButton) inRow(waitText(signs, "可用率" + sla.getString("id")), R.id.state)).performClick();
        App.waitToast("关闭成功");
        // The seeded status "1" becomes "2" once the switch is turned off.
        assertEquals("2", first.getString("status"));
        inRow(waitText(signs, "可用率" + sla.getString("id")), R.id.delete).performClick();
        App.waitFor("the delete", () -> App.server().find("slaIndicators", "id", first.getString("id")) == null);
        // After deleting 可用率, the other seeded indicator 延时 must still be listed.
        waitText(signs, "延时" + sla.getString("id"));
    }

    @Test
    public void anSlaWithoutGroupsHasNoIndicatorsToOpen() {
        JSONObject sla = ownSla(true);
        Activity detail = tap(slas(), sla.getString("name"));
        // The idle lets the detail finish loading its empty group list, so the refusal reflects
        // the loaded state.
        App.idle();
        App.click(detail, R.id.sla_sign);
        assertEquals("请先创建分组", ShadowToast.getTextOfLatestToast());
        // Opened anyway (as after the last group is deleted elsewhere), the indicator screen stays up.
        Activity signs = App.open(new Intent(detail, SLACheckSignActivity.class).putExtra("id", sla.getString("id")).putExtra("comId", "1"));
        App.idle();
        // Without groups the indicator screen must not close itself.
        assertFalse(signs.isFinishing());
    }

    @Test
    public void createAnIndicatorInTheTabsGroupThenEditItsPenalties() {
        JSONObject sla = ownSla(false);
        Activity detail = tap(slas(), sla.getString("name"));
        // The indicator screen opens only once the groups have loaded.
        waitText(detail, "网络可用性");
        Activity signs = tap(detail, "设置SLA指标");
        waitText(signs, "可用率" + sla.getString("id"));
        action(signs);
        Activity create = App.follow(signs);
        // Save is checked in order: name, then comparison, then penalties; each refusal toasts and
        // leaves the create screen open.
        App.click(create, R.id.save);
        assertEquals("请填写指标名称", ShadowToast.getTextOfLatestToast());
        input(create, R.id.name_layout, "抖动");
        App.click(create, R.id.save);
        assertEquals("请选择对比方式", ShadowToast.getTextOfLatestToast());
        pick(create, R.id.compare_layout, "不等于");
        input(create, R.id.value_layout, "5");
        input(create, R.id.ask_layout, "链路抖动");
        input(create, R.id.unit_layout, "ms");
        App.click(create, R.id.save);
        assertEquals("请完善罚则后再提交", ShadowToast.getTextOfLatestToast());
        App.click(create, R.id.punish);
        input(create, waitText(create, "条件说明"), "超过5ms");
        App.click(create, R.id.save);
        // A penalty row needs both a condition and a ratio, so after the condition alone the save
        // is still refused.
        assertEquals("请完善罚则后再提交", ShadowToast.getTextOfLatestToast());
        pick(create, waitText(create, "罚则比例"), "10%");
        App.click(create, R.id.save);
        App.waitFor("the save", create::isFinishing);
        JSONObject made = App.server().find("slaIndicators", "name", "抖动");
        // The new indicator must land in the group record that server().find answers first for
        // this SLA.
        assertEquals(App.server().find("slaGroups", "slaId", sla.getString("id")).getString("id"), made.getString("groupId"));
        assertEquals("不等于", made.getString("contrastMode"));
        assertEquals("10%", made.getJSONArray("slaFine").getJSONObject(0).getString("overPricesA"));
        // The first penalty's id is kept so that, after the edit, it can be shown that the row was
        // kept and not replaced.
        String fineId = made.getJSONArray("slaFine").getJSONObject(0).getString("id");

        ((SLACheckSignActivity) signs).reload();
        Activity change = tap(signs, "抖动");
        waitText(change, "不等于");
        App.click(change, R.id.punish);
        waitText(change, "超过5ms");
        action(change);
        // The new blank row is the one without a condition yet.
        input(change, waitText(change, "请选择"), "超过10ms");
        // With the new row's condition filled in, the next view still showing the 请选择 hint is that
        // row's ratio picker.
        pick(change, waitText(change, "请选择"), "30%");
        App.click(change, R.id.save);
        App.waitFor("the save", change::isFinishing);
        assertEquals("保存修改成功", ShadowToast.getTextOfLatestToast());
        // After the edit there are two penalties: the first keeps its id and the added one carries
        // 30%.
        assertEquals(2, made.getJSONArray("slaFine").size());
        assertEquals(fineId, made.getJSONArray("slaFine").getJSONObject(0).getString("id"));
        assertEquals("30%", made.getJSONArray("slaFine").getJSONObject(1).getString("overPricesA"));
    }

    @Test
    public void aPriceTiersIndicatorIsReadOnly() {
        // The server's indicator list for SLA "4" is sent through JSON text to turn it into
        // CheckSignGetter.Sign objects, the element type the price screen reads from its "detail"
        // extra.
        ArrayList<CheckSignGetter.Sign> detail = new ArrayList<>(JSON.parseArray(SlaApi.signs(App.server(), "4", false).toJSONString(), CheckSignGetter.Sign.class));
        Activity tiers = App.open(new Intent(RuntimeEnvironment.getApplication(), MarketPriceSlaActivity.class).putExtra("detail", detail));
        Activity sign = tap(tiers, "网络延时");
        assertTrue(sign instanceof StagePriceSLASignDetailActivity);
        waitText(sign, "省内平均延时");
        // The save button is hidden and tapping a row starts nothing, so this indicator screen can
        // only be viewed.
        assertEquals(View.GONE, sign.findViewById(R.id.save).getVisibility());
        tapRow(waitText(sign, "网络延时"));
        assertNull(shadowOf(sign).getNextStartedActivity());
        App.click(sign, R.id.punish);
        waitText(sign, "超过30ms");
    }

    /** An SLA of my company with groups 网络 (two indicators) and 响应, or with no groups. */
    static JSONObject ownSla(boolean noGroups) {
        // Holding the server's monitor while adding keeps these records from being added in the
        // middle of anything else that synchronizes on the server.
        server.StandInServer s = App.server();
        synchronized (s) {
            // Status "2" and parentId "0" mark an SLA this company made and not one copied from a
            // template; the nanoTime suffix keeps its name unique.
            JSONObject sla = s.add("slas", new JSONObject().fluentPut("name", "自建SLA" + System.nanoTime()).fluentPut("comId", "1")
                    .fluentPut("userId", "1").fluentPut("mainId", "1").fluentPut("subId", "1").fluentPut("parentId", "0").fluentPut("status", "2"));
            if (!noGroups) {
                String id = sla.getString("id");
                // Both indicators go into the first group, g; the second group stays empty.
                String g = s.add("slaGroups", new JSONObject().fluentPut("slaId", id).fluentPut("name", "网络可用性")).getString("id");
                s.add("slaGroups", new JSONObject().fluentPut("slaId", id).fluentPut("name", "服务响应"));
                for (String name : new String[]{"可用率" + id, "延时" + id}) {
                    // Each indicator gets one penalty whose id comes from newId; the JSON is built
                    // from fixed text and ids, so no quoting is needed.
                    s.add("slaIndicators", JSON.parseObject("{slaId:'" + id + "',groupId:'" + g + "',name:'" + name + "',contrastMode:'大于等于',"
                            + "standard:'99',unit:'%',ask:'月度',status:'1',slaFine:[{id:'" + s.newId() + "',overStandA:'低于99%',overPricesA:'5%'}]}"));
                }
            }
            return sla;
        }
    }

    // ---- helpers: the screens as a user works them ----

    /** From the app's start: home → 我的 → 信息管理 → SLA管理. */
    static Activity slas() {
        return info(R.id.sla);
    }

    static Activity info(int entry) {
        // App.launch starts the app and App.follow takes the main screen it opens.
        final BaseActivity main = (BaseActivity) App.follow(App.launch());
        // 我的 goes by the status the home screen has shown (its bar no longer offers 注册/登录), not by the stored one.
        App.waitFor("the home status", () -> "3".equals(main.getUserInfo().Read("com_status")) && main.getUserInfo().ReadSet("duty") != null
                && !App.screen(main).contains("注册/登录") && App.answered());
        App.click(main, R.id.wode);
        Activity me = App.follow(main);
        App.click(me, R.id.info_control);
        Activity info = App.follow(me);
        // The entry id picks the row of 信息管理 to open, such as R.id.sla here or R.id.test_machine
        // in TestMachineTest.
        App.click(info, entry);
        return App.follow(info);
    }

    /** Waits until the screen shows the text (or an empty view's hint), and answers its view. */
    static View waitText(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        View found;
        // The wait ends with an idle, whose layout may bind the row's views to another item, so the
        // view is looked up after it (and waited for again if that layout took it away).
        do {
            // The wait's message names the text and the screen's current contents, so a timeout
            // shows what was on screen.
            App.waitFor("\"" + text + "\" on " + App.screen(a), () -> {
                layout(root);
                return find(root, text) != null;
            });
            layout(root);
        } while ((found = find(root, text)) == null);
        return found;
    }

    /**
     * Depth-first, pre-order search that answers the first match; a view that is not VISIBLE hides
     * its whole subtree.
     */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        TextView tv = v instanceof TextView ? (TextView) v : null;
        // A TextView matches on its exact text or, when its text is empty, on its hint; an empty
        // field hinted 请选择 therefore matches "请选择".
        if (tv != null && (text.equals(tv.getText().toString()) || tv.getText().length() == 0 && tv.getHint() != null && text.equals(tv.getHint().toString()))) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** Taps the row showing the text, and answers the screen it starts. */
    static Activity tap(Activity a, String text) {
        // The row is tapped through the view showing the text, and the activity it starts is
        // answered.
        tapRow(waitText(a, text));
        return App.follow(a);
    }

    /** The view with this id in the row that shows a text. */
    static View inRow(View v, int id) {
        // Climbs from the view to the nearest ancestor whose subtree contains the id, which is the
        // row the text belongs to.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    /** Opens a picker from the view, chooses the option and hands the result back. */
    static void pick(Activity from, int id, String option) {
        pick(from, from.findViewById(id), option);
    }

    static void pick(Activity from, View opener, String option) {
        // The opener is tapped and the started picker is followed; its option is a CompoundButton
        // that gets checked before the action confirms it.
        tapRow(opener);
        Activity picker = App.follow(from);
        ((CompoundButton) waitText(picker, option)).setChecked(true);
        action(picker);
        // back closes the picker and hands its result to the screen that opened it.
        back(from, picker);
    }

    /** Opens a text input (from the view, or already opened when null), types and hands it back. */
    static void input(Activity from, int id, String text) {
        input(from, from.findViewById(id), text);
    }

    static void input(Activity from, View opener, String text) {
        // Without an opener, the caller has already started the input screen.
        if (opener != null) {
            tapRow(opener);
        }
        Activity in = App.follow(from);
        App.type(in, R.id.input, text);
        action(in);
        back(from, in);
    }
}
