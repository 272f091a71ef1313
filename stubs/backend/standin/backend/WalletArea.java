/*
 * Stand-in for the app's servers (REST, socket.io, gRPC), which cannot be had on this machine.
 * The Wallet area of the stand-in back-end: wallet, bank, cash out, delivery deposit.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import standin.backend.Router.Access;
import standin.backend.Router.Base;

/**
 * CMS payment/bank/accountDetail, payment/bank/list, payment/bank/account/update and
 * addExternalAccount, payment/wallet/transactions, cashOut, instantCashOut[/cimb],
 * payment/source/attachMember, rydeSend/deposit, rydeSend/deposit/wallet, rydeSend/deposit/refund;
 * MS payment/customer/sources.
 * <p>
 * The balance is the member record's "totalCredit"; every change to it is one transaction, newest
 * first in the list. Paying the delivery deposit from the balance, its refund and cash-outs are the
 * back-end's own bookkeeping. Anything that needs the card processor (attaching a card or debit
 * card, charging a card) goes to a billing stand-in that answers unpaid; only test code can make it
 * answer paid ({@link #setCardChargesPaid}). Verb: wallet-credit.
 */
public final class WalletArea implements Area {

    /** What the back-end keeps per driver for this area ({@link Member#wallet}). */
    static final class Wallet {
        /** UserTransaction records, oldest first. */
        final List<JsonObject> transactions = new ArrayList<>();
        /** The linked bank account (UserBankAccount), or null. */
        JsonObject bank;
        /** Cards attached for payments (UserPayment). */
        final List<JsonObject> cards = new ArrayList<>();
        /** The debit card for instant cash-outs (InstantCashOut), or null. */
        JsonObject debitCard;
        /** The billing stand-in's answer for this driver's card operations. */
        boolean cardChargesPaid;
    }

    /** Transactions per page of payment/wallet/transactions. */
    static final int PAGE_SIZE = 10;
    /** A standard cash-out needs at least this balance (UserBankAccount.threshold). */
    static final double CASH_OUT_THRESHOLD = 20.0;
    /** The back-end's standard cash-out fee; the app shows Remote Config's cashout_fee. */
    static final double CASH_OUT_FEE = 0.0;
    /** An instant cash-out needs at least this balance (InstantCashOut.threshold). */
    static final double INSTANT_THRESHOLD = 10.0;
    /** The back-end's instant cash-out fee; the app shows Remote Config's inst_cashout_fee. */
    static final double INSTANT_FEE = 0.5;

    /** The banks a driver can pick, per country: id, name, logo colour. */
    private static final Object[][] BANKS_SG = {
            {1, "DBS / POSB", 0xD71920}, {2, "OCBC", 0xE2231A}, {3, "UOB", 0x0B3B8C},
            {4, "CIMB", 0x7A0019}, {5, "Standard Chartered", 0x0473EA}};
    private static final Object[][] BANKS_MY = {
            {11, "Maybank", 0xFFC72C}, {12, "CIMB", 0x7A0019}, {13, "Public Bank", 0xD6001C}};

    private static final String GREEN = "#2E7D32";
    private static final String RED = "#C62828";

    @Override
    public void register(Router r) {
        StandInBackend backend = r.backend();
        State state = r.state();

        // ---- the wallet: balance with bank, and the transactions

        r.get(Base.CMS, "payment/bank/accountDetail", Access.MEMBER, call -> Reply.data(walletDetails(state, call.member)));

        // The app reads the whole envelope: "data" and "page".
        r.get(Base.CMS, "payment/wallet/transactions", Access.MEMBER, call -> {
            List<JsonObject> all = call.member.wallet.transactions;
            int totalPage = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            int page = call.intParam("page", 1);
            if (page < 1 || page > totalPage) return Reply.error(404, "No More Transactions", "There are no more transactions.");
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                data.add(all.get(all.size() - 1 - i).deepCopy());
            }
            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("current_page", String.valueOf(page));
            pageInfo.addProperty("total_page", String.valueOf(totalPage));
            JsonObject envelope = new JsonObject();
            envelope.addProperty("status", true);
            envelope.add("data", data);
            envelope.add("page", pageInfo);
            return Reply.json(200, envelope);
        });

        // ---- bank account

        r.get(Base.CMS, "payment/bank/list", Access.MEMBER, call -> {
            JsonArray banks = new JsonArray();
            for (Object[] bank : banks(call.member)) banks.add(bankOf(backend, bank));
            return Reply.data(banks);
        });

        r.post(Base.CMS, "payment/bank/account/update", Access.MEMBER, call -> {
            Member driver = call.member;
            Object[] bank = null;
            int bankId = call.intParam("bank_id", 0);
            for (Object[] b : banks(driver)) if ((int) b[0] == bankId) bank = b;
            if (bank == null) return Reply.error(422, "Invalid bank", "Please choose your bank from the list.");
            String name = call.param("name");
            String number = call.param("number");
            String icNumber = call.param("ic_number");
            if (blank(name) || blank(number) || blank(icNumber)) {
                return Reply.error(422, "Missing details", "Please fill in all required fields before submitting.");
            }
            if (!number.replaceAll("[\\s-]", "").matches("\\d{6,20}")) {
                return Reply.error(422, "Invalid account number", "The account number must be 6 to 20 digits.");
            }
            long dob;
            try {
                dob = Long.parseLong(call.param("dob"));
            } catch (RuntimeException e) {
                return Reply.error(422, "Missing details", "Please enter your date of birth.");
            }
            Calendar adult = Calendar.getInstance();
            adult.add(Calendar.YEAR, -18);
            if (dob <= 0 || dob * 1000L > adult.getTimeInMillis()) {
                return Reply.error(422, "Invalid date of birth", "You have to be at least 18 years old.");
            }
            JsonObject account = bankOf(backend, bank);
            account.addProperty("name", name.trim());
            account.addProperty("number", number.replaceAll("[\\s-]", ""));
            account.addProperty("ic_number", icNumber.trim().toUpperCase(Locale.ROOT));
            account.addProperty("dob", dob);
            driver.wallet.bank = account;
            return Reply.data(bankAccount(state, driver));
        });

        // A debit card for instant cash-outs: the card processor's token goes to the billing stand-in.
        r.post(Base.CMS, "payment/bank/account/addExternalAccount", Access.MEMBER, call -> {
            Member driver = call.member;
            String token = call.param("stripeToken");
            if (blank(token)) return Reply.error(422, "Invalid request", "stripeToken is required.");
            if (!driver.wallet.cardChargesPaid) return unpaid("The debit card could not be verified. Please try another card.");
            JsonObject card = new JsonObject();
            card.addProperty("card_last_digits", tail(token, 4));
            card.addProperty("brand", "Visa");
            card.addProperty("threshold", INSTANT_THRESHOLD);
            card.addProperty("fee", INSTANT_FEE);
            driver.wallet.debitCard = card;
            return Reply.data(card.deepCopy());
        });

        // ---- payment methods: the wallet itself and attached cards

        r.get(Base.MS, "payment/customer/sources", Access.MEMBER, call -> {
            Member driver = call.member;
            JsonArray sources = new JsonArray();
            JsonObject wallet = new JsonObject();
            wallet.addProperty("brand", "RYDE");
            wallet.addProperty("source", "wallet");
            wallet.addProperty("currency", currency(state, driver));
            wallet.addProperty("balance", balance(driver));
            wallet.addProperty("is_default", driver.wallet.cards.isEmpty());
            sources.add(wallet);
            for (JsonObject card : driver.wallet.cards) sources.add(card.deepCopy());
            return Reply.data(sources);
        });

        // The app reads the whole envelope.
        r.post(Base.CMS, "payment/source/attachMember", Access.MEMBER, call -> {
            Member driver = call.member;
            String source = call.param("source");
            String bin = call.param("bin");
            if (blank(source) || bin == null || !bin.matches("\\d{6}")) {
                return Reply.error(422, "Invalid request", "source and bin are required.");
            }
            if (!driver.wallet.cardChargesPaid) return unpaid("This card could not be added. Please verify its details and try again, or use a different payment method.");
            JsonObject card = card(bin.startsWith("5") ? "MasterCard" : bin.startsWith("4") ? "Visa" : "Card", tail(source, 4), source);
            driver.wallet.cards.add(card);
            JsonObject envelope = new JsonObject();
            envelope.addProperty("status", true);
            envelope.add("data", card.deepCopy());
            return Reply.json(200, envelope);
        });

        // ---- the delivery deposit

        r.post(Base.CMS, "rydeSend/deposit/wallet", Access.MEMBER, call -> {
            Member driver = call.member;
            Reply refused = checkDeposit(state, call);
            if (refused != null) return refused;
            double deposit = depositAmount(state, driver);
            if (balance(driver) + 0.005 < deposit) {
                return Reply.error(422, "Insufficient Balance", String.format(Locale.US,
                        "Your wallet balance is not enough to pay the %s %.2f deposit.", currency(state, driver), deposit));
            }
            setBalance(driver, balance(driver) - deposit);
            return Reply.data(depositPaid(state, driver, deposit, null));
        });

        // By card: the billing stand-in charges the card.
        r.post(Base.CMS, "rydeSend/deposit", Access.MEMBER, call -> {
            Member driver = call.member;
            Reply refused = checkDeposit(state, call);
            if (refused != null) return refused;
            JsonObject card = null;
            for (JsonObject c : driver.wallet.cards) {
                if (c.get("source").getAsString().equals(call.param("source"))) card = c;
            }
            if (card == null) return Reply.error(422, "Invalid payment method", "Please choose a payment method.");
            if (!driver.wallet.cardChargesPaid) return unpaid("Your card was not charged. Please try again or use a different payment method.");
            return Reply.data(depositPaid(state, driver, depositAmount(state, driver), card.get("brand").getAsString() + " " + card.get("last4").getAsString()));
        });

        // The deposit less the refund fee goes back to the wallet. The app reads the whole envelope.
        r.post(Base.CMS, "rydeSend/deposit/refund", Access.MEMBER, call -> {
            Member driver = call.member;
            JsonObject info = driver.info();
            if (!info.has("ryde_send_deposit_status") || !info.get("ryde_send_deposit_status").getAsBoolean()) {
                return Reply.error(422, "No Deposit", "You have no RydeSEND deposit to refund.");
            }
            double paid = info.get("ryde_send_deposit_amount").getAsDouble();
            double net = Math.max(0, paid - sendConfig(state, driver).get("refundFeeAmount").getAsDouble());
            info.addProperty("ryde_send_deposit_status", false);
            info.addProperty("ryde_send_deposit_amount", 0);
            setBalance(driver, balance(driver) + net);
            addTransaction(state, driver, "RydeSEND deposit refund", net, "Refunded", null);
            JsonObject envelope = new JsonObject();
            envelope.addProperty("status", true);
            JsonObject data = new JsonObject();
            data.addProperty("amount", round(net));
            envelope.add("data", data);
            return Reply.json(200, envelope);
        });

        // ---- cash out: the whole balance to the bank account

        // The app reads the whole envelope.
        r.post(Base.CMS, "payment/wallet/cashOut", Access.MEMBER, call -> cashOut(state, call, false));
        r.post(Base.CMS, "payment/wallet/instantCashOut", Access.MEMBER, call -> cashOut(state, call, true));
        r.post(Base.CMS, "payment/wallet/instantCashOut/cimb", Access.MEMBER, call -> cashOut(state, call, true));

        r.get(Base.ROOT, "static/banks/{name}", Access.OPEN, call -> Reply.file("image/png", logo(call.pathParam("name"))));

        // ---- verbs

        // backend:wallet-credit:<amount>[:<title>] — the operations team pays an amount into the last
        // driver's wallet (e.g. earnings, a bonus).
        r.verb("wallet-credit", args -> {
            String[] parts = args.split(":", 2);
            double amount;
            try {
                amount = Double.parseDouble(parts[0]);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("wallet-credit:<amount>[:<title>] expected");
            }
            if (amount <= 0) throw new IllegalArgumentException("the amount must be positive");
            String title = parts.length > 1 && !parts[1].isEmpty() ? parts[1] : "Earnings payout";
            synchronized (state) {
                List<Member> members = state.members();
                if (members.isEmpty()) throw new IllegalStateException("no driver yet: run backend:seed-driver first");
                Member driver = members.get(members.size() - 1);
                setBalance(driver, balance(driver) + amount);
                addTransaction(state, driver, title, amount, "Completed", null);
                return String.format(Locale.US, "driver %d credited %.2f (%s); balance %.2f", driver.id, amount, title, balance(driver));
            }
        });
    }

    // ---- test hooks (test code only; no verb and no app request reaches them)

    /** The billing stand-in answers paid (true) or unpaid (false, the default) for this driver's cards. */
    public static void setCardChargesPaid(Member driver, boolean paid) {
        synchronized (StandInBackend.get().state()) {
            driver.wallet.cardChargesPaid = paid;
        }
    }

    /** A card the driver attached earlier (on another device), as payment/customer/sources lists it. */
    public static void addCard(Member driver, String brand, String last4) {
        synchronized (StandInBackend.get().state()) {
            driver.wallet.cards.add(card(brand, last4, "src_standin_" + driver.id + "_" + (driver.wallet.cards.size() + 1)));
        }
    }

    /** A bank account the driver linked earlier (bankId from payment/bank/list). */
    public static void linkBank(Member driver, int bankId, String holder, String number) {
        synchronized (StandInBackend.get().state()) {
            for (Object[] bank : banks(driver)) {
                if ((int) bank[0] != bankId) continue;
                JsonObject account = bankOf(StandInBackend.get(), bank);
                account.addProperty("name", holder);
                account.addProperty("number", number);
                account.addProperty("ic_number", "S1234567D");
                account.addProperty("dob", 642902400L);
                driver.wallet.bank = account;
                return;
            }
            throw new IllegalArgumentException("no bank " + bankId);
        }
    }

    /** The driver's wallet balance. */
    public static double balanceOf(Member driver) {
        synchronized (StandInBackend.get().state()) {
            return balance(driver);
        }
    }

    /** The driver's transactions as the app lists them, newest first. */
    public static List<JsonObject> transactionsOf(Member driver) {
        synchronized (StandInBackend.get().state()) {
            List<JsonObject> list = new ArrayList<>();
            for (int i = driver.wallet.transactions.size() - 1; i >= 0; i--) list.add(driver.wallet.transactions.get(i).deepCopy());
            return list;
        }
    }

    /** The driver's linked bank account (UserBankAccount), or null. */
    public static JsonObject bankOf(Member driver) {
        synchronized (StandInBackend.get().state()) {
            return driver.wallet.bank == null ? null : driver.wallet.bank.deepCopy();
        }
    }

    // ---- bookkeeping

    static double balance(Member driver) {
        JsonElement credit = driver.info().get("totalCredit");
        try {
            return credit == null || credit.isJsonNull() ? 0 : Double.parseDouble(credit.getAsString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void setBalance(Member driver, double balance) {
        driver.info().addProperty("totalCredit", String.format(Locale.US, "%.2f", balance));
    }

    /** One UserTransaction; a positive amount is money in. */
    private static void addTransaction(State state, Member driver, String title, double amount, String status, String jobId) {
        JsonObject t = new JsonObject();
        t.addProperty("title", title);
        t.addProperty("amount", String.format(Locale.US, "%s%s %.2f", amount >= 0 ? "+" : "-", currency(state, driver), Math.abs(amount)));
        t.addProperty("status", status);
        t.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        t.addProperty("amount_color", amount >= 0 ? GREEN : RED);
        boolean pending = "Processing".equals(status);
        t.addProperty("status_color", pending ? "#F57F17" : GREEN);
        t.addProperty("status_background", pending ? "#FFF8E1" : "#E8F5E9");
        if (jobId != null) t.addProperty("jobId", jobId);
        t.addProperty("type", amount >= 0 ? 1 : 2);
        driver.wallet.transactions.add(t);
    }

    private static Reply checkDeposit(State state, Call call) {
        Member driver = call.member;
        JsonObject info = driver.info();
        if (info.has("ryde_send_deposit_status") && info.get("ryde_send_deposit_status").getAsBoolean()) {
            return Reply.error(422, "Deposit Paid", "You have already paid the RydeSEND deposit.");
        }
        double asked;
        try {
            asked = Double.parseDouble(call.param("depositAmount"));
        } catch (RuntimeException e) {
            return Reply.error(422, "Invalid request", "depositAmount is required.");
        }
        if (Math.abs(asked - depositAmount(state, driver)) > 0.005) {
            return Reply.error(422, "Deposit Changed", String.format(Locale.US,
                    "The RydeSEND deposit is %s %.2f. Please try again.", currency(state, driver), depositAmount(state, driver)));
        }
        return null;
    }

    /** Marks the deposit paid (from the wallet when paidWith is null) and returns the DepositTransaction. */
    private static JsonObject depositPaid(State state, Member driver, double deposit, String paidWith) {
        driver.info().addProperty("ryde_send_deposit_status", true);
        driver.info().addProperty("ryde_send_deposit_amount", (int) Math.round(deposit));
        // Paid by card, the wallet itself does not change.
        if (paidWith == null) addTransaction(state, driver, "RydeSEND deposit", -deposit, "Completed", null);
        JsonObject transaction = new JsonObject();
        transaction.addProperty("trans_id", "DEP" + driver.id + "-" + driver.wallet.transactions.size());
        transaction.addProperty("amount", deposit);
        return transaction;
    }

    private static Reply cashOut(State state, Call call, boolean instant) {
        Member driver = call.member;
        Wallet wallet = driver.wallet;
        if (wallet.bank == null) return Reply.error(422, "No Bank Account", "You need to have a bank account before you can cash out.");
        double amount;
        try {
            amount = Double.parseDouble(call.param("walletBalance"));
        } catch (RuntimeException e) {
            return Reply.error(422, "Invalid request", "walletBalance is required.");
        }
        double balance = balance(driver);
        if (amount <= 0 || amount > balance + 0.005) {
            return Reply.error(422, "Balance Changed", "Your wallet balance has changed. Please try again.");
        }
        double threshold = instant ? INSTANT_THRESHOLD : CASH_OUT_THRESHOLD;
        String currency = currency(state, driver);
        if (amount + 0.005 < threshold) {
            return Reply.error(422, "Unable to Cash Out", String.format(Locale.US,
                    "You may only cash out when you reach the minimum threshold of %s%.2f", currency, threshold));
        }
        double fee = instant ? INSTANT_FEE : CASH_OUT_FEE;
        String sentFee = call.param("fee");
        if (sentFee != null) {
            double asked;
            try {
                asked = Double.parseDouble(sentFee);
            } catch (NumberFormatException e) {
                return Reply.error(422, "Invalid request", "fee must be a number.");
            }
            if (Math.abs(asked - fee) > 0.005) {
                return Reply.error(422, "Fee Changed", String.format(Locale.US,
                        "The cash-out fee is now %s %.2f. Please review and try again.", currency, fee));
            }
        }
        String account = wallet.bank.get("bank").getAsString() + " ****" + tail(wallet.bank.get("number").getAsString(), 4);
        setBalance(driver, balance - amount);
        addTransaction(state, driver, (instant ? "Instant cash out to " : "Cash out to ") + account, -(amount - fee), instant ? "Completed" : "Processing", null);
        if (fee > 0) addTransaction(state, driver, instant ? "Instant cash-out fee" : "Cash-out fee", -fee, "Completed", null);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", true);
        JsonObject data = new JsonObject();
        data.addProperty("amount", round(amount - fee));
        data.addProperty("fee", fee);
        envelope.add("data", data);
        return Reply.json(200, envelope);
    }

    /** Unpaid: the billing stand-in's answer. */
    private static Reply unpaid(String message) {
        return Reply.error(402, "Payment Failed", message);
    }

    // ---- shapes

    /** UserWalletDetails: balance, the bank account (bank_id 0 when none) and instant cash-out. */
    private static JsonObject walletDetails(State state, Member driver) {
        JsonObject details = new JsonObject();
        details.addProperty("amount", balance(driver));
        details.addProperty("currency", currency(state, driver));
        details.add("bank", bankAccount(state, driver));
        if (driver.wallet.debitCard != null) {
            details.add("instant_cashout", driver.wallet.debitCard.deepCopy());
        } else if (driver.wallet.bank != null) {
            // Instant cash-out straight to the linked bank account.
            JsonObject instant = new JsonObject();
            instant.addProperty("card_last_digits", tail(driver.wallet.bank.get("number").getAsString(), 4));
            instant.addProperty("brand", driver.wallet.bank.get("bank").getAsString());
            instant.addProperty("threshold", INSTANT_THRESHOLD);
            instant.addProperty("fee", INSTANT_FEE);
            details.add("instant_cashout", instant);
        }
        return details;
    }

    /** UserBankAccount: the linked account, or one with bank_id 0 and no bank. */
    private static JsonObject bankAccount(State state, Member driver) {
        JsonObject account = driver.wallet.bank == null ? new JsonObject() : driver.wallet.bank.deepCopy();
        if (driver.wallet.bank == null) account.addProperty("bank_id", 0);
        account.addProperty("currency", currency(state, driver));
        account.addProperty("amount", balance(driver));
        account.addProperty("threshold", CASH_OUT_THRESHOLD);
        return account;
    }

    private static JsonObject bankOf(StandInBackend backend, Object[] bank) {
        JsonObject b = new JsonObject();
        b.addProperty("bank_id", (int) bank[0]);
        b.addProperty("bank", (String) bank[1]);
        b.addProperty("bank_logo", backend.baseUrl(Base.ROOT) + "static/banks/" + bank[0] + ".png");
        return b;
    }

    private static JsonObject card(String brand, String last4, String source) {
        JsonObject card = new JsonObject();
        card.addProperty("brand", brand);
        card.addProperty("last4", last4);
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.YEAR, 3);
        card.addProperty("exp", expiry.getTimeInMillis() / 1000);
        card.addProperty("source", source);
        card.addProperty("is_default", false);
        return card;
    }

    private static Object[][] banks(Member driver) {
        return "MY".equalsIgnoreCase(driver.field("country_iso_code")) ? BANKS_MY : BANKS_SG;
    }

    /** The app settings of the driver's country in the app config. */
    private static JsonObject appSettings(State state, Member driver) {
        if (state.appConfig() == null) state.setAppConfig(StartArea.defaultAppConfig(StandInBackend.get()));
        JsonArray all = state.appConfig().getAsJsonArray("appSettings");
        String country = driver.field("country_iso_code");
        for (JsonElement settings : all) {
            if (settings.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(country)) return settings.getAsJsonObject();
        }
        return all.get(0).getAsJsonObject();
    }

    private static String currency(State state, Member driver) {
        return appSettings(state, driver).get("currency").getAsString();
    }

    /** The delivery settings of the driver's vehicle type: depositAmount, refundFeeAmount. */
    private static JsonObject sendConfig(State state, Member driver) {
        JsonObject send = appSettings(state, driver).getAsJsonObject("rydeSendConfig");
        JsonElement type = driver.info().get("transport_type");
        int transport = type == null || type.isJsonNull() ? 1 : type.getAsInt();
        return send.getAsJsonObject(transport == 2 ? "bike" : transport == 3 ? "walker" : "car");
    }

    private static double depositAmount(State state, Member driver) {
        return sendConfig(state, driver).get("depositAmount").getAsDouble();
    }

    private static byte[] logo(String name) throws Exception {
        int colour = 0x777777;
        for (Object[][] list : new Object[][][]{BANKS_SG, BANKS_MY}) {
            for (Object[] bank : list) if ((bank[0] + ".png").equals(name)) colour = (int) bank[2];
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(colour));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String tail(String s, int n) {
        return s.length() <= n ? s : s.substring(s.length() - n);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
