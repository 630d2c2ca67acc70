// Part of the stand-in for the app's backend server (see StandInServer): the URLs of one part of the app.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Stand-in server URLs for matching demands to suppliers.
 * State: `demandConfigs` one row per demand (the wizard's fields, snake_case as MatchDetailGetter reads them);
 * `demandStates` its rounds {id, configId, schedule (MATCH_STATE code), cancel, creationTime, demand_code,
 * timeout (days), matchingNumber (round), pushSupplier, partaSupplier, valiSupplier, deal_id}, the last one
 * current; `marriedDeals` one per supplier and round {id, listId, round, state "1" in the TOP list / "2" left
 * out, config_id, com_id, comApplyName, nearness, marriedDeal fields, groups [...], indexes [...]}.
 * The plain rule: each supplier company (other than the purchaser's) with goods of the demand's main type in its
 * country is a candidate (its good in the demand's province, else its best-scoring one), filtered by the demand's black/white list
 * (BlackWhiteApi). Each switched-on 撮合 indicator of the demand's model scores 0-100: the 价格 group's
 * indicators, in order bandwidth/rack/IP/power, compare the good's cheapest tier (MarketApi `priceTiers`) with
 * the demand's target prices; the others compare the supplier's answer (`supplierAnswers` {comId, name,
 * answer}, by indicator name) with the best answer, higher better for judge 1, lower for judge 2, equal for
 * text. A group's score is its indicators' weighted mean, the supplier's nearness the groups' weighted mean
 * (weights 低 1 .. 高 5). The `number` best make the TOP list. The seeded suppliers answer at once: a round with
 * at least `number` of them locks at once (首次/二次结果), else it waits (首次中/二次中) until its expireTime days are
 * up. A second round re-scores the chosen suppliers on the chosen groups. A trade with a listed supplier makes an order (TradeApi.place, order_type 2).
 */
public class MatchApi implements StandInServer.Routes {

    static final List<String> MATCHING = Arrays.asList("1", "2", "7");
    static final List<String> RESULTS = Arrays.asList("3", "4", "5", "6", "9", "10");
    static final String[] PRICES = {"bandwidth", "frame", "ip", "power"};
    static final String FAILED = "无符合条件的供应商";

    @Override
    public void register(final StandInServer s) {
        s.authed("demandConfig/app/addMatchmaking", c -> {
            String comId = c.company().getString("id");
            JSONObject d = new JSONObject();
            for (String key : new String[]{"mainclass", "subclass", "objective", "countries", "province", "city", "region",
                    "operator", "demand", "currency", "portType", "portAttribute", "portUnit", "portNumber", "addressNumber",
                    "addressType", "addressMatching", "frameType", "frameUnit", "frameNumber", "frameMatching", "powerType",
                    "powerUnit", "powerNumber", "powerMatching", "bandwidthRed", "costBandwidthUnit", "reentry", "programme",
                    "frameRed", "costFrameUnit", "frameGive", "ipRed", "costIpUnit", "ipGive", "costPowerUnit", "powerRed",
                    "powerGive", "range", "listType", "listCode", "model", "slaId", "mode", "number", "expireTime"}) {
                d.put(snake(key), c.need(key));
            }
            d.put("address_unit", c.get("addressUnit"));
            d.put("premiums", c.get("premiums"));
            if (!ModelApi.mine(s, c, d.getString("model"))) {
                throw new StandInServer.Fail(300, "撮合模型不存在");
            }
            int number = TradeApi.amount(d.getString("number")).intValue();
            long now = System.currentTimeMillis();
            d.put("id", s.newId());
            d.put("demand_code", "XQ" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + d.getString("id"));
            d.put("creation_time", String.valueOf(now));
            d.put("com_id", comId);
            d.put("user_id", c.user.getString("id"));
            d.put("matching_number", "1");
            s.add("demandConfigs", d);
            List<JSONObject> deals = new ArrayList<>();
            for (JSONObject company : candidates(s, d)) {
                deals.add(deal(s, d, company, null, "1"));
            }
            round(s, d, deals, number, "1");
            return new JSONObject().fluentPut("data", d.getString("demand_code"));
        });
        s.authed("demandConfig/app/findDemandConfigByComId", c -> {
            List<String> schedules = c.need("type").equals("1") ? MATCHING : RESULTS;
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject d : s.where("demandConfigs", "com_id", c.company().getString("id"))) {
                String schedule = state(s, d.getString("id")).getString("schedule");
                if (schedules.contains(schedule)) {
                    out.add(new JSONObject().fluentPut("id", d.getString("id")).fluentPut("schedule", schedule)
                            .fluentPut("operator", d.getString("operator")).fluentPut("creation_time", d.getString("creation_time"))
                            .fluentPut("city", d.getString("city")).fluentPut("province", d.getString("province"))
                            .fluentPut("port_type", d.getString("port_type")));
                }
            }
            out.sort((a, b) -> Long.compare(b.getLongValue("creation_time"), a.getLongValue("creation_time")));
            return out;
        });
        s.authed("demandState/app/findDemandStateById", c -> state(s, config(s, c, c.need("demandConfigId")).getString("id")));
        s.authed("demandConfig/app/findDemandConfigById", c -> {
            JSONObject d = config(s, c, c.need("demandConfigId"));
            JSONArray before = new JSONArray();
            for (JSONObject g : s.where("modelGroups", "modelId", d.getString("model"))) {
                for (JSONObject i : ModelApi.indicators(s, g.getString("id"))) {
                    if (i.getString("attribute").equals("3") && !i.getString("isSwitch").equals("2")) {
                        before.add(new JSONObject().fluentPut("attribute", "3").fluentPut("id", i.getString("id"))
                                .fluentPut("group_id", g.getString("id")).fluentPut("is_switch", i.getString("isSwitch"))
                                .fluentPut("name", i.getString("name")).fluentPut("response_ask", i.getString("responseAsk"))
                                .fluentPut("explain", i.getString("explain")));
                    }
                }
            }
            JSONObject config = (JSONObject) d.clone();
            config.put("config_id", d.getString("id"));
            config.put("timeout", d.getString("expire_time"));
            config.put("state", state(s, d.getString("id")).getString("schedule"));
            return new JSONObject().fluentPut("demandConfig", config).fluentPut("matchIndexList", before);
        });
        s.authed("demandState/app/cancelMatching", c -> {
            JSONObject state = state(s, config(s, c, c.need("id")).getString("id"));
            if (!MATCHING.contains(state.getString("schedule")) && !Arrays.asList("3", "4").contains(state.getString("schedule"))) {
                throw new StandInServer.Fail(300, "该需求单已结束，不能取消");
            }
            state.put("schedule", "8");
            state.put("cancel", c.need("cancel"));
            return null;
        });
        s.authed("demandDetailedlist/app/findDetailedByConfigId", c -> {
            JSONObject d = config(s, c, c.need("configId"));
            String round = c.get("type").isEmpty() ? state(s, d.getString("id")).getString("matchingNumber") : c.get("type");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject deal : s.where("marriedDeals", "config_id", d.getString("id"))) {
                if (deal.getString("round").equals(round) && deal.getString("state").equals("1")) {
                    out.add(new JSONObject().fluentPut("id", deal.getString("listId")).fluentPut("deal_id", deal.getString("id"))
                            .fluentPut("com_id", deal.getString("com_id")).fluentPut("state", deal.getString("state"))
                            .fluentPut("config_id", d.getString("id")).fluentPut("nearness", deal.getString("nearness"))
                            .fluentPut("comApplyName", deal.getString("comApplyName")));
                }
            }
            return out;
        });
        s.authed("marriedDeal/app/findMarriedDealDetails", c -> {
            JSONObject deal = deal(s, c, c.need("dealId"));
            return new JSONObject().fluentPut("marriedDeal", deal.getJSONObject("marriedDeal")).fluentPut("marriedDealIndex", deal.getJSONArray("groups"));
        });
        s.authed("marriedDealIndex/app/findMarriedDealIndexDetails", c -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object i : deal(s, c, c.need("dealId")).getJSONArray("indexes")) {
                if (((JSONObject) i).getString("attribute").equals("1") && ((JSONObject) i).getString("group_id").equals(c.need("groupId"))) {
                    out.add((JSONObject) i);
                }
            }
            return out;
        });
        s.authed("marriedDealIndex/app/marriedDealIndexDetails", c -> dealIndex(s, c, c.need("dealIndexId")));
        s.authed("marriedDealIndex/app/findIndexInfoDetails", c -> dealIndex(s, c, c.need("dealIndexId")));
        s.authed("marriedDealIndex/app/findMarriedDealIndexInfoIndexList", c -> {
            JSONObject deal = deal(s, c, c.need("dealId"));
            List<JSONObject> out = new ArrayList<>();
            if (c.need("type").equals("2")) {
                for (Object o : deal.getJSONArray("sla")) {
                    out.add((JSONObject) o);
                }
            } else {
                for (Object i : deal.getJSONArray("indexes")) {
                    if (((JSONObject) i).getString("attribute").equals("2")) {
                        out.add((JSONObject) i);
                    }
                }
            }
            return out;
        });
        s.authed("marriedDealSlaindex/app/findSlaIndexDetails", c -> {
            for (Object o : deal(s, c, c.need("dealId")).getJSONArray("sla")) {
                if (((JSONObject) o).getString("id").equals(c.need("dealSlaIndexId"))) {
                    return ((JSONObject) o).getJSONArray("rules");
                }
            }
            throw new StandInServer.Fail(404, "不存在");
        });
        s.authed("good/app/matchGood", c -> {
            for (Object o : s.list("goods")) {
                JSONObject g = (JSONObject) o;
                if (g.getString("status").equals("1") && g.getString("province").equals(c.get("province")) && g.getString("city").equals(c.get("city"))
                        && g.getString("operator").equals(c.get("operator")) && g.getString("portType").equals(c.get("port_type"))) {
                    return new JSONObject().fluentPut("goodId", g.getString("id")).fluentPut("code", g.getString("code"))
                            .fluentPut("comId", g.getString("comId")).fluentPut("cardName", s.must("companies", "id", g.getString("comId")).getString("com_name"));
                }
            }
            throw new StandInServer.Fail(404, "该供应商暂无性能监测数据");
        });
        s.authed("comInfo/app/findComInfoAndAuthor", c -> {
            JSONObject company = s.must("companies", "id", c.need("comId"));
            JSONObject info = s.find("comInfos", "comId", company.getString("id"));
            info = info == null ? new JSONObject() : info;
            JSONObject author = s.find("authors", "comId", company.getString("id"));
            author = author == null ? new JSONObject() : author;
            return new JSONObject().fluentPut("id", info.getString("id")).fluentPut("com_id", company.getString("id"))
                    .fluentPut("city1", info.getString("city1")).fluentPut("city2", info.getString("city2"))
                    .fluentPut("phone", info.getString("phone")).fluentPut("about", info.getString("about"))
                    .fluentPut("office_address", info.getString("officeAddress")).fluentPut("web_site", info.getString("webSite"))
                    .fluentPut("taxpayer_type", or(author.getString("taxpayerType"), "")).fluentPut("have_isp", or(author.getString("haveIsp"), ""))
                    .fluentPut("have_idc", or(author.getString("haveIdc"), "")).fluentPut("have_cdn", or(author.getString("haveCdn"), ""));
        });
        s.authed("matchGroup/app/twoGroup", c -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : s.where("modelGroups", "modelId", config(s, c, c.need("configId")).getString("model"))) {
                if (g.getString("isMatch").equals("1")) {
                    out.add(g);
                }
            }
            return out;
        });
        s.authed("demandDetailedlist/app/twoMatch", c -> {
            JSONObject d = config(s, c, c.need("demandId"));
            JSONObject current = state(s, d.getString("id"));
            if (!current.getString("schedule").equals("3")) {
                throw new StandInServer.Fail(300, "只有首次结果可以二次撮合");
            }
            List<String> groups = Arrays.asList(c.need("groupIdStr").split(","));
            List<JSONObject> deals = new ArrayList<>();
            for (String id : c.need("dealIdStr").split(",")) {
                JSONObject first = deal(s, c, id);
                if (!first.getString("config_id").equals(d.getString("id")) || !first.getString("round").equals("1")) {
                    throw new StandInServer.Fail(300, "供应商不在TOP清单中");
                }
                deals.add(deal(s, d, s.must("companies", "id", first.getString("com_id")), groups, "2"));
            }
            JSONObject state = round(s, d, deals, deals.size(), "2");
            return new JSONObject().fluentPut("demandCode", d.getString("demand_code")).fluentPut("demandState", state);
        });
        s.authed("orderDirect/app/transactionSubmit", c -> {
            JSONObject deal = deal(s, c, c.need("dealId"));
            JSONObject d = s.must("demandConfigs", "id", deal.getString("config_id"));
            JSONObject state = state(s, d.getString("id"));
            if (!deal.getString("state").equals("1") || !deal.getString("round").equals(state.getString("matchingNumber"))
                    || !Arrays.asList("3", "4").contains(state.getString("schedule"))) {
                throw new StandInServer.Fail(300, "该供应商不可交易");
            }
            JSONObject m = deal.getJSONObject("marriedDeal");
            JSONObject supplier = s.find("users", "comId", m.getString("com_id"));
            JSONObject o = new JSONObject();
            for (String key : new String[]{"region", "port_number", "city", "province", "frame_number", "bandwidth_price", "port_unit",
                    "ip_price", "frame_unit", "address_number", "power_number", "answer", "port_type", "operator", "demand_code",
                    "address_unit", "rack_price", "power_price", "power_unit"}) {
                o.put(key, m.getString(key));
            }
            o.fluentPut("order_type", "2").fluentPut("deal_id", deal.getString("id")).fluentPut("dealId", deal.getString("id"))
                    .fluentPut("supplier_com_id", m.getString("com_id")).fluentPut("total", m.getString("totalPrice"))
                    .fluentPut("ispurchasers_premiums", or(c.get("ispurchasersPremiums"), "1"))
                    .fluentPut("countries", d.getString("countries")).fluentPut("name", deal.getString("comApplyName"))
                    .fluentPut("cost_bandwidth_unit", d.getString("cost_bandwidth_unit")).fluentPut("cost_frame_unit", d.getString("cost_frame_unit"))
                    .fluentPut("cost_ip_unit", d.getString("cost_ip_unit")).fluentPut("cost_power_unit", d.getString("cost_power_unit"))
                    .fluentPut("supplierUserName", supplier == null ? "" : supplier.getString("name"))
                    .fluentPut("supplierPhone", supplier == null ? "" : supplier.getString("phone"))
                    .fluentPut("userName", c.user.getString("name")).fluentPut("phone", c.user.getString("phone"));
            TradeApi.place(s, c.user, o);
            state.put("schedule", "6");
            state.put("deal_id", deal.getString("id"));
            return new JSONObject().fluentPut("id", o.getString("id")).fluentPut("orderNum", o.getString("order_num"))
                    .fluentPut("userId", o.getString("user_id")).fluentPut("purchasersComId", o.getString("purchasers_com_id"))
                    .fluentPut("demandPort", m.getString("port_number")).fluentPut("demandRack", m.getString("frame_number"))
                    .fluentPut("demandIp", m.getString("address_number")).fluentPut("rackUnit", m.getString("frame_unit"))
                    .fluentPut("total", o.getString("total")).fluentPut("purchasersPremiums", o.getString("purchasers_premiums"))
                    .fluentPut("currentState", o.getString("current_state")).fluentPut("lowerTime", o.getString("lower_time"))
                    .fluentPut("overtime", o.getString("overtime"));
        });
    }

    /** Ranks a round's deals, keeps the best `number` in its TOP list and adds the round's state. */
    static JSONObject round(StandInServer s, JSONObject d, List<JSONObject> deals, int number, String round) {
        deals.sort((a, b) -> Double.compare(b.getDoubleValue("nearness"), a.getDoubleValue("nearness")));
        for (int i = 0; i < deals.size(); i++) {
            deals.get(i).put("state", i < number ? "1" : "2");
            s.add("marriedDeals", deals.get(i));
        }
        int top = Math.min(number, deals.size());
        JSONObject first = round.equals("1") ? null : state(s, d.getString("id"));
        boolean locked = deals.size() >= number || number(d.getString("expire_time")).signum() == 0;
        return s.add("demandStates", new JSONObject().fluentPut("configId", d.getString("id"))
                .fluentPut("schedule", !locked ? (round.equals("1") ? "1" : "2") : top == 0 ? "5" : round.equals("1") ? "3" : "4")
                .fluentPut("cancel", locked && top == 0 ? FAILED : "")
                .fluentPut("creationTime", String.valueOf(System.currentTimeMillis())).fluentPut("demand_code", d.getString("demand_code"))
                .fluentPut("timeout", d.getString("expire_time")).fluentPut("matchingNumber", round)
                .fluentPut("pushSupplier", first == null ? String.valueOf(deals.size()) : first.getString("pushSupplier"))
                .fluentPut("partaSupplier", String.valueOf(deals.size())).fluentPut("valiSupplier", String.valueOf(top)).fluentPut("deal_id", ""));
    }

    /** Supplier companies with goods of the demand's main type in its province, as its black/white list lets through. */
    static List<JSONObject> candidates(StandInServer s, JSONObject d) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.list("companies")) {
            JSONObject company = (JSONObject) o;
            if (!company.getString("id").equals(d.getString("com_id")) && !goods(s, d, company.getString("id")).isEmpty() && listed(s, d, company)) {
                out.add(company);
            }
        }
        return out;
    }

    static List<JSONObject> goods(StandInServer s, JSONObject d, String comId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : s.where("goods", "comId", comId)) {
            if (g.getString("status").equals("1") && g.getString("mainId").equals(d.getString("mainclass")) && g.getString("countries").equals(d.getString("countries"))) {
                out.add(g);
            }
        }
        return out;
    }

    /** listType 1 lets all through, 2 keeps out the black list's keywords, 3 lets in only the white list's. */
    static boolean listed(StandInServer s, JSONObject d, JSONObject company) {
        String type = d.getString("list_type");
        if (type.equals("1")) {
            return true;
        }
        for (JSONObject e : s.where("blackWhite", "comId", d.getString("com_id"))) {
            if (e.getString("listCode").equals(d.getString("list_code")) && e.getString("listType").equals(type.equals("2") ? "1" : "2")) {
                boolean hit = false;
                for (String key : e.getString("filterKey").split(",")) {
                    hit |= !key.trim().isEmpty() && company.getString("com_name").contains(key.trim());
                }
                return hit == type.equals("3");
            }
        }
        return type.equals("2");
    }

    /** Scores the company's goods for the demand on the model's match groups (or only the given ones) and makes its deal. */
    static JSONObject deal(StandInServer s, JSONObject d, JSONObject company, List<String> onlyGroups, String round) {
        JSONObject best = null;
        for (JSONObject g : goods(s, d, company.getString("id"))) {
            JSONObject deal = score(s, d, company, g, onlyGroups);
            if (best == null || rank(deal, d) > rank(best, d)) {
                best = deal;
            }
        }
        best.fluentPut("round", round).fluentPut("config_id", d.getString("id")).fluentPut("com_id", company.getString("id"))
                .fluentPut("comApplyName", company.getString("com_name"));
        best.getJSONObject("marriedDeal").put("id", best.getString("id"));
        for (Object i : best.getJSONArray("indexes")) {
            ((JSONObject) i).put("deal_id", best.getString("id"));
        }
        for (Object i : best.getJSONArray("sla")) {
            ((JSONObject) i).put("deal_id", best.getString("id"));
        }
        return best;
    }

    /** A supplier's good in the demand's province (北京 for 北京市) comes before its others, then the nearer one. */
    static double rank(JSONObject deal, JSONObject d) {
        return (d.getString("province").startsWith(deal.getJSONObject("marriedDeal").getString("province")) ? 1000 : 0) + deal.getDoubleValue("nearness");
    }

    static JSONObject score(StandInServer s, JSONObject d, JSONObject company, JSONObject good, List<String> onlyGroups) {
        JSONObject tier = cheapest(s, good.getString("id"));
        JSONArray groups = new JSONArray();
        JSONArray indexes = new JSONArray();
        double total = 0;
        double weights = 0;
        for (JSONObject g : s.where("modelGroups", "modelId", d.getString("model"))) {
            boolean price = g.getString("groupName").equals("价格");
            double sum = 0;
            double sumWeight = 0;
            int position = 0;
            for (JSONObject i : ModelApi.indicators(s, g.getString("id"))) {
                if (i.getString("isSwitch").equals("2")) {
                    continue;
                }
                JSONObject row = new JSONObject().fluentPut("id", s.newId()).fluentPut("attribute", i.getString("attribute"))
                        .fluentPut("group_id", g.getString("id")).fluentPut("index_id", i.getString("id")).fluentPut("name", i.getString("name"))
                        .fluentPut("explain", i.getString("explain")).fluentPut("weight", i.getString("weight")).fluentPut("state", "1");
                for (String p : PRICES) {
                    row.put(p + "_red", d.getString(p + "_red"));
                }
                if (i.getString("attribute").equals("1") && g.getString("isMatch").equals("1")) {
                    String answer;
                    String target;
                    String judge = i.getString("judge");
                    if (price) {
                        String p = PRICES[Math.min(position++, PRICES.length - 1)];
                        answer = tier.getString(p.equals("frame") ? "frameSupplyQuotationA" : p + "SupplyQuotation");
                        target = d.getString(p + "_red");
                        judge = "2";
                    } else {
                        answer = answer(s, company.getString("id"), i.getString("name"));
                        target = optimum(i);
                    }
                    long near = Math.round(near(answer, target, judge));
                    row.fluentPut("answer", answer).fluentPut("content", target).fluentPut("index_deviate", String.valueOf(near));
                    indexes.add(row);
                    double w = Math.max(1, ModelApi.weightValue(i.getString("weight")));
                    sum += near * w;
                    sumWeight += w;
                } else if (i.getString("attribute").equals("2")) {
                    indexes.add(row.fluentPut("answer", answer(s, company.getString("id"), i.getString("name"))).fluentPut("content", optimum(i)));
                }
            }
            if (g.getString("isMatch").equals("1") && sumWeight > 0 && (onlyGroups == null || onlyGroups.contains(g.getString("id")))) {
                long near = Math.round(sum / sumWeight);
                for (Object i : indexes) {
                    if (((JSONObject) i).getString("group_id").equals(g.getString("id"))) {
                        ((JSONObject) i).put("group_deviate", String.valueOf(near));
                    }
                }
                groups.add(new JSONObject().fluentPut("group_name", g.getString("groupName")).fluentPut("group_id", g.getString("id"))
                        .fluentPut("group_deviate", String.valueOf(near)).fluentPut("weight", g.getString("weight")));
                double w = ModelApi.weightValue(g.getString("weight"));
                total += near * w;
                weights += w;
            }
        }
        BigDecimal ports = number(d.getString("port_number"));
        BigDecimal racks = number(d.getString("frame_number"));
        BigDecimal ips = number(d.getString("address_number"));
        BigDecimal power = number(d.getString("power_number"));
        BigDecimal totalPrice = ports.multiply(new BigDecimal(tier.getString("bandwidthSupplyQuotation")))
                .add(racks.multiply(new BigDecimal(tier.getString("frameSupplyQuotationA"))))
                .add(ips.multiply(new BigDecimal(tier.getString("ipSupplyQuotation"))))
                .add(power.multiply(new BigDecimal(tier.getString("powerSupplyQuotation"))));
        JSONObject supplier = s.find("users", "comId", company.getString("id"));
        JSONObject grant = s.must("goodGrants", "gradientId", tier.getString("id"));
        String delivery = answer(s, company.getString("id"), "交付周期");
        JSONObject m = new JSONObject().fluentPut("demand_id", d.getString("id")).fluentPut("demand_code", d.getString("demand_code"))
                .fluentPut("com_id", company.getString("id")).fluentPut("user_id", supplier == null ? "" : supplier.getString("id"))
                .fluentPut("province", good.getString("province")).fluentPut("city", good.getString("city"))
                .fluentPut("region", good.getString("region")).fluentPut("operator", good.getString("operator"))
                .fluentPut("port_type", good.getString("portType")).fluentPut("port_number", d.getString("port_number"))
                .fluentPut("port_unit", d.getString("port_unit")).fluentPut("frame_number", d.getString("frame_number"))
                .fluentPut("frame_unit", d.getString("frame_unit")).fluentPut("address_number", d.getString("address_number"))
                .fluentPut("address_unit", d.getString("address_unit")).fluentPut("power_number", d.getString("power_number"))
                .fluentPut("power_unit", d.getString("power_unit")).fluentPut("bandwidth_price", tier.getString("bandwidthSupplyQuotation"))
                .fluentPut("rack_price", tier.getString("frameSupplyQuotationA")).fluentPut("ip_price", tier.getString("ipSupplyQuotation"))
                .fluentPut("power_price", tier.getString("powerSupplyQuotation")).fluentPut("totalPrice", TradeApi.money(totalPrice))
                .fluentPut("deliveryAnswer", delivery.isEmpty() ? "" : delivery + "天").fluentPut("portAnswer", good.getString("portType"))
                .fluentPut("answer", tier.getString("portGuarantee")).fluentPut("bandwidth_give_time", grant.getString("bandwidthNum"))
                .fluentPut("rack_give_num", grant.getString("frameNum"))
                .fluentPut("rack_plan", d.getString("frame_matching")).fluentPut("partake_time", String.valueOf(System.currentTimeMillis()))
                .fluentPut("goodId", good.getString("id"));
        return new JSONObject().fluentPut("id", s.newId()).fluentPut("listId", s.newId())
                .fluentPut("nearness", String.valueOf(weights == 0 ? 0 : Math.round(total / weights)))
                .fluentPut("marriedDeal", m).fluentPut("groups", groups).fluentPut("indexes", indexes).fluentPut("sla", sla(s, d, company));
    }

    /** The demand SLA's indicators, each answered 满足 "1" when the supplier's own SLA has one of the same name. */
    static JSONArray sla(StandInServer s, JSONObject d, JSONObject company) {
        List<String> offered = new ArrayList<>();
        for (JSONObject own : s.where("slas", "comId", company.getString("id"))) {
            for (JSONObject i : s.where("slaIndicators", "slaId", own.getString("id"))) {
                offered.add(i.getString("name"));
            }
        }
        JSONArray out = new JSONArray();
        for (JSONObject i : s.where("slaIndicators", "slaId", d.getString("sla_id"))) {
            String ok = offered.contains(i.getString("name")) ? "1" : "2";
            JSONArray rules = new JSONArray();
            JSONArray fines = i.getJSONArray("slaFine") == null ? new JSONArray() : i.getJSONArray("slaFine");
            for (Object f : fines.isEmpty() ? Arrays.asList((Object) new JSONObject()) : fines) {
                JSONObject fine = (JSONObject) f;
                rules.add(new JSONObject().fluentPut("id", s.newId()).fluentPut("status", i.getString("status")).fluentPut("index_answer", ok)
                        .fluentPut("contrast_mode", i.getString("contrastMode")).fluentPut("group_id", i.getString("groupId"))
                        .fluentPut("over_stand_A", or(fine.getString("overStandA"), "")).fluentPut("over_prices_A", or(fine.getString("overPricesA"), ""))
                        .fluentPut("name", i.getString("name")).fluentPut("unit", i.getString("unit")).fluentPut("index_id", i.getString("id"))
                        .fluentPut("ask", i.getString("ask")).fluentPut("standard", i.getString("standard")).fluentPut("fine_answer", ok));
            }
            out.add(new JSONObject().fluentPut("id", s.newId()).fluentPut("index_answer", ok).fluentPut("total", ok.equals("1") ? "100" : "0")
                    .fluentPut("totalCount", String.valueOf(rules.size())).fluentPut("name", i.getString("name"))
                    .fluentPut("index_id", i.getString("id")).fluentPut("rules", rules));
        }
        return out;
    }

    /** 0-100: how near the answer is to the target; judge 1 higher is better, 2 lower is better; text must be equal. */
    static double near(String answer, String target, String judge) {
        try {
            double a = Double.parseDouble(answer);
            double t = Double.parseDouble(target);
            if (judge.equals("2")) {
                return a <= t ? 100 : a <= 0 ? 0 : 100 * t / a;
            }
            return a >= t ? 100 : t <= 0 ? 0 : 100 * Math.max(0, a) / t;
        } catch (NumberFormatException e) {
            return !answer.isEmpty() && answer.equals(target) ? 100 : 0;
        }
    }

    static JSONObject cheapest(StandInServer s, String goodId) {
        JSONObject best = null;
        for (JSONObject t : s.where("priceTiers", "goodId", goodId)) {
            if (best == null || number(t.getString("bandwidthSupplyQuotation")).compareTo(number(best.getString("bandwidthSupplyQuotation"))) < 0) {
                best = t;
            }
        }
        if (best == null) {
            throw new StandInServer.Fail(500, "商品没有报价");
        }
        return best;
    }

    static String answer(StandInServer s, String comId, String name) {
        for (JSONObject a : s.where("supplierAnswers", "comId", comId)) {
            if (a.getString("name").equals(name)) {
                return a.getString("answer");
            }
        }
        return "";
    }

    static String optimum(JSONObject index) {
        for (Object a : index.getJSONArray("matchAnswerList")) {
            if (((JSONObject) a).getString("optimum").equals("1")) {
                return ((JSONObject) a).getString("content");
            }
        }
        return "";
    }

    static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    /** The demand's current (latest) state; a round still waiting for answers ends when its days are up. */
    static JSONObject state(StandInServer s, String configId) {
        List<JSONObject> states = s.where("demandStates", "configId", configId);
        JSONObject state = states.get(states.size() - 1);
        String schedule = state.getString("schedule");
        if ((schedule.equals("1") || schedule.equals("2")) && System.currentTimeMillis()
                >= state.getLongValue("creationTime") + (long) (Double.parseDouble(state.getString("timeout")) * 24 * 3600 * 1000)) {
            boolean none = state.getString("valiSupplier").equals("0");
            state.put("schedule", none ? "5" : schedule.equals("1") ? "3" : "4");
            state.put("cancel", none ? FAILED : "");
        }
        return state;
    }

    /** A demand of the user's company: else code 404. */
    static JSONObject config(StandInServer s, StandInServer.Call c, String id) {
        JSONObject d = s.must("demandConfigs", "id", id);
        if (!d.getString("com_id").equals(c.company().getString("id"))) {
            throw new StandInServer.Fail(404, "需求单不存在");
        }
        return d;
    }

    /** A deal of one of the user's company's demands. */
    static JSONObject deal(StandInServer s, StandInServer.Call c, String id) {
        JSONObject deal = s.must("marriedDeals", "id", id);
        config(s, c, deal.getString("config_id"));
        return deal;
    }

    static JSONObject dealIndex(StandInServer s, StandInServer.Call c, String id) {
        for (Object o : s.list("marriedDeals")) {
            for (Object i : ((JSONObject) o).getJSONArray("indexes")) {
                if (((JSONObject) i).getString("id").equals(id)) {
                    config(s, c, ((JSONObject) o).getString("config_id"));
                    return (JSONObject) i;
                }
            }
        }
        throw new StandInServer.Fail(404, "不存在");
    }

    /** portType → port_type, costIpUnit → cost_ip_unit, as the demand's fields are read back. */
    static String snake(String key) {
        return key.replaceAll("([A-Z])", "_$1").toLowerCase();
    }

    static String or(String v, String otherwise) {
        return v == null || v.isEmpty() ? otherwise : v;
    }
}
