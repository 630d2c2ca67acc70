/*
 * Drives the company screens under Robolectric and then checks both what they show and the rows
 * held by the server that App.server() returns. Each test starts with its own signed-in account.
 * newUser and admin add the account's rows straight into that server and sign in with password
 * "123456". The seeded admin 13800000001 and company "1" are only read. Screens are chained with
 * App.follow. A screen that opens a picker, an image selector or the camera for a result is
 * finished by pick, pickImage or takePhoto: each opens the started activity, acts on it and
 * returns its result with receiveResult. Answers that arrive later are awaited with App.waitFor or
 * waitToast rather than asserted at once.
 */
package com.qw.linkent.purchase;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qw.linkent.purchase.activity.MainActivity;
import com.qw.linkent.purchase.activity.company.CreateFinishActivity;
import com.qw.linkent.purchase.utils.CameraGetter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.CompanyApi;
import server.StandInServer;

import static com.qw.linkent.purchase.App.clickText;
import static com.qw.linkent.purchase.App.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Joining and creating a company, the Me screen's company and credential status, the purchaser
 * and supplier credential forms and the company profile, through the real screens against the
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

    @Test
    public void joinCompany() {
        // The new account has no comId, so home("未加入企业") below can only finish once the status bar
        // reports that no company is joined.
        String phone = newUser();
        // Clicking the status bar of an account without a company opens the company search screen,
        // which App.follow picks up from the home activity.
        Activity find = App.follow(clickHome(home("未加入企业")));
        App.type(find, R.id.input, "华数云");
        RecyclerView list = find.findViewById(R.id.recycler);
        // The search answer arrives asynchronously, so the test waits until the adapter holds rows
        // before reading the screen text.
        App.waitFor("the search result", () -> list.getAdapter().getItemCount() > 0);
        assertTrue(App.screen(find).contains("华数云数据科技有限公司"));
        // This presses the add button of the first laid-out result row, which opens the join form
        // that the next follow returns.
        list.getChildAt(0).findViewById(R.id.add).performClick();
        Activity add = App.follow(find);
        App.type(add, R.id.user_name, "王五");
        // verifyMail looks the code up again by email in the mailCodes rows, so the address
        // includes this account's phone number to separate it from other tests' addresses.
        verifyMail(add, "wang" + phone + "@example.com");
        App.click(add, R.id.next);
        App.follow(add);
        // The join request is found by the applicant's phone. comId "1" is the searched company,
        // status is stored as "0", and time must parse as a positive long.
        JSONObject request = App.server().find("joinRequests", "phone", phone);
        assertEquals("1", request.getString("comId"));
        assertEquals("王五", request.getString("name"));
        assertEquals("0", request.getString("status"));
        assertTrue(Long.parseLong(request.getString("time")) > 0);
    }

    @Test
    public void joinChecks() {
        newUser();
        // Opens the join form directly with the id and name extras it reads, skipping the search.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.qw.linkent.purchase.activity.company.AddCompanyActivity.class)
                .putExtra("id", "1").putExtra("name", "华数云数据科技有限公司");
        Activity add = App.open(intent);
        // The checks fire in a fixed order, and these first four toasts are read at once: no mail,
        // code confirmed before sending, no user name, then mail not verified.
        App.click(add, R.id.send_code);
        assertEquals("请填写邮箱", ShadowToast.getTextOfLatestToast());
        App.click(add, R.id.sure_code);
        assertEquals("请先发送邮件", ShadowToast.getTextOfLatestToast());
        App.click(add, R.id.next);
        assertEquals("请填写用户名", ShadowToast.getTextOfLatestToast());
        App.type(add, R.id.user_name, "赵六");
        App.click(add, R.id.next);
        assertEquals("请先验证邮箱", ShadowToast.getTextOfLatestToast());
        App.type(add, R.id.company_mail, "not-a-mail");
        App.click(add, R.id.send_code);
        // The format and code checks are awaited with waitToast instead of being read at once,
        // unlike the toasts above.
        waitToast("邮箱格式不正确");
        App.type(add, R.id.company_mail, "zhao@example.com");
        App.click(add, R.id.send_code);
        waitToast("邮件已发送");
        App.type(add, R.id.company_mail_code, "x");
        App.click(add, R.id.sure_code);
        waitToast("验证码错误");
    }

    @Test
    public void createCompany() throws Exception {
        String phone = newUser();
        // The home activity is kept because the end of the test resumes it to see the new
        // company's status.
        MainActivity main = home("未加入企业");
        Activity find = App.follow(clickHome(main));
        App.click(find, R.id.create);
        Activity create = App.follow(find);
        verifyMail(create, "boss" + phone + "@example.com");
        // Camera and storage permissions are granted before any image button is pressed, so the
        // selector and camera are started instead of a permission prompt.
        grantImages();

        // ID card from the gallery, licence from the camera
        png(new File(create.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "card.png"));
        // select_card starts the image selector for a result. pickImage then chooses the PNG
        // written just above.
        App.click(create, R.id.select_card);
        pickImage(create);
        // The card preview becomes visible only after the upload has finished, so the wait doubles
        // as a wait for the upload.
        App.waitFor("the card upload", () -> create.findViewById(R.id.card).getVisibility() == View.VISIBLE);
        App.click(create, R.id.card);
        // Tapping the uploaded card shows an alert dialog. take_photo_server is pressed while it
        // is showing.
        assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
        takePhoto(create, R.id.take_photo_server);
        App.waitFor("the licence upload", () -> create.findViewById(R.id.server).getVisibility() == View.VISIBLE);

        App.type(create, R.id.company_name, "华数云数据科技有限公司");
        // The seeded company's name is refused with a toast that comes back from the server, so it
        // is awaited.
        App.click(create, R.id.next);
        waitToast("企业名称已存在");
        // A name built from the phone is unique to this account, so the lookup by com_name below
        // finds this company.
        String name = "新建测试企业" + phone;
        App.type(create, R.id.company_name, name);
        App.click(create, R.id.next);
        Activity info = App.follow(create);
        // The next screen fills the ID number from the uploaded card. The wait ends when the field
        // holds 18 characters.
        App.waitFor("the ID card reading", () -> App.text(info, R.id.id).length() == 18);
        App.click(info, R.id.next);
        // Without the confirmation box ticked, next only toasts and no screen opens.
        assertEquals("请确认以上信息无误", ShadowToast.getTextOfLatestToast());
        ((CheckBox) info.findViewById(R.id.sure)).setChecked(true);
        App.click(info, R.id.next);
        Activity finish = App.follow(info);
        assertTrue(finish instanceof CreateFinishActivity);

        JSONObject com = App.server().find("companies", "com_name", name);
        // Creating a company stores com_status "1" and writes the new company's id into the
        // creator's comId.
        assertEquals("1", com.getString("com_status"));
        assertEquals(com.getString("id"), App.server().find("users", "phone", phone).getString("comId"));
        // cardImage and busLice hold names that the server resolves to the uploaded files.
        assertNotNull(App.server().file(com.getString("cardImage")));
        assertNotNull(App.server().file(com.getString("busLice")));
        // Resuming the kept home screen makes it load the status again, which must now read the
        // company name followed by "(企业审核中)".
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        App.waitFor("the home status", () -> App.text(main, R.id.login_regist).equals(name + "(企业审核中)"));
    }

    @Test
    public void createChecks() {
        newUser();
        Activity create = App.open(new Intent(RuntimeEnvironment.getApplication(), com.qw.linkent.purchase.activity.company.CreateCompanyActivity.class));
        // Confirming a code before one was sent and pressing next before any verification each
        // toast, checked in this order.
        App.click(create, R.id.sure_code);
        assertEquals("请先发送验证码到邮箱", ShadowToast.getTextOfLatestToast());
        App.click(create, R.id.next);
        assertEquals("请先验证邮箱", ShadowToast.getTextOfLatestToast());
        verifyMail(create, "check@example.com");
        // an address other than the verified one is not verified
        App.type(create, R.id.company_mail, "other@example.com");
        App.click(create, R.id.next);
        assertEquals("请先验证邮箱", ShadowToast.getTextOfLatestToast());
        // Typing the verified address back passes the mail check again, and the form stops at the
        // next rule, the missing ID card upload.
        App.type(create, R.id.company_mail, "check@example.com");
        App.click(create, R.id.next);
        assertEquals("请上传身份证", ShadowToast.getTextOfLatestToast());
    }

    /** The seeded approved and certified company's admin. */
    @Test
    public void meStatusAndCertifiedState() {
        // The seeded admin belongs to the approved and certified company, so the Me screen shows
        // every status field filled.
        App.signIn("13800000001", "123456");
        // home(null) waits until the status bar no longer shows the sign-in text or is hidden.
        // clickWode then opens the Me screen from it.
        Activity me = App.follow(clickWode(home(null)));
        assertEquals("管理员(已认证)", App.text(me, R.id.user_type));
        assertEquals("采购商", App.text(me, R.id.auth_type));
        assertEquals("已认证", App.text(me, R.id.auth_state));
        assertEquals("带宽WBS", App.text(me, R.id.suply_type));
        // The check time is shown only as a digits-only year-month-day date.
        assertTrue(App.text(me, R.id.check_time).matches("\\d{4}-\\d{2}-\\d{2}"));
        App.click(me, R.id.auth_control);
        Activity state = App.follow(me);
        App.waitFor("the credential", () -> !App.text(state, R.id.company_name).isEmpty());
        assertEquals("华数云数据科技有限公司", App.text(state, R.id.company_name));
        assertEquals("通过", App.text(state, R.id.auth_state));
        assertTrue(App.text(state, R.id.auth_finish_time).startsWith("2025年"));
        // For a passed credential the bank transfer details stay hidden. For one under review they
        // can be opened, as purchaserCredential shows.
        assertEquals(View.GONE, state.findViewById(R.id.bank_info_layout).getVisibility());
    }

    /** A company under review: the entries stay closed. */
    @Test
    public void meUnderReview() {
        // Company status "1" with credential status "0" gives the Me screen its under-review
        // texts.
        admin("1", "0");
        Activity me = App.follow(clickWode(home(null)));
        assertEquals("管理员(审核中)", App.text(me, R.id.user_type));
        assertEquals("审核中", App.text(me, R.id.auth_state));
        App.click(me, R.id.auth_control);
        App.click(me, R.id.info_control);
        // Neither entry starts any activity while the company is under review.
        assertEquals(null, shadowOf(me).getNextStartedActivity());
    }

    /** Apply for the purchaser credential, transfer instructions, review state. */
    @Test
    public void purchaserCredential() {
        // Company status "3" with credential status "0" lets the credential form open from
        // auth_control.
        JSONObject com = admin("3", "0");
        Activity me = App.follow(clickWode(home(null)));
        App.click(me, R.id.auth_control);
        Activity form = App.follow(me);
        // The form checks the company name, then the company type, then the bank name, each with
        // its own toast.
        App.click(form, R.id.next);
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        App.type(form, R.id.company_name, com.getString("com_name"));
        App.click(form, R.id.next);
        assertEquals("请选择企业类型", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.company_type_layout, "采购商");
        pick(form, R.id.tax_rate_layout, "6%");
        App.click(form, R.id.next);
        assertEquals("请输入开户行名称", ShadowToast.getTextOfLatestToast());
        fillBank(form);
        App.click(form, R.id.next);
        Activity transfer = App.follow(form);
        App.waitFor("the transfer account", () -> !App.text(transfer, R.id.get_bank_number).isEmpty());
        // The transfer screen shows the account number the server supplies, and its info text
        // includes the amount to transfer.
        assertEquals("110900000000888", App.text(transfer, R.id.get_bank_number));
        assertTrue(App.text(transfer, R.id.info).contains("¥0.10元"));
        assertEquals("1", com.getString("author_status"));
        JSONObject author = App.server().find("authors", "comId", com.getString("id"));
        assertEquals("6%", author.getString("taxRate"));
        // Choosing 采购商 stores comType "2". The supplier test shows 供应商 stored as "1".
        assertEquals("2", author.getString("comType"));
        // bankAccount is the number that fillBank typed into bank_id.
        assertEquals("6222000011112222", author.getString("bankAccount"));

        // Pressing next on the transfer screen opens the credential state screen, which reports
        // 待审核 for the new application.
        App.click(transfer, R.id.next);
        Activity done = App.follow(transfer);
        App.waitFor("the credential state", () -> !App.text(done, R.id.auth_state).isEmpty());
        assertEquals("待审核", App.text(done, R.id.auth_state));
        assertEquals(com.getString("com_name"), App.text(done, R.id.company_name));

        // under review: Me shows the review state and opens the transfer details
        Activity me2 = App.follow(clickWode(home(null)));
        assertEquals("认证审核中", App.text(me2, R.id.auth_state));
        App.click(me2, R.id.auth_control);
        Activity state = App.follow(me2);
        App.waitFor("the credential", () -> !App.text(state, R.id.submit_time).isEmpty());
        assertEquals("审核中", App.text(state, R.id.auth_state));
        App.click(state, R.id.bank_info_layout);
        Activity bank = App.follow(state);
        App.waitFor("the transfer account", () -> !App.text(bank, R.id.get_bank_name).isEmpty());
        assertEquals("中国工商银行北京分行", App.text(bank, R.id.get_bank_name));
    }

    /** The supplier credential with licence uploads. */
    @Test
    public void supplierCredential() throws Exception {
        JSONObject com = admin("3", "0");
        Activity me = App.follow(clickWode(home(null)));
        App.click(me, R.id.auth_control);
        Activity form = App.follow(me);
        App.type(form, R.id.company_name, com.getString("com_name"));
        // The supplier type adds rows the purchaser form lacks. Taxpayer type and service type are
        // each required in turn before next moves on.
        pick(form, R.id.company_type_layout, "供应商");
        pick(form, R.id.tax_rate_layout, "6%");
        App.click(form, R.id.next);
        assertEquals("请选择纳税人类型", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.taxpayer_type_layout, "一般纳税人");
        App.click(form, R.id.next);
        assertEquals("请选择服务类型", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.supply_type_layout, "IDC托管");
        pick(form, R.id.leve_layout, "BLC");
        App.click(form, R.id.next);

        Activity license = App.follow(form);
        // With an ISP licence marked 有, the ISP type row becomes required, so next toasts until 全网
        // is picked.
        pick(license, R.id.isp_layout, "有");
        pick(license, R.id.idc_layout, "无");
        pick(license, R.id.cdn_layout, "无");
        App.click(license, R.id.next);
        assertEquals("请选择ISP", ShadowToast.getTextOfLatestToast());
        pick(license, R.id.isp_type_layout, "全网");
        App.click(license, R.id.next);

        Activity pictures = App.follow(license);
        App.click(pictures, R.id.next);
        // The pictures screen asks first for the general taxpayer file and then for the ISP scan,
        // matching the two choices made earlier.
        assertEquals("请上传一般纳税人资质", ShadowToast.getTextOfLatestToast());
        grantImages();
        png(new File(pictures.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "tax.png"));
        App.click(pictures, R.id.select_person);
        pickImage(pictures);
        App.waitFor("the tax upload", () -> pictures.findViewById(R.id.person_img).getVisibility() == View.VISIBLE);
        App.click(pictures, R.id.next);
        assertEquals("请上传ISP牌照扫描件", ShadowToast.getTextOfLatestToast());
        takePhoto(pictures, R.id.take_photo_isp);
        App.waitFor("the ISP upload", () -> pictures.findViewById(R.id.isp_img).getVisibility() == View.VISIBLE);
        App.click(pictures, R.id.next);

        Activity other = App.follow(pictures);
        pick(other, R.id.iso9000_layout, "有");
        pick(other, R.id.iso27001_layout, "无");
        pick(other, R.id.iso10004_layout, "无");
        App.click(other, R.id.next);
        Activity risk = App.follow(other);
        // All four risk rows are answered 无 in one loop. Only the customer row gets 是.
        for (int row : new int[]{R.id.vpn_layout, R.id.other_layout, R.id.game_layout, R.id.safe_layout}) {
            pick(risk, row, "无");
        }
        pick(risk, R.id.customer_layout, "是");
        App.click(risk, R.id.next);
        Activity bank = App.follow(risk);
        fillBank(bank);
        App.click(bank, R.id.next);
        Activity transfer = App.follow(bank);
        App.waitFor("the transfer account", () -> !App.text(transfer, R.id.get_bank_number).isEmpty());

        // The credential row stores the choices as codes: 有 as "1" and 无 as "2", 全网 as ispType
        // "1", IDC托管 as supplyType "2", BLC as leve "2".
        JSONObject author = App.server().find("authors", "comId", com.getString("id"));
        assertEquals("1", author.getString("comType"));
        assertEquals("一般纳税人", author.getString("taxpayerType"));
        assertEquals("2", author.getString("supplyType"));
        assertEquals("2", author.getString("leve"));
        assertEquals("1", author.getString("haveIsp"));
        assertEquals("1", author.getString("ispType"));
        assertEquals("2", author.getString("haveIdc"));
        assertNotNull(App.server().file(author.getString("taxFile")));
        assertNotNull(App.server().file(author.getString("ispFile")));
        assertEquals("1", author.getString("isRecord"));
        assertEquals("1", com.getString("author_status"));
    }

    /** No profile yet, so saving creates one; the next save changes it. */
    @Test
    public void companyProfile() {
        // Company and credential status "3" open the company info entry. The company has no
        // comInfos row yet.
        JSONObject com = admin("3", "3");
        Activity me = App.follow(clickWode(home(null)));
        App.click(me, R.id.info_control);
        Activity info = App.follow(me);
        App.click(info, R.id.company_info);
        Activity set = App.follow(info);
        // Opening the profile without a stored row toasts that none is set, and the form starts
        // empty.
        waitToast("尚未设置企业信息");
        App.click(set, R.id.save);
        assertEquals("请填写注册地", ShadowToast.getTextOfLatestToast());
        App.click(set, R.id.city_layout);
        // Choosing a city before a province is refused with a toast.
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        pick(set, R.id.province_layout, "浙江省");
        pick(set, R.id.city_layout, "杭州市");
        App.click(set, R.id.input_phone_layout);
        // The phone number has its own input screen opened for a result. It is handled like pick:
        // open it, type, press 完成 and return its result.
        ShadowActivity.IntentForResult input = started(set);
        Activity phone = App.open(input.intent);
        App.type(phone, R.id.input, "057188880000");
        clickText(phone, "完成");
        shadowOf(set).receiveResult(input.intent, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        App.click(set, R.id.save);
        // The first save creates the comInfos row for this company, which is then read by comId.
        waitToast("保存成功");
        JSONObject row = App.server().find("comInfos", "comId", com.getString("id"));
        assertEquals("浙江省", row.getString("city1"));
        assertEquals("杭州市", row.getString("city2"));
        assertEquals("057188880000", row.getString("phone"));

        App.click(info, R.id.company_info);
        Activity edit = App.follow(info);
        // Reopening the profile waits until the stored city is loaded into the form, so the change
        // below edits loaded data.
        App.waitFor("the profile", () -> App.text(edit, R.id.city_text).equals("杭州市"));
        pick(edit, R.id.city_layout, "宁波市");
        // The first save's toast is still the latest one.
        ShadowToast.reset();
        App.click(edit, R.id.save);
        waitToast("保存成功");
        assertEquals("宁波市", row.getString("city2"));
        // A single comInfos row for the company means the second save changed the row instead of
        // adding another.
        assertEquals(1, App.server().where("comInfos", "comId", com.getString("id")).size());
    }

    // ---- helpers ----

    /** A user of his own, with no company, signed in. */
    private static String newUser() {
        // The account is added directly as a server row, not registered through the app, and
        // signIn then uses it.
        String phone = App.phone();
        StandInServer s = App.server();
        // The row is added while holding the server object's lock, as admin does for its three
        // rows.
        synchronized (s) {
            s.add("users", user(phone));
        }
        App.signIn(phone, "123456");
        return phone;
    }

    /** A company of its own at the given review states, with its admin signed in. */
    private static JSONObject admin(String comStatus, String authorStatus) {
        // The number keeps App.phone()'s digits after the first three and starts with 137 instead.
        String phone = "137" + App.phone().substring(3);
        StandInServer s = App.server();
        JSONObject com;
        synchronized (s) {
            // The company is added first because the duty and the user need the id that s.add
            // gives its row.
            com = s.add("companies", new JSONObject().fluentPut("com_name", "测试企业" + phone).fluentPut("com_status", comStatus)
                    .fluentPut("author_status", authorStatus).fluentPut("author_level", "0").fluentPut("com_type", "")
                    .fluentPut("auth_type", "").fluentPut("supply_type", "").fluentPut("sub_time", "1735689600000"));
            // The admin duty receives every function in CompanyApi.ADMIN_FUNCTIONS, and the user
            // row is then linked to both the company and the duty.
            JSONObject duty = s.add("duties", new JSONObject().fluentPut("comId", com.getString("id")).fluentPut("name", "管理员")
                    .fluentPut("functions", new JSONArray().fluentAddAll(java.util.Arrays.asList(CompanyApi.ADMIN_FUNCTIONS))));
            s.add("users", user(phone).fluentPut("comId", com.getString("id")).fluentPut("dutyId", duty.getString("id")).fluentPut("role_name", "管理员"));
        }
        App.signIn(phone, "123456");
        return com;
    }

    /**
     * Every field apart from phone, password and status is an empty string. The password is stored
     * as the md5 of "123456", the value that signIn is given.
     */
    private static JSONObject user(String phone) {
        return new JSONObject().fluentPut("phone", phone).fluentPut("password", StandInServer.md5("123456")).fluentPut("paypwd", "")
                .fluentPut("name", "").fluentPut("comId", "").fluentPut("role_name", "").fluentPut("status", "1")
                .fluentPut("dutyId", "").fluentPut("token", "");
    }

    /** The home screen once its status has loaded; text is the status bar's expected text, or null. */
    private static MainActivity home(String text) {
        MainActivity main = (MainActivity) App.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The wait needs the duty set to be stored and App.answered() to be true. With null text
        // the status must differ from the sign-in text or be hidden. Otherwise it must equal the
        // text exactly.
        App.waitFor("the home status", () -> main.getUserInfo().ReadSet("duty") != null
                && (text == null ? !App.text(main, R.id.login_regist).equals("注册/登录") || main.findViewById(R.id.login_regist).getVisibility() != View.VISIBLE
                : App.text(main, R.id.login_regist).equals(text)) && App.answered());
        return main;
    }

    private static Activity clickHome(MainActivity main) {
        // The home activity is returned so App.follow can take the screen it started.
        App.click(main, R.id.login_regist);
        return main;
    }

    private static Activity clickWode(MainActivity main) {
        App.click(main, R.id.wode);
        return main;
    }

    /** Sends the mail, reads the code from the stand-in's mail log, and verifies it. */
    private static void verifyMail(Activity a, String email) {
        App.type(a, R.id.company_mail, email);
        // Sending stores a code under the address in mailCodes, and the code is read from there
        // once the sent toast confirms the request was handled.
        App.click(a, R.id.send_code);
        waitToast("邮件已发送");
        App.type(a, R.id.company_mail_code, App.server().find("mailCodes", "email", email).getString("code"));
        App.click(a, R.id.sure_code);
        // Verification is complete only when the confirm button's text changes to 已验证.
        App.waitFor("the code check", () -> App.text(a, R.id.sure_code).equals("已验证"));
    }

    /** Opens the name/code picker from a row, chooses the entry and hands the answer back. */
    private static void pick(Activity from, int row, String choice) {
        App.click(from, row);
        // The row opens the picker for a result. started returns that start and removes it from
        // the shadow's start log.
        ShadowActivity.IntentForResult started = started(from);
        Activity picker = App.open(started.intent);
        clickText(picker, choice);
        clickText(picker, "完成");
        // The picker's result code and data are passed to the opening screen as if the system had
        // delivered them. App.idle then lets it handle them before the next step.
        shadowOf(from).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        App.idle();
    }

    /** Picks the newest picture in the image selector the screen opened. */
    private static void pickImage(Activity from) {
        ShadowActivity.IntentForResult started = started(from);
        Activity selector = App.open(started.intent);
        // The selector's first ListView is found by a depth-first search, and item 0 is clicked
        // with a null view.
        find(selector.getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        shadowOf(from).receiveResult(started.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        App.idle();
    }

    /** The screen the activity opened for a result (Robolectric logs plain starts there too). */
    private static ShadowActivity.IntentForResult started(Activity from) {
        // A one-element array lets the lambda store the match, since a local variable captured by
        // a lambda cannot be reassigned.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        App.waitFor("a screen opened for a result", () -> {
            // Every start logged for a result is drained, and only those with requestCode 0 or
            // more are kept. If several qualify, the last one wins.
            for (ShadowActivity.IntentForResult i; (i = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                if (i.requestCode >= 0) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        // The same start also sits in the plain start log. Draining it keeps a later App.follow or
        // getNextStartedActivity from taking it again.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // the same start, logged as a plain one too
        }
        return found[0];
    }

    /** Takes a photo as the camera app does: writes it to the file CameraGetter asked for. */
    private static void takePhoto(Activity from, int button) throws Exception {
        // FileProvider keeps the folders of the first test that used it; each test has its own.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        App.click(from, button);
        ShadowActivity.IntentForResult camera = started(from);
        // The photo is written to the file CameraGetter returns before RESULT_OK is delivered with
        // no data intent, so the screen finds the picture when it handles the result.
        png(CameraGetter.getFile());
        shadowOf(from).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    private static void grantImages() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void png(File file) throws Exception {
        // Parent folders are created first because the pictures folder may not exist yet in a new
        // test.
        file.getParentFile().mkdirs();
        // The image is a small solid-blue 40 by 24 bitmap. PNG is lossless, so the quality of 100
        // has no effect. The stream is closed by try-with-resources.
        Bitmap bitmap = Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void fillBank(Activity a) {
        // The same four bank values serve both credential flows. bank_id is what
        // purchaserCredential expects back as bankAccount.
        App.type(a, R.id.bank_name, "中国银行");
        App.type(a, R.id.bank_address, "北京市海淀区");
        App.type(a, R.id.bank_id, "6222000011112222");
        App.type(a, R.id.tax_id, "91110000MA0000000X");
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // The search is depth-first in child order and tests the root itself first. It returns the
        // first match, or null when nothing in the tree matches.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
