/*
 * The data behind the replacement back ends (StubServer): seed.json read into these classes, plus the state that
 * requests change (login failures, agreement status, category/memo edits, read tips, refresh runs).
 * Dates in the seed are given as "daysAgo" so that the data always lies around today.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Seed {

    /** config.json: passed through as written */
    JsonElement appVersion;
    int termsVersion;
    JsonElement serviceListCategories;

    /** MoneyThor answers every call with this HTTP status while it is 900-999 (メンテナンス中) */
    int moneyThorMaintenance;
    /** rows per page of /v2/accounts/transactions (nextFlag paging) */
    int statementPageSize = 5;
    /** rows per page of the RalraLia lists (page=1,2,… until an empty list) */
    int ralraliaPageSize = 3;
    /** wrong passwords in a row that lock an OKB user */
    int lockAfterFailures = 5;
    /** how long an aggregation refresh stays "running" */
    int refreshSeconds = 5;
    /** lifetime of the sign-in stand-in's access tokens */
    int tokenSeconds = 3600;

    List<Category> categories = new ArrayList<>();
    List<Tip> tips = new ArrayList<>();
    List<User> users = new ArrayList<>();

    /** MoneyThor category: its id is its Japanese label (the hashtag word of custom_description) */
    static final class Category {
        String category;
        String parent = "";
    }

    static final class Tip {
        String tipKey;
        String title;
        String body;
        String family;
        int height;
        int daysAgo;
    }

    static final class User {
        String mail;
        String password;
        String xuid;
        /** registered, unregistered, illegal or locked */
        String status = "registered";
        /** MoneyThor agreement status: 0 not agreed, 1 agreed and being registered, 2 joined */
        String agreementStatus = "0";
        List<String> readTips = new ArrayList<>();
        List<BankAccount> bankAccounts = new ArrayList<>();
        Aggregation ralralia;

        transient int failures;
        transient String applikey;
        /** MoneyThor transaction key → {custom_description, notes} */
        transient Map<String, String[]> edits = new HashMap<>();
        /** tip key → events {action, timestamp} */
        transient Map<String, List<String[]>> tipEvents = new HashMap<>();

        BankAccount bankAccount(String accountId) {
            for (BankAccount a : bankAccounts) {
                if (a.accountId.equals(accountId)) return a;
            }
            return null;
        }
    }

    /** 銀行口座 (MoneyThor /v2) */
    static final class BankAccount {
        String accountId;
        String accountNo;
        String accountTypeCode;
        String accountTypeName;
        String branchNo;
        String branchName;
        String currencyCode = "JPY";
        boolean onlineAvailable = true;
        long openingBalance;
        List<Statement> statements = new ArrayList<>();

        long balance() {
            return statements.isEmpty() ? openingBalance : statements.get(statements.size() - 1).balance;
        }

        /** 円流動性預金 (普通, 貯蓄): account_type "yen-ryudo" of the MoneyThor search APIs */
        boolean isYenRyudo() {
            return "JPY".equals(currencyCode) && ("01".equals(accountTypeCode) || "04".equals(accountTypeCode));
        }
    }

    /** 入出金明細 */
    static final class Statement {
        int daysAgo;
        /** "in" or "out" */
        String type;
        String name;
        long amount;
        String memo;
        String remarks;
        /** category word (without '#') as first classified, or null */
        String category;

        transient LocalDate date;
        transient int no;
        transient long balance;
    }

    /** One user's data at the aggregation service (RalraLia) */
    static final class Aggregation {
        String ralraliaId;
        String email;
        List<Group> accountGroups = new ArrayList<>();
        List<AggAccount> accounts = new ArrayList<>();
        List<AggAccount> pointAccounts = new ArrayList<>();
        List<AggAccount> investmentAccounts = new ArrayList<>();

        Group group(long id) {
            for (Group g : accountGroups) {
                if (g.accountGroup == id) return g;
            }
            return null;
        }
    }

    static final class Group {
        long accountGroup;
        String institutionEntityKey;
        String aggregationState = "success";
        int lastAggregatedDaysAgo;

        transient long runningUntil;
        transient String lastAggregated;
    }

    static final class AggAccount {
        long id;
        /** the group gives the institution (institution_entity_key) and the aggregation state */
        long accountGroup;
        String branchName;
        String institutionAccountName;
        String institutionAccountNumber;
        String accountSubtype;
        String accountType;
        String currency = "JPY";
        String nickname;
        BigDecimal openingBalance = BigDecimal.ZERO;
        List<AggTransaction> transactions = new ArrayList<>();

        BigDecimal balance() {
            return transactions.isEmpty() ? openingBalance : transactions.get(transactions.size() - 1).balance;
        }
    }

    static final class AggTransaction {
        long id;
        int daysAgo;
        BigDecimal amount;
        String descriptionGuest;
        String descriptionPretty;
        String descriptionRaw;
        long categoryId;
        int expenseType;

        transient LocalDate date;
        transient BigDecimal balance;
    }

    /**
     * Reads the seed: the file named by the system property portal.stub.seed, else stubs/server/seed.json on the
     * class path, else the file stubs/stubs/server/seed.json under the working directory (the project root).
     */
    static Seed load() throws IOException {
        String file = System.getProperty("portal.stub.seed");
        InputStream in = file != null ? null : Seed.class.getResourceAsStream("seed.json");
        if (in == null) {
            in = Files.newInputStream(Paths.get(file != null ? file : "stubs/stubs/server/seed.json"));
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Seed seed = new Gson().fromJson(reader, Seed.class);
            seed.prepare(LocalDate.now());
            return seed;
        }
    }

    /** Dates from daysAgo, statement numbers and running balances (oldest first). */
    private void prepare(LocalDate today) {
        for (User user : users) {
            for (String tipKey : user.readTips) {
                Tip tip = tip(tipKey);
                if (tip != null) user.tipEvents.computeIfAbsent(tipKey, k -> new ArrayList<>())
                        .add(new String[]{"activation", StubServer.timestamp(today.minusDays(tip.daysAgo))});
            }
            for (BankAccount a : user.bankAccounts) {
                a.statements.sort(Comparator.comparingInt((Statement s) -> -s.daysAgo));
                long balance = a.openingBalance;
                int no = 0;
                for (Statement s : a.statements) {
                    s.date = today.minusDays(s.daysAgo);
                    s.no = ++no;
                    balance += "out".equals(s.type) ? -s.amount : s.amount;
                    s.balance = balance;
                }
            }
            if (user.ralralia == null) continue;
            for (Group g : user.ralralia.accountGroups) {
                g.lastAggregated = StubServer.timestamp(today.minusDays(g.lastAggregatedDaysAgo));
            }
            List<AggAccount> all = new ArrayList<>(user.ralralia.accounts);
            all.addAll(user.ralralia.investmentAccounts);
            all.addAll(user.ralralia.pointAccounts);
            for (AggAccount a : all) {
                a.transactions.sort(Comparator.comparingInt((AggTransaction t) -> -t.daysAgo));
                BigDecimal balance = a.openingBalance;
                for (AggTransaction t : a.transactions) {
                    t.date = today.minusDays(t.daysAgo);
                    balance = balance.add(t.amount);
                    t.balance = balance;
                }
            }
        }
    }

    User userByMail(String mail) {
        for (User u : users) {
            if (u.mail.equals(mail)) return u;
        }
        return null;
    }

    User userByXuid(String xuid) {
        for (User u : users) {
            if (u.xuid != null && u.xuid.equals(xuid)) return u;
        }
        return null;
    }

    Tip tip(String tipKey) {
        for (Tip t : tips) {
            if (t.tipKey.equals(tipKey)) return t;
        }
        return null;
    }

    Category category(String word) {
        for (Category c : categories) {
            if (c.category.equals(word)) return c;
        }
        return null;
    }
}
