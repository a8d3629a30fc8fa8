// Backend stand-in (test code): the me area (profile, membership, book orders and refunds, message detail).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

public final class MyApi implements Api {
    // seed.json: "orders" book orders (OrderBean's fields plus usersid; state 0 unpaid, 10 voucher sent,
    // 1 paid, 2 shipped, 3 done; outstate 0 none, 1 applied, 2 return accepted, 3 refunding, 4 refused, 5 refunded),
    // "vipkcs" member courses (kcid = a kcbatch id), "vipoffers" the membership offer (id, title, jiage, content, xxzh).

    @Override
    public void routes(Map<String, Route> r) {
        r.put("myindex/upgrzl", q -> {
            JsonObject u = q.user();
            if (u == null) return Reply.relogin();
            if (q.p("type").equals("1")) {
                Upload f = q.file("data");
                if (f == null) return Reply.fail("请选择图片");
                u.addProperty("pic", Db.storeFile("avatar_" + u.get("id").getAsString() + "_" + System.nanoTime() + ".jpg", f.bytes));
                return ok("头像修改成功");
            }
            if (q.p("type").equals("2")) {
                String name = q.p("data").trim();
                if (name.isEmpty()) return Reply.fail("请输入用户名");
                if (name.equals(s(u, "username"))) return Reply.fail("用户名未修改");
                u.addProperty("username", name);
                return ok("用户名修改成功");
            }
            return Reply.fail("参数错误");
        });
        r.put("myindex/myviplist", q -> {
            if (q.user() == null) return Reply.relogin();
            JsonArray out = new JsonArray();
            for (JsonElement e : Db.list("vipkcs")) {
                JsonObject b = Db.find("kcbatch", "id", s(e.getAsJsonObject(), "kcid"));
                if (b == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", s(b, "id"));
                row.addProperty("title", s(b, "title"));
                row.addProperty("isgm", Db.bought(q.p("uid"), s(b, "id")) ? 1 : 0);
                out.add(row);
            }
            return Reply.ok(out);
        });
        r.put("myindex/vipinfo", q -> q.user() == null ? Reply.relogin() : Reply.ok(Db.list("vipoffers").get(0)));
        r.put("index/msgshow", q -> {
            if (q.user() == null) return Reply.relogin();
            JsonObject m = Db.find("msgs", "id", q.p("id"));
            return m == null ? Reply.fail("消息不存在") : Reply.ok(m);
        });
        // tabs: 0 all, 1 unpaid or voucher sent, 2 paid, 3 shipped, 4 done (1-4 without refund), 5 refunds
        r.put("mydd/ddlist", q -> {
            if (q.user() == null) return Reply.relogin();
            int type = q.i("type", 0);
            JsonArray orders = Db.list("orders"), all = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) { // newest first
                JsonObject o = orders.get(i).getAsJsonObject();
                int st = n(o, "state"), out = n(o, "outstate");
                boolean in = type == 0 || (type == 5 ? out > 0 : out == 0 && (type == 1 ? st == 0 || st == 10 : st == type - 1));
                if (s(o, "usersid").equals(q.p("uid")) && in) all.add(o);
            }
            return Reply.pageOrFail(all, q.page(), "暂无订单");
        });
        r.put("mydd/ddshows", q -> {
            JsonObject o = Db.find("orders", "id", q.p("ddid"));
            return o == null ? Reply.fail("订单不存在") : Reply.ok(o);
        });
        r.put("mydd/zfshow", q -> {
            JsonObject o = Db.find("orders", "id", q.p("ddid"));
            if (o == null) return Reply.fail("订单不存在");
            JsonObject pay = new JsonObject();
            pay.addProperty("id", s(o, "id"));
            pay.addProperty("jiage", s(o, "jiage"));
            pay.addProperty("xxzh", ShopApi.XXZH);
            return Reply.ok(pay);
        });
        r.put("mydd/xxljzf", q -> order(q, 0, new int[] {0}, o -> {
            Upload f = q.file("pic");
            if (f == null) return Reply.fail("请上传付款凭证");
            o.addProperty("pingz", Db.storeFile("pingz_" + s(o, "id") + "_" + System.nanoTime() + ".jpg", f.bytes));
            o.addProperty("zftype", "2");
            o.addProperty("state", 10);
            return ok("提交成功，等待确认收款");
        }));
        r.put("mydd/yessh", q -> order(q, 0, new int[] {2}, o -> {
            o.addProperty("state", 3);
            return ok("确认收货成功");
        }));
        r.put("mydd/qxdd", q -> order(q, 0, new int[] {0, 10, 3}, o -> {
            boolean done = n(o, "state") == 3;
            Db.list("orders").remove(o);
            return ok(done ? "删除成功" : "取消成功");
        }));
        r.put("mydd/sqtk", q -> order(q, 0, new int[] {1, 2}, o -> {
            if (q.p("tkyy").trim().isEmpty()) return Reply.fail("请输入退款原因");
            JsonArray pics = new JsonArray();
            for (int i = 1; q.file("pic" + i) != null; i++) {
                pics.add(Db.storeFile("tk_" + s(o, "id") + "_" + i + "_" + System.nanoTime() + ".jpg", q.file("pic" + i).bytes));
            }
            o.addProperty("outstate", 1);
            o.addProperty("tktype", q.p("tktype"));
            o.addProperty("tkyy", q.p("tkyy").trim());
            o.addProperty("tksm", q.p("tksm"));
            o.addProperty("tktime", Db.now());
            o.addProperty("tkbh", "TK" + System.currentTimeMillis());
            o.add("tkpz", pics);
            return ok("退款申请已提交");
        }));
        r.put("mydd/tkwl", q -> order(q, 2, null, o -> {
            if (q.p("tkwl").trim().isEmpty() || q.p("tkdh").trim().isEmpty()) return Reply.fail("请输入物流公司和物流单号");
            o.addProperty("tkwl", q.p("tkwl").trim());
            o.addProperty("tkdh", q.p("tkdh").trim());
            o.addProperty("outstate", 3);
            return ok("物流信息已提交");
        }));
    }

    private interface Change { JsonObject apply(JsonObject order) throws Exception; }

    /** The user's order "ddid" when its outstate is as given and (if states is set) its state is one of them. */
    private static JsonObject order(Req q, int outstate, int[] states, Change change) throws Exception {
        if (q.user() == null) return Reply.relogin();
        JsonObject o = Db.find("orders", "id", q.p("ddid"));
        if (o == null || !s(o, "usersid").equals(q.p("uid"))) return Reply.fail("订单不存在");
        boolean allowed = n(o, "outstate") == outstate;
        if (allowed && states != null) {
            allowed = false;
            for (int st : states) allowed |= n(o, "state") == st;
        }
        return allowed ? change.apply(o) : Reply.fail("订单状态已改变");
    }

    private static JsonObject ok(String msg) {
        JsonObject o = Reply.ok("");
        o.addProperty("msg", msg);
        return o;
    }

    /** A number field, 0 when missing (orders added by the shop may lack the refund fields). */
    private static int n(JsonObject o, String field) {
        String v = s(o, field);
        return v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    private static String s(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
