/*
 * Stands in for the account service MoneyThor (MoneyThorApiService): the bank accounts, balances and statements of
 * /v2/accounts/* and the agreement, categories, totals, transaction search, custom fields and tips of /v1/accounts/*.
 * The user is the one whose xuid is commonData.internalId (else 401). The "mth" transactions are the statements of
 * the user's accounts, keyed "<accountId>-<transactionNo>"; a transaction's category is the hashtag word in its
 * custom_description ("#食費" → category "食費", none → "Uncategorized"). While seed.moneyThorMaintenance is a
 * 9xx status every call answers with it.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static stubs.server.StubServer.json;
import static stubs.server.StubServer.map;
import static stubs.server.StubServer.str;

final class MoneyThorStub {

    /** the error code of a successful answer */
    private static final String OK = "000-000";

    private static final String UNCATEGORIZED = "Uncategorized";

    private static final DateTimeFormatter YYYYMMDD = DateTimeFormatter.BASIC_ISO_DATE;

    /** baseTime: the time with its zone offset, so that "baseDate baseTime" reads as yyyy-MM-dd HH:mm:ssZ */
    private static final DateTimeFormatter BASE_TIME = DateTimeFormatter.ofPattern("HH:mm:ssZ");

    private final StubServer stub;

    MoneyThorStub(StubServer stub) {
        this.stub = stub;
    }

    /** One transaction of the mth APIs: a statement of one of the user's accounts. */
    private static final class Txn {
        final Seed.BankAccount account;
        final Seed.Statement s;
        final String key;
        final String customDescription;
        final String notes;

        Txn(Seed.User user, Seed.BankAccount account, Seed.Statement s) {
            this.account = account;
            this.s = s;
            key = account.accountId + "-" + s.no;
            String[] edit = user.edits.get(key);
            customDescription = edit != null && edit[0] != null ? edit[0] : s.category != null ? "#" + s.category : null;
            notes = edit != null ? edit[1] : null;
        }

        boolean debit() {
            return "out".equals(s.type);
        }

        String category() {
            if (customDescription == null || customDescription.isEmpty()) return UNCATEGORIZED;
            return customDescription.startsWith("#") ? customDescription.substring(1) : customDescription;
        }
    }

    MockResponse handle(String path, String body) {
        int maintenance = stub.seed.moneyThorMaintenance;
        if (maintenance >= 900 && maintenance <= 999) {
            return json(maintenance, error("maintenance", "ただいまメンテナンス中です"));
        }
        JsonObject in = new JsonParser().parse(body).getAsJsonObject();
        Seed.User user = stub.seed.userByXuid(str(in.getAsJsonObject("commonData"), "internalId"));
        if (user == null) return json(401, error("unauthorized", "internalId is not a user"));
        JsonObject req = in.has("requestData") ? in.getAsJsonObject("requestData") : new JsonObject();
        switch (path) {
            case "v2/accounts/accountList": return accountList(user);
            case "v2/accounts/balance": return balance(user, str(req, "accountId"));
            case "v2/accounts/transactions": return statements(user, req);
            case "v1/accounts/agreement": return agreement(user, str(req, "agreement"));
            case "v1/accounts/agreementCheck":
                return json(200, map("error", OK, "responseData", map("status", user.agreementStatus)));
            case "v1/accounts/mth/getCategories": return categories(user, req);
            case "v1/accounts/mth/getTotalsByCategory": return totalsByCategory(user, req);
            case "v1/accounts/mth/searchPeriodicTotals": return periodicTotals(user, req);
            case "v1/accounts/mth/searchTransactions": return searchTransactions(user, req);
            case "v1/accounts/mth/syncCustomFields": return syncCustomFields(user, req);
            case "v1/accounts/mth/getTipsByPattern": return tipsByPattern(user, req);
            case "v1/accounts/mth/tip": return tip(user, req);
            case "v1/accounts/mth/trackEvents": return trackEvents(user, req);
            default: return json(404, error("not_found", "no such API: " + path));
        }
    }

    private static Map<String, Object> error(String error, String description) {
        return map("error", error, "errorDescription", description);
    }

    private static Map<String, Object> ok(Object responseData) {
        return map("error", OK, "errorDescription", "", "responseData", responseData);
    }

    // ---- /v2: 口座一覧, 残高, 入出金明細 ----

    private static Map<String, Object> account(Seed.BankAccount a) {
        return map("accountId", a.accountId, "accountNo", a.accountNo, "accountTypeCode", a.accountTypeCode,
                "accountTypeName", a.accountTypeName, "balance", a.balance(),
                "baseDate", LocalDate.now().toString(), "baseTime", ZonedDateTime.now().format(BASE_TIME),
                "branchName", a.branchName, "branchNo", a.branchNo, "currencyCode", a.currencyCode,
                "online", a.onlineAvailable);
    }

    private MockResponse accountList(Seed.User user) {
        List<Object> accounts = new ArrayList<>();
        for (Seed.BankAccount a : user.bankAccounts) {
            Map<String, Object> account = account(a);
            account.put("onlineAvailable", a.onlineAvailable);
            accounts.add(map("account", account));
        }
        return json(200, map("accounts", accounts, "count", accounts.size(), "error", OK, "errorDescription", "",
                "userId", user.xuid));
    }

    private MockResponse balance(Seed.User user, String accountId) {
        Seed.BankAccount a = user.bankAccount(accountId);
        if (a == null) return json(400, error("no_account", "口座が見つかりません: " + accountId));
        Map<String, Object> account = account(a);
        // 貸付 (32-35) have nothing to withdraw
        boolean loan = Arrays.asList("32", "33", "34", "35").contains(a.accountTypeCode);
        account.put("withdrawableBalance", loan ? 0 : a.balance());
        return json(200, map("account", account, "error", OK, "errorDescription", ""));
    }

    /** inquiryDateFrom..To (yyyyMMdd), asc/desc, pages of statementPageSize after transactionNo. */
    private MockResponse statements(Seed.User user, JsonObject req) {
        Seed.BankAccount a = user.bankAccount(str(req, "accountId"));
        if (a == null) return json(400, error("no_account", "口座が見つかりません: " + str(req, "accountId")));
        int from = req.get("inquiryDateFrom").getAsInt();
        int to = req.get("inquiryDateTo").getAsInt();
        List<Seed.Statement> rows = new ArrayList<>();
        for (Seed.Statement s : a.statements) {
            int date = Integer.parseInt(s.date.format(YYYYMMDD));
            if (date >= from && date <= to) rows.add(s);
        }
        if ("desc".equals(str(req, "order"))) Collections.reverse(rows);
        if (req.has("transactionNo")) {
            int after = req.get("transactionNo").getAsInt();
            int i = 0;
            while (i < rows.size() && rows.get(i).no != after) i++;
            if (i == rows.size()) return json(400, error("no_transaction", "transactionNo " + after));
            rows = rows.subList(i + 1, rows.size());
        }
        List<Object> page = new ArrayList<>();
        for (Seed.Statement s : rows.subList(0, Math.min(stub.seed.statementPageSize, rows.size()))) {
            page.add(map("transaction", map("transactionDate", s.date.toString(), "valueDate", s.date.toString(),
                    "debitCreditType", s.type, "transactionName", s.name, "amount", s.amount, "balance", s.balance,
                    "memo", s.memo, "remarks", s.remarks, "transactionNo", s.no)));
        }
        return json(200, map("error", OK, "errorDescription", "", "transactionInfo", map(
                "accountId", a.accountId, "baseDate", LocalDate.now().toString(),
                "baseTime", ZonedDateTime.now().format(BASE_TIME), "count", page.size(),
                "currencyCode", a.currencyCode, "nextFlag", rows.size() > page.size(),
                "transactionDateFrom", String.valueOf(from), "transactionDateTo", String.valueOf(to),
                "transactions", page)));
    }

    // ---- /v1: 利用同意 ----

    /** "1" joins (status 2), "9" withdraws (status 0). */
    private MockResponse agreement(Seed.User user, String agreement) {
        if ("1".equals(agreement)) {
            user.agreementStatus = "2";
        } else if ("9".equals(agreement)) {
            user.agreementStatus = "0";
            user.edits.clear();
        } else {
            return json(400, error("bad_agreement", "agreement must be 1 or 9: " + agreement));
        }
        return json(200, map("error", OK));
    }

    // ---- /v1/accounts/mth: transactions of the user's accounts ----

    /** The user's transactions that pass the request's filters, newest first. */
    private List<Txn> transactions(Seed.User user, JsonObject req) {
        String key = str(req, "key");
        String accountType = str(req, "account_type");
        String accounts = str(req, "accounts");
        String currency = str(req, "currency");
        String movement = str(req, "movement");
        String minDate = str(req, "min_date");
        String maxDate = str(req, "max_date");
        String query = str(req, "query");
        String category = str(req, "category");
        List<Txn> result = new ArrayList<>();
        for (Seed.BankAccount a : user.bankAccounts) {
            if (accountType != null && !("yen-ryudo".equals(accountType) && a.isYenRyudo())) continue;
            if (accounts != null && !Arrays.asList(accounts.split(",")).contains(a.accountId)) continue;
            if (currency != null && !currency.equals(a.currencyCode)) continue;
            for (Seed.Statement s : a.statements) {
                Txn t = new Txn(user, a, s);
                if (key != null && !key.equals(t.key)) continue;
                if (movement != null && !movement.equals(t.debit() ? "debit" : "credit")) continue;
                if (minDate != null && s.date.isBefore(LocalDate.parse(minDate))) continue;
                if (maxDate != null && s.date.isAfter(LocalDate.parse(maxDate))) continue;
                if (category != null && !category.equals(t.category()) && !category.equals(parent(t.category()))) continue;
                if (!matches(t, query)) continue;
                result.add(t);
            }
        }
        result.sort(Comparator.comparing((Txn t) -> t.s.date).thenComparingInt(t -> t.s.no).reversed());
        return result;
    }

    /** query: "#word" (category), "NOT(…)", or text in the description or notes; empty matches all. */
    private static boolean matches(Txn t, String query) {
        if (query == null || query.isEmpty()) return true;
        if (query.startsWith("NOT(") && query.endsWith(")")) return !matches(t, query.substring(4, query.length() - 1));
        if (query.startsWith("#")) return query.substring(1).equals(t.category());
        return t.s.name.contains(query) || (t.notes != null && t.notes.contains(query));
    }

    private String parent(String category) {
        Seed.Category c = stub.seed.category(category);
        return c == null ? "" : c.parent;
    }

    private MockResponse categories(Seed.User user, JsonObject req) {
        JsonObject filter = new JsonObject();
        filter.add("min_date", req.get("min_date"));
        filter.add("max_date", req.get("max_date"));
        filter.add("movement", req.get("category_type"));
        List<Txn> txns = transactions(user, filter);
        List<Object> payload = new ArrayList<>();
        for (Seed.Category c : stub.seed.categories) {
            int count = 0;
            long sum = 0;
            Long max = null;
            Long min = null;
            Txn last = null;
            for (Txn t : txns) {
                if (!c.category.equals(t.category())) continue;
                count++;
                sum += t.s.amount;
                if (last == null) last = t;
                if (t.debit()) {
                    max = max == null ? t.s.amount : Math.max(max, t.s.amount);
                    min = min == null ? t.s.amount : Math.min(min, t.s.amount);
                }
            }
            payload.add(map("category", c.category, "parent", c.parent, "count", count, "sum", sum,
                    "type", str(req, "category_type") != null ? str(req, "category_type") : "debit", "locales", Collections.singletonList(
                            map("language", "ja", "label", c.category, "value", c.category)),
                    "last_occurrence", last == null ? null : map("date", last.s.date.toString(), "key", last.key),
                    "max_debit_amount", max == null ? null : max.toString(),
                    "min_debit_amount", min == null ? null : min.toString()));
        }
        return json(200, ok(map("header", map(), "payload", payload)));
    }

    private MockResponse totalsByCategory(Seed.User user, JsonObject req) {
        Map<String, long[]> totals = new LinkedHashMap<>();
        long grandTotal = 0;
        String lastDate = null;
        for (Txn t : transactions(user, req)) {
            long[] total = totals.computeIfAbsent(t.category(), k -> new long[2]);
            total[0] += t.s.amount;
            total[1]++;
            grandTotal += t.s.amount;
            if (lastDate == null) lastDate = t.s.date.toString();
        }
        List<Object> categories = new ArrayList<>();
        for (Map.Entry<String, long[]> e : totals.entrySet()) {
            categories.add(map("category", e.getKey(), "parent", parent(e.getKey()),
                    "amount", (double) e.getValue()[0], "count", e.getValue()[1]));
        }
        return json(200, ok(map("header", map(), "payload", map("grand_total", (double) grandTotal,
                "categories", categories, "currency", currency(req), "last_transaction_date", lastDate))));
    }

    /** The currency the totals are in: the one asked for, else the yen accounts' */
    private static String currency(JsonObject req) {
        return str(req, "currency") != null ? str(req, "currency") : "JPY";
    }

    /** Monthly debit and credit totals: rows [yyyy-MM-01, count, amount]. */
    private MockResponse periodicTotals(Seed.User user, JsonObject req) {
        LocalDate to = str(req, "max_date") != null ? LocalDate.parse(str(req, "max_date")) : LocalDate.now();
        LocalDate from = str(req, "min_date") != null ? LocalDate.parse(str(req, "min_date")) : to.minusMonths(11);
        JsonObject filter = req.deepCopy();
        filter.addProperty("min_date", from.toString());
        filter.addProperty("max_date", to.toString());
        filter.remove("movement");
        List<Txn> txns = transactions(user, filter);
        List<Object> debit = new ArrayList<>();
        List<Object> credit = new ArrayList<>();
        for (YearMonth m = YearMonth.from(from); !m.isAfter(YearMonth.from(to)); m = m.plusMonths(1)) {
            long[] d = new long[2];
            long[] c = new long[2];
            for (Txn t : txns) {
                if (!YearMonth.from(t.s.date).equals(m)) continue;
                long[] total = t.debit() ? d : c;
                total[0]++;
                total[1] += t.s.amount;
            }
            String month = m.atDay(1).toString();
            debit.add(Arrays.asList(month, String.valueOf(d[0]), String.valueOf(d[1])));
            credit.add(Arrays.asList(month, String.valueOf(c[0]), String.valueOf(c[1])));
        }
        return json(200, ok(map("header", map(), "payload", Collections.singletonList(
                map("currency", currency(req), "history_debit", debit, "history_credit", credit)))));
    }

    /** Newest first, page (0, 1, …) of count rows. */
    private MockResponse searchTransactions(Seed.User user, JsonObject req) {
        List<Txn> txns = transactions(user, req);
        int count = req.has("count") && req.get("count").getAsInt() > 0 ? req.get("count").getAsInt() : 15;
        int start = Math.min(txns.size(), (req.has("page") ? req.get("page").getAsInt() : 0) * count);
        List<Object> payload = new ArrayList<>();
        for (Txn t : txns.subList(start, Math.min(txns.size(), start + count))) {
            List<Object> fields = new ArrayList<>();
            if (t.customDescription != null) fields.add(field("custom_description", t.customDescription, false));
            if (t.notes != null) fields.add(field("notes", t.notes, false));
            fields.add(field("tenmei", t.account.branchName, true));
            fields.add(field("kamoku", t.account.accountTypeName, true));
            fields.add(field("kozabango", t.account.accountNo, true));
            payload.add(map("key", t.key, "date", t.s.date.toString(), "description", t.s.name,
                    "movement", t.debit() ? "debit" : "credit", "amount", (double) t.s.amount, "currency",
                    t.account.currencyCode, "account_key", t.account.accountId, "account_name",
                    t.account.accountTypeName, "balance", (double) t.s.balance, "status", "posted",
                    "custom_fields", fields));
        }
        return json(200, map("commonData", map("error", OK, "errorDescription", ""),
                "responseData", map("header", map(), "payload", payload)));
    }

    private static Map<String, Object> field(String name, String value, boolean immutable) {
        return map("name", name, "value", value, "core", immutable, "immutable", immutable);
    }

    /** Stores custom_description (category) and notes (memo) of one transaction. */
    private MockResponse syncCustomFields(Seed.User user, JsonObject req) {
        JsonObject filter = new JsonObject();
        filter.add("key", req.get("key"));
        if (str(req, "key") == null || transactions(user, filter).isEmpty()) {
            return json(404, error("no_transaction", "key " + str(req, "key")));
        }
        String[] edit = user.edits.computeIfAbsent(str(req, "key"), k -> new String[2]);
        for (JsonElement e : req.getAsJsonArray("custom_fields")) {
            String name = str(e.getAsJsonObject(), "name");
            String value = str(e.getAsJsonObject(), "value");
            if ("custom_description".equals(name)) edit[0] = value;
            else if ("notes".equals(name)) edit[1] = value;
            else return json(400, error("bad_field", "custom field " + name));
        }
        return json(200, ok(map("header", map())));
    }

    // ---- /v1/accounts/mth: tips ----

    /** Tips created in min_date..max_date, without those having one of exclude_events, newest first. */
    private MockResponse tipsByPattern(Seed.User user, JsonObject req) {
        LocalDate today = LocalDate.now();
        String minDate = str(req, "min_date");
        String maxDate = str(req, "max_date");
        String family = str(req, "family");
        List<String> exclude = str(req, "exclude_events") == null ? Collections.emptyList()
                : Arrays.asList(str(req, "exclude_events").split(","));
        List<Seed.Tip> tips = new ArrayList<>(stub.seed.tips);
        tips.sort(Comparator.comparingInt(t -> t.daysAgo));
        List<Object> payload = new ArrayList<>();
        for (Seed.Tip tip : tips) {
            LocalDate created = today.minusDays(tip.daysAgo);
            if (minDate != null && created.isBefore(LocalDate.parse(minDate))) continue;
            if (maxDate != null && created.isAfter(LocalDate.parse(maxDate))) continue;
            if (family != null && !family.equals(tip.family)) continue;
            List<Object> events = events(user, tip);
            if (events.stream().anyMatch(e -> exclude.contains(((Map<?, ?>) e).get("action")))) continue;
            payload.add(map("tip_key", tip.tipKey, "creation", StubServer.timestamp(created), "family", tip.family,
                    "title", tip.title, "origin", "moneythor", "status", "active", "height", tip.height,
                    "events", events));
        }
        return json(200, map("commonData", map("error", OK, "errorDescription", ""),
                "responseData", map("header", map(), "payload", payload)));
    }

    private static List<Object> events(Seed.User user, Seed.Tip tip) {
        List<Object> events = new ArrayList<>();
        for (String[] event : user.tipEvents.getOrDefault(tip.tipKey, new ArrayList<>())) {
            events.add(map("action", event[0], "timestamp", event[1]));
        }
        return events;
    }

    /** The tip's page: the app shows ".info-wrapper-<n>", hides "#popup-advice-<n>" and reads var tip_events_<n>. */
    private MockResponse tip(Seed.User user, JsonObject req) {
        Seed.Tip tip = stub.seed.tip(String.valueOf(str(req, "tip_key")));
        if (tip == null) return json(404, error("no_tip", "tip_key " + str(req, "tip_key")));
        if (!"html".equals(str(req, "format"))) return json(400, error("bad_format", str(req, "format")));
        String n = tip.tipKey.replaceAll("[^0-9]", "");
        // Unlike jQuery's height(), which gives the content height without padding or border, the
        // height() of this page's $ returns the first match's offsetHeight, which includes padding
        // and border.
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><script>"
                // the little of jQuery that the app's scripts call
                + "function $(s){var e=s===window?[window]:[].slice.call(document.querySelectorAll(s));return{"
                + "show:function(){e.forEach(function(x){x.style.display='';});return this;},"
                + "hide:function(){e.forEach(function(x){x.style.display='none';});return this;},"
                + "height:function(){return e.length?e[0].offsetHeight:0;},"
                + "on:function(n,f){e.forEach(function(x){x.addEventListener(n,f);});return this;}};}"
                + "</script></head><body>"
                + "<div id=\"popup-advice-" + n + "\"><h3>" + tip.title + "</h3></div>"
                + "<div class=\"info-wrapper-" + n + "\" style=\"display:none\"><h3>" + tip.title + "</h3>"
                + tip.body + "</div>"
                + "<script>var tip_events_" + n + " = " + StubServer.GSON.toJson(events(user, tip)) + ";</script>"
                + "</body></html>";
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }

    /**
     * Records events on tips ("tip", "activation", tip key ⇒ read). An event's members are application_name,
     * event_type, event_data (or the same in camelCase).
     */
    private MockResponse trackEvents(Seed.User user, JsonObject req) {
        JsonArray events = req.getAsJsonArray("events");
        for (JsonElement e : events) {
            JsonObject event = e.getAsJsonObject();
            String application = either(event, "application_name", "applicationName");
            String type = either(event, "event_type", "eventType");
            String data = either(event, "event_data", "eventData");
            if (!"tip".equals(application) || type == null || stub.seed.tip(String.valueOf(data)) == null) {
                return json(400, error("bad_event", event.toString()));
            }
            user.tipEvents.computeIfAbsent(data, k -> new ArrayList<>()).add(new String[]{type, StubServer.now()});
        }
        return json(200, map("error", OK, "responseData", map("header", map())));
    }

    private static String either(JsonObject object, String name, String otherName) {
        String value = str(object, name);
        return value != null ? value : str(object, otherName);
    }
}
