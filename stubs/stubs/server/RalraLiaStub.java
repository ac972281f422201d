/*
 * Stands in for the account aggregation API RalraLia (RalraLiaApiService): the profile, the account groups and their
 * refresh, the accounts, point and investment accounts, and the transactions of an account, of the user whose Bearer
 * token the sign-in stand-in (LinkStub) issued (else 401). Lists come in pages of seed.ralraliaPageSize
 * (page=1, 2, …) and end with an empty list. A refresh keeps its group "running" for seed.refreshSeconds, then
 * "success". JSON keys are snake_case, as ApiEndpoint.RALRALIA reads them (LOWER_CASE_WITH_UNDERSCORES).
 */
package stubs.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

import static stubs.server.StubServer.json;
import static stubs.server.StubServer.map;

final class RalraLiaStub {

    private static final Pattern TRANSACTIONS = Pattern.compile("(investments/)?accounts/(\\d+)/transactions\\.json");

    private static final Pattern REFRESH = Pattern.compile("account_groups/(\\d+)/refresh\\.json");

    private final StubServer stub;

    RalraLiaStub(StubServer stub) {
        this.stub = stub;
    }

    MockResponse handle(String method, String path, HttpUrl url, String authorization) {
        Seed.User user = stub.link.userOf(authorization);
        if (user == null || user.ralralia == null) {
            return json(401, map("error", "invalid_token", "error_description", "no valid Bearer token"));
        }
        Seed.Aggregation agg = user.ralralia;
        int page = url.queryParameter("page") == null ? 1 : Integer.parseInt(url.queryParameter("page"));
        if (method.equals("POST")) {
            Matcher refresh = REFRESH.matcher(path);
            if (refresh.matches()) return refresh(agg, Long.parseLong(refresh.group(1)));
        } else if (method.equals("GET")) {
            switch (path) {
                case "profile.json":
                    return json(200, map("email", agg.email != null ? agg.email : user.mail,
                            "ralralia_id", agg.ralraliaId));
                case "account_groups.json": {
                    List<Object> groups = new ArrayList<>();
                    for (Seed.Group g : agg.accountGroups) {
                        groups.add(map("id", g.accountGroup, "account_group", g.accountGroup,
                                "aggregation_state", state(g), "institution_entity_key", g.institutionEntityKey,
                                "last_aggregated_at", g.lastAggregated, "last_aggregated_success", g.lastAggregated));
                    }
                    return json(200, map("account_groups", groups));
                }
                case "accounts.json":
                    return json(200, map("accounts", accounts(agg, agg.accounts, "current_balance", page)));
                case "points/accounts.json":
                    return json(200, map("point_accounts", accounts(agg, agg.pointAccounts, "current_balance", page)));
                case "investments/accounts.json":
                    return json(200, map("accounts", accounts(agg, agg.investmentAccounts, "current_value", page)));
                default:
                    Matcher m = TRANSACTIONS.matcher(path);
                    if (m.matches()) {
                        List<Seed.AggAccount> list = m.group(1) != null ? agg.investmentAccounts : agg.accounts;
                        long id = Long.parseLong(m.group(2));
                        for (Seed.AggAccount a : list) {
                            if (a.id == id) return transactions(a, url, page);
                        }
                    }
            }
        }
        return json(404, map("error", "not_found", "error_description", method + " " + path));
    }

    /** The group's state; a finished refresh turns "running" into "success". */
    private static String state(Seed.Group g) {
        if (g.runningUntil != 0 && System.currentTimeMillis() >= g.runningUntil) {
            g.runningUntil = 0;
            g.aggregationState = "success";
            g.lastAggregated = StubServer.now();
        }
        return g.aggregationState;
    }

    private MockResponse refresh(Seed.Aggregation agg, long groupId) {
        Seed.Group g = agg.group(groupId);
        if (g == null) return json(404, map("error", "not_found", "error_description", "account group " + groupId));
        if (!"running".equals(state(g))) {
            g.aggregationState = "running";
            g.runningUntil = System.currentTimeMillis() + stub.seed.refreshSeconds * 1000L;
        }
        return json(200, map("account_group", groupId, "aggregation_state", g.aggregationState));
    }

    private List<Object> accounts(Seed.Aggregation agg, List<Seed.AggAccount> list, String balanceKey, int page) {
        List<Object> result = new ArrayList<>();
        for (Seed.AggAccount a : page(list, page)) {
            Seed.Group g = agg.group(a.accountGroup);
            Map<String, Object> account = map("id", a.id, "account_group", a.accountGroup,
                    "account_subtype", a.accountSubtype, "account_type", a.accountType,
                    "aggregation_state", state(g), "branch_name", a.branchName, "currency", a.currency,
                    "institution_account_name", a.institutionAccountName,
                    "institution_account_number", a.institutionAccountNumber,
                    "institution_entity_key", g.institutionEntityKey, "last_aggregated_at", g.lastAggregated,
                    "last_aggregated_success", g.lastAggregated, "nickname", a.nickname);
            account.put(balanceKey, a.balance().toPlainString());
            result.add(account);
        }
        return result;
    }

    /** since / start_date (from) and end_date (to), yyyy-MM-dd; sort_by=desc turns the date order round. */
    private MockResponse transactions(Seed.AggAccount a, HttpUrl url, int page) {
        LocalDate since = date(url.queryParameter("since"));
        LocalDate start = date(url.queryParameter("start_date"));
        LocalDate end = date(url.queryParameter("end_date"));
        List<Seed.AggTransaction> rows = new ArrayList<>();
        for (Seed.AggTransaction t : a.transactions) {
            if (since != null && t.date.isBefore(since)) continue;
            if (start != null && t.date.isBefore(start)) continue;
            if (end != null && t.date.isAfter(end)) continue;
            rows.add(t);
        }
        if ("desc".equals(url.queryParameter("sort_by"))) Collections.reverse(rows);
        List<Object> result = new ArrayList<>();
        for (Seed.AggTransaction t : page(rows, page)) {
            String time = StubServer.timestamp(t.date);
            result.add(map("id", t.id, "account_id", a.id, "amount", t.amount, "date", t.date.toString(),
                    "attributes", map("balance", t.balance.toPlainString()), "category_id", t.categoryId,
                    "description_guest", t.descriptionGuest, "description_pretty", t.descriptionPretty,
                    "description_raw", t.descriptionRaw, "expense_type", t.expenseType,
                    "created_at", time, "updated_at", time));
        }
        return json(200, map("transactions", result));
    }

    private <T> List<T> page(List<T> all, int page) {
        int size = stub.seed.ralraliaPageSize;
        int from = Math.max(0, (page - 1) * size);
        return page < 1 || from >= all.size() ? Collections.emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static LocalDate date(String value) {
        return value == null || value.isEmpty() ? null : LocalDate.parse(value.substring(0, 10));
    }
}
