// Backend stand-in (test code): a request's parameters (query, form or multipart) and file parts.
package stubserver;

import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Req {
    /**
     * Unlike the multipart standard, which lets Content-Disposition parameters come in any order,
     * this pattern only reads name before filename. A part with filename first is misread: its
     * filename is taken as the name of a plain field.
     */
    private static final Pattern DISPOSITION = Pattern.compile("name=\"([^\"]*)\"(?:; *filename=\"([^\"]*)\")?");
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, Upload> files = new HashMap<>();

    Req(String query, String contentType, byte[] body) {
        form(query);
        if (String.valueOf(contentType).startsWith("multipart/")) multipart(contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), body);
        else form(new String(body, StandardCharsets.UTF_8));
    }

    private void form(String s) {
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    // Parts are cut on the ISO-8859-1 view of the body, which keeps every byte as one char.
    private void multipart(String boundary, byte[] body) {
        String[] parts = new String(body, StandardCharsets.ISO_8859_1).split("(\r\n)?--" + Pattern.quote(boundary));
        for (String part : parts) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            Matcher m = DISPOSITION.matcher(part.substring(0, end));
            if (!m.find()) continue;
            byte[] bytes = part.substring(end + 4).getBytes(StandardCharsets.ISO_8859_1);
            String name = new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (m.group(2) == null) params.put(name, new String(bytes, StandardCharsets.UTF_8));
            else files.put(name, new Upload(bytes));
        }
    }

    public String p(String name) { return params.getOrDefault(name, ""); }

    public int i(String name, int def) {
        try { return Integer.parseInt(p(name).trim()); } catch (NumberFormatException e) { return def; }
    }

    public int page() { int p = i("page", 1); return p < 1 ? 1 : p; }

    public Upload file(String name) { return files.get(name); }

    public JsonObject user() { return Db.find("users", "id", p("uid")); }
}
