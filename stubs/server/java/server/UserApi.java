// Part of the stand-in for the app's backend server (see StandInServer): the URLs of one part of the app.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in server URLs for company users, join requests, groups, roles and duties.
 * State: users (a company's users are the rows with its comId; this part adds groupId, roleId,
 * email, qq, wx, com_from "1" applied / "2" added by the admin; status "1" normal, "2" disabled;
 * role_name mirrors the role's name for the home status), joinRequests (CompanyApi's rows; status
 * "0" pending, "1" approved, "2" refused), userGroups and roles {id, comId, name}, duties {id, comId,
 * name, functions}. A duty's functions are the names of the system menu (every permission the
 * app checks) that were switched on; AccountApi answers queryMyFunction from them.
 */
public class UserApi implements StandInServer.Routes {

    @Override
    public void register(final StandInServer s) {
        s.authed("userList/app/queryAllUserDetails", c -> {
            String state = c.need("state");
            JSONArray out = new JSONArray();
            for (JSONObject user : s.where("users", "comId", c.company().getString("id"))) {
                if (state.equals(status(user))) {
                    JSONObject row = new JSONObject();
                    row.put("id", user.getString("id"));
                    row.put("user_id", user.getString("id"));
                    row.put("com_id", user.getString("comId"));
                    row.put("phone", user.getString("phone"));
                    row.put("cardName", user.getString("name"));
                    row.put("groupName", name(s, "userGroups", user.getString("groupId"), ""));
                    row.put("roleName", name(s, "roles", user.getString("roleId"), text(user, "role_name")));
                    out.add(row);
                }
            }
            return out;
        });
        s.authed("userList/app/getUserInfoById", c -> {
            JSONObject user = s.must("users", "id", c.need("id"));
            JSONObject request = pending(s, c, user.getString("id"));
            if (request == null && !c.company().getString("id").equals(user.getString("comId"))) {
                throw new StandInServer.Fail(404, "用户不存在");
            }
            JSONObject out = new JSONObject();
            out.put("id", user.getString("id"));
            out.put("card_name", request != null ? request.getString("name") : text(user, "name"));
            out.put("email", request != null ? request.getString("email") : text(user, "email"));
            out.put("phone", user.getString("phone"));
            out.put("globalRoaming", text(user, "globalRoaming"));
            out.put("qq", text(user, "qq"));
            out.put("wx", text(user, "wx"));
            out.put("STATUS", request != null ? "0" : status(user));
            out.put("com_from", request != null ? "1" : text(user, "com_from"));
            out.put("group_id", text(user, "groupId"));
            out.put("fz_name", name(s, "userGroups", user.getString("groupId"), ""));
            out.put("role_id", text(user, "roleId"));
            out.put("js_name", name(s, "roles", user.getString("roleId"), text(user, "role_name")));
            out.put("function_id", text(user, "dutyId"));
            out.put("zn_name", name(s, "duties", user.getString("dutyId"), ""));
            return out;
        });
        s.authed("userList/app/addUserDetails", c -> {
            String phone = c.need("phone");
            if (s.find("users", "phone", phone) != null) {
                throw new StandInServer.Fail(300, "该手机号已注册");
            }
            JSONObject user = new JSONObject();
            user.put("phone", phone);
            user.put("globalRoaming", c.get("globalRoaming"));
            user.put("password", "");
            user.put("paypwd", "");
            user.put("token", "");
            user.put("comId", c.company().getString("id"));
            user.put("com_from", "2");
            fill(s, c, user);
            s.add("users", user);
            s.log("user " + phone + " added to " + c.company().getString("com_name") + "; signs in with an SMS code");
            return null;
        });
        s.authed("userList/app/updateUserInfo", c -> {
            JSONObject user = member(s, c, c.need("id"));
            JSONObject other = s.find("users", "phone", c.need("phone"));
            if (other != null && other != user) {
                throw new StandInServer.Fail(300, "该手机号已注册");
            }
            user.put("phone", c.need("phone"));
            fill(s, c, user);
            return null;
        });
        // The user leaves the company (his own account stays); the company's creator cannot.
        s.authed("userList/app/deleteUserDetails", c -> {
            JSONObject user = member(s, c, c.need("id"));
            if (user.getString("id").equals(c.company().getString("adminId"))) {
                throw new StandInServer.Fail(300, "不能删除企业管理员");
            }
            for (String key : new String[]{"comId", "dutyId", "groupId", "roleId", "role_name"}) {
                user.put(key, "");
            }
            return null;
        });

        s.authed("jioncom/app/findJionComByComId", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject request : s.where("joinRequests", "comId", c.company().getString("id"))) {
                if ("0".equals(request.getString("status"))) {
                    JSONObject row = new JSONObject();
                    row.put("id", request.getString("id"));
                    row.put("user_id", request.getString("userId"));
                    row.put("com_id", request.getString("comId"));
                    row.put("name", request.getString("name"));
                    row.put("email", request.getString("email"));
                    row.put("phone", request.getString("phone"));
                    out.add(row);
                }
            }
            return out;
        });
        // Approving puts the applicant into the company with the chosen group, role and duty.
        s.authed("jioncom/app/adoptComapply", c -> {
            JSONObject request = request(s, c, c.need("jionComId"), c.need("id"));
            if (!request.getString("comId").equals(c.need("ComId"))) {
                throw new StandInServer.Fail(404, "申请不存在");
            }
            JSONObject user = s.must("users", "id", request.getString("userId"));
            JSONObject com = s.find("companies", "id", user.getString("comId"));
            if (com != null && !"2".equals(com.getString("com_status"))) {
                throw new StandInServer.Fail(300, "该用户已加入企业");
            }
            user.put("comId", request.getString("comId"));
            user.put("name", request.getString("name"));
            user.put("email", request.getString("email"));
            user.put("com_from", "1");
            user.put("status", "1");
            user.put("groupId", mine(s, c, "userGroups", c.need("groupId")).getString("id"));
            setRole(user, mine(s, c, "roles", c.need("roleId")));
            user.put("dutyId", mine(s, c, "duties", c.need("functionId")).getString("id"));
            request.put("status", "1");
            return null;
        });
        s.authed("jioncom/app/refuseComapply", c -> {
            request(s, c, c.need("jionComId"), c.need("userId")).put("status", "2");
            return null;
        });

        named(s, "userGroups", "userGroup/app/queryAllGroup", "userGroup/app/addGroupName", "userGroup/app/reviseGroupName");
        s.authed("userGroup/app/deleteGroupById", c -> {
            JSONObject group = mine(s, c, "userGroups", c.need("groupId"));
            s.list("userGroups").remove(group);
            for (JSONObject user : s.where("users", "groupId", group.getString("id"))) {
                user.put("groupId", "");
            }
            return null;
        });
        named(s, "roles", "userRole/app/queryAllRole", "userRole/app/addRoleName", "userRole/app/reviseRoleName");
        s.authed("userRole/app/deleteRoleById", c -> {
            JSONObject role = mine(s, c, "roles", c.need("roleId"));
            s.list("roles").remove(role);
            for (JSONObject user : s.where("users", "roleId", role.getString("id"))) {
                user.put("roleId", "");
                user.put("role_name", "");
            }
            return null;
        });

        s.authed("userFunction/app/queryAllFunction", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject duty : s.where("duties", "comId", c.company().getString("id"))) {
                out.add(new JSONObject().fluentPut("id", duty.getString("id")).fluentPut("name", duty.getString("name")));
            }
            return out;
        });
        s.authed("userFunction/app/queryallsystemMenu", c -> menu(new JSONArray()));
        s.authed("userFunction/app/queryfunctionId", c -> menu(mine(s, c, "duties", c.need("id")).getJSONArray("functions")));
        s.authed("userFunction/app/addFunctionName", c -> {
            String comId = c.company().getString("id");
            unique(s, "duties", comId, c.need("name"), null);
            JSONObject duty = new JSONObject();
            duty.put("comId", comId);
            duty.put("name", c.need("name"));
            duty.put("functions", functions(c.need("systemMenu")));
            s.add("duties", duty);
            return null;
        });
        s.authed("userFunction/app/addfunctionright", c -> {
            JSONObject duty = mine(s, c, "duties", c.need("id"));
            unique(s, "duties", duty.getString("comId"), c.need("name"), duty);
            duty.put("name", c.need("name"));
            duty.put("functions", functions(c.need("systemMenu")));
            return null;
        });
        s.authed("userFunction/app/deleteFunction", c -> deleteDuty(s, c, c.need("id")));
        s.authed("userFunction/app/deleteFunctionById", c -> deleteDuty(s, c, c.need("functionId")));
    }

    /** List, create and rename of a company's named rows (groups, roles). */
    private static void named(final StandInServer s, final String table, String list, String create, String rename) {
        s.authed(list, c -> {
            JSONArray out = new JSONArray();
            for (JSONObject row : s.where(table, "comId", c.company().getString("id"))) {
                out.add(new JSONObject().fluentPut("id", row.getString("id")).fluentPut("name", row.getString("name")));
            }
            return out;
        });
        s.authed(create, c -> {
            String comId = c.company().getString("id");
            unique(s, table, comId, c.need("name"), null);
            s.add(table, new JSONObject().fluentPut("comId", comId).fluentPut("name", c.need("name")));
            return null;
        });
        s.authed(rename, c -> {
            JSONObject row = mine(s, c, table, c.need("id"));
            unique(s, table, row.getString("comId"), c.need("name"), row);
            row.put("name", c.need("name"));
            if ("roles".equals(table)) {
                for (JSONObject user : s.where("users", "roleId", row.getString("id"))) {
                    setRole(user, row);
                }
            }
            return null;
        });
    }

    /** A duty that a user still holds stays: deleting it would take away all his permissions. */
    private static Object deleteDuty(StandInServer s, StandInServer.Call c, String id) {
        JSONObject duty = mine(s, c, "duties", id);
        if (!s.where("users", "dutyId", duty.getString("id")).isEmpty()) {
            throw new StandInServer.Fail(300, "该职能下还有用户，不能删除");
        }
        s.list("duties").remove(duty);
        return null;
    }

    /** The fields of the user form: name, contact, status and the company's group, role and duty. */
    private static void fill(StandInServer s, StandInServer.Call c, JSONObject user) {
        String status = c.need("status");
        if (!"1".equals(status) && !"2".equals(status)) {
            throw new StandInServer.Fail(300, "用户状态错误");
        }
        user.put("name", c.need("cardname"));
        user.put("email", c.need("email"));
        user.put("qq", c.get("qq"));
        user.put("wx", c.get("wx"));
        user.put("status", status);
        user.put("groupId", mine(s, c, "userGroups", c.need("groupId")).getString("id"));
        setRole(user, mine(s, c, "roles", c.need("roleId")));
        user.put("dutyId", mine(s, c, "duties", c.need("functionId")).getString("id"));
    }

    private static void setRole(JSONObject user, JSONObject role) {
        user.put("roleId", role.getString("id"));
        user.put("role_name", role.getString("name"));
    }

    /** A row of the caller's company, else 404. */
    private static JSONObject mine(StandInServer s, StandInServer.Call c, String table, String id) {
        JSONObject row = s.find(table, "id", id);
        if (row == null || !c.company().getString("id").equals(row.getString("comId"))) {
            throw new StandInServer.Fail(404, "不存在");
        }
        return row;
    }

    private static JSONObject member(StandInServer s, StandInServer.Call c, String id) {
        JSONObject user = s.find("users", "id", id);
        if (user == null || !c.company().getString("id").equals(user.getString("comId"))) {
            throw new StandInServer.Fail(404, "用户不存在");
        }
        return user;
    }

    /** The pending join request with that id by that user to the caller's company, else 404. */
    private static JSONObject request(StandInServer s, StandInServer.Call c, String id, String userId) {
        JSONObject request = mine(s, c, "joinRequests", id);
        if (!userId.equals(request.getString("userId")) || !"0".equals(request.getString("status"))) {
            throw new StandInServer.Fail(404, "申请不存在");
        }
        return request;
    }

    private static JSONObject pending(StandInServer s, StandInServer.Call c, String userId) {
        for (JSONObject request : s.where("joinRequests", "userId", userId)) {
            if ("0".equals(request.getString("status")) && c.company().getString("id").equals(request.getString("comId"))) {
                return request;
            }
        }
        return null;
    }

    /** A name is used once per company and table. */
    private static void unique(StandInServer s, String table, String comId, String name, JSONObject self) {
        for (JSONObject row : s.where(table, "comId", comId)) {
            if (row != self && name.equals(row.getString("name"))) {
                throw new StandInServer.Fail(300, "名称已存在");
            }
        }
    }

    /** The system menu, each function switched on ("1") when the list holds its name. */
    private static JSONArray menu(JSONArray on) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < CompanyApi.ADMIN_FUNCTIONS.length; i++) {
            String name = CompanyApi.ADMIN_FUNCTIONS[i];
            JSONObject f = new JSONObject();
            f.put("id", String.valueOf(i + 1));
            f.put("name", name);
            f.put("isDel", on.contains(name) ? "1" : "0");
            f.put("groups", "");
            out.add(f);
        }
        return out;
    }

    /** The names switched on in the menu the app sends back (its Function list as JSON). */
    private static JSONArray functions(String systemMenu) {
        JSONArray on = new JSONArray();
        for (Object o : JSON.parseArray(systemMenu)) {
            JSONObject f = (JSONObject) o;
            if (!java.util.Arrays.asList(CompanyApi.ADMIN_FUNCTIONS).contains(f.getString("name"))) {
                throw new StandInServer.Fail(300, "权限不存在 " + f.getString("name"));
            }
            if ("1".equals(f.getString("isDel"))) {
                on.add(f.getString("name"));
            }
        }
        return on;
    }

    private static String status(JSONObject user) {
        return user.getString("status") == null ? "1" : user.getString("status");
    }

    private static String text(JSONObject row, String key) {
        return row.getString(key) == null ? "" : row.getString(key);
    }

    /** The name of the row with that id, or the fallback. */
    private static String name(StandInServer s, String table, String id, String fallback) {
        JSONObject row = s.find(table, "id", id);
        return row == null ? fallback : row.getString("name");
    }
}
