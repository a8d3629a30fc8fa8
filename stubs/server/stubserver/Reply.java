// Backend stand-in (test code): the reply shapes of the stand-in server.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Reply {
    private static final Gson GSON = new Gson();

    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("msg", "成功");
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject ok(Object data, int count) {
        JsonObject o = ok(data);
        o.addProperty("count", count);
        return o;
    }

    public static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "1");
        o.addProperty("msg", msg);
        return o;
    }

    public static JsonObject relogin() {
        JsonObject o = fail("请重新登录");
        o.addProperty("code", "10");
        return o;
    }

    public static JsonObject page(JsonArray all, int page) {
        JsonArray part = new JsonArray();
        for (int i = (page - 1) * 10; i < all.size() && i < page * 10; i++) part.add(all.get(i));
        return ok(part, all.size());
    }

    /** As page, but an empty page is a fail: none on page 1, "没有更多了" after. */
    public static JsonObject pageOrFail(JsonArray all, int page, String none) {
        if ((page - 1) * 10 >= all.size()) return fail(page == 1 ? none : "没有更多了");
        return page(all, page);
    }
}
