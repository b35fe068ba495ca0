/*
 * A wallet screen that shows the total balance and a two-column grid of wallets, with controls for
 * choosing from and to wallets, swapping them and transferring. createView inflates and checks the
 * layout, builds the binding, shows loading, sends the auto-transfer setting request with a
 * WalletListCallback and wires the click listeners. populateWallets fills the grid from a response
 * object and reapplies any remembered from and to selections by index. The walletTransferEnabled
 * preference sets the visibility of the transfer controls on creation and on each resume, and when
 * it is off on resume the screen goes back.
 */
package app.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bank.ui.AnimatedClickListener;
import app.binding.FragmentWalletBinding;
import app.network.ApiClient;
import app.ui.ActivityClickListener;
import app.ui.DialogClickListener;
import app.ui.SimpleClickListener;
import app.views.ViewFinder;

import com.live.rhino.R;
import com.ixvevel.app.BaseFragment;
import com.ixvevel.app.PersonalInfo.PersonalInfoActivity;
import com.ixvevel.app.PreferenceStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the WalletAdapter's listener; the adapter it creates is given this fragment in that
 * role.
 */
public final class WalletFragment extends BaseFragment implements WalletAdapter.Listener {

    /**
     * Set in createView; populateWallets and updateVisibility use it, so they must run only after
     * the view has been created.
     */
    public FragmentWalletBinding binding;

    public WalletAdapter walletAdapter;
    public ArrayList<Wallet> walletList;

    public Wallet selectedFromWallet;
    public Wallet selectedToWallet;

    /**
     * When a flag is true, populateWallets marks the wallet at the matching index in the new list,
     * so that index must be smaller than the number of parsed wallets.
     */
    public boolean hasFromSelection;
    public boolean hasToSelection;
    public int fromIndex;
    public int toIndex;

    /**
     * Starts with no remembered selection, so the first populateWallets call marks nothing.
     */
    public WalletFragment() {
        hasFromSelection = false;
        hasToSelection = false;
        fromIndex = 0;
        toIndex = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With transfers disabled the screen is left on every resume, not just hidden.
        if (!PreferenceStore.getInstance().walletTransferEnabled){
            goBack();
        } else {
            updateVisibility();
        }
    }

    /**
     * Expects a "wallets" array in the response; "total" is shown as text and is "" when absent.
     * Each call replaces the old Wallet list with a new one, and the adapter is created once and
     * on later calls is given the new list and refreshed.
     */
    public static void populateWallets(WalletFragment fragment, JSONObject response) {
        // The layout manager and grid settings are reapplied on every call, with two columns
        // scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(fragment.requireActivity(), 2, RecyclerView.VERTICAL, false);
        fragment.binding.platformRecyclerView.setHasFixedSize(true);
        fragment.binding.platformRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        fragment.binding.platformRecyclerView.setLayoutManager(layoutManager);

        String totalBalAmt = response.optString("total");
        fragment.binding.totalWalletTV.setText(totalBalAmt);

        fragment.walletList = new ArrayList<>();
        JSONArray walletObjs = response.optJSONArray("wallets");

        final ArrayList<Wallet> wallets = new ArrayList<>(walletObjs.length());

        // Entries that are not objects are skipped, so list indices can differ from JSON
        // positions: with an array of object, number, object, the second wallet sits at index 1
        // but came from position 2.
        for (int i = 0; i < walletObjs.length(); i++) {
            JSONObject walletObj = walletObjs.optJSONObject(i);
            if (walletObj != null) {
                Wallet wallet = new Wallet();

                wallet.walletCode = walletObj.optString("wallet_code","");
                wallet.imageUrl = walletObj.optString("img","");
                wallet.name = walletObj.optString("name","");
                wallet.balance = walletObj.optString("balance","");

                wallets.add(wallet);
            }
        }

        fragment.walletList = wallets;

        // Created with this fragment as its listener; later calls also renew its context from the
        // current activity.
        if (fragment.walletAdapter == null){
            fragment.walletAdapter = new WalletAdapter(fragment.requireActivity(), fragment.walletList, fragment);
            fragment.binding.platformRecyclerView.setAdapter(fragment.walletAdapter);
        } else {
            fragment.walletAdapter.context = fragment.requireActivity();
            fragment.walletAdapter.wallets = fragment.walletList;
            fragment.walletAdapter.refresh();
        }

        // The marks are set on the new Wallet objects after the adapter already holds the list;
        // with fromIndex 3 and only two wallets, for example, get throws
        // IndexOutOfBoundsException.
        if (fragment.hasFromSelection) {
            fragment.walletList.get(fragment.fromIndex).selectedAsFrom = true;
        }
        if (fragment.hasToSelection) {
            fragment.walletList.get(fragment.toIndex).selectedAsTo = true;
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The root is inflated without attaching to the container and must be a LinearLayout,
        // because the binding casts it.
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);

        // Every view of the layout must be present; the first missing one is reported by its resource name
        if ((ImageView) ViewFinder.find(view, R.id.availRebateIV) == null) {
            // Four of the checked views (this one, platformLayout, platformWalletBalTitleLayout
            // and totalWalletTitleLayout) are only required to exist and are not kept in the
            // binding.
            throw missingView(view, R.id.availRebateIV);
        }
        ImageView fromCloseBtn = (ImageView) ViewFinder.find(view, R.id.fromCloseBtn);
        if (fromCloseBtn == null) {
            throw missingView(view, R.id.fromCloseBtn);
        }
        ImageView fromPlatformIV = (ImageView) ViewFinder.find(view, R.id.fromPlatformIV);
        if (fromPlatformIV == null) {
            throw missingView(view, R.id.fromPlatformIV);
        }
        ConstraintLayout fromPlatformLayout = (ConstraintLayout) ViewFinder.find(view, R.id.fromPlatformLayout);
        if (fromPlatformLayout == null) {
            throw missingView(view, R.id.fromPlatformLayout);
        }
        TextView fromPlatformTitle = (TextView) ViewFinder.find(view, R.id.fromPlatformTitle);
        if (fromPlatformTitle == null) {
            throw missingView(view, R.id.fromPlatformTitle);
        }
        TextView fromTitle = (TextView) ViewFinder.find(view, R.id.fromTitle);
        if (fromTitle == null) {
            throw missingView(view, R.id.fromTitle);
        }
        if ((LinearLayout) ViewFinder.find(view, R.id.platformLayout) == null) {
            throw missingView(view, R.id.platformLayout);
        }
        RecyclerView platformRecyclerView = (RecyclerView) ViewFinder.find(view, R.id.platformRecyclerView);
        if (platformRecyclerView == null) {
            throw missingView(view, R.id.platformRecyclerView);
        }
        LinearLayout platformToPlatformLayout = (LinearLayout) ViewFinder.find(view, R.id.platformToPlatformLayout);
        if (platformToPlatformLayout == null) {
            throw missingView(view, R.id.platformToPlatformLayout);
        }
        TextView platformWalletBalTitle = (TextView) ViewFinder.find(view, R.id.platformWalletBalTitle);
        if (platformWalletBalTitle == null) {
            throw missingView(view, R.id.platformWalletBalTitle);
        }
        if ((ConstraintLayout) ViewFinder.find(view, R.id.platformWalletBalTitleLayout) == null) {
            throw missingView(view, R.id.platformWalletBalTitleLayout);
        }
        ImageView swapBtn = (ImageView) ViewFinder.find(view, R.id.swapBtn);
        if (swapBtn == null) {
            throw missingView(view, R.id.swapBtn);
        }
        LinearLayout swapLayout = (LinearLayout) ViewFinder.find(view, R.id.swapLayout);
        if (swapLayout == null) {
            throw missingView(view, R.id.swapLayout);
        }
        TextView swapTitle = (TextView) ViewFinder.find(view, R.id.swapTitle);
        if (swapTitle == null) {
            throw missingView(view, R.id.swapTitle);
        }
        ImageView toCloseBtn = (ImageView) ViewFinder.find(view, R.id.toCloseBtn);
        if (toCloseBtn == null) {
            throw missingView(view, R.id.toCloseBtn);
        }
        ImageView toPlatformIV = (ImageView) ViewFinder.find(view, R.id.toPlatformIV);
        if (toPlatformIV == null) {
            throw missingView(view, R.id.toPlatformIV);
        }
        ConstraintLayout toPlatformLayout = (ConstraintLayout) ViewFinder.find(view, R.id.toPlatformLayout);
        if (toPlatformLayout == null) {
            throw missingView(view, R.id.toPlatformLayout);
        }
        TextView toPlatformTitle = (TextView) ViewFinder.find(view, R.id.toPlatformTitle);
        if (toPlatformTitle == null) {
            throw missingView(view, R.id.toPlatformTitle);
        }
        TextView toTitle = (TextView) ViewFinder.find(view, R.id.toTitle);
        if (toTitle == null) {
            throw missingView(view, R.id.toTitle);
        }
        TextView totalWalletTV = (TextView) ViewFinder.find(view, R.id.totalWalletTV);
        if (totalWalletTV == null) {
            throw missingView(view, R.id.totalWalletTV);
        }
        TextView totalWalletTitle = (TextView) ViewFinder.find(view, R.id.totalWalletTitle);
        if (totalWalletTitle == null) {
            throw missingView(view, R.id.totalWalletTitle);
        }
        if ((ConstraintLayout) ViewFinder.find(view, R.id.totalWalletTitleLayout) == null) {
            throw missingView(view, R.id.totalWalletTitleLayout);
        }
        ImageView transferAllBtn = (ImageView) ViewFinder.find(view, R.id.transferAllBtn);
        if (transferAllBtn == null) {
            throw missingView(view, R.id.transferAllBtn);
        }
        ImageView transferIV = (ImageView) ViewFinder.find(view, R.id.transferIV);
        if (transferIV == null) {
            throw missingView(view, R.id.transferIV);
        }
        TextView transferTitle = (TextView) ViewFinder.find(view, R.id.transferTitle);
        if (transferTitle == null) {
            throw missingView(view, R.id.transferTitle);
        }
        ConstraintLayout transferTitleLayout = (ConstraintLayout) ViewFinder.find(view, R.id.transferTitleLayout);
        if (transferTitleLayout == null) {
            throw missingView(view, R.id.transferTitleLayout);
        }

        // The argument order must match the binding's constructor; the views go in the order they
        // were looked up, minus the four that are only checked.
        binding = new FragmentWalletBinding((LinearLayout) view, fromCloseBtn, fromPlatformIV,
                fromPlatformLayout, fromPlatformTitle, fromTitle, platformRecyclerView, platformToPlatformLayout,
                platformWalletBalTitle, swapBtn, swapLayout, swapTitle, toCloseBtn,
                toPlatformIV, toPlatformLayout, toPlatformTitle, toTitle, totalWalletTV,
                totalWalletTitle, transferAllBtn, transferIV, transferTitle, transferTitleLayout);

        // Loading is shown before the request is sent, and the callback receives this fragment.
        setLoading(true);

        ApiClient.getInstance().getApi().getAutoTransferSetting(Boolean.FALSE).enqueue(new WalletListCallback(this));

        // One animation instance is shared by the transfer icon and the swap layout listeners.
        Animation bounceAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.bounce);

        binding.transferIV.setOnClickListener(new AnimatedClickListener(this, bounceAnimation, 1));

        binding.transferAllBtn.setOnClickListener(new DialogClickListener(this, 7));

        // Visibility is applied here and again in onResume(), so the flag is honoured both on creation
        // and on later returns.
        updateVisibility();
        binding.fromCloseBtn.setOnClickListener(new SimpleClickListener(this, 4));

        binding.toCloseBtn.setOnClickListener(new ActivityClickListener(this, 6));

        binding.swapLayout.setOnClickListener(new WalletSwapClickListener(this, bounceAnimation));

        try {
            new JSONObject(PreferenceStore.getInstance().getUserObject(requireActivity()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return binding.rootView;
    }

    /**
     * Returns the exception rather than throwing it, so each check can be written as a throw
     * statement. getResourceName gives the full name, of the form package:id/entry, and itself
     * throws Resources.NotFoundException for an unknown id.
     */
    private static NullPointerException missingView(View view, int id) {
        String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Flag off means GONE, which also removes the views from the layout rather than only hiding
     * them; flag on shows all four views again.
     */
    public void updateVisibility() {
        int visibility = !PreferenceStore.getInstance().walletTransferEnabled ? View.GONE : View.VISIBLE;
        binding.transferAllBtn.setVisibility(visibility);
        binding.transferTitleLayout.setVisibility(visibility);
        binding.platformToPlatformLayout.setVisibility(visibility);
        binding.transferIV.setVisibility(visibility);
    }

    public void goBack() {
        // A PersonalInfoActivity handles going back itself. Any other activity is finished,
        // and null is skipped.
        if (getActivity() instanceof PersonalInfoActivity) {
            ((PersonalInfoActivity) getActivity()).goBack();
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
