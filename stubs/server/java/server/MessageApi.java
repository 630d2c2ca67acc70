// Part of the stand-in for the app's backend server (see StandInServer): the URLs of one part of the app.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Stand-in server URLs for message centre, news, order messages and the store.
 * News rows (seed key news) keep the ids of the users who read them in readBy. Order messages (key
 * orderMessages) belong to a user (userId) or to a whole company (comId) and carry isRead "0"/"1".
 */
public class MessageApi implements StandInServer.Routes {

    @Override
    public void register(final StandInServer s) {
        s.authed("messageNews/app/messageNewsList", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject n : newest(s.list("news"), "create_time")) {
                JSONObject row = (JSONObject) n.clone();
                row.remove("readBy");
                row.put("read", read(n, c.user) ? "1" : "0");
                row.put("user_id", c.user.getString("id"));
                out.add(row);
            }
            return out;
        });

        s.authed("messageNews/app/messageNewsDetails", c -> {
            JSONObject n = s.must("news", "id", c.need("messageNewsId"));
            if (!read(n, c.user)) {
                n.getJSONArray("readBy").add(c.user.getString("id"));
            }
            JSONObject out = new JSONObject();
            out.put("createTime", n.getString("create_time"));
            out.put("focusNews", n.getString("focus_news"));
            out.put("content", n.getString("content"));
            out.put("press", n.getString("press"));
            return out;
        });

        s.authed("messageOrder/app/messageOrderList", c -> newest(orderMessages(s, c.user), "sendTime"));

        s.authed("messageOrder/app/messageOrderDetails", c -> {
            JSONObject m = s.must("orderMessages", "id", c.need("messageOrderId"));
            if (!orderMessages(s, c.user).contains(m)) {
                throw new StandInServer.Fail(404, "不存在");
            }
            m.put("isRead", "1");
            return m;
        });

        // The store's goods lists (leve = the supplier's credential level) and market prices' city offers,
        // without the goods whose security policy bars the visitor (one signed out is of no company).
        s.open("marketPrice/app/findGoodByAuthorByLeve", c -> {
            JSONArray out = new JSONArray();
            JSONObject visitor = c.get("loginToken").isEmpty() ? null : s.find("users", "token", c.get("loginToken"));
            for (Object o : s.list("goods")) {
                JSONObject g = (JSONObject) o;
                JSONObject com = s.find("companies", "id", g.getString("comId"));
                if (!"1".equals(g.getString("status")) || com == null
                        || !matches(c, "leve", com.getString("author_level")) || !matches(c, "type", g.getString("portType"))
                        || !matches(c, "operator", g.getString("operator")) || !place(c, "province", g.getString("province"))
                        || !(place(c, "city", g.getString("city")) || place(c, "city", g.getString("region"))) || !matches(c, "mainId", g.getString("mainId"))
                        || !BlackWhiteApi.allows(s, g, visitor == null ? new JSONObject() : visitor)) {
                    continue;
                }
                double sum = 0;
                int tiers = 0;
                String guarantee = "";
                for (JSONObject t : s.where("priceTiers", "goodId", g.getString("id"))) {
                    sum += t.getDoubleValue("bandwidthSupplyQuotation");
                    tiers++;
                    if (guarantee.isEmpty() || t.getDoubleValue("portGuarantee") < Double.parseDouble(guarantee)) {
                        guarantee = t.getString("portGuarantee");
                    }
                }
                JSONObject row = new JSONObject();
                row.put("code", g.getString("code"));
                row.put("type", g.getString("portType"));
                row.put("operator", g.getString("operator"));
                row.put("province", g.getString("province"));
                row.put("city", g.getString("city"));
                row.put("average_price", tiers == 0 ? "0" : new BigDecimal(sum / tiers).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
                row.put("suppliers_id", g.getString("comId"));
                row.put("good_id", g.getString("id"));
                row.put("port_guarantee", guarantee);
                row.put("mian_id", g.getString("mainId"));
                row.put("card_name", com.getString("com_name"));
                row.put("currency", g.getString("currency"));
                out.add(row);
            }
            return MarketApi.sort(out, c.get("sortSql"));
        });
    }

    /** The home badge and message centre counts of a user: unread news and order messages, with the newest one's time. */
    static JSONObject counts(StandInServer s, JSONObject user) {
        List<JSONObject> news = new ArrayList<>();
        for (JSONObject n : newest(s.list("news"), "create_time")) {
            if (!read(n, user)) {
                news.add(n);
            }
        }
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject m : newest(orderMessages(s, user), "sendTime")) {
            if (!"1".equals(m.getString("isRead"))) {
                orders.add(m);
            }
        }
        JSONObject out = new JSONObject();
        out.put("newsConut", news.size());
        out.put("newsTime", news.isEmpty() ? "" : time(news.get(0).getString("create_time")));
        out.put("orderCount", orders.size());
        out.put("orderTime", orders.isEmpty() ? "" : time(orders.get(0).getString("sendTime")));
        out.put("totalCount", String.valueOf(news.size() + orders.size()));
        return out;
    }

    /** Order messages for the user himself or for his company. */
    private static List<JSONObject> orderMessages(StandInServer s, JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.list("orderMessages")) {
            JSONObject m = (JSONObject) o;
            String comId = m.getString("comId");
            if (user.getString("id").equals(m.getString("userId")) || comId != null && !comId.isEmpty() && comId.equals(user.getString("comId"))) {
                out.add(m);
            }
        }
        return out;
    }

    private static boolean read(JSONObject news, JSONObject user) {
        if (news.getJSONArray("readBy") == null) {
            news.put("readBy", new JSONArray());
        }
        return news.getJSONArray("readBy").contains(user.getString("id"));
    }

    private static List<JSONObject> newest(List<?> rows, String timeKey) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : rows) {
            out.add((JSONObject) o);
        }
        out.sort(Comparator.comparingLong((JSONObject j) -> j.getLongValue(timeKey)).reversed());
        return out;
    }

    private static String time(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(millis)));
    }

    /** A filter the request leaves out matches every row. */
    private static boolean matches(StandInServer.Call c, String param, String value) {
        return c.get(param).isEmpty() || c.get(param).equals(value);
    }

    /** A place from the city asset ("北京市", "朝阳区") also matches goods named short ("北京") or by their district (region). */
    private static boolean place(StandInServer.Call c, String param, String value) {
        return c.get(param).isEmpty() || value != null && !value.isEmpty() && c.get(param).startsWith(value);
    }
}
