/*
 * Tests demo's profile in the account screen, opened from the lobby's menuIcon. openProfile waits
 * until the username reads demo and the loading dialog is gone, so each test starts from a loaded
 * profile. The tests cover reloading after the screen is recreated, saving an edited email and
 * birthday, refusing a bad email, saving an avatar, and the VIP level list with a level's detail
 * dialog.
 */
package com.ixvevel.lg.PersonalInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;

import com.ixvevel.app.AppRun;
import com.ixvevel.app.MemberRun;
import com.ixvevel.app.PersonalInfo.PersonalInfoActivity;
import com.ixvevel.app.PersonalInfo.VipLevel;
import com.live.rhino.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog.AvatarPickerDialog;
import app.dialog.VipLevelDialog;
import stubs.backend.BackendServer;
import stubs.backend.BackendState;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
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

    /** The lobby's avatar opens the account screen on the member's profile. */
    private static PersonalCenterFragment openProfile() throws Exception {
        PersonalInfoActivity screen = (PersonalInfoActivity) MemberRun.open(main -> main.binding.menuIcon);
        PersonalCenterFragment page = (PersonalCenterFragment) MemberRun.page(screen);
        AppRun.runUntil(() -> page.binding.usernameText.getText().toString().equals("demo") && !page.loadingDialog.isShowing());
        return page;
    }

    @Test
    public void theProfileIsBackAfterTheScreenIsRecreated() throws Exception {
        // The fragment is taken from the recreated activity, not the old one, so the wait below
        // shows the profile was loaded again.
        PersonalCenterFragment page = (PersonalCenterFragment) MemberRun.page(AppRun.recreate(openProfile().requireActivity()));
        AppRun.runUntil(() -> page.binding.usernameText.getText().toString().equals("demo"));
        assertEquals("demo@example.com", page.binding.emailInput.getText().toString());
    }

    @Test
    public void editedEmailAndBirthdayAreSavedToTheProfile() throws Exception {
        PersonalCenterFragment page = openProfile();
        assertEquals("demo@example.com", page.binding.emailInput.getText().toString());

        // editButtonLayout toggles. This first tap makes the fields editable; the tap that saves
        // submits them and makes them read-only again.
        page.binding.editButtonLayout.performClick();
        assertTrue(page.binding.emailInput.isEnabled());
        page.binding.emailInput.setText("new@example.com");
        page.binding.birthdayInput.performClick();
        DatePickerDialog picker = (DatePickerDialog) AppRun.latestDialog();
        // DatePicker months count from 0, so month 1 is February and the field reads 1990-02-05.
        picker.updateDate(1990, 1, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.runUntil(() -> page.binding.birthdayInput.getText().toString().equals("1990-02-05"));
        assertTrue(MemberRun.answer(page.binding.editButtonLayout::performClick).contains("Profile updated successfully."));
        assertEquals("new@example.com", demo.email);
        assertEquals("1990-02-05", demo.dob);
        assertEquals("1990-02-05", page.binding.birthdayInput.getText().toString());
        assertTrue(!page.binding.emailInput.isEnabled());
    }

    @Test
    public void anInvalidEmailIsRefusedAndTheSavedOneShown() throws Exception {
        PersonalCenterFragment page = openProfile();
        page.binding.editButtonLayout.performClick();
        page.binding.emailInput.setText("not-an-email");
        String shown = MemberRun.answer(page.binding.editButtonLayout::performClick);
        assertTrue(shown, shown.contains(page.getString(R.string.update_user_profile_server_error)) && shown.contains("The email must be a valid email address."));
        assertEquals("demo@example.com", demo.email);
        // After the refusal the field shows the saved email again, not the rejected text.
        assertEquals("demo@example.com", page.binding.emailInput.getText().toString());
    }

    @Test
    public void theChosenAvatarIsSaved() throws Exception {
        PersonalCenterFragment page = openProfile();
        page.binding.profileImage.performClick();
        AppRun.runUntil(() -> AppRun.latestDialog() instanceof AvatarPickerDialog);
        AvatarPickerDialog picker = (AvatarPickerDialog) AppRun.latestDialog();
        GridView avatars = picker.findViewById(R.id.avatarGV);
        // The cell for grid position 2 is taken from the adapter and clicked; it is saved as
        // avatarId 3, one above the zero-based position.
        avatars.getAdapter().getView(2, null, avatars).performClick();
        assertEquals(2, picker.selectedIndex);
        assertTrue(MemberRun.answer(picker.findViewById(R.id.confirmBtn)::performClick).contains("Avatar updated."));
        assertEquals(3, demo.avatarId);
        assertTrue(!picker.isShowing());
    }

    @Test
    public void vipLevelsListTheTiersWithTheirDetails() throws Exception {
        PersonalCenterFragment page = openProfile();
        page.binding.myVipButton.performClick();
        Intent next = AppRun.nextStarted(page.requireActivity());
        VipLevel levels = (VipLevel) AppRun.start(next);
        // Four levels are expected from the backend, and the closed loading dialog shows the
        // screen has finished with them.
        AppRun.runUntil(() -> levels.vipLevels.length() == 4 && !levels.loadingDialog.isShowing());
        // demo sits at the first level, index 0.
        assertEquals(0, levels.currentLevelIndex);

        // Row 1 is the second tier. Tapping the row and then its info icon opens the detail dialog
        // for that tier, which names Silver.
        MemberRun.tap(levels.binding.levelList, 1);
        levels.binding.levelList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.defaultInfoIV).performClick();
        AppRun.runUntil(() -> AppRun.latestDialog() instanceof VipLevelDialog);
        assertTrue(AppRun.texts(levels).contains("Silver"));
        // The stake figures are waited for separately, after the dialog and its tier name are
        // already showing.
        AppRun.runUntil(() -> AppRun.texts(levels).contains("Valid stake") && AppRun.texts(levels).contains("1000.00"));
    }
}
