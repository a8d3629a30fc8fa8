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
        r.put("kecheng/kcblist", q -> Reply.ok(arr(all("kcbatch", "nianfen", q.p("nianfen")))));
        r.put("kecheng/skkclist", q -> {
            List<JsonObject> out = all("kclessons", "bids", q.p("bid"));
            out.removeIf(l -> !s(l, "issk").equals("1"));
            return Reply.ok(arr(out.subList(0, Math.min(2, out.size()))));
        });
        r.put("kecheng/kclisttype", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : all("kctypes", "bid", q.p("bid"))) {
                List<JsonObject> ls = all("kclessons", "kclistid", s(t, "id"));
                JsonObject row = new JsonObject();
                row.add("kctitle", t);
                row.add("kcsplist", arr(ls.subList(0, Math.min(2, ls.size()))));
                out.add(row);
            }
            return Reply.ok(out);
        });
        // type "1": the one lesson type id; "0" (trial lessons) and "2" (my courses): the types of batch bid
        r.put("kecheng/xdkctype", q -> {
            JsonObject data = new JsonObject();
            if (q.p("type").equals("1")) {
                JsonObject t = Db.find("kctypes", "id", q.p("id"));
                if (t == null) return Reply.fail("分类不存在");
                data.addProperty("title", s(t, "kctitle"));
                data.add("typelist", arr(Arrays.asList(t)));
            } else {
                JsonObject b = Db.find("kcbatch", "id", q.p("bid"));
                if (b == null) return Reply.fail("课程不存在");
                data.addProperty("title", s(b, "title"));
                data.add("typelist", arr(all("kctypes", "bid", q.p("bid"))));
            }
            return Reply.ok(data);
        });
        // type "0": only the trial lessons of the type
        r.put("kecheng/kcsplist", q -> {
            List<JsonObject> out = all("kclessons", "kclistid", q.p("typeid"));
            if (q.p("type").equals("0")) out.removeIf(l -> !s(l, "issk").equals("1"));
            return nonEmpty(Reply.page(arr(out), q.page()));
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
            data.add("splist", arr(all("kclessons", "kclistid", s(l, "kclistid"))));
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
            mine.sort((a, b) -> s(b, "addtimes").compareTo(s(a, "addtimes")));
            JsonArray out = new JsonArray();
            for (JsonObject h : mine) {
                JsonObject l = Db.find("kclessons", "id", s(h, "spid"));
                JsonObject row = h.deepCopy();
                row.addProperty("zjname", s(l, "zjname"));
                row.addProperty("kcpic", s(l, "kcpic"));
                out.add(row);
            }
            return nonEmpty(Reply.page(out, q.page()));
        });
        r.put("myindex/delgkls", q -> {
            if (q.user() == null) return Reply.relogin();
            List<String> ids = Arrays.asList(q.p("lsid").split(","));
            for (JsonObject h : all("history", "usersid", q.p("uid"))) if (ids.contains(s(h, "id"))) Db.list("history").remove(h);
            return Reply.ok(new JsonObject());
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

    private static JsonArray arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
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
