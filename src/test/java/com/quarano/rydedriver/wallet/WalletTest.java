/*
 * Drives the wallet screens under Robolectric and checks each result in three places: on screen,
 * in the back-end's wallet data read through WalletArea, and in the user row the app keeps in its
 * local database. Each test seeds a signed-in driver, sets up balance, bank or cards on the
 * back-end, and then opens the wallet through openWallet, which launches the app only on its first
 * call in a test. Money moves are checked with worked sums: an 80 credit less a 50 deposit leaves
 * 30, and a 30 instant cash-out splits into a 0.50 fee and 29.50. Rules are checked too: minimum
 * cash-out, the card charge flag, an insufficient balance and bank form validation.
 */
package com.quarano.rydedriver.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quarano.rydedriver.AppDriver;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import standin.backend.Member;
import standin.backend.StandInBackend;
import standin.backend.WalletArea;

/** The wallet, the delivery deposit, cards, the bank account and cash-outs. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Bank code passed to WalletArea.linkBank; the tests then expect that bank's name in the
     * wallet and in the stored user.
     */
    private static final int OCBC = 2;

    private AppDriver driver;
    private Member member;
    /**
     * Set on the first openWallet of a test, so reopening the wallet later navigates back to it
     * instead of launching the app again.
     */
    private boolean launched;

    @Before
    public void signIn() {
        driver = new AppDriver();
        member = StandInBackend.get().seedDriver();
        // Storing the member before launch starts the app signed in as the seeded driver.
        StandInBackend.storeSignedInDriver(RuntimeEnvironment.getApplication(), member);
    }

    @After
    public void close() {
        driver.close();
    }

    // ---- one test per job

    @Test
    public void walletShowsBalanceBankAndTransactions() throws Exception {
        // The credit shows as the one transaction and gives the balance of 80.
        driver.step("backend:wallet-credit:80");
        WalletArea.linkBank(member, OCBC, "Driver One", "5012345678");
        openWallet();

        assertTrue(driver.waitForText("+SGD 80.00", 15000));
        assertNotNull(driver.find("Earnings payout"));
        assertNotNull(driver.find("80.00"));
        assertNotNull(driver.find("OCBC"));
        // The local user row must mirror the back-end: balance 80, the linked bank and exactly one
        // transaction.
        User user = storedUser();
        assertEquals(80.0, user.wallet.balance, 0.001);
        assertEquals("OCBC", user.walletDetails.bank.bank);
        assertEquals(1, user.transactions.size());
    }

    @Test
    public void depositIsPaidFromTheWalletAtCheckout() throws Exception {
        driver.step("backend:wallet-credit:80");
        openWallet();
        driver.step("tap=Deposit Here");
        // The deposit is 50, paid from the wallet's 80; the balance is shown with one decimal.
        assertTrue(driver.waitForText("PAY SGD 50.00", 15000));
        assertTrue(driver.waitForText("Wallet (SGD80.0)", 15000));

        driver.step("tap=btn_submit");
        // Submitting asks for confirmation, and Yes goes ahead.
        driver.step("tap=Yes");
        assertTrue(driver.waitForText("Wallet", 15000));
        assertTrue(driver.waitForText("SGD 50.00", 15000));
        driver.step("tap=btn_ok");

        assertTrue(driver.waitForText("Refund", 15000));
        assertTrue(driver.waitForText("-SGD 50.00", 15000));
        // 80 less the 50 deposit leaves 30.
        assertEquals(30.0, WalletArea.balanceOf(member), 0.001);
        // member.field returns the flag as a string, hence the parse.
        assertTrue(Boolean.parseBoolean(member.field("ryde_send_deposit_status")));
        assertTrue(storedUser().ryde_send_deposit_status);
    }

    @Test
    public void depositRefundReturnsTheDepositLessTheFeeToTheWallet() throws Exception {
        // The deposit was paid earlier, so the wallet starts this test at zero.
        paidDepositEarlier();
        openWallet();
        assertTrue(driver.waitForText("SGD 50.00", 15000));

        driver.step("tap=Refund");
        // The refund offered is the 50 deposit less a 2 fee, so 48.
        assertTrue(driver.waitForText("SGD 48.00", 15000));
        driver.step("tap=btn_refund");

        assertTrue(driver.waitForText("Refund Processing", 15000));
        assertTrue(driver.waitForText("+SGD 48.00", 15000));
        // From a zero balance the refund leaves exactly 48.
        assertEquals(48.0, WalletArea.balanceOf(member), 0.001);
        assertFalse(Boolean.parseBoolean(member.field("ryde_send_deposit_status")));
        assertFalse(storedUser().ryde_send_deposit_status);
    }

    @Test
    public void addingACardEndsInThePaymentsError() throws Exception {
        openWallet();
        driver.step("tap=Deposit Here");
        // A zero balance cannot cover the deposit, so a card is added.
        assertTrue(driver.waitForText("Wallet (SGD0.0)", 15000));
        driver.step("tap=txt_payment_method");
        assertTrue(driver.waitForText("Payment Options", 15000));
        driver.step("tap=btn_add_payment");
        // More than sixteen digits keep their groups of four.
        driver.step("type=txt_credit_card:42424242424242421");
        // Seventeen digits give three groups of four and a last group of five.
        assertEquals("4242 4242 4242 42421", ((TextView) driver.require("txt_credit_card")).getText().toString());
        // Typing replaces the field's text with a sixteen-digit number.
        driver.step("type=txt_credit_card:4242424242424242");
        driver.step("type=txt_expiry_date:1230");
        driver.step("type=txt_cvv:123");
        driver.step("tap=btn_submit");

        // The card processor cannot be reached: the app's own error, no card on the back-end.
        assertTrue(driver.waitForText("Payments Error", 30000));
        // No card reached the back-end because the card step failed first.
        assertFalse(StandInBackend.get().calls().contains("POST /cms/api/payment/source/attachMember"));
    }

    @Test
    public void payingTheDepositByCardNeedsTheChargeToBePaid() throws Exception {
        // The card exists on the back-end before the wallet opens, so it is offered as a payment
        // method.
        WalletArea.addCard(member, "Visa", "4242");
        openWallet();
        driver.step("tap=Deposit Here");
        assertTrue(driver.waitForText("Wallet (SGD0.0)", 15000));
        driver.step("tap=txt_payment_method");
        assertTrue(driver.waitForText("4242", 15000));
        driver.step("tap=4242");
        assertTrue(driver.waitForText("PAY SGD 50.00", 15000));
        assertNotNull(driver.find("4242"));

        driver.step("tap=btn_submit");
        driver.step("tap=Yes");
        // The card's charges are not marked paid, so the charge fails and the deposit flag stays
        // false.
        assertTrue(driver.waitForText("Payment Failed", 15000));
        assertFalse(Boolean.parseBoolean(member.field("ryde_send_deposit_status")));
        driver.step("tap=OK");

        // Marking the charges paid lets the same submit succeed on the second try.
        WalletArea.setCardChargesPaid(member, true);
        driver.step("tap=btn_submit");
        driver.step("tap=Yes");
        assertTrue(driver.waitForText("Visa", 15000));
        assertTrue(Boolean.parseBoolean(member.field("ryde_send_deposit_status")));
        assertTrue(storedUser().ryde_send_deposit_status);
        // Paid by card, the wallet balance stays at zero.
        assertEquals(0.0, WalletArea.balanceOf(member), 0.001);
    }

    @Test
    public void bankAccountIsAddedWithABankPickedFromTheList() throws Exception {
        openWallet();
        driver.step("tap=ly_add_bank");
        driver.step("tap=ly_bank_name");
        assertTrue(driver.waitForText("Standard Chartered", 15000));
        // The bank is picked from the list, which returns to the form.
        driver.step("tap=OCBC");
        assertTrue(driver.waitForText("Add Bank Account", 15000));
        fillBank("Driver One", "5012345678", "S1234567D", "1990-05-17");
        driver.step("tap=btn_save");
        // The extra time lets the save reach the back-end before it is read.
        driver.settle(1500);

        JsonObject bank = WalletArea.bankOf(member);
        assertEquals("OCBC", bank.get("bank").getAsString());
        // The back-end keeps the bank and the account number as typed.
        assertEquals("5012345678", bank.get("number").getAsString());
        // Saving goes back one screen, to the wallet, which shows the new account.
        assertTrue(driver.waitForText("Balance (SGD)", 15000));
        assertTrue(driver.waitForText("5012345678", 15000));
        // The local user row is updated with the new bank too.
        assertEquals("OCBC", storedUser().walletDetails.bank.bank);
    }

    @Test
    public void cashOutStandardAndInstantMoveTheBalanceToTheBank() throws Exception {
        driver.step("backend:wallet-credit:80");
        WalletArea.linkBank(member, OCBC, "Driver One", "5012345678");
        openWallet();
        driver.step("tap=btn_cashout");
        assertTrue(driver.waitForText("Standard Cash Out", 15000));
        // A standard cash-out offers the whole 80 balance.
        assertNotNull(driver.find("SGD 80.00"));
        driver.step("tap=btn_submit");
        driver.step("tap=Yes");
        // The confirmation names the bank and the last four digits of the account.
        assertTrue(driver.waitForText("Cash out to OCBC ****5678", 15000));
        assertEquals(0.0, WalletArea.balanceOf(member), 0.001);
        assertEquals(0.0, storedUser().wallet.balance, 0.001);

        // After a new credit of 30, going back and reopening lets the wallet load the new balance.
        driver.step("backend:wallet-credit:30");
        driver.step("back");
        openWallet();
        assertTrue(driver.waitForText("30.00", 15000));
        driver.step("tap=ly_instant_cash_out");
        assertTrue(driver.waitForText("Instant Cash Out", 15000));
        // An instant cash-out of 30 takes a 0.50 fee and sends the remaining 29.50.
        assertNotNull(driver.find("SGD 0.50"));
        assertNotNull(driver.find("SGD 29.50"));
        driver.step("tap=btn_submit");
        driver.step("tap=Yes");
        assertTrue(driver.waitForText("Instant cash-out fee", 15000));
        assertEquals(0.0, WalletArea.balanceOf(member), 0.001);
        List<JsonObject> transactions = WalletArea.transactionsOf(member);
        // The test expects the fee as the first transaction and the payout as the second.
        assertEquals("-SGD 0.50", transactions.get(0).get("amount").getAsString());
        assertEquals("-SGD 29.50", transactions.get(1).get("amount").getAsString());
    }

    // ---- rules and error paths

    @Test
    public void cashOutUnderTheMinimumIsRefusedBeforeAnyRequest() throws Exception {
        // 8 is below the 20 minimum that the refusal message names.
        driver.step("backend:wallet-credit:8");
        WalletArea.linkBank(member, OCBC, "Driver One", "5012345678");
        openWallet();
        driver.step("tap=btn_cashout");
        driver.step("tap=btn_submit");
        assertTrue(driver.waitForText("You may only cash out when you reach the minimum threshold of SGD20.0", 15000));
        driver.step("tap=OK");
        driver.step("back");
        driver.step("tap=ly_instant_cash_out");
        driver.step("tap=btn_submit");
        // The instant cash-out is refused as well.
        assertTrue(driver.waitForText("Unable to cash out", 15000));

        assertEquals(8.0, WalletArea.balanceOf(member), 0.001);
        // Both refusals happen before any request, so no recorded call mentions a cash-out.
        for (String call : StandInBackend.get().calls()) assertFalse(call, call.contains("CashOut") || call.contains("cashOut"));
    }

    @Test
    public void aCashOutFeeTheBackEndDoesNotChargeIsRefused() throws Exception {
        driver.step("backend:wallet-credit:80");
        WalletArea.linkBank(member, OCBC, "Driver One", "5012345678");
        openWallet();
        // Remote Config now announces a fee the back-end does not charge.
        RydeApplication.firebaseRemoteConfig.setDefaultsAsync(Collections.singletonMap("cashout_fee", (Object) 1.0));
        try {
            // setDefaultsAsync is asynchronous; settling gives the new fee time to apply before
            // the cash-out screen reads it.
            driver.settle(300);
            driver.step("tap=btn_cashout");
            assertTrue(driver.waitForText("SGD 1.00", 15000));
            driver.step("tap=btn_submit");
            driver.step("tap=Yes");

            // The back-end does not charge that fee, so the cash-out is refused with "Fee
            // Changed".
            assertTrue(driver.waitForText("Fee Changed", 15000));
            assertEquals(80.0, WalletArea.balanceOf(member), 0.001);
            // The balance and the single credit transaction are left as they were.
            assertEquals(1, WalletArea.transactionsOf(member).size());
        } finally {
            // Remote Config outlives this test in the JVM: the app's own defaults come back for the next one.
            RydeApplication.firebaseRemoteConfig.setDefaultsAsync(com.quarano.rydedriver.R.xml.default_remote_config);
            // Waits up to five seconds for a key from the app's defaults to read back non-empty, a
            // sign the restore has applied.
            for (int i = 0; i < 50 && RydeApplication.firebaseRemoteConfig.getString("cashout_desc").isEmpty(); i++) driver.settle(100);
        }
    }

    @Test
    public void aDepositLargerThanTheBalanceIsRefused() throws Exception {
        // 20 cannot cover the 50 deposit.
        driver.step("backend:wallet-credit:20");
        openWallet();
        driver.step("tap=Deposit Here");
        assertTrue(driver.waitForText("Wallet (SGD20.0)", 15000));
        driver.step("tap=btn_submit");
        driver.step("tap=Yes");

        // Refused, with the balance and the deposit flag unchanged on both sides.
        assertTrue(driver.waitForText("Insufficient Balance", 15000));
        assertEquals(20.0, WalletArea.balanceOf(member), 0.001);
        assertFalse(Boolean.parseBoolean(member.field("ryde_send_deposit_status")));
        assertFalse(storedUser().ryde_send_deposit_status);
    }

    @Test
    public void bankFormNeedsEveryFieldAnAdultAndAValidAccountNumber() throws Exception {
        openWallet();
        driver.step("tap=ly_add_bank");
        // Saving an empty form must be refused first.
        driver.step("tap=btn_save");
        assertTrue(driver.waitForText("Please fill in all required fields before submitting.", 15000));
        driver.step("tap=OK");

        driver.step("tap=txt_date_of_birth");
        // A birth date that makes the driver under 18 is refused as soon as it is picked.
        driver.step("date=2015-01-01");
        assertTrue(driver.waitForText("You have to be at least 18 years old.", 15000));
        driver.step("tap=OK");

        driver.step("tap=ly_bank_name");
        assertTrue(driver.waitForText("UOB", 15000));
        driver.step("tap=UOB");
        assertTrue(driver.waitForText("Add Bank Account", 15000));
        // An account number with letters and a dash is refused.
        fillBank("Driver One", "12-AB", "S1234567D", "1990-05-17");
        driver.step("tap=btn_save");
        assertTrue(driver.waitForText("Invalid account number", 15000));
        // None of the refusals stored a bank on the back-end.
        assertNull(WalletArea.bankOf(member));
    }

    // ---- helpers

    private void openWallet() throws Exception {
        // Launch only once per test; later calls find the app already running.
        if (!launched) {
            driver.launch();
            launched = true;
        }
        // The main screen is recognised by the wallet button's id, which is then tapped.
        assertTrue("main screen", driver.waitForText("second_right_btn", 15000));
        driver.step("tap=second_right_btn");
        assertTrue(driver.waitForText("Balance (SGD)", 15000));
        // The extra time lets the wallet finish loading before the test taps or reads.
        driver.settle(500);
    }

    private void fillBank(String holder, String number, String ic, String dob) throws Exception {
        driver.step("type=txt_bank_person_name:" + holder);
        driver.step("type=txt_account_no:" + number);
        driver.step("type=txt_identity_no:" + ic);
        // The date of birth is picked through a date picker, so it is tapped and then given a
        // date.
        driver.step("tap=txt_date_of_birth");
        driver.step("date=" + dob);
    }

    /** The driver paid the SGD 50 deposit on an earlier day. */
    private void paidDepositEarlier() {
        // The member's info is edited while holding the shared state's lock.
        synchronized (StandInBackend.get().state()) {
            member.info().addProperty("ryde_send_deposit_status", true);
            member.info().addProperty("ryde_send_deposit_amount", 50);
        }
    }

    private static User storedUser() {
        // Reads the user row the app keeps in its local database, to check it against the
        // back-end.
        return AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).user().get();
    }
}
