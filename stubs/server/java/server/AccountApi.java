// Part of the stand-in for the app's backend server (see StandInServer): the URLs of one part of the app.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/** Stand-in server URLs for start, update check, home status, login, register, agreement, forgotten password, password and system settings. */
public class AccountApi implements StandInServer.Routes {

    @Override
    public void register(final StandInServer s) {
        // An update exists only when the seeded version of the platform is newer than the app's.
        s.open("config/app/updatePurchaseVersion", c -> {
            JSONObject version = s.db.getJSONObject("appVersion").getJSONObject(c.need("type"));
            if (version == null || version.getIntValue("code") <= Integer.parseInt(c.need("code"))) {
                throw new StandInServer.Fail(404, "已是最新版本");
            }
            return version;
        });
        s.open("config/app/findconfigYsxyFwxy", c -> s.db.getString("agreement"));

        s.open("user/app/queryUserLogin", c -> {
            JSONObject user = s.find("users", "phone", c.need("phone"));
            if (user == null || !c.need("password").equals(user.getString("password"))) {
                throw new StandInServer.Fail(300, "手机号或密码错误");
            }
            return login(s, user);
        });
        // 200 = registered, 404 = not registered.
        s.open("user/app/whetherornotregister", c -> {
            if (s.find("users", "phone", c.need("phone")) == null) {
                throw new StandInServer.Fail(404, "该手机号尚未注册");
            }
            return null;
        });
        s.open("user/app/sendCode", c -> {
            JSONObject sms = new JSONObject();
            sms.put("sessionId", UUID.randomUUID().toString());
            sms.put("phone", c.need("phone"));
            sms.put("code", s.code());
            s.list("smsCodes").add(sms);
            s.log("SMS to " + c.get("globalRoaming") + " " + sms.getString("phone") + ": 验证码 " + sms.getString("code"));
            return new JSONObject().fluentPut("sessionId", sms.getString("sessionId"));
        });
        s.open("user/app/queryUserCodeLogin", c -> {
            checkCode(s, c.need("phone"), c.get("sessionId"), c.need("code"));
            JSONObject user = s.find("users", "phone", c.need("phone"));
            if (user == null) {
                throw new StandInServer.Fail(404, "该手机号尚未注册");
            }
            return login(s, user);
        });
        s.open("user/app/addUserName", c -> {
            if (s.find("users", "phone", c.need("phone")) != null) {
                throw new StandInServer.Fail(100, "该手机已经注册过了");
            }
            checkCode(s, c.need("phone"), c.get("sessionId"), c.need("code"));
            JSONObject user = new JSONObject();
            for (String key : new String[]{"phone", "globalRoaming", "password"}) {
                user.put(key, c.need(key));
            }
            for (String key : new String[]{"paypwd", "name", "comId", "role_name", "dutyId", "token"}) {
                user.put(key, "");
            }
            user.put("status", "1");
            s.add("users", user);
            return login(s, user).fluentPut("is_com", "0");
        });
        s.open("user/app/forgetPassword", c -> {
            checkCode(s, c.need("phone"), c.get("sessionId"), c.need("code"));
            s.must("users", "phone", c.need("phone")).put("password", c.need("password"));
            return null;
        });

        s.authed("author/app/findSouye", c -> {
            JSONObject company = s.find("companies", "id", c.user.getString("comId"));
            JSONObject info = new JSONObject();
            info.put("role_name", c.user.getString("role_name"));
            for (String key : new String[]{"supply_type", "sub_time", "com_type", "auth_type", "com_name"}) {
                info.put(key, company == null ? "" : company.getString(key));
            }
            info.put("com_status", company == null ? "0" : company.getString("com_status"));
            info.put("author_status", company == null ? "0" : company.getString("author_status"));
            info.put("author_leve", company == null ? "0" : company.getString("author_level"));
            info.replaceAll((key, value) -> value == null ? "" : value);
            // The Me screen shows sub_time as it comes, so it is answered as a date.
            if (!info.getString("sub_time").isEmpty()) {
                info.put("sub_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(info.getLongValue("sub_time"))));
            }
            return info;
        });
        s.authed("userFunction/app/queryMyFunction", c -> {
            JSONArray out = new JSONArray();
            JSONObject duty = s.find("duties", "id", c.user.getString("dutyId"));
            if (duty != null) {
                for (Object name : duty.getJSONArray("functions")) {
                    out.add(new JSONObject().fluentPut("name", name).fluentPut("isDel", "1"));
                }
            }
            return out;
        });
        s.authed("messageOrder/app/messageTotalConut", c -> MessageApi.counts(s, c.user));

        s.authed("user/app/updateMessage", c -> set(c.user, "isMessage", c.need("isMessage")));
        s.authed("user/app/logout", c -> set(c.user, "token", ""));
        s.authed("user/app/setPassWord", c -> set(c.user, "password", c.need("password")));
        s.authed("user/app/reviseUserLoginPwd", c -> {
            checkCode(s, c.user.getString("phone"), c.get("sessionid"), c.need("code"));
            return set(c.user, "password", c.need("newpassword"));
        });
        s.authed("user/app/reviseUserPayPwd", c -> {
            checkCode(s, c.user.getString("phone"), c.get("sessionId"), c.need("code"));
            return set(c.user, "paypwd", c.need("newpaypwd"));
        });
    }

    /** Stores one field of the user; the app reads nothing back. */
    static Object set(JSONObject user, String key, String value) {
        user.put(key, value);
        return null;
    }

    /** Issues a new token to the user and answers what the login screens store. */
    static JSONObject login(StandInServer s, JSONObject user) {
        if ("2".equals(user.getString("status"))) {
            throw new StandInServer.Fail(300, "该用户已被禁用");
        }
        user.put("token", UUID.randomUUID().toString());
        JSONObject company = s.find("companies", "id", user.getString("comId"));
        JSONObject out = new JSONObject();
        out.put("loginToken", user.getString("token"));
        out.put("com_status", company == null ? "0" : company.getString("com_status"));
        out.put("com_name", company == null ? "" : company.getString("com_name"));
        out.put("author_status", company == null ? "0" : company.getString("author_status"));
        out.put("author_leve", company == null ? "0" : company.getString("author_level"));
        out.put("have_password", user.getString("password") == null || user.getString("password").isEmpty() ? "0" : "1");
        out.put("isMessage", user.getString("isMessage") == null ? "1" : user.getString("isMessage"));
        return out;
    }

    /** The SMS code sent to the phone in that session; a code works once. */
    static void checkCode(StandInServer s, String phone, String sessionId, String code) {
        JSONObject sms = s.find("smsCodes", "sessionId", sessionId);
        if (sms == null || !phone.equals(sms.getString("phone")) || !code.equals(sms.getString("code"))) {
            throw new StandInServer.Fail(300, "验证码错误");
        }
        s.list("smsCodes").remove(sms);
    }
}
