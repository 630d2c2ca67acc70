// Part of the stand-in for the app's backend server (see StandInServer): the URLs of one part of the app.
package server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in server URLs for trade password, account, received orders and direct purchase.
 * State: users[].paypwd (MD5 as the app sends it); `accounts` {id, comId, total, freeze, applyUserid, mobile}
 * (usable = total - freeze); `transferRecords` {id, comId, name, state (1 in, 2 out), money, time, remarks}:
 * deposits, withdrawals and the 1.5% delivery deposit frozen by an order and released when it ends;
 * `orders` one row per order, order_type 1 (direct purchase, the fields OrderDetailGetter.OrderDirect reads)
 * or 2 (from a match, the flat fields MatchOrderDetailGetter reads, with deal_id), current_state an
 * ORDER_STATUS code (urge_order: when the purchaser last urged it); `feedbacks` {id, orderId, comId, userId,
 * type, content, time}. Direct purchase prices a tier of `priceTiers`/`goods` (MarketApi); a new order adds
 * `orderMessages` rows (MessageApi) for both companies.
 * The platform bank account for deposits is CompanyApi's config/app/findconfig (`authBank`).
 */
public class TradeApi implements StandInServer.Routes {

    /** Order states in which an order can no longer be cancelled: 已完成, 关闭, 交付完成. */
    static final List<String> ENDED = Arrays.asList("3", "4", "6");

    @Override
    public void register(final StandInServer s) {
        s.authed("user/app/findUserPayPwdIsNull", c -> {
            if (c.user.getString("paypwd") == null || c.user.getString("paypwd").isEmpty()) {
                throw new StandInServer.Fail(404, "尚未设置交易密码");
            }
            return null;
        });
        s.authed("user/app/setupUserPayPwd", c -> {
            if (!c.need("paypwd").equals(c.need("confirmPayPwd"))) {
                throw new StandInServer.Fail(300, "两次输入的密码不一致");
            }
            c.user.put("paypwd", c.need("paypwd"));
            return null;
        });
        s.authed("user/app/judgePaypwd", c -> {
            checkPaypwd(c);
            return null;
        });
        s.authed("comApply/app/queryComApplyByComId", c -> {
            JSONObject a = account(s, c);
            return new JSONObject().fluentPut("usable", money(usable(a))).fluentPut("comApply", a);
        });
        s.authed("transferRecord/app/deposit", c -> {
            BigDecimal money = amount(c.need("money"));
            JSONObject a = account(s, c);
            a.put("total", money(new BigDecimal(a.getString("total")).add(money)));
            record(s, a.getString("comId"), "存入资金", "1", money).put("remarks", c.get("remarks"));
            return null;
        });
        s.authed("transferRecord/app/extract", c -> {
            BigDecimal money = amount(c.need("money"));
            JSONObject a = account(s, c);
            if (money.compareTo(usable(a)) > 0) {
                throw new StandInServer.Fail(300, "提取金额超出可用金额");
            }
            a.put("total", money(new BigDecimal(a.getString("total")).subtract(money)));
            JSONObject r = record(s, a.getString("comId"), "提取资金", "2", money);
            return new JSONObject().fluentPut("money", r.getString("money")).fluentPut("name", c.user.getString("name"))
                    .fluentPut("time", r.getString("time"));
        });
        s.authed("transferRecord/app/findTransFerRecordByComId", c -> {
            List<JSONObject> out = s.where("transferRecords", "comId", c.company().getString("id"));
            out.sort(Comparator.comparing((JSONObject r) -> Long.parseLong(r.getString("time"))).reversed());
            return out;
        });
        s.authed("orderDirect/app/findOrderDirectByPurchasersComId", c -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : s.where("orders", "purchasers_com_id", c.company().getString("id"))) {
                if (o.getString("order_type").equals(c.need("type"))) {
                    out.add(o);
                }
            }
            out.sort(Comparator.comparing((JSONObject o) -> Long.parseLong(o.getString("lower_time"))).reversed());
            sort(out, c.get("sortSql"), c.get("type").equals("1") ? "bandwidth_supply_quotation" : "bandwidth_price");
            return out;
        });
        s.authed("orderDirect/app/findOrderDirectById", c -> {
            JSONObject o = mine(s, c, c.need("orderDirectId"));
            JSONObject users = (JSONObject) s.must("users", "id", o.getString("user_id")).clone();
            users.remove("password");
            users.remove("paypwd");
            users.remove("token");
            return new JSONObject().fluentPut("users", users).fluentPut("orderDirect", o);
        });
        s.authed("orderDirect/app/matchOrderDetails", c -> {
            for (JSONObject o : s.where("orders", "deal_id", c.need("dealId"))) {
                if (o.getString("purchasers_com_id").equals(c.company().getString("id"))) {
                    return o;
                }
            }
            throw new StandInServer.Fail(404, "订单不存在");
        });
        s.authed("orderDirect/app/agreeDeliver", c -> {
            JSONObject o = delivering(s, c);
            o.put("deliver_time", String.valueOf(System.currentTimeMillis()));
            end(s, o, "6");
            return pay(o);
        });
        s.authed("orderDirect/app/rejectDeliver", c -> {
            JSONObject o = delivering(s, c);
            o.put("reject_refusal", c.need("rejectRefusal"));
            o.put("current_state", "7");
            return pay(o);
        });
        s.authed("orderDirect/app/cancelOrder", c -> {
            JSONObject o = mine(s, c, c.need("orderDirectId"));
            if (ENDED.contains(o.getString("current_state"))) {
                throw new StandInServer.Fail(300, "该订单已结束，不能取消");
            }
            o.put("cancel_reason", c.need("cancelReason"));
            end(s, o, "4");
            return pay(o);
        });
        // Urging asks the supplier to confirm an order still waiting for it (待确认); urge_order keeps when.
        s.authed("orderDirect/app/urgeOrder", c -> {
            JSONObject o = mine(s, c, c.need("orderDirectId"));
            if (!o.getString("current_state").equals("1")) {
                throw new StandInServer.Fail(300, "该订单已不在待确认状态，无需催促");
            }
            o.put("urge_order", String.valueOf(System.currentTimeMillis()));
            return pay(o);
        });
        s.authed("messageFeedback/app/addFeedBack", c -> {
            JSONObject o = mine(s, c, c.need("orderId"));
            return s.add("feedbacks", new JSONObject().fluentPut("orderId", o.getString("id"))
                    .fluentPut("comId", c.company().getString("id")).fluentPut("userId", c.user.getString("id"))
                    .fluentPut("type", c.need("type")).fluentPut("content", c.need("content"))
                    .fluentPut("time", String.valueOf(System.currentTimeMillis())));
        });
        // Direct purchase of a price tier: monthly total = ports x bandwidth price + racks x rack price + IPs x IP price.
        s.authed("orderDirect/app/addOrderDirect", c -> {
            JSONObject tier = s.must("priceTiers", "id", c.need("gradientId"));
            JSONObject good = s.must("goods", "id", tier.getString("goodId"));
            BigDecimal port = amount(c.need("demandPort"));
            BigDecimal rack = amount(c.need("demandRack"));
            BigDecimal ip = amount(c.need("demandIp"));
            BigDecimal total = port.multiply(new BigDecimal(tier.getString("bandwidthSupplyQuotation")))
                    .add(rack.multiply(new BigDecimal(tier.getString("frameSupplyQuotationA"))))
                    .add(ip.multiply(new BigDecimal(tier.getString("ipSupplyQuotation"))));
            JSONObject supplier = s.find("users", "id", good.getString("userId"));
            JSONObject o = new JSONObject().fluentPut("order_type", "1").fluentPut("gradient_id", tier.getString("id"))
                    .fluentPut("sla_id", tier.getString("slaId")).fluentPut("supplier_com_id", good.getString("comId"))
                    .fluentPut("countries", good.getString("countries")).fluentPut("province", good.getString("province"))
                    .fluentPut("city", good.getString("city")).fluentPut("region", good.getString("region"))
                    .fluentPut("operator", good.getString("operator")).fluentPut("port_type", good.getString("portType"))
                    .fluentPut("bandwidth_supply_quotation", tier.getString("bandwidthSupplyQuotation"))
                    .fluentPut("bandwidth_measurement_unit", tier.getString("bandwidthMeasurementUnit"))
                    .fluentPut("frame_supply_quotation_A", tier.getString("frameSupplyQuotationA"))
                    .fluentPut("frame_measurement_unit_A", tier.getString("frameMeasurementUnitA"))
                    .fluentPut("ip_supply_quotation", tier.getString("ipSupplyQuotation"))
                    .fluentPut("ip_measurement_unit", tier.getString("ipMeasurementUnit"))
                    .fluentPut("port_guarantee", tier.getString("portGuarantee"))
                    .fluentPut("demand_port", c.get("demandPort")).fluentPut("demand_rack", c.get("demandRack"))
                    .fluentPut("demand_ip", c.get("demandIp")).fluentPut("rack_unit", c.get("rackUnit"))
                    .fluentPut("userName", supplier == null ? "" : supplier.getString("name"))
                    .fluentPut("phone", supplier == null ? "" : supplier.getString("phone"))
                    .fluentPut("email", supplier == null || supplier.getString("email") == null ? "" : supplier.getString("email"))
                    .fluentPut("total", money(total));
            place(s, c.user, o);
            return new JSONObject().fluentPut("id", o.getString("id")).fluentPut("orderNum", o.getString("order_num"))
                    .fluentPut("userId", o.getString("user_id")).fluentPut("purchasersComId", o.getString("purchasers_com_id"))
                    .fluentPut("gradientId", o.getString("gradient_id")).fluentPut("demandPort", o.getString("demand_port"))
                    .fluentPut("demandRack", o.getString("demand_rack")).fluentPut("demandIp", o.getString("demand_ip"))
                    .fluentPut("rackUnit", o.getString("rack_unit")).fluentPut("total", o.getString("total"))
                    .fluentPut("purchasersPremiums", o.getString("purchasers_premiums"))
                    .fluentPut("currentState", o.getString("current_state")).fluentPut("lowerTime", o.getString("lower_time"))
                    .fluentPut("overtime", o.getString("overtime"));
        });
    }

    /**
     * Makes a new order of the user's company from a row holding its goods and total: numbers it, freezes
     * the purchaser's 1.5% delivery deposit (code 300 when the usable balance is short) and tells the
     * company by an order message. Also for orders made from a match.
     */
    static JSONObject place(StandInServer s, JSONObject user, JSONObject o) {
        JSONObject a = account(s, user.getString("comId"));
        BigDecimal premium = new BigDecimal(o.getString("total")).multiply(new BigDecimal("0.015")).setScale(2, RoundingMode.HALF_UP);
        if (premium.compareTo(usable(a)) > 0) {
            throw new StandInServer.Fail(300, "账户可用金额不足，请先存入资金");
        }
        long now = System.currentTimeMillis();
        o.put("id", s.newId());
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date(now));
        o.put("order_num", day + o.getString("id"));
        o.put("code", (o.getString("order_type").equals("1") ? "DD" : "CH") + day + o.getString("id"));
        o.put("user_id", user.getString("id"));
        o.put("purchasers_com_id", user.getString("comId"));
        o.put("current_state", "1");
        o.put("lower_time", String.valueOf(now));
        o.put("confirm_time", "");
        o.put("reservation_date", "");
        o.put("overtime", new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(now + 3 * 24 * 3600 * 1000L)));
        o.put("purchasers_premiums", money(premium));
        s.add("orders", o);
        a.put("freeze", money(new BigDecimal(a.getString("freeze")).add(premium)));
        record(s, a.getString("comId"), "冻结订单" + o.getString("order_num") + "交付保证金", "2", premium);
        String buyer = s.must("companies", "id", user.getString("comId")).getString("com_name");
        JSONObject seller = s.find("companies", "id", o.getString("supplier_com_id"));
        message(s, o, user.getString("comId"), seller == null ? "" : seller.getString("com_name"), buyer);
        message(s, o, o.getString("supplier_com_id"), buyer, seller == null ? "" : seller.getString("com_name"));
        return o;
    }

    /** An order message (MessageApi) to a whole company about a new order. */
    static void message(StandInServer s, JSONObject o, String comId, String from, String to) {
        s.add("orderMessages", new JSONObject().fluentPut("userId", "").fluentPut("comId", comId)
                .fluentPut("orderId", o.getString("id")).fluentPut("orderType", o.getString("order_type"))
                .fluentPut("code", o.getString("code")).fluentPut("currentState", "待确认").fluentPut("sendPeople", from)
                .fluentPut("receivePeople", to).fluentPut("sendTime", o.getString("lower_time")).fluentPut("isRead", "0"));
    }

    /** Sets an order's final state and releases its frozen delivery deposit. */
    static void end(StandInServer s, JSONObject o, String state) {
        o.put("current_state", state);
        JSONObject a = account(s, o.getString("purchasers_com_id"));
        BigDecimal premium = new BigDecimal(o.getString("purchasers_premiums"));
        a.put("freeze", money(new BigDecimal(a.getString("freeze")).subtract(premium)));
        record(s, a.getString("comId"), "解冻订单" + o.getString("order_num") + "交付保证金", "1", premium);
    }

    static void checkPaypwd(StandInServer.Call c) {
        String paypwd = c.user.getString("paypwd");
        if (paypwd == null || paypwd.isEmpty()) {
            throw new StandInServer.Fail(404, "尚未设置交易密码");
        }
        if (!paypwd.equals(c.need("paypwd"))) {
            throw new StandInServer.Fail(300, "交易密码错误");
        }
    }

    static JSONObject account(StandInServer s, StandInServer.Call c) {
        return account(s, c.company().getString("id"));
    }

    /** The company's account; a company that never had one starts at zero. */
    static JSONObject account(StandInServer s, String comId) {
        JSONObject a = s.find("accounts", "comId", comId);
        if (a == null) {
            JSONObject admin = s.find("users", "comId", comId);
            a = s.add("accounts", new JSONObject().fluentPut("comId", comId).fluentPut("total", "0.00").fluentPut("freeze", "0.00")
                    .fluentPut("applyUserid", admin == null ? "" : admin.getString("id"))
                    .fluentPut("mobile", admin == null ? "" : admin.getString("phone")));
        }
        return a;
    }

    static BigDecimal usable(JSONObject a) {
        return new BigDecimal(a.getString("total")).subtract(new BigDecimal(a.getString("freeze")));
    }

    static JSONObject record(StandInServer s, String comId, String name, String state, BigDecimal money) {
        return s.add("transferRecords", new JSONObject().fluentPut("comId", comId).fluentPut("name", name)
                .fluentPut("state", state).fluentPut("money", money(money))
                .fluentPut("time", String.valueOf(System.currentTimeMillis())));
    }

    /** A positive number typed or picked in the app; anything else answers code 300. */
    static BigDecimal amount(String text) {
        try {
            BigDecimal v = new BigDecimal(text.trim());
            if (v.signum() > 0) {
                return v;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new StandInServer.Fail(300, "请输入正确的数额");
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** An order of the user's company: else code 404. */
    static JSONObject mine(StandInServer s, StandInServer.Call c, String id) {
        JSONObject o = s.must("orders", "id", id);
        if (!o.getString("purchasers_com_id").equals(c.company().getString("id"))) {
            throw new StandInServer.Fail(404, "订单不存在");
        }
        return o;
    }

    /** The order whose delivery the supplier asked to be accepted (申请交付). */
    static JSONObject delivering(StandInServer s, StandInServer.Call c) {
        JSONObject o = mine(s, c, c.need("orderDirectId"));
        if (!o.getString("current_state").equals("5")) {
            throw new StandInServer.Fail(300, "供应商尚未申请交付");
        }
        return o;
    }

    static JSONObject pay(JSONObject o) {
        return new JSONObject().fluentPut("id", o.getString("id")).fluentPut("currentState", o.getString("current_state"))
                .fluentPut("deliverTime", o.getString("deliver_time") == null ? "" : o.getString("deliver_time"));
    }

    /**
     * Orders by the sort headers' SQL fragment, e.g. "convert(city USING gbk) ASC" (GBK byte order, as the
     * database sorts Chinese names) or "price DESC".
     */
    static void sort(List<JSONObject> rows, String sortSql, String priceField) {
        Matcher m = Pattern.compile("(?:convert\\()?(\\w+)(?: USING gbk\\))? (ASC|DESC)").matcher(sortSql);
        if (!m.matches()) {
            return;
        }
        final String key = m.group(1);
        final String field = key.equals("time") ? "lower_time" : key.equals("price") ? priceField
                : key.equals("status") ? "current_state" : key;
        Comparator<JSONObject> by;
        if (sortSql.startsWith("convert(")) {
            final Charset gbk = Charset.forName("GBK");
            by = (a, b) -> {
                byte[] x = String.valueOf(a.getString(field)).getBytes(gbk);
                byte[] y = String.valueOf(b.getString(field)).getBytes(gbk);
                for (int i = 0; i < Math.min(x.length, y.length); i++) {
                    if (x[i] != y[i]) {
                        return (x[i] & 0xff) - (y[i] & 0xff);
                    }
                }
                return x.length - y.length;
            };
        } else {
            by = Comparator.comparing((JSONObject o) -> new BigDecimal(o.getString(field) == null || o.getString(field).isEmpty() ? "0" : o.getString(field)));
        }
        rows.sort(m.group(2).equals("ASC") ? by : by.reversed());
    }
}
