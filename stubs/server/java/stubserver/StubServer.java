// Stand-in for the app's back end, its word search, its object store, its payment service and the
// dictionary voice service that the word cards play:
// one small HTTP server on the JDK's com.sun.net.httpserver, all state in memory, seed data read
// from stubs/server/data (or the folder named by the system property stubserver.data).
//
// Paths it serves (loopback only):
//   /V2/...              the app's API (ApiService); answers are the JSON of api.response
//                        (code 0 = success, a refusal has a non-zero code and a message)
//   /Api/Search/find     word search (the path of Constant.SEARCH_WORD_URL)
//   /csv/<file>          book word lists; each book's fileurl names its file on this server
//   /oss/<object name>   the object store: exactly the audio and picture names that the sentence
//                        data names (placeholder WAV / PNG bytes); any other name answers 404
//   /dictvoice           the dictionary voice service: a WAV tone for the word in the query
//                        parameter audio; 404 without a word
//
// The app reaches it through the system property edu.server (see api.RetrofitUtil).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public final class StubServer {

    /** SMS code purposes, for {@link #smsCode(String, String)}. */
    public static final String REGISTER = "register";
    public static final String FORGET = "forget";
    public static final String DESTROY = "destroy";

    // Refusal codes
    private static final int E_INPUT = 1;
    private static final int E_LOGIN = 401;
    private static final int E_NOT_FOUND = 404;
    private static final int E_CODE = 1001;
    private static final int E_ACCOUNT = 1002;
    private static final int E_BOOK = 2001;
    private static final int E_NOT_BOUGHT = 2002;
    private static final int E_ORDER = 3001;
    private static final int E_UNPAID = 3002;

    /** Answers the app reads getData().size() of before the code: a refusal still carries data []. */
    private static final Set<String> LIST_ANSWERS = Set.of("/V2/Book/all");

    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd", "yyyyMMdd", "yyyy/MM/dd", "yyyy.MM.dd",
            "yyyy年MM月dd日", "yyyy-M-d", "yyyy/M/d"};

    /** One uploaded word state (update_study_words); day is date parsed. */
    public record WordRecord(String uid, long bookId, String date, LocalDate day, long wordId, int status) {
    }

    /** One uploaded study time (update_study_time); day is date parsed. */
    public record TimeRecord(String uid, long bookId, String date, LocalDate day, int seconds) {
    }

    /** One feedback text (/V2/Data/status with info); uid is empty when sent without login. */
    public record Feedback(String uid, String mobile, String info) {
    }

    private static final class User {
        final String id;
        String username, password, mobile;
        final Set<Long> books = new LinkedHashSet<>();
        final Set<Long> bought = new LinkedHashSet<>();
        final Set<LocalDate> checkins = new TreeSet<>();

        User(String id) {
            this.id = id;
        }
    }

    private static final class Order {
        String uid;
        long bookId;
        boolean paid;
        Map<String, Object> prepay;
    }

    private static final class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private interface Route {
        Object answer(Map<String, String> p) throws Refusal;
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Seed seed;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();

    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<WordRecord> wordRecords = new ArrayList<>();
    private final List<TimeRecord> timeRecords = new ArrayList<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private int nextUid = 10001;
    private String lastTradeNo;

    private StubServer(int port, Path data) throws IOException {
        seed = new Seed(data);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);

        routes.put("/V2/SMS/getRegCode", p -> sendCode(p.get("phone"), REGISTER));
        routes.put("/V2/SMS/getForgetCode", p -> sendCode(p.get("phone"), FORGET));
        routes.put("/V2/SMS/getDestoryCode", p -> sendCode(p.get("phone"), DESTROY));
        routes.put("/V2/User/register", this::register);
        routes.put("/V2/User/login", this::login);
        routes.put("/V2/User/forget", this::forget);
        routes.put("/V2/User/checkin", this::checkin);
        routes.put("/V2/User/logout", this::logout);
        routes.put("/V2/User/destory", this::destroy);
        routes.put("/V2/Book/all", this::allBooks);
        routes.put("/V2/User/userbooks", this::userBooks);
        routes.put("/V2/User/addbook", this::addBook);
        routes.put("/V2/User/delbook", this::delBook);
        routes.put("/V2/Book/sentence", this::sentence);
        routes.put("/V2/Data/update_study_words", this::updateStudyWords);
        routes.put("/V2/Data/update_study_time", this::updateStudyTime);
        routes.put("/V2/Data/status", this::status);
        routes.put("/V2/Data/getWeekStudyWords", p -> week(p, false));
        routes.put("/V2/Data/getWeekStudyTime", p -> week(p, true));
        routes.put("/V2/Data/getWordTop", p -> top(p, false));
        routes.put("/V2/Data/getStudyTimeTop", p -> top(p, true));
        routes.put("/Api/Search/find", this::search);
        routes.put("/V2/Wxpay/prepay", this::prepay);
        routes.put("/V2/Wxpay/query", this::query);
    }

    // ---------------------------------------------------------------- in-process API for tests

    /** Starts on 127.0.0.1 at the port (0 = a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port, Paths.get(System.getProperty("stubserver.data", "stubs/server/data")));
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last code sent to the phone for the purpose (REGISTER, FORGET, DESTROY), or null. */
    public synchronized String smsCode(String phone, String purpose) {
        return smsCodes.get(purpose + ":" + phone);
    }

    /** Marks the order paid and its book bought by the order's user. */
    public synchronized void markPaid(String outTradeNo) {
        Order order = orders.get(outTradeNo);
        if (order == null) {
            throw new IllegalArgumentException("no order " + outTradeNo);
        }
        // Orders here become paid only through this call. No payment service is asked or notifies
        // the server, so query keeps refusing with E_UNPAID until a test calls markPaid.
        order.paid = true;
        User user = users.get(order.uid);
        if (user != null) {
            user.bought.add(order.bookId);
        }
    }

    /** The out_trade_no of the newest order, or null. */
    public synchronized String lastTradeNo() {
        return lastTradeNo;
    }

    /** Makes an account as register would (username and mobile = phone) and returns its uid. */
    public synchronized String createUser(String phone, String password) {
        User user = new User(String.valueOf(nextUid++));
        user.username = phone;
        user.mobile = phone;
        user.password = password;
        users.put(user.id, user);
        return user.id;
    }

    public synchronized boolean hasAccount(String username) {
        return userByName(username) != null;
    }

    /** The ids of the books in the user's plan, in the order they were added. */
    public synchronized List<Long> userBookIds(String uid) {
        User user = users.get(uid);
        return user == null ? List.of() : new ArrayList<>(user.books);
    }

    public synchronized List<Long> boughtBookIds(String uid) {
        User user = users.get(uid);
        return user == null ? List.of() : new ArrayList<>(user.bought);
    }

    /** Gives the book a newer mtime, as a new edition of its file would. */
    public synchronized void touchBook(long bookId) {
        Seed.Book book = seed.books.get(bookId);
        book.mtime = Math.max(book.mtime + 1, (int) Instant.now().getEpochSecond());
    }

    public synchronized List<WordRecord> wordRecords() {
        return new ArrayList<>(wordRecords);
    }

    public synchronized List<TimeRecord> timeRecords() {
        return new ArrayList<>(timeRecords);
    }

    public synchronized List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("Stand-in server at " + server.url() + " (point the app at it with -Dedu.server="
                + server.url() + ")");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/csv/")) {
                Seed.Book book = seed.bookByCsv(path.substring("/csv/".length()));
                if (book == null) {
                    ex.sendResponseHeaders(404, -1);
                } else {
                    Media.send(ex, book.csvBytes, "text/csv; charset=utf-8");
                }
            } else if (path.startsWith("/oss/")) {
                String name = path.substring("/oss/".length());
                if (!seed.objects.contains(name)) {
                    ex.sendResponseHeaders(404, -1);
                } else {
                    // The object store answers bytes made in code, a tone for any name and a small
                    // picture for names ending in .png, not stored recordings or pictures. Any
                    // name that the sentence data does not list answers 404.
                    Media.send(ex, Media.object(name), name.endsWith(".png") ? "image/png" : "audio/wav");
                }
            } else if (path.equals("/dictvoice")) {
                String word = params(ex).get("audio");
                if (word == null || word.isEmpty()) {
                    ex.sendResponseHeaders(404, -1);
                } else {
                    // The dictionary voice service answers a spoken recording of the word. Here
                    // the word only picks the pitch of a 0.4 s WAV tone.
                    Media.send(ex, Media.wav(word), "audio/wav");
                }
            } else if (!routes.containsKey(path)) {
                sendJson(ex, 404, answer(E_NOT_FOUND, "no such path: " + path));
            } else {
                Map<String, String> params = params(ex);
                Object body;
                synchronized (this) {
                    try {
                        body = routes.get(path).answer(params);
                    } catch (Refusal r) {
                        Map<String, Object> refusal = answer(r.code, r.getMessage());
                        if (LIST_ANSWERS.contains(path)) {
                            refusal.put("data", List.of());
                        }
                        body = refusal;
                    }
                }
                sendJson(ex, 200, body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, answer(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseQuery(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parseQuery(String query, Map<String, String> p) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, Object> answer(int code, String message) {
        return map("code", code, "message", message);
    }

    private static Map<String, Object> ok(Object... keyValues) {
        Map<String, Object> m = answer(0, "ok");
        m.putAll(map(keyValues));
        return m;
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    private static String need(Map<String, String> p, String key) throws Refusal {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal(E_INPUT, "缺少参数 " + key);
        }
        return value.trim();
    }

    private static long number(Map<String, String> p, String key) throws Refusal {
        try {
            return Long.parseLong(need(p, key));
        } catch (NumberFormatException e) {
            throw new Refusal(E_INPUT, "参数 " + key + " 不是数字");
        }
    }

    // ---------------------------------------------------------------- accounts

    private User userByName(String username) {
        return users.values().stream().filter(u -> u.username.equals(username)).findFirst().orElse(null);
    }

    private User userByMobile(String mobile) {
        return users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    /** The caller named by uid, whose access_token must be one of that user's; null without uid. */
    private User optionalUser(Map<String, String> p) throws Refusal {
        String uid = p.getOrDefault("uid", "").trim();
        if (uid.isEmpty()) {
            return null;
        }
        User user = users.get(uid);
        if (user == null || !uid.equals(tokens.get(p.getOrDefault("access_token", "")))) {
            throw new Refusal(E_LOGIN, "登录已失效,请重新登录");
        }
        return user;
    }

    private User user(Map<String, String> p) throws Refusal {
        User user = optionalUser(p);
        if (user == null) {
            throw new Refusal(E_LOGIN, "请先登录");
        }
        return user;
    }

    private Object sendCode(String phone, String purpose) throws Refusal {
        if (phone == null || !phone.trim().matches("\\+?\\d{5,15}")) {
            throw new Refusal(E_INPUT, "请输入正确的手机号");
        }
        phone = phone.trim();
        if (!REGISTER.equals(purpose) && userByMobile(phone) == null) {
            throw new Refusal(E_ACCOUNT, "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(purpose + ":" + phone, code);
        // The code is not sent to the phone as a text message. It is only stored and printed on
        // standard output, and tests read it back through smsCode.
        System.out.println("[stand-in SMS] " + purpose + " code for " + phone + ": " + code);
        return ok();
    }

    /** Checks the code last sent for the purpose and phone; a code is used once. */
    private void useCode(String purpose, String phone, String code) throws Refusal {
        String key = purpose + ":" + phone;
        if (!code.equals(smsCodes.get(key))) {
            throw new Refusal(E_CODE, "验证码错误");
        }
        smsCodes.remove(key);
    }

    private Object register(Map<String, String> p) throws Refusal {
        String username = need(p, "username");
        String password = need(p, "password");
        if (userByName(username) != null) {
            throw new Refusal(E_ACCOUNT, "该用户名已被注册");
        }
        useCode(REGISTER, username, need(p, "code"));
        createUser(username, password);
        return ok();
    }

    private Object login(Map<String, String> p) throws Refusal {
        User user = userByName(need(p, "username"));
        if (user == null || !user.password.equals(need(p, "password"))) {
            throw new Refusal(E_ACCOUNT, "用户名或密码错误");
        }
        String token = hex(16);
        tokens.put(token, user.id);
        return ok("data", map("id", user.id, "username", user.username, "mobile", user.mobile, "access_token", token));
    }

    private Object forget(Map<String, String> p) throws Refusal {
        String phone = need(p, "phone");
        String password = need(p, "password");
        User user = userByMobile(phone);
        if (user == null) {
            throw new Refusal(E_ACCOUNT, "该手机号未注册");
        }
        useCode(FORGET, phone, need(p, "code"));
        user.password = password;
        return ok();
    }

    private Object checkin(Map<String, String> p) throws Refusal {
        user(p).checkins.add(LocalDate.now());
        return ok();
    }

    private Object logout(Map<String, String> p) throws Refusal {
        user(p);
        tokens.remove(p.get("access_token"));
        return ok();
    }

    private Object destroy(Map<String, String> p) throws Refusal {
        String mobile = need(p, "mobile");
        User user = userByMobile(mobile);
        if (user == null) {
            throw new Refusal(E_ACCOUNT, "该手机号未注册");
        }
        useCode(DESTROY, mobile, need(p, "code"));
        users.remove(user.id);
        tokens.values().removeIf(user.id::equals);
        return ok();
    }

    // ---------------------------------------------------------------- books

    private Seed.Book book(Map<String, String> p) throws Refusal {
        Seed.Book book = seed.books.get(number(p, "bookid"));
        if (book == null) {
            throw new Refusal(E_BOOK, "书籍不存在");
        }
        return book;
    }

    private static boolean free(Seed.Book book) {
        return book.free == 1;
    }

    private Object allBooks(Map<String, String> p) throws Refusal {
        User user = optionalUser(p);
        List<Object> categories = new ArrayList<>();
        for (Seed.Category category : seed.categories) {
            List<Object> books = new ArrayList<>();
            for (long id : category.books) {
                books.add(seed.books.get(id).json(url()));
            }
            categories.add(map("name", category.name, "books", books));
        }
        List<Object> bought = new ArrayList<>();
        if (user != null) {
            for (long id : user.bought) {
                bought.add(map("bookid", id));
            }
        }
        return ok("data", categories, "buybooks", bought);
    }

    private Object userBooks(Map<String, String> p) throws Refusal {
        List<Object> books = new ArrayList<>();
        for (long id : user(p).books) {
            books.add(seed.books.get(id).json(url()));
        }
        return ok("books", books);
    }

    private Object addBook(Map<String, String> p) throws Refusal {
        User user = user(p);
        Seed.Book book = book(p);
        if (!free(book) && !user.bought.contains(book.id)) {
            throw new Refusal(E_NOT_BOUGHT, "请先购买《" + book.name + "》");
        }
        user.books.add(book.id);
        return ok();
    }

    private Object delBook(Map<String, String> p) throws Refusal {
        User user = user(p);
        Seed.Book book = book(p);
        if (!user.books.remove(book.id)) {
            throw new Refusal(E_BOOK, "该书不在学习计划中");
        }
        return ok();
    }

    private Object sentence(Map<String, String> p) throws Refusal {
        User user = user(p);
        Seed.Book book = book(p);
        if (!free(book) && !user.bought.contains(book.id)) {
            throw new Refusal(E_NOT_BOUGHT, "请先购买《" + book.name + "》");
        }
        JsonObject unit = seed.unit(book, (int) number(p, "unitIndex"));
        return ok("data", unit == null ? List.of() : List.of(unit));
    }

    // ---------------------------------------------------------------- study data

    private static DateTimeFormatter dateFormat(String date) {
        for (String pattern : DATE_PATTERNS) {
            DateTimeFormatter format = DateTimeFormatter.ofPattern(pattern);
            try {
                LocalDate.parse(date, format);
                return format;
            } catch (DateTimeParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    /** The day part of a date string in any of DATE_PATTERNS (a time after a space is ignored). */
    private static String dayPart(String date) throws Refusal {
        String day = date.trim().split(" ")[0];
        if (dateFormat(day) == null) {
            throw new Refusal(E_INPUT, "日期格式错误: " + date);
        }
        return day;
    }

    private static LocalDate day(String date) throws Refusal {
        String day = dayPart(date);
        return LocalDate.parse(day, dateFormat(day));
    }

    private Object updateStudyWords(Map<String, String> p) throws Refusal {
        User user = user(p);
        Seed.Book book = book(p);
        String[] ids = need(p, "ids").split(",");
        String[] states = need(p, "status").split(",");
        if (states.length != 1 && states.length != ids.length) {
            throw new Refusal(E_INPUT, "ids 与 status 数量不一致");
        }
        String date = p.getOrDefault("date", "").trim();
        LocalDate day = date.isEmpty() ? LocalDate.now() : day(date);
        date = date.isEmpty() ? day.toString() : date;
        List<WordRecord> records = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].trim().isEmpty()) {
                continue;
            }
            long wordId;
            int state;
            try {
                wordId = Long.parseLong(ids[i].trim());
                state = Integer.parseInt(states[states.length == 1 ? 0 : i].trim());
            } catch (NumberFormatException e) {
                throw new Refusal(E_INPUT, "ids 和 status 须为数字");
            }
            if (book.word(wordId) == null || state < 0 || state > 3) {
                throw new Refusal(E_INPUT, "没有单词 " + wordId + " 或状态 " + state);
            }
            records.add(new WordRecord(user.id, book.id, date, day, wordId, state));
        }
        wordRecords.addAll(records);
        return ok();
    }

    private Object updateStudyTime(Map<String, String> p) throws Refusal {
        User user = user(p);
        Seed.Book book = book(p);
        long seconds = number(p, "seconds");
        if (seconds < 0 || seconds > 86400) {
            throw new Refusal(E_INPUT, "seconds 超出范围");
        }
        String date = p.getOrDefault("date", "").trim();
        LocalDate day = date.isEmpty() ? LocalDate.now() : day(date);
        timeRecords.add(new TimeRecord(user.id, book.id, date.isEmpty() ? day.toString() : date, day, (int) seconds));
        return ok();
    }

    /** Each word's latest state for the user and book (optionally only records of one day). */
    private Map<Long, Integer> states(String uid, long bookId, LocalDate onlyDay) {
        Map<Long, Integer> states = new HashMap<>();
        for (WordRecord r : wordRecords) {
            if (r.uid.equals(uid) && r.bookId == bookId && (onlyDay == null || r.day.equals(onlyDay))) {
                states.put(r.wordId, r.status);
            }
        }
        return states;
    }

    private static long known(Map<Long, Integer> states) {
        return states.values().stream().filter(s -> s == 1).count();
    }

    private Object status(Map<String, String> p) throws Refusal {
        if (p.containsKey("info")) {
            User user = optionalUser(p);
            feedback.add(new Feedback(user == null ? "" : user.id, p.getOrDefault("mobile", ""), need(p, "info")));
            return ok();
        }
        User user = user(p);
        Seed.Book book = book(p);
        Set<LocalDate> days = new HashSet<>();
        wordRecords.stream().filter(r -> r.uid.equals(user.id) && r.bookId == book.id).forEach(r -> days.add(r.day));
        timeRecords.stream().filter(r -> r.uid.equals(user.id) && r.bookId == book.id).forEach(r -> days.add(r.day));
        long perDay = days.isEmpty() ? 0 : known(states(user.id, book.id, null)) / days.size();
        return ok("data", map("checkin", String.valueOf(user.checkins.size()),
                "word_master_perday", String.valueOf(perDay)));
    }

    /**
     * The seven days that end on fromdate (the statistics chart shows fromdate and the six days
     * before it), each day that has records: words marked known that day, or minutes studied.
     * Dates are answered in fromdate's format.
     */
    private Object week(Map<String, String> p, boolean time) throws Refusal {
        User user = user(p);
        Seed.Book book = book(p);
        String from = dayPart(need(p, "fromdate"));
        DateTimeFormatter format = dateFormat(from);
        LocalDate end = LocalDate.parse(from, format);
        List<Object> data = new ArrayList<>();
        for (LocalDate day = end.minusDays(6); !day.isAfter(end); day = day.plusDays(1)) {
            final LocalDate d = day;
            if (time) {
                List<TimeRecord> records = timeRecords.stream()
                        .filter(r -> r.uid.equals(user.id) && r.bookId == book.id && r.day.equals(d)).toList();
                if (!records.isEmpty()) {
                    long seconds = records.stream().mapToLong(r -> r.seconds).sum();
                    data.add(map("date", d.format(format), "totaltime", String.valueOf(Math.round(seconds / 60.0))));
                }
            } else {
                Map<Long, Integer> states = states(user.id, book.id, d);
                if (!states.isEmpty()) {
                    data.add(map("date", d.format(format), "num", String.valueOf(known(states))));
                }
            }
        }
        return ok("data", data);
    }

    /** The users of a book (in their plan or with records), ranked by words known or minutes. */
    private Object top(Map<String, String> p, boolean time) throws Refusal {
        user(p);
        Seed.Book book = book(p);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User u : users.values()) {
            List<WordRecord> words = wordRecords.stream().filter(r -> r.uid.equals(u.id) && r.bookId == book.id).toList();
            List<TimeRecord> times = timeRecords.stream().filter(r -> r.uid.equals(u.id) && r.bookId == book.id).toList();
            if (!u.books.contains(book.id) && words.isEmpty() && times.isEmpty()) {
                continue;
            }
            // the date as the app sent it in the user's latest record
            String lastDate = Stream.concat(words.stream().map(r -> Map.entry(r.day, r.date)),
                            times.stream().map(r -> Map.entry(r.day, r.date)))
                    .max(Map.Entry.comparingByKey()).map(Map.Entry::getValue).orElse("");
            long num = time ? Math.round(times.stream().mapToLong(TimeRecord::seconds).sum() / 60.0)
                    : known(states(u.id, book.id, null));
            rows.add(map("uid", u.id, "username", u.username, "avatar", "", "date", lastDate, "num", String.valueOf(num)));
        }
        rows.sort(Comparator.comparingLong((Map<String, Object> m) -> Long.parseLong((String) m.get("num"))).reversed());
        return ok("data", rows);
    }

    // ---------------------------------------------------------------- word search

    private Object search(Map<String, String> p) throws Refusal {
        optionalUser(p);
        String word = need(p, "word");
        for (Seed.Book book : seed.books.values()) {
            for (Seed.Word w : book.words) {
                if (w.enWord.equalsIgnoreCase(word)) {
                    StringBuilder english = new StringBuilder(w.enWord + " " + w.symbol + " " + w.wdClass);
                    if (!w.root.isEmpty()) {
                        english.append("\nroot: ").append(w.root);
                    }
                    List<String> similar = new ArrayList<>();
                    for (String id : w.sameId.split(",")) {
                        Seed.Word same = id.trim().matches("\\d+") ? book.word(Long.parseLong(id.trim())) : null;
                        if (same != null) {
                            similar.add(same.enWord);
                        }
                    }
                    if (!similar.isEmpty()) {
                        english.append("\nsimilar: ").append(String.join(", ", similar));
                    }
                    return ok("data", map("word", w.enWord, "symbol", w.symbol, "chinese", w.wdClass + " " + w.chWord,
                            "english", english.toString(), "sample", String.join("\n\n", seed.samples(w.enWord))));
                }
            }
        }
        throw new Refusal(E_NOT_FOUND, "没有找到单词 " + word);
    }

    // ---------------------------------------------------------------- payment

    private Object prepay(Map<String, String> p) throws Refusal {
        User user = user(p);
        Seed.Book book = book(p);
        if (free(book)) {
            throw new Refusal(E_ORDER, "免费书籍无需购买");
        }
        if (user.bought.contains(book.id)) {
            throw new Refusal(E_ORDER, "已购买该书");
        }
        String price = book.android_price == null || book.android_price.isEmpty() || book.android_price.equals("0")
                ? book.price : book.android_price;
        try {
            if (new BigDecimal(need(p, "totalfee")).compareTo(new BigDecimal(price).movePointRight(2)) != 0) {
                throw new Refusal(E_ORDER, "金额错误, 应付 " + price + " 元");
            }
        } catch (NumberFormatException e) {
            throw new Refusal(E_INPUT, "totalfee 不是金额");
        }
        Order order = new Order();
        order.uid = user.id;
        order.bookId = book.id;
        String tradeNo = "T" + System.currentTimeMillis() + (orders.size() + 1);
        // On WeChat Pay the prepay_id comes back from the payment service's order API. Here it is
        // random hex, and no order is placed with the payment service, so the signed fields match
        // its shape but name no real order.
        order.prepay = map("appid", seed.pay.get("appid"), "mchid", seed.pay.get("mchid"), "prepay_id", "wx" + hex(14),
                "nonceStr", hex(16), "timeStamp", Instant.now().getEpochSecond(), "out_trade_no", tradeNo);
        order.prepay.put("sign", sign(order.prepay));
        orders.put(tradeNo, order);
        lastTradeNo = tradeNo;
        System.out.println("[stand-in pay] order " + tradeNo + " for book " + book.id + " by user " + user.id);
        return ok("data", order.prepay);
    }

    private Object query(Map<String, String> p) throws Refusal {
        User user = user(p);
        Order order = orders.get(need(p, "out_trade_no"));
        if (order == null || !order.uid.equals(user.id)
                || (p.containsKey("bookid") && number(p, "bookid") != order.bookId)) {
            throw new Refusal(E_ORDER, "订单不存在");
        }
        if (!order.paid) {
            throw new Refusal(E_UNPAID, "订单未支付");
        }
        return ok("data", order.prepay);
    }

    /** The app-pay signature: MD5 of the sorted request fields and the merchant key, upper-case hex. */
    private String sign(Map<String, Object> prepay) {
        String text = "appid=" + prepay.get("appid") + "&noncestr=" + prepay.get("nonceStr") + "&package=Sign=WXPay"
                + "&partnerid=" + prepay.get("mchid") + "&prepayid=" + prepay.get("prepay_id")
                + "&timestamp=" + prepay.get("timeStamp") + "&key=" + seed.pay.get("key");
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }
}
