// Part of the stand-in for the app's backend server (see StandInServer): the URLs of one part of the app.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in server URLs for SLAs, their groups, indicators and penalty rules.
 * State: `slas` {id, name, comId ("0" = platform template), userId, mainId, subId, parentId, status, modifyId},
 * `slaGroups` {id, slaId, name}, `slaIndicators` {id, slaId, groupId, name, contrastMode (a COMPARE name),
 * standard, unit, ask, status (1 on, 2 off), slaFine [{id, overStandA, overPricesA}]}.
 */
public class SlaApi implements StandInServer.Routes {

    static final List<String> COMPARE = Arrays.asList("大于", "小于", "等于", "大于等于", "小于等于", "不等于");

    @Override
    public void register(final StandInServer s) {
        // Platform templates and my company's SLAs (both lists: management and picking one).
        s.authed("sla/app/findMySla", c -> {
            JSONArray out = new JSONArray();
            for (Object o : s.list("slas")) {
                String comId = ((JSONObject) o).getString("comId");
                if (comId.equals("0") || comId.equals(c.user.getString("comId"))) {
                    out.add(o);
                }
            }
            return out;
        });
        s.authed("sla/app/insertSlaAndGroup", c -> {
            JSONObject sla = s.add("slas", new JSONObject().fluentPut("name", c.need("name"))
                    .fluentPut("comId", c.company().getString("id")).fluentPut("userId", c.user.getString("id"))
                    .fluentPut("mainId", c.need("mainId")).fluentPut("subId", c.get("subId"))
                    .fluentPut("parentId", c.p.containsKey("parentId") ? c.get("parentId") : "0")
                    .fluentPut("status", c.get("status")).fluentPut("modifyId", ""));
            // Groups of the template are copied with their indicators; new names become empty groups.
            for (String id : split(c.get("groupId"))) {
                JSONObject from = s.must("slaGroups", "id", id);
                String gid = group(s, sla, from.getString("name")).getString("id");
                for (JSONObject i : s.where("slaIndicators", "groupId", id)) {
                    JSONObject copy = (JSONObject) i.clone();
                    copy.put("id", s.newId());
                    copy.put("slaId", sla.getString("id"));
                    copy.put("groupId", gid);
                    copy.put("slaFine", fines(s, i.getJSONArray("slaFine")));
                    s.add("slaIndicators", copy);
                }
            }
            for (String name : split(c.get("groupName"))) {
                group(s, sla, name);
            }
            return new JSONObject().fluentPut("sla_id", sla.getString("id")).fluentPut("name", sla.getString("name"))
                    .fluentPut("com_id", sla.getString("comId"));
        });
        s.authed("slaGroup/app/findGroupBySlaId", c -> s.where("slaGroups", "slaId", c.need("slaId")));
        s.authed("slaGroup/app/insertSlaGroup", c -> group(s, mine(s, c, c.need("slaId")), c.need("name")));
        s.authed("slaGroup/app/updateSlaGroupByName", c -> {
            JSONObject g = s.must("slaGroups", "id", c.need("id"));
            mine(s, c, g.getString("slaId"));
            return g.fluentPut("name", c.need("name"));
        });
        s.authed("slaGroup/app/deleteSlaGroupById", c -> {
            JSONObject g = s.must("slaGroups", "id", c.need("slaGroupId"));
            mine(s, c, g.getString("slaId"));
            s.list("slaGroups").remove(g);
            s.list("slaIndicators").removeAll(s.where("slaIndicators", "groupId", g.getString("id")));
            return null;
        });
        s.authed("slaIndex/app/findGroudAndSlaIndex", c -> signs(s, s.must("slas", "id", c.need("slaId")).getString("id"), true));
        s.authed("slaIndex/app/findSlaIndexById", c -> {
            JSONObject i = (JSONObject) s.must("slaIndicators", "id", c.need("slaIndexId")).clone();
            String groupName = s.must("slaGroups", "id", i.getString("groupId")).getString("name");
            i.put("groupName", groupName);
            return new JSONObject().fluentPut("groupName", groupName).fluentPut("slaIndex", i);
        });
        s.authed("slaIndex/app/addSlaIndex", c -> {
            JSONObject g = s.must("slaGroups", "id", c.need("groupId"));
            mine(s, c, g.getString("slaId"));
            JSONObject i = indicator(c, new JSONObject());
            List<String> stand = split(c.get("overStandA")), prices = split(c.get("overPricesA"));
            i.put("slaFine", new JSONArray());
            for (int n = 0; n < stand.size(); n++) {
                i.getJSONArray("slaFine").add(fine(s, stand.get(n), prices.size() > n ? prices.get(n) : ""));
            }
            return s.add("slaIndicators", i.fluentPut("slaId", g.getString("slaId")).fluentPut("groupId", g.getString("id"))
                    .fluentPut("status", "1"));
        });
        s.authed("slaIndex/app/editSlaIndexById", c -> {
            JSONObject i = s.must("slaIndicators", "id", c.need("id"));
            mine(s, c, i.getString("slaId"));
            indicator(c, i);
            // Fines named in FineId are updated, other old fines dropped, overStand/overPrices added.
            List<String> ids = split(c.get("FineId")), stand = split(c.get("overStandA")), prices = split(c.get("overPricesA"));
            JSONArray fines = new JSONArray();
            for (Object o : i.getJSONArray("slaFine")) {
                int n = ids.indexOf(((JSONObject) o).getString("id"));
                if (n >= 0) {
                    fines.add(((JSONObject) o).fluentPut("overStandA", at(stand, n)).fluentPut("overPricesA", at(prices, n)));
                }
            }
            stand = split(c.get("overStand"));
            prices = split(c.get("overPrices"));
            for (int n = 0; n < stand.size(); n++) {
                fines.add(fine(s, stand.get(n), at(prices, n)));
            }
            i.put("slaFine", fines);
            return null;
        });
        s.authed("slaIndex/app/editSlaIndexByStatus", c -> {
            JSONObject i = s.must("slaIndicators", "id", c.need("slaIndexId"));
            mine(s, c, i.getString("slaId"));
            String status = c.need("status");
            if (!status.equals("1") && !status.equals("2")) {
                throw new StandInServer.Fail(300, "状态错误");
            }
            i.put("status", status);
            return null;
        });
        s.authed("slaIndex/app/deleteSlaIndex", c -> {
            JSONObject i = s.must("slaIndicators", "id", c.need("slaIndexId"));
            mine(s, c, i.getString("slaId"));
            s.list("slaIndicators").remove(i);
            return null;
        });
    }

    /**
     * An SLA's indicators as CheckSignGetter.Sign rows, group by group (groupId2 = the group's id), with
     * one id-less row for a group that has no indicators when emptyGroups (the SLA screens need those rows;
     * MarketPriceSlaActivity, which titles a tab by its first sign, must not get them).
     */
    public static JSONArray signs(StandInServer s, String slaId, boolean emptyGroups) {
        JSONArray out = new JSONArray();
        for (JSONObject g : s.where("slaGroups", "slaId", slaId)) {
            List<JSONObject> list = s.where("slaIndicators", "groupId", g.getString("id"));
            if (list.isEmpty() && emptyGroups) {
                list.add(new JSONObject().fluentPut("id", "").fluentPut("slaId", slaId).fluentPut("groupId", g.getString("id")));
            }
            for (JSONObject i : list) {
                JSONObject row = (JSONObject) i.clone();
                row.remove("slaFine");
                out.add(row.fluentPut("groupId2", g.getString("id")).fluentPut("groupName", g.getString("name")));
            }
        }
        return out;
    }

    /** An SLA of the caller's company: platform templates and other companies' SLAs can't be changed. */
    static JSONObject mine(StandInServer s, StandInServer.Call c, String slaId) {
        JSONObject sla = s.must("slas", "id", slaId);
        if (!sla.getString("comId").equals(c.user.getString("comId"))) {
            throw new StandInServer.Fail(300, "非用户创建的SLA不可修改");
        }
        return sla;
    }

    static JSONObject group(StandInServer s, JSONObject sla, String name) {
        return s.add("slaGroups", new JSONObject().fluentPut("slaId", sla.getString("id")).fluentPut("name", name));
    }

    /** The indicator fields the create and edit screens require. */
    static JSONObject indicator(StandInServer.Call c, JSONObject i) {
        for (String key : new String[]{"name", "contrastMode", "standard", "ask", "unit"}) {
            i.put(key, c.need(key));
        }
        if (!COMPARE.contains(i.getString("contrastMode"))) {
            throw new StandInServer.Fail(300, "对比方式错误");
        }
        return i;
    }

    static JSONObject fine(StandInServer s, String stand, String price) {
        if (stand.isEmpty() || price.isEmpty()) {
            throw new StandInServer.Fail(300, "请完善罚则后再提交");
        }
        return new JSONObject().fluentPut("id", s.newId()).fluentPut("overStandA", stand).fluentPut("overPricesA", price);
    }

    static JSONArray fines(StandInServer s, JSONArray from) {
        JSONArray out = new JSONArray();
        for (Object o : from == null ? new JSONArray() : from) {
            out.add(fine(s, ((JSONObject) o).getString("overStandA"), ((JSONObject) o).getString("overPricesA")));
        }
        return out;
    }

    static String at(List<String> list, int n) {
        return n < list.size() ? list.get(n) : "";
    }

    static List<String> split(String text) {
        return text.isEmpty() ? new java.util.ArrayList<>() : Arrays.asList(text.split(",", -1));
    }
}
