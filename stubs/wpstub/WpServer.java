// Stand-in for the app's WordPress REST server at https://guide.example/ (and the image host
// media.example): the wp/v2 post and term routes, the galtarel/v1 relation route, the JWT login and
// validate routes, beacon registration, the push-page cookie, public post pages and placeholder
// images. Every answer is computed from the data file /wpstub/data/site.json and the request.
package wpstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

@SuppressWarnings("unchecked")
public final class WpServer {

    private static final String HOST = "https://guide.example/";
    private static final List<String> LANGS = Arrays.asList("es", "ca", "en", "fr");
    private static final List<String> POST_TYPES = Arrays.asList("intro", "video-intro", "itinerario",
            "lugar", "evento", "noticia", "promocion", "cupon", "beacon", "page");
    private static final Map<String, String> TAXONOMIES = Map.of("tipo-de-lugar", "lugar",
            "tipo-itinerario", "itinerario");
    private static final String DEFAULT_DATE = "2019-02-01T10:00:00";
    private static final Pattern SIZE = Pattern.compile("-(\\d+)x(\\d+)\\.\\w+$");

    private static HttpsServer sServer;
    private static Map<String, Object> sData;
    private static byte[] sSecret;

    private WpServer() {
    }

    public static synchronized void start() throws Exception {
        if (sServer != null) {
            return;
        }
        char[] pass = System.getProperty("wpstub.storepass", "").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("wpstub.keystore"))) {
            keyStore.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        try (InputStream in = WpServer.class.getResourceAsStream("/wpstub/data/site.json")) {
            sData = (Map<String, Object>) Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        sSecret = new byte[32];
        // The signing key is random for each start, so tokens issued before a restart fail the
        // signature check; the JWT Authentication plugin signs with a key fixed in the site's
        // configuration, so its tokens outlive a restart.
        new SecureRandom().nextBytes(sSecret);
        System.setProperty("java.awt.headless", "true");
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "wpstub");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", WpServer::handle);
        server.start();
        sServer = server;
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    /** A finished answer: status, content type, body and extra headers. */
    private static final class Reply {
        int mStatus;
        String mType = "application/json; charset=UTF-8";
        byte[] mBody;
        final Map<String, String> mHeaders = new LinkedHashMap<>();

        Reply(int status, Object json) {
            mStatus = status;
            mBody = Json.write(json).getBytes(StandardCharsets.UTF_8);
        }

        Reply(int status, String type, byte[] body) {
            mStatus = status;
            mType = type;
            mBody = body;
        }
    }

    private static void handle(HttpExchange exchange) {
        Reply reply;
        try {
            reply = route(exchange);
        } catch (NumberFormatException | java.time.DateTimeException e) {
            reply = error(400, "rest_invalid_param", "Invalid parameter(s): " + e.getMessage());
        } catch (Exception e) {
            reply = error(500, "internal_server_error", String.valueOf(e));
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", reply.mType);
            reply.mHeaders.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
            exchange.sendResponseHeaders(reply.mStatus, reply.mBody.length == 0 ? -1 : reply.mBody.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.mBody);
            }
        } catch (Exception ignored) {
            // The client went away.
        } finally {
            exchange.close();
        }
    }

    private static Reply route(HttpExchange exchange) throws Exception {
        List<String> seg = new ArrayList<>();
        for (String s : exchange.getRequestURI().getPath().split("/")) {
            if (!s.isEmpty()) {
                seg.add(s);
            }
        }
        String lang = "es";
        if (!seg.isEmpty() && LANGS.contains(seg.get(0)) && !seg.get(0).equals("es")) {
            lang = seg.remove(0);
        }
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String path = String.join("/", seg);
        boolean post = exchange.getRequestMethod().equals("POST");
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (path.startsWith("wp-json/wp/v2/") && (seg.size() == 4 || seg.size() == 5)) {
            return wpV2(seg.get(3), seg.size() == 5 ? seg.get(4) : null, lang, q);
        }
        if (path.startsWith("wp-json/galtarel/v1/relation_old/lugar-en-itinerario/") && seg.size() == 6) {
            return relations(Long.parseLong(seg.get(5)), q.get("limit"));
        }
        if (path.equals("wp-json/jwt-auth-base64/v1/token") && post) {
            Map<String, String> form = query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            return login(form.get("username"), form.get("password"));
        }
        if (path.equals("wp-json/jwt-auth/v1/token/validate") && post) {
            if (userOf(auth) == null) {
                return tokenError(auth);
            }
            return new Reply(200, Map.of("code", "jwt_auth_valid_token", "data", Map.of("status", 200)));
        }
        if (path.equals("wp-json/calixtina/v1/beacon") && post) {
            return userOf(auth) == null ? tokenError(auth)
                    : registerBeacon(Integer.parseInt(q.get("major")), Integer.parseInt(q.get("minor")));
        }
        if (path.equals("wp-json/calixtina/v1/cookie")) {
            Map<String, Object> user = userOf(auth);
            if (user == null) {
                return tokenError(auth);
            }
            Reply reply = html(200, "Login", "<p>" + user.get("name") + "</p>");
            // The cookie holds the bearer token itself under the plain name wordpress_logged_in;
            // WordPress names its login cookie with a site hash suffix and fills it with its own
            // username, expiry and HMAC value.
            reply.mHeaders.put("Set-Cookie", "wordpress_logged_in=" + auth.substring(7) + "; Path=/; Secure; HttpOnly");
            return reply;
        }
        if (path.startsWith("wp-json/")) {
            return error(404, "rest_no_route", "No route was found matching the URL and request method");
        }
        if (path.startsWith("wp-content/uploads/")) {
            return image(path);
        }
        if (path.equals("wp-admin/admin.php") && "galtarel-push".equals(q.get("page"))) {
            return pushPage(exchange.getRequestHeaders().getFirst("Cookie"), lang);
        }
        return page(seg, lang);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                // A pair without an '=' (for example "?page") is dropped here, whereas PHP reads
                // it as a parameter with an empty value; for a repeated key the later value wins,
                // as in PHP.
                if (eq > 0) {
                    q.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    // ------------------------------------------------------------------ wp/v2

    private static Reply wpV2(String type, String id, String lang, Map<String, String> q) {
        boolean term = TAXONOMIES.containsKey(type);
        if (!term && !type.equals("media") && (!POST_TYPES.contains(type) || type.equals("page"))) {
            return error(404, "rest_no_route", "No route was found matching the URL and request method");
        }
        List<Map<String, Object>> items = collection(type, lang);
        if (id != null) {
            for (Map<String, Object> item : items) {
                // Any text is accepted as an id and compared with the item's id as a string, so
                // "/wp/v2/lugar/abc" answers rest_post_invalid_id; WordPress registers the
                // single-item routes only for digits, so it would answer rest_no_route.
                if (String.valueOf(item.get("id")).equals(id)) {
                    return new Reply(200, item);
                }
            }
            return term ? error(404, "rest_term_invalid", "Term does not exist.")
                    : error(404, "rest_post_invalid_id", "Invalid post ID.");
        }
        if (q.containsKey("slug")) {
            List<String> slugs = Arrays.asList(q.get("slug").split(","));
            items.removeIf(item -> !slugs.contains(item.get("slug")));
        }
        if (q.containsKey("include")) {
            List<String> ids = Arrays.asList(q.get("include").split(","));
            items.removeIf(item -> !ids.contains(String.valueOf(item.get("id"))));
        }
        for (String taxonomy : TAXONOMIES.keySet()) {
            if (q.containsKey(taxonomy)) {
                List<String> terms = Arrays.asList(q.get(taxonomy).split(","));
                items.removeIf(item -> !(item.get(taxonomy) instanceof List)
                        || ((List<?>) item.get(taxonomy)).stream().noneMatch(t -> terms.contains(String.valueOf(t))));
            }
        }
        String key = q.get("filter[meta_query][0][key]");
        if (key != null) {
            String value = q.getOrDefault("filter[meta_query][0][value]", "");
            String compare = q.getOrDefault("filter[meta_query][0][compare]", "=");
            items.removeIf(item -> !matches(meta(item, key), compare, value));
        }
        if (q.containsKey("after")) {
            LocalDateTime after = LocalDateTime.parse(q.get("after").replaceAll("(Z|[+-]\\d\\d:\\d\\d)$", ""));
            items.removeIf(item -> !LocalDateTime.parse((String) item.get("date")).isAfter(after));
        }
        String orderBy = q.getOrDefault("filter[orderby]", term ? "name" : "date");
        Comparator<Map<String, Object>> order = (a, b) -> compare(meta(a, orderBy), meta(b, orderBy));
        boolean asc = "asc".equalsIgnoreCase(q.getOrDefault("order", term ? "asc" : "desc"));
        items.sort(asc ? order : order.reversed());

        int perPage = Integer.parseInt(q.getOrDefault("per_page", "10"));
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        if (perPage < 1 || perPage > 100 || page < 1) {
            return error(400, "rest_invalid_param", "Invalid parameter(s): " + (page < 1 ? "page" : "per_page"));
        }
        int total = items.size();
        int pages = (total + perPage - 1) / perPage;
        if (!term && page > pages && total > 0) {
            return error(400, "rest_post_invalid_page_number",
                    "The page number requested is larger than the number of pages available.");
        }
        Reply reply = new Reply(200, items.subList(Math.min(total, (page - 1) * perPage), Math.min(total, page * perPage)));
        reply.mHeaders.put("X-WP-Total", String.valueOf(total));
        reply.mHeaders.put("X-WP-TotalPages", String.valueOf(pages));
        return reply;
    }

    /** A meta value as a string: the field itself, the first entry of a Toolset list, or a rendered text. */
    private static String meta(Map<String, Object> item, String key) {
        Object value = item.get(key);
        if (value instanceof List) {
            value = ((List<?>) value).isEmpty() ? null : ((List<?>) value).get(0);
        }
        if (value instanceof Map) {
            value = ((Map<?, ?>) value).get("rendered");
        }
        return value == null ? null : String.valueOf(value);
    }

    private static boolean matches(String meta, String compare, String value) {
        if (meta == null) {
            return compare.equals("!=");
        }
        int c = compare(meta, value);
        switch (compare) {
            case "!=": return c != 0;
            case ">": return c > 0;
            case ">=": return c >= 0;
            case "<": return c < 0;
            case "<=": return c <= 0;
            case "LIKE": return meta.toLowerCase().contains(value.toLowerCase());
            default: return c == 0;
        }
    }

    /** Numbers compare as numbers, other values as text; a missing value sorts first. */
    private static int compare(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareToIgnoreCase(b);
        }
    }

    // ------------------------------------------------------------------ shaping the data

    /** Every item of a type in the WordPress shape for a language, newest first (ties: higher id first). */
    private static List<Map<String, Object>> collection(String type, String lang) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (WpServer.class) {
            for (Object raw : list(type)) {
                out.add(shape(type, (Map<String, Object>) raw, lang));
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("date")))
                .thenComparing(m -> ((Number) m.get("id")).longValue()).reversed());
        return out;
    }

    private static List<Object> list(String name) {
        return (List<Object>) sData.getOrDefault(name, new ArrayList<>());
    }

    private static Map<String, Object> shape(String type, Map<String, Object> raw, String lang) {
        Map<String, Object> out = new LinkedHashMap<>();
        String slug = String.valueOf(raw.get("slug"));
        out.put("id", raw.get("id"));
        if (type.equals("media")) {
            out.putAll(media(raw));
            out.put("title", Map.of("rendered", slug));
            return out;
        }
        if (TAXONOMIES.containsKey(type)) {
            String postType = TAXONOMIES.get(type);
            out.put("count", list(postType).stream().filter(p -> ((Map<?, ?>) p).get(type) instanceof List
                    && ((List<?>) ((Map<?, ?>) p).get(type)).contains(raw.get("id"))).count());
            out.put("description", "");
            out.put("link", HOST + type + "/" + slug + "/");
            out.put("taxonomy", type);
            out.put("parent", 0);
        } else {
            String date = (String) raw.getOrDefault("date", DEFAULT_DATE);
            out.put("date", date);
            // Unless the data file gives these fields itself, date_gmt and modified simply repeat
            // date (or DEFAULT_DATE); WordPress stores them as separate values that can differ
            // from date.
            out.put("date_gmt", date);
            out.put("modified", date);
            out.put("slug", slug);
            out.put("status", "publish");
            out.put("type", type);
            out.put("link", HOST + (type.equals("page") ? "" : type + "/") + slug + "/");
            out.put("menu_order", 0);
            out.put("featured_media", 0);
        }
        for (Map.Entry<String, Object> e : raw.entrySet()) {
            Object value = localise(e.getValue(), lang);
            if (value instanceof String && Arrays.asList("title", "content", "excerpt").contains(e.getKey())) {
                value = Map.of("rendered", value);
            }
            out.put(e.getKey(), value);
        }
        Object featured = out.get("featured_media");
        for (Object m : list("media")) {
            if (((Map<?, ?>) m).get("id").equals(featured)) {
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("id", featured);
                image.put("alt_text", "");
                image.putAll(media((Map<String, Object>) m));
                out.put("better_featured_image", image);
            }
        }
        return out;
    }

    /** A language map {"es":..,"ca":..,"en":..,"fr":..} becomes its text for the language (Spanish if missing). */
    private static Object localise(Object value, String lang) {
        if (value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            if (map.containsKey("es") && LANGS.containsAll(map.keySet())) {
                return localise(map.getOrDefault(lang, map.get("es")), lang);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            map.forEach((k, v) -> out.put(k, localise(v, lang)));
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object v : (List<Object>) value) {
                out.add(localise(v, lang));
            }
            return out;
        }
        return value;
    }

    /** The media fields of an attachment: its URL and its generated sizes ("name-WxH.ext"). */
    private static Map<String, Object> media(Map<String, Object> raw) {
        String url = (String) raw.get("source_url");
        String file = url.substring(url.indexOf("/uploads/") + 9);
        int dot = url.lastIndexOf('.');
        Map<String, Object> sizes = new LinkedHashMap<>();
        int[][] dims = {{150, 150}, {300, 200}, {768, 512}, {1024, 683}};
        String[] names = {"thumbnail", "medium", "medium_large", "large"};
        for (int i = 0; i < names.length; i++) {
            String sized = url.substring(0, dot) + "-" + dims[i][0] + "x" + dims[i][1] + url.substring(dot);
            sizes.put(names[i], Map.of("file", sized.substring(sized.lastIndexOf('/') + 1), "width", dims[i][0],
                    "height", dims[i][1], "mime_type", "image/jpeg", "source_url", sized));
        }
        // Every attachment reports a 1200x800 full size and the same four fixed sizes, whatever
        // its real file; WordPress reports the dimensions of the uploaded image and only the sizes
        // it actually generated.
        sizes.put("full", Map.of("file", file, "width", 1200, "height", 800, "mime_type", "image/jpeg", "source_url", url));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("media_type", "image");
        out.put("mime_type", "image/jpeg");
        out.put("media_details", Map.of("width", 1200, "height", 800, "file", file, "sizes", sizes));
        out.put("source_url", url);
        return out;
    }

    // ------------------------------------------------------------------ other routes

    private static Reply relations(long itinerary, String limit) {
        List<Object> out = new ArrayList<>();
        List<Object> rows = new ArrayList<>(list("relations"));
        rows.sort(Comparator.comparingLong(r -> ((Number) ((List<?>) r).get(2)).longValue()));
        for (Object r : rows) {
            List<?> row = (List<?>) r;
            if (((Number) row.get(0)).longValue() == itinerary
                    && (limit == null || Integer.parseInt(limit) <= 0 || out.size() < Integer.parseInt(limit))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", itinerary * 1000 + ((Number) row.get(1)).longValue());
                item.put("_wpcf_belongs_itinerario_id", List.of(String.valueOf(row.get(0))));
                item.put("_wpcf_belongs_lugar_id", List.of(String.valueOf(row.get(1))));
                item.put("wpcf-orden", List.of(String.valueOf(row.get(2))));
                out.add(item);
            }
        }
        return new Reply(200, out);
    }

    /** The app posts Base64 values in a form body; like PHP's base64_decode, other characters are skipped. */
    private static String unbase64(String value) {
        if (value == null) {
            return "";
        }
        try {
            return new String(Base64.getMimeDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static Reply login(String username, String password) throws Exception {
        String login = unbase64(username);
        for (Object u : list("users")) {
            Map<String, Object> user = (Map<String, Object>) u;
            if (login.equals(user.get("login")) || login.equals(user.get("email"))) {
                if (!unbase64(password).equals(user.get("password"))) {
                    return error(403, "[jwt_auth] incorrect_password", "<strong>ERROR</strong>: The password you entered for the username <strong>"
                            + login + "</strong> is incorrect.");
                }
                long now = System.currentTimeMillis() / 1000;
                String payload = Json.write(Map.of("iss", HOST.substring(0, HOST.length() - 1), "iat", now, "nbf", now,
                        "exp", now + 7 * 86400, "data", Map.of("user", Map.of("id", String.valueOf(user.get("id"))))));
                String unsigned = b64(Json.write(Map.of("typ", "JWT", "alg", "HS256")).getBytes(StandardCharsets.UTF_8))
                        + "." + b64(payload.getBytes(StandardCharsets.UTF_8));
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("token", unsigned + "." + b64(sign(unsigned)));
                out.put("user_email", user.get("email"));
                out.put("user_nicename", user.get("login"));
                out.put("user_display_name", user.get("name"));
                out.put("user_login", user.get("login"));
                return new Reply(200, out);
            }
        }
        return error(403, "[jwt_auth] invalid_username", "<strong>ERROR</strong>: Invalid username.");
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static byte[] sign(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(sSecret, "HmacSHA256"));
        return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The user of a valid "Bearer" token this server issued and that has not expired, else null. */
    private static Map<String, Object> userOf(String auth) throws Exception {
        if (auth == null || !auth.startsWith("Bearer ")) {
            return null;
        }
        String[] parts = auth.substring(7).trim().split("\\.");
        if (parts.length != 3 || !b64(sign(parts[0] + "." + parts[1])).equals(parts[2])) {
            return null;
        }
        Map<String, Object> payload = (Map<String, Object>) Json.parse(
                new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
        if (((Number) payload.get("exp")).longValue() < System.currentTimeMillis() / 1000) {
            return null;
        }
        // Only the signature, the three-part shape and exp are checked; the JWT Authentication
        // plugin also rejects a token whose iss does not match the site URL.
        Object id = ((Map<?, ?>) ((Map<?, ?>) payload.get("data")).get("user")).get("id");
        for (Object u : list("users")) {
            if (String.valueOf(((Map<?, ?>) u).get("id")).equals(id)) {
                return (Map<String, Object>) u;
            }
        }
        return null;
    }

    /**
     * Every header that is present but rejected gets jwt_auth_invalid_token with the signature
     * message, even a non-Bearer header or an expired token; the JWT Authentication plugin answers
     * a malformed header with jwt_auth_bad_auth_header and reports an expired token with its own
     * message.
     */
    private static Reply tokenError(String auth) {
        return auth == null ? error(403, "jwt_auth_no_auth_header", "Authorization header not found.")
                : error(403, "jwt_auth_invalid_token", "Signature verification failed");
    }

    private static synchronized Reply registerBeacon(int major, int minor) {
        long id = 1;
        for (String type : POST_TYPES) {
            for (Object p : list(type)) {
                id = Math.max(id, ((Number) ((Map<?, ?>) p).get("id")).longValue() + 1);
            }
        }
        String title = "Beacon " + major + "-" + minor;
        Map<String, Object> beacon = new LinkedHashMap<>();
        beacon.put("id", id);
        beacon.put("slug", "beacon-" + major + "-" + minor);
        beacon.put("title", title);
        beacon.put("content", "");
        beacon.put("excerpt", "");
        beacon.put("wpcf-titulo-privado", List.of(title));
        beacon.put("wpcf-custom-id", List.of("b" + id));
        beacon.put("wpcf-major", List.of(String.valueOf(major)));
        beacon.put("wpcf-minor", List.of(String.valueOf(minor)));
        List<Object> beacons = new ArrayList<>(list("beacon"));
        beacons.add(beacon);
        sData.put("beacon", beacons);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("ID", id);
        out.put("post_title", title);
        out.put("post_name", beacon.get("slug"));
        out.put("post_type", "beacon");
        out.put("post_status", "publish");
        return new Reply(200, out);
    }

    private static Reply error(int status, String code, String message) {
        return new Reply(status, Map.of("code", code, "message", message, "data", Map.of("status", status)));
    }

    // ------------------------------------------------------------------ HTML and images

    private static Reply html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>";
        return new Reply(status, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** The push page of the WordPress admin, for the session the cookie route opened. */
    private static Reply pushPage(String cookie, String lang) throws Exception {
        Matcher m = Pattern.compile("wordpress_logged_in=([^;]+)").matcher(cookie == null ? "" : cookie);
        // A request without a valid session gets a 403 page here; WordPress sends a visitor to the
        // admin who is not logged in on to wp-login.php with a redirect instead.
        if (!m.find() || userOf("Bearer " + m.group(1)) == null) {
            return html(403, "403", "<p>Sorry, you are not allowed to access this page.</p>");
        }
        StringBuilder body = new StringBuilder("<ul>");
        for (String type : Arrays.asList("lugar", "itinerario", "evento", "noticia", "promocion", "beacon")) {
            for (Map<String, Object> item : collection(type, lang)) {
                body.append("<li>").append(type).append(" ").append(item.get("id")).append(": ")
                        .append(meta(item, "title")).append("</li>");
            }
        }
        return html(200, "Push", body.append("</ul>").toString());
    }

    /** Public pages: /{slug}/ for pages and /{type}/{slug}/ for posts; a roulette beacon is its game page. */
    private static Reply page(List<String> seg, String lang) {
        String type = seg.size() == 1 ? "page" : seg.size() == 2 ? seg.get(0) : "";
        if (POST_TYPES.contains(type)) {
            for (Map<String, Object> item : collection(type, lang)) {
                if (item.get("slug").equals(seg.get(seg.size() - 1))) {
                    if ("8".equals(meta(item, "wpcf-tipo-contenido-beacon"))) {
                        return roulette(item, lang);
                    }
                    Object image = item.get("better_featured_image");
                    return html(200, meta(item, "title"), (image == null ? ""
                            : "<img width=\"100%\" src=\"" + ((Map<?, ?>) image).get("source_url") + "\">")
                            + meta(item, "content"));
                }
            }
        }
        return html(404, "404", "<p>Page not found.</p>");
    }

    private static Reply roulette(Map<String, Object> beacon, String lang) {
        String script = "<p id=\"result\"></p><button id=\"spin\" onclick=\"spin()\">" + meta(beacon, "wpcf-descripcion-beacon")
                + "</button><script>var prizes = " + Json.write(localise(list("ruleta"), lang)) + ";"
                + "if (window.JSInterface) { JSInterface.loaded(); }"
                + "function spin() { var total = 0, i; for (i = 0; i < prizes.length; i++) total += prizes[i].probability;"
                + " var r = Math.random() * total; for (i = 0; i < prizes.length - 1 && r >= prizes[i].probability; i++)"
                + " r -= prizes[i].probability; var p = prizes[i];"
                + " document.getElementById('result').textContent = p.title + ' - ' + p.code;"
                + " document.getElementById('spin').disabled = true;"
                + " if (window.JSInterface) { JSInterface.onResult(p.title, p.description, p.code,"
                + " String(p.priority), String(p.probability)); } }</script>";
        return html(200, meta(beacon, "title"), script);
    }

    /** A solid PNG for any image under wp-content/uploads, sized by a "-WxH" suffix, coloured by its name. */
    private static Reply image(String path) throws Exception {
        if (!path.toLowerCase().matches(".*\\.(jpe?g|png|gif|webp)$")) {
            return html(404, "404", "<p>Not found.</p>");
        }
        Matcher m = SIZE.matcher(path);
        boolean sized = m.find();
        int width = sized ? Integer.parseInt(m.group(1)) : 1200;
        int height = sized ? Integer.parseInt(m.group(2)) : 800;
        String name = sized ? path.substring(0, m.start()) : path.substring(0, path.lastIndexOf('.'));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.8f));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bytes are always a freshly drawn PNG sent as image/png, even for a .jpg path and
        // even though media() reports image/jpeg; under WordPress, files in the uploads folder are
        // the stored uploads, served with their own type.
        ImageIO.write(image, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }
}
