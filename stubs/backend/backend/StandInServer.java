// A stand-in for the app's backend server, which can't be had. It is used by the tests and the
// start command. All state is kept in memory and every answer is computed from that state and
// the request. Only the paths the app calls are served.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

public class StandInServer {

    public static class User {
        public String id, name, mobile, pwd, email, apiToken, fcmId;
        public int points;
        public int status = 1;
        public String bankName, ifscCode, accountNo, googlepay, phonepe, paytm;
    }

    public static class Bid {
        public int id, groupId;
        public String userMobile, marketType, marketId, game, session, recNo, number;
        public int points, winPoints;
        public String createdAt, drawNo;
    }

    public static class Request {
        public String userMobile, kind;
        public int points;
        public String type, mobile;
    }

    public static class Market {
        public String id, name;
        public int status = 1;
        public boolean canPlayOpen, canPlayClose;
        public String openTime, closeTime, result;
        public Market(String id, String name, String openTime, String closeTime, boolean canPlayOpen,
                      boolean canPlayClose, String result) {
            this.id = id; this.name = name; this.openTime = openTime; this.closeTime = closeTime;
            this.canPlayOpen = canPlayOpen; this.canPlayClose = canPlayClose; this.result = result;
        }
    }

    public static class Draw {
        public String endTime, recNo, result;
        public boolean canPlay;
        public Draw(String recNo, String endTime, boolean canPlay, String result) {
            this.recNo = recNo; this.endTime = endTime; this.canPlay = canPlay; this.result = result;
        }
    }

    public static class Draws {
        public String id, name;
        public final List<Draw> draws = new ArrayList<>();
        public Draws(String id, String name, Draw... draws) {
            this.id = id; this.name = name; this.draws.addAll(List.of(draws));
        }
    }

    public static class Rate {
        public String name;
        public double winRate;
        public Rate(String name, double winRate) {
            this.name = name; this.winRate = winRate;
        }
    }

    public static class Order {
        public String oid, userMobile;
        public int amount;
        public String state = "pending"; // pending -> paid (markPaid) -> credited (order_status)
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Bid> bids = new ArrayList<>();
    public final List<Request> requests = new ArrayList<>();
    public final List<Market> markets = new ArrayList<>();
    public final List<String[]> notifications = new ArrayList<>();
    public Draws starline;
    public Draws jackpot;
    public String contact = "9000000001";
    public String whatsapp = "9000000002";
    public final List<Rate> rates1 = new ArrayList<>();
    public final List<Rate> rates2 = new ArrayList<>();
    public final List<Rate> rates3 = new ArrayList<>();
    public String howToPlay = "<p>Choose a market...</p>";
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<String, Integer> hits = new HashMap<>();

    private HttpServer server;
    private ExecutorService executor;
    private int nextId = 1;

    public static StandInServer start() {
        StandInServer s = new StandInServer();
        s.seed();
        s.addRoutes();
        try {
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.executor = Executors.newFixedThreadPool(4);
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void seed() {
        markets.add(new Market("1", "Kalyan", "10:00", "12:00", true, true, "123-45-678"));
        markets.add(new Market("2", "Milan", "13:00", "15:00", false, true, null));
        markets.add(new Market("3", "Time Bazar", "16:00", "18:00", true, true, null));
        starline = new Draws("1", "Starline", new Draw("1", "10:00", false, "120-3"),
                new Draw("2", "11:00", false, "459-8"), new Draw("3", "12:00", true, null),
                new Draw("4", "13:00", true, null));
        jackpot = new Draws("1", "Jackpot", new Draw("1", "14:00", false, "45"),
                new Draw("2", "15:00", true, null), new Draw("3", "16:00", true, null));
        rates1.addAll(List.of(new Rate("Single Digit", 9.5), new Rate("Jodi Digit", 95),
                new Rate("Single Panna", 150)));
        rates2.addAll(List.of(new Rate("Single Digit", 9.5), new Rate("Single Panna", 150)));
        rates3.addAll(List.of(new Rate("Jodi Digit", 95), new Rate("Left Digit", 9.5)));
        notifications.add(new String[] {"2024-01-02 10:00:00", "Results for Kalyan are out"});
        notifications.add(new String[] {"2024-01-01 09:00:00", "Welcome to the app"});
    }

    public synchronized String addUser(String name, String mobile, String pwd, int points) {
        if (users.containsKey(mobile)) throw new IllegalArgumentException("Mobile already registered: " + mobile);
        User u = new User();
        u.id = String.valueOf(nextId++); u.name = name; u.mobile = mobile; u.pwd = pwd; u.points = points;
        u.apiToken = UUID.randomUUID().toString().replace("-", "");
        users.put(mobile, u);
        return u.apiToken;
    }

    public synchronized User user(String mobile) {
        return users.get(mobile);
    }

    public synchronized void markPaid(String oid) {
        Order o = orders.get(oid);
        if (o != null && o.state.equals("pending")) o.state = "paid";
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            Object[] reply;
            synchronized (this) {
                hits.merge(path, 1, Integer::sum);
                reply = route(ex.getRequestMethod(), path, p, auth);
            }
            byte[] body = ((String) reply[2]).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", reply[1] + "; charset=utf-8");
            ex.sendResponseHeaders((Integer) reply[0], body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException e) {
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (isEmpty(s)) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Object[] json(int code, Object body) {
        return new Object[] {code, "application/json", GSON.toJson(body)};
    }

    private static Object[] ok(Object body) {
        return json(200, body);
    }

    private static Object[] error(String message) {
        return ok(obj("status", "error", "message", message));
    }

    private static Integer positiveInt(String s) {
        if (s == null || !s.trim().matches("[0-9]{1,9}")) return null;
        int n = Integer.parseInt(s.trim());
        return n > 0 ? n : null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    // ---- routes ----

    private final Map<String, BiFunction<User, Map<String, String>, Object[]>> routes = new HashMap<>();

    private void addRoutes() {
        routes.put("api/registeruser", (u, p) -> register(p));
        routes.put("api/userlogin", (u, p) -> login(p));
        routes.put("api/user/fcm_update", (u, p) -> {
            u.fcmId = p.get("fcm_id");
            return ok(obj("status", "success"));
        });
        routes.put("api/getlotteryfortoday", this::lottery);
        routes.put("api/getstarlinefortoday", this::starlineForToday);
        routes.put("api/place_bid", this::placeBid);
        routes.put("api/gettransactions", (u, p) -> transactions(u));
        routes.put("api/getnotifications", (u, p) -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < notifications.size(); i++) {
                String[] n = notifications.get(i);
                list.add(obj("id", i + 1, "created_at", n[0], "content", n[1]));
            }
            return ok(list);
        });
        routes.put("api/game_rates", (u, p) -> ok(obj("status", "success", "data", rates(rates1),
                "data2", rates(rates2), "data3", rates(rates3))));
        routes.put("api/how_to_play", (u, p) -> ok(obj("status", "success", "data", obj("value", howToPlay))));
        routes.put("api/getuser", (u, p) -> ok(obj("status", "success", "data", obj("name", u.name,
                "mobile", u.mobile, "bank_name", u.bankName, "ifsc_code", u.ifscCode, "account_no", u.accountNo,
                "googlepay", u.googlepay, "phonepe", u.phonepe, "paytm", u.paytm))));
        routes.put("api/updatebank", (u, p) -> {
            u.googlepay = p.get("googlepay"); u.phonepe = p.get("phonepe"); u.paytm = p.get("paytm");
            u.bankName = p.get("bank_name"); u.ifscCode = p.get("ifsc_code"); u.accountNo = p.get("account_no");
            return ok(obj("status", "success", "message", "Details updated"));
        });
        routes.put("api/creditrequest", (u, p) -> pointsRequest(u, p, true));
        routes.put("api/debitrequest", (u, p) -> pointsRequest(u, p, false));
        routes.put("api/create_order_upi", this::createOrder);
        routes.put("api/order_status", this::orderStatus);
    }

    private Object[] route(String method, String path, Map<String, String> p, String auth) {
        if (path.startsWith("pay/") && method.equals("GET")) return payPage(path.substring(4));
        BiFunction<User, Map<String, String>, Object[]> r = routes.get(path);
        if (r == null) return json(404, obj("status", "error", "message", "Not found"));
        boolean get = path.equals("api/gettransactions") || path.equals("api/getnotifications");
        if (!method.equals(get ? "GET" : "POST")) return json(405, obj("status", "error", "message", "Wrong method"));
        User u = null;
        for (User candidate : users.values()) {
            if (auth != null && auth.equals("Bearer " + candidate.apiToken)) u = candidate;
        }
        boolean open = path.equals("api/registeruser") || path.equals("api/userlogin");
        if (u == null && !open) return json(401, obj("status", "error", "message", "Unauthorized"));
        return r.apply(u, p);
    }

    private Object[] register(Map<String, String> p) {
        String name = p.get("name"), mobile = p.get("mobile"), pwd = p.get("pwd");
        if (isEmpty(name) || isEmpty(mobile) || isEmpty(pwd)) return error("Missing fields");
        if (users.containsKey(mobile)) return error("Mobile already registered");
        addUser(name, mobile, pwd, 0);
        return ok(obj("status", "success", "message", "Registered"));
    }

    private Object[] login(Map<String, String> p) {
        User u = users.get(p.get("mobile"));
        if (u == null || !u.pwd.equals(p.get("pwd"))) return error("Invalid credentials");
        u.fcmId = p.get("fcm_id");
        return ok(obj("status", "success", "data", obj("id", u.id, "name", u.name, "email", u.email,
                "mobile", u.mobile, "api_token", u.apiToken)));
    }

    private Object[] lottery(User u, Map<String, String> p) {
        if (!isEmpty(p.get("fcm_id"))) u.fcmId = p.get("fcm_id");
        List<Object> list = new ArrayList<>();
        for (Market m : markets) {
            list.add(obj("id", m.id, "name", m.name, "status", m.status, "can_play_open", m.canPlayOpen,
                    "open_time", m.openTime, "can_play_close", m.canPlayClose, "close_time", m.closeTime,
                    "today_result", m.result == null ? null : obj("result", m.result)));
        }
        return ok(obj("status", "success", "contact", contact, "whatsapp", whatsapp,
                "starline", starline == null ? null : obj("id", starline.id, "name", starline.name),
                "jackpot", jackpot == null ? null : obj("id", jackpot.id, "name", jackpot.name),
                "markets", list, "user", obj("status", u.status, "points", u.points)));
    }

    private Draws drawsFor(String type, String id) {
        Draws d = "starline".equals(type) ? starline : "jackpot".equals(type) ? jackpot : null;
        return d != null && d.id.equals(id) ? d : null;
    }

    private Object[] starlineForToday(User u, Map<String, String> p) {
        Draws d = drawsFor(p.get("market_type"), p.get("market_id"));
        Object data = null;
        if (d != null) {
            List<Object> draws = new ArrayList<>();
            Map<String, Object> results = new LinkedHashMap<>();
            boolean anyResult = false;
            for (Draw dr : d.draws) {
                draws.add(obj("end_time", dr.endTime, "can_play", dr.canPlay, "rec_no", dr.recNo));
                results.put("result" + (results.size() + 1), dr.result);
                anyResult |= dr.result != null;
            }
            data = obj("id", d.id, "name", d.name, "no_of_rec_daily", d.draws.size(), "draws", draws,
                    "today_result", anyResult ? results : null);
        }
        return ok(obj("status", "success", "starline", data, "user", obj("points", u.points)));
    }

    private Object[] placeBid(User u, Map<String, String> p) {
        List<String[]> items = new ArrayList<>();
        int total = 0;
        for (String item : p.getOrDefault("bids", "").split(",")) {
            String[] parts = item.split(":");
            Integer pts = parts.length == 2 ? positiveInt(parts[1]) : null;
            if (pts == null || parts[0].trim().isEmpty()) return error("Invalid bids");
            items.add(new String[] {parts[0].trim(), parts[1].trim()});
            total += pts;
        }
        if (total > u.points) return error("Insufficient balance");
        u.points -= total;
        String type = p.get("market_type"), marketId = p.get("market_id"), recNo = p.get("rec_no");
        // draw_no: the draw's rec_no when given, else the market's name (or its id when unknown)
        String drawNo = marketId;
        Draws d = drawsFor(type, marketId);
        for (Market m : markets) {
            if (m.id.equals(marketId)) drawNo = m.name;
        }
        if (d != null) drawNo = d.name;
        if (!isEmpty(recNo)) drawNo = recNo;
        int group = nextId++;
        String createdAt = LocalDateTime.now().format(TIME);
        for (String[] item : items) {
            Bid b = new Bid();
            b.id = nextId++; b.groupId = group; b.userMobile = u.mobile;
            b.marketType = type; b.marketId = marketId; b.game = p.get("game"); b.session = p.get("session");
            b.recNo = recNo; b.number = item[0]; b.points = Integer.parseInt(item[1]);
            b.createdAt = createdAt; b.drawNo = drawNo;
            bids.add(b);
        }
        return ok(obj("status", "success", "message", "Bid placed"));
    }

    private Object[] transactions(User u) {
        // Bids of one place_bid call share a groupId; a bid seeded with groupId 0 stands alone.
        Map<String, List<Bid>> groups = new LinkedHashMap<>();
        for (int i = bids.size() - 1; i >= 0; i--) {
            Bid b = bids.get(i);
            if (!u.mobile.equals(b.userMobile)) continue;
            String key = b.groupId != 0 ? "g" + b.groupId : "b" + b.id;
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(0, b);
        }
        List<Object> out = new ArrayList<>();
        for (List<Bid> g : groups.values()) {
            Bid first = g.get(0);
            List<Object> details = new ArrayList<>();
            for (Bid b : g) {
                details.add(obj("number", b.number, "points", b.points, "win_points", b.winPoints));
            }
            out.add(obj("id", first.groupId != 0 ? first.groupId : first.id, "created_at", first.createdAt,
                    "draw_no", first.drawNo, "bidetails", details));
        }
        return ok(out);
    }

    private static List<Object> rates(List<Rate> rates) {
        List<Object> out = new ArrayList<>();
        for (Rate r : rates) {
            out.add(obj("name", r.name, "win_rate", r.winRate));
        }
        return out;
    }

    private Object[] pointsRequest(User u, Map<String, String> p, boolean credit) {
        Integer pts = positiveInt(p.get("points"));
        if (pts == null) return error("Invalid points");
        if (!credit && pts > u.points) return error("Insufficient balance");
        if (!credit) u.points -= pts; // held until the request is handled
        Request r = new Request();
        r.userMobile = u.mobile; r.kind = credit ? "credit" : "debit"; r.points = pts;
        r.type = p.get("type"); r.mobile = credit ? p.get("mobile") : null;
        requests.add(r);
        return ok(obj("status", "success", "message", "Request sent"));
    }

    private Object[] createOrder(User u, Map<String, String> p) {
        Integer amount = positiveInt(p.get("amount"));
        if (amount == null) return error("Invalid amount");
        Order o = new Order();
        o.oid = "ORD" + (orders.size() + 1); o.amount = amount; o.userMobile = u.mobile;
        orders.put(o.oid, o);
        return ok(obj("status", "success", "payment_url", baseUrl() + "pay/" + o.oid, "oid", o.oid));
    }

    private Object[] orderStatus(User u, Map<String, String> p) {
        Order o = orders.get(p.get("order_id"));
        if (o == null || !o.userMobile.equals(u.mobile)) return ok(obj("status", "failed"));
        if (o.state.equals("pending")) return ok(obj("status", "pending"));
        if (o.state.equals("credited")) return ok(obj("status", "already"));
        o.state = "credited";
        u.points += o.amount;
        return ok(obj("status", "success"));
    }

    private Object[] payPage(String oid) {
        Order o = orders.get(oid);
        if (o == null) return json(404, obj("status", "error", "message", "Not found"));
        String link = "upi://pay?pa=standin@upi&amp;am=" + o.amount + "&amp;tr=" + o.oid;
        String html = "<html><body><h1>Pay " + o.amount + "</h1><p>Order " + o.oid + "</p>"
                + "<a href=\"" + link + "\">Pay with UPI</a></body></html>";
        return new Object[] {200, "text/html", html};
    }
}
