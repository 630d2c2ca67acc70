/*
 * Runs the user-management screens the way a signed-in user would. Each test first stores the
 * users, groups, duties or requests it needs through App.server(). It then reaches a screen from
 * the home screen by taps, acts on it, and checks both what the screen lists and the records the
 * server holds. Moving between screens follows one order throughout: an action is tapped,
 * App.follow(from) gives the screen it led to, and back(from, to) is called only once that screen
 * is finishing. Lists are read through row(), which binds each adapter position itself, so a row
 * counts whether or not it is laid out.
 */
package com.qw.linkent.purchase;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qw.linkent.purchase.activity.MainActivity;
import com.qw.linkent.purchase.activity.me.user.UserActivity;
import com.tx.uiwulala.base.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.StandInServer;

import static com.qw.linkent.purchase.App.action;
import static com.qw.linkent.purchase.App.back;
import static com.qw.linkent.purchase.App.phone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Users, join requests, groups, roles and duties (Me → 用户管理) as the seeded company's admin,
 * through the real screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    /**
     * Phone number of the admin most tests sign in as; the list shows this user as 张明, with no
     * group.
     */
    static final String ADMIN = "13800000001";

    @Test
    public void approvedApplicantJoinsWithGroupRoleAndDuty() {
        // The applicant is stored with an empty comId and no role, so the company and role
        // asserted at the end can only come from the approval.
        JSONObject applicant = applicant("王五申请");
        Activity users = users(ADMIN);
        App.waitFor("the users", () -> listed(users, "张明"));
        // Tapping this view switches the list to pending requests, which are shown by the name in
        // the join request, since the user's own name is empty.
        App.click(users, R.id.check);
        App.waitFor("the request", () -> listed(users, "王五申请"));
        row(users, "王五申请").performClick();
        Activity check = App.follow(users);
        App.waitFor("the applicant", () -> App.text(check, R.id.name).equals("王五申请"));
        menu(check, "同意");
        Activity agree = App.follow(check);
        App.click(agree, R.id.group_layout);
        pick(agree, "运维部");
        App.click(agree, R.id.role_layout);
        pick(agree, "采购员");
        App.click(agree, R.id.duty_layout);
        pick(agree, "管理员");
        App.click(agree, R.id.save);
        // Each screen is awaited until it is finishing before back is called, and back runs from
        // the top down: agree into check, then check into users.
        App.waitFor("the approval", agree::isFinishing);
        back(check, agree);
        back(users, check);
        // The request leaving the list confirms the users screen reloaded after the approval,
        // before the server record is checked.
        App.waitFor("the reload", () -> !listed(users, "王五申请"));

        JSONObject user = App.server().find("users", "id", applicant.getString("id"));
        assertEquals("1", user.getString("comId"));
        assertEquals("采购员", user.getString("role_name"));
        // Signing in as the applicant checks the approval from their side: com_status 3 and a duty
        // set that includes 用户管理, granted through duty 管理员.
        BaseActivity home = home(applicant.getString("phone"));
        assertEquals("3", home.getUserInfo().Read("com_status"));
        assertTrue(home.getUserInfo().ReadSet("duty").contains("用户管理"));
    }

    @Test
    public void refusedRequestLeavesTheList() {
        JSONObject applicant = applicant("孙七申请");
        Activity users = users(ADMIN);
        App.click(users, R.id.check);
        App.waitFor("the request", () -> listed(users, "孙七申请"));
        row(users, "孙七申请").performClick();
        Activity check = App.follow(users);
        menu(check, "拒绝");
        App.waitFor("the refusal", check::isFinishing);
        back(users, check);
        App.waitFor("the reload", () -> !listed(users, "孙七申请"));
        // Refusing leaves the applicant's comId empty, so the user is not attached to any company.
        assertEquals("", App.server().find("users", "id", applicant.getString("id")).getString("comId"));
    }

    @Test
    public void createUser() {
        // The number is kept so the user created through the form can be found by phone below.
        String phone = phone();
        Activity users = users(ADMIN);
        menu(users, "新建用户");
        Activity add = App.follow(users);
        App.type(add, R.id.name, "周八");
        App.type(add, R.id.phone, phone);
        // a dot in the name part is a valid address
        App.type(add, R.id.email, "zhou.ba@example.com");
        App.click(add, R.id.group_layout);
        pick(add, "采购部");
        App.click(add, R.id.role_layout);
        pick(add, "采购员");
        App.click(add, R.id.duty_layout);
        pick(add, "管理员");
        App.click(add, R.id.state_layout);
        pick(add, "正常");
        App.click(add, R.id.save);
        App.waitFor("the new user", add::isFinishing);
        back(users, add);
        App.waitFor("the reload", () -> listed(users, "周八"));
        JSONObject user = App.server().find("users", "phone", phone);
        assertEquals("1", user.getString("comId"));
        assertEquals("2", user.getString("com_from"));
        assertEquals("zhou.ba@example.com", user.getString("email"));
    }

    @Test
    public void disableThenDeleteUser() {
        // The asserts below read this same object after the screens act, with no new lookup, so
        // they rely on it being the record the server changes.
        JSONObject user = member("吴九", "1");
        Activity users = users(ADMIN);
        App.waitFor("the user", () -> listed(users, "吴九"));
        row(users, "吴九").performClick();
        Activity edit = App.follow(users);
        App.waitFor("the details", () -> App.text(edit, R.id.phone).equals(user.getString("phone")));
        App.click(edit, R.id.state_layout);
        pick(edit, "禁用");
        App.click(edit, R.id.save);
        App.waitFor("the change", edit::isFinishing);
        back(users, edit);
        App.waitFor("the reload", () -> !listed(users, "吴九"));
        // After 禁用 the user has left the list first shown; tapping this view switches to the list
        // where the user reappears, and status 2 is the stored disabled state.
        App.click(users, R.id.refuse);
        App.waitFor("the disabled user", () -> listed(users, "吴九"));
        assertEquals("2", user.getString("status"));

        row(users, "吴九").performClick();
        Activity again = App.follow(users);
        menu(again, "删除用户");
        App.waitFor("the delete", again::isFinishing);
        back(users, again);
        App.waitFor("the reload", () -> !listed(users, "吴九"));
        // Deleting from the company clears the user's comId, read again from the same object.
        assertEquals("", user.getString("comId"));
    }

    /** A user with no group (the company's creator) shows 无 and must be given one before saving. */
    @Test
    public void userWithoutGroupMustBeGivenOne() {
        Activity users = users(ADMIN);
        App.waitFor("the admin", () -> listed(users, "张明"));
        View admin = row(users, "张明");
        assertEquals("无", ((TextView) admin.findViewById(R.id.group)).getText().toString());
        admin.performClick();
        Activity edit = App.follow(users);
        App.waitFor("the details", () -> App.text(edit, R.id.phone).equals(ADMIN));
        // The toast is read straight after the tap, with no wait, so the missing group must be
        // caught on the screen itself.
        App.click(edit, R.id.save);
        assertEquals("请选择分组", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void manageGroups() {
        Activity groups = manage("分组管理");
        App.waitFor("the groups", () -> listed(groups, "运维部"));
        // The tail of a phone() number keeps the name apart from groups that other tests leave
        // behind, since listed() matches any row containing the text.
        String name = "测试组" + phone().substring(7);
        menu(groups, "新建分组");
        input(groups, name);
        App.waitFor("the new group", () -> listed(groups, name));
        // The view button on a row opens the same input screen as 新建分组, this time to rename the
        // group.
        row(groups, name).findViewById(R.id.view).performClick();
        input(groups, name + "改");
        App.waitFor("the renamed group", () -> listed(groups, name + "改"));
        row(groups, name + "改").findViewById(R.id.delete).performClick();
        App.waitFor("the delete", () -> !listed(groups, name + "改"));
        // The server query shows the delete reached the server, not only the list.
        assertTrue(App.server().where("userGroups", "name", name + "改").isEmpty());
    }

    /** Deleting a group that users are in leaves them without a group. */
    @Test
    public void deletingAGroupInUse() {
        // The group is stored directly so its id exists before the member below is placed in it.
        JSONObject group = App.server().add("userGroups", new JSONObject().fluentPut("comId", "1").fluentPut("name", "临时组"));
        JSONObject user = member("郑十", group.getString("id"));
        Activity groups = manage("分组管理");
        App.waitFor("the groups", () -> listed(groups, "临时组"));
        row(groups, "临时组").findViewById(R.id.delete).performClick();
        App.waitFor("the delete", () -> !listed(groups, "临时组"));
        // Deleting the group clears groupId on its members, and the user list then shows 无 for
        // them, as it does for the admin.
        assertEquals("", user.getString("groupId"));
        Activity users = App.open(new Intent(groups, UserActivity.class));
        App.waitFor("the user", () -> listed(users, "郑十"));
        assertEquals("无", ((TextView) row(users, "郑十").findViewById(R.id.group)).getText().toString());
    }

    @Test
    public void manageRoles() {
        JSONObject user = member("钱一", "1");
        Activity roles = manage("角色管理");
        App.waitFor("the roles", () -> listed(roles, "采购员"));
        String name = "角色" + phone().substring(7);
        menu(roles, "新建角色");
        input(roles, name);
        App.waitFor("the new role", () -> listed(roles, name));
        // The new role is given to the member directly so the rename below has a user whose
        // role_name must follow it.
        JSONObject role = App.server().where("roles", "name", name).get(0);
        user.put("roleId", role.getString("id"));
        // The rename is sent with the login token: without it the stand-in answers 401 and logs out.
        row(roles, name).findViewById(R.id.view).performClick();
        input(roles, name + "改");
        App.waitFor("the renamed role", () -> listed(roles, name + "改"));
        // role_name is stored on each user, so renaming the role has to rewrite it there as well.
        assertEquals(name + "改", user.getString("role_name"));
        row(roles, name + "改").findViewById(R.id.delete).performClick();
        App.waitFor("the delete", () -> !listed(roles, name + "改"));
        // Deleting the role clears roleId on the user who held it.
        assertEquals("", user.getString("roleId"));
    }

    @Test
    public void createEditAndDeleteDuty() {
        Activity duties = manage("职能管理");
        App.waitFor("the duties", () -> listed(duties, "管理员"));
        String name = "客服" + phone().substring(7);
        menu(duties, "新建职能");
        Activity create = App.follow(duties);
        // The duty's name is typed in the input screen this tap opens; the set view then lists the
        // functions, each answered with 是 or 否 in a picker.
        App.click(create, R.id.name);
        input(create, name);
        App.click(create, R.id.set);
        App.waitFor("the menu", () -> listed(create, "浏览行情"));
        row(create, "浏览行情").performClick();
        pick(create, "是");
        App.click(create, R.id.save);
        App.waitFor("the new duty", create::isFinishing);
        back(duties, create);
        App.waitFor("the reload", () -> listed(duties, name));
        JSONObject duty = App.server().where("duties", "name", name).get(0);
        // functions holds only the permissions answered 是, in this case one.
        assertEquals(Arrays.asList("浏览行情"), duty.getJSONArray("functions"));

        row(duties, name).findViewById(R.id.view).performClick();
        Activity change = App.follow(duties);
        App.waitFor("the permissions", () -> listed(change, "信息管理"));
        App.click(change, R.id.name);
        input(change, name + "主管");
        row(change, "信息管理").performClick();
        pick(change, "是");
        row(change, "浏览行情").performClick();
        pick(change, "否");
        App.click(change, R.id.save);
        App.waitFor("the change", change::isFinishing);
        // Checked before going back, so the name and functions must already be saved when the form
        // closes; 浏览行情, now set to 否, is dropped.
        assertEquals(name + "主管", duty.getString("name"));
        assertEquals(Arrays.asList("信息管理"), duty.getJSONArray("functions"));
        back(duties, change);
        App.waitFor("the reload", () -> listed(duties, name + "主管"));

        row(duties, name + "主管").findViewById(R.id.view).performClick();
        Activity again = App.follow(duties);
        App.waitFor("the permissions", () -> listed(again, "信息管理"));
        menu(again, "删除职能");
        App.waitFor("the delete", again::isFinishing);
        assertTrue(App.server().where("duties", "name", name + "主管").isEmpty());
    }

    /** A duty without permissions bars its user from 用户管理; it is deleted from the list once no user holds it. */
    @Test
    public void dutyWithoutPermissions() {
        // Stored with an empty functions array and a per-run name, so it grants nothing and cannot
        // be confused with other duties.
        JSONObject duty = App.server().add("duties", new JSONObject().fluentPut("comId", "1").fluentPut("name", "访客" + phone().substring(7))
                .fluentPut("functions", new JSONArray()));
        JSONObject user = member("冯二", "1");
        // Set on the stored object after add, so the user holds the new duty from the next
        // sign-in.
        user.put("dutyId", duty.getString("id"));
        // This user reaches 我的, but 用户管理 is refused with a toast because the duty grants no
        // functions.
        Activity me = App.follow(click(home(user.getString("phone")), R.id.wode));
        App.click(me, R.id.company_control);
        assertEquals("没有用户管理的权限", ShadowToast.getTextOfLatestToast());

        Activity duties = manage("职能管理");
        App.waitFor("the duties", () -> listed(duties, duty.getString("name")));
        row(duties, duty.getString("name")).findViewById(R.id.delete).performClick();
        // The first delete is refused with this toast while the user still holds the duty, and the
        // row stays.
        App.waitToast("该职能下还有用户，不能删除");
        assertTrue(listed(duties, duty.getString("name")));
        // Moving the user back to duty 1 leaves the duty unused, so the same tap now deletes it.
        user.put("dutyId", "1");
        row(duties, duty.getString("name")).findViewById(R.id.delete).performClick();
        App.waitFor("the delete", () -> !listed(duties, duty.getString("name")));
        assertTrue(App.server().where("duties", "name", duty.getString("name")).isEmpty());
    }

    // ---- helpers ----

    /** A registered user with a pending request to join the seeded company (as joining a company stores it). */
    static JSONObject applicant(String name) {
        StandInServer s = App.server();
        // Empty comId, name and role mark a user outside any company; the password goes through
        // StandInServer.md5, matching the 123456 that home() signs in with.
        JSONObject user = s.add("users", new JSONObject().fluentPut("phone", phone()).fluentPut("globalRoaming", "0086")
                .fluentPut("password", StandInServer.md5("123456")).fluentPut("paypwd", "").fluentPut("name", "")
                .fluentPut("comId", "").fluentPut("role_name", "").fluentPut("dutyId", "").fluentPut("token", "").fluentPut("status", "1"));
        // The request carries its own name and email, which the request screens show, and status 0
        // while it waits.
        s.add("joinRequests", new JSONObject().fluentPut("comId", "1").fluentPut("userId", user.getString("id"))
                .fluentPut("phone", user.getString("phone")).fluentPut("name", name).fluentPut("email", "apply@example.com")
                .fluentPut("time", String.valueOf(System.currentTimeMillis())).fluentPut("status", "0"));
        return user;
    }

    /** A normal user of the seeded company in the given group, with role 采购员 and duty 管理员. */
    static JSONObject member(String name, String groupId) {
        // Each call takes a new phone() number so the member can sign in on its own; the shared
        // password 123456 is what home() uses.
        return App.server().add("users", new JSONObject().fluentPut("phone", phone()).fluentPut("globalRoaming", "0086")
                .fluentPut("password", StandInServer.md5("123456")).fluentPut("paypwd", "").fluentPut("name", name)
                .fluentPut("comId", "1").fluentPut("role_name", "采购员").fluentPut("roleId", "2").fluentPut("groupId", groupId)
                .fluentPut("dutyId", "1").fluentPut("token", "").fluentPut("status", "1").fluentPut("email", "member@example.com"));
    }

    /** Signs in and opens the home screen once it has the company status and the duty set. */
    static BaseActivity home(String phone) {
        App.signIn(phone, "123456");
        // Started from the application rather than from a screen, so the home screen opens the
        // same way whoever signed in last.
        BaseActivity home = (BaseActivity) App.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The home screen's bar no longer offers 注册/登录 once it has shown the company status; the duty set
        // stored by the previous user stays until this home screen's answer has been handled.
        App.waitFor("the home status", () -> home.getUserInfo().ReadSet("duty") != null && !App.screen(home).contains("注册/登录")
                && App.answered());
        return home;
    }

    /** Home → 我的 → 用户管理. */
    static Activity users(String phone) {
        // Every call signs in again through home(), so manage() also starts from a newly opened
        // home screen.
        Activity me = App.follow(click(home(phone), R.id.wode));
        return App.follow(click(me, R.id.company_control));
    }

    /** The user list's overflow entry (分组管理, 角色管理, 职能管理). */
    static Activity manage(String item) {
        Activity users = users(ADMIN);
        menu(users, item);
        return App.follow(users);
    }

    static Activity click(Activity a, int id) {
        App.click(a, id);
        return a;
    }

    /** Taps the action bar's right-hand action and then the popup menu's item. */
    static void menu(Activity a, String item) {
        action(a);
        // The popup is the latest one the application's shadow recorded, so action(a) must open it
        // just before this line.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.recycler);
        row(list, item).performClick();
        // App.idle lets the clicked item's work run before the caller follows the screen it opens.
        App.idle();
    }

    /** Whether a row of the activity's list shows the text (rows off the screen too). */
    static boolean listed(Activity a, String text) {
        RecyclerView list = a.findViewById(R.id.recycler);
        // A missing list or adapter counts as not listed, so waits can begin before the screen has
        // its data.
        if (list == null || list.getAdapter() == null) {
            return false;
        }
        try {
            row(list, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** The row of the activity's list that shows the text. */
    static View row(Activity a, String text) {
        return row((RecyclerView) a.findViewById(R.id.recycler), text);
    }

    /** A row of the list bound by its own adapter, found by a text it shows. */
    static View row(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        try {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Each position gets a new holder bound by the adapter itself, so text set while
                // binding counts even for rows never laid out, and clicks on the returned view run
                // the listeners the adapter set.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                if (texts(holder.itemView).contains(text)) {
                    return holder.itemView;
                }
            }
        } catch (IndexOutOfBoundsException reloading) {
            // A network callback refills the list on its own thread: look again once it has.
            App.waitFor("the list", () -> true);
            // The search restarts from position 0, and keeps restarting for as long as the list
            // keeps changing under it.
            return row(list, text);
        }
        // Matching is by substring, so a search for 测试组1234 also finds a row reading 测试组1234改;
        // this error is what listed() turns into false.
        throw new AssertionError("no row " + text);
    }

    /** In the picker the screen opened, checks the choice, taps 完成 and hands the result back. */
    static void pick(Activity from, String choice) {
        Activity picker = App.follow(from);
        RadioGroup group = picker.findViewById(R.id.group);
        boolean found = false;
        // Every child whose text equals the choice is clicked, and found only records that at
        // least one matched.
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(choice)) {
                v.performClick();
                found = true;
            }
        }
        assertTrue("no choice " + choice, found);
        // The picker is closed by its action first, and only then is its result passed back to
        // from.
        finish(picker);
        back(from, picker);
    }

    /** In the input screen the activity opened, types the text, taps 完成 and hands it back. */
    static void input(Activity from, String text) {
        Activity input = App.follow(from);
        App.type(input, R.id.input, text);
        finish(input);
        back(from, input);
    }

    private static void finish(Activity a) {
        // The action must close the screen at once; if it only starts work that finishes the
        // screen later, the assert fails.
        action(a);
        assertTrue(a.isFinishing());
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // Each TextView adds its text and a space, then children follow depth first, so a row
        // whose TextViews read 张明 then 无 gives "张明 无 ".
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }
}
