// Backend stand-in (test code): the app's backend, served on this machine through proxy settings.
// One MockWebServer is the HTTP proxy (full URLs in the request line), one takes HTTPS through CONNECT;
// both route /index.php/api/<controller>/<action> to the areas' Api classes and serve /files/<name>.
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class StubServer {
    private static final Pattern API = Pattern.compile(".*/index\\.php/api/([^/]+)/([^/]+)/?");
    public static final Map<String, Route> ROUTES = new java.util.concurrent.ConcurrentHashMap<>();
    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger(MockWebServer.class.getName());
    private static MockWebServer plain, tls;

    /** Starts both servers once per JVM and points the proxy and trust-store settings at them. */
    public static synchronized void start() throws Exception {
        if (plain != null) return;
        LOG.setLevel(java.util.logging.Level.WARNING);
        for (String area : new String[] {"HomeApi", "KcApi", "TkApi", "ShopApi", "MyApi"}) {
            try {
                ((Api) Class.forName("stubserver." + area).getDeclaredConstructor().newInstance()).routes(ROUTES);
            } catch (ClassNotFoundException missing) {
                System.err.println("stub server: no " + area);
            }
        }
        Db.reset();
        HeldCertificate cert = new HeldCertificate.Builder().addSubjectAlternativeName("*.example").addSubjectAlternativeName("*.school.example")
                .addSubjectAlternativeName("*.shop.example").build();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setCertificateEntry("stub", cert.certificate());
        File trust = File.createTempFile("stub-trust", ".p12");
        trust.deleteOnExit();
        try (FileOutputStream o = new FileOutputStream(trust)) { ks.store(o, "changeit".toCharArray()); }
        Dispatcher app = new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest r) { return serve(r); }
        };
        plain = new MockWebServer();
        plain.setDispatcher(app);
        plain.start();
        tls = new MockWebServer();
        tls.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest r) { return r.getMethod().equals("CONNECT") ? peek() : serve(r); }
            @Override public MockResponse peek() { return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END); }
        });
        tls.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), true);
        tls.start();
        for (String[] p : settings(trust)) System.setProperty(p[0], p[1]);
        // One HTTPS call now sets up the JDK's TLS classes before Robolectric puts Conscrypt first among
        // the providers, which they can't initialise with.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url("https://stub.example/files/a").build()).execute().close();
    }

    private static String[][] settings(File trust) {
        return new String[][] {{"http.proxyHost", "127.0.0.1"}, {"http.proxyPort", "" + plain.getPort()},
                {"https.proxyHost", "127.0.0.1"}, {"https.proxyPort", "" + tls.getPort()},
                {"javax.net.ssl.trustStore", trust.getAbsolutePath()}, {"javax.net.ssl.trustStorePassword", "changeit"},
                {"javax.net.ssl.trustStoreType", "PKCS12"}};
    }

    /** Seed reloaded, uploads forgotten. */
    public static void reset() throws Exception {
        Db.reset();
    }

    static MockResponse serve(RecordedRequest r) {
        String target = r.getRequestLine().split(" ")[1].replaceFirst("^https?://[^/]+", "");
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        try {
            if (path.startsWith("/files/")) return file(URLDecoder.decode(path.substring(7), StandardCharsets.UTF_8));
            Matcher m = API.matcher(path);
            Route route = m.matches() ? ROUTES.get((m.group(1) + "/" + m.group(2)).toLowerCase()) : null;
            if (route == null) {
                System.err.println("stub server: 404 " + r.getRequestLine());
                return new MockResponse().setResponseCode(404).setBody("no route " + path);
            }
            Req req = new Req(q < 0 ? "" : target.substring(q + 1), r.getHeader("Content-Type"), r.getBody().readByteArray());
            String json;
            synchronized (Db.class) { json = route.handle(req).toString(); }
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(json);
        } catch (Exception e) {
            System.err.println("stub server: 500 " + r.getRequestLine() + ": " + e);
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e.getMessage()));
        }
    }

    /** An upload kept by Db.storeFile, else a small file made from the name's extension. */
    static MockResponse file(String name) throws Exception {
        // Unlike a real file server, which answers 404 for a name it doesn't hold, any name not
        // stored by Db.storeFile gets content made here. For png or jpg that is a 64×64 PNG in one
        // colour taken from the name's hash, sent as image/png even for a .jpg name. For pdf it is
        // a one-page PDF, for mp4 only a bare 'ftyp' header, and for anything else a line of text.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = ext.equals("png") || ext.equals("jpg") ? "image/png"
                : ext.equals("pdf") ? "application/pdf" : ext.equals("mp4") ? "video/mp4" : "text/plain; charset=utf-8";
        byte[] bytes = Db.FILES.get(name);
        if (bytes == null) {
            if (type.equals("image/png")) bytes = png(0xFF000000 | name.hashCode() & 0xFFFFFF);
            else if (type.equals("application/pdf")) bytes = pdf(name.replaceAll("[^A-Za-z0-9._-]", ""));
            else if (type.equals("video/mp4")) bytes = new byte[] {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};
            else bytes = ("stand-in file " + name).getBytes(StandardCharsets.UTF_8);
        }
        return new MockResponse().setHeader("Content-Type", type).setBody(new okio.Buffer().write(bytes));
    }

    private static byte[] png(int argb) throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, argb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** One page showing the file's name; the cross-reference table holds each object's byte offset. */
    static byte[] pdf(String text) {
        String content = "BT /F1 14 Tf 20 50 Td (" + text + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 100] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder s = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", s.length()));
            s.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int at = s.length();
        s.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(at).append("\n%%EOF\n");
        return s.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Runs the server alone: prints its ports and the settings another JVM needs, then stays up. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server: HTTP proxy 127.0.0.1:" + plain.getPort() + ", HTTPS (CONNECT) 127.0.0.1:" + tls.getPort()
                + ", routes " + ROUTES.size() + ", seed " + Db.SEED.getAbsolutePath());
        StringBuilder d = new StringBuilder();
        for (String[] p : settings(new File(System.getProperty("javax.net.ssl.trustStore")))) d.append(" -D").append(p[0]).append('=').append(p[1]);
        System.out.println("JVM settings:" + d);
        System.out.println("try: curl -x http://127.0.0.1:" + plain.getPort() + " http://app.example/index.php/api/index/qdpic");
        Thread.currentThread().join();
    }
}
