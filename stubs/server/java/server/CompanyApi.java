// Part of the stand-in for the app's backend server (see StandInServer): the URLs of one part of the app.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in server URLs for joining and creating a company, company profile and credentials.
 * State: joinRequests {id, comId, userId, phone, name, email, time, status "0" pending}, mailCodes
 * {sessionId, email, code, time, verified}, new rows in companies (com_status "1" under review,
 * with the applicant's card and licence), authors (one credential application per company, the
 * fields AuthStateGetter reads, status "1" under review) and comInfos (company profiles). The
 * platform's transfer account is the seed's authBank list. Regions come from the app's own
 * region list (src/main/assets/city). Staff review is not done here: nothing approves by itself.
 */
public class CompanyApi implements StandInServer.Routes {

    /** The duty a company's creator gets: every permission the app checks. */
    public static final String[] ADMIN_FUNCTIONS = {"SLA管理", "浏览行情", "浏览商城", "信息管理", "商品管理", "用户管理", "撮合交易", "直购交易"};

    private JSONArray regions;

    @Override
    public void register(final StandInServer s) {
        s.authed("comApply/app/queryEnterprise", c -> {
            String name = c.need("name");
            JSONArray out = new JSONArray();
            for (Object o : s.list("companies")) {
                JSONObject com = (JSONObject) o;
                if (com.getString("com_name").contains(name) && !"2".equals(com.getString("com_status"))) {
                    JSONObject row = new JSONObject();
                    row.put("comId", com.getString("id"));
                    row.put("name", com.getString("com_name"));
                    row.put("status", com.getString("com_status"));
                    row.put("applyUserid", com.getString("adminId"));
                    row.put("applyType", com.getString("applyType"));
                    row.put("applyTime", com.getString("sub_time"));
                    out.add(row);
                }
            }
            return out;
        });

        s.open("comApply/app/joinUserSystemEmial", c -> {
            String email = c.need("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new StandInServer.Fail(300, "邮箱格式不正确");
            }
            JSONObject mail = new JSONObject();
            mail.put("sessionId", s.newId() + "-" + s.code());
            mail.put("email", email);
            mail.put("code", s.code());
            mail.put("time", String.valueOf(System.currentTimeMillis()));
            mail.put("verified", "0");
            s.list("mailCodes").add(mail);
            // The code is never e-mailed here, unlike a real mail service that delivers it; it
            // only goes to the server log, which is where it can be read back for relcode.
            s.log("e-mail to " + email + ": 您的企业邮箱验证码是 " + mail.getString("code"));
            return new JSONObject().fluentPut("sessionId", mail.getString("sessionId"));
        });

        s.open("comApply/app/relcode", c -> {
            JSONObject mail = s.find("mailCodes", "sessionId", c.need("sessionId"));
            if (mail == null || !mail.getString("code").equals(c.get("code"))) {
                throw new StandInServer.Fail(300, "验证码错误");
            }
            mail.put("verified", "1");
            return null;
        });

        s.authed("comApply/app/joinUserSystem", c -> {
            JSONObject com = s.must("companies", "id", c.need("comId"));
            String email = c.need("email");
            boolean mailed = false;
            for (JSONObject mail : s.where("mailCodes", "email", email)) {
                mailed |= "1".equals(mail.getString("verified")) && mail.getString("code").equals(c.get("code"));
            }
            if (!mailed) {
                throw new StandInServer.Fail(300, "邮箱验证码错误");
            }
            if (inCompany(s, c.user)) {
                throw new StandInServer.Fail(300, "您已加入企业");
            }
            for (JSONObject request : s.where("joinRequests", "userId", c.user.getString("id"))) {
                if ("0".equals(request.getString("status"))) {
                    throw new StandInServer.Fail(300, "您已提交过加入申请，请等待审核");
                }
            }
            JSONObject request = new JSONObject();
            request.put("comId", com.getString("id"));
            request.put("userId", c.user.getString("id"));
            request.put("phone", c.user.getString("phone"));
            request.put("name", c.need("name"));
            request.put("email", email);
            request.put("time", String.valueOf(System.currentTimeMillis()));
            request.put("status", "0");
            s.add("joinRequests", request);
            return null;
        });

        s.open("comApply/app/judgeComapplyName", c -> {
            checkName(s, c.need("name"));
            return null;
        });

        s.authed("comApply/app/recognitionIDcard", c -> {
            byte[] card = s.file(c.need("filename"));
            if (card == null) {
                throw new StandInServer.Fail(404, "身份证图片不存在");
            }
            // Stand-in for the outside recognition service: the holder is the user asking, and the
            // number is read from the image's digest, so the same picture gives the same number.
            String digits = StandInServer.md5(new String(card, StandardCharsets.ISO_8859_1)).replaceAll("[^0-9]", "") + "000000000000";
            JSONObject out = new JSONObject();
            String name = c.user.getString("name");
            out.put("name", name == null || name.isEmpty() ? "用户" + c.user.getString("phone").substring(Math.max(0, c.user.getString("phone").length() - 4)) : name);
            out.put("num", "110101" + digits.substring(0, 12));
            s.log("ID card " + c.get("filename") + " read as " + out);
            return out;
        });

        s.authed("comApply/app/establishUserSystem", c -> {
            String name = c.need("name");
            checkName(s, name);
            if (inCompany(s, c.user)) {
                throw new StandInServer.Fail(300, "您已加入企业");
            }
            // The app sends the applicant's e-mail under mobile and no code: it must have passed relcode.
            boolean verified = false;
            for (JSONObject mail : s.where("mailCodes", "email", c.need("mobile"))) {
                verified |= "1".equals(mail.getString("verified"));
            }
            if (!verified) {
                throw new StandInServer.Fail(300, "请先验证邮箱");
            }
            if (s.file(c.need("cardImage")) == null || s.file(c.need("busLice")) == null) {
                throw new StandInServer.Fail(300, "请上传身份证和营业执照");
            }
            JSONObject com = new JSONObject();
            com.put("com_name", name);
            com.put("com_status", "1");
            com.put("author_status", "0");
            com.put("author_level", "0");
            com.put("com_type", "");
            com.put("auth_type", "");
            com.put("supply_type", "");
            com.put("sub_time", String.valueOf(System.currentTimeMillis()));
            com.put("adminId", c.user.getString("id"));
            com.put("email", c.get("mobile"));
            com.put("cardName", c.need("cardName"));
            com.put("cardId", c.need("cardId"));
            com.put("cardImage", c.get("cardImage"));
            com.put("busLice", c.get("busLice"));
            com.put("applyType", c.get("applyType"));
            s.add("companies", com);
            JSONObject duty = new JSONObject();
            duty.put("comId", com.getString("id"));
            duty.put("name", "管理员");
            duty.put("functions", new JSONArray().fluentAddAll(java.util.Arrays.asList(ADMIN_FUNCTIONS)));
            s.add("duties", duty);
            c.user.put("comId", com.getString("id"));
            c.user.put("dutyId", duty.getString("id"));
            c.user.put("role_name", "管理员");
            s.log("company " + name + " (" + com.getString("id") + ") waits for review");
            return null;
        });

        s.authed("author/app/insertAuthor", c -> {
            JSONObject com = c.company();
            if (!"3".equals(com.getString("com_status"))) {
                throw new StandInServer.Fail(300, "企业尚未审核通过");
            }
            if ("3".equals(com.getString("author_status"))) {
                throw new StandInServer.Fail(300, "企业已认证");
            }
            for (String key : new String[]{"comName", "comType", "taxRate", "authType", "bankName", "bankAddress", "bankAccount", "taxCode"}) {
                c.need(key);
            }
            JSONObject author = s.find("authors", "comId", com.getString("id"));
            if (author == null) {
                author = s.add("authors", new JSONObject());
            }
            for (String key : new String[]{"comName", "comType", "taxpayerType", "taxRate", "authType", "supplyType",
                    "leve", "haveIsp", "ispType", "haveIdc", "idcType", "haveCdn", "cdnType", "taxFile", "ispFile", "idcFile",
                    "haveIso9000", "haveIso2700", "haveIso10004", "haveVpn", "havePenetration", "haveGame", "haveSecurity",
                    "isRecord", "isMonitory", "bankName", "bankAddress", "bankAccount", "taxCode"}) {
                author.put(key, c.get(key));
            }
            author.put("comId", com.getString("id"));
            author.put("userId", c.user.getString("id"));
            author.put("status", "1");
            author.put("isauthor", "0");
            author.put("subTime", String.valueOf(System.currentTimeMillis()));
            author.put("adoptTime", "");
            author.put("annuaTime", "");
            com.put("author_status", "1");
            com.put("com_type", author.getString("comType"));
            com.put("auth_type", author.getString("authType"));
            com.put("supply_type", author.getString("supplyType"));
            s.log("credential of " + com.getString("com_name") + " waits for review and a transfer");
            return s.list("authBank");
        });

        s.authed("author/app/findAuthor", c -> {
            JSONObject author = s.find("authors", "comId", c.company().getString("id"));
            if (author == null) {
                throw new StandInServer.Fail(404, "尚未提交资信认证");
            }
            return author;
        });

        s.authed("config/app/findconfig", c -> s.list("authBank"));

        s.open("china/app/findQuyu", c -> {
            String pid = c.need("pid");
            JSONArray out = new JSONArray();
            for (Object o : regions()) {
                if (pid.equals(((JSONObject) o).getString("pid"))) {
                    out.add(o);
                }
            }
            return out;
        });

        s.authed("comInfo/app/findComInfo", c -> {
            JSONObject info = s.find("comInfos", "comId", c.company().getString("id"));
            if (info == null) {
                throw new StandInServer.Fail(404, "尚未设置企业信息");
            }
            return info;
        });

        s.authed("comInfo/app/insertComInfo", c -> {
            String comId = c.company().getString("id");
            if (s.find("comInfos", "comId", comId) != null) {
                throw new StandInServer.Fail(300, "企业信息已存在");
            }
            JSONObject info = new JSONObject();
            info.put("comId", comId);
            fill(info, c);
            s.add("comInfos", info);
            return null;
        });

        s.authed("comInfo/app/updateComInfo", c -> {
            JSONObject info = s.must("comInfos", "id", c.need("id"));
            if (!info.getString("comId").equals(c.company().getString("id"))) {
                throw new StandInServer.Fail(404, "不存在");
            }
            fill(info, c);
            return null;
        });
    }

    /** A user is in a company unless he has none or his company was turned down. */
    private static boolean inCompany(StandInServer s, JSONObject user) {
        JSONObject com = s.find("companies", "id", user.getString("comId"));
        return com != null && !"2".equals(com.getString("com_status"));
    }

    /** A company name may be used once. */
    private static void checkName(StandInServer s, String name) {
        if (s.find("companies", "com_name", name) != null) {
            throw new StandInServer.Fail(300, "企业名称已存在");
        }
    }

    /** The profile's fields; pid is the code of the province named city1. */
    private void fill(JSONObject info, StandInServer.Call c) {
        info.put("city1", c.need("city1"));
        info.put("city2", c.need("city2"));
        info.put("officeAddress", c.get("officeAddress"));
        info.put("webSite", c.get("webSite"));
        info.put("about", c.get("about"));
        info.put("phone", c.get("phone"));
        info.put("pid", "");
        for (Object o : regions()) {
            JSONObject region = (JSONObject) o;
            if ("86".equals(region.getString("pid")) && region.getString("name").equals(info.getString("city1"))) {
                info.put("pid", region.getString("id"));
            }
        }
    }

    private JSONArray regions() {
        if (regions == null) {
            try {
                regions = JSON.parseArray(new String(Files.readAllBytes(new File("src/main/assets/city").toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return regions;
    }
}
