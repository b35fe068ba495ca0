/*
 * Shows promotions as a dialog, with a side menu of groups and a list of the selected group's
 * items. onViewCreated sends a request with the device language and code. PromotionsCallback then
 * fills promotions and bonusGroups and calls bindGroups, which fills the side menu and then calls
 * setupContent to list the items of the group at selectedIndex. Tapping an item hides the list and
 * shows a BonusDetailFragment in the frame layout, and onBack or a group change removes it again.
 * selectedIndex, promotions and detailFragment are shared by all these steps.
 */
package app.bonus;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

import com.live.rhino.R;
import com.ixvevel.app.AppDelegate;
import com.ixvevel.app.ErrorReporter;

import app.binding.ListBinding;
import app.network.ApiClient;
import app.ui.ToolbarClickListener;
import app.ui.rebate.BaseDialogFragment;

import menu.GameType;
import menu.SideMenuAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BonusDialogFragment extends BaseDialogFragment implements SideMenuAdapter.OnItemClickListener, BonusAdapter.OnItemClickListener, BonusDetailFragment.OnBackListener {

    public ListBinding binding;
    /**
     * One GameType per promotion group, built by PromotionsCallback; its selected flags mark the
     * group that is highlighted.
     */
    public ArrayList<GameType> bonusGroups;
    public BonusAdapter contentAdapter;
    public SideMenuAdapter sideMenuAdapter;

    public String code;
    /**
     * Index of the shown group in both promotions and bonusGroups; setupContent reads the items of
     * this entry.
     */
    public int selectedIndex = 0;
    public JSONArray promotions = new JSONArray();
    /**
     * The detail page last shown; the reference is kept after removal.
     */
    public BonusDetailFragment detailFragment;

    public BonusDialogFragment() {}

    public BonusDialogFragment(String code) {
        this.code = code;
    }

    /**
     * Static, so the response callback can bind groups through the fragment it holds. The first
     * call creates the side menu adapter, and later calls swap its list and notify it, so the
     * RecyclerView keeps one adapter.
     */
    public static void bindGroups(BonusDialogFragment fragment, ArrayList groups) {
        ((RecyclerView) fragment.binding.topView).setHasFixedSize(true);
        ((RecyclerView) fragment.binding.topView).setOverScrollMode(View.OVER_SCROLL_NEVER);
        RecyclerView topView = (RecyclerView) fragment.binding.topView;
        topView.setLayoutManager(new LinearLayoutManager(fragment.getContext(), RecyclerView.VERTICAL, false));
        if (fragment.sideMenuAdapter == null) {
            fragment.sideMenuAdapter = new SideMenuAdapter(groups, fragment);
            ((RecyclerView) fragment.binding.topView).setAdapter(fragment.sideMenuAdapter);
        }
        else {
            fragment.sideMenuAdapter.groups = groups;
            fragment.sideMenuAdapter.notifyDataSetChanged();
        }
        ((RecyclerView) fragment.binding.topView).scrollToPosition(fragment.selectedIndex);
        fragment.setupContent();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_bonus, null, false);
        // id tracks each view as it is looked up, so the exception names the first one missing.
        // The guidelines and title image are only checked for presence and are not kept in the
        // binding.
        int id = R.id.bonusContentRV;
        RecyclerView contentView = (RecyclerView) ViewFinder.findChildView(root, R.id.bonusContentRV);
        if (contentView != null) {
            id = R.id.bonusFL;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildView(root, R.id.bonusFL);
            if (frameLayout != null) {
                id = R.id.bonusSideMenuRV;
                RecyclerView sideMenuView = (RecyclerView) ViewFinder.findChildView(root, R.id.bonusSideMenuRV);
                if (sideMenuView != null) {
                    id = R.id.dialogBackground;
                    ConstraintLayout background = (ConstraintLayout) ViewFinder.findChildView(root, R.id.dialogBackground);
                    if (background != null) {
                        id = R.id.dialog_close_button;
                        LinearLayout closeButton = (LinearLayout) ViewFinder.findChildView(root, R.id.dialog_close_button);
                        if (closeButton != null) {
                            id = R.id.headerGL;
                            if ((Guideline) ViewFinder.findChildView(root, R.id.headerGL) != null) {
                                id = R.id.leftSideGL;
                                if ((Guideline) ViewFinder.findChildView(root, R.id.leftSideGL) != null) {
                                    id = R.id.titleIV;
                                    if ((ImageView) ViewFinder.findChildView(root, R.id.titleIV) != null) {
                                        this.binding = new ListBinding((ConstraintLayout) root, contentView, frameLayout,
                                                sideMenuView, background, closeButton);
                                        closeButton.setOnClickListener(new ToolbarClickListener(this, 2));
                                        ListBinding binding = this.binding;
                                        ConstraintLayout rootLayout;
                                        switch (binding.layoutType) {
                                            case 0:
                                                rootLayout = binding.rootLayout;
                                                break;
                                            default:
                                                rootLayout = binding.rootLayout;
                                                break;
                                        }
                                        return rootLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The blur works on the bitmap of the background drawable, so that background must be a
        // BitmapDrawable or the cast fails.
        blurBackground(((BitmapDrawable)((ConstraintLayout)binding.bottomView).getBackground()).getBitmap(), 0.87, 0);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The loading state is set before the request, and PromotionsCallback clears it on both
        // success and error.
        setLoading(Boolean.TRUE);
        ApiClient.getInstance()
            .getApi()
            .getAtList(ErrorReporter.getInstance().getLanguage(getContext()), code)
            .enqueue(new PromotionsCallback(this, getContext()));
    }

    @Override
    public final void onItemClick(final JSONObject item) {
        AppDelegate.playSoundEffect("click");

        // INVISIBLE rather than GONE keeps the list's layout space, and setupContent checks this
        // visibility to know that a detail page is open.
        binding.recyclerView.setVisibility(View.INVISIBLE);
        detailFragment = new BonusDetailFragment(this::onBack, item);
        FragmentManager fm = getChildFragmentManager();
        // replace puts this page in the frame's place, so at most one detail page sits in the
        // frame under this tag.
        fm.beginTransaction().replace(binding.frameLayout.getId(), detailFragment, "BONUS_FRAGMENT_TAG").commit();
    }

    @Override
    public final void onBack() {
        AppDelegate.playSoundEffect("click");

        // Nothing happens before any item was opened; otherwise the list comes back and the page
        // is removed.
        if (detailFragment != null) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            FragmentManager fm = getChildFragmentManager();
            fm.beginTransaction().remove(detailFragment).commit();
        }
    }

    /**
     * Needs promotions to hold an object at selectedIndex; a group without "items" gives the
     * adapter a null array.
     */
    public final void setupContent() {
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (contentAdapter == null) {
            // The adapter gets a BonusCallbackBridge on this fragment, so an item tap reaches
            // onItemClick here.
            contentAdapter = new BonusAdapter(getContext(), new BonusCallbackBridge(this), promotions.optJSONObject(selectedIndex).optJSONArray("items"));
            binding.recyclerView.setAdapter(contentAdapter);
        }
        else {
            contentAdapter.items = promotions.optJSONObject(selectedIndex).optJSONArray("items");
            contentAdapter.notifyDataSetChanged();
        }

        binding.recyclerView.scrollToPosition(0);
        // An open detail page is closed when the group changes, so the new list is not hidden
        // behind the old page.
        if (binding.recyclerView.getVisibility() != View.VISIBLE && detailFragment != null) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            FragmentManager fm = getChildFragmentManager();
            fm.beginTransaction().remove(detailFragment).commit();
        }
    }

    /** A tap on a group in the side menu shows that group's promotions. */
    @Override
    public final void onGroupSelected(GameType group, int position) {
        AppDelegate.playSoundEffect("click");
        // The old group's flag is cleared before selectedIndex moves, so only the new group stays
        // marked.
        bonusGroups.get(selectedIndex).selected = false;
        selectedIndex = position;
        group.selected = true;
        setupContent();
    }

    public static final int defaultIndex;
    static {
        defaultIndex = 0;
    }
}
