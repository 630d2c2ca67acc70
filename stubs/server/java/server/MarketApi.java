// Part of the stand-in for the app's backend server (see StandInServer): the URLs of one part of the app.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in server URLs for market prices and supplier pages. Prices are computed from the state:
 * `goods` (suppliers' goods, camelCase as the app sends them; mainId = market service code,
 * status "1" = on sale, lastPrice = the good's price a period ago), `priceTiers` (goodId),
 * `goodProvisions` / `goodGrants` (gradientId), `testData` (goodsId, type idc|last, daily values
 * newest first), `authors` (comId), `slas` / `slaGroups` / `slaIndicators`. The reads of one good
 * and its tiers here also serve the seller's own goods screens; MessageApi answers the offers of one
 * city (marketPrice/app/findGoodByAuthorByLeve). A good's security policy (BlackWhiteApi.allows)
 * decides whether a visitor may read it and see it in the supplier's shop.
 */
public class MarketApi implements StandInServer.Routes {

    static final Pattern SORT = Pattern.compile("(?:convert\\()?(\\w+)(?: USING gbk\\))? (ASC|DESC)");

    static final String[][] AREAS = {
            {"华北", "北京", "天津", "河北", "山西", "内蒙古"}, {"东北", "辽宁", "吉林", "黑龙江"},
            {"华东", "上海", "江苏", "浙江", "安徽", "福建", "江西", "山东"}, {"华中", "河南", "湖北", "湖南"},
            {"华南", "广东", "广西", "海南"}, {"西南", "重庆", "四川", "贵州", "云南", "西藏"},
            {"西北", "陕西", "甘肃", "青海", "宁夏", "新疆"}};

    StandInServer s;

    @Override
    public void register(final StandInServer s) {
        this.s = s;
        s.open("marketType/app/findMarkerType", c -> {
            JSONArray out = new JSONArray();
            for (Map.Entry<String, List<JSONObject>> e : group(onSale(c.get("mainId"), c.get("operator"), null, null, null), "portType").entrySet()) {
                JSONObject row = aggregate(e.getValue());
                out.add(new JSONObject().fluentPut("id", c.get("mainId") + "-" + c.get("operator") + "-" + e.getKey())
                        .fluentPut("main_id", c.get("mainId")).fluentPut("operator", c.get("operator")).fluentPut("state", "1")
                        .fluentPut("type", e.getKey()).fluentPut("intermediate_price", row.get("price"))
                        .fluentPut("Rise_and_fall", row.get("rise")).fluentPut("currency", row.get("currency")));
            }
            return sort(out, c.get("sortSql"));
        });
        s.open("marketProvinces/app/findMarkerProvincesByPortType", c -> {
            JSONArray out = new JSONArray();
            for (Map.Entry<String, List<JSONObject>> e : group(onSale(c.get("mainId"), c.get("operator"), c.need("portType"), null, null), "province").entrySet()) {
                JSONObject row = aggregate(e.getValue());
                out.add(place(c, e.getKey(), row).fluentPut("province", e.getKey()).fluentPut("largeArea", area(e.getKey())));
            }
            return sort(out, c.get("sortSql"));
        });
        s.open("marketCity/app/findCity", c -> {
            JSONArray out = new JSONArray();
            String province = c.need("provinces");
            for (Map.Entry<String, List<JSONObject>> e : group(onSale(c.get("mainId"), c.get("operator"), c.need("portType"), province, null), "city").entrySet()) {
                JSONObject row = aggregate(e.getValue());
                out.add(place(c, province + "-" + e.getKey(), row).fluentPut("province", province).fluentPut("city", e.getKey()));
            }
            return sort(out, c.get("sortSql"));
        });
        s.authed("marketPrice/app/findMarketPriceBylabel", c -> {
            JSONArray out = new JSONArray();
            JSONObject com = s.must("companies", "id", c.need("comId"));
            for (JSONObject g : s.where("goods", "comId", com.getString("id"))) {
                if ("1".equals(g.getString("status")) && !tiers(g).isEmpty() && c.get("label").equals(g.getString("label"))
                        && BlackWhiteApi.allows(s, g, c.user)) {
                    out.add(new JSONObject().fluentPut("id", g.get("id")).fluentPut("goodId", g.get("id")).fluentPut("code", g.get("code"))
                            .fluentPut("leve", com.get("author_level")).fluentPut("cardName", com.get("com_name")).fluentPut("suppliersId", g.get("comId"))
                            .fluentPut("province", g.get("province")).fluentPut("city", g.get("city")).fluentPut("mainId", g.get("mainId"))
                            .fluentPut("operator", g.get("operator")).fluentPut("type", g.get("portType")).fluentPut("label", g.get("label"))
                            .fluentPut("portGuarantee", guarantee(g)).fluentPut("averagePrice", average(g)));
                }
            }
            return sort(out, c.get("sortSql"));
        });
        s.authed("good/app/selectById", c -> {
            JSONObject g = s.must("goods", "id", c.need("id"));
            if (!BlackWhiteApi.allows(s, g, c.user)) {
                throw new StandInServer.Fail(403, "您无权访问该商品");
            }
            JSONObject out = snake(g);
            out.put("minprice", price(g) == null ? "" : plain(price(g)));
            return out;
        });
        s.authed("goodGradient/app/selectByGoodId", c -> tiers(s.must("goods", "id", c.need("goodId"))));
        s.authed("goodGradient/app/selectById", c -> {
            JSONObject t = s.must("priceTiers", "id", c.need("goodGradientId"));
            JSONObject out = snake(t);
            JSONObject g = s.find("goods", "id", t.getString("goodId"));
            out.put("port_type", g == null ? "" : g.getString("portType"));
            return out;
        });
        s.authed("goodGradient/app/contractPrice", c -> {
            JSONObject t = s.must("priceTiers", "id", c.need("goodGradientId"));
            // a tier made in the app without its own contract price is sold at its bandwidth price
            return new JSONObject().fluentPut("bandwidthSupplyQuotation", t.get("bandwidthSupplyQuotation"))
                    .fluentPut("contractPrice", t.containsKey("contractPrice") ? t.get("contractPrice") : t.get("bandwidthSupplyQuotation"));
        });
        // The SLA indicators of a tier's SLA, each with its group's name.
        s.authed("goodGradient/app/findGradientById", c -> {
            JSONObject t = s.must("priceTiers", "id", c.need("gradientId"));
            if (s.find("slas", "id", t.getString("slaId")) == null) {
                throw new StandInServer.Fail(404, "该梯度价格未关联SLA");
            }
            JSONArray out = new JSONArray();
            for (JSONObject i : s.where("slaIndicators", "slaId", t.getString("slaId"))) {
                JSONObject group = s.find("slaGroups", "id", i.getString("groupId"));
                JSONObject sign = (JSONObject) i.clone();
                sign.remove("slaFine");
                sign.put("groupName", group == null ? "" : group.getString("name"));
                out.add(sign);
            }
            return out;
        });
        s.authed("goodProvision/app/selectByGraidentId", c -> s.must("goodProvisions", "gradientId", c.need("goodGraidentId")));
        s.authed("goodGrant/app/selectByGraidentId", c -> s.must("goodGrants", "gradientId", c.need("goodGraidentId")));
        s.authed("testmact/app/AllqueryTestmacdate", c -> {
            List<JSONObject> idc = tests(c, "idc"), last = tests(c, "last");
            List<JSONObject> all = new ArrayList<>(idc);
            all.addAll(last);
            return summary(all, "", c).fluentPut("listIDC", cities(idc, c)).fluentPut("listLastMile", cities(last, c));
        });
        s.authed("testmact/app/IDCqueryTestmacdate", c -> summary(tests(c, "idc"), "IDC", c).fluentPut("listIDC", cities(tests(c, "idc"), c)));
        s.authed("testmact/app/LastMilequeryTestmacdate", c -> summary(tests(c, "last"), "LastMile", c).fluentPut("listLastMile", cities(tests(c, "last"), c)));
        s.authed("testmact/app/IDCTestmacDatadetils", c -> cities(tests(c, "idc"), c));
        s.authed("testmact/app/LastMileTestmacDatadetils", c -> cities(tests(c, "last"), c));
        s.authed("testmact/app/allTestmacDatadetils", c -> {
            JSONArray out = cities(tests(c, "idc"), c);
            out.addAll(cities(tests(c, "last"), c));
            return out;
        });
        s.authed("testmact/app/requestTestMacData", c -> {
            JSONObject g = s.must("goods", "id", c.need("goodId"));
            // No e-mail is sent to these addresses, unlike a real mail service; each address only
            // gets a log line that counts the good's IDC and last-mile rows.
            for (String mail : c.need("emails").split(",")) {
                s.log("e-mail to " + mail + ": test data of good " + g.getString("code") + " (" + tests(g.getString("id"), "idc").size()
                        + " IDC / " + tests(g.getString("id"), "last").size() + " last-mile cities)");
            }
            return null;
        });
        // A supplier's credentials; goodId (optional) must be one of its goods.
        s.authed("author/app/findAuthorByComId", c -> {
            JSONObject a = s.must("authors", "comId", c.need("comId"));
            if (!c.get("goodId").isEmpty() && !c.get("comId").equals(s.must("goods", "id", c.get("goodId")).getString("comId"))) {
                throw new StandInServer.Fail(300, "该商品不属于此供应商");
            }
            return a;
        });
        // An application to read a supplier's credentials, kept in `authorApplies` for the supplier.
        s.authed("author/app/applyReadAuthor", c -> {
            JSONObject g = s.must("goods", "id", c.need("goodId"));
            if (g.getString("comId").equals(c.user.getString("comId"))) {
                throw new StandInServer.Fail(300, "不能申请查阅本企业资信");
            }
            return s.add("authorApplies", new JSONObject().fluentPut("comId", c.user.getString("comId")).fluentPut("userId", c.user.getString("id"))
                    .fluentPut("supplierComId", c.need("comId")).fluentPut("goodId", g.getString("id")).fluentPut("time", String.valueOf(System.currentTimeMillis())));
        });
    }

    /** Goods on sale with at least one tier, matching each filter that is not null/empty. */
    List<JSONObject> onSale(String mainId, String operator, String portType, String province, String city) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.list("goods")) {
            JSONObject g = (JSONObject) o;
            if ("1".equals(g.getString("status")) && price(g) != null && is(mainId, g, "mainId") && is(operator, g, "operator")
                    && is(portType, g, "portType") && is(province, g, "province") && is(city, g, "city")) {
                out.add(g);
            }
        }
        return out;
    }

    static boolean is(String want, JSONObject g, String key) {
        return want == null || want.isEmpty() || want.equals(g.getString(key));
    }

    static Map<String, List<JSONObject>> group(List<JSONObject> goods, String key) {
        Map<String, List<JSONObject>> out = new LinkedHashMap<>();
        for (JSONObject g : goods) {
            out.computeIfAbsent(g.getString(key), k -> new ArrayList<>()).add(g);
        }
        return out;
    }

    JSONObject place(StandInServer.Call c, String key, JSONObject row) {
        return new JSONObject().fluentPut("id", c.get("mainId") + "-" + c.get("operator") + "-" + c.get("portType") + "-" + key)
                .fluentPut("mainId", c.get("mainId")).fluentPut("operator", c.get("operator")).fluentPut("portType", c.get("portType"))
                .fluentPut("state", "1").fluentPut("intermediatePrice", row.get("price")).fluentPut("riseFall", row.get("rise"))
                .fluentPut("currency", row.get("currency"));
    }

    /** The median of the goods' prices, and its change against the median of their prices a period ago. */
    JSONObject aggregate(List<JSONObject> goods) {
        List<BigDecimal> now = new ArrayList<>(), before = new ArrayList<>();
        for (JSONObject g : goods) {
            now.add(price(g));
            String last = g.getString("lastPrice");
            before.add(last == null || last.isEmpty() ? price(g) : new BigDecimal(last));
        }
        BigDecimal m = median(now), b = median(before);
        BigDecimal rise = b.signum() == 0 ? BigDecimal.ZERO : m.subtract(b).multiply(BigDecimal.valueOf(100)).divide(b, 2, RoundingMode.HALF_UP);
        return new JSONObject().fluentPut("price", plain(m)).fluentPut("currency", currency(goods.get(0)))
                .fluentPut("rise", (rise.signum() > 0 ? "+" : "") + rise.toPlainString() + "%");
    }

    static BigDecimal median(List<BigDecimal> v) {
        v.sort(null);
        int n = v.size();
        return n % 2 == 1 ? v.get(n / 2) : v.get(n / 2 - 1).add(v.get(n / 2)).divide(BigDecimal.valueOf(2), 2, RoundingMode.HALF_UP);
    }

    List<JSONObject> tiers(JSONObject g) {
        return s.where("priceTiers", "goodId", g.getString("id"));
    }

    /** A good's price: its lowest tier's bandwidth price, or null without tiers. */
    BigDecimal price(JSONObject g) {
        BigDecimal min = null;
        for (JSONObject t : tiers(g)) {
            BigDecimal p = number(t.getString("bandwidthSupplyQuotation"));
            if (p != null && (min == null || p.compareTo(min) < 0)) {
                min = p;
            }
        }
        return min;
    }

    String average(JSONObject g) {
        BigDecimal sum = BigDecimal.ZERO;
        int n = 0;
        for (JSONObject t : tiers(g)) {
            BigDecimal p = number(t.getString("bandwidthSupplyQuotation"));
            if (p != null) {
                sum = sum.add(p);
                n++;
            }
        }
        return n == 0 ? "0" : plain(sum.divide(BigDecimal.valueOf(n), 2, RoundingMode.HALF_UP));
    }

    /** The lowest port guarantee among the good's tiers, in percent. */
    String guarantee(JSONObject g) {
        BigDecimal min = null;
        for (JSONObject t : tiers(g)) {
            BigDecimal p = number(t.getString("portGuarantee"));
            if (p != null && (min == null || p.compareTo(min) < 0)) {
                min = p;
            }
        }
        return min == null ? "" : plain(min);
    }

    static String currency(JSONObject g) {
        String c = g.getString("currency");
        return c == null || c.isEmpty() ? "元" : c;
    }

    static String area(String province) {
        for (String[] a : AREAS) {
            for (int i = 1; i < a.length; i++) {
                if (province.startsWith(a[i])) {
                    return a[0];
                }
            }
        }
        return "其他";
    }

    static BigDecimal number(String v) {
        try {
            return v == null ? null : new BigDecimal(v.replace("%", "").replace("+", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String plain(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    /** Orders rows by the app's sortSql ("key ASC", "convert(key USING gbk) DESC"): numbers by value, text as Chinese. */
    static JSONArray sort(JSONArray rows, String sortSql) {
        Matcher m = SORT.matcher(sortSql);
        if (!m.matches()) {
            return rows;
        }
        final String key = field(rows, m.group(1));
        final Collator chinese = Collator.getInstance(Locale.CHINA);
        Comparator<Object> by = (x, y) -> {
            String a = ((JSONObject) x).getString(key), b = ((JSONObject) y).getString(key);
            BigDecimal na = number(a), nb = number(b);
            return na != null && nb != null ? na.compareTo(nb) : chinese.compare(a == null ? "" : a, b == null ? "" : b);
        };
        rows.sort("DESC".equals(m.group(2)) ? by.reversed() : by);
        return rows;
    }

    /** The row field a sort column names: itself, or its camelCase form. */
    static String field(JSONArray rows, String column) {
        if (rows.isEmpty() || rows.getJSONObject(0).containsKey(column)) {
            return column;
        }
        StringBuilder b = new StringBuilder();
        for (String part : column.split("_")) {
            b.append(b.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return b.toString();
    }

    /** A row with the snake_case names of the app's detail models (rackPowerType: rack_power_type, frameMeasurementUnitA: frame_measurement_unit_A). */
    static JSONObject snake(JSONObject row) {
        JSONObject out = new JSONObject();
        for (Map.Entry<String, Object> e : row.entrySet()) {
            String k = e.getKey();
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < k.length(); i++) {
                char ch = k.charAt(i);
                if (Character.isUpperCase(ch)) {
                    b.append('_').append(i == k.length() - 1 ? ch : Character.toLowerCase(ch));
                } else {
                    b.append(ch);
                }
            }
            out.put(b.toString(), e.getValue());
        }
        return out;
    }

    List<JSONObject> tests(StandInServer.Call c, String type) {
        s.must("goods", "id", c.need("goodsId"));
        return tests(c.get("goodsId"), type);
    }

    List<JSONObject> tests(String goodsId, String type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : s.where("testData", "goodsId", goodsId)) {
            if (type.equals(t.getString("type"))) {
                out.add(t);
            }
        }
        return out;
    }

    /** The last `day` daily values of a row's series. */
    static List<BigDecimal> days(JSONObject t, String series, StandInServer.Call c) {
        int day;
        try {
            day = Integer.parseInt(c.need("day"));
        } catch (NumberFormatException e) {
            throw new StandInServer.Fail(400, "day 无效");
        }
        JSONArray v = t.getJSONArray(series);
        List<BigDecimal> out = new ArrayList<>();
        for (int i = 0; i < Math.min(day, v.size()); i++) {
            out.add(v.getBigDecimal(i));
        }
        return out;
    }

    static BigDecimal avg(List<BigDecimal> v) {
        BigDecimal sum = BigDecimal.ZERO;
        for (BigDecimal x : v) {
            sum = sum.add(x);
        }
        return v.isEmpty() ? BigDecimal.ZERO : sum.divide(BigDecimal.valueOf(v.size()), 2, RoundingMode.HALF_UP);
    }

    static JSONArray cities(List<JSONObject> rows, StandInServer.Call c) {
        JSONArray out = new JSONArray();
        for (JSONObject t : rows) {
            out.add(new JSONObject().fluentPut("city", t.get("city")).fluentPut("name", t.get("name"))
                    .fluentPut("avgdelayed", plain(avg(days(t, "delayed", c)))).fluentPut("avgpacketloss", plain(avg(days(t, "packetloss", c)))));
        }
        return out;
    }

    /** Average and maximum delay and packet loss over the rows' last `day` values, under the names the getters read. */
    static JSONObject summary(List<JSONObject> rows, String prefix, StandInServer.Call c) {
        JSONObject out = new JSONObject();
        for (String series : new String[]{"delayed", "packetloss"}) {
            List<BigDecimal> all = new ArrayList<>();
            for (JSONObject t : rows) {
                all.addAll(days(t, series, c));
            }
            BigDecimal max = all.isEmpty() ? BigDecimal.ZERO : all.stream().max(BigDecimal::compareTo).get();
            out.put(prefix.isEmpty() ? series + "avg" : prefix + "avg" + series, plain(avg(all)));
            out.put(prefix.isEmpty() ? series + "max" : prefix + "max" + series, plain(max));
        }
        return out;
    }
}
