// Part of the stand-in for the app's backend server (see StandInServer): the URLs of one part of the app.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server URLs for matching models: a company's models (`models`), their groups with
 * weights (`modelGroups`; model id "0" holds the default groups a model without template starts
 * from) and their indicators (`indicators`, each with its answer options in matchAnswerList).
 */
public class ModelApi implements StandInServer.Routes {

    static final String BEST = "-ZJYD";

    @Override
    public void register(final StandInServer s) {
        s.authed("matchModel/app/findMatchModelByComId", c -> {
            List<JSONObject> models = s.where("models", "comId", c.user.getString("comId"));
            if (c.get("type").equals("2")) {
                // as templates and demand models: the default one first
                models.sort((a, b) -> a.getString("firstChoice").compareTo(b.getString("firstChoice")));
            }
            return models;
        });
        s.authed("matchGroup/app/findIndexAndGroupByModelId", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject g : groups(s, c, c.need("modelId"))) {
                JSONObject d = (JSONObject) g.clone();
                d.put("matchIndexList", indicators(s, g.getString("id")));
                out.add(d);
            }
            return out;
        });
        s.authed("matchGroup/app/findGroupByModelId", c -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : groups(s, c, c.need("modelId"))) {
                if (c.get("isMatch").isEmpty() || c.get("isMatch").equals(g.getString("isMatch"))) {
                    out.add(g);
                }
            }
            return out;
        });
        s.authed("matchModel/app/addMatchModel", c -> {
            String name = c.need("modelName").trim();
            if (name.isEmpty()) {
                throw new StandInServer.Fail(300, "请输入模型名称");
            }
            String comId = c.user.getString("comId");
            String template = c.get("modelId").isEmpty() ? "0" : c.get("modelId");
            String[] ids = c.need("groupId").split(",");
            String[] names = c.get("groupName").split(",");
            String[] weights = c.get("weight").split(",");
            String[] isMatch = c.get("isMatch").split(",");
            List<JSONObject> from = new ArrayList<>();
            for (String id : ids) {
                JSONObject g = s.find("modelGroups", "id", id);
                if (g == null || !g.getString("modelId").equals(template) || !template.equals("0") && !mine(s, c, template)) {
                    throw new StandInServer.Fail(300, "分组不存在");
                }
                from.add(g);
            }
            if (template.equals("0") && (names.length != ids.length || weights.length != ids.length || isMatch.length != ids.length)) {
                throw new StandInServer.Fail(300, "分组信息不完整");
            }
            for (int i = 0; template.equals("0") && i < ids.length; i++) {
                weight(weights[i]);
            }
            if (c.need("firstChoice").equals("1")) {
                for (JSONObject m : s.where("models", "comId", comId)) {
                    m.put("firstChoice", "2");
                }
            }
            JSONObject model = s.add("models", new JSONObject().fluentPut("modelName", name)
                    .fluentPut("firstChoice", c.get("firstChoice")).fluentPut("userId", c.user.getString("id"))
                    .fluentPut("mainClass", c.need("mainClass")).fluentPut("subClass", c.need("subClass")).fluentPut("comId", comId));
            for (int i = 0; i < from.size(); i++) {
                JSONObject g = (JSONObject) from.get(i).clone();
                g.remove("id");
                g.put("modelId", model.getString("id"));
                if (template.equals("0")) {
                    g.put("groupName", names[i]);
                    g.put("weight", weights[i]);
                    g.put("isMatch", isMatch[i]);
                }
                s.add("modelGroups", g);
                for (JSONObject index : s.where("indicators", "groupId", from.get(i).getString("id"))) {
                    JSONObject copy = JSONObject.parseObject(index.toJSONString());
                    copy.put("id", s.newId());
                    copy.put("groupId", g.getString("id"));
                    copy.put("modelId", model.getString("id"));
                    for (Object a : copy.getJSONArray("matchAnswerList")) {
                        ((JSONObject) a).put("id", s.newId());
                        ((JSONObject) a).put("indexId", copy.getString("id"));
                    }
                    s.add("indicators", copy);
                }
            }
            return model;
        });
        s.authed("matchGroup/app/editGroup", c -> {
            JSONObject g = s.must("modelGroups", "id", c.need("id"));
            if (!mine(s, c, g.getString("modelId"))) {
                throw new StandInServer.Fail(300, "无权修改该分组");
            }
            g.put("weight", weight(c.need("weight")));
            return null;
        });
        s.authed("matchIndex/app/addIndex", c -> {
            JSONObject g = s.must("modelGroups", "id", c.need("groupId"));
            if (!mine(s, c, g.getString("modelId"))) {
                throw new StandInServer.Fail(300, "无权修改该模型");
            }
            String attribute = c.need("attribute");
            JSONObject index = new JSONObject().fluentPut("modelId", g.getString("modelId")).fluentPut("groupId", g.getString("id"))
                    .fluentPut("attribute", attribute).fluentPut("isSwitch", "1").fluentPut("name", c.need("name"))
                    .fluentPut("explain", c.need("explain")).fluentPut("responseAsk", "").fluentPut("multiAnswer", "")
                    .fluentPut("customAnswer", "").fluentPut("judge", "").fluentPut("weight", "").fluentPut("deviate", "")
                    .fluentPut("contents", "").fluentPut("unit", "").fluentPut("matchAnswerList", new JSONArray());
            if (!attribute.equals(g.getString("isMatch"))) {
                throw new StandInServer.Fail(300, "指标属性与分组不符");
            }
            if (attribute.equals("3")) {
                index.put("responseAsk", c.need("responseAsk"));
            } else {
                for (String key : new String[]{"contents", "unit", "multiAnswer", "customAnswer", "judge"}) {
                    index.put(key, c.need(key));
                }
                if (attribute.equals("1")) {
                    if (c.get("multiAnswer").equals("1")) {
                        throw new StandInServer.Fail(300, "撮合指标不可多项应答");
                    }
                    index.put("weight", weight(c.need("weight")));
                }
                index.put("id", s.newId());
                for (String content : c.get("contents").split(",")) {
                    boolean best = content.endsWith(BEST);
                    answer(s, index, best ? content.substring(0, content.length() - BEST.length()) : content, best);
                }
            }
            return s.add("indicators", index);
        });
        s.authed("matchIndex/app/findIndexAndAnswerById", c -> {
            JSONObject index = s.must("indicators", "id", c.need("indexId"));
            groups(s, c, index.getString("modelId"));
            return index;
        });
        s.authed("matchIndex/app/editIndexById", c -> {
            JSONObject index = myIndex(s, c, c.need("id"));
            if (c.p.containsKey("isSwitch") && index.getString("isSwitch").equals("0")) {
                throw new StandInServer.Fail(300, "默认指标不可关闭");
            }
            if (c.p.containsKey("groupId")) {
                JSONObject g = s.must("modelGroups", "id", c.need("groupId"));
                if (!g.getString("modelId").equals(index.getString("modelId")) || !g.getString("isMatch").equals(index.getString("attribute"))) {
                    throw new StandInServer.Fail(300, "分组不可选");
                }
            }
            if (c.p.containsKey("weight")) {
                weight(c.need("weight"));
            }
            for (String key : new String[]{"name", "explain", "groupId", "weight", "responseAsk", "unit", "multiAnswer", "customAnswer", "judge", "isSwitch"}) {
                if (c.p.containsKey(key)) {
                    index.put(key, c.need(key));
                }
            }
            return null;
        });
        s.authed("matchAnswer/app/addAnswer", c -> {
            answer(s, myIndex(s, c, c.need("indexId")), c.need("content"), false);
            return null;
        });
        s.authed("matchAnswer/app/editAnswerContent", c -> {
            findAnswer(s, c, c.need("id"))[1].put("content", c.need("content"));
            return null;
        });
        s.authed("matchAnswer/app/editAnswerOptimum", c -> {
            JSONObject index = myIndex(s, c, c.need("indexId"));
            JSONObject best = findAnswer(s, c, c.need("answerId"))[1];
            for (Object a : index.getJSONArray("matchAnswerList")) {
                ((JSONObject) a).put("optimum", a == best ? "1" : "2");
            }
            return null;
        });
        s.authed("matchAnswer/app/deleteAnswer", c -> {
            JSONObject[] found = findAnswer(s, c, c.need("answerId"));
            found[0].getJSONArray("matchAnswerList").remove(found[1]);
            return null;
        });
    }

    /** Groups of a model of the user's company, or the default groups of model "0". */
    static List<JSONObject> groups(StandInServer s, StandInServer.Call c, String modelId) {
        if (!modelId.equals("0") && !mine(s, c, modelId)) {
            throw new StandInServer.Fail(404, "模型不存在");
        }
        return s.where("modelGroups", "modelId", modelId);
    }

    static List<JSONObject> indicators(StandInServer s, String groupId) {
        return s.where("indicators", "groupId", groupId);
    }

    static boolean mine(StandInServer s, StandInServer.Call c, String modelId) {
        JSONObject m = s.find("models", "id", modelId);
        return m != null && m.getString("comId").equals(c.user.getString("comId"));
    }

    static JSONObject myIndex(StandInServer s, StandInServer.Call c, String id) {
        JSONObject index = s.must("indicators", "id", id);
        if (!mine(s, c, index.getString("modelId"))) {
            throw new StandInServer.Fail(300, "无权修改该指标");
        }
        return index;
    }

    /** The indicator and the answer option with this id. */
    static JSONObject[] findAnswer(StandInServer s, StandInServer.Call c, String answerId) {
        for (Object o : s.list("indicators")) {
            for (Object a : ((JSONObject) o).getJSONArray("matchAnswerList")) {
                if (answerId.equals(((JSONObject) a).getString("id"))) {
                    return new JSONObject[]{myIndex(s, c, ((JSONObject) o).getString("id")), (JSONObject) a};
                }
            }
        }
        throw new StandInServer.Fail(404, "应答项不存在");
    }

    static void answer(StandInServer s, JSONObject index, String content, boolean best) {
        if (content.trim().isEmpty()) {
            throw new StandInServer.Fail(300, "应答项不能为空");
        }
        index.getJSONArray("matchAnswerList").add(new JSONObject().fluentPut("id", s.newId()).fluentPut("content", content)
                .fluentPut("indexId", index.getString("id")).fluentPut("optimum", best ? "1" : "2"));
    }

    /** The weight names the app sends, from 高 to 低, with the number the matching multiplies by. */
    static final String[] WEIGHTS = {"低", "中低", "中", "中高", "高"};

    static String weight(String name) {
        if (weightValue(name) == 0) {
            throw new StandInServer.Fail(300, "权重无效");
        }
        return name;
    }

    static int weightValue(String name) {
        for (int i = 0; i < WEIGHTS.length; i++) {
            if (WEIGHTS[i].equals(name)) {
                return i + 1;
            }
        }
        return 0;
    }
}
