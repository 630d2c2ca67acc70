// Part of the stand-in for the app's backend server (see StandInServer): the URLs of one part of the app.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in server URLs for test machine applications and configurations.
 * State: `macApplies` (a purchaser's application for a test machine of a good or a matched deal, fields
 * as NeedTestMachineGetter/TestMacDetailGetter name them: id, code, goods_id, deal_id, com_id, user_id,
 * supplier_com_id, apply_time, apply_status 1 待审核/2 已拒绝/3 同意/4 取消, testStatus "-"/0 待配置/1 准备中/
 * 2 可用/3 超时, the requirements, available_days, start_time, end_time..., and `mac`, the test machine the
 * applicant registers once the application is agreed) and `testMacs` (the test
 * machine a supplier attaches to a good: id, goodsId, macIps, adminIp, gatewayId, bandwidth, bandwidthType,
 * open80, processor, memory, disk, os, isRoot, password, status).
 */
public class TestMachineApi implements StandInServer.Routes {

    /** The requirements an application carries, and the ones it can't go without. */
    static final Map<String, String> REQUIRED = new LinkedHashMap<>();
    static final String[] OPTIONAL = {"is_adminIp", "is_gatewayIp", "is_agreement", "open80", "special_port", "is_root"};

    static {
        REQUIRED.put("duration", "测试时长");
        REQUIRED.put("ip_nums", "IP数量");
        REQUIRED.put("bandwidth", "带宽");
        REQUIRED.put("bandwidth_type", "带宽类型");
        REQUIRED.put("processor", "处理器");
        REQUIRED.put("memory", "内存");
        REQUIRED.put("disk", "硬盘");
        REQUIRED.put("os", "操作系统");
    }

    /** The configuration a test machine can't go without, besides its IP. */
    static final String[][] MAC_REQUIRED = {{"bandwidth", "带宽"}, {"bandwidthType", "带宽类型"}, {"processor", "处理器"},
            {"memory", "内存"}, {"disk", "硬盘"}, {"os", "操作系统"}};

    static final String[] MAC = {"macIps", "adminIp", "gatewayId", "bandwidth", "bandwidthType", "open80", "processor",
            "memory", "disk", "os", "isRoot", "password"};

    @Override
    public void register(final StandInServer s) {
        s.authed("macApply/app/testMachineList", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject a : s.where("macApplies", "com_id", c.company().getString("id"))) {
                out.add(0, a);
            }
            return out;
        });
        s.authed("macApply/app/addMacApply", c -> {
            JSONObject a = new JSONObject();
            if (!c.get("goods_id").isEmpty()) {
                JSONObject good = s.must("goods", "id", c.get("goods_id"));
                a.put("goods_id", good.getString("id"));
                a.put("code", good.getString("code"));
                a.put("supplier_com_id", good.getString("comId"));
            } else {
                a.put("deal_id", c.need("deal_id"));
                a.put("supplier_com_id", c.need("supplier_com_id"));
            }
            for (Map.Entry<String, String> e : REQUIRED.entrySet()) {
                if (c.get(e.getKey()).isEmpty()) {
                    throw new StandInServer.Fail(300, "请填写" + e.getValue());
                }
                a.put(e.getKey(), c.get(e.getKey()));
            }
            for (String key : OPTIONAL) {
                a.put(key, c.get(key));
            }
            JSONObject supplier = s.find("companies", "id", a.getString("supplier_com_id"));
            return s.add("macApplies", a.fluentPut("com_id", c.company().getString("id")).fluentPut("user_id", c.user.getString("id"))
                    .fluentPut("name", supplier == null ? "" : supplier.getString("com_name"))
                    .fluentPut("apply_time", String.valueOf(System.currentTimeMillis()))
                    .fluentPut("apply_status", "1").fluentPut("testStatus", "-").fluentPut("no_reasons", ""));
        });
        // A change (or an extension of the test time) sends only what was picked again.
        s.authed("macApply/app/updateMacApply", c -> {
            JSONObject a = open(s, c);
            for (String key : REQUIRED.keySet()) {
                if (!c.get(key).isEmpty()) {
                    a.put(key, c.get(key));
                }
            }
            for (String key : OPTIONAL) {
                if (!c.get(key).isEmpty()) {
                    a.put(key, c.get(key));
                }
            }
            return null;
        });
        s.authed("macApply/app/editMacApplyById", c -> {
            open(s, c).put("apply_status", "4");
            return null;
        });
        s.authed("macApply/app/findMacApplyAndGoodById", c -> {
            JSONObject a = null;
            if (!c.get("macApplyId").isEmpty()) {
                a = mine(s, c, c.get("macApplyId"));
            } else {
                for (JSONObject x : s.where("macApplies", "com_id", c.company().getString("id"))) {
                    if (!c.get("goodId").isEmpty() ? c.get("goodId").equals(x.getString("goods_id")) : c.get("dealId").equals(x.getString("deal_id"))) {
                        a = x;
                    }
                }
                if (a == null) {
                    throw new StandInServer.Fail(404, "未找到测试申请");
                }
            }
            JSONObject d = (JSONObject) a.clone();
            JSONObject good = s.find("goods", "id", a.getString("goods_id"));
            if (good != null) {
                for (String key : new String[]{"countries", "province", "city", "region", "operator"}) {
                    d.put(key, good.getString(key));
                }
            }
            // The machine's addresses and password are only handed out once it can be used.
            JSONObject mac = a.containsKey("mac") ? a.getJSONObject("mac") : s.find("testMacs", "goodsId", a.getString("goods_id"));
            if (mac != null && "3".equals(a.getString("apply_status")) && "2".equals(a.getString("testStatus"))) {
                d.put("mac_ips", mac.getString("macIps"));
                d.put("admin_ip", mac.getString("adminIp"));
                d.put("gateway_id", mac.getString("gatewayId"));
                d.put("password", mac.getString("password"));
            }
            return d.fluentPut("status", a.getString("testStatus")).fluentPut("macapply_id", a.getString("id"))
                    .fluentPut("time_length", a.getString("duration"));
        });

        // The test machine of one of my goods: a lookup with nothing saved fails, which the screens
        // read as "create on save".
        s.authed("testMac/app/findTestMacByGoodId", c -> {
            JSONObject mac = s.find("testMacs", "goodsId", c.need("goodId"));
            if (mac == null) {
                throw new StandInServer.Fail(404, "该商品未设置监测机");
            }
            return mac;
        });
        s.authed("testMac/app/findTestMacById", c -> s.must("testMacs", "id", c.need("id")));
        s.authed("testMac/app/insertTestMac", c -> {
            JSONObject good = s.must("goods", "id", c.need("goodsId"));
            if (!good.getString("comId").equals(c.user.getString("comId"))) {
                throw new StandInServer.Fail(300, "只能为自己的商品配置测试机");
            }
            if (s.find("testMacs", "goodsId", good.getString("id")) != null) {
                throw new StandInServer.Fail(300, "该商品已配置测试机");
            }
            return s.add("testMacs", mac(c, new JSONObject().fluentPut("goodsId", good.getString("id")).fluentPut("status", "1")));
        });
        s.authed("testMac/app/updateTestMac", c -> {
            JSONObject mac = s.must("testMacs", "id", c.need("id"));
            if (!s.must("goods", "id", mac.getString("goodsId")).getString("comId").equals(c.user.getString("comId"))) {
                throw new StandInServer.Fail(300, "只能为自己的商品配置测试机");
            }
            return mac(c, mac);
        });
        // The applicant registers the test machine of an agreed application that waits for it (待配置);
        // it is then being prepared (准备中).
        s.authed("testMac/app/updateTestMacState", c -> {
            JSONObject a = open(s, c);
            if (!"3".equals(a.getString("apply_status")) || !"0".equals(a.getString("testStatus"))) {
                throw new StandInServer.Fail(300, "该测试申请不在待配置状态");
            }
            a.put("mac", mac(c, new JSONObject()));
            return a.fluentPut("available_days", c.get("availableDays").replace("天", "")).fluentPut("is_close", c.get("isClose"))
                    .fluentPut("testStatus", "1");
        });
    }

    /** My company's application that is still open (not cancelled or refused). */
    static JSONObject open(StandInServer s, StandInServer.Call c) {
        JSONObject a = mine(s, c, c.need("macApplyId"));
        if ("4".equals(a.getString("apply_status"))) {
            throw new StandInServer.Fail(300, "该测试申请已撤销");
        }
        if ("2".equals(a.getString("apply_status"))) {
            throw new StandInServer.Fail(300, "该测试申请已被拒绝");
        }
        return a;
    }

    static JSONObject mine(StandInServer s, StandInServer.Call c, String id) {
        JSONObject a = s.must("macApplies", "id", id);
        if (!a.getString("com_id").equals(c.user.getString("comId"))) {
            throw new StandInServer.Fail(404, "未找到测试申请");
        }
        return a;
    }

    static JSONObject mac(StandInServer.Call c, JSONObject mac) {
        if (c.get("macIps").isEmpty() || "0.0.0.0".equals(c.get("macIps"))) {
            throw new StandInServer.Fail(300, "请填写测试机IP");
        }
        for (String key : new String[]{"macIps", "adminIp", "gatewayId"}) {
            if (!c.get(key).isEmpty() && !c.get(key).matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)")) {
                throw new StandInServer.Fail(300, "IP地址格式错误");
            }
        }
        for (String[] r : MAC_REQUIRED) {
            if (c.get(r[0]).isEmpty()) {
                throw new StandInServer.Fail(300, "请填写" + r[1]);
            }
        }
        for (String key : MAC) {
            mac.put(key, c.get(key));
        }
        return mac;
    }
}
