// Part of the stand-in for the app's backend server (see StandInServer): the URLs of one part of the app.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server URLs for black/white lists and goods access security.
 * State: blackWhite {id, comId, userId, listType "1" black / "2" white, listCode, filterKey
 * (keywords, comma-separated), adaptType (the goods main type it applies to), subTime}, one
 * company's entries; safeSettings {id, goodId, comId, l1, l2, blackwhitId}, one per good of the
 * owner's company: l1 "3" any visitor, "1" supplier companies only, "2" purchaser companies only;
 * l2 "1" only visitors the white list entry matches, "2" no visitor the black list entry matches.
 * An entry matches a visitor whose company name holds one of its keywords, for goods of its adapt
 * type. allows() is the policy's answer for one visitor and good.
 */
public class BlackWhiteApi implements StandInServer.Routes {

    @Override
    public void register(final StandInServer s) {
        s.authed("blackwhiteList/app/findBlackwhite", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject e : s.where("blackWhite", "comId", c.company().getString("id"))) {
                if (c.get("type").isEmpty() || c.get("type").equals(e.getString("listType"))) {
                    rows.add(e);
                }
            }
            rows.sort((a, b) -> Long.compare(b.getLongValue("subTime"), a.getLongValue("subTime")));
            JSONArray out = new JSONArray();
            for (JSONObject e : rows) {
                JSONObject row = new JSONObject();
                row.put("id", e.getString("id"));
                row.put("listType", e.getString("listType"));
                row.put("subTime", e.getString("subTime"));
                row.put("listCode", e.getString("listCode"));
                row.put("filterKey1", e.getString("filterKey"));
                row.put("adaptType", e.getString("adaptType"));
                out.add(row);
            }
            return out;
        });
        s.authed("blackwhiteList/app/findBlackwhiteById", c -> {
            JSONObject e = entry(s, c, c.need("id"));
            JSONObject out = new JSONObject();
            out.put("id", e.getString("id"));
            out.put("list_code", e.getString("listCode"));
            out.put("list_type", e.getString("listType"));
            out.put("filter_key", e.getString("filterKey"));
            out.put("filter_key1", e.getString("filterKey"));
            out.put("adapt_type", e.getString("adaptType"));
            out.put("sub_time", e.getString("subTime"));
            out.put("com_id", e.getString("comId"));
            out.put("user_id", e.getString("userId"));
            return out;
        });
        s.authed("blackwhiteList/app/insertBlackWhite", c -> {
            JSONObject e = new JSONObject();
            e.put("comId", c.company().getString("id"));
            e.put("userId", c.user.getString("id"));
            e.put("listCode", c.need("listCode"));
            e.put("subTime", String.valueOf(System.currentTimeMillis()));
            fill(c, e);
            s.add("blackWhite", e);
            return null;
        });
        s.authed("blackwhiteList/app/updateBlackWhite", c -> {
            fill(c, entry(s, c, c.need("id")));
            return null;
        });
        // A policy whose entry is deleted keeps only its L1 rule.
        s.authed("blackwhiteList/app/deleteBlackwhiteById", c -> {
            s.list("blackWhite").remove(entry(s, c, c.need("id")));
            return null;
        });

        s.authed("userSecurity/app/findSecurityByGoodId", c -> {
            JSONObject set = s.find("safeSettings", "goodId", good(s, c, c.need("goodId")).getString("id"));
            if (set == null) {
                throw new StandInServer.Fail(404, "该商品尚未配置安全策略");
            }
            JSONObject e = s.find("blackWhite", "id", set.getString("blackwhitId"));
            JSONObject out = new JSONObject();
            out.putAll(set);
            out.put("listCode", e == null ? "" : e.getString("listCode"));
            return out;
        });
        s.authed("userSecurity/app/insertUserSecurity", c -> {
            JSONObject good = good(s, c, c.need("goodId"));
            if (s.find("safeSettings", "goodId", good.getString("id")) != null) {
                throw new StandInServer.Fail(300, "该商品已配置安全策略");
            }
            JSONObject set = new JSONObject();
            set.put("goodId", good.getString("id"));
            set.put("comId", good.getString("comId"));
            policy(s, c, set);
            s.add("safeSettings", set);
            return null;
        });
        s.authed("userSecurity/app/editSecurityById", c -> {
            JSONObject set = s.find("safeSettings", "id", c.need("id"));
            if (set == null || !c.company().getString("id").equals(set.getString("comId"))) {
                throw new StandInServer.Fail(404, "不存在");
            }
            policy(s, c, set);
            return null;
        });
    }

    /** Whether the good's security policy lets the visitor (a users row) see it; its own company always may. */
    static boolean allows(StandInServer s, JSONObject good, JSONObject visitor) {
        JSONObject set = s.find("safeSettings", "goodId", good.getString("id"));
        if (set == null || good.getString("comId").equals(visitor.getString("comId"))) {
            return true;
        }
        JSONObject com = s.find("companies", "id", visitor.getString("comId"));
        if (!"3".equals(set.getString("l1")) && (com == null || !set.getString("l1").equals(com.getString("com_type")))) {
            return false;
        }
        JSONObject e = s.find("blackWhite", "id", set.getString("blackwhitId"));
        if (e == null || !e.getString("adaptType").equals(good.getString("mainId"))) {
            return true;
        }
        boolean listed = false;
        for (String key : e.getString("filterKey").split(",")) {
            listed |= com != null && !key.trim().isEmpty() && com.getString("com_name").contains(key.trim());
        }
        return "1".equals(set.getString("l2")) ? listed : !listed;
    }

    /** The entry's fields; its keywords must hold at least one word. */
    private static void fill(StandInServer.Call c, JSONObject e) {
        String listType = c.need("listType");
        if (!"1".equals(listType) && !"2".equals(listType)) {
            throw new StandInServer.Fail(300, "名单类型错误");
        }
        String adaptType = c.need("adaptType");
        if (!adaptType.matches("[1-5]")) {
            throw new StandInServer.Fail(300, "适配类型错误");
        }
        if (c.need("filterKey").replace(",", "").trim().isEmpty()) {
            throw new StandInServer.Fail(300, "请输入过滤关键词");
        }
        e.put("listType", listType);
        e.put("adaptType", adaptType);
        e.put("filterKey", c.need("filterKey"));
    }

    /** l1 is required; the list entry, when given, is one of the company's lists of the kind l2 names. */
    private static void policy(StandInServer s, StandInServer.Call c, JSONObject set) {
        String l1 = c.need("l1");
        String l2 = c.get("l2");
        if (!l1.matches("[1-3]") || !l2.matches("[12]?")) {
            throw new StandInServer.Fail(300, "安全类型错误");
        }
        String id = c.get("blackwhitId");
        if (!id.isEmpty()) {
            JSONObject e = entry(s, c, id);
            if (!e.getString("listType").equals("1".equals(l2) ? "2" : "1")) {
                throw new StandInServer.Fail(300, "名单类型与L2安全类型不符");
            }
        }
        set.put("l1", l1);
        set.put("l2", l2);
        set.put("blackwhitId", id);
    }

    private static JSONObject entry(StandInServer s, StandInServer.Call c, String id) {
        JSONObject e = s.find("blackWhite", "id", id);
        if (e == null || !c.company().getString("id").equals(e.getString("comId"))) {
            throw new StandInServer.Fail(404, "名单不存在");
        }
        return e;
    }

    /** One of the caller's company's goods. */
    private static JSONObject good(StandInServer s, StandInServer.Call c, String id) {
        JSONObject good = s.find("goods", "id", id);
        if (good == null || !c.company().getString("id").equals(good.getString("comId"))) {
            throw new StandInServer.Fail(404, "商品不存在");
        }
        return good;
    }
}
