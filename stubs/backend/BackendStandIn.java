// Stand-in for the app's backend, which can't be had here: a small HTTP server on loopback
// (the JDK's com.sun.net.httpserver, JSON through Gson) that answers the calls of the app's
// Retrofit *RestClient interfaces and of its auth interceptor with the JSON of the app's own
// request and response classes. Its state is in memory, seeded from stubs/backend/data.json:
// phone sign-in with a one-time code (generated and written to the log; a wrong or stale one is
// refused), access and refresh tokens (expiry, refresh with rotation, logout), the user's loyalty
// cards with their balances and history, card settings (paper receipts, removal, phone number by
// a code sent to the new number, birthday), the tax cashback phone, the payment account's code
// confirmation, bank cards (added by form and code, or on a bank page it serves; blocked),
// whether the app's catalog is the latest, its categories and stories, the home's main categories and
// plates (a review plate for the latest unrated purchase), a catalog banner's special page, how many news are new, the stores open at the
// server's time, feedback threads (read marks), vouchers, store ratings (once a purchase),
// promotion prizes (one a card while in stock, given as a voucher), the home's promotion banners, and the older version's form
// calls (uz.anglesey_food.korzinka.network.Api: its cards by a one-time code, their history and
// balance, orders, news, feedback). It is no part of the app.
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
        final List<JsonObject> feedback = new ArrayList<>();
        final List<JsonObject> vouchers = new ArrayList<>();
        final Map<String, JsonObject> reviews = new LinkedHashMap<>();
        final List<JsonObject> payHistory = new ArrayList<>();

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
    // Holder data (name, surname, patronymic, date_of_birth) of the cards registered here, by card number.
    private final Map<String, JsonObject> holders = new HashMap<>();
    // Recovery codes by card number: one goes to the card's number, or comes with each card of a
    // phone's recovery once that number's code matched.
    private final Map<String, Otp> recoveryCodes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final java.util.Set<String> pushTokens = new java.util.HashSet<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** Payment account access tokens (given by pay/confirm) and the phone of their account. */
    private final Map<String, String> payTokens = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final long accessTtlMillis;
    private final long otpTtlMillis;
    private final int historyPageSize;
    private final LongSupplier clock;
    private final JsonObject catalog;
    private final JsonArray catalogSpecial;
    private final JsonArray catalogStories;
    private final JsonArray catalogPlates;
    private final JsonObject feedbackInfo;
    private final JsonArray news;
    private final JsonObject stores;
    private final JsonArray voucherChecks;
    private final JsonArray promotions;
    private final Map<String, String> prizesTaken = new HashMap<>();
    // Promotion activities, and the "activity id/card number" pairs that take part in one.
    private final JsonArray activities;
    private final java.util.Set<String> activityEntries = new java.util.HashSet<>();
    /** Lottery attempts made, by "promotion/{id}/{card}" or "activity/{id}/{card}". */
    private final Map<String, Integer> lotteryAttemptsMade = new HashMap<>();
    // Bank-page sessions: client id -> the phone that opened it, and the card entered there.
    private final Map<String, String> bankPageOwners = new HashMap<>();
    private final Map<String, JsonObject> bankPageCards = new HashMap<>();
    /** Cards that bank-card/add sent a code for, by phone, until bank-card/confirm stores them. */
    private final Map<String, JsonObject> pendingBankCards = new HashMap<>();
    private final java.time.ZoneId zone;
    private final JsonObject reviewTags;
    // The older version's state: its cards by code (phone, token, balance), card tokens -> card
    // codes, one-time codes by phone, orders by token.
    private final JsonObject oldData;
    private final Map<String, JsonObject> oldCards = new LinkedHashMap<>();
    private final Map<String, String> oldTokens = new HashMap<>();
    private final Map<String, Otp> oldOtps = new HashMap<>();
    private final Map<String, JsonObject> oldOrders = new LinkedHashMap<>();
    private HttpServer server;
    private java.util.concurrent.ExecutorService executor;

    public BackendStandIn(Path dataFile, LongSupplier clock) throws IOException {
        this.clock = clock;
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        accessTtlMillis = data.get("access_token_ttl_seconds").getAsLong() * 1000L;
        otpTtlMillis = data.get("otp_ttl_seconds").getAsLong() * 1000L;
        historyPageSize = data.get("history_page_size").getAsInt();
        catalog = data.getAsJsonObject("catalog");
        catalogSpecial = data.has("catalog_special") ? data.getAsJsonArray("catalog_special") : new JsonArray();
        catalogStories = data.has("catalog_stories") ? data.getAsJsonArray("catalog_stories") : new JsonArray();
        catalogPlates = data.has("catalog_plates") ? data.getAsJsonArray("catalog_plates") : new JsonArray();
        news = data.getAsJsonArray("news");
        stores = data.getAsJsonObject("stores");
        feedbackInfo = data.has("feedback_info") ? data.getAsJsonObject("feedback_info") : new JsonObject();
        voucherChecks = data.has("voucher_checks") ? data.getAsJsonArray("voucher_checks") : new JsonArray();
        promotions = data.getAsJsonArray("promotions");
        activities = data.has("activities") ? data.getAsJsonArray("activities") : new JsonArray();
        reviewTags = data.getAsJsonObject("review_tags");
        zone = java.time.ZoneId.of(data.get("time_zone").getAsString());
        oldData = data.getAsJsonObject("old_version");
        for (JsonElement card : oldData.getAsJsonArray("cards")) {
            JsonObject copy = card.getAsJsonObject().deepCopy();
            oldCards.put(copy.get("code_card").getAsString(), copy);
        }
        if (data.has("holders")) {
            for (Map.Entry<String, JsonElement> holder : data.getAsJsonObject("holders").entrySet()) {
                holders.put(holder.getKey(), holder.getValue().getAsJsonObject().deepCopy());
            }
        }
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject seed = element.getAsJsonObject();
            User user = new User(seed.get("phone").getAsString());
            user.refusePaper = seed.get("refuse_paper").getAsBoolean();
            user.taxCashbackPhone = seed.get("tax_cashback_phone").getAsString();
            user.payBalance = new BigDecimal(seed.get("pay_balance").getAsString());
            for (JsonElement item : seed.getAsJsonArray("feedback")) {
                user.feedback.add(item.getAsJsonObject().deepCopy());
            }
            for (JsonElement item : seed.getAsJsonArray("vouchers")) {
                user.vouchers.add(item.getAsJsonObject().deepCopy());
            }
            for (JsonElement card : seed.getAsJsonArray("cards")) {
                user.cards.add(numbered(card.getAsJsonObject().deepCopy()));
            }
            if (seed.has("pay_history")) {
                for (JsonElement item : seed.getAsJsonArray("pay_history")) {
                    user.payHistory.add(item.getAsJsonObject().deepCopy());
                }
            }
            if (seed.has("bank_cards")) {
                for (JsonElement card : seed.getAsJsonArray("bank_cards")) {
                    user.bankCards.add(card.getAsJsonObject().deepCopy());
                }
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
        executor.shutdownNow();
    }

    private void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        // Sign-in and session.
        route("POST", "/api/v3/device/login", false, (body, user) -> sendOtp(body));
        route("POST", "/api/v3/device/confirm", false, (body, user) -> login(body));
        route("POST", "/api/v3/device/refresh-token", false, (body, user) -> refresh(body));
        route("*", "/api/v3/device/logout", false, (body, user) -> logout());
        route("POST", "/api/v3/device/remove-account", true, (body, user) -> removeAccount(user));
        route("POST", "/api/v3/device/push-token", false, (body, user) -> pushToken(body));
        // Loyalty cards.
        route("GET", "/api/v3/card/main/profile", true, (body, user) -> ok(wrap(profile(user))));
        route("POST", "/api/v3/card/loyal/balances", true, this::balances);
        route("POST", "/api/v3/card/loyal/history", true, this::history);
        route("POST", "/api/v3/card/loyal/history/details", true, this::historyDetails);
        route("POST", "/api/v3/card/loyal/refuse-paper", true, this::refusePaper);
        route("POST", "/api/v3/card/loyal/delete", true, this::deleteCard);
        route("POST", "/api/v3/card/loyal/add", true, this::addCard);
        route("POST", "/api/v3/card/loyal/add/confirm", true, this::addCardConfirm);
        route("POST", "/api/v3/card/loyal/phone/otp", true, this::changePhoneOtp);
        route("POST", "/api/v3/card/loyal/phone/confirm", true, (body, user) -> changePhone(body, user, true));
        route("POST", "/api/v3/card/loyal/phone/without-otp", true, (body, user) -> changePhone(body, user, false));
        route("POST", "/api/v3/card/loyal/phone/without-card", true, this::cardByHolder);
        route("POST", "/api/v3/card/loyal/birthday", true, this::birthday);
        route("POST", "/api/v3/card/loyal/status/otp", true, this::cardStatusOtp);
        route("POST", "/api/v3/card/loyal/status/confirm", true, this::cardStatus);
        route("POST", "/api/v3/card/recovery/card", true, this::recoverByCard);
        route("POST", "/api/v3/card/recovery/card/confirm", true, this::confirmRecoveryByCard);
        route("POST", "/api/v3/card/recovery/phone", true, this::recoverByPhone);
        route("POST", "/api/v3/card/recovery/phone/confirm", true, this::confirmRecoveryByPhone);
        route("POST", "/api/v3/card/create/otp", true, this::cardCreateOtp);
        route("POST", "/api/v3/card/create/confirm", true, this::cardCreateConfirm);
        route("POST", "/api/v3/card/create/registration", true, this::cardRegistration);
        route("POST", "/api/v3/tax-cashback/phone", true, this::taxCashbackPhone);
        // Payment account tied to the phone, confirmed by its own one-time code.
        route("POST", "/api/v3/pay/otp", true, (body, user) -> sendOtp(body, 4));
        route("POST", "/api/v3/pay/confirm", true, this::confirmPay);
        route("POST", "/api/v3/pay/history", true, this::payHistory);
        // Catalog, news, stores.
        route("POST", "/api/v3/catalog/actual", false, this::catalogActual);
        route("GET", "/api/v3/catalog/categories", false, (body, user) -> catalogCategories());
        route("GET", "/api/v3/catalog/special/", false, (body, user) -> catalogSpecialPage());
        route("GET", "/api/v3/catalog/stories", false, (body, user) -> catalogStoriesList());
        route("GET", "/api/v3/catalog/main", false, (body, user) -> catalogMain());
        route("GET", "/api/v3/catalog/plates", true, (body, user) -> catalogPlatesOf(user));
        route("GET", "/api/v3/news/counter", false, (body, user) -> newsCounter());
        route("GET", "/api/v3/news", false, (body, user) -> newsPage());
        route("GET", "/api/v3/news/", false, (body, user) -> oneNews());
        route("GET", "/api/v3/stores", false, (body, user) -> storesNow());
        // Feedback, vouchers, store reviews.
        route("*", "/api/v3/feedback", true, this::feedback);
        route("*", "/api/v3/feedback/", true, this::feedbackThread);
        route("GET", "/api/v3/feedback/info", true, (body, user) -> ok(wrap(feedbackInfo.deepCopy())));
        route("POST", "/api/v3/voucher/details", true, this::voucherDetails);
        route("POST", "/api/v3/voucher/check", true, this::voucherCheck);
        route("POST", "/api/v3/store/review", true, this::storeReview);
        route("POST", "/api/v3/store/review/receipt", true, this::storeReviewReceipt);
        route("POST", "/api/v3/promotion/prize", true, this::promotionPrize);
        route("GET", "/api/v3/promotion/list", true, this::promotionList);
        route("GET", "/api/v3/promotion/banners", true, this::promotionBanners);
        route("POST", "/api/v3/promotion/details", true, this::promotionDetails);
        route("POST", "/api/v3/promotion/activity", true, this::activityDetails);
        route("POST", "/api/v3/promotion/activity/participate", true, this::activityParticipate);
        route("POST", "/api/v3/promotion/lottery", true, (body, user) -> lottery(promotionBy("id", body.get("id").getAsString()), body, user));
        route("POST", "/api/v3/promotion/lottery/attempt", true, (body, user) -> lotteryAttempt(promotionBy("sap_code", body.get("sap_code").getAsString()), body, user));
        route("POST", "/api/v3/promotion/activity/lottery", true, (body, user) -> lottery(activity(body.get("id").getAsString()), body, user));
        route("POST", "/api/v3/promotion/activity/lottery/attempt", true, (body, user) -> lotteryAttempt(activity(body.get("id").getAsString()), body, user));
        route("POST", "/api/v3/promotion/chances", true, this::promotionChances);
        route("POST", "/api/v3/promotion/activity/chances", true, this::activityChances);
        // Bank cards.
        route("POST", "/api/v3/bank-card/add", true, this::addBankCard);
        route("POST", "/api/v3/bank-card/confirm", true, this::confirmBankCard);
        route("POST", "/api/v3/bank-card/block", true, this::blockBankCard);
        route("POST", "/api/v3/bank-card/balances", true, this::bankCardBalances);
        route("POST", "/api/v3/bank-card/add-url", true, this::bankPageUrl);
        route("POST", "/api/v3/bank-card/check", true, this::checkBankPage);
        bankPage();
        receiptPdf();
        oldRoutes();
        server.start();
    }

    // The exchange being answered, so logout can read its Authorization header.
    private final ThreadLocal<HttpExchange> current = new ThreadLocal<>();

    private void route(String method, String path, boolean authorized, Route route) {
        server.createContext(path, exchange -> {
            current.set(exchange);
            Reply reply;
            try {
                String asked = exchange.getRequestURI().getPath();
                if (path.endsWith("/") ? !asked.startsWith(path) : !asked.equals(path)) {
                    throw new ApiException(404, "No route " + exchange.getRequestURI().getPath());
                }
                if (!method.equals("*") && !exchange.getRequestMethod().equals(method)) {
                    throw new ApiException(405, "Method " + exchange.getRequestMethod() + " not allowed");
                }
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                JsonObject body = contentType != null && contentType.startsWith("multipart/")
                        ? formBody(readForm(exchange)) : readBody(exchange.getRequestBody());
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
        return sendOtp(body, 6);
    }

    // The payment account's code has 4 digits, the others 6.
    private Reply sendOtp(JsonObject body, int length) {
        String phone = digits(body, "phone");
        if (phone.length() != 12) {
            throw new ApiException(422, "Phone number must have 12 digits");
        }
        String code = String.format("%0" + length + "d", random.nextInt((int) Math.pow(10, length)));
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
            user.cards.add(numbered(card));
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

    /** The account is removed with its cards; every session of its phone ends (guessed path). */
    private Reply removeAccount(User user) {
        users.remove(user.phone);
        sessions.values().removeIf(session -> {
            boolean own = session.phone.equals(user.phone);
            if (own) refreshTokens.remove(session.refreshToken);
            return own;
        });
        log("Account removed " + user.phone);
        return message("Account removed");
    }

    /** The device's push token moves from old_token to new_token; both must be given. */
    private Reply pushToken(JsonObject body) {
        if (body == null || !body.has("new_token") || !body.has("old_token")) {
            throw new ApiException(422, "new_token and old_token are required");
        }
        String newToken = body.get("new_token").getAsString();
        pushTokens.remove(body.get("old_token").getAsString());
        pushTokens.add(newToken);
        log("Push token " + newToken);
        return message("Saved");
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
        // An empty list asks for all of the user's cards: the app sends one once the server knows
        // its card tokens (the home's card sync).
        if (body.getAsJsonArray("card_tokens").isEmpty()) {
            for (JsonObject card : user.cards) {
                data.add(cardJson(card));
            }
        }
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
            data.add(withVoting(entries.get(i), user));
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
                return ok(wrap(withVoting(element.getAsJsonObject(), user)));
            }
        }
        throw new ApiException(404, "No history entry " + id);
    }

    /** A purchase can be rated (is_voting_available) until the user has rated its store visit. */
    private static JsonObject withVoting(JsonObject entry, User user) {
        JsonObject copy = entry.deepCopy();
        JsonElement check = entry.get("check_id");
        copy.addProperty("is_voting_available", check != null && !check.isJsonNull() && !user.reviews.containsKey(check.getAsString()));
        return copy;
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

    /**
     * Adds an existing card by its number and the phone it was issued to (guessed path). A card on
     * the user's own number is theirs already; one on another account's number is new to the user,
     * who confirms it with a code sent to that number (each call sends a new one: the code page
     * resends it this way).
     */
    private Reply addCard(JsonObject body, User user) {
        String number = body.get("code_card").getAsString();
        User owner = users.get(digits(body, "phone"));
        if (owner == null || owner.cards.stream().noneMatch(card -> card.get("code_card").getAsString().equals(number))) {
            throw new ApiException(404, "No card " + number + " on this number");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("new_card", owner != user);
        answer.addProperty("otp_required", owner != user);
        if (owner == user) {
            answer.add("data", cardJson(cardByNumber(user, number)));
        } else {
            String code = String.format("%06d", random.nextInt(1_000_000));
            otps.put(owner.phone, new Otp(code, clock.getAsLong() + otpTtlMillis));
            log("OTP for " + owner.phone + ": " + code);
        }
        return ok(answer);
    }

    /**
     * Adds another number's card to the user with the code sent to that number by card/loyal/add
     * (guessed path); answers the card as card/loyal/add does.
     */
    private Reply addCardConfirm(JsonObject body, User user) {
        String number = body.get("code_card").getAsString();
        String phone = digits(body, "phone");
        User owner = users.get(phone);
        Otp otp = otps.get(phone);
        if (owner == null || otp == null || otp.expiresAt <= clock.getAsLong() || !otp.code.equals(digits(body, "ver_code"))) {
            throw new ApiException(422, "Wrong code");
        }
        otps.remove(phone);
        JsonObject card = cardByNumber(owner, number);
        if (user.cards.stream().noneMatch(c -> c.get("code_card").getAsString().equals(number))) {
            user.cards.add(card);
        }
        log("Card " + number + " added to " + user.phone);
        JsonObject answer = new JsonObject();
        answer.add("data", cardJson(card));
        return ok(answer);
    }

    /** Gives a card that has none its own x, y and z, as the server gives every card: the app's QR token reads them (x and z not 0). */
    private JsonObject numbered(JsonObject card) {
        if (!card.has("x")) {
            card.addProperty("x", String.valueOf(1 + random.nextInt(9)));
            card.addProperty("y", String.valueOf(1000 + random.nextInt(9000)));
            card.addProperty("z", String.valueOf(1 + random.nextInt(9)));
        }
        return card;
    }

    private JsonObject cardByNumber(User user, String number) {
        for (JsonObject card : user.cards) {
            if (card.get("code_card").getAsString().equals(number)) {
                return card;
            }
        }
        throw new ApiException(404, "No card " + number);
    }

    private Reply changePhoneOtp(JsonObject body, User user) {
        JsonObject card = cardByNumber(user, body.get("code_card").getAsString());
        String phone = digits(body, "new_pr_phone");
        if (phone.length() != 12 || users.containsKey(phone)) {
            throw new ApiException(422, "This number can't be used");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps.put(phone, new Otp(code, clock.getAsLong() + otpTtlMillis));
        log("OTP for " + phone + ": " + code);
        JsonObject data = new JsonObject();
        data.addProperty("code_card", card.get("code_card").getAsString());
        data.addProperty("pr_phone", user.phone);
        return ok(wrap(data));
    }

    /**
     * A card registered here, found by its number and its holder's data (guessed path), with the
     * number of the account it is on.
     */
    private Reply cardByHolder(JsonObject body, User user) {
        String number = body.get("code_card").getAsString();
        JsonObject holder = holders.get(number);
        for (String key : new String[] {"name", "surname", "patronymic", "date_of_birth"}) {
            if (holder == null || !holder.get(key).getAsString().equalsIgnoreCase(String.valueOf(optional(body, key)))) {
                throw new ApiException(404, "No card " + number + " for this holder");
            }
        }
        for (User owner : users.values()) {
            if (owner.cards.stream().anyMatch(card -> card.get("code_card").getAsString().equals(number))) {
                JsonObject data = new JsonObject();
                data.addProperty("code_card", number);
                data.addProperty("pr_phone", owner.phone);
                return ok(wrap(data));
            }
        }
        throw new ApiException(404, "No card " + number);
    }

    /**
     * Whether the card was registered to the holder the recovery calls name (wire keys i, o, f:
     * name, patronymic, surname; the date of birth as dd.MM.yyyy or yyyy-MM-dd).
     */
    private boolean isHolder(String number, JsonObject body) {
        JsonObject holder = holders.get(number);
        if (holder == null) {
            return false;
        }
        String[][] keys = {{"name", "i"}, {"patronymic", "o"}, {"surname", "f"}};
        for (String[] key : keys) {
            if (!holder.get(key[0]).getAsString().equalsIgnoreCase(String.valueOf(optional(body, key[1])))) {
                return false;
            }
        }
        return isoDay(holder.get("date_of_birth").getAsString()).equals(isoDay(String.valueOf(optional(body, "date_of_birth"))));
    }

    private static String isoDay(String date) {
        return date.matches("\\d{2}\\.\\d{2}\\.\\d{4}")
                ? date.substring(6) + "-" + date.substring(3, 5) + "-" + date.substring(0, 2) : date;
    }

    private User ownerOf(String number) {
        for (User owner : users.values()) {
            if (owner.cards.stream().anyMatch(card -> card.get("code_card").getAsString().equals(number))) {
                return owner;
            }
        }
        throw new ApiException(404, "No card " + number);
    }

    /** A recovered card as the recovery calls answer it; the token only where [withToken]. */
    private static Reply recoveredCard(JsonObject card, User owner, boolean withToken) {
        JsonObject data = new JsonObject();
        data.add("code_card", card.get("code_card"));
        data.add("status", card.get("status"));
        data.addProperty("pr_phone", owner.phone);
        if (withToken) {
            data.add("token", card.get("token"));
        }
        JsonObject answer = wrap(data);
        answer.addProperty("message", withToken ? "Card recovered" : "Code sent");
        return ok(answer);
    }

    /**
     * Recovery of a card by its number and its holder's data (guessed path). A card on the user's
     * own account comes back with its token; one on another account gets a code sent to that
     * account's number and comes back without a token.
     */
    private Reply recoverByCard(JsonObject body, User user) {
        String number = body.get("code_card").getAsString();
        if (!isHolder(number, body)) {
            throw new ApiException(404, "No card " + number + " for this holder");
        }
        User owner = ownerOf(number);
        if (owner != user) {
            String code = String.format("%06d", random.nextInt(1_000_000));
            recoveryCodes.put(number, new Otp(code, clock.getAsLong() + otpTtlMillis));
            log("OTP for " + owner.phone + ": " + code);
        }
        return recoveredCard(cardByNumber(owner, number), owner, owner == user);
    }

    /** Checks a card's recovery code (guessed path) and adds the card to the user, answered with its token. */
    private Reply confirmRecoveryByCard(JsonObject body, User user) {
        String number = body.get("code_card").getAsString();
        Otp otp = recoveryCodes.get(number);
        if (otp == null || otp.expiresAt <= clock.getAsLong() || !otp.code.equals(digits(body, "ver_code"))) {
            throw new ApiException(422, "Wrong code");
        }
        recoveryCodes.remove(number);
        User owner = ownerOf(number);
        JsonObject card = cardByNumber(owner, number);
        if (user.cards.stream().noneMatch(c -> c.get("code_card").getAsString().equals(number))) {
            user.cards.add(card);
        }
        log("Card " + number + " recovered to " + user.phone);
        return recoveredCard(card, owner, true);
    }

    /** The cards on a number registered to the holder the body names. */
    private List<JsonObject> holderCards(String phone, JsonObject body) {
        User owner = users.get(phone);
        List<JsonObject> cards = new ArrayList<>();
        if (owner != null) {
            for (JsonObject card : owner.cards) {
                if (isHolder(card.get("code_card").getAsString(), body)) {
                    cards.add(card);
                }
            }
        }
        if (cards.isEmpty()) {
            throw new ApiException(404, "No cards of this holder on this number");
        }
        return cards;
    }

    /**
     * Recovery of the holder's cards on a number (guessed path): sends the number a code; the cards
     * come with card/recovery/phone/confirm.
     */
    private Reply recoverByPhone(JsonObject body, User user) {
        String phone = digits(body, "pr_phone");
        holderCards(phone, body);
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps.put(phone, new Otp(code, clock.getAsLong() + otpTtlMillis));
        log("OTP for " + phone + ": " + code);
        JsonObject answer = new JsonObject();
        answer.add("data", new JsonArray());
        return ok(answer);
    }

    /**
     * Checks the code sent by card/recovery/phone (guessed path) and answers the holder's cards on
     * that number, each with a recovery code for card/recovery/card/confirm.
     */
    private Reply confirmRecoveryByPhone(JsonObject body, User user) {
        String phone = digits(body, "pr_phone");
        Otp otp = otps.get(phone);
        if (otp == null || otp.expiresAt <= clock.getAsLong() || !otp.code.equals(digits(body, "ver_code"))) {
            throw new ApiException(422, "Wrong code");
        }
        JsonArray data = new JsonArray();
        for (JsonObject card : holderCards(phone, body)) {
            String number = card.get("code_card").getAsString();
            String code = String.format("%06d", random.nextInt(1_000_000));
            recoveryCodes.put(number, new Otp(code, clock.getAsLong() + otpTtlMillis));
            JsonObject item = new JsonObject();
            item.addProperty("code_card", number);
            item.addProperty("ver_code", code);
            data.add(item);
        }
        otps.remove(phone);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return ok(answer);
    }

    /**
     * Moves another account's card (the old number is that account's) to the new number: without a
     * code, a code goes to the new number; with it, the card leaves the old account for the new
     * number's (made if there is none).
     */
    private Reply moveCard(JsonObject body, User owner, boolean withCode) {
        String number = body.get("code_card").getAsString();
        JsonObject card = cardByNumber(owner, number);
        String phone = digits(body, "new_pr_phone");
        if (phone.length() != 12) {
            throw new ApiException(422, "This number can't be used");
        }
        if (!withCode) {
            String code = String.format("%06d", random.nextInt(1_000_000));
            otps.put(phone, new Otp(code, clock.getAsLong() + otpTtlMillis));
            log("OTP for " + phone + ": " + code);
        } else {
            Otp otp = otps.get(phone);
            if (otp == null || otp.expiresAt <= clock.getAsLong() || !otp.code.equals(digits(body, "ver_code"))) {
                throw new ApiException(422, "Wrong code");
            }
            otps.remove(phone);
            owner.cards.remove(card);
            users.computeIfAbsent(phone, User::new).cards.add(card);
            log("Card " + number + " moved from " + owner.phone + " to " + phone);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        return ok(answer);
    }

    /** Moves the account to the new number; the old number must be the account's. */
    private Reply changePhone(JsonObject body, User user, boolean withCode) {
        User other = users.get(digits(body, "pr_phone"));
        String number = body.get("code_card").getAsString();
        if (other != null && other != user && user.cards.stream().noneMatch(card -> card.get("code_card").getAsString().equals(number))) {
            return moveCard(body, other, withCode);
        }
        cardByNumber(user, body.get("code_card").getAsString());
        String oldPhone = digits(body, "pr_phone");
        String phone = digits(body, "new_pr_phone");
        if (!oldPhone.equals(user.phone)) {
            throw new ApiException(422, "The current number does not match");
        }
        if (phone.length() != 12 || users.containsKey(phone)) {
            throw new ApiException(422, "This number can't be used");
        }
        if (withCode) {
            Otp otp = otps.get(phone);
            if (otp == null || otp.expiresAt <= clock.getAsLong() || !otp.code.equals(digits(body, "ver_code"))) {
                throw new ApiException(422, "Wrong code");
            }
            otps.remove(phone);
        }
        User moved = new User(phone);
        moved.refusePaper = user.refusePaper;
        moved.taxCashbackPhone = user.taxCashbackPhone;
        moved.payBalance = user.payBalance;
        moved.cards.addAll(user.cards);
        moved.bankCards.addAll(user.bankCards);
        moved.feedback.addAll(user.feedback);
        moved.vouchers.addAll(user.vouchers);
        moved.reviews.putAll(user.reviews);
        users.remove(user.phone);
        users.put(phone, moved);
        sessions.replaceAll((token, session) -> session.phone.equals(oldPhone)
                ? new Session(phone, session.refreshToken, session.expiresAt) : session);
        refreshTokens.replaceAll((token, owner) -> owner.equals(oldPhone) ? phone : owner);
        log("Phone of " + oldPhone + " changed to " + phone);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        return ok(answer);
    }

    /** Sends a code to the account's number for blocking or unblocking one of its cards. */
    private Reply cardStatusOtp(JsonObject body, User user) {
        cardByNumber(user, body.get("code_card").getAsString());
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps.put(user.phone, new Otp(code, clock.getAsLong() + otpTtlMillis));
        log("OTP for " + user.phone + ": " + code);
        JsonObject data = new JsonObject();
        data.addProperty("pr_phone", user.phone);
        return ok(wrap(data));
    }

    /** Blocks ("block") or unblocks the card once the code sent to the account's number matches. */
    private Reply cardStatus(JsonObject body, User user) {
        JsonObject card = cardByNumber(user, body.get("code_card").getAsString());
        if (!digits(body, "phone").equals(user.phone)) {
            throw new ApiException(422, "The number does not match");
        }
        Otp otp = otps.get(user.phone);
        if (otp == null || otp.expiresAt <= clock.getAsLong() || !otp.code.equals(digits(body, "ver_code"))) {
            throw new ApiException(422, "Wrong code");
        }
        otps.remove(user.phone);
        boolean block = body.get("type").getAsString().equalsIgnoreCase("block");
        card.addProperty("status", block ? "blocked" : "active");
        log("Card " + card.get("code_card").getAsString() + (block ? " blocked" : " unblocked"));
        return message(block ? "Card blocked" : "Card unblocked");
    }

    /**
     * A new card's phone: the signed-in user's own number was confirmed at sign-in, so it gets no
     * code (status false); another number gets a six-digit code (status true).
     */
    private Reply cardCreateOtp(JsonObject body, User user) {
        JsonObject answer = new JsonObject();
        if (digits(body, "phone").equals(user.phone)) {
            answer.addProperty("status", false);
            return ok(answer);
        }
        sendOtp(body);
        answer.addProperty("status", true);
        return ok(answer);
    }

    /**
     * Registers a new loyalty card with its holder's personal data (guessed path): name, surname,
     * patronymic and a yyyy-MM-dd date of birth are required; the card (the one given in code_card,
     * or a new number) goes to the signed-in user with a zero balance.
     */
    private Reply cardRegistration(JsonObject body, User user) {
        for (String key : new String[] {"name", "surname", "patronymic"}) {
            if (optional(body, key) == null) {
                throw new ApiException(422, key + " is required");
            }
        }
        String date = optional(body, "date_of_birth");
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new ApiException(422, "Date of birth must be a date");
        }
        digits(body, "mob_phone");
        String number = optional(body, "code_card");
        if (number == null) {
            number = "8600" + String.format("%012d", Math.abs(random.nextLong()) % 1_000_000_000_000L);
        }
        JsonObject card = new JsonObject();
        card.addProperty("code_card", number);
        card.addProperty("token", "card-token-" + number);
        card.addProperty("qr_id", "QR-" + number);
        card.addProperty("status", "active");
        card.addProperty("end_balance", "0.00");
        card.add("history", new JsonArray());
        user.cards.add(numbered(card));
        JsonObject holder = new JsonObject();
        for (String key : new String[] {"name", "surname", "patronymic", "date_of_birth"}) {
            holder.add(key, body.get(key));
        }
        holders.put(number, holder);
        log("Card " + number + " registered for " + user.phone + ": " + body.get("surname").getAsString());
        JsonObject data = new JsonObject();
        for (String key : new String[] {"code_card", "token", "qr_id", "x", "y", "z"}) {
            data.add(key, card.get(key));
        }
        return ok(wrap(data));
    }

    /** Confirms a new card's phone with the code sent to it by card/create/otp. */
    private Reply cardCreateConfirm(JsonObject body, User user) {
        String phone = digits(body, "pr_phone");
        Otp otp = otps.get(phone);
        if (otp == null || otp.expiresAt <= clock.getAsLong() || !otp.code.equals(digits(body, "ver_code"))) {
            throw new ApiException(422, "Wrong code");
        }
        otps.remove(phone);
        log("Card phone confirmed: " + phone);
        return message("Phone confirmed");
    }

    private Reply birthday(JsonObject body, User user) {
        JsonObject card = cardByNumber(user, body.get("code_card").getAsString());
        String date = body.get("date_of_birth").getAsString();
        if (!date.matches("\\d{4}-\\d{2}-\\d{2}|\\d{2}\\.\\d{2}\\.\\d{4}")) {
            throw new ApiException(422, "Date of birth must be a date");
        }
        card.addProperty("birthday", date);
        card.addProperty("birthday_status", true);
        JsonObject answer = new JsonObject();
        answer.add("data", new JsonArray());
        answer.addProperty("message", "Date of birth saved");
        return ok(answer);
    }

    private Reply taxCashbackPhone(JsonObject body, User user) {
        JsonElement sent = body.get("tax_cashback");
        if (sent != null && !sent.isJsonNull() && sent.getAsString().isEmpty()) {
            // An empty number deletes the kept one (the tax cashback settings' delete sends it).
            user.taxCashbackPhone = "";
            return message("Deleted");
        }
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
        String payToken = token();
        payTokens.put(payToken, user.phone);
        data.addProperty("accessToken", payToken);
        data.addProperty("refreshToken", token());
        data.addProperty("credit_balance", user.payBalance.toPlainString());
        data.addProperty("expiry_date", clock.getAsLong() + accessTtlMillis);
        return ok(wrap(data));
    }

    /**
     * One page of the payment account's history, newest first, in the days [start_date, end_date]
     * (either may be null); totalSpend sums the paid (not refunded) payments of the period.
     */
    private Reply payHistory(JsonObject body, User user) {
        String owner = payTokens.get(body.get("access_token").getAsString());
        if (owner == null) {
            throw new ApiException(401, "Unknown payment account token");
        }
        String from = optional(body, "start_date");
        String to = optional(body, "end_date");
        int page = Math.max(1, body.get("page").getAsInt());
        List<JsonObject> entries = new ArrayList<>();
        BigDecimal spent = BigDecimal.ZERO;
        for (JsonObject entry : users.get(owner).payHistory) {
            String day = entry.get("created_at").getAsString().substring(0, 10);
            if ((from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)) {
                entries.add(entry);
                if (entry.get("status").getAsString().equals("Paid")) {
                    spent = spent.add(new BigDecimal(entry.get("amount").getAsString()));
                }
            }
        }
        entries.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * historyPageSize; i < Math.min(entries.size(), page * historyPageSize); i++) {
            JsonObject entry = entries.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("transactionId", entry.get("id").getAsString());
            item.addProperty("shopName", entry.get("shop_name").getAsString());
            item.addProperty("transactionAmount", entry.get("amount").getAsString());
            item.addProperty("status", entry.get("status").getAsString());
            item.addProperty("createdDate", java.time.LocalDateTime.parse(entry.get("created_at").getAsString().replace(' ', 'T'))
                    .atZone(zone).toEpochSecond());
            data.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.addProperty("totalSpend", spent.toPlainString());
        answer.addProperty("totalPages", (entries.size() + historyPageSize - 1) / historyPageSize);
        return ok(answer);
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
        card.addProperty("type", number.startsWith("8600") ? "uzcard" : number.startsWith("9860") ? "humo"
                : number.startsWith("4") ? "visa" : "mastercard");
        card.addProperty("blocked", false);
        String phone = digits(body, "phone");
        pendingBankCards.put(phone, card);
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps.put(phone, new Otp(code, clock.getAsLong() + otpTtlMillis));
        log("OTP for " + phone + ": " + code);
        return message("Code sent to confirm card " + card.get("pan").getAsString());
    }

    /** Stores the card that bank-card/add sent a code for, once the code sent to its phone comes back. */
    private Reply confirmBankCard(JsonObject body, User user) {
        String phone = digits(body, "phone");
        Otp otp = otps.get(phone);
        JsonObject card = pendingBankCards.get(phone);
        if (otp == null || card == null || otp.expiresAt <= clock.getAsLong() || !otp.code.equals(digits(body, "ver_code"))) {
            throw new ApiException(422, "Wrong code");
        }
        otps.remove(phone);
        pendingBankCards.remove(phone);
        user.bankCards.add(card);
        JsonObject data = new JsonObject();
        data.addProperty("balance", card.has("balance") ? card.get("balance").getAsString() : "0.00");
        data.addProperty("bank_card_token", card.get("token").getAsString());
        data.addProperty("bankLogo", "");
        data.addProperty("type", card.get("type").getAsString());
        data.addProperty("active", true);
        data.addProperty("maskedPan", card.get("pan").getAsString());
        data.addProperty("message", "Card added");
        data.addProperty("phone", phone);
        data.addProperty("state", "active");
        log("Bank card confirmed: " + card.get("pan").getAsString());
        return ok(wrap(data));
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

    /**
     * The balances of the bank cards asked for, in the order asked (the app matches them by
     * position): the masked number and the balance the card holds here; a blocked card shows none.
     */
    private Reply bankCardBalances(JsonObject body, User user) {
        JsonArray data = new JsonArray();
        for (JsonElement element : body.getAsJsonArray("data")) {
            String token = element.getAsJsonObject().get("bank_card_token").getAsString();
            JsonObject card = null;
            for (JsonObject candidate : user.bankCards) {
                if (candidate.get("token").getAsString().equals(token)) {
                    card = candidate;
                }
            }
            if (card == null) {
                throw new ApiException(404, "No bank card with this token");
            }
            JsonObject item = new JsonObject();
            item.addProperty("maskedPan", card.get("pan").getAsString());
            if (!card.get("blocked").getAsBoolean()) {
                item.addProperty("balance", card.has("balance") ? card.get("balance").getAsString() : "0.00");
            }
            data.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return ok(answer);
    }

    /** Whether the catalog the app keeps (its id and update time) is the latest one. */
    private Reply catalogActual(JsonObject body, User user) {
        boolean latest = body.get("catalog_id").getAsInt() == catalog.get("id").getAsInt()
                && body.get("catalog_updated_at").getAsString().equals(catalog.get("updated_at").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("result", latest);
        return ok(answer);
    }

    /** The current catalog: its id, update time, title and period, and its categories with their products. */
    private Reply catalogCategories() {
        JsonObject answer = new JsonObject();
        answer.add("data", catalog.deepCopy());
        return ok(answer);
    }

    /** The home's main categories: the catalog's categories (their place as id) with their products. */
    private Reply catalogMain() {
        JsonArray data = new JsonArray();
        JsonArray categories = catalog.getAsJsonArray("categories");
        for (int i = 0; i < categories.size(); i++) {
            JsonObject category = categories.get(i).getAsJsonObject();
            JsonObject main = new JsonObject();
            main.addProperty("id", i + 1);
            main.addProperty("title", category.get("title").getAsString());
            main.add("products", category.getAsJsonArray("products").deepCopy());
            data.add(main);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return ok(answer);
    }

    private static final String PLATE_DATA = "com.example.shop.data.network.rest.shop.model.catalog.plates.PlateDataResponse.";

    /**
     * The home dashboard's plates of data.json's catalog_plates, in their order: a DEEPLINK plate as
     * seeded; the REVIEW plate asks to rate the user's latest purchase whose check has no review yet
     * and is left out when there is none. A plate's data carries its kind in "type".
     */
    private Reply catalogPlatesOf(User user) {
        JsonArray data = new JsonArray();
        for (JsonElement element : catalogPlates) {
            JsonObject plate = element.getAsJsonObject().deepCopy();
            if (plate.get("type").getAsString().equals("REVIEW")) {
                JsonObject rate = lastUnratedPurchase(user);
                if (rate == null) {
                    continue;
                }
                plate.add("data", rate);
            } else {
                plate.getAsJsonObject("data").addProperty("type", PLATE_DATA + "Deeplink");
            }
            data.add(plate);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return ok(answer);
    }

    /** The user's latest purchase (on any card) whose check is not rated, as a plate's Rate data, or null. */
    private JsonObject lastUnratedPurchase(User user) {
        JsonObject last = null;
        JsonObject lastCard = null;
        for (JsonObject card : user.cards) {
            for (JsonElement element : card.getAsJsonArray("history")) {
                JsonObject entry = element.getAsJsonObject();
                if (entry.has("check_id") && !entry.get("check_id").isJsonNull()
                        && !user.reviews.containsKey(entry.get("check_id").getAsString())
                        && (last == null || entry.get("created_at").getAsString().compareTo(last.get("created_at").getAsString()) > 0)) {
                    last = entry;
                    lastCard = card;
                }
            }
        }
        if (last == null) {
            return null;
        }
        JsonObject rate = new JsonObject();
        rate.addProperty("type", PLATE_DATA + "Rate");
        rate.addProperty("check_id", last.get("check_id").getAsString());
        rate.addProperty("created_at", java.time.LocalDateTime.parse(last.get("created_at").getAsString().replace(' ', 'T'))
                .atZone(zone).toEpochSecond());
        rate.addProperty("code_card", lastCard.get("code_card").getAsString());
        rate.addProperty("is_voting_available", true);
        rate.addProperty("is_modal_available", true);
        JsonObject market = new JsonObject();
        market.add("name", last.getAsJsonObject("market").get("name"));
        market.add("short_name", last.getAsJsonObject("market").get("short_name"));
        rate.add("market", market);
        return rate;
    }

    /** The catalog's stories (the catalog main tab's story list), in their order. */
    private Reply catalogStoriesList() {
        JsonObject answer = new JsonObject();
        answer.add("data", catalogStories.deepCopy());
        return ok(answer);
    }

    /** One special catalog page (a catalog banner's page) by its id, the path's last part. */
    private Reply catalogSpecialPage() {
        String id = current.get().getRequestURI().getPath().substring("/api/v3/catalog/special/".length());
        for (JsonElement page : catalogSpecial) {
            if (page.getAsJsonObject().get("id").getAsString().equals(id)) {
                JsonObject answer = new JsonObject();
                answer.add("data", page.deepCopy());
                return ok(answer);
            }
        }
        throw new ApiException(404, "No special catalog page " + id);
    }

    /** How many news came after the one the app saw last (its id in the "key" query). */
    private Reply newsCounter() {
        String query = current.get().getRequestURI().getRawQuery();
        String key = query == null ? "" : java.net.URLDecoder.decode(query.replaceFirst("^.*\\bkey=([^&]*).*$", "$1"), StandardCharsets.UTF_8);
        String seenAt = null;
        for (JsonElement item : news) {
            if (item.getAsJsonObject().get("id").getAsString().equals(key)) {
                seenAt = item.getAsJsonObject().get("created_at").getAsString();
            }
        }
        int count = 0;
        for (JsonElement item : news) {
            if (seenAt == null || item.getAsJsonObject().get("created_at").getAsString().compareTo(seenAt) > 0) {
                count++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("data", count);
        return ok(answer);
    }

    /** The news, newest first, a page at a time ("page" query, pages of the history's size). */
    private Reply newsPage() {
        String asked = query("page");
        int page = Math.max(1, asked == null ? 1 : Integer.parseInt(asked));
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : news) {
            items.add(item.getAsJsonObject());
        }
        items.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
        int lastPage = Math.max(1, (items.size() + historyPageSize - 1) / historyPageSize);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * historyPageSize; i < Math.min(items.size(), page * historyPageSize); i++) {
            JsonObject item = items.get(i).deepCopy();
            item.add("sap_id", item.remove("id"));
            data.add(item);
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("current_page", page);
        pagination.addProperty("last_page", lastPage);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.add("pagination", pagination);
        return ok(answer);
    }

    /** One news by its id (the path's last part), in the list's item form. */
    private Reply oneNews() {
        String id = current.get().getRequestURI().getPath().substring("/api/v3/news/".length());
        for (JsonElement item : news) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                JsonObject found = item.getAsJsonObject().deepCopy();
                found.add("sap_id", found.remove("id"));
                JsonObject answer = new JsonObject();
                answer.add("data", found);
                return ok(answer);
            }
        }
        throw new ApiException(404, "No news " + id);
    }

    /** The stores, each marked open or closed by its hours at the server's current time. */
    private Reply storesNow() {
        java.time.LocalTime now = java.time.Instant.ofEpochMilli(clock.getAsLong()).atZone(zone).toLocalTime();
        JsonObject data = stores.deepCopy();
        for (JsonElement element : data.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            String[] hours = store.get("work_hours").getAsString().split("-");
            int minute = now.getHour() * 60 + now.getMinute();
            boolean open = minute >= minutes(hours[0]) && minute < minutes(hours[1]);
            store.addProperty("is_currently_open", open);
            store.addProperty("current_shift_status", open ? "open" : "closed");
        }
        return ok(wrap(data));
    }

    private static int minutes(String time) {
        String[] parts = time.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private String query(String name) {
        String query = current.get().getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts[0].equals(name) && parts.length == 2) {
                    return java.net.URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    /** A multipart form as a JSON body: each field's first value, and how many values it had. */
    private static JsonObject formBody(Map<String, List<String>> form) {
        JsonObject body = new JsonObject();
        for (Map.Entry<String, List<String>> field : form.entrySet()) {
            body.addProperty(field.getKey(), field.getValue().get(0));
            body.addProperty(field.getKey() + "#count", field.getValue().size());
        }
        return body;
    }

    /** GET /api/v3/feedback: a page of threads; POST (multipart form): a new thread. */
    private Reply feedback(JsonObject body, User user) {
        String method = current.get().getRequestMethod();
        if (method.equals("GET")) {
            return feedbackPage(user);
        }
        if (!method.equals("POST")) {
            throw new ApiException(405, "Method " + method + " not allowed");
        }
        return sendFeedback(body, user);
    }

    /**
     * POST /api/v3/feedback: the user's new thread (name, surname and message required), with no
     * answer yet; its photos (parts image1, image2, ...) are counted, not kept.
     */
    private Reply sendFeedback(JsonObject body, User user) {
        for (String name : new String[] {"name", "surname", "message", "feed_type", "project"}) {
            if (!body.has(name) || body.get(name).getAsString().isBlank()) {
                throw new ApiException(422, name + " is required");
            }
        }
        int id = 0;
        for (JsonObject item : user.feedback) {
            id = Math.max(id, item.get("id").getAsInt());
        }
        int photos = 0;
        for (String key : body.keySet()) {
            if (key.matches("image\\d+")) {
                photos++;
            }
        }
        String now = java.time.Instant.ofEpochMilli(clock.getAsLong()).atZone(zone)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JsonObject thread = new JsonObject();
        thread.addProperty("id", id + 1);
        thread.addProperty("question", body.get("message").getAsString());
        thread.add("answerMessage", null);
        thread.addProperty("created_at", now);
        thread.addProperty("updated_at", now);
        thread.addProperty("read", 1);
        user.feedback.add(thread);
        log("Feedback " + (id + 1) + " from " + user.phone + " (" + body.get("name").getAsString() + " "
                + body.get("surname").getAsString() + ", " + photos + " photos): " + body.get("message").getAsString());
        return ok(new JsonObject());
    }

    /** The user's feedback threads, newest first, ten a page. */
    private Reply feedbackPage(User user) {
        String asked = query("page");
        int page = Math.max(1, asked == null ? 1 : Integer.parseInt(asked));
        List<JsonObject> items = new ArrayList<>(user.feedback);
        items.sort((a, b) -> b.get("updated_at").getAsString().compareTo(a.get("updated_at").getAsString()));
        int lastPage = Math.max(1, (items.size() + historyPageSize - 1) / historyPageSize);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * historyPageSize; i < Math.min(items.size(), page * historyPageSize); i++) {
            data.add(items.get(i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("current_page", page);
        pagination.addProperty("last_page", lastPage);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.add("pagination", pagination);
        return ok(answer);
    }

    /** GET /api/v3/feedback/{id}: one of the user's threads; POST .../{id}/read: see readFeedback. */
    private Reply feedbackThread(JsonObject body, User user) {
        if (current.get().getRequestMethod().equals("POST")) {
            return readFeedback(body, user);
        }
        String[] parts = current.get().getRequestURI().getPath().split("/");
        if (parts.length != 5 || !current.get().getRequestMethod().equals("GET")) {
            throw new ApiException(404, "No route " + current.get().getRequestURI().getPath());
        }
        for (JsonObject item : user.feedback) {
            if (item.get("id").getAsString().equals(parts[4])) {
                JsonObject answer = new JsonObject();
                answer.add("data", item.deepCopy());
                return ok(answer);
            }
        }
        throw new ApiException(404, "No feedback " + parts[4]);
    }

    /** POST /api/v3/feedback/{id}/read: the answer is marked read. */
    private Reply readFeedback(JsonObject body, User user) {
        String[] parts = current.get().getRequestURI().getPath().split("/");
        if (parts.length != 6 || !parts[5].equals("read")) {
            throw new ApiException(404, "No route " + current.get().getRequestURI().getPath());
        }
        for (JsonObject item : user.feedback) {
            if (item.get("id").getAsString().equals(parts[4])) {
                item.addProperty("read", 1);
                return ok(new JsonObject());
            }
        }
        throw new ApiException(404, "No feedback " + parts[4]);
    }

    /** A voucher checked by its code (any case), as the till's list of issued vouchers has it. */
    private Reply voucherCheck(JsonObject body, User user) {
        String code = body.get("code").getAsString();
        for (JsonElement element : voucherChecks) {
            JsonObject voucher = element.getAsJsonObject();
            if (voucher.get("VOUCHERCODE").getAsString().equalsIgnoreCase(code)) {
                return ok(wrap(voucher.deepCopy()));
            }
        }
        throw new ApiException(404, "No voucher " + code);
    }

    private Reply voucherDetails(JsonObject body, User user) {
        String name = body.get("voucher_name").getAsString();
        String code = body.get("voucher_code").getAsString();
        for (JsonObject voucher : user.vouchers) {
            if (voucher.get("voucher_name").getAsString().equals(name) && voucher.get("voucher_code").getAsString().equals(code)) {
                JsonObject data = voucher.deepCopy();
                data.remove("voucher_name");
                JsonArray numbers = new JsonArray();
                for (JsonObject card : user.cards) {
                    numbers.add(card.get("code_card").getAsString());
                }
                data.add("card_number", numbers);
                return ok(wrap(data));
            }
        }
        throw new ApiException(404, "No voucher " + name);
    }

    /** A purchase of the user's card is rated once, one to five stars. */
    /**
     * The receipt of a purchase on the card, to rate its store visit: when it was bought (epoch
     * millis at the server's time zone), the store's address and the tags a rating can pick.
     */
    private Reply storeReviewReceipt(JsonObject body, User user) {
        JsonObject card = cardByNumber(user, body.get("code_card").getAsString());
        String check = body.get("check_id").getAsString();
        for (JsonElement element : card.getAsJsonArray("history")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.has("check_id") && entry.get("check_id").getAsString().equals(check)) {
                JsonObject receipt = new JsonObject();
                receipt.addProperty("check_id", check);
                receipt.addProperty("time_millis", java.time.LocalDateTime.parse(entry.get("created_at").getAsString().replace(' ', 'T'))
                        .atZone(zone).toInstant().toEpochMilli());
                receipt.addProperty("code_card", card.get("code_card").getAsString());
                JsonObject market = new JsonObject();
                market.addProperty("address", entry.getAsJsonObject("market").get("address").getAsString());
                receipt.add("market", market);
                receipt.add("tags", reviewTags.deepCopy());
                return ok(wrap(receipt));
            }
        }
        throw new ApiException(404, "No purchase " + check + " on this card");
    }

    private Reply storeReview(JsonObject body, User user) {
        JsonObject card = cardByNumber(user, body.get("code_card").getAsString());
        String check = body.get("check_id").getAsString();
        boolean found = false;
        for (JsonElement entry : card.getAsJsonArray("history")) {
            JsonElement id = entry.getAsJsonObject().get("check_id");
            found |= id != null && id.getAsString().equals(check);
        }
        if (!found) {
            throw new ApiException(404, "No purchase " + check + " on this card");
        }
        int rating = Integer.parseInt(body.get("rating").getAsString());
        if (rating < 1 || rating > 5) {
            throw new ApiException(422, "Rating must be 1 to 5");
        }
        if (user.reviews.containsKey(check)) {
            throw new ApiException(409, "This purchase is rated already");
        }
        user.reviews.put(check, body.deepCopy());
        log("Store rated " + rating + " for " + check);
        return message("Thank you for your rating");
    }

    /**
     * The promotions list: the promotions and discounts of data.json by their section, and the
     * user's vouchers (active until their expiry date), under the app model's field names.
     */
    private Reply promotionList(JsonObject body, User user) {
        JsonObject items = new JsonObject();
        items.add("promotions", new JsonArray());
        items.add("discounts", new JsonArray());
        JsonArray vouchers = new JsonArray();
        for (JsonElement element : promotions) {
            JsonObject promotion = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", promotion.get("id").getAsInt());
            item.addProperty("active", promotion.get("active").getAsBoolean());
            item.addProperty("bannerTitle", promotion.get("title").getAsString());
            item.addProperty("bannerDescription", promotion.get("description").getAsString());
            item.addProperty("bannerBackgroundColor", promotion.get("background_color").getAsString());
            item.addProperty("bannerPrimaryTextColor", promotion.get("primary_text_color").getAsString());
            item.addProperty("bannerSecondaryTextColor", promotion.get("secondary_text_color").getAsString());
            item.add("bannerImage", promotion.get("image"));
            item.add("expiryDate", promotion.get("expiry_date"));
            items.getAsJsonArray(promotion.get("section").getAsString()).add(item);
        }
        String today = java.time.LocalDate.now(zone).toString();
        for (JsonObject voucher : user.vouchers) {
            JsonObject item = new JsonObject();
            String expiry = voucher.get("expirydate").getAsString();
            item.addProperty("active", expiry.compareTo(today) >= 0);
            item.addProperty("voucherName", voucher.get("voucher_name").getAsString());
            item.addProperty("voucherCode", voucher.get("voucher_code").getAsString());
            item.addProperty("bannerTitle", voucher.get("title").getAsString());
            item.add("bannerDescription", voucher.get("description"));
            item.addProperty("bannerBackgroundColor", voucher.get("background_color").getAsString());
            item.addProperty("bannerPrimaryTextColor", voucher.get("title_color").getAsString());
            item.addProperty("bannerSecondaryTextColor", voucher.get("subtitle_color").getAsString());
            item.add("bannerImage", voucher.get("header_image"));
            item.addProperty("expiryDate", expiry);
            vouchers.add(item);
        }
        items.add("vouchers", vouchers);
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return ok(answer);
    }

    /**
     * The home dashboard's promotion banners: the active promotions of data.json (either section),
     * each with its id, under the app model's field names.
     */
    private Reply promotionBanners(JsonObject body, User user) {
        JsonArray items = new JsonArray();
        for (JsonElement element : promotions) {
            JsonObject promotion = element.getAsJsonObject();
            if (!promotion.get("active").getAsBoolean()) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", promotion.get("id").getAsInt());
            item.addProperty("bannerTitle", promotion.get("title").getAsString());
            item.addProperty("bannerDescription", promotion.get("description").getAsString());
            item.addProperty("bannerPrimaryTextColor", promotion.get("primary_text_color").getAsString());
            item.addProperty("bannerSecondaryTextColor", promotion.get("secondary_text_color").getAsString());
            item.addProperty("bannerBackgroundColor", promotion.get("background_color").getAsString());
            item.addProperty("bannerImage", promotion.get("image").getAsString());
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return ok(answer);
    }

    /**
     * One promotion's details: its colours and terms, the user's cards with their purchases counted
     * towards the prize, its prizes (in stock or not, and which card took each) and the vouchers
     * the user won in it.
     */
    private Reply promotionDetails(JsonObject body, User user) {
        String id = body.get("promotion_id").getAsString();
        for (JsonElement element : promotions) {
            JsonObject promotion = element.getAsJsonObject();
            if (!promotion.get("id").getAsString().equals(id)) {
                continue;
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", promotion.get("id").getAsInt());
            data.addProperty("title", promotion.get("title").getAsString());
            data.addProperty("description", promotion.get("description").getAsString());
            data.addProperty("headerImage", promotion.get("image").getAsString());
            data.addProperty("backgroundColor", promotion.get("background_color").getAsString());
            data.addProperty("primaryTextColor", promotion.get("primary_text_color").getAsString());
            data.addProperty("secondaryTextColor", promotion.get("secondary_text_color").getAsString());
            data.addProperty("hintTextColor", promotion.get("hint_text_color").getAsString());
            JsonObject terms = promotion.getAsJsonObject("terms");
            JsonObject header = new JsonObject();
            header.add("title", terms.get("title"));
            header.add("description", terms.get("description"));
            header.add("terms", terms.get("terms"));
            header.add("linkText", terms.get("link_text"));
            header.add("linkUrl", terms.get("link_url"));
            data.add("terms", header);
            if (promotion.has("purchases_needed")) {
                JsonArray items = new JsonArray();
                for (JsonObject card : user.cards) {
                    int purchases = 0;
                    for (JsonElement entry : card.getAsJsonArray("history")) {
                        if (entry.getAsJsonObject().get("type").getAsString().equals("purchase")) {
                            purchases++;
                        }
                    }
                    JsonObject item = new JsonObject();
                    item.addProperty("id", card.get("code_card").getAsString());
                    item.addProperty("counter", purchases);
                    item.addProperty("counterTextColor", promotion.get("primary_text_color").getAsString());
                    item.addProperty("qrBarCode", card.get("qr_id").getAsString());
                    items.add(item);
                }
                JsonObject section = new JsonObject();
                section.addProperty("hint", promotion.get("cards_hint").getAsString());
                section.add("items", items);
                section.addProperty("total", promotion.get("purchases_needed").getAsInt());
                section.addProperty("cardHint", promotion.get("card_hint").getAsString());
                section.addProperty("backgroundColor", promotion.get("background_color").getAsString());
                // The cards' own fill, under the promotion's text colour: white.
                section.addProperty("foregroundColor", "#FFFFFF");
                data.add("cards", section);
            }
            // The promotion's activities as its multi-action (promotion overview): each of the
            // user's cards with every activity, pending until the card takes part in it, then one
            // chance a purchase on it.
            JsonArray setCards = new JsonArray();
            JsonObject firstActivity = null;
            for (JsonObject card : user.cards) {
                String number = card.get("code_card").getAsString();
                int purchases = 0;
                for (JsonElement entry : card.getAsJsonArray("history")) {
                    if (entry.getAsJsonObject().get("type").getAsString().equals("purchase")) {
                        purchases++;
                    }
                }
                JsonArray entries = new JsonArray();
                int pending = 0;
                for (JsonElement each : activities) {
                    JsonObject activity = each.getAsJsonObject();
                    if (!activity.get("promotion_id").getAsString().equals(id)) {
                        continue;
                    }
                    firstActivity = firstActivity == null ? activity : firstActivity;
                    boolean entered = activityEntries.contains(activity.get("id").getAsString() + "/" + number);
                    pending += entered ? 0 : 1;
                    JsonObject entry = new JsonObject();
                    entry.addProperty("cardId", activity.get("id").getAsInt());
                    entry.addProperty("title", activity.get("title").getAsString());
                    entry.addProperty("description", activity.get("description").getAsString());
                    entry.addProperty("bannerImage", activity.get("image").getAsString());
                    entry.addProperty("chances", entered ? purchases : 0);
                    entry.addProperty("finalChances", entered ? purchases : 0);
                    entry.addProperty("pending", !entered);
                    entry.addProperty("backgroundColor", activity.get("background_color").getAsString());
                    entry.addProperty("textColor", activity.get("primary_text_color").getAsString());
                    entries.add(entry);
                }
                JsonObject group = new JsonObject();
                group.addProperty("pending", pending);
                group.add("items", entries);
                JsonObject setCard = new JsonObject();
                setCard.addProperty("cardNumber", number);
                setCard.add("group", group);
                setCards.add(setCard);
            }
            if (firstActivity != null) {
                JsonObject rules = new JsonObject();
                rules.add("description", firstActivity.get("description"));
                rules.add("slides", new JsonArray());
                JsonObject multiaction = new JsonObject();
                multiaction.add("rules", rules);
                multiaction.add("attempts", firstActivity.get("participation_conditions"));
                multiaction.add("info", firstActivity.get("info"));
                multiaction.add("prizes", new JsonArray());
                multiaction.add("cards", setCards);
                data.add("multiaction", multiaction);
            }
            JsonArray shell = new JsonArray();
            Map<String, String> codes = new LinkedHashMap<>();
            for (JsonElement item : promotion.getAsJsonArray("prizes")) {
                JsonObject prize = item.getAsJsonObject();
                String name = prize.get("voucher_name").getAsString();
                JsonObject deck = new JsonObject();
                deck.addProperty("voucherName", name);
                deck.addProperty("title", prize.get("title").getAsString());
                deck.addProperty("bannerTitle", prize.get("title").getAsString());
                deck.addProperty("bannerDescription", prize.get("subtitle").getAsString());
                deck.addProperty("bannerBackgroundColor", promotion.get("background_color").getAsString());
                deck.addProperty("bannerPrimaryTextColor", promotion.get("primary_text_color").getAsString());
                deck.addProperty("bannerSecondaryTextColor", promotion.get("secondary_text_color").getAsString());
                deck.addProperty("bannerImage", prize.get("image").getAsString());
                deck.addProperty("cardLimit", 1);
                deck.addProperty("isActive", prize.get("stock").getAsInt() > 0);
                JsonObject dips = new JsonObject();
                for (JsonObject card : user.cards) {
                    String taken = prizesTaken.get(id + "/" + card.get("code_card").getAsString());
                    dips.addProperty(card.get("code_card").getAsString(), taken != null && taken.startsWith(name + "-") ? 1 : 0);
                    if (taken != null) {
                        codes.put(taken, card.get("code_card").getAsString());
                    }
                }
                deck.add("cardDips", dips);
                if (promotion.has("card_hint")) {
                    deck.addProperty("cardHint", promotion.get("card_hint").getAsString());
                }
                shell.add(deck);
            }
            if (shell.size() > 0) {
                data.add("prize_shell", shell);
            }
            String today = java.time.LocalDate.now(zone).toString();
            JsonArray vouchers = new JsonArray();
            for (JsonObject voucher : user.vouchers) {
                if (!codes.containsKey(voucher.get("voucher_code").getAsString())) {
                    continue;
                }
                String expiry = voucher.get("expirydate").getAsString();
                JsonObject item = new JsonObject();
                item.addProperty("voucher_name", voucher.get("voucher_name").getAsString());
                item.addProperty("banner_title", voucher.get("title").getAsString());
                item.add("banner_description", voucher.get("description"));
                item.addProperty("banner_background_color", voucher.get("background_color").getAsString());
                item.addProperty("banner_primary_text_color", voucher.get("title_color").getAsString());
                item.addProperty("banner_secondary_text_color", voucher.get("subtitle_color").getAsString());
                item.add("banner_image", voucher.get("header_image"));
                item.addProperty("voucher_code", voucher.get("voucher_code").getAsString());
                item.addProperty("active", expiry.compareTo(today) >= 0);
                item.addProperty("expirydate", expiry);
                item.add("sharing_image", voucher.get("sharing_image"));
                item.addProperty("card_number", codes.get(voucher.get("voucher_code").getAsString()));
                vouchers.add(item);
            }
            data.add("vouchers", vouchers);
            return ok(wrap(data));
        }
        throw new ApiException(404, "No promotion " + id);
    }

    /**
     * A card takes one prize of a promotion while it is in stock: a voucher with a new code, which
     * then shows among the user's vouchers.
     */
    private JsonObject activity(String id) {
        for (JsonElement element : activities) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiException(404, "No activity " + id);
    }

    /**
     * One activity as a card sees it: each of the user's cards with whether it takes part and,
     * once it does, one chance a purchase on it.
     */
    private Reply activityDetails(JsonObject body, User user) {
        String id = body.get("activity_id").getAsString();
        JsonObject activity = activity(id);
        cardByNumber(user, body.get("code_card").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("headerImage", activity.get("image").getAsString());
        data.addProperty("id", activity.get("id").getAsInt());
        data.addProperty("promotion_id", activity.get("promotion_id").getAsInt());
        data.addProperty("backgroundColor", activity.get("background_color").getAsString());
        data.addProperty("description", activity.get("description").getAsString());
        data.add("foregroundColor", activity.get("button_text"));
        data.addProperty("primaryTextColor", activity.get("primary_text_color").getAsString());
        data.addProperty("secondaryTextColor", activity.get("secondary_text_color").getAsString());
        data.addProperty("title", activity.get("title").getAsString());
        data.addProperty("conditions", activity.get("conditions_url").getAsString());
        data.add("info", activity.get("info"));
        data.add("benefits", activity.get("benefits"));
        JsonArray cards = new JsonArray();
        for (JsonObject card : user.cards) {
            String number = card.get("code_card").getAsString();
            boolean entered = activityEntries.contains(id + "/" + number);
            int purchases = 0;
            for (JsonElement entry : card.getAsJsonArray("history")) {
                if (entry.getAsJsonObject().get("type").getAsString().equals("purchase")) {
                    purchases++;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("card_number", number);
            item.addProperty("chances", entered ? purchases : 0);
            item.addProperty("final_chances", entered ? purchases : 0);
            item.addProperty("is_pending", entered);
            item.add("participation_conditions", activity.get("participation_conditions"));
            item.add("vouchers", new JsonArray());
            cards.add(item);
        }
        data.add("cards", cards);
        return ok(data);
    }

    private JsonObject promotionBy(String field, String value) {
        for (JsonElement element : promotions) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiException(404, "No promotion " + value);
    }

    /**
     * A card's attempts at a lottery: for a promotion, one each purchases_needed purchases on it;
     * for an activity (it has a promotion_id), one a purchase once the card takes part; less the
     * attempts made.
     */
    private int lotteryAttemptsLeft(JsonObject lottery, JsonObject card) {
        String number = card.get("code_card").getAsString();
        boolean activity = lottery.has("promotion_id");
        String key = (activity ? "activity/" : "promotion/") + lottery.get("id").getAsString() + "/" + number;
        int purchases = 0;
        for (JsonElement entry : card.getAsJsonArray("history")) {
            if (entry.getAsJsonObject().get("type").getAsString().equals("purchase")) {
                purchases++;
            }
        }
        int chances = activity
                ? (activityEntries.contains(lottery.get("id").getAsString() + "/" + number) ? purchases : 0)
                : purchases / Math.max(1, lottery.has("purchases_needed") ? lottery.get("purchases_needed").getAsInt() : 1);
        return chances - lotteryAttemptsMade.getOrDefault(key, 0);
    }

    /** A promotion's or an activity's lottery as one card sees it. */
    private Reply lottery(JsonObject lottery, JsonObject body, User user) {
        JsonObject card = cardByNumber(user, body.get("code_card").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("attempts", lotteryAttemptsLeft(lottery, card));
        data.addProperty("description", lottery.get("description").getAsString());
        data.addProperty("terms_url", lottery.has("conditions_url")
                ? lottery.get("conditions_url").getAsString()
                : lottery.getAsJsonObject("terms").get("link_url").getAsString());
        data.addProperty("title", lottery.get("title").getAsString());
        if (lottery.has("sap_code")) {
            data.addProperty("sap_code", lottery.get("sap_code").getAsString());
        }
        return ok(data);
    }

    /**
     * One attempt of a card at a lottery: it wins the first prize of the promotion (an activity's
     * own) still in stock, given as a voucher with a new code; the other prizes are named beside it.
     */
    private Reply lotteryAttempt(JsonObject lottery, JsonObject body, User user) {
        JsonObject card = cardByNumber(user, body.get("code_card").getAsString());
        if (lotteryAttemptsLeft(lottery, card) <= 0) {
            throw new ApiException(409, "No attempts left on this card");
        }
        JsonObject promotion = lottery.has("promotion_id")
                ? promotionBy("id", lottery.get("promotion_id").getAsString())
                : lottery;
        JsonObject won = null;
        JsonArray others = new JsonArray();
        for (JsonElement item : promotion.getAsJsonArray("prizes")) {
            JsonObject prize = item.getAsJsonObject();
            if (won == null && prize.get("stock").getAsInt() > 0) {
                won = prize;
            } else {
                others.add(prize.get("title").getAsString());
            }
        }
        if (won == null) {
            throw new ApiException(410, "No more prizes");
        }
        String key = (lottery.has("promotion_id") ? "activity/" : "promotion/") + lottery.get("id").getAsString()
                + "/" + card.get("code_card").getAsString();
        lotteryAttemptsMade.merge(key, 1, Integer::sum);
        won.addProperty("stock", won.get("stock").getAsInt() - 1);
        String name = won.get("voucher_name").getAsString();
        String code = giveVoucher(user, won);
        JsonObject prize = new JsonObject();
        prize.addProperty("voucher_code", code);
        prize.addProperty("voucher_name", name);
        prize.addProperty("title", won.get("title").getAsString());
        prize.addProperty("subtitle", won.get("subtitle").getAsString());
        prize.addProperty("image", won.get("image").getAsString());
        prize.addProperty("sharing_image", won.get("sharing_image").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("id", lottery.get("id").getAsInt());
        if (promotion.has("sap_code")) {
            data.addProperty("sap_code", promotion.get("sap_code").getAsString());
        }
        data.addProperty("attempts", lotteryAttemptsLeft(lottery, card));
        data.add("prize", prize);
        data.add("other_prizes", others);
        return ok(wrap(data));
    }

    private Reply activityParticipate(JsonObject body, User user) {
        String id = body.get("id").getAsString();
        activity(id);
        String number = cardByNumber(user, body.get("code_card").getAsString()).get("code_card").getAsString();
        if (!activityEntries.add(id + "/" + number)) {
            throw new ApiException(409, "This card takes part already");
        }
        return ok(new JsonObject());
    }

    // The lottery attempts (chances) of a promotion and of an activity: both paths guessed.

    /**
     * A promotion's chances over the user's cards: each card earns one chance with every
     * purchases_needed-th purchase on it, dated at that purchase. A promotion without purchases
     * needed gives none.
     */
    private Reply promotionChances(JsonObject body, User user) {
        String id = body.get("promotion_id").getAsString();
        for (JsonElement element : promotions) {
            JsonObject promotion = element.getAsJsonObject();
            if (!promotion.get("id").getAsString().equals(id)) {
                continue;
            }
            JsonArray items = new JsonArray();
            if (promotion.has("purchases_needed")) {
                int needed = promotion.get("purchases_needed").getAsInt();
                for (JsonObject card : user.cards) {
                    java.util.List<JsonObject> purchases = purchasesByDate(card);
                    for (int i = needed - 1; i < purchases.size(); i += needed) {
                        items.add(chance(card, purchases.get(i)));
                    }
                }
            }
            return ok(chances(items, promotion));
        }
        throw new ApiException(404, "No promotion " + id);
    }

    /** An activity's chances of one card: one a purchase, once the card takes part. */
    private Reply activityChances(JsonObject body, User user) {
        String id = body.get("id").getAsString();
        JsonObject activity = activity(id);
        JsonObject card = cardByNumber(user, body.get("code_card").getAsString());
        JsonArray items = new JsonArray();
        if (activityEntries.contains(id + "/" + card.get("code_card").getAsString())) {
            for (JsonObject purchase : purchasesByDate(card)) {
                items.add(chance(card, purchase));
            }
        }
        return ok(chances(items, activity));
    }

    private static java.util.List<JsonObject> purchasesByDate(JsonObject card) {
        java.util.List<JsonObject> purchases = new java.util.ArrayList<>();
        for (JsonElement entry : card.getAsJsonArray("history")) {
            if (entry.getAsJsonObject().get("type").getAsString().equals("purchase")) {
                purchases.add(entry.getAsJsonObject());
            }
        }
        purchases.sort(java.util.Comparator.comparing(entry -> entry.get("created_at").getAsString()));
        return purchases;
    }

    private static JsonObject chance(JsonObject card, JsonObject purchase) {
        JsonObject item = new JsonObject();
        item.addProperty("code_card", card.get("code_card").getAsString());
        item.addProperty("chances", "1");
        item.addProperty("date", purchase.get("created_at").getAsString());
        item.addProperty("id", purchase.get("id").getAsString());
        return item;
    }

    private static JsonObject chances(JsonArray items, JsonObject source) {
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("no_attempts_description", source.get("no_attempts_description").getAsString());
        data.addProperty("no_attempts_image", source.get("no_attempts_image").getAsString());
        return wrap(data);
    }

    /** A voucher for the prize on the user's account, under a new code from the prize's name; the code is returned. */
    private String giveVoucher(User user, JsonObject prize) {
        String name = prize.get("voucher_name").getAsString();
        String code = name + "-" + token().substring(0, 8).toUpperCase();
        JsonObject voucher = new JsonObject();
        voucher.addProperty("voucher_name", name);
        voucher.addProperty("voucher_code", code);
        voucher.addProperty("title", prize.get("title").getAsString());
        voucher.addProperty("description", prize.get("subtitle").getAsString());
        voucher.addProperty("background_color", "#FFFFFF");
        voucher.addProperty("header_image", prize.get("image").getAsString());
        voucher.addProperty("sharing_image", prize.get("sharing_image").getAsString());
        voucher.addProperty("title_color", "#000000");
        voucher.addProperty("subtitle_color", "#555555");
        voucher.addProperty("voucher_type", prize.get("voucher_type").getAsString());
        JsonObject qr = new JsonObject();
        qr.addProperty("text", code);
        voucher.add("qr", qr);
        voucher.addProperty("expirydate", "2027-12-31");
        user.vouchers.add(voucher);
        return code;
    }

    private Reply promotionPrize(JsonObject body, User user) {
        String card = cardByNumber(user, body.get("code_card").getAsString()).get("code_card").getAsString();
        String id = body.get("id").getAsString();
        String name = body.get("voucher_name").getAsString();
        for (JsonElement element : promotions) {
            JsonObject promotion = element.getAsJsonObject();
            if (!promotion.get("id").getAsString().equals(id)) {
                continue;
            }
            if (prizesTaken.containsKey(id + "/" + card)) {
                throw new ApiException(409, "This card has taken its prize already");
            }
            for (JsonElement item : promotion.getAsJsonArray("prizes")) {
                JsonObject prize = item.getAsJsonObject();
                if (!prize.get("voucher_name").getAsString().equals(name)) {
                    continue;
                }
                int stock = prize.get("stock").getAsInt();
                if (stock <= 0) {
                    throw new ApiException(410, "No more of this prize");
                }
                prize.addProperty("stock", stock - 1);
                String code = giveVoucher(user, prize);
                prizesTaken.put(id + "/" + card, code);
                JsonObject won = prize.deepCopy();
                won.remove("stock");
                won.addProperty("voucher_code", code);
                JsonObject data = new JsonObject();
                data.addProperty("id", promotion.get("id").getAsInt());
                data.addProperty("sap_code", promotion.get("sap_code").getAsString());
                data.add("prize", won);
                JsonObject answer = wrap(data);
                answer.addProperty("message", "Your prize: " + prize.get("title").getAsString());
                answer.addProperty("code", 200);
                return ok(answer);
            }
            throw new ApiException(404, "No prize " + name);
        }
        throw new ApiException(404, "No promotion " + id);
    }

    /** Opens a session on the bank's card page for the user; the app shows its URL. */
    private Reply bankPageUrl(JsonObject body, User user) {
        String clientId = "client-" + token().substring(0, 16);
        bankPageOwners.put(clientId, user.phone);
        JsonObject data = new JsonObject();
        data.addProperty("client_id", clientId);
        data.addProperty("payment_url", baseUrl() + "bank-page/" + clientId);
        return ok(wrap(data));
    }

    /** The card entered on the bank's page of this client id, once it is there. */
    private Reply checkBankPage(JsonObject body, User user) {
        String clientId = body.get("client_id").getAsString();
        if (!user.phone.equals(bankPageOwners.get(clientId))) {
            throw new ApiException(404, "No such bank page session");
        }
        JsonObject card = bankPageCards.get(clientId);
        if (card == null) {
            throw new ApiException(422, "No card was entered yet");
        }
        if (!user.bankCards.contains(card)) {
            user.bankCards.add(card);
        }
        JsonObject data = new JsonObject();
        data.addProperty("maskedPan", card.get("pan").getAsString());
        data.addProperty("bank_card_token", card.get("token").getAsString());
        data.addProperty("expiryDate", card.get("expire").getAsString());
        data.addProperty("type", card.get("type").getAsString());
        return ok(wrap(data));
    }

    /** The bank's card page: a form (GET) whose POST (number, expire) enters the card. */
    /**
     * GET /api/v3/card/loyal/history/receipt/{check_id}: the receipt of a purchase on one of the
     * user's cards, as a one-page PDF (its check, time, store, sum and points); JSON errors as the
     * other routes.
     */
    private void receiptPdf() {
        String path = "/api/v3/card/loyal/history/receipt/";
        server.createContext(path, exchange -> {
            int status = 200;
            byte[] bytes;
            String type = "application/pdf";
            try {
                User user = authorize(exchange);
                String check = exchange.getRequestURI().getPath().substring(path.length());
                JsonObject purchase = null;
                synchronized (this) {
                    for (JsonObject card : user.cards) {
                        for (JsonElement element : card.getAsJsonArray("history")) {
                            JsonElement id = element.getAsJsonObject().get("check_id");
                            if (id != null && id.getAsString().equals(check)) {
                                purchase = element.getAsJsonObject();
                            }
                        }
                    }
                }
                if (purchase == null) {
                    throw new ApiException(404, "No purchase " + check);
                }
                bytes = pdf(List.of("Receipt " + check, purchase.get("created_at").getAsString(),
                        purchase.getAsJsonObject("market").get("address").getAsString(),
                        "Sum " + purchase.get("check_summary").getAsString(), "Points " + purchase.get("accrued").getAsString()));
            } catch (ApiException e) {
                status = e.status;
                type = "application/json; charset=utf-8";
                bytes = gson.toJson(error(e.status, e.getMessage()).body).getBytes(StandardCharsets.UTF_8);
            }
            log("GET " + exchange.getRequestURI().getPath() + " -> " + status);
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /** A one-page PDF with [lines] of text, one under the other. */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        List<String> objects = List.of("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private void bankPage() {
        server.createContext("/bank-page/", exchange -> {
            String clientId = exchange.getRequestURI().getPath().substring("/bank-page/".length());
            int status = 200;
            String html;
            synchronized (this) {
                if (!bankPageOwners.containsKey(clientId)) {
                    status = 404;
                    html = "<html><body>Unknown session</body></html>";
                } else if (exchange.getRequestMethod().equals("POST")) {
                    Map<String, String> form = new HashMap<>();
                    for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                        String[] parts = pair.split("=", 2);
                        form.put(parts[0], parts.length == 2 ? java.net.URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
                    }
                    String number = form.getOrDefault("number", "").replaceAll("\\D", "");
                    String expire = form.getOrDefault("expire", "");
                    if (number.length() != 16 || !expire.matches("\\d{2}/\\d{2}")) {
                        status = 422;
                        html = "<html><body>Check the card number and expiry date</body></html>";
                    } else {
                        JsonObject card = new JsonObject();
                        card.addProperty("token", "bank-card-" + token().substring(0, 12));
                        card.addProperty("pan", number.substring(0, 6) + "******" + number.substring(12));
                        card.addProperty("expire", expire);
                        card.addProperty("type", number.startsWith("8600") ? "uzcard" : number.startsWith("9860") ? "humo"
                                : number.startsWith("4") ? "visa" : "mastercard");
                        card.addProperty("blocked", false);
                        bankPageCards.put(clientId, card);
                        html = "<html><body>Card added, return to the app</body></html>";
                    }
                } else {
                    html = "<html><body><form method=\"post\"><input name=\"number\"><input name=\"expire\">"
                            + "<button>Add</button></form></body></html>";
                }
            }
            log(exchange.getRequestMethod() + " /bank-page/ -> " + status);
            byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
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

    // region the older version's form calls

    private interface OldRoute {
        Object handle(Map<String, List<String>> form);
    }

    /**
     * A route of the older version: its body is multipart form data (or a query), its answer the
     * old envelope {code, status, message, data}; a refused call answers HTTP 200 with the
     * refusal's code, as its callers read it.
     */
    private void oldRoute(String method, String path, OldRoute route) {
        server.createContext(path, exchange -> {
            JsonObject body = new JsonObject();
            int status = 200;
            try {
                if (!exchange.getRequestURI().getPath().equals(path)) {
                    throw new ApiException(404, "No route " + exchange.getRequestURI().getPath());
                }
                if (!exchange.getRequestMethod().equals(method)) {
                    throw new ApiException(405, "Method " + exchange.getRequestMethod() + " not allowed");
                }
                Map<String, List<String>> form = readForm(exchange);
                Object data;
                synchronized (this) {
                    data = route.handle(form);
                }
                body.addProperty("code", "200");
                body.addProperty("status", "success");
                body.add("message", null);
                body.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            } catch (ApiException e) {
                // The old API's own refusal codes (1000 and up) come with HTTP 200.
                status = e.status >= 1000 ? 200 : e.status;
                body.addProperty("code", String.valueOf(e.status));
                body.addProperty("status", "error");
                body.addProperty("message", e.getMessage());
            } catch (RuntimeException e) {
                status = 400;
                body.addProperty("code", "400");
                body.addProperty("status", "error");
                body.addProperty("message", "Bad request: " + e.getMessage());
            }
            log(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + status + " " + body.get("code").getAsString());
            byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /** The query parameters and the multipart form fields of a request (a name may repeat). */
    private static Map<String, List<String>> readForm(HttpExchange exchange) throws IOException {
        Map<String, List<String>> form = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = java.net.URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                form.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (type == null || !type.startsWith("multipart/") || !type.contains("boundary=")) {
            return form;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, headersEnd));
            if (!name.find()) {
                continue;
            }
            String value = part.substring(headersEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            form.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(value);
        }
        return form;
    }

    private static String field(Map<String, List<String>> form, String name) {
        List<String> values = form.get(name);
        if (values == null || values.isEmpty() || values.get(0).isEmpty()) {
            throw new ApiException(422, name + " is required");
        }
        return values.get(0);
    }

    private static String optional(Map<String, List<String>> form, String name) {
        List<String> values = form.get(name);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    private JsonObject oldCard(String code) {
        JsonObject card = oldCards.get(code);
        if (card == null) {
            throw new ApiException(3011, "Card not found");
        }
        return card;
    }

    /** Writes a one-time code for [phone] to the log, as the old calls send it by SMS. */
    private void oldSendOtp(String phone) {
        String code = String.format("%04d", random.nextInt(10_000));
        oldOtps.put(Util.digits(phone), new Otp(code, clock.getAsLong() + otpTtlMillis));
        log("Old OTP for " + Util.digits(phone) + ": " + code);
    }

    private void oldCheckOtp(String phone, String code) {
        Otp otp = oldOtps.get(Util.digits(phone));
        if (otp == null || otp.expiresAt <= clock.getAsLong() || !otp.code.equals(code)) {
            throw new ApiException(1013, "Wrong or stale code");
        }
        oldOtps.remove(Util.digits(phone));
    }

    private static final class Util {
        static String digits(String value) {
            return value.replaceAll("\\D", "");
        }
    }

    private JsonObject oldToken(String code) {
        String token = "t-" + Long.toHexString(random.nextLong());
        oldTokens.put(token, code);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("qr_id", random.nextInt(1_000_000));
        data.addProperty("x", 1);
        data.addProperty("y", 2);
        data.addProperty("z", 3);
        return data;
    }

    private JsonObject oldHistory(String token) {
        String code = oldTokens.get(token);
        JsonObject item = new JsonObject();
        item.addProperty("token", token);
        if (code == null) {
            // An unknown token: the card was removed or its session ended.
            item.addProperty("status", -1);
            item.addProperty("code_card", "");
            return item;
        }
        JsonObject card = oldCards.get(code);
        item.addProperty("status", card.get("blocked").getAsBoolean() ? 2 : 1);
        item.addProperty("pr_phone", card.get("phone").getAsString());
        item.addProperty("code_card", code);
        for (String key : new String[] {"accrued", "debited", "end_balance", "turnover_month", "turnover_quarter",
                "upt_monthly_bonus", "upt_quarter_bonus"}) {
            item.addProperty(key, card.get(key).getAsString());
        }
        return item;
    }

    private JsonObject oldOrder(String type, String phone, String newPhone) {
        JsonObject order = new JsonObject();
        String token = "o-" + Long.toHexString(random.nextLong());
        order.addProperty("id", oldOrders.size() + 1);
        order.addProperty("order_type", type);
        order.addProperty("status", 0);
        order.addProperty("pr_phone", phone);
        order.addProperty("new_pr_phone", newPhone);
        order.addProperty("token", token);
        oldOrders.put(token, order);
        return order;
    }

    private void oldRoutes() {
        oldRoute("GET", "/api/v1/mobile/version", form -> {
            JsonObject data = new JsonObject();
            data.addProperty("version", oldData.get("version").getAsString());
            return data;
        });
        oldRoute("GET", "/api/v1/client/directory", form -> oldData.get("client_directory"));
        // A card is added by its number and owner's phone, confirmed by the code sent to it.
        oldRoute("POST", "/api/v1/card/add", form -> {
            JsonObject card = oldCard(field(form, "card_number"));
            if (!Util.digits(card.get("phone").getAsString()).equals(Util.digits(field(form, "phone")))) {
                throw new ApiException(3012, "The phone does not own this card");
            }
            oldSendOtp(field(form, "phone"));
            return null;
        });
        oldRoute("POST", "/api/v1/card/confirm", form -> {
            oldCheckOtp(field(form, "phone"), field(form, "ver_code"));
            return oldToken(oldCard(field(form, "code_card")).get("code_card").getAsString());
        });
        oldRoute("POST", "/api/v1/card/history", form -> {
            JsonArray list = new JsonArray();
            list.add(oldHistory(field(form, "token")));
            return list;
        });
        oldRoute("POST", "/api/v1/card/history/all", form -> {
            JsonArray list = new JsonArray();
            for (String token : form.getOrDefault("token[]", List.of())) {
                list.add(oldHistory(token));
            }
            return list;
        });
        oldRoute("POST", "/api/v1/card/balance/history", form -> {
            String code = oldTokens.get(field(form, "token"));
            return code == null ? new JsonArray() : oldCards.get(code).get("balance_history");
        });
        oldRoute("POST", "/api/v1/card/balance/history/all", form -> {
            JsonArray list = new JsonArray();
            for (String token : form.getOrDefault("token[]", List.of())) {
                String code = oldTokens.get(token);
                if (code != null) {
                    list.addAll(oldCards.get(code).getAsJsonArray("balance_history"));
                }
            }
            return list;
        });
        oldRoute("POST", "/api/v1/card/delete", form -> {
            if (oldTokens.remove(field(form, "token")) == null) {
                throw new ApiException(3011, "Card not found");
            }
            return null;
        });
        // Blocking and unblocking: a code to the card's phone, then the order.
        oldRoute("POST", "/api/v1/card/status/otp", form -> {
            oldSendOtp(oldCard(field(form, "code_card")).get("phone").getAsString());
            return null;
        });
        oldRoute("POST", "/api/v1/card/status/order", form -> {
            JsonObject card = oldCard(field(form, "code_card"));
            oldCheckOtp(card.get("phone").getAsString(), field(form, "ver_code"));
            card.addProperty("blocked", "block".equals(field(form, "type")));
            JsonObject order = oldOrder(field(form, "type"), card.get("phone").getAsString(), null);
            JsonObject data = new JsonObject();
            data.addProperty("order_id", order.get("id").getAsString());
            data.add("token", order.get("token"));
            return data;
        });
        // A new card: a code to the phone, then the order with the owner's details.
        oldRoute("POST", "/api/v1/card/new/otp", form -> {
            field(form, "birthday");
            oldSendOtp(field(form, "phone"));
            return null;
        });
        oldRoute("POST", "/api/v1/card/new/order", form -> {
            String phone = field(form, "mob_phone");
            oldCheckOtp(phone, field(form, "ver_code"));
            field(form, "firstname");
            field(form, "lastname");
            String code = String.valueOf(100_000_000_000L + oldCards.size());
            JsonObject card = new JsonObject();
            card.addProperty("code_card", code);
            card.addProperty("phone", phone);
            card.addProperty("blocked", false);
            for (String key : new String[] {"accrued", "debited", "end_balance", "turnover_month", "turnover_quarter",
                    "upt_monthly_bonus", "upt_quarter_bonus"}) {
                card.addProperty(key, "0");
            }
            card.add("balance_history", new JsonArray());
            oldCards.put(code, card);
            oldOrder("create", phone, null);
            JsonObject data = oldToken(code);
            data.addProperty("code_card", code);
            return data;
        });
        oldRoute("GET", "/api/v1/order/status", form -> new JsonArray());
        oldRoute("POST", "/api/v1/order/status", form -> {
            JsonArray list = new JsonArray();
            for (String token : form.getOrDefault("token[]", List.of())) {
                JsonObject order = oldOrders.get(token);
                if (order != null) {
                    list.add(order);
                }
            }
            return list;
        });
        // Recovery: the cards of a phone (after its code), or a code to the owner of a card.
        oldRoute("POST", "/api/v1/card/recovery/verify", form -> {
            field(form, "firstname");
            oldSendOtp(field(form, "phone"));
            return new JsonArray();
        });
        oldRoute("POST", "/api/v1/card/recovery/phone", form -> {
            String phone = field(form, "phone");
            String code = field(form, "ver_code");
            oldCheckOtp(phone, code);
            JsonArray list = new JsonArray();
            for (JsonObject card : oldCards.values()) {
                if (Util.digits(card.get("phone").getAsString()).equals(Util.digits(phone))) {
                    JsonObject item = new JsonObject();
                    item.add("code_card", card.get("code_card"));
                    item.addProperty("status", card.get("blocked").getAsBoolean() ? "0" : "1");
                    item.addProperty("ver_code", code);
                    item.add("pr_phone", card.get("phone"));
                    list.add(item);
                }
            }
            return list;
        });
        oldRoute("POST", "/api/v1/card/recovery/barcode", form -> {
            JsonObject card = oldCard(field(form, "card_number"));
            oldSendOtp(card.get("phone").getAsString());
            JsonObject data = new JsonObject();
            data.add("code_card", card.get("code_card"));
            data.addProperty("status", card.get("blocked").getAsBoolean() ? "0" : "1");
            data.add("pr_phone", card.get("phone"));
            return data;
        });
        // Phone change: with the card (a code to the new phone, then the order) or without it
        // (the owner's details and last purchase, then a code).
        oldRoute("POST", "/api/v1/card/phone/otp", form -> {
            JsonObject card = oldCard(field(form, "code_card"));
            oldSendOtp(field(form, "new_phone"));
            JsonObject data = new JsonObject();
            data.add("code_card", card.get("code_card"));
            data.add("pr_phone", card.get("phone"));
            data.addProperty("new_pr_phone", field(form, "new_phone"));
            return data;
        });
        oldRoute("POST", "/api/v1/card/phone/order", form -> {
            JsonObject card = oldCard(field(form, "code_card"));
            oldCheckOtp(field(form, "new_phone"), field(form, "ver_code"));
            JsonObject order = oldOrder("change_phone", card.get("phone").getAsString(), field(form, "new_phone"));
            card.addProperty("phone", field(form, "new_phone"));
            JsonObject data = new JsonObject();
            data.addProperty("order_id", order.get("id").getAsString());
            data.add("token", order.get("token"));
            data.addProperty("phone", field(form, "new_phone"));
            return data;
        });
        oldRoute("POST", "/api/v1/card/phone/without-card", form -> {
            JsonObject card = oldCard(field(form, "card_number"));
            field(form, "last_purchase_sum");
            JsonObject data = new JsonObject();
            data.add("code_card", card.get("code_card"));
            data.add("pr_phone", card.get("phone"));
            return data;
        });
        oldRoute("POST", "/api/v1/card/phone/without-card/otp", form -> {
            JsonObject card = oldCard(field(form, "code_card"));
            oldSendOtp(field(form, "new_phone"));
            JsonObject data = new JsonObject();
            data.add("code_card", card.get("code_card"));
            data.addProperty("pr_phone", field(form, "old_phone"));
            data.addProperty("new_pr_phone", field(form, "new_phone"));
            return data;
        });
        oldRoute("POST", "/api/v1/catalog", form -> oldData.get("catalog"));
        oldRoute("POST", "/api/v1/feedback", form -> {
            field(form, "mob_phone");
            field(form, "message");
            log("Old feedback from " + field(form, "mob_phone") + ": " + field(form, "message"));
            return null;
        });
        // News, newest first, a page at a time.
        oldRoute("GET", "/api/v1/news", form -> {
            JsonArray all = oldData.getAsJsonArray("news");
            int page = Math.max(1, Integer.parseInt(optional(form, "page").isEmpty() ? "1" : optional(form, "page")));
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * historyPageSize; i < Math.min(all.size(), page * historyPageSize); i++) {
                items.add(all.get(i));
            }
            JsonObject data = new JsonObject();
            data.addProperty("current_page", String.valueOf(page));
            data.addProperty("total", String.valueOf(all.size()));
            data.addProperty("next_page_url", page * historyPageSize < all.size() ? "api/v1/news?page=" + (page + 1) : "");
            data.add("data", items);
            return data;
        });
    }

    // endregion
}
