// Stand-in for the company's backend server, which can't be had: the driver app's API (retrofit/ApiService) at the app's server setting, state in memory from data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class BackendServer {
    /** the port of server_url in src/main/res/values/config.xml */
    private static String baseUrl;
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Random RANDOM = new Random();
    private static HttpServer server;
    private static State state;
    /** codes still valid, and the last code made for each phone */
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, String> sent = new HashMap<>();
    private static int uploads;

    private BackendServer() {
    }

    static class State {
        String servicePhone;
        Version version;
        List<Driver> drivers;
        List<Order> orders;
        List<Message> messages;
        List<Money> money;
        Map<String, String> files;
        transient Map<String, byte[]> bytes = new HashMap<>();
    }

    static class Version {
        int versionCode;
        int forceBelow;
        String updateLog;
        String file;
    }

    static class Driver {
        int id;
        String mobile, password, payPassword, nickName, email, avatar, alipayAccount, alipayName;
        double money, settlementMoney;
        Car car;
    }

    static class Car {
        String pn, carType, carLength;
        List<String> imgs = new ArrayList<>();
    }

    static class Order {
        int id, driver, status, type, urgency;
        String number, linkman, phone, consignee, consigneephone, carType, pics;
        String customerRemark = "", receipt = "";
        long time, createTime, confirmTime;
        double futureAmount, operatorAmount, agencyAmount, mileage;
        boolean agency, agencyPay, deleted;
        List<String> extras = new ArrayList<>();
        Comment comment;
        List<Stop> destinations = new ArrayList<>();
        List<Point> track = new ArrayList<>();

        double total() {
            return round(futureAmount + operatorAmount, 100);
        }
    }

    static class Comment {
        int commentPoint;
        String commentRemark;
    }

    static class Stop {
        int id, dtype, status;
        String shortName, detail;
        double lat, lng;
    }

    static class Point {
        double lat, lng;
        long time;
    }

    static class Message {
        int driver;
        String title, describe;
        long createTime;
        boolean read;
    }

    static class Money {
        int driver, resource;
        boolean income;
        double money;
        long time;
    }

    /** a refused call: its code and message go into the envelope */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    record Part(String head, byte[] body) {
    }

    /** Starts once per JVM at the app's server setting (http://127.0.0.1:port/); its threads are daemons. */
    public static synchronized void start(String url) {
        if (server != null) {
            return;
        }
        if (state == null) {
            reset();
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(url).getPort()), 0);
            s.createContext("/", BackendServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            // the dispatcher thread takes its daemon flag from the thread that starts it
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            baseUrl = url;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend can't listen at " + url, e);
        }
    }

    /** Reloads the whole state from /backend/data.json and forgets codes and uploads. */
    public static synchronized void reset() {
        try (Reader reader = new InputStreamReader(BackendServer.class.getResourceAsStream("/backend/data.json"), StandardCharsets.UTF_8)) {
            state = GSON.fromJson(reader, State.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        state.bytes = new HashMap<>();
        state.files.forEach((path, base64) -> state.bytes.put(path, Base64.getDecoder().decode(base64)));
        codes.clear();
        sent.clear();
    }

    public static synchronized String lastCode(String phone) {
        return sent.get(phone);
    }

    /** App version codes below this get a forced update. */
    public static synchronized void setForceBelow(int versionCode) {
        state.version.forceBelow = versionCode;
    }

    /** The location points kept per order ("lat,lng"), for the orders that have any. */
    public static synchronized Map<Integer, List<String>> tracks() {
        Map<Integer, List<String>> tracks = new LinkedHashMap<>();
        state.orders.stream().filter(o -> !o.track.isEmpty()).forEach(o ->
                tracks.put(o.id, o.track.stream().map(t -> t.lat + "," + t.lng).collect(Collectors.toList())));
        return tracks;
    }

    /** The photo paths an order was signed off with, as the app joined them. */
    public static synchronized String pics(int orderId) {
        return state.orders.stream().filter(o -> o.id == orderId).findFirst().get().pics;
    }

    /** Runs alone, at the server setting in the app's src/main/res/values/config.xml. */
    public static void main(String[] args) throws IOException, InterruptedException {
        Matcher url = Pattern.compile("name=\"server_url\">([^<]+)<").matcher(Files.readString(Path.of("src/main/res/values/config.xml")));
        url.find();
        start(url.group(1));
        System.out.println("backend on " + baseUrl);
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/img/") || path.startsWith("/download/")) {
                byte[] file;
                synchronized (BackendServer.class) {
                    file = state.bytes.get(path.startsWith("/img/") ? path.substring(5) : path.substring(1));
                }
                send(ex, file == null ? 404 : 200, contentType(path), file == null ? new byte[0] : file);
                return;
            }
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                p.putAll(params(new String(body, StandardCharsets.UTF_8)));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            try {
                Object data;
                synchronized (BackendServer.class) {
                    data = route(path, p, ex.getRequestHeaders().getFirst("accessKey"), type, body);
                }
                answer.put("code", 200);
                answer.put("message", "成功");
                answer.put("data", data);
            } catch (Fail f) {
                answer.put("code", f.code);
                answer.put("message", f.getMessage());
                answer.put("data", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer.put("code", 500);
                answer.put("message", "服务器错误");
                answer.put("data", null);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Object route(String path, Map<String, String> p, String key, String type, byte[] body) {
        switch (path) {
            case "/login":
                return login(p);
            case "/register":
                return register(p);
            case "/password/forget":
                return forget(p);
            case "/sms/send":
                return sendCode(p.get("phone"));
            case "/sms/check":
                checkCode(p.get("phone"), p.get("code"));
                return true;
            default:
                break;
        }
        Driver d = state.drivers.stream().filter(x -> keyOf(x, "driver").equals(key)).findFirst()
                .orElseThrow(() -> new Fail(401, "授权失败"));
        switch (path) {
            case "/driver/phone":
                return resetPhone(d, p);
            case "/driver/info":
                return map("nickName", d.nickName, "mobile", d.mobile, "avatar", d.avatar);
            case "/driver/car":
                return map("pn", d.car.pn, "carType", d.car.carType, "carLength", d.car.carLength,
                        "imgs", d.car.imgs.stream().map(x -> map("picPath", x)).collect(Collectors.toList()));
            case "/driver/count":
                return count(d, num(p, "lat"), num(p, "lng"));
            case "/app/version":
                return version((long) num(p, "versionCode"));
            case "/driver/messages":
                return messages(d, p);
            case "/driver/orders":
                return orders(d, p);
            case "/hall/orders":
                // the hall reads urgency as 5 紧急, 1 预约, 0 普通; an order keeps 2 紧急, 1 预约
                return page(sorted(o -> o.driver == 0 && o.status == 1), p,
                        o -> map("orderId", o.id, "time", o.time, "urgency", o.urgency == 2 ? 5 : o.urgency == 1 ? 1 : 0,
                                "futureAmount", o.futureAmount,
                                "carType", o.carType, "destinations", stops(o, num(p, "lat"), num(p, "lng"))));
            case "/enterprise":
                return map("servicePhone", state.servicePhone);
            case "/driver/account":
                return map("money", d.money, "settlementMoney", d.settlementMoney, "payPsw", !isEmpty(d.payPassword),
                        "alipayAccount", d.alipayAccount, "alipayName", d.alipayName);
            case "/driver/money":
                boolean income = "1".equals(p.get("type"));
                return page(state.money.stream().filter(m -> m.driver == d.id && m.income == income)
                                .sorted(Comparator.comparingLong((Money m) -> m.time).reversed()).collect(Collectors.toList()), p,
                        m -> map("resource", m.resource, "income", m.income, "money", m.money, "time", m.time));
            case "/driver/withdraw":
                return withdraw(d, p);
            case "/upload":
                return upload(type, body);
            default:
                break;
        }
        String[] seg = path.substring(1).split("/");
        if (seg.length == 3 && seg[0].equals("order")) {
            return order(d, findOrder(seg[1]), seg[2], p, body);
        }
        if (seg.length == 3 && seg[0].equals("destination")) {
            return destination(d, seg[1], seg[2], p);
        }
        throw new Fail(404, "接口不存在");
    }

    // ---- account

    private static Object login(Map<String, String> p) {
        Driver d = driverByMobile(p.get("account"));
        if (d == null || !d.password.equals(p.get("password"))) {
            throw new Fail(400, "账号或密码错误");
        }
        return map("id", String.valueOf(d.id), "mobile", d.mobile, "email", d.email, "nickName", d.nickName,
                "keys", map("accessKey", keyOf(d, "driver"), "secretKey", keyOf(d, "secret")));
    }

    private static Object register(Map<String, String> p) {
        String phone = p.get("phone");
        if (isEmpty(phone) || isEmpty(p.get("code")) || isEmpty(p.get("password"))) {
            throw new Fail(400, "请填写完整信息");
        }
        checkCode(phone, p.get("code"));
        if (driverByMobile(phone) != null) {
            throw new Fail(400, "该手机号已注册");
        }
        Driver d = new Driver();
        d.id = state.drivers.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        d.mobile = phone;
        d.password = p.get("password");
        d.nickName = phone;
        d.email = d.avatar = d.payPassword = d.alipayAccount = d.alipayName = "";
        d.car = new Car();
        d.car.pn = d.car.carType = d.car.carLength = "";
        state.drivers.add(d);
        codes.remove(phone);
        return true;
    }

    private static Object forget(Map<String, String> p) {
        String phone = p.get("phone");
        checkCode(phone, p.get("code"));
        Driver d = driverByMobile(phone);
        if (d == null) {
            throw new Fail(400, "该手机号未注册");
        }
        if (isEmpty(p.get("password"))) {
            throw new Fail(400, "请填写完整信息");
        }
        d.password = p.get("password");
        codes.remove(phone);
        return true;
    }

    /** stands in for the SMS gateway: the code goes to the log */
    private static Object sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail(400, "手机号码格式错误");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, code);
        sent.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return true;
    }

    private static void checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            throw new Fail(400, "验证码错误");
        }
    }

    private static Object resetPhone(Driver d, Map<String, String> p) {
        String phone = p.get("phone");
        checkCode(phone, p.get("code"));
        Driver other = driverByMobile(phone);
        if (other != null && other != d) {
            throw new Fail(400, "该手机号已被使用");
        }
        d.mobile = phone;
        codes.remove(phone);
        return true;
    }

    // ---- home, messages, version

    private static Object count(Driver d, double lat, double lng) {
        LocalDate today = LocalDate.now();
        List<Order> finished = state.orders.stream().filter(o -> o.driver == d.id && o.status >= 6 && o.status <= 8)
                .collect(Collectors.toList());
        long todays = finished.stream()
                .filter(o -> Instant.ofEpochMilli(o.confirmTime).atZone(ZoneId.systemDefault()).toLocalDate().equals(today)).count();
        return map("today", todays, "total", finished.size(),
                "amount", round(finished.stream().mapToDouble(Order::total).sum(), 100),
                "msgflag", state.messages.stream().anyMatch(m -> m.driver == d.id && !m.read),
                "orders", sorted(o -> o.driver == d.id && o.status >= 1 && o.status <= 5).stream()
                        .map(o -> homeForm(o, lat, lng)).collect(Collectors.toList()));
    }

    private static Object version(long versionCode) {
        Version v = state.version;
        int update = versionCode >= v.versionCode ? 0 : versionCode < v.forceBelow ? 1 : 2;
        return map("update", update, "appVersionVO", update == 0 ? null
                : map("updateLog", v.updateLog, "downloadUrl", baseUrl + v.file));
    }

    private static Object messages(Driver d, Map<String, String> p) {
        List<Message> all = state.messages.stream().filter(m -> m.driver == d.id)
                .sorted(Comparator.comparingLong((Message m) -> m.createTime).reversed()).collect(Collectors.toList());
        return page(all, p, m -> {
            m.read = true;
            return map("title", m.title, "describe", m.describe, "createTime", m.createTime);
        });
    }

    // ---- orders

    private static Object orders(Driver d, Map<String, String> p) {
        int tab = (int) num(p, "status");
        Predicate<Order> shown = tab == 1 ? o -> o.status >= 1 && o.status <= 5
                : tab == 2 ? o -> o.status >= 6 && o.status <= 8 : o -> o.status == 9 && !o.deleted;
        return page(sorted(o -> o.driver == d.id && shown.test(o)), p,
                o -> map("orderId", o.id, "number", o.number, "status", o.status, "useTime", o.time,
                        "futureAmount", o.futureAmount, "totalAmount", o.total(), "agency", o.agency, "agencyPay", o.agencyPay,
                        "agencyAmount", o.agencyAmount, "receipt", o.receipt, "destinations", stops(o, 0, 0)));
    }

    private static Object order(Driver d, Order o, String action, Map<String, String> p, byte[] body) {
        boolean open = o.driver == 0 && o.status == 1;
        if (action.equals("grab")) {
            if (!open) {
                throw new Fail(400, "订单已被抢");
            }
            o.driver = d.id;
            o.status = 2;
            return true;
        }
        if (action.equals("accept")) {
            if (o.status != 1 || (o.driver != 0 && o.driver != d.id)) {
                throw new Fail(400, "订单已被接");
            }
            o.driver = d.id;
            o.status = 2;
            return true;
        }
        if (action.equals("detail") && open) {
            return detailForm(o, num(p, "lat"), num(p, "lng"));
        }
        if (o.driver != d.id) {
            throw new Fail(404, "订单不存在");
        }
        switch (action) {
            case "detail":
                return detailForm(o, num(p, "lat"), num(p, "lng"));
            case "locuspoint":
                Point point = GSON.fromJson(new String(body, StandardCharsets.UTF_8), Point.class);
                need(point != null, "没有位置");
                point.time = System.currentTimeMillis();
                o.track.add(point);
                return true;
            case "finish":
                need(o.status == 5, "订单状态错误");
                o.status = 6;
                o.confirmTime = System.currentTimeMillis();
                o.pics = p.getOrDefault("pics", "");
                d.settlementMoney = round(d.settlementMoney + o.total(), 100);
                Money m = new Money();
                m.driver = d.id;
                m.resource = 2;
                m.income = true;
                m.money = o.total();
                m.time = o.confirmTime;
                state.money.add(m);
                return true;
            case "receipt":
                need(o.status >= 6 && o.status <= 8 && !isEmpty(p.get("receipt")), "订单状态错误");
                o.receipt = p.get("receipt");
                return true;
            case "agency":
                need(o.agency && !o.agencyPay, "无需代收");
                o.agencyPay = true;
                return true;
            case "delete":
                need(o.status == 9 && !o.deleted, "只能删除已取消的订单");
                o.deleted = true;
                return true;
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    /** arrive at the pickup, start towards a drop-off, arrive at a drop-off */
    private static Object destination(Driver d, String stopId, String action, Map<String, String> p) {
        Order o = null;
        Stop s = null;
        for (Order x : state.orders) {
            for (Stop y : x.destinations) {
                if (x.driver == d.id && String.valueOf(y.id).equals(stopId)) {
                    o = x;
                    s = y;
                }
            }
        }
        if (s == null) {
            throw new Fail(404, "配送点不存在");
        }
        double lat = num(p, "lat");
        double lng = num(p, "lng");
        switch (action) {
            case "arrive":
                need(s.dtype == 1 && s.status != 3 && o.status == 2, "订单状态错误");
                s.status = 3;
                o.status = 3;
                return stops(o, lat, lng);
            case "start":
                need(s.dtype == 2 && s.status == 1 && (o.status == 3 || o.status == 4), "订单状态错误");
                s.status = 2;
                o.status = 4;
                return stops(o, lat, lng);
            case "end":
                need(s.dtype == 2 && s.status == 2, "订单状态错误");
                s.status = 3;
                o.mileage += num(p, "mileage");
                if (o.destinations.stream().allMatch(x -> x.dtype == 1 || x.status == 3)) {
                    o.status = 5;
                }
                return homeForm(o, lat, lng);
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    private static Map<String, Object> homeForm(Order o, double lat, double lng) {
        return map("orderId", o.id, "number", o.number, "status", o.status, "type", o.type, "urgency", o.urgency,
                "time", o.time, "createTime", o.createTime, "futureAmount", o.futureAmount, "totalAmount", o.total(),
                "operatorAmount", o.operatorAmount, "agency", o.agency, "agencyPay", o.agencyPay, "agencyAmount", o.agencyAmount,
                "phone", o.phone, "linkman", o.linkman, "consignee", o.consignee, "consigneephone", o.consigneephone,
                "customerRemark", o.customerRemark, "carType", o.carType, "extras", o.extras,
                "destinations", stops(o, lat, lng));
    }

    private static Map<String, Object> detailForm(Order o, double lat, double lng) {
        return map("id", o.id, "number", o.number, "useTime", o.time, "createTime", o.createTime,
                "confirmTime", o.confirmTime, "urgency", o.urgency, "linkman", o.linkman, "phone", o.phone,
                "consignee", o.consignee, "consigneephone", o.consigneephone, "carType", o.carType,
                "customerRemark", o.customerRemark, "extras", o.extras, "futureAmount", o.futureAmount,
                "totalAmount", o.total(), "agencyPay", o.agencyPay, "agencyAmount", o.agencyAmount,
                "receipt", o.receipt, "comment", o.comment, "destinations", stops(o, lat, lng));
    }

    /** the pickup's distance is from the app's location (0 without one), a drop-off's from the stop before it */
    private static List<Object> stops(Order o, double lat, double lng) {
        List<Object> list = new ArrayList<>();
        Stop before = null;
        for (Stop s : o.destinations) {
            double km = before != null ? km(before.lat, before.lng, s.lat, s.lng)
                    : lat == 0 && lng == 0 ? 0 : km(lat, lng, s.lat, s.lng);
            list.add(map("id", s.id, "dtype", s.dtype, "status", s.status, "shortName", s.shortName, "detail", s.detail,
                    "lat", s.lat, "lng", s.lng, "distance", round(km, 10)));
            before = s;
        }
        return list;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0088 * Math.asin(Math.sqrt(a));
    }

    // ---- wallet and files

    private static Object withdraw(Driver d, Map<String, String> p) {
        double amount;
        try {
            amount = Double.parseDouble(p.getOrDefault("amount", "").trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        need(amount > 0 && !Double.isInfinite(amount), "请输入正确的提现金额");
        need(!isEmpty(d.payPassword), "未设置支付密码");
        need(d.payPassword.equals(p.get("payPassword")), "支付密码错误");
        need(amount <= d.money, "余额不足");
        d.money = round(d.money - amount, 100);
        Money m = new Money();
        m.driver = d.id;
        m.resource = 3;
        m.income = false;
        m.money = amount;
        m.time = System.currentTimeMillis();
        state.money.add(m);
        return true;
    }

    private static Object upload(String type, byte[] body) {
        Part part = type == null ? null : filePart(body, type);
        need(part != null, "没有上传文件");
        Matcher name = Pattern.compile("filename=\"[^\"]*?(\\.[A-Za-z0-9]{1,5})?\"").matcher(part.head());
        String ext = name.find() && name.group(1) != null ? name.group(1).toLowerCase() : "";
        String path = "upload/" + System.currentTimeMillis() + "_" + (++uploads) + ext;
        state.bytes.put(path, part.body());
        return path;
    }

    /** the part named "file" of a multipart body: its headers and the bytes between the blank line and the next boundary */
    static Part filePart(byte[] body, String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) {
            return null;
        }
        byte[] delimiter = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        // the first boundary has no line break before it
        int at = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (at >= 0) {
            int headStart = at + delimiter.length;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = headEnd < 0 ? -1 : indexOf(body, delimiter, headEnd + 4);
            if (next < 0) {
                return null;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            if (head.matches("(?is).*content-disposition:[^\r\n]*;\\s*name=\"file\".*")) {
                return new Part(head, Arrays.copyOfRange(body, headEnd + 4, next));
            }
            at = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".gif") ? "image/gif" : p.endsWith(".webp") ? "image/webp"
                : p.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    // ---- helpers

    private static Order findOrder(String id) {
        return state.orders.stream().filter(o -> String.valueOf(o.id).equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "订单不存在"));
    }

    private static List<Order> sorted(Predicate<Order> filter) {
        return state.orders.stream().filter(filter)
                .sorted(Comparator.comparingLong((Order o) -> o.createTime).reversed()).collect(Collectors.toList());
    }

    private static <T> Object page(List<T> all, Map<String, String> p, Function<T, Object> form) {
        int current = Math.max(1, (int) num(p, "current"));
        int size = p.containsKey("size") ? Math.max(1, (int) num(p, "size")) : 10;
        int from = (int) Math.min(all.size(), (long) (current - 1) * size);
        return map("total", all.size(), "current", current,
                "records", all.subList(from, Math.min(all.size(), from + size)).stream().map(form).collect(Collectors.toList()));
    }

    private static Driver driverByMobile(String mobile) {
        return state.drivers.stream().filter(d -> d.mobile.equals(mobile)).findFirst().orElse(null);
    }

    /** the driver's keys: stable per driver, 32 hex characters */
    private static String keyOf(Driver d, String kind) {
        return UUID.nameUUIDFromBytes((kind + "-" + d.id).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    private static void need(boolean ok, String message) {
        if (!ok) {
            throw new Fail(400, message);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static double round(double value, int scale) {
        return Math.round(value * scale) / (double) scale;
    }

    private static double num(Map<String, String> p, String name) {
        try {
            return Double.parseDouble(p.get(name));
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> p = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                p.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
