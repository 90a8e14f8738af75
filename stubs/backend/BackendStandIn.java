// Stand-in for the app's backend, which can't be had here: a small HTTP server on loopback
// (the JDK's com.sun.net.httpserver, JSON through Gson) that answers the calls of the app's
// Retrofit *RestClient interfaces and of its auth interceptor with the JSON of the app's own
// request and response classes. Its state is in memory, seeded from stubs/backend/data.json:
// phone sign-in with a one-time code (generated and written to the log; a wrong or stale one is
// refused), access and refresh tokens (expiry, refresh with rotation, logout), the user's loyalty
// cards with their balances and history, card settings (paper receipts, removal), the tax
// cashback phone, the payment account's code confirmation, and bank cards (add, block). It is
// no part of the app.
//
// Start: java -cp target/classes:<gson jar> backend.BackendStandIn [data file] [port]
// (see README); tests start it in-process with start(dataFile, 0) and read baseUrl().
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.LongSupplier;

public final class BackendStandIn {

    /** The answer of a route: an HTTP status and a JSON body. */
    private static final class Reply {
        final int status;
        final JsonObject body;

        Reply(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final class ApiException extends RuntimeException {
        final int status;

        ApiException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class User {
        final String phone;
        boolean refusePaper;
        String taxCashbackPhone;
        BigDecimal payBalance = BigDecimal.ZERO;
        final List<JsonObject> cards = new ArrayList<>();
        final List<JsonObject> bankCards = new ArrayList<>();

        User(String phone) {
            this.phone = phone;
        }
    }

    private static final class Otp {
        final String code;
        final long expiresAt;

        Otp(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Session {
        final String phone;
        final String refreshToken;
        final long expiresAt;

        Session(String phone, String refreshToken, long expiresAt) {
            this.phone = phone;
            this.refreshToken = refreshToken;
            this.expiresAt = expiresAt;
        }
    }

    private interface Route {
        Reply handle(JsonObject body, User user);
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final long accessTtlMillis;
    private final long otpTtlMillis;
    private final int historyPageSize;
    private final LongSupplier clock;
    private HttpServer server;

    public BackendStandIn(Path dataFile, LongSupplier clock) throws IOException {
        this.clock = clock;
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        accessTtlMillis = data.get("access_token_ttl_seconds").getAsLong() * 1000L;
        otpTtlMillis = data.get("otp_ttl_seconds").getAsLong() * 1000L;
        historyPageSize = data.get("history_page_size").getAsInt();
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject seed = element.getAsJsonObject();
            User user = new User(seed.get("phone").getAsString());
            user.refusePaper = seed.get("refuse_paper").getAsBoolean();
            user.taxCashbackPhone = seed.get("tax_cashback_phone").getAsString();
            user.payBalance = new BigDecimal(seed.get("pay_balance").getAsString());
            for (JsonElement card : seed.getAsJsonArray("cards")) {
                user.cards.add(card.getAsJsonObject().deepCopy());
            }
            users.put(user.phone, user);
        }
    }

    /** Starts a server on loopback; port 0 picks a free port. */
    public static BackendStandIn start(Path dataFile, int port) throws IOException {
        return start(dataFile, port, System::currentTimeMillis);
    }

    public static BackendStandIn start(Path dataFile, int port, LongSupplier clock) throws IOException {
        BackendStandIn backend = new BackendStandIn(dataFile, clock);
        backend.listen(port);
        return backend;
    }

    public static void main(String[] args) throws IOException {
        Path dataFile = Paths.get(args.length > 0 ? args[0] : "stubs/backend/data.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        BackendStandIn backend = start(dataFile, port);
        System.out.println("Backend stand-in listening at " + backend.baseUrl());
    }

    /** The base URL the app's Retrofit is given, with its trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** What the server wrote to its log, oldest first. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        // Sign-in and session.
        route("POST", "/api/v3/device/login", false, (body, user) -> sendOtp(body));
        route("POST", "/api/v3/device/confirm", false, (body, user) -> login(body));
        route("POST", "/api/v3/device/refresh-token", false, (body, user) -> refresh(body));
        route("*", "/api/v3/device/logout", false, (body, user) -> logout());
        // Loyalty cards.
        route("GET", "/api/v3/card/main/profile", true, (body, user) -> ok(wrap(profile(user))));
        route("POST", "/api/v3/card/loyal/balances", true, this::balances);
        route("POST", "/api/v3/card/loyal/history", true, this::history);
        route("POST", "/api/v3/card/loyal/history/details", true, this::historyDetails);
        route("POST", "/api/v3/card/loyal/refuse-paper", true, this::refusePaper);
        route("POST", "/api/v3/card/loyal/delete", true, this::deleteCard);
        route("POST", "/api/v3/tax-cashback/phone", true, this::taxCashbackPhone);
        // Payment account tied to the phone, confirmed by its own one-time code.
        route("POST", "/api/v3/pay/otp", true, (body, user) -> sendOtp(body));
        route("POST", "/api/v3/pay/confirm", true, this::confirmPay);
        // Bank cards.
        route("POST", "/api/v3/bank-card/add", true, this::addBankCard);
        route("POST", "/api/v3/bank-card/block", true, this::blockBankCard);
        server.start();
    }

    // The exchange being answered, so logout can read its Authorization header.
    private final ThreadLocal<HttpExchange> current = new ThreadLocal<>();

    private void route(String method, String path, boolean authorized, Route route) {
        server.createContext(path, exchange -> {
            current.set(exchange);
            Reply reply;
            try {
                if (!exchange.getRequestURI().getPath().equals(path)) {
                    throw new ApiException(404, "No route " + exchange.getRequestURI().getPath());
                }
                if (!method.equals("*") && !exchange.getRequestMethod().equals(method)) {
                    throw new ApiException(405, "Method " + exchange.getRequestMethod() + " not allowed");
                }
                JsonObject body = readBody(exchange.getRequestBody());
                User user = null;
                if (authorized) {
                    user = authorize(exchange);
                }
                synchronized (this) {
                    reply = route.handle(body, user);
                }
            } catch (ApiException e) {
                reply = error(e.status, e.getMessage());
            } catch (RuntimeException e) {
                reply = error(400, "Bad request: " + e.getMessage());
            } finally {
                current.remove();
            }
            log(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + reply.status);
            byte[] bytes = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(reply.status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private static JsonObject readBody(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        if (text.isBlank()) {
            return new JsonObject();
        }
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private synchronized User authorize(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            throw new ApiException(401, "Not signed in");
        }
        Session session = sessions.get(header.substring("Bearer ".length()));
        if (session == null || session.expiresAt <= clock.getAsLong()) {
            throw new ApiException(401, "Access token expired or unknown");
        }
        return users.get(session.phone);
    }

    // region sign-in

    private static String digits(JsonObject body, String key) {
        JsonElement value = body.get(key);
        if (value == null || value.isJsonNull()) {
            throw new ApiException(422, key + " is required");
        }
        String digits = value.getAsString().replaceAll("\\D", "");
        if (digits.isEmpty()) {
            throw new ApiException(422, key + " is required");
        }
        return digits;
    }

    private Reply sendOtp(JsonObject body) {
        String phone = digits(body, "phone");
        if (phone.length() != 12) {
            throw new ApiException(422, "Phone number must have 12 digits");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps.put(phone, new Otp(code, clock.getAsLong() + otpTtlMillis));
        log("OTP for " + phone + ": " + code);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        return ok(answer);
    }

    private Reply login(JsonObject body) {
        String phone = digits(body, "phone");
        String code = digits(body, "code");
        Otp otp = otps.get(phone);
        if (otp == null || otp.expiresAt <= clock.getAsLong()) {
            throw new ApiException(422, "No valid code was sent to this number");
        }
        if (!otp.code.equals(code)) {
            throw new ApiException(422, "Wrong code");
        }
        otps.remove(phone);
        String linkAction = "found";
        User user = users.get(phone);
        if (user == null) {
            // A new number gets an account with a new loyalty card.
            user = new User(phone);
            user.taxCashbackPhone = "";
            JsonObject card = new JsonObject();
            card.addProperty("code_card", "8600" + String.format("%012d", Math.abs(random.nextLong()) % 1_000_000_000_000L));
            card.addProperty("token", "card-token-" + token().substring(0, 12));
            card.addProperty("qr_id", "QR-" + card.get("code_card").getAsString());
            card.addProperty("status", "active");
            card.addProperty("end_balance", "0.00");
            card.add("history", new JsonArray());
            user.cards.add(card);
            users.put(phone, user);
            linkAction = "created";
        }
        JsonObject data = newSession(phone);
        data.add("profile", profile(user));
        data.addProperty("link_action", linkAction);
        return ok(wrap(data));
    }

    private JsonObject newSession(String phone) {
        String access = token();
        String refresh = token();
        sessions.put(access, new Session(phone, refresh, clock.getAsLong() + accessTtlMillis));
        refreshTokens.put(refresh, phone);
        JsonObject pair = new JsonObject();
        pair.addProperty("access_token", access);
        pair.addProperty("refresh_token", refresh);
        return pair;
    }

    private Reply refresh(JsonObject body) {
        JsonElement value = body.get("refresh_token");
        String refresh = value == null || value.isJsonNull() ? null : value.getAsString();
        String phone = refresh == null ? null : refreshTokens.remove(refresh);
        if (phone == null) {
            // The interceptor logs the user out on a 400 here.
            throw new ApiException(400, "Unknown refresh token");
        }
        // The old access token of this refresh token ends with it.
        sessions.values().removeIf(session -> session.refreshToken.equals(refresh));
        log("Tokens refreshed for " + phone);
        return ok(newSession(phone));
    }

    private Reply logout() {
        String header = current.get().getRequestHeaders().getFirst("Authorization");
        Session session = header == null ? null : sessions.remove(header.replaceFirst("^Bearer ", ""));
        if (session != null) {
            refreshTokens.remove(session.refreshToken);
            log("Logged out " + session.phone);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        return ok(answer);
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    // endregion

    // region loyalty cards

    private static JsonObject cardJson(JsonObject card) {
        JsonObject copy = card.deepCopy();
        copy.remove("history");
        return copy;
    }

    private JsonObject profile(User user) {
        JsonObject profile = new JsonObject();
        profile.addProperty("refusePaper", user.refusePaper);
        profile.addProperty("bralaRo", user.taxCashbackPhone);
        JsonArray cards = new JsonArray();
        for (JsonObject card : user.cards) {
            cards.add(cardJson(card));
        }
        profile.add("loyalCards", cards);
        return profile;
    }

    private JsonObject card(User user, String token) {
        for (JsonObject card : user.cards) {
            if (card.get("token").getAsString().equals(token)) {
                return card;
            }
        }
        throw new ApiException(404, "No card with this token");
    }

    private Reply balances(JsonObject body, User user) {
        JsonArray data = new JsonArray();
        for (JsonElement token : body.getAsJsonArray("card_tokens")) {
            for (JsonObject card : user.cards) {
                if (card.get("token").getAsString().equals(token.getAsString())) {
                    data.add(cardJson(card));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return ok(answer);
    }

    private Reply history(JsonObject body, User user) {
        JsonObject card = card(user, body.get("token").getAsString());
        String from = optional(body, "from");
        String to = optional(body, "to");
        int page = Math.max(1, Integer.parseInt(body.get("page").getAsString()));
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement element : card.getAsJsonArray("history")) {
            JsonObject entry = element.getAsJsonObject();
            // Dates compare as text: "yyyy-MM-dd..." sorts in time order.
            String day = entry.get("created_at").getAsString().substring(0, 10);
            if ((from == null || day.compareTo(from.substring(0, 10)) >= 0)
                    && (to == null || day.compareTo(to.substring(0, 10)) <= 0)) {
                entries.add(entry);
            }
        }
        // Newest first.
        entries.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
        int lastPage = Math.max(1, (entries.size() + historyPageSize - 1) / historyPageSize);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * historyPageSize; i < Math.min(entries.size(), page * historyPageSize); i++) {
            data.add(entries.get(i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("current_page", page);
        pagination.addProperty("last_page", lastPage);
        JsonArray paginationList = new JsonArray();
        paginationList.add(pagination);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.add("pagination", paginationList);
        return ok(answer);
    }

    private Reply historyDetails(JsonObject body, User user) {
        JsonObject card = card(user, body.get("token").getAsString());
        String id = body.get("transaction_id").getAsString();
        for (JsonElement element : card.getAsJsonArray("history")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return ok(wrap(element.getAsJsonObject()));
            }
        }
        throw new ApiException(404, "No history entry " + id);
    }

    private Reply refusePaper(JsonObject body, User user) {
        user.refusePaper = body.get("do_not_print_cheque").getAsBoolean();
        return message("Saved");
    }

    private Reply deleteCard(JsonObject body, User user) {
        String number = body.get("code_card").getAsString();
        if (!user.cards.removeIf(card -> card.get("code_card").getAsString().equals(number))) {
            throw new ApiException(404, "No card " + number);
        }
        log("Card " + number + " removed from " + user.phone);
        return message("Card removed");
    }

    private Reply taxCashbackPhone(JsonObject body, User user) {
        String phone = digits(body, "tax_cashback");
        if (phone.length() != 12) {
            throw new ApiException(422, "Phone number must have 12 digits");
        }
        user.taxCashbackPhone = phone;
        return message("Saved");
    }

    private Reply confirmPay(JsonObject body, User user) {
        String phone = digits(body, "phone");
        String code = digits(body, "code");
        Otp otp = otps.get(phone);
        if (otp == null || otp.expiresAt <= clock.getAsLong() || !otp.code.equals(code)) {
            throw new ApiException(422, "Wrong code");
        }
        otps.remove(phone);
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", token());
        data.addProperty("refreshToken", token());
        data.addProperty("credit_balance", user.payBalance.toPlainString());
        data.addProperty("expiry_date", clock.getAsLong() + accessTtlMillis);
        return ok(wrap(data));
    }

    private Reply addBankCard(JsonObject body, User user) {
        String number = digits(body, "number");
        String expire = body.get("expire").getAsString();
        if (number.length() != 16 || !expire.matches("\\d{2}/?\\d{2}")) {
            throw new ApiException(422, "Check the card number and expiry date");
        }
        String token = "bank-card-" + token().substring(0, 12);
        JsonObject card = new JsonObject();
        card.addProperty("token", token);
        card.addProperty("pan", number.substring(0, 6) + "******" + number.substring(12));
        card.addProperty("expire", expire);
        card.addProperty("blocked", false);
        user.bankCards.add(card);
        String phone = digits(body, "phone");
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps.put(phone, new Otp(code, clock.getAsLong() + otpTtlMillis));
        log("OTP for " + phone + ": " + code);
        return message("Code sent to confirm card " + card.get("pan").getAsString());
    }

    private Reply blockBankCard(JsonObject body, User user) {
        String token = body.get("bank_card_token").getAsString();
        for (JsonObject card : user.bankCards) {
            if (card.get("token").getAsString().equals(token)) {
                card.addProperty("blocked", true);
                return message("Card blocked");
            }
        }
        throw new ApiException(404, "No bank card with this token");
    }

    private static Reply message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", text);
        return ok(answer);
    }

    /** Adds a purchase to a card's history and its points to the balance (for tests and demos). */
    public synchronized void recordPurchase(String cardToken, String id, String createdAt, BigDecimal sum, BigDecimal points) {
        for (User user : users.values()) {
            for (JsonObject card : user.cards) {
                if (card.get("token").getAsString().equals(cardToken)) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", id);
                    entry.addProperty("created_at", createdAt);
                    entry.addProperty("type", "purchase");
                    entry.addProperty("check_summary", sum.toPlainString());
                    entry.addProperty("accrued", points.toPlainString());
                    entry.addProperty("day_total_sum", sum.toPlainString());
                    card.getAsJsonArray("history").add(entry);
                    BigDecimal balance = new BigDecimal(card.get("end_balance").getAsString()).add(points);
                    card.addProperty("end_balance", balance.setScale(2).toPlainString());
                    return;
                }
            }
        }
        throw new IllegalArgumentException("No card " + cardToken);
    }

    private static String optional(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? null : value.getAsString();
    }

    // endregion

    private static JsonObject wrap(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static Reply ok(JsonObject body) {
        return new Reply(200, body);
    }

    /** Errors carry the app's RestError fields, with "status":"error". */
    private static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "error");
        body.addProperty("code", status);
        body.addProperty("message", message);
        return new Reply(status, body);
    }
}
