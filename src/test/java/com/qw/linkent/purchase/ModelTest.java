/*
 * Drives the matching-model screens under Robolectric as a signed-in user, then checks both the
 * views and the records held by App.server(). Every test signs in first. It then either walks from
 * the info screen to the model list, or makes a fresh model over HTTP with newModel and opens its
 * detail screen by intent. Each next screen is taken with App.follow on the screen whose click
 * started it, so the click must always come before its follow. The group and index helpers find
 * server records by model id and exact name, so assertions check stored state and not only what is
 * drawn.
 */
package com.qw.linkent.purchase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qw.linkent.purchase.activity.me.info.InfoActivity;
import com.qw.linkent.purchase.activity.me.info.model.ModelControlActivity;
import com.qw.linkent.purchase.activity.me.info.model.ModelDetailActivty;
import com.tx.uiwulala.base.center.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static com.qw.linkent.purchase.App.action;
import static com.qw.linkent.purchase.App.back;
import static com.qw.linkent.purchase.App.find;
import static com.qw.linkent.purchase.App.layout;
import static com.qw.linkent.purchase.App.tapRow;
import static com.qw.linkent.purchase.App.waitText;
import static com.qw.linkent.purchase.SlaTest.input;
import static com.qw.linkent.purchase.SlaTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Matching-model jobs (Me → 信息管理 → 管理撮合模型) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    @Before
    public void signIn() {
        // Runs before every test, so each test starts with a login token stored, which token() and
        // call() then read.
        App.signIn("13800000001", "123456");
    }

    @Test
    public void browseModelAndItsGroups() {
        Activity list = models();
        // tapIn climbs from the row showing the model's name to the ancestor that holds
        // R.id.control, and clicks that view instead of the row.
        Activity detail = tapIn(list, "IDC托管标准模型", R.id.control);
        View price = waitText(detail, "价格 (高) ");
        // After the click and an idle pass, the group's indicator line with its open state is
        // expected on the same screen.
        price.performClick();
        App.idle();
        waitText(detail, "带宽价格 (open) ");
    }

    @Test
    public void createModelWithoutTemplate() {
        Activity list = models();
        action(list);
        Activity create = App.follow(list);
        // With nothing chosen, next must be refused with the 请选择主类 toast.
        App.click(create, R.id.next);
        assertEquals("请选择主类", ShadowToast.getTextOfLatestToast());
        // CDN is offered but refused, so the main type stays unset until IDC is picked.
        pick(create, R.id.main_type_layout, "CDN内容分发");
        assertEquals("该类型暂不可选", ShadowToast.getTextOfLatestToast());
        pick(create, R.id.main_type_layout, "IDC");
        pick(create, R.id.second_type_layout, "托管");
        pick(create, R.id.model_layout, "无");
        App.click(create, R.id.next);
        Activity groups = App.follow(create);
        pick(groups, waitText(groups, "价格"), "低");
        App.click(groups, R.id.next);
        Activity name = App.follow(groups);
        App.click(name, R.id.finish);
        assertEquals("请输入模型名称", ShadowToast.getTextOfLatestToast());
        // The nanoTime suffix keeps this name distinct from models other tests leave on the
        // server, so the lookup by modelName below finds this one.
        input(name, R.id.input_name, "带宽模型" + System.nanoTime());
        App.click(name, R.id.finish);
        assertEquals("请选择是否默认", ShadowToast.getTextOfLatestToast());
        pick(name, R.id.defult_layout, "否");
        // The name is read back from the field so the server lookup uses exactly the text the
        // screen holds.
        String modelName = App.text(name, R.id.input_name);
        App.click(name, R.id.finish);
        Activity shown = App.follow(name);
        assertTrue(shown instanceof ModelDetailActivty);
        waitText(shown, "价格 (低) ");
        JSONObject model = App.server().find("models", "modelName", modelName);
        assertEquals("1", model.getString("comId"));
        // The new model is expected to own five modelGroups rows, looked up by its generated id.
        assertEquals(5, App.server().where("modelGroups", "modelId", model.getString("id")).size());
    }


    @Test
    public void changeGroupWeight() {
        Activity detail = detail(newModel());
        waitText(detail, "技术 (中) ");
        App.click(detail, R.id.group);
        Activity groups = App.follow(detail);
        pick(groups, waitText(groups, "技术"), "高");
        // The weight is saved as soon as it is picked, before next is pressed, so the test polls
        // the server. group(detail, ...) takes the model id from the detail screen's id extra.
        App.waitFor("the new weight on the server", () -> "高".equals(group(detail, "技术").getString("weight")));
        App.click(groups, R.id.next);
        // next closes the group screen instead of starting another one, so there is nothing to
        // follow.
        assertTrue(groups.isFinishing());
    }

    @Test
    public void switchIndicatorOffAndOpenIt() {
        Activity signs = signs(newModel());
        View row = waitText(signs, "交付周期");
        // rowView climbs from the label to the row that holds the switch.
        CompoundButton open = rowView(row, R.id.open_close);
        assertTrue(open.isChecked());
        open.performClick();
        // isSwitch turns to 2 once the indicator is switched off.
        App.waitFor("switched off", () -> index(signs, "交付周期").getString("isSwitch").equals("2"));
        // The 网络可用率 row's switch is expected to refuse clicks.
        assertTrue(!((View) rowView(waitText(signs, "网络可用率"), R.id.open_close)).isClickable());
        // The switched-off row still opens its detail screen when tapped.
        tapRow(row);
        Activity shown = App.follow(signs);
        waitText(shown, "下单到交付的天数");
    }

    @Test
    public void createMatchIndicatorAfterPickingItsGroup() {
        Activity signs = signs(newModel());
        Activity create = create(signs);
        pick(create, R.id.is_match_layout, "撮合");
        pick(create, R.id.group_layout, "技术");
        App.click(create, R.id.next);
        // Type and group alone are not enough: next also needs the name and the description.
        assertEquals("请先完善基本信息", ShadowToast.getTextOfLatestToast());
        input(create, R.id.sign_name_layout, "机柜功率");
        input(create, R.id.info_layout, "单机柜供电");
        App.click(create, R.id.next);
        Activity answers = App.follow(create);
        App.click(answers, R.id.next);
        assertEquals("至少需要创建一个应答项", ShadowToast.getTextOfLatestToast());
        // Each add opens the input screen, types, confirms and returns, which leaves the answers
        // in the order 8, then 13.
        add(answers, "8");
        add(answers, "13");
        App.click(answers, R.id.next);
        Activity best = App.follow(answers);
        ((CompoundButton) waitText(best, "13")).setChecked(true);
        App.click(best, R.id.next);
        Activity settings = App.follow(best);
        pick(settings, R.id.unit_layout, "无");
        pick(settings, R.id.multip_layout, "允许");
        pick(settings, R.id.custom_layout, "禁止");
        pick(settings, R.id.judge_layout, "正相关");
        App.click(settings, R.id.next);
        // A match indicator may not take multiple answers, so 允许 is refused and then replaced by
        // 禁止.
        assertEquals("撮合指标不可多项应答", ShadowToast.getTextOfLatestToast());
        pick(settings, R.id.multip_layout, "禁止");
        App.click(settings, R.id.next);
        Activity weight = App.follow(settings);
        ((CompoundButton) waitText(weight, "中高")).setChecked(true);
        App.click(weight, R.id.finish);
        Activity shown = App.follow(weight);
        waitText(shown, "机柜功率");
        JSONObject index = index(signs, "机柜功率");
        // contents joins the answers in the order they were entered, with a suffix the app adds,
        // so 8 and 13 give the string shown.
        assertEquals("8,13-ZJYD", index.getString("contents"));
        assertEquals("中高", index.getString("weight"));
        // The indicator's groupId must be the id of the 技术 group picked on the first screen.
        assertEquals(group(signs, "技术").getString("id"), index.getString("groupId"));
        assertEquals("1", index.getJSONArray("matchAnswerList").getJSONObject(1).getString("optimum"));
    }

    @Test
    public void createInfoAndPrerequisiteIndicators() {
        Activity signs = signs(newModel());
        Activity create = create(signs);
        input(create, R.id.sign_name_layout, "机房位置");
        input(create, R.id.info_layout, "所在园区");
        pick(create, R.id.is_match_layout, "信息");
        App.click(create, R.id.next);
        Activity answers = App.follow(create);
        add(answers, "市区,近地铁");
        App.click(answers, R.id.next);
        Activity best = App.follow(answers);
        ((CompoundButton) waitText(best, "市区,近地铁")).setChecked(true);
        App.click(best, R.id.next);
        Activity settings = App.follow(best);
        // Pressing next on settings with nothing picked gives the 请完善供应商应答设置 toast.
        App.click(settings, R.id.next);
        assertEquals("请完善供应商应答设置", ShadowToast.getTextOfLatestToast());
        pick(settings, R.id.unit_layout, "无");
        pick(settings, R.id.multip_layout, "允许");
        pick(settings, R.id.custom_layout, "允许");
        pick(settings, R.id.judge_layout, "正相关");
        App.click(settings, R.id.next);
        // An info indicator has no weight step: next on settings returns straight to the indicator
        // list.
        waitText(App.follow(settings), "机房位置");
        // No group is picked for an info indicator, yet it is filed under the model's 信息 group.
        assertEquals(group(signs, "信息").getString("id"), index(signs, "机房位置").getString("groupId"));

        // A second wizard is started from the same indicator manager. A 前置 indicator goes straight
        // to a request screen that saves with R.id.save.
        create = create(signs);
        pick(create, R.id.is_match_layout, "前置");
        input(create, R.id.sign_name_layout, "等保认证");
        input(create, R.id.info_layout, "等保三级");
        App.click(create, R.id.next);
        Activity ask = App.follow(create);
        App.click(ask, R.id.save);
        assertEquals("请填写响应要求", ShadowToast.getTextOfLatestToast());
        input(ask, R.id.request_layout, "提供等保证书");
        App.click(ask, R.id.save);
        waitText(App.follow(ask), "提供等保证书");
        // attribute 3 is what the 前置 indicator is stored with.
        assertEquals("3", index(signs, "等保认证").getString("attribute"));
    }

    @Test
    public void editIndicatorNameGroupWeightAndBestAnswer() {
        String model = newModel();
        // The seeded 网络可用率 opens on CHFinishActivity, which indicator() checks by simple class
        // name.
        Activity shown = indicator(model, "网络可用率", "CHFinishActivity");
        waitText(shown, "技术");
        tapRow(shown.findViewById(R.id.name));
        // Default indicators keep their names, so tapping the name row only shows a toast.
        assertEquals("默认指标不可修改名称", ShadowToast.getTextOfLatestToast());
        pick(shown, R.id.best_layout, "99.9");
        // The pick saves at once. The poll waits until the screen shows 99.9 and the first answer
        // carries optimum 1.
        App.waitFor("best answer", () -> waitText(shown, "99.9") != null && index(model, "网络可用率").getJSONArray("matchAnswerList").getJSONObject(0).getString("optimum").equals("1"));

        Activity delivery = indicator(model, "交付周期", "CHFinishActivity");
        waitText(delivery, "商务");
        // Rename, regroup and reweight are each saved in place, so afterwards the indicator is
        // looked up by its new name.
        input(delivery, R.id.name, "交付时间");
        pick(delivery, R.id.group_name_layout, "技术");
        pick(delivery, R.id.weight_layout, "低");
        waitText(delivery, "低");
        JSONObject index = index(model, "交付时间");
        assertEquals(group(model, "技术").getString("id"), index.getString("groupId"));
        assertEquals("低", index.getString("weight"));
    }

    @Test
    public void editSupplierAnswerSettings() {
        String model = newModel();
        Activity shown = indicator(model, "交付周期", "CHFinishActivity");
        waitText(shown, "交付周期");
        Activity settings = menu(shown, "供应商选项设置");
        waitText(settings, "负相关");
        tapRow(settings.findViewById(R.id.multip_layout));
        // The multi-answer row refuses to open for an indicator that is not an info indicator.
        assertEquals("只有信息指标可以多选应答", ShadowToast.getTextOfLatestToast());
        pick(settings, R.id.judge_layout, "正相关");
        pick(settings, R.id.unit_layout, "无");
        App.waitFor("saved", () -> index(model, "交付周期").getString("unit").equals("无"));
        // judge is stored as 1 for 正相关, while the screen first showed 负相关.
        assertEquals("1", index(model, "交付周期").getString("judge"));
    }

    @Test
    public void addEditAndDeleteTextAnswers() {
        String model = newModel();
        // 机房等级 opens on XXFinishActivity, unlike the CHFinishActivity of the other indicators.
        Activity shown = indicator(model, "机房等级", "XXFinishActivity");
        waitText(shown, "T3");
        Activity answers = menu(shown, "可选应答项设置");
        waitText(answers, "T4");
        add(answers, "T3+");
        waitText(answers, "T3+");
        // Tapping an answer opens a CommonInputActivity. Its action confirms the text, and back
        // returns to the answer list, which then shows the edit.
        tapRow(waitText(answers, "T4"));
        Activity edit = App.follow(answers);
        assertEquals("CommonInputActivity", edit.getClass().getSimpleName());
        App.type(edit, R.id.input, "T4 双路市电");
        action(edit);
        back(answers, edit);
        waitText(answers, "T4 双路市电");
        rowView(waitText(answers, "T3+"), R.id.delete).performClick();
        // After T3+ is added and deleted, two answers remain, and the edited T4 is the second of
        // them.
        App.waitFor("deleted", () -> index(model, "机房等级").getJSONArray("matchAnswerList").size() == 2);
        assertEquals("T4 双路市电", index(model, "机房等级").getJSONArray("matchAnswerList").getJSONObject(1).getString("content"));
    }

    // ---- helpers: the screens as a user works them ----

    /** A new model of the signed-in company, made from the seeded one as the app's wizard does. */
    static String newModel() {
        // Makes the model over HTTP instead of through the wizard: modelId 1 is the seeded
        // template and groupId lists five group ids. The returned data id is what detail, signs
        // and indicator take.
        JSONObject m = call("matchModel/app/addMatchModel", "modelId", "1", "groupId", "6,7,8,9,10", "firstChoice", "2",
                "modelName", "模型" + System.nanoTime(), "mainClass", "1", "subClass", "1");
        return m.getJSONObject("data").getString("id");
    }

    /** Posts a form to the stand-in with the signed-in user's token, as the getters do. */
    static JSONObject call(String path, String... kv) {
        try {
            // The token leads the body without encoding. Each later pair is appended as &key=value
            // with only the value URL-encoded, so kv must have an even length; an odd count throws
            // ArrayIndexOutOfBoundsException at kv[i + 1].
            StringBuilder body = new StringBuilder("loginToken=" + token());
            for (int i = 0; i < kv.length; i += 2) {
                body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            // The base comes from the purchase.host system property, with a local default. path is
            // appended as is, so the base must end with a slash.
            HttpURLConnection h = (HttpURLConnection) new URL(System.getProperty("purchase.host", "http://127.0.0.1:8090/") + path).openConnection();
            h.setDoOutput(true);
            h.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = h.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = h.getInputStream()) {
                // The \A delimiter makes next() return the whole body in one piece; an empty body
                // throws NoSuchElementException.
                JSONObject r = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                // Any answer whose code is not 200 fails the test, with the full JSON as the
                // message.
                assertEquals(r.toJSONString(), "200", r.getString("code"));
                return r;
            }
        } catch (java.io.IOException e) {
            // IO failures become unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    static String token() {
        // Reads the loginToken entry through UserInfo on the test application.
        return new UserInfo(RuntimeEnvironment.getApplication()).Read("loginToken");
    }

    static Activity detail(String model) {
        // Opens the detail screen straight by intent, with extras name, id and type set to check,
        // without going through the model list.
        return App.open(new Intent(RuntimeEnvironment.getApplication(), ModelDetailActivty.class)
                .putExtra("name", "模型").putExtra("id", model).putExtra("type", "check"));
    }

    /** The indicator manager (指标管理器) of the model, reached from its detail screen. */
    static Activity signs(String model) {
        Activity detail = detail(model);
        // The 技术 group line shows the detail has loaded before the sign button is pressed.
        waitText(detail, "技术 (中) ");
        App.click(detail, R.id.sign);
        Activity signs = App.follow(detail);
        // 交付周期 is a seeded indicator, so seeing it means the list has loaded.
        waitText(signs, "交付周期");
        return signs;
    }

    static Activity create(Activity signs) {
        // The action-bar action on the indicator manager starts the create wizard, and its first
        // screen is returned.
        action(signs);
        return App.follow(signs);
    }

    /** The detail screen of the model's indicator, opened by tapping its row. */
    static Activity indicator(String model, String name, String screen) {
        Activity signs = signs(model);
        tapRow(waitText(signs, name));
        Activity shown = App.follow(signs);
        // The class check makes sure the expected kind of indicator screen opened.
        assertEquals(screen, shown.getClass().getSimpleName());
        return shown;
    }

    /** Opens the action bar's 更多 menu and taps the entry. */
    static Activity menu(Activity a, String entry) {
        // A one-slot array lets the lambda hand the popup back out.
        PopupWindow[] pop = new PopupWindow[1];
        App.waitFor("the menu of " + App.screen(a), () -> {
            // action is pressed again on every retry until the latest popup window is showing.
            action(a);
            pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return pop[0] != null && pop[0].isShowing();
        });
        View content = pop[0].getContentView();
        App.waitFor(entry, () -> {
            // The content is laid out on each try so that find can see the entry's text.
            layout(content);
            return find(content, entry) != null;
        });
        tapRow(find(content, entry));
        return App.follow(a);
    }

    /** Adds an answer option through the screen's 新建 action. */
    static void add(Activity answers, String text) {
        action(answers);
        Activity in = App.follow(answers);
        App.type(in, R.id.input, text);
        action(in);
        back(answers, in);
    }

    static <T extends View> T rowView(View v, int id) {
        // Climbs ancestors until one's subtree contains the id, so the id must exist under some
        // ancestor of v.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    static JSONObject group(Activity a, String name) {
        // The model id is taken from the screen's id extra.
        return group(a.getIntent().getStringExtra("id"), name);
    }

    static JSONObject group(String model, String name) {
        for (JSONObject g : App.server().where("modelGroups", "modelId", model)) {
            if (g.getString("groupName").equals(name)) {
                return g;
            }
        }
        throw new AssertionError("no group " + name);
    }

    static JSONObject index(Activity a, String name) {
        return index(a.getIntent().getStringExtra("id"), name);
    }

    static JSONObject index(String model, String name) {
        // Indicators are matched by exact name among this model's indicators. The first match is
        // returned, and no match fails the test.
        for (JSONObject i : App.server().where("indicators", "modelId", model)) {
            if (i.getString("name").equals(name)) {
                return i;
            }
        }
        throw new AssertionError("no indicator " + name);
    }

    static Activity models() {
        // Starts from InfoActivity and taps the model entry. The screen that opens must be
        // ModelControlActivity.
        Activity info = App.open(new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class));
        App.click(info, R.id.model);
        Activity list = App.follow(info);
        assertTrue(list instanceof ModelControlActivity);
        return list;
    }

    /** Clicks the view with this id in the row that shows the text, and opens the screen it starts. */
    static Activity tapIn(Activity a, String text, int id) {
        View v = waitText(a, text);
        // The same ancestor climb as rowView.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        v.findViewById(id).performClick();
        // idle lets the click's posted work run before the started screen is taken.
        App.idle();
        return App.follow(a);
    }
}
