/*
 * Hosts the settings dialog: a side menu of sections, and a container that shows the selected
 * section's screen. onCreateView inflates and binds the views. onResume rebuilds the menu from the
 * logged-in state and shows the screen for selectedIndex. onItemClick switches sections or, for
 * logout, asks for confirmation. Confirming sends a remove-device request; its
 * DeviceRemoveCallback calls logout, which enqueues the logout request that LogoutCallback
 * handles.
 */
package settings;

import com.ixvevel.app.ErrorReporter;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

import com.live.rhino.R;
import com.ixvevel.app.API.Device.RemoveDevice;
import com.ixvevel.app.BaseFragment;
import com.ixvevel.app.PreferenceStore;

import app.network.ApiClient;

import app.ui.ActionClickListener2;

import databinding.SettingsDialogBinding;

import java.util.ArrayList;


import org.json.JSONObject;

import app.ui.rebate.BaseDialogFragment;
import app.ui.rebate.MessageDialog;

import menu.GameType;
import menu.GameTypeAdapter;

public final class SettingsFragment extends BaseDialogFragment implements GameTypeAdapter.Listener, MessageDialog.Listener {
    public static final int defaultPosition = 0;
    /**
     * Set in onCreateView. onResume, onStart and showFragment read its views, so they require the
     * view to have been created first.
     */
    public SettingsDialogBinding binding;
    public Listener listener;
    /**
     * The screen that showFragment placed last, or null when the chosen key has no screen.
     */
    public BaseFragment currentFragment = null;
    public GameTypeAdapter adapter;
    /**
     * Position in items of the section shown; it starts at 0 (volume) and is kept across resumes.
     */
    public int selectedIndex = 0;
    /**
     * Rebuilt on each resume; the positions the adapter reports index into this list.
     */
    public ArrayList<GameType> items;

    /**
     * The listener set here takes priority; onCreateView falls back to the activity only when it
     * is null.
     */
    public SettingsFragment(Listener listener) {
        this.listener = listener;
    }

    /** Android recreates fragments through this constructor; the listener is then the activity. */
    public SettingsFragment() {
    }

    /**
     * Static so the callbacks can start logout with the fragment they hold. Loading is turned on
     * here, and LogoutCallback turns it off on either outcome.
     */
    public static void logout(SettingsFragment settingsFragment) {
        settingsFragment.setLoading(Boolean.TRUE);
        ApiClient.getInstance().getApi().logoutUser().enqueue(new LogoutCallback(settingsFragment));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The cast throws ClassCastException if the activity does not implement Listener.
        if (listener == null) {
            listener = (Listener) requireActivity();
        }
        // Inflated with no parent, so the root's layout parameters are not resolved against a
        // container.
        View inflate = layoutInflater.inflate(R.layout.dialog_settings, null, false);
        // i always holds the id being checked, so the exception at the end names the first missing
        // view.
        int i = R.id.dialogBackground;

        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.dialogBackground);
        if (constraintLayout2 != null) {
            i = R.id.dialog_close_button;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.dialog_close_button);
            if (linearLayout != null) {
                i = R.id.headerGL;
                Guideline guideline = (Guideline) ViewFinder.findChildViewById(inflate, R.id.headerGL);
                if (guideline != null) {
                    i = R.id.leftSideGL;
                    Guideline guideline2 = (Guideline) ViewFinder.findChildViewById(inflate, R.id.leftSideGL);
                    if (guideline2 != null) {
                        i = R.id.settingsFL;
                        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(inflate, R.id.settingsFL);
                        if (frameLayout != null) {
                            i = R.id.settingsSideMenuRV;
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(inflate, R.id.settingsSideMenuRV);
                            if (recyclerView != null) {
                                i = R.id.top_bar;
                                LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.top_bar);
                                if (linearLayout2 != null) {
                                    this.binding = new SettingsDialogBinding((ConstraintLayout) inflate, constraintLayout2, linearLayout, guideline, guideline2, frameLayout, recyclerView, linearLayout2);
                                    linearLayout.setOnClickListener(new ActionClickListener2(this, 7));
                                    SettingsDialogBinding settingsBinding = this.binding;
                                    ConstraintLayout root;
                                    // Both branches return the same root, so variant does not
                                    // change the result.
                                    switch (settingsBinding.variant) {
                                        case 0:
                                            root = settingsBinding.root;
                                            break;
                                        default:
                                            root = settingsBinding.root;
                                            break;
                                    }
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        applyWindowStyle(windowStyle);
        ((RecyclerView) this.binding.sideMenu).setHasFixedSize(true);
        ((RecyclerView) this.binding.sideMenu).setOverScrollMode(2);
        RecyclerView sideMenu = (RecyclerView) this.binding.sideMenu;
        sideMenu.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        // A new list is built on each resume, so logging in or out while the dialog is hidden
        // changes the menu when it returns.
        this.items = new ArrayList<>();
        this.items.add(new GameType(R.drawable.icn_volume, requireActivity().getResources().getString(R.string.volume_settings), this.selectedIndex == 0, "volume"));
        // Volume and version entries are always present; password and logout are added only when
        // logged in. With a session the order is volume 0, password 1, version 2, logout 3;
        // without one it is volume 0, version 1.
        if (PreferenceStore.getInstance().isLoggedIn(requireActivity())) {
            this.items.add(new GameType(R.drawable.icn_password, requireActivity().getResources().getString(R.string.change_password), "password"));
        }
        this.items.add(new GameType(R.drawable.icn_guideline, requireActivity().getResources().getString(R.string.version), "version"));
        if (PreferenceStore.getInstance().isLoggedIn(requireActivity())) {
            this.items.add(new GameType(R.drawable.icn_logout, requireActivity().getResources().getString(R.string.logout), "logout"));
        }
        // The adapter is created and attached only once; later resumes give it the new list
        // through setItems.
        if (this.adapter == null) {
            this.adapter = new GameTypeAdapter(getActivity(), this.items, this);
            ((RecyclerView) this.binding.sideMenu).setAdapter(this.adapter);
        } else {
            this.adapter.setItems(this.items);
        }
        // The rebuilt list marks the item that is shown, not always the first.
        this.items.get(this.selectedIndex).selected = true;
        ((RecyclerView) this.binding.sideMenu).scrollToPosition(this.selectedIndex);
        // Each resume creates a fresh screen for the selected section and replaces the one already
        // in the container.
        showFragment(this.items.get(this.selectedIndex));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The cast requires the dialog background to be a BitmapDrawable; its bitmap is passed to
        // the blur with fixed values.
        blurBackground(((BitmapDrawable) this.binding.dialogBackground.getBackground()).getBitmap(), 0.96d, 120);
    }

    @Override
    public final void onItemClick(GameType gameType, int position) {
        // Logout is never shown as a section. It opens a confirmation dialog with this fragment as
        // its listener, and selectedIndex stays as it was. The key "logout" matches because the
        // comparison ignores case.
        if (gameType.key.equalsIgnoreCase("Logout")) {
            new MessageDialog(getContext(), requireActivity().getResources().getString(R.string.logout), requireActivity().getResources().getString(R.string.logout_confirmation), true, this).show();
        } else if (this.selectedIndex != position) {
            int previousIndex = this.selectedIndex;
            this.selectedIndex = position;
            this.items.get(previousIndex).selected = false;
            this.items.get(position).selected = true;
            showFragment(this.items.get(this.selectedIndex));
        }
    }

    @Override
    public final void onConfirm() {
        try {
            // The device uuid comes from the saved phone object, and an empty string is sent if
            // the key is absent. If the stored text is not valid JSON, the exception is logged, no
            // request is sent and loading never starts, because setLoading comes after parsing.
            JSONObject jSONObject = new JSONObject(PreferenceStore.getInstance().getPhoneObject(requireActivity()));
            setLoading(Boolean.TRUE);
            RemoveDevice removeDevice = new RemoveDevice(jSONObject.optString("uuid", ""));
            ApiClient.getInstance().getApi().removeToken(removeDevice).enqueue(new DeviceRemoveCallback(this));
        } catch (Exception e) {
            ErrorReporter.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Creates a new screen on each call and tags it by section. Keys other than volume, version
     * and password, such as logout, leave currentFragment null and commit nothing.
     */
    public final void showFragment(GameType gameType) {
        String str;
        androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (gameType.key) {
            case "volume":
                this.currentFragment = new VolumeFragment();
                str = "VOLUME_FRAGMENT_TAG";
                break;
            case "version":
                this.currentFragment = new VersionFragment();
                str = "VERSION_FRAGMENT_TAG";
                break;
            case "password":
                this.currentFragment = new ChangePasswordFragment();
                str = "CHANGE_PASSWORD_FRAGMENT_TAG";
                break;
            default:
                this.currentFragment = null;
                str = "";
                break;
        }
        if (this.currentFragment != null) {
            // replace removes whatever screen is in the settings container. commit runs the
            // transaction later on the main thread, not immediately.
            transaction.replace(((FrameLayout) this.binding.settingsContainer).getId(), this.currentFragment, str);
            transaction.commit();
        }
    }

    public interface Listener {
    }
}
