// Backend stand-in (test code): the question bank — chapters, chapter questions, wrong answers, mock exams, past papers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class TkApi implements Api {
    @Override
    public void routes(Map<String, Route> r) {
        r.put("tiku/zjtype", q -> Reply.ok(Db.list("tk_zjtypes")));
        r.put("tiku/zjlist", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Db.list("tk_zjs")) {
                JsonObject zj = e.getAsJsonObject();
                if (!str(zj, "typeid").equals(q.p("typeid"))) continue;
                JsonObject row = zj.deepCopy();
                row.addProperty("count", String.valueOf(chapter(str(zj, "id")).size()));
                out.add(row);
            }
            return Reply.ok(out);
        });
        r.put("tiku/zjtlist", q -> one(chapter(q.p("zjid")), q.page(), null, "暂无题目"));
        r.put("tiku/lnztlist", q -> Reply.page(Db.list("tk_papers"), q.page()));
        r.put("tiku/ctin", q -> {
            if (q.user() == null) return Reply.relogin();
            if (q.i("isno", 1) == 0) {
                for (JsonObject c : cts(q.p("uid"))) if (str(c, "tid").equals(q.p("tid"))) Db.list("tk_cts").remove(c);
                JsonObject ct = new JsonObject();
                ct.addProperty("uid", q.p("uid"));
                ct.addProperty("tid", q.p("tid"));
                ct.addProperty("addtime", Db.now());
                Db.list("tk_cts").add(ct);
            }
            return Reply.ok("");
        });
        r.put("tiku/myctlist", q -> {
            if (q.user() == null) return Reply.relogin();
            JsonArray out = new JsonArray();
            for (JsonObject c : cts(q.p("uid"))) {
                JsonObject row = new JsonObject();
                row.addProperty("topic", str(question(str(c, "tid")), "topic"));
                row.addProperty("addtime", str(c, "addtime"));
                out.add(row);
            }
            return Reply.page(out, q.page());
        });
        r.put("tiku/ctlxlist", q -> {
            if (q.user() == null) return Reply.relogin();
            JsonArray qs = new JsonArray();
            for (JsonObject c : cts(q.p("uid"))) qs.add(question(str(c, "tid")));
            return one(qs, q.page(), null, "暂无错题");
        });
        r.put("mnks/mnkslist", q -> q.user() == null ? Reply.relogin() : Reply.page(Db.list("tk_exams"), q.page()));
        r.put("mnks/mnkstlist", q -> q.user() == null ? Reply.relogin() : one(exam(q.p("sjid")), q.page(), null, "暂无题目"));
        r.put("mnks/tjks", q -> {
            if (q.user() == null) return Reply.relogin();
            JsonObject choices = new JsonObject();
            for (JsonElement e : JsonParser.parseString(q.p("text")).getAsJsonArray())
                choices.add(str(e.getAsJsonObject(), "tid"), e.getAsJsonObject().get("xuanze"));
            JsonArray wrong = new JsonArray();
            JsonArray all = exam(q.p("sjid"));
            for (JsonElement e : all) {
                String tid = str(e.getAsJsonObject(), "id");
                Set<String> right = new HashSet<>();
                for (JsonElement o : e.getAsJsonObject().getAsJsonArray("option"))
                    if (o.getAsJsonObject().get("answer").getAsInt() == 1) right.add(str(o.getAsJsonObject(), "option"));
                if (!right.equals(chosen(choices, tid))) wrong.add(tid);
            }
            JsonObject ks = new JsonObject();
            ks.addProperty("id", Db.nextId("tk_results"));
            ks.addProperty("uid", q.p("uid"));
            ks.addProperty("sjid", q.p("sjid"));
            ks.add("choices", choices);
            ks.add("wrong", wrong);
            Db.list("tk_results").add(ks);
            JsonObject data = new JsonObject();
            data.addProperty("ksid", str(ks, "id"));
            data.addProperty("sjid", q.p("sjid"));
            data.addProperty("ddcount", String.valueOf(all.size() - wrong.size()));
            data.addProperty("ctcount", String.valueOf(wrong.size()));
            return Reply.ok(data);
        });
        r.put("mnks/showct", q -> {
            JsonObject ks = Db.find("tk_results", "id", q.p("ctid"));
            if (ks == null) return Reply.fail("没有该考试");
            JsonArray qs = new JsonArray();
            for (JsonElement t : ks.getAsJsonArray("wrong")) qs.add(question(t.getAsString()));
            return one(qs, q.page(), ks.getAsJsonObject("choices"), "没有错题");
        });
        r.put("mnks/showhg", q -> {
            JsonObject ks = Db.find("tk_results", "id", q.p("ctid"));
            if (ks == null) return Reply.fail("没有该考试");
            return one(exam(str(ks, "sjid")), q.page(), ks.getAsJsonObject("choices"), "暂无题目");
        });
    }

    /** The page-th question (one a page) with the total as count; with choices each option gets "xuanze" 1/0. */
    private static JsonObject one(JsonArray qs, int page, JsonObject choices, String none) {
        if (page > qs.size()) return Reply.fail(none);
        JsonObject t = qs.get(page - 1).getAsJsonObject().deepCopy();
        if (choices != null) {
            Set<String> chosen = chosen(choices, str(t, "id"));
            for (JsonElement o : t.getAsJsonArray("option"))
                o.getAsJsonObject().addProperty("xuanze", chosen.contains(str(o.getAsJsonObject(), "option")) ? 1 : 0);
        }
        return Reply.ok(t, qs.size());
    }

    private static Set<String> chosen(JsonObject choices, String tid) {
        Set<String> s = new HashSet<>();
        String x = choices.has(tid) ? choices.get(tid).getAsString() : "";
        for (String o : x.split(",")) if (!o.isEmpty()) s.add(o);
        return s;
    }

    private static JsonArray chapter(String zjid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Db.list("tk_questions")) if (str(e.getAsJsonObject(), "zjid").equals(zjid)) out.add(e);
        return out;
    }

    private static JsonArray exam(String sjid) {
        JsonArray out = new JsonArray();
        JsonObject sj = Db.find("tk_exams", "id", sjid);
        if (sj != null) for (JsonElement t : sj.getAsJsonArray("tids")) out.add(question(t.getAsString()));
        return out;
    }

    private static JsonObject question(String id) {
        return Db.find("tk_questions", "id", id);
    }

    /** The user's wrong-answer records, newest first (a record answered wrong again moves to the end of the list). */
    private static java.util.List<JsonObject> cts(String uid) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : Db.list("tk_cts")) if (str(e.getAsJsonObject(), "uid").equals(uid)) out.add(0, e.getAsJsonObject());
        return out;
    }

    private static String str(JsonObject o, String f) {
        return o != null && o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : "";
    }
}
