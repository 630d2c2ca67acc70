/*
 * Robolectric tests that drive the account screens through the app's activities against an
 * in-process server whose data they read and change. Each test opens or follows activities, types
 * and clicks through the App helpers, and waits for a toast or a view state before asserting. The
 * assertions check both the screens and the server records, such as the stored token, the MD5 of
 * the password or the isMessage flag. Most tests create a fresh user with user(), so changes to
 * that record do not reach other tests. The helpers at the end wrap the steps that recur: signing
 * in, reading the latest SMS code, making a wrong code, resetting the SMS timer and using the
 * picker screen.
 */
package com.qw.linkent.purchase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qw.linkent.purchase.activity.AgreementActivity;
import com.qw.linkent.purchase.activity.CommonSelectNameCodeActivity;
import com.qw.linkent.purchase.activity.MainActivity;
import com.qw.linkent.purchase.activity.company.FindCompanyActivity;
import com.qw.linkent.purchase.activity.forgetpassword.ForgetFinishActivity;
import com.qw.linkent.purchase.activity.login.LoginActivity;
import com.qw.linkent.purchase.activity.login.LoginPasswordActivity;
import com.qw.linkent.purchase.activity.me.MeMainActivity;
import com.qw.linkent.purchase.activity.me.setting.FirstSetPasswordActivity;
import com.qw.linkent.purchase.activity.me.setting.MeSettingActivity;
import com.qw.linkent.purchase.activity.message.MessageActivity;
import com.qw.linkent.purchase.activity.regist.RegistActivity;
import com.qw.linkent.purchase.activity.regist.RegistFinishActivity;
import com.qw.linkent.purchase.activity.system.SystemActivity;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.utils.Timer60;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashSet;

import server.StandInServer;

import static com.qw.linkent.purchase.App.phone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, home status, login, register, agreement, forgotten password, password and system settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {


    @Before
    public void startServer() {
        // App.server() is called before every test, so the server is reached before any activity
        // is opened.
        App.server();
    }

    // ---- start and home ----

    @Test
    public void startWithoutUpdateOpensHome() {
        Activity start = App.launch();
        // The activity that the start screen launches is read here, and it must be the home screen
        // because the server reports no newer version.
        Activity main = App.follow(start);
        assertTrue(main instanceof MainActivity);
        assertEquals("注册/登录", App.text(main, R.id.login_regist));
        // The start screen finishes itself once it has handed over to the home screen.
        assertTrue(start.isFinishing());
    }

    @Test
    public void updateOnServerShowsDialogAndCancelGoesHome() {
        // The version record is edited in place, so the start screen reads code 2 from the server
        // on this launch.
        JSONObject android = App.server().db.getJSONObject("appVersion").getJSONObject("android");
        android.put("code", "2");
        android.put("info", "<b>2.0</b> 新增撮合交易");
        try {
            Activity start = App.launch();
            // The dialog shows up asynchronously after the version request, so the test polls
            // instead of reading it at once.
            App.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The expected text has the bold tags removed, so the info is rendered as HTML rather
            // than shown raw.
            assertEquals("2.0 新增撮合交易", ((TextView) dialog.findViewById(R.id.info)).getText().toString());
            dialog.findViewById(R.id.cancel).performClick();
            assertTrue(App.follow(start) instanceof MainActivity);
        } finally {
            android.put("code", "1");
            android.put("info", "");
        }
    }

    @Test
    public void homeWithoutCompanySendsToFindCompany() {
        // A user with an empty comId has no company, and the home status must show the label for
        // that case.
        MainActivity main = home(user("").getString("phone"), "未加入企业");
        App.click(main, R.id.wode);
        assertEquals("请先加入/创建公司", ShadowToast.getTextOfLatestToast());
        // Tapping the tab gives a toast first and then opens the company search screen.
        assertTrue(App.follow(main) instanceof FindCompanyActivity);
    }

    @Test
    public void homeWithCompanyUnderReviewOpensMe() {
        // add() returns the stored record, and its id is then used as the new user's company.
        JSONObject company = App.server().add("companies", new JSONObject().fluentPut("com_name", "审核中科技").fluentPut("com_status", "1")
                .fluentPut("author_status", "0").fluentPut("author_level", "0"));
        MainActivity main = home(user(company.getString("id")).getString("phone"), "审核中科技(企业审核中)");
        App.click(main, R.id.jiaoyi);
        assertEquals("公司审核中", ShadowToast.getTextOfLatestToast());
        App.click(main, R.id.login_regist);
        assertTrue(App.follow(main) instanceof MeMainActivity);
    }

    @Test
    public void homeWithApprovedCompanyShowsBadgeAndDuties() {
        // The expected badge is counted from the server data. A news item counts when user 1 is
        // not in its readBy list, and an order message counts when it belongs to company 1 and its
        // isRead is not "1". For example, two news items with one read, plus one unread order
        // message, give "2".
        int unread = 0;
        for (Object o : App.server().list("news")) {
            unread += ((JSONObject) o).getJSONArray("readBy").contains("1") ? 0 : 1;
        }
        for (Object o : App.server().list("orderMessages")) {
            unread += "1".equals(((JSONObject) o).getString("comId")) && !"1".equals(((JSONObject) o).getString("isRead")) ? 1 : 0;
        }
        App.signIn("13800000001", "123456");
        MainActivity main = (MainActivity) App.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The home screen loads its data asynchronously, so the test waits for all three results
        // before asserting: the message click listener, the hidden login label and the stored duty
        // set.
        App.waitFor("the home status", () -> main.findViewById(R.id.xiaoxi).hasOnClickListeners()
                && main.findViewById(R.id.login_regist).getVisibility() == View.GONE && main.getUserInfo().ReadSet("duty") != null);
        assertEquals(String.valueOf(unread), App.text(main, R.id.message_number));
        // The duty set stored on the device must equal the functions of duty 1, compared as sets
        // so their order does not matter.
        assertEquals(new HashSet<>(App.server().find("duties", "id", "1").getJSONArray("functions").toJavaList(String.class)),
                main.getUserInfo().ReadSet("duty"));
        App.click(main, R.id.xiaoxi);
        assertTrue(App.follow(main) instanceof MessageActivity);
    }

    @Test
    public void expiredTokenLogsOut() {
        JSONObject u = user("");
        App.signIn(u.getString("phone"), "abc123");
        // The server token is changed after sign-in, so the token the app stored no longer
        // matches.
        u.put("token", "expired");
        MainActivity main = (MainActivity) App.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(App.follow(main) instanceof LoginActivity);
        // UserInfo.Read returns "" for a missing key, so this checks that the token was removed on
        // logout.
        assertEquals("", main.getUserInfo().Read("loginToken"));
    }

    // ---- login, register, agreement, forgotten password ----

    @Test
    public void passwordLoginChecksPhoneAndPassword() {
        MainActivity main = (MainActivity) App.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        App.click(main, R.id.login_regist);
        Activity login = App.follow(main);
        // An empty phone field is rejected on the screen itself, with a toast, before any request
        // is made.
        clickToast(login, R.id.next, "请输入手机号");
        App.type(login, R.id.input_phone, "2380000000");
        clickToast(login, R.id.next, "手机号格式错误");
        // Choosing the region changes both the shown prefix and the roaming code passed on, which
        // is "00852" in the intent of the next screen.
        pick(login, R.id.country_layout, "中国香港");
        assertEquals("+852", App.text(login, R.id.before_phone_number));
        App.type(login, R.id.input_phone, "13800000001");
        App.click(login, R.id.next);
        BaseActivity password = (BaseActivity) App.follow(login);
        assertEquals("00852", password.getIntent().getStringExtra("globalRoaming"));
        clickToast(password, R.id.login, "请输入密码");
        App.type(password, R.id.input, "654321");
        // A wrong password yields the server's error toast, and the screen stays open for another
        // try.
        clickToast(password, R.id.login, "手机号或密码错误");
        App.type(password, R.id.input, "123456");
        App.click(password, R.id.login);
        // Login finishes the screen only after the response is stored, so the assertions below
        // read final values.
        App.waitFor("the login", password::isFinishing);
        assertEquals(App.server().find("users", "phone", "13800000001").getString("token"), password.getUserInfo().Read("loginToken"));
        // The company status is stored from the login response of the seeded user 13800000001.
        assertEquals("3", password.getUserInfo().Read("com_status"));
    }

    @Test
    public void smsLoginThenFirstPassword() {
        JSONObject u = user("");
        // An empty password on the server makes a successful code login continue to the
        // first-password screen.
        u.put("password", "");
        BaseActivity login = loginScreen(u.getString("phone"));
        App.click(login, R.id.change);
        clickToast(login, R.id.get_code, "短信已发送");
        App.type(login, R.id.input, "12345");
        // The five-digit entry gets a different toast from the wrong six-digit code below.
        clickToast(login, R.id.login, "请输入正确的验证码");
        App.type(login, R.id.input, wrong(smsCode(u)));
        clickToast(login, R.id.login, "验证码错误");
        App.type(login, R.id.input, smsCode(u));
        App.click(login, R.id.login);
        Activity first = App.follow(login);
        assertTrue(first instanceof FirstSetPasswordActivity);
        assertEquals(u.getString("token"), login.getUserInfo().Read("loginToken"));
        App.type(first, R.id.input_password, "abcdef");
        // Letters alone are rejected, while "abc456", with digits, is accepted.
        clickToast(first, R.id.submit, "密码格式错误");
        App.type(first, R.id.input_password, "abc456");
        clickToast(first, R.id.submit, "设置成功");
        // The server stores the MD5 of the password, so the test compares against
        // StandInServer.md5 and not the plain text.
        assertEquals(StandInServer.md5("abc456"), u.getString("password"));
    }

    @Test
    public void registerThenLogIn() {
        String phone = phone();
        Activity login = App.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        App.clickText(login, "注册");
        Activity regist = App.follow(login);
        App.type(regist, R.id.input_phone, phone);
        App.click(regist, R.id.next);
        // The timer is reset before the code screen opens, so its send button is not still
        // counting down from an earlier test.
        resetTimer();
        Activity code = App.follow(regist);
        clickToast(code, R.id.get_code, "短信已发送");
        // A new JSONObject carries just the phone, because smsCode only reads that field and no
        // user record exists yet.
        App.type(code, R.id.input_code, smsCode(new JSONObject().fluentPut("phone", phone)));
        App.click(code, R.id.next);
        Activity password = App.follow(code);
        App.type(password, R.id.input_password, "123456");
        clickToast(password, R.id.submit, "密码格式错误");
        App.type(password, R.id.input_password, "pass1234");
        App.click(password, R.id.submit);
        Activity finish = App.follow(password);
        assertTrue(finish instanceof RegistFinishActivity);
        assertEquals(StandInServer.md5("pass1234"), App.server().find("users", "phone", phone).getString("password"));
        // Signing in with the new password shows that the registration reached the server.
        App.signIn(phone, "pass1234");
    }

    @Test
    public void registeredPhoneGoesToLoginAndUnknownPhoneToRegister() {
        // 13800000002 is already registered on the server, so asking for a registration code must
        // send the user to login.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.qw.linkent.purchase.activity.regist.RegistGetCodeActivity.class)
                .putExtra("phone", "13800000002").putExtra("globalRoaming", "+86");
        resetTimer();
        Activity code = App.open(intent);
        clickToast(code, R.id.get_code, "该手机已经注册过了");
        assertTrue(App.follow(code) instanceof LoginActivity);

        // phone() supplies a number that is not registered, so an SMS login must redirect to
        // registration.
        BaseActivity login = loginScreen(phone());
        App.click(login, R.id.change);
        clickToast(login, R.id.get_code, "该手机号尚未注册");
        assertTrue(App.follow(login) instanceof RegistActivity);
    }

    @Test
    public void agreementFromRegister() {
        Activity regist = App.open(new Intent(RuntimeEnvironment.getApplication(), RegistActivity.class));
        App.action(regist);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content view is measured and laid out by hand so its views have sizes before
        // a text in it is clicked.
        popup.measure(0, 0);
        popup.layout(0, 0, 1000, 1000);
        App.clickText(popup, "EXAMPLEAPP用户协议及隐私条款");
        Activity agreement = App.follow(regist);
        assertTrue(agreement instanceof AgreementActivity);
        WebView web = agreement.findViewById(R.id.webview);
        App.waitFor("the agreement", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The web view must have been given exactly the agreement text held by the server.
        assertEquals(App.server().db.getString("agreement"), shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void forgottenPasswordIsReset() {
        JSONObject u = user("");
        BaseActivity login = loginScreen(u.getString("phone"));
        App.click(login, R.id.forget_password);
        Activity forget = App.follow(login);
        // The country shown by default is checked before any input.
        assertEquals("中国", App.text(forget, R.id.country));
        App.type(forget, R.id.input_phone, u.getString("phone"));
        App.click(forget, R.id.next);
        Activity code = App.follow(forget);
        clickToast(code, R.id.next, "请输入验证码");
        clickToast(code, R.id.resend, "短信已发送");
        App.type(code, R.id.input_code, wrong(smsCode(u)));
        App.click(code, R.id.next);
        Activity password = App.follow(code);
        App.type(password, R.id.input_password, "new123");
        // A wrong code is only rejected at the final submit, and the stored password must still be
        // the old abc123.
        clickToast(password, R.id.submit, "验证码错误");
        assertEquals(StandInServer.md5("abc123"), u.getString("password"));

        // The test returns to the code screen, which is still open, retypes the right code and
        // goes through the password step again.
        App.type(code, R.id.input_code, smsCode(u));
        App.click(code, R.id.next);
        password = App.follow(code);
        App.type(password, R.id.input_password, "new123");
        App.click(password, R.id.submit);
        Activity finish = App.follow(password);
        assertTrue(finish instanceof ForgetFinishActivity);
        // The finish screen shows the prefix and the phone joined by a space.
        assertEquals("+86 " + u.getString("phone"), App.text(finish, R.id.id_text));
        App.signIn(u.getString("phone"), "new123");
    }

    @Test
    public void forgottenPasswordOfUnknownPhone() {
        Activity forget = App.open(new Intent(RuntimeEnvironment.getApplication(), com.qw.linkent.purchase.activity.forgetpassword.ForgetActivity.class));
        App.type(forget, R.id.input_phone, phone());
        App.click(forget, R.id.next);
        // The code screen opens for any phone; the unknown number is only reported when a code is
        // requested.
        clickToast(App.follow(forget), R.id.resend, "该手机号尚未注册");
    }

    // ---- password settings ----

    @Test
    public void changeLoginAndTradePassword() {
        JSONObject u = user("");
        // signInByPhone is used here instead of App.signIn, because the safety screen shows the
        // phone that LoginActivity stores.
        signInByPhone(u.getString("phone"), "abc123");
        Activity setting = App.open(new Intent(RuntimeEnvironment.getApplication(), MeSettingActivity.class));
        App.click(setting, R.id.safe);
        Activity safe = App.follow(setting);
        String phone = u.getString("phone");
        // The middle four digits are masked; for example, 13812345678 is shown as 138****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), App.text(safe, R.id.phone));

        // The toast log is cleared before the click, because opening the change screen sends the
        // SMS by itself and the wait must see that toast.
        ShadowToast.reset();
        App.click(safe, R.id.change_psw);
        Activity change = App.follow(safe);
        App.waitToast("短信已发送");
        clickToast(change, R.id.next, "请输入验证码");
        App.type(change, R.id.code, smsCode(u));
        App.click(change, R.id.next);
        Activity password = App.follow(change);
        App.type(password, R.id.input_password, "new456x");
        clickToast(password, R.id.submit, "设置成功");
        assertEquals(StandInServer.md5("new456x"), u.getString("password"));

        ShadowToast.reset();
        // The safety screen is still open after the first change, so it is reused for the trade
        // password.
        App.click(safe, R.id.change_trade);
        change = App.follow(safe);
        App.waitToast("短信已发送");
        App.type(change, R.id.code, smsCode(u));
        App.click(change, R.id.next);
        password = App.follow(change);
        App.type(password, R.id.input_password, "12345");
        clickToast(password, R.id.submit, "密码格式错误");
        App.type(password, R.id.input_password, "246810");
        clickToast(password, R.id.submit, "设置成功");
        // The trade password is stored in paypwd, separately from the login password.
        assertEquals(StandInServer.md5("246810"), u.getString("paypwd"));
    }

    // ---- system settings ----

    @Test
    public void systemSettingsMessagesLanguageAndLogout() {
        JSONObject u = user("");
        App.signIn(u.getString("phone"), "abc123");
        MainActivity main = (MainActivity) App.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        App.action(main);
        Activity system = App.follow(main);
        assertTrue(system instanceof SystemActivity);
        assertEquals("开启", App.text(system, R.id.xiaoxi));

        pick(system, R.id.xiaoxi_layout, "关闭");
        App.waitFor("the message setting", () -> App.text(system, R.id.xiaoxi).equals("关闭"));
        // Turning messages off sets isMessage to "2" on the server.
        assertEquals("2", u.getString("isMessage"));
        pick(system, R.id.yuyan_layout, "简体中文");
        // Picking a language only needs the label to change; nothing on the server is checked for
        // it.
        assertEquals("简体中文", App.text(system, R.id.yuyan));

        App.click(system, R.id.quit);
        App.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "退出登录");
        App.waitFor("the logout", system::isFinishing);
        assertEquals("", ((BaseActivity) system).getUserInfo().Read("loginToken"));
        // Logout clears the token both on the device and on the server.
        assertEquals("", u.getString("token"));
        // Resuming the home screen by hand makes it reload its status, which must then show the
        // logged-out label.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        App.waitFor("the logged-out home", () -> App.text(main, R.id.login_regist).equals("注册/登录"));
    }

    // ---- helpers ----

    /** A new user with password abc123 in the company given ("" for none). */
    private static JSONObject user(String comId) {
        JSONObject u = new JSONObject();
        u.put("phone", phone());
        u.put("name", "测试用户");
        u.put("status", "1");
        u.put("password", StandInServer.md5("abc123"));
        u.put("paypwd", "");
        u.put("comId", comId);
        u.put("dutyId", "");
        u.put("role_name", "");
        u.put("token", "");
        // add() stores the record and returns it; tests then change this same object to alter the
        // server's user.
        return App.server().add("users", u);
    }

    /** Signs in and opens the home screen, waiting until the status bar shows the text. */
    private static MainActivity home(String phone, String status) {
        App.signIn(phone, "abc123");
        MainActivity main = (MainActivity) App.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The wait ends only when the status label shows the given text, so a mismatch makes
        // waitFor fail with that description.
        App.waitFor("the home status " + status, () -> App.text(main, R.id.login_regist).equals(status));
        return main;
    }

    /** The password login screen as LoginActivity opens it. */
    private static BaseActivity loginScreen(String phone) {
        // The extras are the phone and the roaming code that LoginActivity would pass, so the
        // screen can be opened directly.
        return (BaseActivity) App.open(new Intent(RuntimeEnvironment.getApplication(), LoginPasswordActivity.class)
                .putExtra("phone", phone).putExtra("globalRoaming", "0086"));
    }

    /** Signs in from LoginActivity, which also stores the phone the settings screens show. */
    private static void signInByPhone(String phone, String password) {
        Activity login = App.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        App.type(login, R.id.input_phone, phone);
        App.click(login, R.id.next);
        BaseActivity screen = (BaseActivity) App.follow(login);
        App.type(screen, R.id.input, password);
        App.click(screen, R.id.login);
        // Waiting for a non-empty token works because Read returns "" until the login response is
        // stored.
        App.waitFor("login", () -> !screen.getUserInfo().Read("loginToken").isEmpty());
    }

    /** The code of the last SMS the stand-in sent to the user's phone. */
    private static String smsCode(JSONObject u) {
        JSONArray sent = App.server().list("smsCodes");
        // The list is scanned from its end, so the newest code for the phone wins when several
        // were sent.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.getJSONObject(i).getString("phone").equals(u.getString("phone"))) {
                return sent.getJSONObject(i).getString("code");
            }
        }
        // Failing here means no code was sent to that phone, and the test stops with that message.
        throw new AssertionError("no SMS to " + u.getString("phone"));
    }

    private static String wrong(String code) {
        // Adds one and wraps at a million, padded to six digits, so the result is always a
        // different six-digit code; for example, "123456" gives "123457" and "999999" gives
        // "000000".
        return String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
    }

    /** The SMS countdown is one per process; a new one lets this test send a code at once. */
    private static void resetTimer() {
        try {
            // getDeclaredField finds the field whatever its access, setAccessible lets it be
            // written, and the null target in set() requires the field to be static.
            Field f = Timer60.class.getDeclaredField("timer60");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A reflection failure is rethrown unchecked, so the test fails at once instead of
            // later at a blocked send.
            throw new IllegalStateException(e);
        }
    }

    private static void clickToast(Activity a, int id, String toast) {
        // Clearing the toast log first means waitToast can only match a toast raised by this
        // click.
        ShadowToast.reset();
        App.click(a, id);
        App.waitToast(toast);
    }

    /** Opens the picker from the row, chooses the entry and hands the result back as Android does. */
    private static void pick(Activity a, int row, String entry) {
        App.click(a, row);
        Activity picker = App.follow(a);
        assertTrue(picker instanceof CommonSelectNameCodeActivity);
        App.clickText(picker, entry);
        App.clickText(picker, "完成");
        // App.back hands the picker's result back to the calling screen, which then updates the
        // row.
        App.back(a, picker);
    }
}
