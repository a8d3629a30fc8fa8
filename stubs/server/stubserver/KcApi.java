// Backend stand-in (test code): the course routes (catalogue, lesson video, progress, watch history, my courses).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class KcApi implements Api {
    // seed.json: "kcbatch" batches (id, title, nianfen, jiage, fmpic, content), "kctypes" lesson types
    // (id, bid, kctitle), "kclessons" lessons (id, kclistid = type id, bids = batch id, zjname, issk, urls),
    // "history" watch progress (id, usersid, spid, jindu, times, addtimes).

    @Override
    public void routes(Map<String, Route> r) {
        r.put("kecheng/kcblist", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject b : all("kcbatch", "nianfen", q.p("nianfen"))) out.add(b);
            return Reply.ok(out);
        });
        r.put("kecheng/skkclist", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : all("kclessons", "bids", q.p("bid"))) {
                if (s(l, "issk").equals("1") && out.size() < 2) out.add(l);
            }
            return Reply.ok(out);
        });
        r.put("kecheng/kclisttype", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : all("kctypes", "bid", q.p("bid"))) {
                JsonArray two = new JsonArray();
                for (JsonObject l : all("kclessons", "kclistid", s(t, "id"))) if (two.size() < 2) two.add(l);
                JsonObject row = new JsonObject();
                row.add("kctitle", t);
                row.add("kcsplist", two);
                out.add(row);
            }
            return Reply.ok(out);
        });
        // type "1": the one lesson type id; "0" (trial lessons) and "2" (my courses): the types of batch bid
        r.put("kecheng/xdkctype", q -> {
            JsonObject data = new JsonObject();
            JsonArray types = new JsonArray();
            if (q.p("type").equals("1")) {
                JsonObject t = Db.find("kctypes", "id", q.p("id"));
                if (t == null) return Reply.fail("分类不存在");
                data.addProperty("title", s(t, "kctitle"));
                types.add(t);
            } else {
                JsonObject b = Db.find("kcbatch", "id", q.p("bid"));
                if (b == null) return Reply.fail("课程不存在");
                data.addProperty("title", s(b, "title") + (q.p("type").equals("0") ? " 试看" : ""));
                for (JsonObject t : all("kctypes", "bid", q.p("bid"))) types.add(t);
            }
            data.add("typelist", types);
            return Reply.ok(data);
        });
        // type "0": only the trial lessons of the type
        r.put("kecheng/kcsplist", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : all("kclessons", "kclistid", q.p("typeid"))) {
                if (!q.p("type").equals("0") || s(l, "issk").equals("1")) out.add(l);
            }
            return nonEmpty(Reply.page(out, q.page()));
        });
        // isno 1: the user bought the lesson's batch, or the lesson is a trial one
        r.put("kecheng/spcontent", q -> {
            if (q.user() == null) return Reply.relogin();
            JsonObject l = Db.find("kclessons", "id", q.p("id"));
            if (l == null) return Reply.fail("视频不存在");
            JsonObject data = new JsonObject();
            boolean open = Db.bought(q.p("uid"), s(l, "bids")) || s(l, "issk").equals("1");
            data.addProperty("isno", open ? 1 : 0);
            data.add("content", l);
            JsonArray list = new JsonArray();
            for (JsonObject o : all("kclessons", "kclistid", s(l, "kclistid"))) list.add(o);
            data.add("splist", list);
            return Reply.ok(data);
        });
        // progress of a user's lesson: one history row per lesson, updated on each report
        r.put("kecheng/getspjindu", q -> {
            if (q.user() == null) return Reply.relogin();
            if (Db.find("kclessons", "id", q.p("spid")) == null) return Reply.fail("视频不存在");
            JsonObject h = null;
            for (JsonObject o : all("history", "usersid", q.p("uid"))) if (s(o, "spid").equals(q.p("spid"))) h = o;
            if (h == null) {
                h = new JsonObject();
                h.addProperty("id", Db.nextId("history"));
                h.addProperty("usersid", q.p("uid"));
                h.addProperty("spid", q.p("spid"));
                Db.list("history").add(h);
            }
            h.addProperty("jindu", q.p("jindu"));
            h.addProperty("times", q.i("times", 0));
            h.addProperty("addtimes", Db.now());
            return Reply.ok(new JsonObject());
        });
        // newest first, with the lesson's name and picture
        r.put("myindex/gklslist", q -> {
            if (q.user() == null) return Reply.relogin();
            List<JsonObject> mine = all("history", "usersid", q.p("uid"));
            mine.sort((a, b) -> s(a, "addtimes").equals(s(b, "addtimes"))
                    ? Integer.parseInt(s(b, "id")) - Integer.parseInt(s(a, "id")) : s(b, "addtimes").compareTo(s(a, "addtimes")));
            JsonArray out = new JsonArray();
            for (JsonObject h : mine) {
                JsonObject l = Db.find("kclessons", "id", s(h, "spid"));
                if (l == null) continue;
                JsonObject row = h.deepCopy();
                row.addProperty("zjname", s(l, "zjname"));
                row.addProperty("kcpic", s(l, "kcpic"));
                out.add(row);
            }
            return nonEmpty(Reply.page(out, q.page()));
        });
        r.put("myindex/delgkls", q -> {
            if (q.user() == null) return Reply.relogin();
            List<String> ids = Arrays.asList(q.p("lsid").replace(" ", "").split(","));
            JsonArray history = Db.list("history");
            for (int i = history.size() - 1; i >= 0; i--) {
                JsonObject h = history.get(i).getAsJsonObject();
                if (s(h, "usersid").equals(q.p("uid")) && ids.contains(s(h, "id"))) history.remove(i);
            }
            JsonObject ok = Reply.ok(new JsonObject());
            ok.addProperty("msg", "删除成功");
            return ok;
        });
        // my courses: the batches of the user's paid course orders
        r.put("myindex/mykclist", q -> {
            if (q.user() == null) return Reply.relogin();
            JsonArray out = new JsonArray();
            for (JsonElement e : Db.list("kcbatch")) {
                if (Db.bought(q.p("uid"), s(e.getAsJsonObject(), "id"))) out.add(e);
            }
            return Reply.ok(out);
        });
    }

    private static JsonObject nonEmpty(JsonObject page) {
        return page.getAsJsonArray("data").size() == 0 ? Reply.fail("暂无数据") : page;
    }

    private static List<JsonObject> all(String key, String field, String value) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : Db.list(key)) if (s(e.getAsJsonObject(), field).equals(value)) out.add(e.getAsJsonObject());
        return out;
    }

    private static String s(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
