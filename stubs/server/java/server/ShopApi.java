// Part of the stand-in for the app's backend server (see StandInServer): the URLs of one part of the app.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in server URLs for my goods libraries, goods and price tiers (the seller's side of the
 * goods MarketApi reads). State: `goodBanks` {id, com_id, name, main_id, sub_id}; a good of
 * `goods` (MarketApi's rows) belongs to one by bankId, takes its mainId, and starts unlisted
 * (status "2") until the seller lists it; a tier of `priceTiers` has one `goodGrants` and one
 * `goodProvisions` row (gradientId); `goodIdcs` {id, goodId, roomAddress, roomNature, roomType,
 * operator, grade, area, height, capacity} is a good's IDC room, whose address the good shows as
 * roomaddress. MarketApi answers the reads of one good and of its tiers, CompanyApi the city list.
 */
public class ShopApi implements StandInServer.Routes {

    static final String[] GOOD = {"countries", "province", "city", "region", "operator", "ratio", "label", "portType", "rackType",
            "rackPowerType", "rackPowerNum", "ipType", "supplyMode", "isAuthor", "authorFile"};
    static final String[] BANDWIDTH = {"bandwidthSupplyQuotation", "bandwidthMeasurementUnit", "portGuarantee", "guaranteeMode"};
    static final String[] FRAME_IP_POWER = {"frameSupplyQuotationA", "frameMeasurementUnitA", "ipSupplyQuotation", "ipMeasurementUnit",
            "powerSupplyQuotation", "powerMeasurementUnit"};
    static final String[] GIFT = {"programme", "unit", "bandwidthNum", "frameMatching", "frameNum", "ipMatching", "ipNum", "powerMatching", "powerNum"};
    static final String[] TERMS = {"paytime", "chargingWays", "countWays", "minUnit", "surveyTime", "resourceDelivery", "retreatMethod"};
    static final String[] IDC = {"roomAddress", "roomNature", "roomType", "operator", "grade", "area", "height", "capacity"};

    StandInServer s;

    @Override
    public void register(final StandInServer s) {
        this.s = s;
        s.authed("goodBank/app/findAllGoodBank", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject b : s.where("goodBanks", "com_id", c.company().getString("id"))) {
                out.add(((JSONObject) b.clone()).fluentPut("number", String.valueOf(s.where("goods", "bankId", b.getString("id")).size())));
            }
            return MarketApi.sort(out, c.get("sortSql"));
        });
        s.authed("goodBank/app/addGoodBank", c -> s.add("goodBanks", new JSONObject().fluentPut("com_id", c.company().getString("id"))
                .fluentPut("name", c.need("name")).fluentPut("main_id", c.need("mainId")).fluentPut("sub_id", c.need("subId"))));
        s.authed("goodBank/app/updateGoodBankByName", c -> bank(c, c.need("id")).fluentPut("name", c.need("name")));

        s.authed("good/app/findByGoodBankId", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject g : s.where("goods", "bankId", bank(c, c.need("goodBankId")).getString("id"))) {
                if (c.get("type").equals("3") || c.get("type").equals(g.getString("status"))) {
                    out.add(g);
                }
            }
            return MarketApi.sort(out, c.get("sortSql"));
        });
        s.authed("good/app/addGood", c -> {
            JSONObject bank = bank(c, c.need("bankId"));
            JSONObject com = c.company();
            String id = s.newId();
            JSONObject g = new JSONObject().fluentPut("id", id).fluentPut("comId", com.getString("id")).fluentPut("userId", c.user.getString("id"))
                    .fluentPut("bankId", bank.getString("id")).fluentPut("mainId", bank.getString("main_id")).fluentPut("slaId", c.need("slaId"))
                    .fluentPut("code", "P" + new SimpleDateFormat("yyMMdd").format(new Date()) + id).fluentPut("leve", com.getString("author_level"))
                    .fluentPut("status", "2").fluentPut("groundingTime", "").fluentPut("lastPrice", "").fluentPut("roomaddress", "").fluentPut("currency", "元");
            put(g, c, GOOD);
            s.add("goods", g);
            tier(c, g);
            return new JSONObject().fluentPut("code", g.getString("code"));
        });
        s.authed("good/app/editGood", c -> put(mine(c, c.need("id")), c, GOOD));
        s.authed("good/app/editGoodById", c -> {
            String state = c.need("state");
            if (!state.equals("1") && !state.equals("2")) {
                throw new StandInServer.Fail(400, "state 无效");
            }
            JSONObject g = mine(c, c.need("id"));
            if (state.equals("1") && !state.equals(g.getString("status"))) {
                g.put("groundingTime", String.valueOf(System.currentTimeMillis()));
            }
            return g.fluentPut("status", state);
        });
        s.authed("good/app/deleteGood", c -> {
            JSONObject g = mine(c, c.need("id"));
            for (JSONObject t : s.where("priceTiers", "goodId", g.getString("id"))) {
                dropTier(t);
            }
            s.list("goodIdcs").removeAll(s.where("goodIdcs", "goodId", g.getString("id")));
            s.list("goods").remove(g);
            return null;
        });

        s.authed("goodIdc/app/findIdcByGoodId", c -> {
            JSONObject idc = s.find("goodIdcs", "goodId", s.must("goods", "id", c.need("goodId")).getString("id"));
            if (idc == null) {
                throw new StandInServer.Fail(404, "尚未登记IDC信息");
            }
            return idc;
        });
        s.authed("goodIdc/app/insertIdc", c -> {
            JSONObject g = mine(c, c.need("goodId"));
            if (s.find("goodIdcs", "goodId", g.getString("id")) != null) {
                throw new StandInServer.Fail(300, "IDC信息已登记");
            }
            JSONObject idc = put(new JSONObject().fluentPut("goodId", g.getString("id")).fluentPut("userId", c.user.getString("id")), c, IDC);
            g.put("roomaddress", idc.getString("roomAddress"));
            return s.add("goodIdcs", idc);
        });
        s.authed("goodIdc/app/editIdc", c -> {
            JSONObject idc = s.must("goodIdcs", "id", c.need("id"));
            mine(c, idc.getString("goodId")).put("roomaddress", c.get("roomAddress"));
            return put(idc, c, IDC);
        });

        s.authed("goodGradient/app/addGoodGradient", c -> new JSONObject().fluentPut("goodGradientId", tier(c, mine(c, c.need("goodId"))).getString("id")));
        s.authed("goodGradient/app/updateGoodGraident", c -> {
            JSONObject t = myTier(c, c.need("id"));
            for (JSONObject each : scope(t, c.get("bandwidth"))) {
                costs(put(each, c, BANDWIDTH));
            }
            return costs(put(t, c, FRAME_IP_POWER));
        });
        s.authed("goodGradient/app/deleteGraident", c -> {
            JSONObject t = myTier(c, c.need("goodGradientId"));
            if (s.where("priceTiers", "goodId", t.getString("goodId")).size() < 2) {
                throw new StandInServer.Fail(300, "不能删除最后一条梯度价格");
            }
            dropTier(t);
            return null;
        });
        s.authed("goodGradient/app/findSlaClause", c -> {
            JSONObject sla = s.find("slas", "id", s.must("priceTiers", "id", c.need("goodGraidentId")).getString("slaId"));
            return new JSONObject().fluentPut("slaId", sla == null ? "" : sla.getString("id")).fluentPut("slaName", sla == null ? "" : sla.getString("name"));
        });
        s.authed("goodGradient/app/editGraidentSla", c -> {
            JSONObject t = myTier(c, c.need("id"));
            String sla = s.must("slas", "id", c.need("slaId")).getString("id");
            for (JSONObject each : scope(t, c.get("sla"))) {
                each.put("slaId", sla);
            }
            return null;
        });
        s.authed("goodGrant/app/updateGrantByGraidentId", c -> {
            JSONObject t = myTier(c, c.need("id"));
            String[][] parts = {{"bandwidth", "programme", "unit", "bandwidthNum"}, {"frame", "frameMatching", "frameNum"},
                    {"IP", "ipMatching", "ipNum"}, {"power", "powerMatching", "powerNum"}};
            for (String[] part : parts) {
                for (JSONObject each : scope(t, c.get(part[0]))) {
                    JSONObject grant = s.must("goodGrants", "gradientId", each.getString("id"));
                    for (int i = 1; i < part.length; i++) {
                        grant.put(part[i], c.need(part[i]));
                    }
                }
            }
            return null;
        });
        s.authed("goodProvision/app/updateGrantByGraidentId", c -> {
            JSONObject t = myTier(c, c.need("id"));
            put(s.must("goodProvisions", "gradientId", t.getString("id")), c, "paytime", "chargingWays", "countWays", "minUnit", "surveyTime");
            for (JSONObject each : scope(t, c.get("resources"))) {
                put(s.must("goodProvisions", "gradientId", each.getString("id")), c, "resourceDelivery");
            }
            for (JSONObject each : scope(t, c.get("reuse"))) {
                put(s.must("goodProvisions", "gradientId", each.getString("id")), c, "retreatMethod");
            }
            return null;
        });
    }

    /** A library of the user's company. */
    JSONObject bank(StandInServer.Call c, String id) {
        JSONObject b = s.must("goodBanks", "id", id);
        if (!b.getString("com_id").equals(c.company().getString("id"))) {
            throw new StandInServer.Fail(300, "无权操作该商品库");
        }
        return b;
    }

    /** A good of the user's company. */
    JSONObject mine(StandInServer.Call c, String id) {
        JSONObject g = s.must("goods", "id", id);
        if (!g.getString("comId").equals(c.company().getString("id"))) {
            throw new StandInServer.Fail(300, "无权操作该商品");
        }
        return g;
    }

    JSONObject myTier(StandInServer.Call c, String id) {
        JSONObject t = s.must("priceTiers", "id", id);
        mine(c, t.getString("goodId"));
        return t;
    }

    /** The tiers a change applies to: effect "2" (全部梯度价格) all of the good's tiers, else this one. */
    List<JSONObject> scope(JSONObject tier, String effect) {
        if (effect.equals("2")) {
            return s.where("priceTiers", "goodId", tier.getString("goodId"));
        }
        List<JSONObject> one = new ArrayList<>();
        one.add(tier);
        return one;
    }

    /** Copies the required parameters into the row; a port guarantee is kept as its number. */
    static JSONObject put(JSONObject row, StandInServer.Call c, String... keys) {
        for (String k : keys) {
            row.put(k, k.equals("authorFile") ? c.get(k) : c.need(k));
        }
        if (row.containsKey("portGuarantee")) {
            row.put("portGuarantee", row.getString("portGuarantee").replace("%", ""));
        }
        return row;
    }

    /** A new tier of the good with its gift and term rows, from the wizard's parameters. */
    JSONObject tier(StandInServer.Call c, JSONObject g) {
        String slaId = s.must("slas", "id", c.need("slaId")).getString("id");
        JSONObject t = s.add("priceTiers", put(new JSONObject().fluentPut("goodId", g.getString("id")).fluentPut("userId", c.user.getString("id"))
                .fluentPut("slaId", slaId), c, BANDWIDTH));
        costs(put(t, c, FRAME_IP_POWER));
        s.add("goodGrants", put(new JSONObject().fluentPut("gradientId", t.getString("id")).fluentPut("goodId", g.getString("id"))
                .fluentPut("userId", c.user.getString("id")), c, GIFT));
        s.add("goodProvisions", put(new JSONObject().fluentPut("gradientId", t.getString("id")).fluentPut("goodsId", g.getString("id"))
                .fluentPut("userId", c.user.getString("id")).fluentPut("supplymode", g.getString("supplyMode")).fluentPut("contractPeriod", "12个月"), c, TERMS));
        return t;
    }

    /** The guaranteed monthly fee (price × guarantee × 10, as the seed's tiers), its year, and the 12-month contract price (5% off). */
    static JSONObject costs(JSONObject t) {
        BigDecimal price = MarketApi.number(t.getString("bandwidthSupplyQuotation")), guarantee = MarketApi.number(t.getString("portGuarantee"));
        if (price != null && guarantee != null) {
            BigDecimal month = price.multiply(guarantee).multiply(BigDecimal.TEN);
            t.put("month", MarketApi.plain(month));
            t.put("year", MarketApi.plain(month.multiply(BigDecimal.valueOf(12))));
            t.put("contractPrice", price.multiply(new BigDecimal("0.95")).setScale(2, RoundingMode.DOWN).toPlainString());
        }
        return t;
    }

    void dropTier(JSONObject t) {
        s.list("goodGrants").removeAll(s.where("goodGrants", "gradientId", t.getString("id")));
        s.list("goodProvisions").removeAll(s.where("goodProvisions", "gradientId", t.getString("id")));
        s.list("priceTiers").remove(t);
    }
}
