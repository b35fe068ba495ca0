/*
 * Loads a transaction history from the wallet API and shows it as a list with date and status
 * filter spinners and, optionally, a tab strip (deposit, withdraw, transfer, promotion).
 * createView binds the views, picks the starting historyCode and builds the tabs. onGroupSelected
 * switches the code and headers, clears both spinner adapters and reloads, and onResume reloads
 * too. loadHistory sends historyCode, selectedDate and selectedStatus, stores the reply's history
 * and filter objects in fields, then calls populateHistory. populateHistory rebuilds a spinner
 * only when it has no adapter, then replaces the list. The loader is hidden on DepositActivity
 * when isDeposit and not nested, otherwise on this fragment.
 */
package app.history;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.live.rhino.R;
import com.ixvevel.app.BaseFragment;
import com.ixvevel.app.Deposit.DepositActivity;
import com.ixvevel.app.ErrorReporter;

import databinding.FragmentHistoryBinding;
import app.network.ApiClient;
import app.network.BaseCallback;

import app.ui.ActionClickListener3;
import app.ui.CommandClickListener;

import app.model.DurationOption;
import app.model.StatusOption;

import app.filter.FilterAdapter;
import app.filter.FilterItem;

import java.util.ArrayList;


import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.ResponseBody;

public final class HistoryFragment extends BaseFragment implements FilterAdapter.OnGroupSelectedListener {
    /**
     * Zero is used both as the starting tab index and as the page index that a tab change resets
     * to.
     */
    public static final int DEFAULT_STATE = 0;
    /**
     * Assigned only in createView, after every required view has been found. onGroupSelected and
     * populateHistory dereference it, so they need createView to have run first.
     */
    public FragmentHistoryBinding binding;
    /**
     * Fixed by the constructor. When true, the fragment never shows its own loader, deposit-screen
     * error strings are chosen for "hy/dt", and a non-nested load is hidden through
     * DepositActivity.
     */
    public boolean isDeposit;
    /**
     * Chooses the withdraw-screen error strings for "hy/ww", and only when tabs are hidden does it
     * make "hy/ww" the starting code.
     */
    public boolean isWithdraw;
    /**
     * When true, the horizontal tab strip is built and shown; otherwise tabItems and selectedTab
     * stay null.
     */
    public boolean showTabs;

    /**
     * Both option arrays are taken from the filter objects only at the moment a spinner is
     * refilled.
     */
    public JSONArray dateOptionsJson;
    public JSONArray statusOptionsJson;
    /**
     * These hold the latest reply's "filter_durations" and "filter_status" objects;
     * populateHistory reads them when a spinner has no adapter.
     */
    public JSONObject filterDurations;
    public JSONObject filterStatus;

    /**
     * These lists back the spinner adapters and are replaced each time a spinner is refilled.
     */
    public ArrayList<DurationOption> dateOptions;
    public ArrayList<StatusOption> statusOptions;
    public DurationOption dateOption;
    public StatusOption statusOption;
    /**
     * These start empty, go out as query values on every request, and are overwritten by the
     * reply's "selected" values whenever a spinner is rebuilt.
     */
    public String selectedDate = "";
    public String selectedStatus = "";
    /**
     * Set to "hy/dt", "hy/ww", "hy/tr" or "hy/pn" by createView and onGroupSelected. It is both
     * the request path value and the key that picks the error text.
     */
    public String historyCode = "";
    /**
     * Replaced on each successful reply that carries "results"; populateHistory turns it into the
     * list rows.
     */
    public JSONArray historyArray;

    /**
     * Position i here matches position i in the tab adapter, so selectedTabIndex indexes both.
     */
    public ArrayList<FilterItem> tabItems;
    public FilterItem selectedTab;
    public int selectedTabIndex = DEFAULT_STATE;

    /**
     * Set back to the first page whenever a tab is chosen.
     */
    public int pageIndex = DEFAULT_STATE;

    /**
     * Android recreates fragments through this constructor. It gives the account screen's history
     * (tabs shown), the one host that keeps the recreated page; the deposit and withdrawal screens
     * put a new page in its place.
     */
    public HistoryFragment() {
        // With no deposit or withdraw flag and tabs on, the start code is "hy/dt" and the deposit
        // tab is selected.
        this(false, false, true);
    }

    /**
     * Examples of the flag combinations: (true, false, false) gives "hy/dt" with no tabs and the
     * loader left to DepositActivity; (false, true, false) gives "hy/ww" with no tabs; (false,
     * true, true) still starts on "hy/dt" because tabs are shown.
     */
    public HistoryFragment(boolean isDeposit, boolean isWithdraw, boolean showTabs) {
        this.isDeposit = isDeposit;
        this.isWithdraw = isWithdraw;
        this.showTabs = showTabs;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without attaching it (false), because the caller adds the
        // returned root to the container.
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        // Holds the ID being checked, so that the exception after the block names the view that
        // was not found.
        int id;
        // Every required child view is looked up; the first missing one ends in the exception below
        missingId:
        {
            // contentLVLayout, spinnerLayout1 and spinnerLayout2 are only checked for presence;
            // they are not passed to the binding.
            id = R.id.contentLVLayout;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.contentLVLayout) == null) {
                break missingId;
            }
            id = R.id.dateSpinner;
            Spinner dateSpinner = (Spinner) ViewBindings.findChildViewById(view, R.id.dateSpinner);
            if (dateSpinner == null) {
                break missingId;
            }
            id = R.id.dropdownIV1;
            ImageView dropdownIV1 = (ImageView) ViewBindings.findChildViewById(view, R.id.dropdownIV1);
            if (dropdownIV1 == null) {
                break missingId;
            }
            id = R.id.dropdownIV2;
            ImageView dropdownIV2 = (ImageView) ViewBindings.findChildViewById(view, R.id.dropdownIV2);
            if (dropdownIV2 == null) {
                break missingId;
            }
            id = R.id.headerDepositWithdrawLayout;
            LinearLayout headerDepositWithdrawLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.headerDepositWithdrawLayout);
            if (headerDepositWithdrawLayout == null) {
                break missingId;
            }
            id = R.id.headerPromotionLayout;
            LinearLayout headerPromotionLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.headerPromotionLayout);
            if (headerPromotionLayout == null) {
                break missingId;
            }
            id = R.id.headerTransferLayout;
            LinearLayout headerTransferLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.headerTransferLayout);
            if (headerTransferLayout == null) {
                break missingId;
            }
            id = R.id.historyLV;
            ListView historyLV = (ListView) ViewBindings.findChildViewById(view, R.id.historyLV);
            if (historyLV == null) {
                break missingId;
            }
            id = R.id.promo_text1;
            TextView promoText1 = (TextView) ViewBindings.findChildViewById(view, R.id.promo_text1);
            if (promoText1 == null) {
                break missingId;
            }
            id = R.id.promo_text2;
            TextView promoText2 = (TextView) ViewBindings.findChildViewById(view, R.id.promo_text2);
            if (promoText2 == null) {
                break missingId;
            }
            id = R.id.promo_text3;
            TextView promoText3 = (TextView) ViewBindings.findChildViewById(view, R.id.promo_text3);
            if (promoText3 == null) {
                break missingId;
            }
            id = R.id.promo_text4;
            TextView promoText4 = (TextView) ViewBindings.findChildViewById(view, R.id.promo_text4);
            if (promoText4 == null) {
                break missingId;
            }
            id = R.id.promo_text5;
            TextView promoText5 = (TextView) ViewBindings.findChildViewById(view, R.id.promo_text5);
            if (promoText5 == null) {
                break missingId;
            }
            id = R.id.spinnerLayout1;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.spinnerLayout1) == null) {
                break missingId;
            }
            id = R.id.spinnerLayout2;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.spinnerLayout2) == null) {
                break missingId;
            }
            id = R.id.statusSpinner;
            Spinner statusSpinner = (Spinner) ViewBindings.findChildViewById(view, R.id.statusSpinner);
            if (statusSpinner == null) {
                break missingId;
            }
            id = R.id.statusTitle;
            TextView statusTitle = (TextView) ViewBindings.findChildViewById(view, R.id.statusTitle);
            if (statusTitle == null) {
                break missingId;
            }
            id = R.id.text1;
            TextView text1 = (TextView) ViewBindings.findChildViewById(view, R.id.text1);
            if (text1 == null) {
                break missingId;
            }
            id = R.id.text2;
            TextView text2 = (TextView) ViewBindings.findChildViewById(view, R.id.text2);
            if (text2 == null) {
                break missingId;
            }
            id = R.id.text3;
            TextView text3 = (TextView) ViewBindings.findChildViewById(view, R.id.text3);
            if (text3 == null) {
                break missingId;
            }
            id = R.id.text4;
            TextView text4 = (TextView) ViewBindings.findChildViewById(view, R.id.text4);
            if (text4 == null) {
                break missingId;
            }
            id = R.id.text5;
            TextView text5 = (TextView) ViewBindings.findChildViewById(view, R.id.text5);
            if (text5 == null) {
                break missingId;
            }
            id = R.id.text6;
            TextView text6 = (TextView) ViewBindings.findChildViewById(view, R.id.text6);
            if (text6 == null) {
                break missingId;
            }
            id = R.id.topMenuLV;
            RecyclerView topMenuLV = (RecyclerView) ViewBindings.findChildViewById(view, R.id.topMenuLV);
            if (topMenuLV == null) {
                break missingId;
            }
            id = R.id.transfer_text1;
            TextView transferText1 = (TextView) ViewBindings.findChildViewById(view, R.id.transfer_text1);
            if (transferText1 == null) {
                break missingId;
            }
            id = R.id.transfer_text2;
            TextView transferText2 = (TextView) ViewBindings.findChildViewById(view, R.id.transfer_text2);
            if (transferText2 == null) {
                break missingId;
            }
            id = R.id.transfer_text3;
            TextView transferText3 = (TextView) ViewBindings.findChildViewById(view, R.id.transfer_text3);
            if (transferText3 == null) {
                break missingId;
            }
            id = R.id.transfer_text4;
            TextView transferText4 = (TextView) ViewBindings.findChildViewById(view, R.id.transfer_text4);
            if (transferText4 == null) {
                break missingId;
            }
            id = R.id.transfer_text5;
            TextView transferText5 = (TextView) ViewBindings.findChildViewById(view, R.id.transfer_text5);
            if (transferText5 == null) {
                break missingId;
            }
            id = R.id.transfer_text6;
            TextView transferText6 = (TextView) ViewBindings.findChildViewById(view, R.id.transfer_text6);
            if (transferText6 == null) {
                break missingId;
            }
            id = R.id.trxDateTitle;
            TextView trxDateTitle = (TextView) ViewBindings.findChildViewById(view, R.id.trxDateTitle);
            if (trxDateTitle == null) {
                break missingId;
            }
            // The inflated root itself becomes the binding root, so it has to be a
            // ConstraintLayout, and the arguments follow the binding constructor's parameter
            // order.
            binding = new FragmentHistoryBinding((ConstraintLayout) view, dateSpinner, dropdownIV1, dropdownIV2,
                    headerDepositWithdrawLayout, headerPromotionLayout, headerTransferLayout, historyLV,
                    promoText1, promoText2, promoText3, promoText4, promoText5, statusSpinner,
                    statusTitle, text1, text2, text3, text4, text5, text6, topMenuLV,
                    transferText1, transferText2, transferText3, transferText4, transferText5, transferText6,
                    trxDateTitle);

            // Only a withdraw host without tabs starts on withdrawals. Every other combination
            // starts on deposits, which matches the first tab (type 1) being pre-selected.
            if (isWithdraw && !showTabs) {
                historyCode = "hy/ww";
            } else {
                historyCode = "hy/dt";
            }
            // Deposit and withdraw share one header. INVISIBLE keeps the other two headers' space
            // in the layout, whereas GONE would collapse it.
            binding.headerDepositWithdrawLayout.setVisibility(View.VISIBLE);
            binding.headerTransferLayout.setVisibility(View.INVISIBLE);
            binding.headerPromotionLayout.setVisibility(View.INVISIBLE);

            if (showTabs) {
                binding.topMenuLV.setVisibility(View.VISIBLE);

                tabItems = new ArrayList<>();
                // Only the first item starts selected, which keeps it in step with
                // selectedTabIndex = 0 and selectedTab below. The numeric types 1 to 4 are the
                // cases handled in onGroupSelected.
                tabItems.add(new FilterItem(getString(R.string.deposit), 1, true));
                tabItems.add(new FilterItem(getString(R.string.withdraw), 2, false));
                tabItems.add(new FilterItem(getString(R.string.transfer), 3, false));
                tabItems.add(new FilterItem(getString(R.string.promotion), 4, false));

                // A horizontal, non-reversed strip, so tabs appear left to right in list order.
                binding.topMenuLV.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
                // This fragment is the adapter's OnGroupSelectedListener, so tab taps arrive in
                // onGroupSelected.
                FilterAdapter adapter = new FilterAdapter(tabItems, this);
                binding.topMenuLV.setAdapter(adapter);

                // selectedTab is set only here and in onGroupSelected, so it stays null when tabs
                // are hidden.
                selectedTab = tabItems.get(0);
            } else {
                // GONE removes the strip's space entirely when there are no tabs.
                binding.topMenuLV.setVisibility(View.GONE);
            }

            // The listeners are attached before the spinners have adapters; adapters arrive later,
            // in populateHistory, once a reply is in.
            binding.dropdownIV1.setOnClickListener(new ActionClickListener3(this, 4));
            binding.dropdownIV2.setOnClickListener(new CommandClickListener(this, 5));
            binding.statusSpinner.setOnItemSelectedListener(new StatusSpinnerListener(this));
            binding.dateSpinner.setOnItemSelectedListener(new DateSpinnerListener(this));
            // This is the same view that was inflated above, now typed through the binding.
            return binding.getRoot();
        }
        // Reached only through a break; getResourceName turns the numeric ID into its
        // "package:type/name" form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onGroupSelected(FilterItem item, int position) {
        // The old index is saved before selectedTabIndex is overwritten so the previous tab can be
        // unmarked. Example: Deposit at 0, tap Transfer at 2, then item 0 becomes false and item 2
        // becomes true. Re-tapping the current tab clears and re-sets the same item and still
        // reloads.
        int prevIdx = selectedTabIndex;
        pageIndex = DEFAULT_STATE;
        selectedTabIndex = position;
        tabItems.get(prevIdx).selected = false;
        tabItems.get(selectedTabIndex).selected = true;
        selectedTab = item;
        // The branch is chosen by the item's type, not its position. An unknown type keeps the
        // previous code and headers but still clears the filters and reloads.
        switch (item.type) {
            case 1:
                historyCode = "hy/dt";
                binding.headerDepositWithdrawLayout.setVisibility(View.VISIBLE);
                binding.headerTransferLayout.setVisibility(View.INVISIBLE);
                binding.headerPromotionLayout.setVisibility(View.INVISIBLE);
                break;
            case 2:
                historyCode = "hy/ww";
                binding.headerDepositWithdrawLayout.setVisibility(View.VISIBLE);
                binding.headerTransferLayout.setVisibility(View.INVISIBLE);
                binding.headerPromotionLayout.setVisibility(View.INVISIBLE);
                break;
            case 3:
                historyCode = "hy/tr";
                binding.headerDepositWithdrawLayout.setVisibility(View.INVISIBLE);
                binding.headerTransferLayout.setVisibility(View.VISIBLE);
                binding.headerPromotionLayout.setVisibility(View.INVISIBLE);
                break;
            case 4:
                historyCode = "hy/pn";
                binding.headerDepositWithdrawLayout.setVisibility(View.INVISIBLE);
                binding.headerTransferLayout.setVisibility(View.INVISIBLE);
                binding.headerPromotionLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Clearing the adapters marks both spinners for rebuilding from the next reply.
        // selectedDate and selectedStatus are not cleared, so this request still carries the
        // previous tab's filter values until the reply's "selected" values replace them.
        binding.dateSpinner.setAdapter(null);
        binding.statusSpinner.setAdapter(null);
        // Not nested, so the fragment shows its loader unless isDeposit.
        loadHistory(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs on every resume, including the first display after createView. Spinners that
        // already have adapters keep the user's choices; only the list is refreshed.
        loadHistory(false);
    }

    /**
     * The request uses historyCode and the chosen filters, selectedDate and selectedStatus, as they
     * are at call time (the filter listeners set them before they reload). nested == true
     * skips showing the loader. On completion, it also routes the hide to this fragment rather
     * than to DepositActivity.
     */
    public final void loadHistory(boolean nested) {
        // Deposit hosts never show the loader from here, yet a non-nested load still hides it on
        // DepositActivity.
        if (!isDeposit && !nested) {
            setLoading(true);
        }
        // Retrofit's enqueue is asynchronous, so the method returns at once and the callbacks run
        // later, possibly after the fragment was detached. requireActivity throws if it is already
        // detached when the call is made.
        ApiClient.getInstance().getApi().getPlatformWallet(historyCode, selectedDate, selectedStatus).enqueue(new BaseCallback<ResponseBody>(requireActivity()) {
            @Override
            public final void onSuccess(Response<ResponseBody> response) {
                try {
                    // An answer that comes after the page was left shows nothing.
                    if (!isAdded()) {
                        return;
                    }
                    // The body is read once as a string. Without a "results" object, none of the
                    // fields change and the previous list stays on screen.
                    JSONObject data = new JSONObject(response.body().string()).optJSONObject("results");
                    if (data != null) {
                        historyArray = data.optJSONArray("history");
                        filterDurations = data.optJSONObject("filter_durations");
                        filterStatus = data.optJSONObject("filter_status");
                        // nested is passed through so populateHistory applies the same
                        // loader-hiding rule.
                        populateHistory(HistoryFragment.this, nested);
                    }
                } catch (Exception e) {
                    // The message is the contact text, a blank line, the HTTP status code, then
                    // the exception text. For example, a body that is not JSON on a 200 shows the
                    // code 200 followed by the JSON parse exception.
                    ErrorReporter.getInstance().showMessage(HistoryFragment.this.requireActivity(), false, new StringBuilder().append(HistoryFragment.this.getContext().getResources().getString(R.string.contact_cs)).append("\n\n").append(response.code()) + "\n" + e);
                    ErrorReporter.logException(e);
                } finally {
                    // A reply without "results", one that populateHistory cannot show, or one that
                    // comes after the page was left ends the loading too.
                    if (isDeposit && !nested) {
                        ((DepositActivity) context).setLoading(false);
                    } else {
                        setLoading(false);
                    }
                }
            }

            @Override
            public final void handleError(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response, String errCode, String errMessage) {
                // The loader is hidden before the isAdded check, so it is cleared even when the
                // page has already been left.
                if (isDeposit && !nested) {
                    ((DepositActivity) context).setLoading(false);
                } else {
                    setLoading(false);
                }
                // A page already left shows nothing.
                if (!isAdded()) {
                    return;
                }

                // With no response object the "fail" strings are used; with one the "server_error"
                // strings are used. Both sets are chosen by historyCode.
                if (response == null) {
                    if (historyCode.equals("hy/dt")) {
                        // Example: a tabbed host on the deposit tab has isDeposit false and so
                        // gets history_deposit_personal_fail.
                        errMessage = isDeposit
                                ? HistoryFragment.this.getContext().getResources().getString(R.string.history_deposit_deposit_fail)
                                : HistoryFragment.this.getContext().getResources().getString(R.string.history_deposit_personal_fail);
                    } else if (historyCode.equals("hy/ww")) {
                        // Example: a withdraw host without tabs has isWithdraw true and code
                        // "hy/ww", so it gets history_withdraw_withdraw_fail.
                        errMessage = isWithdraw
                                ? HistoryFragment.this.getContext().getResources().getString(R.string.history_withdraw_withdraw_fail)
                                : HistoryFragment.this.getContext().getResources().getString(R.string.history_withdraw_personal_fail);
                    } else if (historyCode.equals("hy/tr")) {
                        errMessage = HistoryFragment.this.getContext().getResources().getString(R.string.history_transfer_fail);
                    } else if (historyCode.equals("hy/pn")) {
                        errMessage = HistoryFragment.this.getContext().getResources().getString(R.string.history_promotion_fail);
                    } else {
                        // A code outside the four known values gives an empty message.
                        errMessage = "";
                    }
                } else {
                    if (historyCode.equals("hy/dt")) {
                        errMessage = isDeposit
                                ? HistoryFragment.this.getContext().getResources().getString(R.string.history_deposit_deposit_server_error)
                                : HistoryFragment.this.getContext().getResources().getString(R.string.history_deposit_personal_server_error);
                    } else if (historyCode.equals("hy/ww")) {
                        errMessage = isWithdraw
                                ? HistoryFragment.this.getContext().getResources().getString(R.string.history_withdraw_withdraw_server_error)
                                : HistoryFragment.this.getContext().getResources().getString(R.string.history_withdraw_personal_server_error);
                    } else if (historyCode.equals("hy/tr")) {
                        errMessage = HistoryFragment.this.getContext().getResources().getString(R.string.history_transfer_server_error);
                    } else if (historyCode.equals("hy/pn")) {
                        errMessage = HistoryFragment.this.getContext().getResources().getString(R.string.history_promotion_server_error);
                    } else {
                        errMessage = "";
                    }
                }
                // Every branch above replaces the incoming errMessage, so the base handler
                // receives only the code-specific text.
                super.handleError(call, t, response, errCode, errMessage);
            }
        });
    }

    /**
     * Static and fed the fragment explicitly. It needs binding and historyArray set, and it needs
     * filterDurations and filterStatus set whenever the matching spinner has no adapter.
     */
    public static void populateHistory(HistoryFragment fragment, boolean nested) {
        // A spinner with an adapter is left alone, so filter changes on the same tab keep the
        // user's choice. Only the first load and a tab change rebuild it.
        if (fragment.binding.dateSpinner.getAdapter() == null) {
            fragment.dateOptionsJson = fragment.filterDurations.optJSONArray("options");
            // If options are missing or empty, the spinner stays without an adapter and
            // selectedDate is unchanged, so the next reply tries again.
            if (fragment.dateOptionsJson != null && fragment.dateOptionsJson.length() > 0) {
                fragment.dateOptions = DurationOption.fromJsonArray(fragment.dateOptionsJson);
                // The server's "selected" value replaces any filter the user had picked.
                fragment.selectedDate = fragment.filterDurations.optString("selected", "");

                // Each row inflates dropdown_item and writes the option's toString() into
                // dropdownTV, as ArrayAdapter does.
                ArrayAdapter<DurationOption> adapter = new ArrayAdapter<>(
                        fragment.binding.getRoot().getContext(),
                        R.layout.dropdown_item,
                        R.id.dropdownTV,
                        fragment.dateOptions
                );
                fragment.binding.dateSpinner.setAdapter(adapter);

                // Skips both an empty value and the literal text "null", so no selection is forced
                // in either case.
                if (!TextUtils.isEmpty(fragment.selectedDate) && !fragment.selectedDate.equalsIgnoreCase("null")) {
                    fragment.binding.dateSpinner.setSelection(DurationOption.indexOf(fragment.selectedDate, fragment.dateOptions));
                }
            }
        }

        if (fragment.binding.statusSpinner.getAdapter() == null) {
            fragment.statusOptionsJson = fragment.filterStatus.optJSONArray("options");
            if (fragment.statusOptionsJson != null && fragment.statusOptionsJson.length() > 0) {
                // Entries that are not JSON objects are skipped, and a missing id or value becomes
                // "". Example: [{"id":"1","value":"Pending"}, 5] yields one option.
                JSONArray jsonArray = fragment.statusOptionsJson;
                ArrayList<StatusOption> result = new ArrayList<>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject optJSONObject = jsonArray.optJSONObject(i);
                    if (optJSONObject != null) {
                        StatusOption item = new StatusOption();
                        item.id = optJSONObject.optString("id", "");
                        item.value = optJSONObject.optString("value", "");
                        result.add(item);
                    }
                }
                fragment.statusOptions = result;
                // Overwrites any status the user had chosen, just as the date branch does for
                // selectedDate.
                fragment.selectedStatus = fragment.filterStatus.optString("selected", "");

                ArrayAdapter<StatusOption> adapter = new ArrayAdapter<>(
                        fragment.binding.getRoot().getContext(),
                        R.layout.dropdown_item,
                        R.id.dropdownTV,
                        fragment.statusOptions
                );
                fragment.binding.statusSpinner.setAdapter(adapter);

                if (!TextUtils.isEmpty(fragment.selectedStatus) && !fragment.selectedStatus.equalsIgnoreCase("null")) {
                    Spinner spinner = fragment.binding.statusSpinner;
                    String id = fragment.selectedStatus;
                    ArrayList<StatusOption> items = fragment.statusOptions;
                    // Position of the first option with the selected id, or -1
                    int position = -1;
                    // Example: selected id "2" with option ids "1" and "2" gives position 1.
                    for (StatusOption option : items) {
                        if (option.id.equals(id)) {
                            position = items.indexOf(option);
                            break;
                        }
                    }
                    spinner.setSelection(position);
                }
            }
        }

        JSONArray historyArray = fragment.historyArray;
        // The length only sizes the list; skipped entries leave it shorter.
        ArrayList<HistoryItem> result = new ArrayList<>(historyArray.length());

        // Non-object entries are skipped, and each absent key becomes "" in the row.
        for (int i = 0; i < historyArray.length(); i++) {
            JSONObject optJSONObject = historyArray.optJSONObject(i);
            if (optJSONObject != null) {
                HistoryItem item = new HistoryItem();
                item.trxTimestamp = optJSONObject.optString("trx_timestamp", "");
                item.transactionId = optJSONObject.optString("transaction_id", "");
                item.amount = optJSONObject.optString("amount", "");
                item.bankCode = optJSONObject.optString("bank_code", "");
                item.status = optJSONObject.optString("status", "");
                item.reason = ErrorReporter.readString(optJSONObject, "reason");
                item.from = optJSONObject.optString("from", "");
                item.to = optJSONObject.optString("to", "");
                optJSONObject.optString("type", "");
                optJSONObject.optString("type2", "");
                item.description = optJSONObject.optString("description", "");
                optJSONObject.optString("payment_provider", "");
                item.currency = optJSONObject.optString("currency", "");
                result.add(item);
            }
        }

        // A fresh adapter replaces the whole list rather than appending to it, so the screen shows
        // exactly the rows from the latest reply.
        HistoryAdapter adapter = new HistoryAdapter(
                fragment.binding.getRoot().getContext(),
                result, fragment.selectedTab);
        fragment.binding.historyLV.setAdapter(adapter);
        // Same hiding rule as in the callback, so on success the loader is hidden here and again
        // in the callback's finally block.
        if (fragment.isDeposit && !nested) {
            ((DepositActivity) fragment.getActivity()).setLoading(false);
        } else {
            fragment.setLoading(false);
        }
    }
}
