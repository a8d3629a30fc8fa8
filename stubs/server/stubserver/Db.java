// Backend stand-in (test code): the stand-in server's in-memory data, loaded from stubs/server/seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Db {
    static final File SEED = new File("stubs/server/seed.json");
    private static JsonObject data;
    static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    /** Reloads the seed file and forgets uploads. */
    public static synchronized void reset() throws Exception {
        data = JsonParser.parseString(new String(Files.readAllBytes(SEED.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        FILES.clear();
    }

    public static synchronized JsonArray list(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    public static JsonObject find(String key, String field, String value) {
        for (JsonElement e : list(key)) if (is(e.getAsJsonObject(), field, value)) return e.getAsJsonObject();
        return null;
    }

    public static String nextId(String key) {
        long max = 0;
        for (JsonElement e : list(key)) max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        return String.valueOf(max + 1);
    }

    public static String storeFile(String name, byte[] bytes) {
        FILES.put(name, bytes);
        return "http://files.example/files/" + name;
    }

    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    public static boolean bought(String uid, String kcid) {
        for (JsonElement e : list("kcorders")) {
            JsonObject o = e.getAsJsonObject();
            if (is(o, "usersid", uid) && is(o, "kcid", kcid) && is(o, "state", "1")) return true;
        }
        return false;
    }

    private static boolean is(JsonObject o, String field, String value) {
        JsonElement v = o.get(field);
        return v != null && v.isJsonPrimitive() && v.getAsString().equals(value);
    }
}
