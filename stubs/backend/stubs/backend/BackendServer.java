// Stand-in for the app's backend (the real one is not available), used by the README's start
// command and the tests. JDK HttpServer on 127.0.0.1 answering the paths of
// app/network/ApiService.java and SecretApiService.java from the in-memory BackendState.
// Success: {"code":200,"results":...} (+ "message" where callers read it); errors: {"message":...}
// with 401 (no/unknown token), 403, 404, 422 (+ "errors"), 500, 503.
package stubs.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import stubs.backend.BackendState.*;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    public final BackendState state;
    private HttpServer http;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final String[][] DURATIONS = {{"today", "Today"}, {"yesterday", "Yesterday"}, {"last_7_days", "Last 7 Days"}, {"last_30_days", "Last 30 Days"}};
    private static final String[][] STATUSES = {{"all", "All"}, {"Pending", "Pending"}, {"Approved", "Approved"}, {"Rejected", "Rejected"}};
    private static final String[][] TXN_TYPES = {{"all", "All"}, {"payout", "Payout"}, {"collect", "Collect"}};
    private static final String[] TIERS = {"Bronze", "Silver", "Gold", "Platinum"};
    private static final double[] TIER_STAKE = {0, 1000, 5000, 20000};

    public BackendServer() { this(new BackendState()); }

    public BackendServer(BackendState state) { this.state = state; }

    /** Starts on 127.0.0.1 at a free port. */
    public BackendServer start() throws IOException { return start(0); }

    public synchronized BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-backend"); t.setDaemon(true); return t; }));
        http.start();
        return this;
    }

    public synchronized void stop() { if (http != null) { http.stop(0); http = null; } }

    public int getPort() { return http.getAddress().getPort(); }

    public String getBaseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    /** Start command: java stubs.backend.BackendServer [port] - prints the base URL and keeps running. */
    public static void main(String[] args) throws Exception {
        System.out.println(new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0).getBaseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- plumbing

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status; final transient Object body;
        ApiError(int status, Object body) { super(String.valueOf(body), null, false, false); this.status = status; this.body = body; }
    }

    static final class Req {
        String method, path, token;
        final Map<String, String> p = new LinkedHashMap<>();     // query + form + multipart text fields
        final Map<String, String> files = new LinkedHashMap<>(); // multipart part name -> "filename (n bytes)"
        JsonObject json = new JsonObject();
        User user;

        /** First non-blank value among the names: query/form/multipart first, then the JSON body. */
        String get(String... names) {
            for (String n : names) { String v = p.get(n); if (v != null && !v.isEmpty()) return v; }
            for (String n : names) { JsonElement e = json.get(n); if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) return e.getAsString(); }
            return "";
        }

        /** By name, else the idx-th field of the JSON body: the request models' field names are not in the source,
         *  and Gson writes fields in declaration order, which follows the constructor arguments the callers pass. */
        String get(int idx, String... names) {
            String v = get(names);
            if (!v.isEmpty()) return v;
            int i = 0;
            for (Map.Entry<String, JsonElement> e : json.entrySet()) if (i++ == idx) return e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
            return "";
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        String type = "application/json; charset=utf-8";
        try {
            Req r = parse(ex);
            java.util.concurrent.CountDownLatch hold = state.held.remove(r.path);
            if (hold != null) hold.await();
            synchronized (state) { body = dispatch(r); }
            if (body instanceof byte[]) type = r.path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png";
            else if (body instanceof String) type = "text/html; charset=utf-8";
        } catch (ApiError e) {
            status = e.status; body = e.body;
        } catch (Exception e) {
            status = 500; body = m("message", "Server error: " + e);
        }
        byte[] bytes = body instanceof byte[] ? (byte[]) body : (body instanceof String ? (String) body : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = ex.getRequestURI().getPath(); // decoded: /api/mr/hy%2Fdt -> /api/mr/hy/dt
        r.path = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        byte[] raw = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        if (raw.length > 0 && ct.contains("json")) {
            JsonElement e = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) r.json = e.getAsJsonObject();
        } else if (raw.length > 0 && ct.contains("x-www-form-urlencoded")) parseForm(new String(raw, StandardCharsets.UTF_8), r.p);
        else if (raw.length > 0 && ct.contains("multipart/")) parseMultipart(raw, ct, r);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) r.token = auth.substring(7).trim();
        r.user = state.userForToken(r.token);
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] raw, String ct, Req r) {
        int bi = ct.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = "--" + ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String headers = part.substring(0, h), content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            if (file.find()) r.files.put(name.group(1), file.group(1) + " (" + content.length() + " bytes)");
            else r.p.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static ApiError err(int status, String message) { return new ApiError(status, m("code", status, "message", message)); }

    static ApiError invalid(String field, String message) { return new ApiError(422, m("code", 422, "message", message, "errors", m(field, List.of(message)))); }

    static Map<String, Object> ok(Object results) { return m("code", 200, "results", results); }

    static Map<String, Object> ok(String message, Object results) { return m("code", 200, "message", message, "results", results); }

    static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    static String time(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(t)); }

    static String date(long t) { return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(t)); }

    private String url(Object s) { return s == null || s.toString().isEmpty() || s.toString().matches("[A-Za-z][A-Za-z0-9+.-]*:.*") ? (String) s : getBaseUrl() + s; }

    /** Copies a seeded map, turning its relative "img"/"url" values into URLs on this server. */
    private List<Object> absolute(List<Map<String, Object>> maps) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> c : maps) {
            Map<String, Object> x = new LinkedHashMap<>(c);
            for (String k : List.of("img", "image", "url")) if (x.containsKey(k)) x.put(k, url(x.get(k)));
            l.add(x);
        }
        return l;
    }

    private static double amount(String s, String field) {
        try { double d = Double.parseDouble(s.replace(",", "").trim()); if (d > 0) return d; } catch (NumberFormatException ignored) { }
        throw invalid(field, "The amount must be greater than 0.");
    }

    private static int intOf(String s) { try { return Integer.parseInt(s.trim()); } catch (Exception e) { return 0; } }

    // ---------------------------------------------------------------- routing

    private Object dispatch(Req r) {
        Integer forced = state.failures.get(r.path);
        if (forced != null) throw err(forced, forced == 503 ? "Under maintenance" : "Simulated failure " + forced);
        if (r.method.equals("GET") && !r.path.startsWith("/api/")) return staticFile(r.path);
        if ((r.path.startsWith("/api/mr/") || r.path.startsWith("/api/otp/user/") || r.path.equals("/api/lut")) && r.user == null)
            throw err(401, "Unauthenticated.");
        User u = r.user;
        switch (r.method + " " + r.path) {
            case "POST /api/dn/lt":
                if (state.secretFailStatus != 0) throw new ApiError(state.secretFailStatus, m("message", state.secretFailMessage));
                if (state.secret != null && !state.secret.equals(r.get("secret"))) throw err(403, "Invalid secret.");
                return ok(m("domain_list", List.of(getBaseUrl())));
            case "GET /api/version": return version(r);
            case "POST /api/lin": {
                User x = state.user(r.get(1, "username"));
                if (x == null || !x.password.equals(r.get(2, "password"))) throw invalid("username", "Invalid username or password.");
                return loginResult("Login successful.", x);
            }
            case "POST /api/rr": return register(r);
            case "POST /api/lut": state.tokens.remove(r.token); return m("code", 200, "message", "Logged out successfully.");
            case "POST /api/pd/ft": return forgotPassword(r);
            case "POST /api/otp/public/request": return requestOtp(r.get(0, "phone_number", "phone"), r.get("purpose", "type"));
            case "POST /api/otp/user/request": return requestOtp(u.phone, r.get("purpose", "type"));
            case "POST /api/otp/public/verify": case "POST /api/otp/user/verify": return verifyOtp(r);
            case "POST /api/de/rr": {
                Map<String, Object> d = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> e : r.json.entrySet()) d.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                d.put("username", u == null ? "" : u.username);
                state.devices.put(r.get(0, "uuid", "device_id"), d);
                return ok("Device registered.", m("uuid", r.get(0, "uuid", "device_id")));
            }
            case "POST /api/de/rm": state.devices.remove(r.get(0, "uuid", "device_id")); return m("code", 200, "message", "Device removed.");
            case "POST /api/ae/vy": {
                User ref = referrer(r.get("referral_code"));
                if (ref == null) throw invalid("referral_code", "Invalid referral code.");
                return ok("Referral code is valid.", m("referral_code", ref.code, "username", ref.username));
            }
            case "GET /api/ct/pn": return ok(m("countries", absolute(state.countries)));
            case "GET /api/ct/gtLg": return ok(landing(null, r.get("country_code")));
            case "GET /api/mr/mrLg": return ok(landing(u, u.countryCode));
            case "GET /api/ct/at": return ok(m("announcements", announcements(), "promotions", promotions()));
            case "GET /api/ct/geTeLg": return games(r);
            case "GET /api/ct/aeGe": return ok(List.of(m("title", "How to earn", "content", "Share your referral link and earn commission on your downlines' valid stake."),
                    m("title", "Payout", "content", "Commission is calculated daily and can be collected to the main wallet.")));
            case "GET /api/crSe/leCt": return ok(m("live_chats", absolute(state.liveChats)));
            case "GET /api/crSe/fq": return ok(m("faq_code", r.get("faq_code"), "faq", page("FAQ " + r.get("faq_code"), "Stand-in answers.")));
            case "GET /api/vp/ll": return ok(tiers(u));
            case "PUT /api/mr/ueUrLePe": if (!r.get("locale").isEmpty()) u.locale = r.get("locale"); return ok("Language updated.", m("locale", u.locale));
            case "PUT /api/mr/ueUrAr":
                if (intOf(r.get("avatar_id")) < 1) throw invalid("avatar_id", "Invalid avatar.");
                u.avatarId = intOf(r.get("avatar_id"));
                return ok("Avatar updated.", m("avatar_id", u.avatarId));
            case "PUT /api/mr/ueUrPe": return updateProfile(r, u);
            case "POST /api/mr/pd/ce": {
                String pw = r.get("new_password");
                if (!u.password.equals(r.get("current_password"))) throw invalid("current_password", "The current password is incorrect.");
                if (pw.length() < 6) throw invalid("new_password", "The new password must be at least 6 characters.");
                if (!pw.equals(r.get("confirm_new_password"))) throw invalid("confirm_new_password", "The password confirmation does not match.");
                u.password = pw;
                return m("code", 200, "message", "Password changed successfully.");
            }
            case "GET /api/mr/pe": return ok(m("user", userInfo(u), "user_profile", profile(u), "all_tiers", tiers(u)));
            case "GET /api/mr/funds": return ok(m("wallet_balance", money(u.balance), "currency", u.currency, "rebate", money(u.rebateAvailable), "commission", money(u.commissionAvailable)));
            case "GET /api/mr/wt/idx": return ok(m("wallets", wallets(u), "auto_transfer", u.autoTransfer, "wallet_transfer_enabled", state.walletTransferEnabled));
            case "POST /api/mr/wt/tA2w": return transferAllToMain(r, u);
            case "GET /api/mr/wt/lpw": {
                List<Object> l = platformWallets(u);
                l.sort(Comparator.comparing(w -> !u.lastPlatformWallet.equals(((Map<?, ?>) w).get("wallet_code"))));
                return ok(m("platform_wallets", l, "wallet_transfer_enabled", state.walletTransferEnabled));
            }
            case "POST /api/mr/wt/tr": return transfer(r, u);
            case "GET /api/mr/pt/ld": return launch(r, u);
            case "GET /api/mr/bpPmAdGp": {
                Map<String, Object> g = new LinkedHashMap<>();
                for (GameType t : state.gameTypes) g.putIfAbsent(t.groupCode, m("id", t.groupCode, "code", t.groupCode, "name", t.groupName));
                return ok(m("groups", new ArrayList<>(g.values()), "platforms", platformFilter("").get("options")));
            }
            case "GET /api/mr/bp": return betSlips(r, u);
            case "GET /api/mr/at/dl": {
                String d = dur(r);
                double dep = 0, wd = 0;
                for (Txn t : txns(u, "dt", d)) dep += t.amount;
                for (Txn t : txns(u, "ww", d)) wd += t.amount;
                return ok(m("filter_durations", filter(DURATIONS, d), "total_deposit", money(dep), "total_withdrawal", money(wd), "total_valid_stake", money(validStake(u, d))));
            }
            case "GET /api/mr/ltWtBe": {
                List<Object> l = new ArrayList<>();
                for (int i = state.txns.size() - 1; i >= 0 && l.size() < 10; i--) {
                    Txn t = state.txns.get(i);
                    if (t.kind.equals("ww")) l.add(m("username", t.username.charAt(0) + "***", "amount", money(t.amount), "status", t.status, "created_at", time(t.time)));
                }
                return ok(m("latest_withdraws", l));
            }
            case "GET /api/mr/ix": {
                List<Object> l = new ArrayList<>();
                for (Message x : u.inbox) l.add(m("id", x.id, "title", x.title, "content", x.content, "is_read", x.read, "created_at", time(x.time)));
                return ok(m("inbox_messages", l, "unread_count", unread(u)));
            }
            case "POST /api/mr/deIxMe": return deleteInbox(r, u);
            case "POST /api/mr/ueIxRdSs":
                for (Message x : u.inbox) if (String.valueOf(x.id).equals(r.get("inbox_message_id"))) x.read = true;
                return ok("Message marked as read.", m("unread_count", unread(u)));
            case "GET /api/mr/cn": {
                u.unreadCampaign = false;
                List<Object> l = new ArrayList<>();
                for (Campaign c : state.campaigns) l.add(campaignJson(c, u));
                return ok(m("campaigns", l));
            }
            case "GET /api/mr/cn/dl": return ok(m("campaign", campaignJson(campaign(r.get("campaign_code")), u)));
            case "POST /api/mr/cn/cd": {
                Campaign c = campaign(r.get("campaign_code"));
                if (!u.claimedCampaigns.add(c.code)) throw invalid("campaign_code", "Reward already claimed.");
                u.balance += c.reward;
                state.addTxn(u, "pn", c.type, c.reward, "Approved", c.name).reference = c.code;
                return ok("Reward claimed.", m("wallet_balance", money(u.balance), "campaign", campaignJson(c, u)));
            }
            case "GET /api/mr/cn/cd/hy": {
                List<Object> l = new ArrayList<>();
                for (Txn t : txns(u, "pn", "")) if (r.get("campaign_code").isEmpty() || t.reference.equals(r.get("campaign_code"))) l.add(txnJson(t, u));
                return ok(m("history", l));
            }
            case "GET /api/mr/rd/campaign-list": return ok(getBaseUrl() + "page/campaigns");
            case "GET /api/mr/rb6/lk":
                if (!state.lucky6Enabled) throw err(404, "Lucky 6 is not available.");
                return ok(m("url", getBaseUrl() + "page/lucky6?user=" + u.username));
            case "GET /api/mr/fe/urBkCd": return ok(m("limit", state.bankCardLimit, "user_bank_cards", bankCards(u)));
            case "GET /api/mr/fe/bkLt": {
                List<Object> l = new ArrayList<>();
                for (Bank b : state.banks) l.add(bankJson(b));
                return ok(m("bank_lists", l));
            }
            case "POST /api/mr/fe/adUrBkCd": return addBankCard(r, u);
            case "GET /api/mr/ww/wwPeDa": return ok(m("user_verify", u.verified, "user_bank_cards", bankCards(u), "currency", u.currency, "wallet_balance", money(u.balance)));
            case "POST /api/mr/ww/wl": return withdraw(r, u);
            case "GET /api/mr/dt/index": return depositIndex(u);
            case "POST /api/mr/dt/create": return deposit(r, u);
            case "GET /api/mr/re/pe": return ok(m("rebate", m("available_rebate_value", money(u.rebateAvailable), "available_rebate", money(u.rebateAvailable), "total_rebate", money(u.rebateTotal))));
            case "GET /api/mr/re/reTe": return ok(m("groups", rateTable(true)));
            case "GET /api/mr/re/pt": return payouts(r, List.of(u), true);
            case "GET /api/mr/re/tn": return transactions(r, u, "rb", "rebate_transactions");
            case "POST /api/mr/re/ct": return collect(r, u, true);
            case "GET /api/mr/ae/myAe": {
                double turnover = 0;
                for (User o : downlines(u)) turnover += validStake(o, "");
                return ok(m("user", m("code", u.code, "username", u.username), "affiliate", m("referrer_code", u.referrerCode,
                        "member_recruited", String.valueOf(downlines(u).size()), "affiliate_url", getBaseUrl() + "page/register?ref=" + u.code,
                        "commission", m("available_value", money(u.commissionAvailable), "available", money(u.commissionAvailable),
                                "total", money(u.commissionTotal), "turnover", money(turnover)))));
            }
            case "GET /api/mr/ae/aeDe": case "GET /api/mr/ae/aeTr": {
                boolean all = r.path.endsWith("aeDe");
                String d = all ? "" : dur(r);
                List<Object> l = new ArrayList<>();
                for (User o : downlines(u)) l.add(all
                        ? m("code", o.code, "username", o.username, "total_valid_stake", money(validStake(o, d)), "total_commission", money(commission(o, d)))
                        : m("code", o.code, "username", o.username, "valid_stake", money(validStake(o, d)), "commission", money(commission(o, d))));
                return ok(all ? m("downlines", l) : m("filter_durations", filter(DURATIONS, d), "commission_turnover", l));
            }
            case "GET /api/mr/ae/cnTe": return ok(m("groups", rateTable(false)));
            case "GET /api/mr/ae/aePt": return payouts(r, downlines(u), false);
            case "GET /api/mr/ae/aeCnTn": return transactions(r, u, "cm", "commission_transactions");
            case "POST /api/mr/ae/ct": return collect(r, u, false);
            default:
        }
        if (r.method.equals("GET") && r.path.matches("/api/mr/hy/(dt|ww|tr|pn)")) {
            String d = dur(r), status = r.get("filter_status");
            List<Object> l = new ArrayList<>();
            for (Txn t : txns(u, r.path.substring(11), d)) if (status.isEmpty() || status.equals("all") || status.equalsIgnoreCase(t.status)) l.add(txnJson(t, u));
            return ok(m("history", l, "filter_durations", filter(DURATIONS, d), "filter_status", filter(STATUSES, status.isEmpty() ? "all" : status)));
        }
        throw err(404, "Not found: " + r.method + " " + r.path);
    }

    private Object staticFile(String path) {
        if (path.startsWith("/img/")) return PNG;
        if (path.startsWith("/files/") && path.endsWith(".apk")) return "PK\u0003\u0004stand-in apk".getBytes(StandardCharsets.ISO_8859_1);
        if (path.startsWith("/game/")) {
            String code = path.substring(6);
            for (GameType t : state.gameTypes) {
                if (t.code.equals(code)) return page(t.name, "Game type " + t.code);
                for (Game g : t.games) if (g.code.equals(code)) return page(g.name, "Game " + g.code + " (" + t.name + ")");
            }
            throw err(404, "Unknown game " + code);
        }
        if (path.startsWith("/page/") || path.equals("/")) return page(path.length() > 6 ? path.substring(6) : "Stand-in backend", "Stand-in page");
        throw err(404, "Not found");
    }

    private static String page(String title, String text) {
        String t = title.replace("<", "&lt;");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t + "</h1><p>" + text.replace("<", "&lt;") + "</p></body></html>";
    }

    // ---------------------------------------------------------------- account

    private Object version(Req r) {
        boolean latest = state.latestVersion.equals(r.get("version"));
        List<Object> images = new ArrayList<>();
        for (Map<String, Object> c : state.countries) images.add(m("flag_" + c.get("code"), url(c.get("img"))));
        Map<String, Object> bannerImg = m("app", url("img/banner1.png"), "h5", url("img/banner1.png"));
        List<Object> banners = new ArrayList<>(List.of(m("placement", "inline", "action", "none", "url", "", "images", m("en", bannerImg))));
        banners.addAll(state.homeBanners);
        return ok(m("appVersion", m("isLatest", latest, "app_version", state.latestVersion, "download_url", latest ? "" : getBaseUrl() + "files/app-" + state.latestVersion + ".apk"),
                "countries", absolute(state.countries), "languages", state.languages, "images", state.versionImages ? images : null, "flags", m("lucky6", state.lucky6Enabled),
                "media", m("lucky6", m("img", url("img/lucky6.png")), "home_banners", banners),
                "wallet_transfer_enabled", state.walletTransferEnabled, "show_redemption_gimmick", state.showRedemptionGimmick, "socket_enabled", state.socketEnabled));
    }

    private Object loginResult(String message, User u) {
        return ok(message, m("access_token", state.issueToken(u), "token_type", "Bearer", "user", userInfo(u)));
    }

    private User referrer(String code) {
        for (User o : state.users.values()) if (!code.isEmpty() && o.code.equalsIgnoreCase(code)) return o;
        return null;
    }

    private User byPhone(String phone) {
        for (User o : state.users.values()) if (!phone.isEmpty() && phone.equals(o.phone)) return o;
        return null;
    }

    private Object register(Req r) {
        String name = r.get(2, "username").trim(), phone = r.get(3, "phone_number", "phone"), pw = r.get(4, "password");
        String confirm = r.get("password_confirmation", "confirm_password"), referral = r.get("referral_code");
        if (!name.matches("[A-Za-z0-9_]{3,20}")) throw invalid("username", "The username must be 3-20 letters or digits.");
        if (state.user(name) != null) throw invalid("username", "The username has already been taken.");
        if (pw.length() < 6) throw invalid("password", "The password must be at least 6 characters.");
        if (!confirm.isEmpty() && !confirm.equals(pw)) throw invalid("password", "The password confirmation does not match.");
        if (byPhone(phone) != null) throw invalid("phone_number", "The phone number has already been taken.");
        User ref = referrer(referral);
        if (!referral.isEmpty() && ref == null) throw invalid("referral_code", "Invalid referral code.");
        User u = state.addUser(name, pw, phone, 0);
        if (!r.get("currency").isEmpty()) u.currency = r.get("currency");
        for (Map<String, Object> c : state.countries) if (c.get("code").equals(r.get("country_code"))) { u.countryCode = (String) c.get("code"); u.currency = (String) c.get("currency"); }
        if (ref != null) u.referrerCode = ref.code;
        return loginResult("Registration successful.", u);
    }

    private Object requestOtp(String phone, String purpose) {
        if (phone.isEmpty()) throw invalid("phone_number", "The phone number is required.");
        if (purpose.equals("register") && byPhone(phone) != null) throw invalid("phone_number", "The phone number has already been taken.");
        if (purpose.equals("forgot_password") && byPhone(phone) == null) throw invalid("phone_number", "No account uses this phone number.");
        state.otps.put(phone, String.format(Locale.ROOT, "%06d", state.random.nextInt(1_000_000)));
        return ok("OTP has been sent.", m("phone_number", phone, "expires_in", 300));
    }

    private Object verifyOtp(Req r) {
        String phone = r.get(0, "phone_number", "phone"), otp = r.get(1, "otp", "code");
        if (r.user != null && r.path.contains("/user/")) phone = r.user.phone;
        if (otp.isEmpty() || !otp.equals(state.otps.get(phone))) throw invalid("otp", "Invalid or expired OTP.");
        state.otps.remove(phone);
        if (r.user != null && r.path.contains("/user/")) r.user.verified = true;
        String vc = Long.toHexString(state.random.nextLong());
        state.verifications.put(vc, phone);
        User owner = byPhone(phone);
        return ok("OTP verified.", m("verified", true, "verification_code", vc, "phone_number", phone, "username", owner == null ? "" : owner.username));
    }

    private Object forgotPassword(Req r) {
        User u = state.user(r.get(0, "username"));
        String pw = r.get(1, "password", "new_password"), confirm = r.get(2, "password_confirmation", "confirm_password");
        String vc = r.get(4, "verification_code", "code"), phone = state.verifications.get(vc);
        if (u == null || phone == null || !phone.equals(u.phone)) throw invalid("verification_code", "Invalid verification.");
        if (pw.length() < 6) throw invalid("password", "The password must be at least 6 characters.");
        if (!confirm.isEmpty() && !confirm.equals(pw)) throw invalid("password", "The password confirmation does not match.");
        u.password = pw;
        state.verifications.remove(vc);
        return m("code", 200, "message", "Password has been reset.");
    }

    private Object updateProfile(Req r, User u) {
        String email = r.get("email"), dob = r.get("birthday");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw invalid("email", "The email must be a valid email address.");
        if (!dob.isEmpty() && !dob.matches("\\d{4}-\\d{2}-\\d{2}")) throw invalid("birthday", "The birthday must be a date (yyyy-mm-dd).");
        if (!email.isEmpty()) u.email = email;
        if (!dob.isEmpty()) u.dob = dob;
        if (!r.get("gender").isEmpty()) u.gender = r.get("gender");
        if (!r.get("phone_number").isEmpty()) u.phone = r.get("phone_number");
        return m("code", 200, "message", "Profile updated successfully.", "results", List.of(profile(u)));
    }

    private Object deleteInbox(Req r, User u) {
        Set<String> ids = new HashSet<>();
        for (JsonElement v : r.json.entrySet().stream().map(Map.Entry::getValue).toArray(JsonElement[]::new)) {
            if (v.isJsonArray()) for (JsonElement x : v.getAsJsonArray()) ids.add(x.getAsString());
            else if (v.isJsonPrimitive()) ids.addAll(Arrays.asList(v.getAsString().split("\\s*,\\s*")));
        }
        ids.addAll(Arrays.asList(r.get("inbox_message_id", "ids").split(",")));
        int before = u.inbox.size();
        u.inbox.removeIf(x -> ids.contains(String.valueOf(x.id)));
        if (before == u.inbox.size()) throw invalid("inbox_message_id", "No matching messages.");
        return ok("Messages deleted.", m("deleted", before - u.inbox.size()));
    }

    private static long unread(User u) { return u.inbox.stream().filter(x -> !x.read).count(); }

    private Campaign campaign(String code) {
        return state.campaigns.stream().filter(c -> c.code.equals(code)).findFirst().orElseThrow(() -> err(404, "Campaign not found."));
    }

    private Map<String, Object> campaignJson(Campaign c, User u) {
        return m("code", c.code, "type", c.type, "name", c.name, "img", url(c.img), "description", c.description, "reward", money(c.reward),
                "claimed", u.claimedCampaigns.contains(c.code), "rewards", List.of(m("id", 1, "name", c.name, "amount", money(c.reward))));
    }

    // ---------------------------------------------------------------- JSON views

    private Map<String, Object> tier(User u) {
        double stake = validStake(u, "");
        int lvl = 0;
        while (lvl + 1 < TIER_STAKE.length && stake >= TIER_STAKE[lvl + 1]) lvl++;
        boolean max = lvl == TIER_STAKE.length - 1;
        double next = TIER_STAKE[max ? lvl : lvl + 1];
        return m("current_level", lvl + 1, "current_level_name", TIERS[lvl], "current_level_img", url("img/tier" + (lvl + 1) + ".png"),
                "next_level_img", url("img/tier" + (max ? lvl + 1 : lvl + 2) + ".png"), "is_max_level", max, "level_progress", max ? 1.0 : stake / next,
                "balance", money(stake), "total_amount_to_next_level", money(next), "expired_at", date(System.currentTimeMillis() + 30L * 86_400_000));
    }

    private List<Object> tiers(User u) {
        Object current = tier(u).get("current_level");
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < TIERS.length; i++)
            l.add(m("level", i + 1, "name", TIERS[i], "img", url("img/tier" + (i + 1) + ".png"), "isCurrentLevel", current.equals(i + 1),
                    "detail", List.of(m("title", "Valid stake", "value", money(TIER_STAKE[i])))));
        return l;
    }

    private Map<String, Object> userInfo(User u) {
        return m("id", u.id, "username", u.username, "code", u.code, "avatar_id", u.avatarId, "wallet_balance", money(u.balance),
                "currency", u.currency, "currency_code", u.currency, "locale", u.locale, "phone_no", u.phone, "email", u.email,
                "gender", u.gender, "dob", u.dob, "user_verify", u.verified, "tier", u.noTier ? null : tier(u),
                "inbox_unread_messages", unread(u) > 0, "unread_campaign", u.unreadCampaign);
    }

    private static Map<String, Object> profile(User u) {
        return m("username", u.username, "gender", u.gender, "email", u.email, "dob", u.dob, "phone_no", u.phone,
                "user_verify", u.verified, "editable_phone_number", u.phone.isEmpty());
    }

    private Map<String, Object> landing(User u, String countryCode) {
        List<Object> countries = absolute(state.countries);
        Object country = countries.stream().filter(c -> ((Map<?, ?>) c).get("code").equals(countryCode)).findFirst().orElse(countries.isEmpty() ? m() : countries.get(0));
        Map<String, Object> groups = new LinkedHashMap<>();
        for (GameType t : state.gameTypes) {
            @SuppressWarnings("unchecked") List<Object> items = (List<Object>) ((Map<String, Object>) groups.computeIfAbsent(t.groupCode,
                    k -> m("code", k, "name", t.groupName, "img", url("img/group_" + k + ".png"), "group_items", new ArrayList<>()))).get("group_items");
            items.add(typeJson(t));
        }
        Map<String, Object> res = m("announcements", announcements(), "groups", new ArrayList<>(groups.values()), "user_country", country,
                "announcement_pop_up", state.announcementPopUp, "wallet_transfer_enabled", state.walletTransferEnabled);
        if (u != null) res.put("user_info", userInfo(u));
        return res;
    }

    private List<Object> announcements() {
        List<Object> l = new ArrayList<>();
        for (Announcement a : state.announcements) l.add(m("id", a.id, "title", a.title, "description", a.description, "img", url(a.img), "updated_at", time(a.time)));
        return l;
    }

    /** Grouped as PromotionsCallback reads them; the "ALL" group comes empty, as the app fills it with every group's items. */
    private List<Object> promotions() {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        groups.put("ALL", m("code", "ALL", "group_name", "All", "items", new ArrayList<>()));
        for (Promotion p : state.promotions) {
            Map<String, Object> item = m("code", p.code, "title", p.title, "article", m("title", p.title, "img", url(p.img), "content", p.content, "htmlContent", p.content));
            @SuppressWarnings("unchecked") List<Object> items = (List<Object>) groups.computeIfAbsent(p.groupCode, k -> m("code", k, "group_name", p.groupName, "items", new ArrayList<>())).get("items");
            items.add(item);
        }
        return new ArrayList<>(groups.values());
    }

    private Map<String, Object> typeJson(GameType t) {
        return m("id", t.id, "game_type_id", t.id, "code", t.code, "name", t.name, "img", url(t.img), "img2", url(t.img),
                "type", "Game type", "loadable", t.loadable, "maintenance", t.maintenance, "maintenance_text", t.maintenanceText,
                "platform", m("code", t.walletCode, "name", t.name, "img", url(t.img), "type", t.platformType));
    }

    private Object games(Req r) {
        String group = r.get("group_code"), groupName = "";
        List<Object> types = new ArrayList<>();
        GameType sel = null;
        for (GameType t : state.gameTypes) {
            if (!group.isEmpty() && !t.groupCode.equals(group)) continue;
            types.add(typeJson(t));
            groupName = t.groupName;
            if (sel == null || String.valueOf(t.id).equals(r.get("ge_te_id"))) sel = t;
        }
        if (sel == null) throw err(404, "Game group not found.");
        List<Object> products = new ArrayList<>();
        for (Game g : sel.games)
            products.add(m("code", g.code, "name", g.name, "img", url(g.img), "game_type_id", sel.id, "redirect", "", "screen", sel.screen,
                    "maintenance", g.maintenance, "maintenance_text", g.maintenance ? g.name + " is under maintenance." : ""));
        return ok(m("group", m("code", group, "name", groupName, "game_types", types), "products", products));
    }

    // ---------------------------------------------------------------- wallets & games

    private Map<String, Object> walletJson(String code, String name, String img, double v) {
        return m("wallet_code", code, "name", name, "img", url(img), "balance", money(v), "balance_value", money(v));
    }

    private List<Object> platformWallets(User u) {
        List<Object> l = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (GameType t : state.gameTypes)
            if (t.walletCode != null && seen.add(t.walletCode)) l.add(walletJson(t.walletCode, t.name, t.img, u.platformWallets.getOrDefault(t.walletCode, 0.0)));
        return l;
    }

    private Map<String, Object> wallets(User u) {
        List<Object> l = new ArrayList<>();
        l.add(walletJson("MAIN", "Main Wallet", "img/wallet_main.png", u.balance));
        l.addAll(platformWallets(u));
        double total = u.balance;
        for (double v : u.platformWallets.values()) total += v;
        return m("total", money(total), "wallets", l);
    }

    private double balance(User u, String code) {
        if (code.equalsIgnoreCase("MAIN")) return u.balance;
        if (state.gameTypes.stream().noneMatch(t -> code.equals(t.walletCode))) throw invalid("wallet_code", "Unknown wallet " + code + ".");
        return u.platformWallets.getOrDefault(code, 0.0);
    }

    private void move(User u, String from, String to, double amt, String description) {
        if (from.equalsIgnoreCase("MAIN")) u.balance -= amt; else u.platformWallets.merge(from, -amt, Double::sum);
        if (to.equalsIgnoreCase("MAIN")) u.balance += amt; else u.platformWallets.merge(to, amt, Double::sum);
        Txn t = state.addTxn(u, "tr", "transfer", amt, "Approved", description + from + " to " + to);
        t.from = from; t.to = to;
        if (!to.equalsIgnoreCase("MAIN")) u.lastPlatformWallet = to;
    }

    private Object transfer(Req r, User u) {
        if (!state.walletTransferEnabled) throw err(403, "Wallet transfer is disabled.");
        String from = r.get(0, "from_wallet", "from"), to = r.get(1, "to_wallet", "to");
        if (from.isEmpty() || to.isEmpty() || from.equalsIgnoreCase(to)) throw invalid("wallet_code", "Choose two different wallets.");
        double have = balance(u, from);
        balance(u, to);
        double amt = r.get("amount").isEmpty() ? have : amount(r.get("amount"), "amount");
        if (amt <= 0 || amt > have + 1e-9) throw invalid("amount", "Insufficient balance in " + from + ".");
        move(u, from, to, amt, "");
        return ok("Transfer successful.", m("wallets", wallets(u)));
    }

    private Object transferAllToMain(Req r, User u) {
        u.autoTransfer = Boolean.parseBoolean(r.get("isAuto"));
        double sum = 0;
        for (Map.Entry<String, Double> e : new ArrayList<>(u.platformWallets.entrySet()))
            if (e.getValue() > 0) { sum += e.getValue(); move(u, e.getKey(), "MAIN", e.getValue(), ""); }
        return ok(sum > 0 ? "All balances transferred to the main wallet." : "Nothing to transfer.", m("wallets", wallets(u), "auto_transfer", u.autoTransfer));
    }

    private Object launch(Req r, User u) {
        GameType t = state.gameType(intOf(r.get("ge_te_id")));
        if (t == null) throw err(404, "Game type not found.");
        String code = r.get("product_code"), played = code.isEmpty() ? t.code : code, name = t.name;
        if (!code.isEmpty()) {
            Game g = t.games.stream().filter(x -> x.code.equals(code)).findFirst().orElseThrow(() -> err(404, "Game not found."));
            if (g.maintenance) throw err(422, g.name + " is under maintenance.");
            name = g.name;
        }
        if (t.maintenance) throw err(422, t.maintenanceText.isEmpty() ? t.name + " is under maintenance." : t.maintenanceText);
        if (t.walletCode != null) {
            if (u.autoTransfer && u.balance > 0) move(u, "MAIN", t.walletCode, u.balance, "Auto transfer ");
            u.lastPlatformWallet = t.walletCode;
        }
        state.launches.add(u.username + ":" + played);
        return ok(m("platform_type", t.platformType, "url", getBaseUrl() + "game/" + URLEncoder.encode(played, StandardCharsets.UTF_8),
                "redirect", "WebView", "screen", t.screen, "game_name", name, "username", u.username, "password", "",
                "user", m("username", u.username, "currency", u.currency, "wallet", walletJson("MAIN", "Main Wallet", "img/wallet_main.png", u.balance)),
                "platform_wallet", walletJson(t.walletCode, t.name, t.img, u.platformWallets.getOrDefault(t.walletCode, 0.0))));
    }

    // ---------------------------------------------------------------- filters, bets, transactions

    /** Durations and types are read as {label, value = what the next request sends}; statuses and platforms as {id, value = shown}. */
    private static Map<String, Object> filter(String[][] opts, String selected) {
        boolean labelled = opts == DURATIONS || opts == TXN_TYPES;
        List<Object> l = new ArrayList<>();
        for (String[] o : opts) l.add(labelled ? m("id", o[0], "value", o[0], "label", o[1]) : m("id", o[0], "value", o[1]));
        return m("options", l, "selected", selected);
    }

    /** "td" (the betting record's first request) is today's short key. */
    private static String dur(Req r) { String d = r.get("filter_duration"); return d.isEmpty() ? "last_7_days" : d.equals("td") ? "today" : d; }

    /** today / yesterday / last_7_days / last_30_days; anything else (e.g. "") means no limit. */
    static boolean inDuration(long t, String d) {
        long sod = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), day = 86_400_000L;
        switch (d) {
            case "today": return t >= sod;
            case "yesterday": return t >= sod - day && t < sod;
            case "last_7_days": return t >= sod - 6 * day;
            case "last_30_days": return t >= sod - 29 * day;
            default: return true;
        }
    }

    private double validStake(User u, String d) {
        double s = 0;
        for (Bet b : state.bets) if (b.username.equals(u.username) && inDuration(b.time, d)) s += b.validStake;
        return s;
    }

    private double commission(User o, String d) {
        double c = 0;
        for (Bet b : state.bets) {
            GameType t = state.gameType(b.gameTypeId);
            if (t != null && b.username.equals(o.username) && inDuration(b.time, d)) c += b.validStake * t.commissionRate;
        }
        return c;
    }

    private Map<String, Object> platformFilter(String group) {
        List<String[]> o = new ArrayList<>();
        o.add(new String[]{"all", "All"});
        for (GameType t : state.gameTypes) if (group.isEmpty() || group.equals("all") || t.groupCode.equals(group)) o.add(new String[]{t.code, t.name});
        return filter(o.toArray(new String[0][]), "all");
    }

    private Object betSlips(Req r, User u) {
        String group = r.get("group_code"), platform = r.get("platform_code"), d = dur(r);
        List<Bet> list = new ArrayList<>();
        double total = 0;
        for (Bet b : state.bets) {
            GameType t = state.gameType(b.gameTypeId);
            if (!b.username.equals(u.username) || t == null || !inDuration(b.time, d)) continue;
            if ((group.isEmpty() || group.equals("all") || t.groupCode.equals(group)) && (platform.isEmpty() || platform.equals("all") || t.code.equals(platform))) {
                list.add(b);
                total += b.validStake;
            }
        }
        list.sort((a, b) -> Long.compare(b.time, a.time));
        int per = 10, pages = Math.max(1, (list.size() + per - 1) / per), page = Math.min(Math.max(1, intOf(r.get("page"))), pages);
        List<Object> data = new ArrayList<>();
        for (Bet b : list.subList((page - 1) * per, Math.min(list.size(), page * per))) {
            GameType t = state.gameType(b.gameTypeId);
            String game = t.games.stream().filter(g -> g.code.equals(b.gameCode)).map(g -> g.name).findFirst().orElse(b.gameCode);
            data.add(m("id", b.id, "ref_no", "B" + b.id, "game", game, "game_code", b.gameCode, "platform", t.name, "stake", money(b.stake),
                    "valid_stake", money(b.validStake), "win_loss", money(b.winLoss), "bet_time", time(b.time), "status", "Settled"));
        }
        Map<String, Object> pf = platformFilter(group);
        if (!platform.isEmpty()) pf.put("selected", platform);
        return ok(m("filter_durations", filter(DURATIONS, d), "filter_platforms", pf, "groups", m("total_valid_stake", money(total),
                "betslips", m("data", data, "pagination", m("total_pages", pages, "current_page", page, "per_page", per, "total", list.size())))));
    }

    /** The user's transactions of one kind within the duration, newest first. */
    private List<Txn> txns(User u, String kind, String d) {
        List<Txn> l = new ArrayList<>();
        for (Txn t : state.txns) if (t.username.equals(u.username) && t.kind.equals(kind) && inDuration(t.time, d)) l.add(t);
        l.sort((a, b) -> Long.compare(b.time, a.time));
        return l;
    }

    private static Map<String, Object> txnJson(Txn t, User u) {
        return m("transaction_id", "T" + t.id, "code", "T" + t.id, "trx_timestamp", time(t.time), "trx_date", time(t.time), "amount", money(t.amount),
                "bank_code", t.bankCode, "status", t.status, "from", t.from, "to", t.to, "type", t.type, "type2", t.kind,
                "description", t.description, "payment_provider", t.provider, "currency", u.currency);
    }

    private Object transactions(Req r, User u, String kind, String key) {
        String d = dur(r), type = r.get("type");
        List<Object> l = new ArrayList<>();
        for (Txn t : txns(u, kind, d)) if (type.isEmpty() || type.equals("all") || type.equals(t.type)) l.add(txnJson(t, u));
        return ok(m("filter_durations", filter(DURATIONS, d), "filter_type", filter(TXN_TYPES, type.isEmpty() ? "all" : type), key, l));
    }

    // ---------------------------------------------------------------- banking

    private Map<String, Object> bankJson(Bank b) {
        return m("id", b.id, "code", b.code, "bank_code", b.code, "name", b.name, "bank_name", b.name, "img", url(b.img), "prefix", "",
                "min_withdrawal", money(b.minWithdrawal), "max_withdrawal", money(b.maxWithdrawal), "min_deposit", money(b.minDeposit), "max_deposit", money(b.maxDeposit));
    }

    private List<Object> bankCards(User u) {
        List<Object> l = new ArrayList<>();
        for (BankCard c : u.bankCards) {
            Bank b = state.bank(c.bankId);
            l.add(m("id", c.id, "bank_account_name", c.accountName, "bank_account_number", c.accountNumber, "bank_id", c.bankId, "bank", b == null ? null : bankJson(b)));
        }
        return l;
    }

    private Object addBankCard(Req r, User u) {
        Bank b = state.bank(intOf(r.get("bk_id")));
        String name = r.get("bk_at_ne"), number = r.get("bk_at_nr");
        if (b == null) throw invalid("bk_id", "Please select a bank.");
        if (number.isEmpty()) throw invalid("bk_at_nr", "The account number is required.");
        if (u.bankCards.size() >= state.bankCardLimit) throw invalid("bk_id", "Bank card limit reached.");
        if (u.bankCards.stream().anyMatch(c -> c.bankId == b.id && c.accountNumber.equals(number))) throw invalid("bk_at_nr", "This bank card is already added.");
        BankCard c = new BankCard();
        c.id = (int) state.nextId(); c.bankId = b.id; c.accountName = name.isEmpty() ? u.username : name; c.accountNumber = number;
        u.bankCards.add(c);
        return ok("Bank card added.", m("limit", state.bankCardLimit, "user_bank_cards", bankCards(u)));
    }

    private Object withdraw(Req r, User u) {
        int cardId = intOf(r.get(0, "user_bank_card_id", "bank_card_id", "id"));
        double amt = amount(r.get(1, "amount"), "amount");
        BankCard card = u.bankCards.stream().filter(c -> c.id == cardId).findFirst().orElseThrow(() -> invalid("user_bank_card_id", "Please select a bank card."));
        Bank b = state.bank(card.bankId);
        if (b != null && (amt < b.minWithdrawal || amt > b.maxWithdrawal)) throw invalid("amount", "The amount must be between " + money(b.minWithdrawal) + " and " + money(b.maxWithdrawal) + ".");
        if (amt > u.balance + 1e-9) throw invalid("amount", "Insufficient balance.");
        u.balance -= amt;
        Txn t = state.addTxn(u, "ww", "withdrawal", amt, "Pending", "Withdrawal to " + card.accountNumber);
        t.bankCode = b == null ? "" : b.code;
        return ok("Withdrawal submitted.", m("withdrawal", txnJson(t, u), "wallet_balance", money(u.balance)));
    }

    /** Deposit methods with their banks and company accounts (with a QR image to pay by); for crypto the banks are networks,
     *  whose account number is the wallet address, and the app draws its QR. */
    private List<Object> methodsJson(List<PaymentMethod> list) {
        List<Object> methods = new ArrayList<>();
        for (PaymentMethod pm : list) {
            List<Object> banks = new ArrayList<>();
            for (Bank b : pm.banks) {
                Map<String, Object> j = bankJson(b);
                String number = b.network.isEmpty() ? "80000" + b.id : "T" + b.network + "StandInWalletAddress" + b.id;
                j.putAll(m("min_amount", (int) b.minDeposit, "max_amount", (int) b.maxDeposit, "limit", (int) b.maxDeposit, "category", pm.code, "promo_rate", "", "promo_rate_display", "",
                        "network", b.network, "fx_rate", b.fxRate, "is_crypto", !b.network.isEmpty(),
                        "bank_accounts", pm.redirect ? List.of() : List.of(m("id", b.id * 100, "bank_account_name", "Stand-in Sdn Bhd", "bank_account_number", number, "qr_code", b.network.isEmpty() ? url("img/qr_" + b.code + ".png") : "", "bank", bankJson(b)))));
                banks.add(j);
            }
            methods.add(m("id", pm.code, "code", pm.code, "name", pm.name, "amount_range", pm.amountRange, "banks", banks));
        }
        return methods;
    }

    private Object depositIndex(User u) {
        List<Object> promos = new ArrayList<>();
        for (Promotion p : state.promotions) promos.add(m("name", p.title, "promo_code", p.code, "tnc", m("title", p.title, "content", p.content)));
        return ok(m("wallet_balance", money(u.balance), "payment_methods", methodsJson(state.paymentMethods), "crypto_methods", methodsJson(state.cryptoMethods),
                "has_active_cards", !u.bankCards.isEmpty(), "promotions", promos, "bypass_dep", false, "is_maintenance", !state.depositMaintenance.isEmpty(), "maintenance_msg", state.depositMaintenance));
    }

    private Object deposit(Req r, User u) {
        double amt = amount(r.get("dt_at"), "dt_at");
        String method = r.get("pt_md"), bankCode = r.get("bk_ce");
        PaymentMethod pm = java.util.stream.Stream.concat(state.paymentMethods.stream(), state.cryptoMethods.stream()).filter(x -> x.code.equals(method)).findFirst().orElse(null);
        if (pm == null && !method.isEmpty()) throw invalid("pt_md", "Unknown payment method.");
        if (pm == null && !state.paymentMethods.isEmpty()) pm = state.paymentMethods.get(0);
        Bank b = pm == null ? null : pm.banks.stream().filter(x -> x.code.equals(bankCode)).findFirst().orElse(pm.banks.isEmpty() ? null : pm.banks.get(0));
        if (b != null && (amt < b.minDeposit || amt > b.maxDeposit)) throw invalid("dt_at", "The amount must be between " + money(b.minDeposit) + " and " + money(b.maxDeposit) + ".");
        boolean redirect = pm != null && pm.redirect, approve = state.autoApproveDeposits && !redirect;
        Txn t = state.addTxn(u, "dt", "deposit", amt, approve ? "Approved" : "Pending", pm == null ? "Deposit" : pm.name);
        t.bankCode = b == null ? bankCode : b.code;
        t.provider = pm == null ? method : pm.code;
        t.reference = r.get("re_nr");
        if (!r.files.isEmpty()) t.description += " slip: " + r.files.values().iterator().next();
        if (approve) u.balance += amt;
        return ok("Deposit submitted successfully.", m("deposit", txnJson(t, u), "wallet_balance", money(u.balance),
                "adapter", m("redirect_url", redirect ? getBaseUrl() + "page/pay?ref=T" + t.id : null)));
    }

    // ---------------------------------------------------------------- rebate & affiliate

    private List<User> downlines(User u) {
        List<User> l = new ArrayList<>();
        for (User o : state.users.values()) if (u.code.equals(o.referrerCode)) l.add(o);
        return l;
    }

    private static String pct(double r) { return String.format(Locale.US, "%.2f%%", r * 100); }

    private List<Object> rateTable(boolean rebate) {
        List<Object> l = new ArrayList<>();
        for (GameType t : state.gameTypes) {
            double rate = rebate ? t.rebateRate : t.commissionRate;
            List<Object> excluded = new ArrayList<>();
            for (Game g : t.games) if (g.rebateExcluded) excluded.add(m("code", g.code, "name", g.name, "img", url(g.img)));
            l.add(m("code", t.code, "name", t.name, "bonus_excluded_products", excluded,
                    "rebates", List.of(m("valid_stake", "0.00 and above", "rate", pct(rate)), m("valid_stake", "10000.00 and above", "rate", pct(rate * 1.2)))));
        }
        return l;
    }

    /** Per game type and day: the valid stake of the given users' bets in the duration times the type's rate. */
    private Object payouts(Req r, List<User> who, boolean rebate) {
        String d = dur(r);
        Set<String> names = new HashSet<>();
        for (User x : who) names.add(x.username);
        List<Object> groups = new ArrayList<>();
        for (GameType t : state.gameTypes) {
            double rate = rebate ? t.rebateRate : t.commissionRate, total = 0;
            Map<String, List<Bet>> byDay = new TreeMap<>(Comparator.reverseOrder());
            for (Bet b : state.bets) if (b.gameTypeId == t.id && names.contains(b.username) && inDuration(b.time, d)) byDay.computeIfAbsent(date(b.time), k -> new ArrayList<>()).add(b);
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, List<Bet>> e : byDay.entrySet()) {
                double stake = 0;
                List<Object> details = new ArrayList<>();
                for (Bet b : e.getValue()) { stake += b.validStake; details.add(m("date", time(b.time), "game", b.gameCode, "valid_stake", money(b.validStake), "username", b.username)); }
                total += stake * rate;
                rows.add(m("date", e.getKey(), "valid_stake", money(stake), "rate", pct(rate), rebate ? "rebate_amount" : "commission_amount", money(stake * rate), "payout_details", details));
            }
            groups.add(m("code", t.code, "name", t.name, rebate ? "total_rebate" : "total_commission", money(total), "payouts", rows));
        }
        return ok(m("filter_durations", filter(DURATIONS, d), "group", groups));
    }

    /** Moves available rebate (or affiliate commission) into the main wallet; no amount = all of it. */
    private Object collect(Req r, User u, boolean rebate) {
        double avail = rebate ? u.rebateAvailable : u.commissionAvailable;
        double amt = r.get("amount").isEmpty() ? avail : amount(r.get("amount"), "amount");
        String what = rebate ? "Rebate" : "Commission";
        if (amt <= 0 || amt > avail + 1e-9) throw invalid("amount", "Insufficient " + what.toLowerCase(Locale.ROOT) + ".");
        if (rebate) u.rebateAvailable -= amt; else u.commissionAvailable -= amt;
        u.balance += amt;
        state.addTxn(u, rebate ? "rb" : "cm", "collect", amt, "Approved", what + " collected to main wallet");
        return ok(what + " collected successfully.", m("wallet_balance", money(u.balance), "available", money(avail - amt)));
    }
}
