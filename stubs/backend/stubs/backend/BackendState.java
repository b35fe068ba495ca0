// Stand-in for the app's backend (the real one is not available): the in-memory state behind
// BackendServer, used by the README's start command and the tests. Tests may change any public
// field directly (e.g. server.state.gameTypes.clear()) or call reset() to reseed.
// Image fields hold paths relative to the server ("img/x.png"); the server turns them into URLs.
package stubs.backend;

import java.util.*;

/**
 * reset(), run by the constructor, empties the lists and maps, restores the switches and reseeds
 * two users, two game types, deposit and crypto methods, bets and transactions. Users are keyed by
 * lower-cased name, so user() and userForToken() match a name in any case. One counter numbers
 * users, cards, messages, bets and transactions; nextId() advances it and reset() never rewinds
 * it. addBet() adds validStake times the type's rebateRate to the user, so seeding leaves demo
 * 12.5 available (100×0.05 + 50×0.05 + 200×0.025) and friend 18.75 (300×0.05 + 150×0.025).
 */
public final class BackendState {

    public static final class User {
        public int id, avatarId = 1;
        public String username, password, phone, code, currency = "MYR", countryCode = "MY", referrerCode = "";
        public String gender = "", email = "", dob = "", locale = "en", lastPlatformWallet = "";
        public boolean verified, autoTransfer, unreadCampaign = true, noTier; // noTier: the member's "tier" is null
        public double balance, rebateAvailable, rebateTotal, commissionAvailable, commissionTotal;
        public final Map<String, Double> platformWallets = new LinkedHashMap<>(); // wallet code -> balance
        public final List<BankCard> bankCards = new ArrayList<>();
        public final List<Message> inbox = new ArrayList<>();
        public final Set<String> claimedCampaigns = new HashSet<>();
    }

    public static final class GameType {
        public int id;
        public String code, name, img, groupCode, groupName, walletCode, platformType = "h5", screen = "Landscape", maintenanceText = "";
        public boolean loadable, maintenance;
        public double rebateRate, commissionRate;
        public final List<Game> games = new ArrayList<>();
    }

    public static final class Game {
        public String code, name, img;
        public boolean maintenance, rebateExcluded;
        public Game(String code, String name) { this.code = code; this.name = name; img = "img/" + code + ".png"; }
    }

    public static final class Bank {
        public int id;
        public String code, name, img;
        public double minDeposit = 10, maxDeposit = 50000, minWithdrawal = 50, maxWithdrawal = 30000;
        public String network = "", fxRate = "";                                  // crypto networks only
        public Bank(int id, String code, String name) { this.id = id; this.code = code; this.name = name; img = "img/bank_" + code + ".png"; }
    }

    /** A deposit provider: bank transfer into company accounts, or an e-wallet paid through a redirect page. */
    public static final class PaymentMethod {
        public String code, name, amountRange = "50,100,200,500";
        public boolean redirect;
        public final List<Bank> banks = new ArrayList<>();
    }

    public static final class BankCard { public int id, bankId; public String accountName, accountNumber; }

    /** kind: dt deposit, ww withdrawal, tr transfer, pn promotion/campaign, rb rebate, cm commission. */
    public static final class Txn {
        public long id, time;
        public String username, kind, type, status, description, from = "", to = "", bankCode = "", provider = "", reference = "";
        public double amount;
    }

    public static final class Bet { public long id, time; public String username, gameCode; public int gameTypeId; public double stake, validStake, winLoss; }
    public static final class Message { public int id; public String title, content; public boolean read; public long time; }
    public static final class Announcement { public int id; public String title, description, img; public long time; }
    public static final class Promotion { public String code, groupCode, groupName, title, img, content; }
    public static final class Campaign { public String code, type = "reward", name, img, description; public double reward; }

    public final Map<String, User> users = new LinkedHashMap<>();                  // lower-case username -> user
    public final Map<String, String> tokens = new LinkedHashMap<>();               // bearer token -> username
    public final Map<String, String> otps = new LinkedHashMap<>();                 // phone -> OTP code issued
    public final Map<String, String> verifications = new LinkedHashMap<>();        // verification code -> phone
    public final Map<String, Map<String, Object>> devices = new LinkedHashMap<>(); // uuid -> registered body
    public final List<GameType> gameTypes = new ArrayList<>();
    public final List<Bank> banks = new ArrayList<>();                             // banks for user bank cards
    public final List<PaymentMethod> paymentMethods = new ArrayList<>();
    public final List<PaymentMethod> cryptoMethods = new ArrayList<>();           // banks = networks, accounts = wallet addresses
    public final List<Announcement> announcements = new ArrayList<>();
    public final List<Promotion> promotions = new ArrayList<>();
    public final List<Campaign> campaigns = new ArrayList<>();
    public final List<Bet> bets = new ArrayList<>();
    public final List<Txn> txns = new ArrayList<>();
    public final List<String> launches = new ArrayList<>();                        // "username:gameCode"
    public final List<Map<String, Object>> countries = new ArrayList<>(), languages = new ArrayList<>(), liveChats = new ArrayList<>();
    /** Home banners served after the inline one (e.g. a floating "lucky6" or "spin" banner); image URLs in full. */
    public final List<Map<String, Object>> homeBanners = new ArrayList<>();
    /** Path (e.g. "/api/version") -> HTTP status answered instead, with {"message": ...}. */
    public final Map<String, Integer> failures = new LinkedHashMap<>();
    /** Path -> latch: the next request to the path waits until the test counts the latch down. */
    public final Map<String, java.util.concurrent.CountDownLatch> held = new java.util.concurrent.ConcurrentHashMap<>();

    public int secretFailStatus;          // non-zero: POST /api/dn/lt answers this status with {"message": secretFailMessage}
    public String secretFailMessage = "Service unavailable";
    public String secret;                 // null: any secret accepted
    public String latestVersion;          // the client's "version" differs -> isLatest false, download_url = an apk served here
    public boolean versionImages = true;  // false: the version answer's "images" is null
    public boolean walletTransferEnabled, socketEnabled, showRedemptionGimmick, lucky6Enabled, announcementPopUp, autoApproveDeposits;
    public int bankCardLimit;
    public String depositMaintenance = "";  // non-empty: the deposit page is under maintenance with this message
    public final Random random = new Random(42);
    private long nextId = 1000;

    public BackendState() { reset(); }

    public long nextId() { return ++nextId; }

    public User user(String username) { return username == null ? null : users.get(username.toLowerCase(Locale.ROOT)); }

    public User userForToken(String token) { return token == null ? null : user(tokens.get(token)); }

    public String issueToken(User u) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(t, u.username);
        return t;
    }

    public User addUser(String username, String password, String phone, double balance) {
        User u = new User();
        u.id = (int) nextId();
        u.username = username; u.password = password; u.phone = phone == null ? "" : phone; u.balance = balance; u.code = "R" + u.id;
        users.put(username.toLowerCase(Locale.ROOT), u);
        return u;
    }

    public GameType gameType(int id) { return gameTypes.stream().filter(t -> t.id == id).findFirst().orElse(null); }

    public Bank bank(int id) {
        for (Bank b : banks) if (b.id == id) return b;
        for (PaymentMethod m : paymentMethods) for (Bank b : m.banks) if (b.id == id) return b;
        for (PaymentMethod m : cryptoMethods) for (Bank b : m.banks) if (b.id == id) return b;
        return null;
    }

    public Txn addTxn(User u, String kind, String type, double amount, String status, String description) {
        Txn t = new Txn();
        t.id = nextId(); t.time = System.currentTimeMillis(); t.username = u.username;
        t.kind = kind; t.type = type; t.amount = amount; t.status = status; t.description = description;
        txns.add(t);
        return t;
    }

    public Bet addBet(User u, GameType t, String gameCode, double stake, double winLoss, long time) {
        Bet b = new Bet();
        b.id = nextId(); b.username = u.username; b.gameTypeId = t.id; b.gameCode = gameCode;
        b.stake = b.validStake = stake; b.winLoss = winLoss; b.time = time;
        bets.add(b);
        // The bet earns its type's rebate rate on its valid stake, unless its game is left out of rebate.
        if (t.games.stream().noneMatch(g -> g.code.equals(gameCode) && g.rebateExcluded)) {
            u.rebateAvailable += b.validStake * t.rebateRate;
            u.rebateTotal += b.validStake * t.rebateRate;
        }
        return b;
    }

    public GameType addGameType(int id, String code, String name, String group, String groupName, double rebateRate, double commissionRate, String... games) {
        GameType t = new GameType();
        t.id = id; t.code = code; t.name = name; t.img = "img/type_" + code + ".png"; t.groupCode = group; t.groupName = groupName;
        t.walletCode = code + "1"; t.rebateRate = rebateRate; t.commissionRate = commissionRate;
        for (int i = 0; i + 1 < games.length; i += 2) t.games.add(new Game(games[i], games[i + 1]));
        gameTypes.add(t);
        return t;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Clears everything and seeds a small, consistent data set (users demo/demo123 and friend/friend123). */
    public void reset() {
        for (Collection<?> c : List.of(gameTypes, banks, paymentMethods, cryptoMethods, announcements, promotions, campaigns, bets, txns, launches, countries, languages, liveChats, homeBanners)) c.clear();
        for (Map<?, ?> m : List.of(users, tokens, otps, verifications, devices, failures)) m.clear();
        secretFailStatus = 0; secret = null; depositMaintenance = ""; latestVersion = "1.2.36"; bankCardLimit = 3;
        walletTransferEnabled = lucky6Enabled = autoApproveDeposits = showRedemptionGimmick = true;
        socketEnabled = announcementPopUp = false;

        for (String[] c : new String[][]{{"MY", "Malaysia", "MYR", "+60"}, {"TH", "Thailand", "THB", "+66"}}) {
            String img = "img/flag_" + c[0].toLowerCase(Locale.ROOT) + ".png";
            countries.add(map("code", c[0], "country_code", c[0], "name", c[1], "img", img, "image", img, "currency", c[2], "dial_code", c[3],
                    "otp_required", c[0].equals("MY"), "support_enabled", true));
        }
        languages.add(map("locale", "en", "name", "English"));
        languages.add(map("locale", "zh", "name", "中文"));
        for (String p : List.of("livechat", "whatsapp", "telegram")) liveChats.add(map("platform", p, "name", p, "url", "page/" + p, "img", "img/cs_" + p + ".png"));

        // Group codes are the lobby's category codes (MainActivity.showCategory); SL1 games open through the instant transfer.
        GameType slot = addGameType(1, "SLOT", "Slot Games", "SL1", "Slots", 0.05, 0.003, "SL101", "Lucky Dragon", "SL102", "Gold Rush", "SL103", "Fruit Party");
        GameType live = addGameType(2, "LIVE", "Live Casino", "LC1", "Live", 0.025, 0.002, "LC201", "Baccarat Classic", "LC202", "Roulette Royale");
        slot.platformType = "app";
        slot.games.get(2).rebateExcluded = true;
        live.screen = "Portrait";

        banks.add(new Bank(1, "MBB", "Maybank"));
        banks.add(new Bank(2, "CIMB", "CIMB Bank"));
        PaymentMethod bank = new PaymentMethod(), ewallet = new PaymentMethod();
        bank.code = "bank"; bank.name = "Bank Transfer"; bank.banks.addAll(banks);
        ewallet.code = "ewallet"; ewallet.name = "E-Wallet"; ewallet.redirect = true; ewallet.amountRange = "30,50,100";
        ewallet.banks.add(new Bank(11, "FPAY", "FastPay"));
        paymentMethods.addAll(List.of(bank, ewallet));
        PaymentMethod usdt = new PaymentMethod();
        usdt.code = "usdt"; usdt.name = "USDT"; usdt.amountRange = "50,100,500";
        for (String[] n : new String[][]{{"21", "TRC20"}, {"22", "ERC20"}}) {
            Bank b = new Bank(Integer.parseInt(n[0]), "USDT_" + n[1], "USDT");
            b.network = n[1]; b.fxRate = "4.50"; b.minDeposit = 50;
            usdt.banks.add(b);
        }
        cryptoMethods.add(usdt);

        long now = System.currentTimeMillis(), hour = 3_600_000L;
        String[][] ann = {{"Welcome", "Welcome to the stand-in server."}, {"Maintenance notice", "Live Casino maintenance on Sunday 02:00-04:00."}};
        for (int i = 0; i < ann.length; i++) {
            Announcement a = new Announcement();
            a.id = i + 1; a.title = ann[i][0]; a.description = ann[i][1]; a.img = "img/announcement" + (i + 1) + ".png"; a.time = now - (i + 1) * 24 * hour;
            announcements.add(a);
        }
        for (String[] p : new String[][]{{"WELCOME100", "NEW", "New Member", "100% Welcome Bonus"}, {"DAILY10", "DAILY", "Daily", "10% Daily Reload"}}) {
            Promotion pr = new Promotion();
            pr.code = p[0]; pr.groupCode = p[1]; pr.groupName = p[2]; pr.title = p[3]; pr.img = "img/promo_" + p[0] + ".png"; pr.content = "<p>" + p[3] + " terms.</p>";
            promotions.add(pr);
        }
        Campaign c = new Campaign();
        c.code = "CHECKIN"; c.name = "Daily Check-in"; c.img = "img/campaign_checkin.png"; c.description = "Claim a free reward."; c.reward = 5;
        campaigns.add(c);

        User demo = addUser("demo", "demo123", "60123456789", 1000);
        demo.verified = true; demo.email = "demo@example.com";
        demo.commissionAvailable = 8; demo.commissionTotal = 20;
        BankCard card = new BankCard();
        card.id = (int) nextId(); card.bankId = 1; card.accountName = "Demo User"; card.accountNumber = "5140123456";
        demo.bankCards.add(card);
        for (String[] m : new String[][]{{"Welcome", "Thanks for joining."}, {"Bonus credited", "Your welcome bonus has been credited."}}) {
            Message msg = new Message();
            msg.id = (int) nextId(); msg.title = m[0]; msg.content = m[1]; msg.time = now - hour;
            demo.inbox.add(msg);
        }
        User friend = addUser("friend", "friend123", "60198765432", 200);
        friend.referrerCode = demo.code;
        addBet(demo, slot, "SL101", 100, -20, now - 2 * hour);
        addBet(demo, slot, "SL102", 50, 30, now - 26 * hour);
        addBet(demo, live, "LC201", 200, 50, now - 3 * hour);
        addBet(friend, slot, "SL101", 300, -100, now - 4 * hour);
        addBet(friend, live, "LC202", 150, 20, now - 28 * hour);
        Txn d = addTxn(demo, "dt", "deposit", 500, "Approved", "Bank Transfer");
        d.bankCode = "MBB"; d.provider = "bank"; d.time = now - 48 * hour;
        addTxn(demo, "rb", "payout", 12.5, "Approved", "Daily rebate payout").time = now - 20 * hour;
        addTxn(demo, "cm", "payout", 8, "Approved", "Daily commission payout").time = now - 20 * hour;
    }
}
