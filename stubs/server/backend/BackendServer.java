/*
 * Stand-in for the app's PHP backend: the *.php endpoints under simplesdserver1/, server1/ and sdserver/
 * (one endpoint per file name, whatever the host or folder), the profile images under
 * simplesdserver1/uploadedfiles/, the Firebase storage bucket (/storage/<path>) and the onboarding
 * pictures (images/couple1.jpeg to couple4.jpeg, a plain placeholder of one solid colour each). All
 * state is in memory and every answer is computed from what was sent before.
 * Run: java -cp <classes> backend.BackendServer [port]   (port defaults to 8089)
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    /** Uids checksubs.php reports as subscribed. No server code adds to it: only tests fill it. */
    public final Set<String> subscribed = ConcurrentHashMap.newKeySet();
    /** The version currentversion.php reports (system property backend.version, default 1). */
    public volatile int currentVersion = Integer.getInteger("backend.version", 1);
    /** Endpoints (file names) that answer the given status with a plain error text. Only tests fill it. */
    public final Map<String, Integer> failing = new ConcurrentHashMap<>();

    private static final String[] USER_FIELDS = {"Name", "age", "gender", "male", "female", "longdesc", "status",
            "phonenumber", "icon", "iconcolour", "ulat", "ulong", "Thumb", "pic1", "pic2", "pic3", "pic4", "pic5",
            "pic6", "pic7", "pic8", "pic9", "pic10"};
    private static final String[] FILTERS = {"seeall", "Lookingformen", "Lookingforwomen", "range", "18to25",
            "26to30", "31to40", "41to50", "51to60"};
    /** The onboarding placeholders' colours, couple1 to couple4, each apart from its slide's background. */
    private static final int[] SLIDE_COLOURS = {0xF48FB1, 0xFFE082, 0x80CBC4, 0xE1BEE7};
    private static final Pattern SLIDE = Pattern.compile(".*/images/couple([1-4])\\.jpeg");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private record Reply(int code, String type, byte[] body) {}

    private final HttpServer server;
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final Set<String> likes = new LinkedHashSet<>(), friends = new LinkedHashSet<>(), blocks = new LinkedHashSet<>();
    private final List<Map<String, String>> chats = new ArrayList<>(), cityChats = new ArrayList<>(),
            feed = new ArrayList<>(), cities = new ArrayList<>();
    private final Map<String, Set<String>> feedLikes = new HashMap<>();
    private final Map<String, Map<String, String>> filters = new HashMap<>(), comps = new HashMap<>(),
            pushes = new LinkedHashMap<>();
    private final Map<String, Integer> chatCleared = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int seq;

    private BackendServer(int port) throws IOException {
        String[][] seed = {{"London", "51.5074", "-0.1278"}, {"New York", "40.7128", "-74.0060"},
                {"Paris", "48.8566", "2.3522"}, {"Sydney", "-33.8688", "151.2093"}};
        for (String[] c : seed)
            cities.add(map("id", String.valueOf(cities.size() + 1), "name", c[0], "lat", c[1], "lng", c[2]));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; }));
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind port " + port, e);
        }
    }

    private int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    /** Copies of what serviceupload.php received, one entry per push token. */
    public synchronized List<Map<String, String>> pushTokens() {
        List<Map<String, String>> out = new ArrayList<>();
        pushes.values().forEach(m -> out.add(new LinkedHashMap<>(m)));
        return out;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath(), raw = uri.getRawPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String ctype = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
            Reply r;
            Matcher slide = SLIDE.matcher(path);
            if (slide.matches()) {
                r = placeholder(SLIDE_COLOURS[Integer.parseInt(slide.group(1)) - 1]);
            } else if (raw.startsWith("/storage/")) {
                r = storage(ex.getRequestMethod(), raw, body, ex.getRequestHeaders().getFirst("Host"));
            } else if (path.contains("/uploadedfiles/")) {
                r = file("uploadedfiles/" + path.substring(path.indexOf("/uploadedfiles/") + 15));
            } else if (path.endsWith(".php")) {
                String name = path.substring(path.lastIndexOf('/') + 1);
                Map<String, String> p = new HashMap<>();
                form(uri.getRawQuery(), p);
                if (failing.containsKey(name)) r = text(failing.get(name), "error");
                else if (name.equals("upload.php")) r = upload(body, ctype);
                else {
                    if (!ctype.startsWith("multipart/")) form(new String(body, UTF_8), p);
                    r = php(name, p);
                }
            } else r = text(404, "not found");
            ex.getResponseHeaders().set("Content-Type", r.type);
            int n = r.body.length;
            ex.sendResponseHeaders(r.code, n == 0 ? -1 : n);
            if (n > 0) ex.getResponseBody().write(r.body);
        } catch (RuntimeException e) {
            byte[] b = String.valueOf(e).getBytes(UTF_8);
            ex.sendResponseHeaders(500, b.length);
            ex.getResponseBody().write(b);
        } finally {
            ex.close();
        }
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            p.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
    }

    private static Reply text(int code, String s) { return new Reply(code, "text/plain; charset=utf-8", s.getBytes(UTF_8)); }

    private static Reply records(List<? extends Map<String, String>> list) {
        return new Reply(200, "application/json; charset=utf-8", json(Map.of("records", list)).getBytes(UTF_8));
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** JSON text of maps, collections, numbers, booleans and strings (anything else as its string). */
    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o instanceof Map<?, ?> m) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : m.entrySet()) {
                sb.append(sep);
                sep = ",";
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof Collection<?> c) {
            sb.append('[');
            String sep = "";
            for (Object e : c) {
                sb.append(sep);
                sep = ",";
                write(sb, e);
            }
            sb.append(']');
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else {
            sb.append('"');
            for (char c : Objects.toString(o, "").toCharArray()) {
                switch (c) {
                    case '"' -> sb.append("\\\"");
                    case '\\' -> sb.append("\\\\");
                    case '\n' -> sb.append("\\n");
                    case '\r' -> sb.append("\\r");
                    case '\t' -> sb.append("\\t");
                    default -> {
                        if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                        else sb.append(c);
                    }
                }
            }
            sb.append('"');
        }
    }

    // ---- files: the profile image upload and the storage bucket ----

    private synchronized Reply file(String key) {
        byte[] b = files.get(key);
        if (b == null) return text(404, "no such file");
        return new Reply(200, Objects.toString(URLConnection.guessContentTypeFromName(key), "application/octet-stream"), b);
    }

    /** A JPEG picture of one solid colour. */
    private static Reply placeholder(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[320 * 240];
        Arrays.fill(pixels, rgb);
        img.setRGB(0, 0, 320, 240, pixels, 0, 320);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpeg", out);
        return new Reply(200, "image/jpeg", out.toByteArray());
    }

    private synchronized Reply storage(String method, String raw, byte[] body, String host) {
        String key = raw.substring(1);
        if (!method.equals("POST")) return file(key);
        files.put(key, body);
        return text(200, "http://" + (host == null ? "127.0.0.1:" + port() : host) + raw);
    }

    /** multipart/form-data with a part named "file": stored as uploadedfiles/<its filename>. */
    private synchronized Reply upload(byte[] body, String ctype) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ctype);
        if (!bm.find()) return text(400, "not multipart");
        byte[] delim = ("--" + bm.group(1)).getBytes(ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length, next = indexOf(body, delim, start), head = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) break;
            String h = new String(body, start, head - start, ISO_8859_1);
            Matcher n = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"").matcher(h), f = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(h);
            if (n.find() && n.group(1).equals("file") && f.find()) {
                String name = new String(f.group(1).getBytes(ISO_8859_1), UTF_8);
                name = "uploadedfiles/" + name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
                files.put(name, Arrays.copyOfRange(body, head + 4, next - 2));
                return text(200, "ok");
            }
            at = next;
        }
        return text(400, "no file part");
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- the PHP endpoints ----

    private Map<String, String> byEmail(String email) {
        for (Map<String, String> u : users.values()) if (u.get("email").equalsIgnoreCase(email)) return u;
        return null;
    }

    private static String stamp(String millis) {
        return STAMP.format(Instant.ofEpochMilli(Long.parseLong(millis)).atZone(ZoneId.systemDefault()));
    }

    private String nameOf(String uid) { return users.containsKey(uid) ? users.get(uid).get("Name") : ""; }

    private String thumbOf(String uid) { return users.containsKey(uid) ? users.get(uid).get("Thumb") : ""; }

    /** Everything profile.php and getinfo.php callers read, under each name they use. */
    private static Map<String, String> profile(Map<String, String> u) {
        Map<String, String> r = new LinkedHashMap<>(u);
        r.remove("password");
        String lat = u.get("ulat"), lng = u.get("ulong");
        r.putAll(map("UniqueID", u.get("id"), "thumb", u.get("Thumb"), "pemail", u.get("email"),
                "loc", lat.isEmpty() || lng.isEmpty() ? "" : lat + "," + lng));
        return r;
    }

    /** A row of the likes, friends, matches and chats lists. */
    private static Map<String, String> row(Map<String, String> u) {
        return map("UniqueID", u.get("id"), "id", u.get("id"), "name", u.get("Name"), "Thumb", u.get("Thumb"),
                "thumb", u.get("Thumb"), "email", u.get("email"));
    }

    /** Users that `from` points at in a relation of "a>b" pairs. */
    private List<Map<String, String>> targets(Set<String> rel, String from) {
        List<Map<String, String>> out = new ArrayList<>();
        for (String pair : rel)
            if (pair.startsWith(from + ">") && users.containsKey(pair.substring(from.length() + 1)))
                out.add(row(users.get(pair.substring(from.length() + 1))));
        return out;
    }

    private synchronized Reply php(String name, Map<String, String> p) {
        java.util.function.Function<String, String> q = k -> p.getOrDefault(k, "");
        String now = String.valueOf(System.currentTimeMillis());
        switch (name) {
            case "currentversion.php":
                return records(List.of(map("versionnumber", String.valueOf(currentVersion))));
            case "login.php": {
                Map<String, String> u = byEmail(q.apply("email"));
                boolean ok = u != null && u.get("password").equals(q.apply("password"));
                return records(ok ? List.of(map("id", u.get("id"), "email", u.get("email"))) : List.of());
            }
            case "minireg.php": {
                if (byEmail(q.apply("email")) != null) return records(List.of());
                String id = String.valueOf(users.size() + 1);
                Map<String, String> u = map("id", id, "email", q.apply("email"), "password", q.apply("password"));
                for (String f : USER_FIELDS) u.put(f, "");
                u.put("maploconoff", "1");
                u.put("views", "0");
                users.put(id, u);
                return records(List.of(map("id", id, "email", u.get("email"))));
            }
            case "forgotpassword.php": {
                Map<String, String> u = byEmail(q.apply("email"));
                return records(u == null ? List.of() : List.of(map("email", u.get("email"))));
            }
            case "profile.php":
            case "getinfo.php": {
                Map<String, String> u = users.get(q.apply(name.equals("profile.php") ? "num" : "cid"));
                return records(u == null ? List.of() : List.of(profile(u)));
            }
            case "viewsadd.php": {
                Map<String, String> u = users.get(q.apply("uid"));
                if (u == null) return records(List.of());
                u.put("views", String.valueOf(Integer.parseInt(u.get("views")) + 1));
                return records(List.of(map("UniqueID", u.get("id"), "views", u.get("views"))));
            }
            case "uploaddataforsave.php": {
                Map<String, String> u = byEmail(q.apply("email"));
                if (u == null) return records(List.of());
                p.forEach((k, v) -> { if (!Set.of("id", "email", "password", "profileandtext", "pstatus", "views").contains(k)) u.put(k, v); });
                if (p.containsKey("male")) u.put("gender", p.get("male"));
                return records(List.of(profile(u)));
            }
            case "uresult.php": {
                String me = q.apply("num");
                if (!q.apply("xlike").isEmpty()) likes.add(me + ">" + q.apply("xlike"));
                if (!q.apply("friend").isEmpty()) friends.add(me + ">" + q.apply("friend"));
                if (!q.apply("dislike").isEmpty()) blocks.add(me + ">" + q.apply("dislike"));
                return records(List.of(p));
            }
            case "getlikes.php":
                return records(targets(likes, q.apply("myid")));
            case "getfriends.php":
            case "getfriendslist.php":
                return records(targets(friends, q.apply("myid")));
            case "matching.php": {
                String me = q.apply("myid");
                List<Map<String, String>> out = new ArrayList<>();
                for (Map<String, String> r : targets(likes, me))
                    if (likes.contains(r.get("id") + ">" + me)) { r.put("matched", "yes"); out.add(r); }
                return records(out);
            }
            case "deleterow.php": {
                String pair = q.apply("uid") + ">" + q.apply("gouid"), type = q.apply("type");
                boolean done = switch (type) {
                    case "like" -> likes.remove(pair);
                    case "friend" -> friends.remove(pair);
                    case "chat" -> { chatCleared.put(pair, seq); yield true; }
                    default -> false;
                };
                return records(List.of(map("uid", q.apply("uid"), "gouid", q.apply("gouid"), "type", type, "deleted", done ? "1" : "0")));
            }
            case "chat.php": {
                String me = q.apply("uid"), other = q.apply("gouid");
                if (q.apply("sendorget").equals("send")) {
                    if (blocks.contains(other + ">" + me)) return records(List.of());
                    Map<String, String> m = map("id", String.valueOf(++seq), "from", me, "to", other, "msg", q.apply("msg"), "ts", now);
                    chats.add(m);
                    return records(List.of(m));
                }
                int cleared = chatCleared.getOrDefault(me + ">" + other, 0);
                List<Map<String, String>> out = new ArrayList<>();
                for (Map<String, String> m : chats) {
                    boolean ours = m.get("from").equals(me) && m.get("to").equals(other) || m.get("from").equals(other) && m.get("to").equals(me);
                    if (!ours || Integer.parseInt(m.get("id")) <= cleared) continue;
                    String t = stamp(m.get("ts"));
                    out.add(map("id", m.get("id"), "useridsend", m.get("from"), "useridrecieve", m.get("to"), "myname", nameOf(me),
                            "theirname", nameOf(other), "msg", m.get("msg"), "timestamp", t, "tand", t.substring(0, 16),
                            "Thumb", thumbOf(me), "Thumbnotme", thumbOf(other)));
                }
                return records(out);
            }
            case "citychat.php": {
                String city = q.apply("cityid");
                if (q.apply("sendorget").equals("send")) {
                    Map<String, String> m = map("id", String.valueOf(++seq), "cityid", city, "uid", q.apply("uid"), "msg", q.apply("msg"), "ts", now);
                    cityChats.add(m);
                    return records(List.of(m));
                }
                List<Map<String, String>> out = new ArrayList<>();
                for (Map<String, String> m : cityChats) {
                    if (!m.get("cityid").equals(city)) continue;
                    String t = stamp(m.get("ts"));
                    // Chat.kt tells its own messages by comparing "name" with its uid, so "name" carries the sender's uid.
                    out.add(map("id", m.get("id"), "uid", m.get("uid"), "name", m.get("uid"), "msg", m.get("msg"),
                            "Thumb", thumbOf(m.get("uid")), "timestamp", t, "tand", t.substring(0, 16)));
                }
                return records(out);
            }
            case "getchatslist.php": {
                String me = q.apply("myid");
                Map<String, Map<String, String>> last = new HashMap<>();
                for (Map<String, String> m : chats) {
                    String other = m.get("from").equals(me) ? m.get("to") : m.get("to").equals(me) ? m.get("from") : null;
                    if (other != null && Integer.parseInt(m.get("id")) > chatCleared.getOrDefault(me + ">" + other, 0)) last.put(other, m);
                }
                List<Map<String, String>> out = new ArrayList<>();
                last.entrySet().stream().sorted((a, b) -> Integer.parseInt(b.getValue().get("id")) - Integer.parseInt(a.getValue().get("id")))
                        .forEach(e -> {
                            String t = stamp(e.getValue().get("ts"));
                            out.add(map("UniqueID", e.getKey(), "name", nameOf(e.getKey()), "thumb", thumbOf(e.getKey()),
                                    "timestamp", t, "tand", t.substring(0, 16), "tdate", t.substring(0, 10)));
                        });
                return records(out);
            }
            case "checksubs.php":
                return records(List.of(map("uid", q.apply("uid"), "subscribed", subscribed.contains(q.apply("uid")) ? "yes" : "no")));
            case "compmatches.php": {
                Map<String, String> a = comps.getOrDefault(q.apply("uid"), Map.of()), b = comps.getOrDefault(q.apply("oid"), Map.of());
                int same = 0;
                for (int i = 1; i <= 10; i++) {
                    String x = a.getOrDefault("q" + i, "").trim();
                    if (!x.isEmpty() && x.equalsIgnoreCase(b.getOrDefault("q" + i, "").trim())) same++;
                }
                return text(200, "You share " + same + " of 10 comparison answers");
            }
            case "getcompinfo.php": {
                Map<String, String> c = comps.get(q.apply("uid"));
                return records(c == null ? List.of() : List.of(c));
            }
            case "savecomp.php": {
                Map<String, String> c = map("uid", q.apply("uid"));
                for (int i = 1; i <= 10; i++) c.put("q" + i, q.apply("q" + i));
                comps.put(q.apply("uid"), c);
                return records(List.of(c));
            }
            case "getfilters.php": {
                Map<String, String> f = filters.get(q.apply("num"));
                return records(f == null ? List.of() : List.of(f));
            }
            case "updatefilters.php": {
                Map<String, String> f = map("UniqueID", q.apply("num"));
                for (String k : FILTERS) f.put(k, q.apply(k.equals("Lookingformen") ? "menonly" : k.equals("Lookingforwomen") ? "womenonly" : k));
                filters.put(q.apply("num"), f);
                return records(List.of(f));
            }
            case "feed.php": {
                if (q.apply("postorget").equals("post")) {
                    Map<String, String> m = map("id", String.valueOf(++seq), "uid", q.apply("uid"), "msg", q.apply("msg"), "msgimg", q.apply("msgimg"), "ts", now);
                    feed.add(m);
                    return records(List.of(m));
                }
                List<Map<String, String>> out = new ArrayList<>();
                for (int i = feed.size() - 1; i >= 0; i--) {
                    Map<String, String> m = feed.get(i);
                    out.add(map("id", m.get("id"), "uid", m.get("uid"), "name", nameOf(m.get("uid")), "thumb", thumbOf(m.get("uid")),
                            "msg", m.get("msg"), "msgimg", m.get("msgimg"), "likeb", String.valueOf(feedLikes.getOrDefault(m.get("id"), Set.of()).size()),
                            "tand", stamp(m.get("ts")).substring(0, 16)));
                }
                return records(out);
            }
            case "likeb.php": {
                Set<String> s = feedLikes.computeIfAbsent(q.apply("pid"), k -> new LinkedHashSet<>());
                s.add(q.apply("uid"));
                return records(List.of(map("pid", q.apply("pid"), "likeb", String.valueOf(s.size()))));
            }
            case "serviceupload.php": {
                Map<String, String> m = map("laty", q.apply("laty"), "lngy", q.apply("lngy"), "pushtoken", q.apply("pushtoken"),
                        "platform", q.apply("platform"), "imei", q.apply("imei"), "uid", q.apply("uid"));
                pushes.put(m.get("pushtoken").isEmpty() ? "imei:" + m.get("imei") : m.get("pushtoken"), m);
                Map<String, String> u = users.get(m.get("uid"));
                if (u != null && "1".equals(u.get("maploconoff")) && !m.get("laty").isEmpty() && !m.get("lngy").isEmpty()) { u.put("ulat", m.get("laty")); u.put("ulong", m.get("lngy")); }
                return records(List.of(m));
            }
            case "getdata.php": {
                String me = q.apply("uid");
                List<Map<String, String>> out = new ArrayList<>();
                for (Map<String, String> u : users.values()) {
                    // Map flag: "1" my live position, "0" a static position I chose, "2" hidden.
                    String id = u.get("id"), flag = u.get("maploconoff");
                    if (flag.equals("2") || u.get("ulat").isEmpty() || u.get("ulong").isEmpty()
                            || blocks.contains(me + ">" + id) || blocks.contains(id + ">" + me)) continue;
                    out.add(map("UniqueID", id, "propic", u.get("Thumb"), "ulat", u.get("ulat"), "ulong", u.get("ulong"),
                            "iconcolour", u.get("iconcolour"), "icon", u.get("icon")));
                }
                return records(out);
            }
            case "getcities.php":
                return records(cities);
            default:
                return text(404, "unknown endpoint " + name);
        }
    }
}
