// Backend stand-in (test code): the shop (banner, hot courses and books, book list, search and detail), addresses,
// payments (offline voucher, Alipay order string, WeChat pay data), book orders placed and course orders.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.Map;

public final class ShopApi implements Api {
    // seed.json: "scbanners" (id, banner), "books" (id, sptitle, zuoze, miaoshu, jiage, pics, hot),
    // "hotwords" (names), "addresses" (id, usersid, shr, phones, shdz, mr "1" default),
    // "kcorders" course orders (KcOrderBean's fields; state "1" paid, "10" voucher sent).
    // Pay "type": 1 a course (id = kcbatch id), 2 membership (id = vipoffers id), 3 a book (id = book id),
    // 4 a book order (id = orders id).
    static final String XXZH = "开户银行：中国银行  户名：考试培训中心  账号：6217 0000 0000 0000";

    @Override
    public void routes(Map<String, Route> r) {
        r.put("shangcheng/scbanner", q -> Reply.ok(Db.list("scbanners")));
        r.put("shangcheng/hotblist", q -> Reply.ok(Db.list("kcbatch")));
        r.put("shangcheng/hotsj", q -> Reply.ok(all("books", "hot", "1")));
        r.put("shangcheng/bshows", q -> one(Db.find("kcbatch", "id", q.p("id")), "课程不存在"));
        r.put("shangcheng/sjshow", q -> one(Db.find("books", "id", q.p("id")), "图书不存在"));
        r.put("shangcheng/hotso", q -> Reply.ok(Db.list("hotwords")));
        r.put("shangcheng/sjlist", q -> Reply.pageOrFail(Db.list("books"), q.page(), "暂无数据"));
        // keyword in the title or the author
        r.put("shangcheng/sosj", q -> {
            String like = q.p("like").trim();
            JsonArray out = new JsonArray();
            for (JsonElement e : Db.list("books")) {
                JsonObject b = e.getAsJsonObject();
                if (!like.isEmpty() && (s(b, "sptitle").contains(like) || s(b, "zuoze").contains(like))) out.add(b);
            }
            return Reply.pageOrFail(out, q.page(), "暂无数据");
        });
        r.put("xxzf/zfmsg", q -> {
            JsonObject item = item(q.i("type", 0), q.p("id"));
            if (item == null) return Reply.fail("商品不存在");
            JsonObject o = new JsonObject();
            o.addProperty("id", s(item, "id"));
            o.addProperty("jiage", s(item, "jiage"));
            o.addProperty("xxzh", XXZH);
            return Reply.ok(o);
        });
        r.put("xxzf/mrshdz", q -> {
            if (q.user() == null) return Reply.relogin();
            for (JsonElement a : all("addresses", "usersid", q.p("uid"))) if (s(a.getAsJsonObject(), "mr").equals("1")) return Reply.ok(a);
            return Reply.fail("暂无默认地址");
        });
        r.put("myindex/shdzlist", q -> {
            if (q.user() == null) return Reply.relogin();
            return Reply.ok(all("addresses", "usersid", q.p("uid")));
        });
        // the user's first address, or one asked for as default, becomes the default
        r.put("myindex/addshdz", q -> {
            if (q.user() == null) return Reply.relogin();
            if (q.p("shr").trim().isEmpty() || q.p("phones").trim().isEmpty() || q.p("shdz").trim().isEmpty()) {
                return Reply.fail("请填写完整的收货信息");
            }
            JsonArray mine = all("addresses", "usersid", q.p("uid"));
            boolean mr = mine.size() == 0 || q.p("mr").equals("1");
            if (mr) for (JsonElement a : mine) a.getAsJsonObject().addProperty("mr", "0");
            JsonObject a = new JsonObject();
            a.addProperty("id", Db.nextId("addresses"));
            a.addProperty("usersid", q.p("uid"));
            a.addProperty("shr", q.p("shr").trim());
            a.addProperty("phones", q.p("phones").trim());
            a.addProperty("shdz", q.p("shdz").trim());
            a.addProperty("mr", mr ? "1" : "0");
            Db.list("addresses").add(a);
            return msg(Reply.ok(s(a, "id")), "添加成功");
        });
        // a book order awaiting payment; "type" is the chosen channel (0 Alipay, 1 WeChat)
        r.put("mydd/dfkddsc", q -> {
            if (q.user() == null) return Reply.relogin();
            JsonObject o = bookOrder(q);
            if (o.has("code")) return o;
            o.addProperty("state", 0);
            o.addProperty("zftype", q.p("type"));
            return Reply.ok(s(o, "id"));
        });
        // offline payment: the voucher is kept and the purchase waits for the payment to be confirmed
        r.put("xxzf/tyxxzf", q -> {
            JsonObject u = q.user();
            if (u == null) return Reply.relogin();
            Upload pic = q.file("pic");
            if (pic == null) return Reply.fail("请上传支付凭证");
            int type = q.i("type", 0);
            if (item(type, q.p("id")) == null) return Reply.fail("商品不存在");
            String pingz = Db.storeFile("pingz_" + System.nanoTime() + ".jpg", pic.bytes);
            if (type == 2) {
                u.addProperty("isvip", 2);
                return msg(Reply.ok(""), "提交成功，请等待审核");
            }
            if (type == 3) {
                JsonObject o = bookOrder(q);
                if (o.has("code")) return o;
                o.addProperty("state", 10);
                o.addProperty("zftype", "2");
                o.addProperty("pingz", pingz);
                return msg(Reply.ok(s(o, "id")), "提交成功，等待确认收款");
            }
            if (type != 1) return Reply.fail("参数错误");
            if (Db.bought(q.p("uid"), q.p("id"))) return Reply.fail("您已购买该课程");
            // a course order awaiting the payment's confirmation
            JsonObject b = item(1, q.p("id")), o = new JsonObject();
            o.addProperty("id", Db.nextId("kcorders"));
            o.addProperty("usersid", q.p("uid"));
            o.addProperty("kcid", q.p("id"));
            o.addProperty("state", "10");
            o.addProperty("kcddh", "KC" + System.currentTimeMillis());
            o.addProperty("pingz", pingz);
            for (String f : new String[] {"title", "jiage", "fmpic"}) o.addProperty(f, s(b, f));
            Db.list("kcorders").add(o);
            return msg(Reply.ok(""), "提交成功，等待确认收款");
        });
        r.put("zfb/pay_app", q -> {
            JsonObject item = payable(q);
            if (item.has("code")) return item;
            return Reply.ok("app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + q.p("type") + "_" + s(item, "id")
                    + "&total_amount=" + s(item, "jiage") + "&sign=stub");
        });
        r.put("wxzf/wx_pay", q -> {
            JsonObject item = payable(q);
            if (item.has("code")) return item;
            JsonObject w = new JsonObject();
            w.addProperty("appid", "wxstub");
            w.addProperty("partnerid", "1900000000");
            w.addProperty("prepayid", "wx" + q.p("type") + "_" + s(item, "id"));
            w.addProperty("package", "Sign=WXPay");
            w.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            w.addProperty("sign", "stub");
            return Reply.ok(w);
        });
        // newest first
        r.put("mydd/kcddlist", q -> {
            if (q.user() == null) return Reply.relogin();
            JsonArray mine = all("kcorders", "usersid", q.p("uid")), out = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) out.add(mine.get(i));
            return Reply.pageOrFail(out, q.page(), "暂无数据");
        });
    }

    /** What a pay "type" and "id" name: course batch, membership offer or book (order type 4: the order). */
    private static JsonObject item(int type, String id) {
        String key = type == 1 ? "kcbatch" : type == 2 ? "vipoffers" : type == 3 ? "books" : type == 4 ? "orders" : "";
        return key.isEmpty() ? null : Db.find(key, "id", id);
    }

    /** The item an online payment is for, or a fail/relogin reply. */
    private static JsonObject payable(Req q) {
        if (q.user() == null) return Reply.relogin();
        JsonObject item = item(q.i("type", 0), q.p("id"));
        return item == null ? Reply.fail("商品不存在") : item;
    }

    /** A new book order of the user (book "id", address "shid", quantity "sliang"), or a fail reply. */
    private static JsonObject bookOrder(Req q) {
        JsonObject book = Db.find("books", "id", q.p("id"));
        if (book == null) return Reply.fail("图书不存在");
        JsonObject a = Db.find("addresses", "id", q.p("shid"));
        if (a == null || !s(a, "usersid").equals(q.p("uid"))) return Reply.fail("请选择收货地址");
        int n = q.i("sliang", 1);
        JsonObject o = new JsonObject();
        o.addProperty("id", Db.nextId("orders"));
        o.addProperty("usersid", q.p("uid"));
        o.addProperty("scddh", "SC" + System.currentTimeMillis());
        o.addProperty("ddtime", Db.now());
        o.addProperty("sppic", s(book, "pics"));
        o.addProperty("sptitle", s(book, "sptitle"));
        o.addProperty("spzz", s(book, "zuoze"));
        o.addProperty("spjj", s(book, "miaoshu"));
        o.addProperty("jiner", s(book, "jiage"));
        o.addProperty("sliang", String.valueOf(n));
        o.addProperty("jiage", new BigDecimal(s(book, "jiage")).multiply(BigDecimal.valueOf(n)).setScale(2).toPlainString());
        o.addProperty("shr", s(a, "shr"));
        o.addProperty("shdh", s(a, "phones"));
        o.addProperty("shdz", s(a, "shdz"));
        Db.list("orders").add(o);
        return o;
    }

    private static JsonObject one(JsonObject o, String missing) {
        return o == null ? Reply.fail(missing) : Reply.ok(o);
    }

    private static JsonObject msg(JsonObject reply, String msg) {
        reply.addProperty("msg", msg);
        return reply;
    }

    private static JsonArray all(String key, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Db.list(key)) if (s(e.getAsJsonObject(), field).equals(value)) out.add(e);
        return out;
    }

    private static String s(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
