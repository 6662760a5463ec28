// Stand-in for the app's real REST backend: a small local HTTP server (JDK HttpServer + Gson) that
// answers the app's Retrofit routes from backend-data.json and its in-memory state (tokens, grants).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    private static final int PAGE_SIZE = 10;
    private static final String[] COURSE_FIELDS = {"id", "title", "image", "index", "price", "description", "free"};
    private static final String[] LESSON_FIELDS = {"id", "title", "show", "video", "description"};
    private static final String[] GET_ROUTES = {"api/info", "api/courses", "api/my-courses", "api/news", "api/faq",
            "api/version", "api/courses/[^/]+/lessons", "api/lessons/[^/]+", "images/.+"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final Map<Integer, JsonObject> courses = new LinkedHashMap<>();   // data-file order
    private final Map<Integer, JsonObject> lessons = new HashMap<>();
    private final Map<Integer, Integer> lessonCourse = new HashMap<>();
    private final Set<String> imageNames = new HashSet<>();
    private final Map<String, byte[]> imageCache = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();        // token -> e-mail
    private final Map<String, Set<Integer>> grants = new ConcurrentHashMap<>();  // e-mail -> course ids
    private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;
    private ExecutorService executor;

    /** Loads the bundled backend-data.json from the classpath. */
    public BackendServer() {
        this(openBundled());
    }

    /** Loads the data from a JSON file on disk. */
    public BackendServer(Path dataFile) throws IOException {
        this(Files.newInputStream(dataFile));
    }

    private BackendServer(InputStream in) {
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = gson.fromJson(r, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read backend data", e);
        }
        for (JsonElement c : data.getAsJsonArray("courses")) {
            JsonObject course = c.getAsJsonObject();
            int id = course.get("id").getAsInt();
            courses.put(id, course);
            for (JsonElement l : course.getAsJsonArray("lessons")) {
                lessons.put(l.getAsJsonObject().get("id").getAsInt(), l.getAsJsonObject());
                lessonCourse.put(l.getAsJsonObject().get("id").getAsInt(), id);
            }
        }
        collectImages(data);
    }

    private static InputStream openBundled() {
        InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json");
        if (in == null) throw new IllegalStateException("backend-data.json not on classpath");
        return in;
    }

    private void collectImages(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) collectImages(en.getValue());
        else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) collectImages(x);
        else if (e.isJsonPrimitive() && e.getAsString().startsWith("images/")) imageNames.add(e.getAsString());
    }

    // ---- public API -------------------------------------------------------------------------

    public synchronized BackendServer start(int port) throws IOException {
        if (server != null) throw new IllegalStateException("already started");
        System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** The only way a purchase comes into being: gives the user (by e-mail) access to a course. */
    public void grant(String email, int courseId) {
        if (findUser(email) == null) throw new IllegalArgumentException("Unknown user: " + email);
        if (!courses.containsKey(courseId)) throw new IllegalArgumentException("Unknown course: " + courseId);
        grants.computeIfAbsent(key(email), k -> ConcurrentHashMap.newKeySet()).add(courseId);
    }

    /** Every request path seen so far, in order (e.g. "/api/courses", "/images/course1.png"). */
    public List<String> requestedPaths() {
        synchronized (paths) {
            return new ArrayList<>(paths);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer s = args.length > 1 ? new BackendServer(Paths.get(args[1])) : new BackendServer();
        s.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println(s.url());
        Thread.currentThread().join();   // keep running until the process is stopped
    }

    // ---- routing ----------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            paths.add(path);
            route(ex, path.replaceAll("^/+|/+$", ""));
        } catch (RuntimeException e) {
            sendJson(ex, 500, message("Server error: " + e));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String path) throws IOException {
        String wanted = path.equals("api/auth") ? "POST" : matchesAny(path) ? "GET" : null;
        if (wanted == null) { sendJson(ex, 404, message("Not found")); return; }
        if (!wanted.equals(ex.getRequestMethod())) { sendJson(ex, 405, message("Method not allowed")); return; }

        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
        String email = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).trim());
        String[] p = path.split("/");
        switch (path) {
            case "api/auth": auth(ex); return;
            case "api/info": sendJson(ex, 200, data.get("info")); return;
            case "api/version": sendJson(ex, 200, data.get("version")); return;
            case "api/faq": sendJson(ex, 200, data.get("faq")); return;
            case "api/news": sendJson(ex, 200, page(data.getAsJsonArray("news"), query)); return;
            case "api/courses": {
                boolean free = "1".equals(query.get("free"));
                JsonArray list = new JsonArray();
                for (JsonObject c : courses.values())
                    if (c.get("free").getAsBoolean() == free) list.add(courseJson(c, email));
                sendJson(ex, 200, page(list, query));
                return;
            }
            case "api/my-courses": {
                if (email == null) { sendJson(ex, 401, message("Авторизация қажет")); return; }
                JsonArray list = new JsonArray();
                for (JsonObject c : courses.values())
                    if (isGranted(email, c.get("id").getAsInt())) list.add(courseJson(c, email));
                sendJson(ex, 200, page(list, query));
                return;
            }
            default:
        }
        if (p[0].equals("images")) {
            if (!imageNames.contains(path)) { sendJson(ex, 404, message("Image not found")); return; }
            send(ex, 200, "image/png", imageCache.computeIfAbsent(path, BackendServer::png));
        } else if (p[1].equals("courses")) {           // api/courses/{id}/lessons
            JsonObject course = courses.get(parseId(p[2]));
            if (course == null) { sendJson(ex, 404, message("Курс табылмады")); return; }
            JsonArray list = new JsonArray();
            for (JsonElement l : course.getAsJsonArray("lessons")) list.add(copy(l.getAsJsonObject(), LESSON_FIELDS));
            sendJson(ex, 200, list);
        } else {                                        // api/lessons/{id}
            Integer id = parseId(p[2]);
            JsonObject lesson = lessons.get(id);
            if (lesson == null) { sendJson(ex, 404, message("Сабақ табылмады")); return; }
            int courseId = lessonCourse.get(id);
            if (!courses.get(courseId).get("free").getAsBoolean() && !isGranted(email, courseId)) {
                sendJson(ex, 403, message("Бұл сабақ сатып алынбаған"));
                return;
            }
            sendJson(ex, 200, copy(lesson, LESSON_FIELDS));
        }
    }

    private void auth(HttpExchange ex) throws IOException {
        Map<String, String> form;
        try (InputStream in = ex.getRequestBody()) {
            form = parseForm(new String(readAll(in), StandardCharsets.UTF_8));
        }
        JsonObject user = findUser(form.get("email"));
        String device = form.get("device_id");
        if (user == null || !user.get("password").getAsString().equals(form.get("password"))
                || device == null || device.trim().isEmpty()) {
            sendJson(ex, 401, message("Email немесе құпия сөз қате"));
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, key(user.get("email").getAsString()));
        JsonObject out = new JsonObject();
        out.add("name", user.get("name"));
        out.add("phone", user.get("phone"));
        out.addProperty("token", token);
        sendJson(ex, 200, out);
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static boolean matchesAny(String path) {
        for (String r : GET_ROUTES) if (path.matches(r)) return true;
        return false;
    }

    private JsonObject findUser(String email) {
        if (email == null) return null;
        for (JsonElement u : data.getAsJsonArray("users"))
            if (key(u.getAsJsonObject().get("email").getAsString()).equals(key(email))) return u.getAsJsonObject();
        return null;
    }

    private static String key(String email) {
        return email.trim().toLowerCase(java.util.Locale.ROOT);
    }

    private boolean isGranted(String email, int courseId) {
        Set<Integer> s = email == null ? null : grants.get(email);
        return s != null && s.contains(courseId);
    }

    private JsonObject courseJson(JsonObject c, String email) {
        JsonObject o = copy(c, COURSE_FIELDS);
        o.addProperty("isSelected", c.get("free").getAsBoolean() || isGranted(email, c.get("id").getAsInt()));
        return o;
    }

    private static JsonObject copy(JsonObject src, String[] fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) o.add(f, src.get(f).deepCopy());
        return o;
    }

    /** {"data":[...]} with 10 items per page; page 1 is the first page, a page past the end is empty. */
    private static JsonObject page(JsonArray all, Map<String, String> query) {
        int page = Math.max(1, parseId(query.get("page")) == null ? 1 : parseId(query.get("page")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) data.add(all.get(i).deepCopy());
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private static Integer parseId(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static Map<String, String> parseForm(String s) throws UnsupportedEncodingException {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** An 8x8 solid-colour PNG whose colour is derived from the image name. */
    private static byte[] png(String name) {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(name.hashCode() & 0xFFFFFF).getRGB();
        for (int y = 0; y < 8; y++) for (int x = 0; x < 8; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
