/*
 * Tests the bank card list in the account screen, reached from the withdraw page's card link.
 * openFromWithdraw follows that link, checks that the intent names withdraw as its origin, and
 * waits until the card list has loaded. fill opens the add form from that list and fills in bank,
 * holder and number. The tests add a card and see it listed, are refused for an empty number or a
 * full list, and leave a list whose load fails because the backend is stopped.
 */
package com.ixvevel.lg.PersonalInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixvevel.app.AppRun;
import com.ixvevel.app.MemberRun;
import com.ixvevel.app.PersonalInfo.PersonalInfoActivity;
import com.ixvevel.app.PersonalInfo.PersonalInfoFragment;
import com.ixvevel.app.Withdraw.WithdrawActivity;
import com.ixvevel.lg.Withdraw.WithdrawFragment;
import com.live.rhino.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import stubs.backend.BackendState;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest {
    private BackendServer server;
    private BackendState.User demo;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        demo = server.state.user("demo");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The withdraw page's bank card link opens the account screen on the bank cards ("from_activity" withdraw). */
    private static PersonalInfoActivity openFromWithdraw() throws Exception {
        WithdrawActivity withdraw = (WithdrawActivity) MemberRun.open(main -> main.binding.errorIcon);
        WithdrawFragment page = (WithdrawFragment) MemberRun.page(withdraw);
        AppRun.runUntil(() -> page.bankCards != null);
        page.binding.bankCardIV.performClick();
        Intent next = AppRun.nextStarted(withdraw);
        assertEquals("withdraw", next.getStringExtra("from_activity"));
        PersonalInfoActivity screen = (PersonalInfoActivity) AppRun.start(next);
        AppRun.runUntil(() -> MemberRun.page(screen) instanceof BankCardFragment && ((BankCardFragment) MemberRun.page(screen)).bankCards != null);
        return screen;
    }

    /** Taps "add bank card" and fills the form: the bank at the position, the holder and the number. */
    private static PersonalInfoFragment fill(PersonalInfoActivity screen, int bank, String name, String number) {
        ((BankCardFragment) MemberRun.page(screen)).binding.addBankLayout.performClick();
        // The form's bank list comes from the backend, so the spinner is set only once that list
        // is non-null.
        AppRun.runUntil(() -> MemberRun.page(screen) instanceof PersonalInfoFragment && ((PersonalInfoFragment) MemberRun.page(screen)).bankList != null);
        PersonalInfoFragment form = (PersonalInfoFragment) MemberRun.page(screen);
        form.binding.bankSpinner.setSelection(bank);
        form.binding.accountInput.setText(name);
        // phoneInput is the field that takes the account number here, as the backend record
        // checked later shows.
        form.binding.phoneInput.setText(number);
        return form;
    }

    @Test
    public void aCardAddedFromTheWithdrawLinkShowsInTheList() throws Exception {
        PersonalInfoActivity screen = openFromWithdraw();
        // demo starts with one card, so a successful add takes the list to two.
        assertEquals(1, ((BankCardFragment) MemberRun.page(screen)).bankCards.size());

        assertTrue(MemberRun.answer(fill(screen, 1, "Demo Two", "7001234567").binding.submitButton::performClick).contains("Bank card added."));
        AppRun.runUntil(() -> MemberRun.page(screen) instanceof BankCardFragment && ((BankCardFragment) MemberRun.page(screen)).bankCards != null
                && ((BankCardFragment) MemberRun.page(screen)).bankCards.size() == 2);
        BackendState.BankCard card = demo.bankCards.get(1);
        // Spinner position 1 is saved as bankId 2, one above the position.
        assertEquals(2, card.bankId);
        assertEquals("Demo Two", card.accountName);
        assertEquals("7001234567", card.accountNumber);
        MemberRun.message().dismiss();
        BankCardFragment list = (BankCardFragment) MemberRun.page(screen);
        // The second row may lie outside the visible rows; scrolling to it binds it, so its text
        // can be read.
        list.binding.bankCardRecyclerView.scrollToPosition(1);
        AppRun.runUntil(() -> AppRun.texts(screen).contains("7001234567"));
    }

    @Test
    public void anEmptyAccountNumberOrAFullCardListIsRefused() throws Exception {
        PersonalInfoActivity screen = openFromWithdraw();
        PersonalInfoFragment form = fill(screen, 0, "Demo", "");
        String shown = MemberRun.answer(form.binding.submitButton::performClick);
        assertTrue(shown, shown.contains("The account number is required."));
        assertEquals(1, demo.bankCards.size());

        // At the limit the form does not open.
        server.state.bankCardLimit = 1;
        // Tapping the tab reloads the list. The wait on limit shows the new limit has arrived
        // before the add control is tried.
        screen.binding.bankCardTab.performClick();
        AppRun.runUntil(() -> MemberRun.page(screen) instanceof BankCardFragment && ((BankCardFragment) MemberRun.page(screen)).limit == 1);
        // acc_limit_err is a format string, and the limit is passed into it as the text "1".
        assertTrue(MemberRun.answer(((BankCardFragment) MemberRun.page(screen)).binding.addBankLayout::performClick).contains(String.format(screen.getString(R.string.acc_limit_err), "1")));
        assertTrue(MemberRun.page(screen) instanceof BankCardFragment);
    }

    @Test
    public void aCardListThatFailsToLoadAfterThePageIsLeftIsDroppedQuietly() throws Exception {
        PersonalInfoActivity screen = (PersonalInfoActivity) MemberRun.open(main -> main.binding.menuIcon);
        // With the backend stopped, the card list opened next cannot load.
        server.stop();
        screen.binding.bankCardTab.performClick();
        BankCardFragment cards = (BankCardFragment) MemberRun.page(screen);
        // Switching to history at once leaves the card page before its load fails. The only check
        // is that the card page's loading dialog still closes.
        screen.binding.historyTab.performClick();
        AppRun.runUntil(() -> !cards.loadingDialog.isShowing());
    }
}
