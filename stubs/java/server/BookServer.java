/*
 * Stand-in for the book API server (the real one cannot be had here): a small HTTP server that
 * answers every call of the app's Api from the data file stubs/books.json. Users, logins and
 * deletions live in memory until it stops. SMS codes are printed on its console, as no SMS
 * gateway is reached, and WeChat prepay parameters are made up: nothing is ever paid.
 *
 * Start: mvn -q compile exec:java [-Dexec.args="PORT DATA_FILE"]  (8086, stubs/books.json)
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnonex.shugege.app.AppConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BookServer {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String MERCHANT_ID = "1000000001";

    private final JsonObject categories;
    private final JsonArray books;
    private final JsonArray users;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final HttpServer server;

    public static void main(String[] args) throws IOException {
        BookServer bookServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8086,
                args.length > 1 ? args[1] : "stubs/books.json");
        System.out.println("Book server on http://localhost:" + bookServer.getPort() + "/");
    }

    /**
     * Serves the data file on this machine's loopback address; port 0 takes a free port.
     */
    public static BookServer start(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            return new BookServer(port, JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    private BookServer(int port, JsonObject data) throws IOException {
        categories = data.getAsJsonObject("categories");
        books = data.getAsJsonArray("books");
        users = data.getAsJsonArray("users");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            JsonElement data = route(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()),
                    body(exchange), exchange.getRequestHeaders().getFirst("token"));
            answer.addProperty("code", 0);
            answer.addProperty("msg", "ok");
            answer.add("data", data);
        } catch (IllegalArgumentException e) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", e.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(String path, Map<String, String> query, JsonObject body, String token) {
        switch (path) {
            case "/books/classify":
                return result(categories.has(query.get("chan_id")) ? categories.getAsJsonArray(query.get("chan_id")) : new JsonArray());
            case "/books":
                return result(page(filterBooks(query), query));
            case "/users/read":
                return userBooks(user(token).getAsJsonArray("read"), query);
            case "/users/bookshelf":
                return userBooks(user(token).getAsJsonArray("shelf"), query);
            case "/users/read/delete":
                return delete(user(token).getAsJsonArray("read"), query);
            case "/users/bookshelf/delete":
                return delete(user(token).getAsJsonArray("shelf"), query);
            case "/sms/code":
                return sendCode(string(body, "mobile_no"));
            case "/login":
                return login(string(body, "mobile_no"), string(body, "random_code"));
            case "/login/wechat":
                return wechatLogin(body);
            case "/pay/wechat":
                user(token);
                return wechatPay(string(body, "order_flow_id"));
            default:
                throw new IllegalArgumentException("No such address: " + path);
        }
    }

    private static JsonObject result(JsonArray list) {
        JsonObject result = new JsonObject();
        result.add("result", list);
        return result;
    }

    /**
     * Books of the channel, of the category and serial state where those are given ("" = all).
     */
    private JsonArray filterBooks(Map<String, String> query) {
        JsonArray found = new JsonArray();
        for (JsonElement element : books) {
            JsonObject book = element.getAsJsonObject();
            if (matches(book, "book_chan_id", query.get("chan_id")) && matches(book, "book_cate_id", query.get("cate_id"))
                    && matches(book, "book_finish", query.get("finish"))) {
                found.add(book);
            }
        }
        return found;
    }

    private static boolean matches(JsonObject book, String key, String wanted) {
        return wanted == null || wanted.isEmpty() || book.get(key).getAsString().equals(wanted);
    }

    /**
     * Page "page" (from 1) of AppConfig.PAGE_NUMBER items.
     */
    private static JsonArray page(JsonArray list, Map<String, String> query) {
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * AppConfig.PAGE_NUMBER; i >= 0 && i < list.size() && i < page * AppConfig.PAGE_NUMBER; i++) {
            items.add(list.get(i));
        }
        return items;
    }

    private JsonObject user(String token) {
        JsonObject user = token == null ? null : tokens.get(token);
        if (user == null) {
            throw new IllegalArgumentException("Token无效,请重新登录");
        }
        return user;
    }

    /**
     * A page of the user's entries, each with its book's details, and their total count.
     */
    private JsonObject userBooks(JsonArray entries, Map<String, String> query) {
        JsonArray list = new JsonArray();
        for (JsonElement entry : entries) {
            JsonObject item = book(entry.getAsJsonObject().get("book_id").getAsInt()).deepCopy();
            for (Map.Entry<String, JsonElement> field : entry.getAsJsonObject().entrySet()) {
                item.add(field.getKey(), field.getValue());
            }
            list.add(item);
        }
        JsonObject answer = result(page(list, query));
        answer.addProperty("total_count", list.size());
        return answer;
    }

    private JsonObject book(int bookId) {
        for (JsonElement book : books) {
            if (book.getAsJsonObject().get("book_id").getAsInt() == bookId) {
                return book.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("No such book: " + bookId);
    }

    private static JsonElement delete(JsonArray entries, Map<String, String> query) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getAsJsonObject().get("book_id").getAsString().equals(query.get("book_id"))) {
                entries.remove(i);
                return JsonNull.INSTANCE;
            }
        }
        throw new IllegalArgumentException("书不在列表中");
    }

    private JsonElement sendCode(String phone) {
        if (!phone.matches("\\d{11}")) {
            throw new IllegalArgumentException("手机号错误");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return JsonNull.INSTANCE;
    }

    private JsonObject login(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            throw new IllegalArgumentException("验证码错误");
        }
        smsCodes.remove(phone);
        return token(findOrAddUser("mobile_no", phone));
    }

    private JsonObject wechatLogin(JsonObject body) {
        String openId = string(body, "medium_open_id");
        if (openId.isEmpty()) {
            throw new IllegalArgumentException("缺少微信open id");
        }
        JsonObject user = findOrAddUser("medium_open_id", openId);
        user.addProperty("nickname", string(body, "nick_name"));
        user.addProperty("sex", string(body, "sex"));
        user.addProperty("avatar_src_string", string(body, "avatar_src"));
        return token(user);
    }

    private JsonObject findOrAddUser(String key, String value) {
        for (JsonElement user : users) {
            if (user.getAsJsonObject().has(key) && user.getAsJsonObject().get(key).getAsString().equals(value)) {
                return user.getAsJsonObject();
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_id", users.size() + 1);
        user.addProperty(key, value);
        user.add("read", new JsonArray());
        user.add("shelf", new JsonArray());
        users.add(user);
        return user;
    }

    /**
     * Gives the user a new token and answers the user without the lists.
     */
    private JsonObject token(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        JsonObject answer = user.deepCopy();
        answer.remove("read");
        answer.remove("shelf");
        answer.addProperty("medium_id", AppConfig.MEDIUM_ID);
        answer.addProperty("token", token);
        return answer;
    }

    private static JsonObject wechatPay(String orderFlowId) {
        if (orderFlowId.isEmpty()) {
            throw new IllegalArgumentException("缺少订单号");
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("partnerid", MERCHANT_ID);
        pay.addProperty("prepayid", "wx" + System.currentTimeMillis() + orderFlowId);
        pay.addProperty("package", "Sign=WXPay");
        pay.addProperty("noncestr", new BigInteger(128, RANDOM).toString(16));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is an uppercase MD5 of these fields in the order they were added, each followed
        // by '&', with no merchant key. WeChat Pay instead sorts the parameters by name and
        // appends the merchant's API key before hashing.
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, JsonElement> field : pay.entrySet()) {
            signed.append(field.getKey()).append('=').append(field.getValue().getAsString()).append('&');
        }
        pay.addProperty("sign", md5(signed.toString()));
        return pay;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
        }
        return query;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }
}
