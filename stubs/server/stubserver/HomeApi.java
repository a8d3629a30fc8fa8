// Backend stand-in (test code): launch pictures, login, the user's info, home banner, news, messages and the notice.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

public final class HomeApi implements Api {
    @Override
    public void routes(Map<String, Route> r) {
        r.put("index/qdpic", q -> {
            JsonArray pics = Db.list("qdpics");
            return Reply.ok(pics.size() == 0 ? "" : pics.get(0).getAsJsonObject().get("pic").getAsString());
        });
        r.put("index/startpic", q -> Reply.ok(Db.list("startpics")));
        r.put("index/banner", q -> Reply.ok(Db.list("banners")));
        r.put("index/login", q -> {
            JsonObject u = Db.find("users", "phone", q.p("phone"));
            if (u == null || !u.get("password").getAsString().equals(q.p("password"))) return Reply.fail("手机号或密码错误");
            return Reply.ok(info(u));
        });
        r.put("myindex/mymsg", q -> q.user() == null ? Reply.relogin() : Reply.ok(info(q.user())));
        r.put("index/newlist", q -> Reply.page(Db.list("news"), q.page()));
        r.put("index/newshow", q -> {
            JsonObject n = Db.find("news", "id", q.p("id"));
            if (n == null) return Reply.fail("资讯不存在");
            n.addProperty("count", String.valueOf(Integer.parseInt(n.get("count").getAsString()) + 1));
            return Reply.ok(n);
        });
        r.put("index/msglist", q -> q.user() == null ? Reply.relogin() : Reply.page(msgs(q.p("uid")), q.page()));
        r.put("index/ismsgto", q -> {
            if (q.user() == null) return Reply.relogin();
            for (JsonElement e : msgs(q.p("uid"))) {
                if (e.getAsJsonObject().get("tc").getAsString().equals("1")) return Reply.ok(e);
            }
            return Reply.fail("暂无公告");
        });
    }

    /** The user as UserInfoBean reads it: without the password. */
    private static JsonObject info(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        return o;
    }

    /** Messages for everyone (uid "0") and for this user, newest first as seeded. */
    static JsonArray msgs(String uid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Db.list("msgs")) {
            String to = e.getAsJsonObject().get("uid").getAsString();
            if (to.equals("0") || to.equals(uid)) out.add(e);
        }
        return out;
    }
}
