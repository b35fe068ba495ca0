/*
 * Tests the deposit screen end to end against BackendServer. Each test logs the demo member into
 * the lobby, opens DepositActivity and switches tabs by tapping the tab list: 0 online providers,
 * 1 bank transfer, 2 crypto, 3 history. It then fills a form, submits, and checks both what the
 * screen shows and what server.state recorded. deposits() reads the demo member's transactions of
 * kind "dt", which are kept in order, so the last entry is the newest. Further tests cover
 * maintenance, missing cards or banks, receipts from a picker or camera, saving QR images,
 * copying, history filters, recreation and a request left unanswered.
 */
package com.ixvevel.app.Deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixvevel.app.AppRun;
import com.ixvevel.app.MainActivity;
import com.ixvevel.app.MemberRun;
import com.ixvevel.app.PersonalInfo.PersonalInfoActivity;
import com.ixvevel.lg.PersonalInfo.BankCardFragment;
import com.live.rhino.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import app.bank.ui.CryptoPayFragment;
import app.deposit.DepositBankAccountFragment;
import app.history.HistoryFragment;
import app.reload.ReloadProviderFragment;
import app.ui2.MaintenanceFragment;
import stubs.backend.BackendServer;
import stubs.backend.BackendState;

@RunWith(RobolectricTestRunner.class)
public class DepositTest {
    /**
     * A new server per test means balances and transactions always start from the server's
     * defaults, such as the balance of 1000 asserted in the refusal test.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The member's lobby, logged in through its deposit control. */
    private static MainActivity member() throws Exception {
        return MemberRun.member(main -> main.binding.closeIcon);
    }

    /** Taps the lobby's deposit control and waits for the deposit page and the tab it shows. */
    private static DepositActivity openDeposit(MainActivity main) throws Exception {
        DepositActivity screen = (DepositActivity) MemberRun.open(main, main.binding.closeIcon);
        // The wait covers the page object being set, a current page existing and the loading
        // dialog being closed, so callers can read MemberRun.page(screen) directly.
        AppRun.runUntil(() -> screen.depositPage != null && MemberRun.page(screen) != null && !screen.loadingDialog.isShowing());
        return screen;
    }

    private static Fragment tab(DepositActivity screen, int position, Class<? extends Fragment> type) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // would throw here.
        screen.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Waiting for the fragment's view as well as its type makes its binding usable once this
        // returns.
        AppRun.runUntil(() -> type.isInstance(MemberRun.page(screen)) && MemberRun.page(screen).getView() != null);
        return MemberRun.page(screen);
    }

    private List<BackendState.Txn> deposits() {
        // Only the demo member's "dt" entries are returned; the "ww" entry that the history test
        // adds is excluded.
        return server.state.txns.stream().filter(t -> t.kind.equals("dt") && t.username.equals("demo")).collect(Collectors.toList());
    }

    @Test
    public void onlineDepositsThroughTwoProviders() throws Exception {
        MainActivity main = member();
        DepositActivity screen = openDeposit(main);
        ReloadProviderFragment online = (ReloadProviderFragment) MemberRun.page(screen);

        // Bank Transfer provider: the second bank and the second amount chip.
        MemberRun.tap(online.binding.bankRecyclerView, 1);
        // The second amount chip fills in 100, which the next line checks before submitting.
        online.binding.amountRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.amountTV).performClick();
        assertEquals("100", online.binding.reloadAmountET.getText().toString());
        assertTrue(MemberRun.answer(online.binding.submitBtn::performClick).contains("Deposit submitted successfully."));
        MemberRun.message().dismiss();
        // The activity finishes only after the success message is dismissed, so the dismiss must
        // come before this wait.
        AppRun.runUntil(screen::isFinishing);
        BackendState.Txn first = deposits().get(deposits().size() - 1);
        assertEquals(100, first.amount, 1e-9);
        assertEquals("CIMB", first.bankCode);
        // The balance goes from 1000 to 1100, so this provider's deposit is credited at once,
        // unlike the e-wallet deposit below, which stays Pending.
        assertEquals(1100, server.state.user("demo").balance, 1e-9);

        // E-Wallet provider: its payment page opens in the browser for the new, pending deposit.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // Registering an activity with a filter for http view links lets the payment link resolve
        // on the shadow package manager.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addCategory(Intent.CATEGORY_BROWSABLE);
        links.addDataScheme("http");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, links);
        // A second deposit page is opened from the same lobby, because the first one finished
        // after its success message.
        DepositActivity again = openDeposit(main);
        ReloadProviderFragment second = (ReloadProviderFragment) MemberRun.page(again);
        MemberRun.tap(second.binding.topMenuLV, 1);
        assertEquals("ewallet", second.providerCode);
        second.binding.reloadAmountET.setText("30");
        second.binding.submitBtn.performClick();
        Intent[] pay = new Intent[1];
        // The array slot keeps the intent that the lambda consumed; calling nextStarted again
        // after the loop would not return it.
        AppRun.runUntil(() -> (pay[0] = AppRun.nextStarted(again)) != null);
        BackendState.Txn last = deposits().get(deposits().size() - 1);
        // The payment URL is the server's base URL, page/pay?ref=T, and the new transaction's id;
        // for example id 7 gives page/pay?ref=T7.
        assertEquals(server.getBaseUrl() + "page/pay?ref=T" + last.id, pay[0].getDataString());
        assertEquals("Pending", last.status);
        assertEquals("FPAY", last.bankCode);
    }

    @Test
    public void withoutABankCardTheFormAsksForOneAndOpensTheBankCards() throws Exception {
        // The cards are cleared before login, so the bank tab finds none from its first request.
        server.state.user("demo").bankCards.clear();
        DepositActivity screen = openDeposit(member());
        DepositBankAccountFragment bank = (DepositBankAccountFragment) tab(screen, 1, DepositBankAccountFragment.class);
        assertEquals(View.VISIBLE, bank.binding.noBankCardLayout.getVisibility());
        assertEquals(View.GONE, bank.binding.formLayout.getVisibility());

        bank.binding.addAccountButton.performClick();
        Intent next = AppRun.nextStarted(screen);
        // The intent carries "deposit" as from_activity, and PersonalInfoActivity started from it
        // must show BankCardFragment.
        assertEquals("deposit", next.getStringExtra("from_activity"));
        PersonalInfoActivity cards = (PersonalInfoActivity) AppRun.start(next);
        assertTrue(MemberRun.page(cards) instanceof BankCardFragment);
    }

    @Test
    public void depositPageUnderMaintenanceShowsItsMessage() throws Exception {
        // The maintenance text is set before the page opens, and the MaintenanceFragment must show
        // it word for word.
        server.state.depositMaintenance = "Deposits are paused until 02:00.";
        DepositActivity screen = openDeposit(member());

        AppRun.runUntil(() -> MemberRun.page(screen) instanceof MaintenanceFragment);
        assertTrue(AppRun.texts(screen).contains("Deposits are paused until 02:00."));
    }

    @Test
    public void bankTransferWithItsQrTimeAndReceiptIsRecorded() throws Exception {
        DepositActivity screen = openDeposit(member());
        DepositBankAccountFragment bank = (DepositBankAccountFragment) tab(screen, 1, DepositBankAccountFragment.class);
        // The bank list arrives from the server, so the test waits for hasBankAccount before
        // tapping a bank.
        AppRun.runUntil(() -> bank.hasBankAccount);
        MemberRun.tap(bank.binding.paymentBankList, 1);
        // Choosing the second bank must show its account number 800002, which is awaited because
        // the change need not be immediate.
        AppRun.runUntil(() -> bank.binding.accountNumberText.getText().toString().equals("800002"));
        // The company account's QR image can be saved to the gallery.
        assertEquals(View.VISIBLE, bank.binding.qrCodeLayout.getVisibility());
        bank.binding.downloadQrButton.performClick();
        // The save to the gallery is confirmed only by the latest toast matching
        // download_successful.
        AppRun.runUntil(() -> screen.getString(R.string.download_successful).equals(ShadowToast.getTextOfLatestToast()));

        bank.binding.amountInput.setText("250");
        bank.binding.dateButton.performClick();
        DatePickerDialog date = (DatePickerDialog) AppRun.latestDialog();
        // updateDate takes a zero-based month, so 0 is the first month and shows as 01 in the text
        // checked below; the time 9:05 likewise shows as 09:05.
        date.updateDate(2024, 0, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date leads to a time picker, which is awaited because it may appear only
        // after posted work has run.
        AppRun.runUntil(() -> AppRun.latestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) AppRun.latestDialog();
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.runUntil(() -> !time.isShowing());
        assertEquals("2024-01-05 09:05", bank.binding.depositTimeText.getText().toString());
        bank.binding.referenceInput.setText("REF77");

        // The receipt comes from the file picker that the receipt button offers.
        bank.binding.receiptButton.performClick();
        AlertDialog source = (AlertDialog) AppRun.latestDialog();
        // Item 1 of the receipt source dialog is the file option, while item 0 is the camera, as
        // the camera test shows.
        shadowOf(source).clickOnItem(1);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        File receipt = File.createTempFile("receipt", ".png");
        Files.write(receipt.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        // The result is routed with the picker's own request, and afterwards the fragment must
        // hold an upload part.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(receipt)));
        assertTrue(bank.uploadPart != null);

        assertTrue(MemberRun.answer(bank.binding.submitButton::performClick).contains("Deposit submitted successfully."));
        BackendState.Txn t = deposits().get(deposits().size() - 1);
        assertEquals(250, t.amount, 1e-9);
        assertEquals("CIMB", t.bankCode);
        assertEquals("REF77", t.reference);
        // The file written above is 8 bytes long, so the recorded description must name a slip
        // file and report (8 bytes).
        assertTrue(t.description, t.description.contains("slip: slip_") && t.description.contains("(8 bytes)"));
    }

    @Test
    public void cryptoPayShowsTheAddressAndItsQrWhichCanBeCopiedAndSaved() throws Exception {
        DepositActivity screen = openDeposit(member());
        CryptoPayFragment crypto = (CryptoPayFragment) tab(screen, 2, CryptoPayFragment.class);
        AppRun.runUntil(() -> crypto.hasBankAccount);
        // The first network's address shows by default; tapping the second network switches to its
        // address.
        assertEquals("TTRC20StandInWalletAddress21", crypto.binding.accountNumberText.getText().toString());
        MemberRun.tap(crypto.binding.networkList, 1);
        AppRun.runUntil(() -> crypto.binding.accountNumberText.getText().toString().equals("TERC20StandInWalletAddress22"));

        // The QR is drawn by the app into its cache; the download button saves it to the gallery.
        assertTrue(new File(screen.getCacheDir(), "qr_" + Integer.toHexString("TERC20StandInWalletAddress22".hashCode()) + ".png").length() > 0);
        crypto.binding.downloadQrButton.performClick();
        AppRun.runUntil(() -> screen.getString(R.string.download_successful).equals(ShadowToast.getTextOfLatestToast()));

        // Copying shows a message, dismissed below, and the clipboard's first item must hold the
        // address.
        MemberRun.answer(crypto.binding.copyAccountButton::performClick);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("TERC20StandInWalletAddress22", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        MemberRun.message().dismiss();

        crypto.binding.amountInput.setText("100");
        // Once an amount is entered, the summary must mention the network's currency.
        assertTrue(crypto.binding.sendSummaryText.getText().toString().contains("USDT"));
        assertTrue(MemberRun.answer(crypto.binding.confirmButton::performClick).contains("Deposit submitted successfully."));
        BackendState.Txn t = deposits().get(deposits().size() - 1);
        assertEquals(100, t.amount, 1e-9);
        assertEquals("USDT_ERC20", t.bankCode);
        // The recorded bank code is the chosen network's code, and the provider is usdt.
        assertEquals("usdt", t.provider);
    }

    @Test
    public void historyListsDepositsByTheChosenStatusAndDate() throws Exception {
        BackendState.User demo = server.state.user("demo");
        // Together with the demo member's existing deposit this gives three "dt" entries; the "ww"
        // withdrawal is not counted in the deposit history.
        server.state.addTxn(demo, "dt", "deposit", 100, "Pending", "Bank Transfer");
        server.state.addTxn(demo, "dt", "deposit", 200, "Approved", "Bank Transfer");
        server.state.addTxn(demo, "ww", "withdrawal", 70, "Approved", "Withdrawal");
        DepositActivity screen = openDeposit(member());
        HistoryFragment history = (HistoryFragment) tab(screen, 3, HistoryFragment.class);
        AppRun.runUntil(() -> rows(history) == 3);

        // Spinner position 1 filters to Pending, leaving only the deposit added as Pending.
        history.binding.statusSpinner.setSelection(1);
        AppRun.runUntil(() -> rows(history) == 1);
        assertEquals("Pending", history.selectedStatus);

        history.binding.statusSpinner.setSelection(0);
        AppRun.runUntil(() -> rows(history) == 3);
        // Position 0 of the date spinner means "today", which leaves two of the three deposits.
        history.binding.dateSpinner.setSelection(0);
        AppRun.runUntil(() -> rows(history) == 2);
        assertEquals("today", history.selectedDate);
    }

    private static int rows(HistoryFragment history) {
        // It returns -1 until an adapter is set, so a wait for a count cannot pass on a list that
        // is not filled yet, and an empty history still shows as 0.
        return history.binding.historyLV.getAdapter() == null ? -1 : history.binding.historyLV.getAdapter().getCount();
    }

    @Test
    public void aMissingReceiptOrTooSmallAmountIsRefused() throws Exception {
        DepositActivity screen = openDeposit(member());
        DepositBankAccountFragment bank = (DepositBankAccountFragment) tab(screen, 1, DepositBankAccountFragment.class);
        AppRun.runUntil(() -> bank.hasBankAccount);
        bank.binding.amountInput.setText("250");
        // With an amount but no receipt, submitting shows valid_receipt, and the count checked
        // below confirms nothing reached the server.
        assertTrue(MemberRun.answer(bank.binding.submitButton::performClick).contains(screen.getString(R.string.valid_receipt)));
        MemberRun.message().dismiss();

        // Online, the amount goes to the server, which refuses one below the bank's minimum.
        ReloadProviderFragment online = (ReloadProviderFragment) tab(screen, 0, ReloadProviderFragment.class);
        // The online tab's providers come from the server, so the test waits for them before
        // entering an amount.
        AppRun.runUntil(() -> online.binding != null && online.providers != null);
        // 5 is below the minimum of 10.00, so the server refuses it, and the shown text must
        // include both the app's error string and the server's message.
        online.binding.reloadAmountET.setText("5");
        String shown = MemberRun.answer(online.binding.submitBtn::performClick);
        assertTrue(shown, shown.contains(screen.getString(R.string.submit_deposit_server_error)) && shown.contains("The amount must be between 10.00 and 50000.00."));
        // Only the member's earlier deposit remains and the balance is unchanged at 1000.
        assertEquals(1, deposits().size());
        assertEquals(1000, server.state.user("demo").balance, 1e-9);
    }

    @Test
    public void withoutOnlineMethodsTheOnlinePageListsNone() throws Exception {
        // Clearing the methods before opening makes both the provider list and the bank list empty
        // instead of filled.
        server.state.paymentMethods.clear();
        DepositActivity screen = openDeposit(member());
        ReloadProviderFragment online = (ReloadProviderFragment) MemberRun.page(screen);
        assertTrue(online.providers.isEmpty());
        assertTrue(online.bankItems.isEmpty());
    }

    @Test
    public void theOnlinePageIsBackAfterTheScreenIsRecreated() throws Exception {
        DepositActivity again = (DepositActivity) AppRun.recreate(openDeposit(member()));
        // The wait also requires the restored fragment's callback to be the new activity, not the
        // instance it was saved from.
        AppRun.runUntil(() -> MemberRun.page(again) instanceof ReloadProviderFragment && ((ReloadProviderFragment) MemberRun.page(again)).callback == again);
        // After recreation the page comes back showing the "bank" provider.
        assertEquals("bank", ((ReloadProviderFragment) MemberRun.page(again)).providerCode);
    }

    @Test
    public void theCameraOptionTakesTheReceiptPhoto() throws Exception {
        DepositActivity screen = openDeposit(member());
        ComponentName camera = new ComponentName("org.example.camera", "org.example.camera.Camera");
        // A camera activity with a filter for ACTION_IMAGE_CAPTURE is registered so the capture
        // intent resolves.
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(camera, capture);
        DepositBankAccountFragment bank = (DepositBankAccountFragment) tab(screen, 1, DepositBankAccountFragment.class);

        bank.binding.receiptButton.performClick();
        shadowOf((AlertDialog) AppRun.latestDialog()).clickOnItem(0);
        Intent photo = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.getAction());
        // The output extra must equal the fragment's receiptUri, so the photo lands where the
        // fragment later reads it.
        assertEquals(bank.receiptUri, photo.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void aMethodWithoutBanksOffersNoAccountToPayTo() throws Exception {
        // Both methods have only a code and a name and list no banks.
        BackendState.PaymentMethod cash = new BackendState.PaymentMethod(), btc = new BackendState.PaymentMethod();
        cash.code = "cash";
        cash.name = "Cash";
        server.state.paymentMethods.add(cash);
        btc.code = "btc";
        btc.name = "BTC";
        server.state.cryptoMethods.add(btc);
        DepositActivity screen = openDeposit(member());
        DepositBankAccountFragment bank = (DepositBankAccountFragment) tab(screen, 1, DepositBankAccountFragment.class);
        AppRun.runUntil(() -> bank.hasBankAccount);
        // Position 2 picks a method without accounts, which the wait for !hasBankAccount confirms.
        bank.binding.paymentMethodSpinner.setSelection(2);
        AppRun.runUntil(() -> !bank.hasBankAccount);
        assertEquals(1, bank.binding.bankSpinner.getCount());

        CryptoPayFragment crypto = (CryptoPayFragment) tab(screen, 2, CryptoPayFragment.class);
        AppRun.runUntil(() -> crypto.hasBankAccount);

        // Position 1 of the crypto spinner selects "btc", leaving the account spinner with a
        // single entry.
        crypto.binding.paymentMethodSpinner.setSelection(1);
        AppRun.runUntil(() -> !crypto.hasBankAccount);
        assertEquals("btc", crypto.selectedPaymentCode);
        assertEquals(1, crypto.binding.bankAccountSpinner.getCount());
        crypto.binding.amountInput.setText("100");
        // With no account to pay to, submitting shows valid_bank_selected.
        assertTrue(MemberRun.answer(crypto.binding.confirmButton::performClick).contains(screen.getString(R.string.valid_bank_selected)));
    }

    /** The history is left for the online page before its answer, and shown again; the history shown last tells of its own. */
    @Test
    public void aHistoryLeftBeforeItsAnswerStaysQuiet() throws Exception {
        DepositActivity screen = openDeposit(member());
        MemberRun.leaveEachPageBeforeItsAnswer(server, screen, List.of("/api/mr/hy/dt"), answers -> {
            MemberRun.held(server, "/api/mr/hy/dt", answers, () -> tab(screen, 3, HistoryFragment.class));
            // The online tab is chosen between the two history openings, so the first history page
            // is no longer current when its held request is answered.
            tab(screen, 0, ReloadProviderFragment.class);
            MemberRun.held(server, "/api/mr/hy/dt", answers, () -> tab(screen, 3, HistoryFragment.class));
        }, () -> rows((HistoryFragment) MemberRun.page(screen)) == 1, R.string.history_deposit_deposit_server_error, R.string.history_deposit_deposit_fail);
    }
}
