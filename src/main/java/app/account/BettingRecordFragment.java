/*
 * Shows a paged list of bet slips that can be filtered by tab, platform and duration. createView
 * checks and binds each required view and attaches the spinner, toolbar and scroll listeners, and
 * onViewCreated turns on loading and enqueues a request handled by BettingGroupsCallback.
 * loadBetSlips requests one page, and its callback fills the duration and platform spinners from
 * the first response that offers options, then merges the page into the list. State lives in
 * public fields that the static helpers and listener classes share, so order matters: selectedTab
 * must be set before loadBetSlips, and slips are only merged once a duration is selected.
 */
package app.account;

import android.os.Bundle;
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

import com.live.rhino.R;
import com.ixvevel.app.BaseFragment;
import com.ixvevel.app.ErrorReporter;

import b4.ViewFinder;

import app.model.DurationOption;

import app.filter.FilterAdapter;
import app.filter.FilterItem;

import app.network.ApiClient;
import app.network.BaseCallback;

import app.ui.ToolbarClickListener;

import app.binding.FragmentBettingRecordBinding;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.ResponseBody;

public final class BettingRecordFragment extends BaseFragment implements FilterAdapter.OnGroupSelectedListener {
    /**
     * Raw JSON pieces of the latest bet slip response; the two filter objects and groupsJson are
     * replaced on each successful response.
     */
    public JSONObject platformFilterJson, durationFilterJson, groupsJson, betSlipsResults, pagination;
    public JSONArray betSlipsJson, durationOptionsJson, platformOptionsJson, tabsJson;
    /**
     * Backing list of betSlipAdapter; later pages are appended to this same list.
     */
    public ArrayList<BetSlip> betSlips;
    public ArrayList<DurationOption> durations;
    public ArrayList<NamePair> platformOptions;
    public ArrayList<FilterItem> tabs;
    public DurationOption selectedDuration;
    public NamePair selectedPlatform;
    public FilterItem selectedTab;
    public BetSlipAdapter betSlipAdapter;
    public FragmentBettingRecordBinding binding;
    /**
     * loadBetSlips sends the two Value fields; they keep the last selected option's value when the
     * option is null, and only onGroupSelected resets the platform one.
     */
    public String selectedTime = "", selectedPlatformId = "", selectedDurationValue = "td", selectedPlatformValue = "";
    /**
     * currentPage is the page the next request asks for; after an unlocked successful load it is
     * one past the page the server returned.
     */
    public int selectedTabIndex = 0, currentPage = 1, totalPages, needsReload = 0;

    @Override
    public final View createView(LayoutInflater inflator, ViewGroup container) {
        View view = inflator.inflate(R.layout.fragment_betting_record, container, false);

        // Each required child view is looked up in turn; the first missing one is reported below
        int missingId = R.id.betTimeSpinner;
        Spinner betTimeSpinner = (Spinner) ViewFinder.findChildViewById(view, R.id.betTimeSpinner);
        if (betTimeSpinner != null) {
            missingId = R.id.betTimeTitle;
            TextView betTimeTitle = (TextView) ViewFinder.findChildViewById(view, R.id.betTimeTitle);
            if (betTimeTitle != null) {
                missingId = R.id.bettingRecordLV;
                ListView bettingRecordLV = (ListView) ViewFinder.findChildViewById(view, R.id.bettingRecordLV);
                if (bettingRecordLV != null) {
                    missingId = R.id.contentLVLayout;
                    // Some views are only checked for presence and are not kept in the binding.
                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.contentLVLayout) != null) {
                        missingId = R.id.dropdownIV1;
                        if ((ImageView) ViewFinder.findChildViewById(view, R.id.dropdownIV1) != null) {
                            missingId = R.id.dropdownIV2;
                            ImageView dropdownIV2 = (ImageView) ViewFinder.findChildViewById(view, R.id.dropdownIV2);
                            if (dropdownIV2 != null) {
                                missingId = R.id.headerLayout;
                                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.headerLayout) != null) {
                                    missingId = R.id.platformSpinner;
                                    Spinner platformSpinner = (Spinner) ViewFinder.findChildViewById(view, R.id.platformSpinner);
                                    if (platformSpinner != null) {
                                        missingId = R.id.platformTitle;
                                        TextView platformTitle = (TextView) ViewFinder.findChildViewById(view, R.id.platformTitle);
                                        if (platformTitle != null) {
                                            missingId = R.id.spinnerLayout1;
                                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.spinnerLayout1) != null) {
                                                missingId = R.id.spinnerLayout2;
                                                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.spinnerLayout2) != null) {
                                                    missingId = R.id.text1;
                                                    TextView text1 = (TextView) ViewFinder.findChildViewById(view, R.id.text1);
                                                    if (text1 != null) {
                                                        missingId = R.id.text2;
                                                        TextView text2 = (TextView) ViewFinder.findChildViewById(view, R.id.text2);
                                                        if (text2 != null) {
                                                            missingId = R.id.text3;
                                                            TextView text3 = (TextView) ViewFinder.findChildViewById(view, R.id.text3);
                                                            if (text3 != null) {
                                                                missingId = R.id.text4;
                                                                TextView text4 = (TextView) ViewFinder.findChildViewById(view, R.id.text4);
                                                                if (text4 != null) {
                                                                    missingId = R.id.text5;
                                                                    TextView text5 = (TextView) ViewFinder.findChildViewById(view, R.id.text5);
                                                                    if (text5 != null) {
                                                                        missingId = R.id.text6;
                                                                        TextView text6 = (TextView) ViewFinder.findChildViewById(view, R.id.text6);
                                                                        if (text6 != null) {
                                                                            missingId = R.id.text7;
                                                                            TextView text7 = (TextView) ViewFinder.findChildViewById(view, R.id.text7);
                                                                            if (text7 != null) {
                                                                                missingId = R.id.topMenuLV;
                                                                                RecyclerView topMenuLV = (RecyclerView) ViewFinder.findChildViewById(view, R.id.topMenuLV);
                                                                                if (topMenuLV != null) {
                                                                                    missingId = R.id.totalValidStakeAmount;
                                                                                    TextView totalValidStakeAmount = (TextView) ViewFinder.findChildViewById(view, R.id.totalValidStakeAmount);
                                                                                    if (totalValidStakeAmount != null) {
                                                                                        missingId = R.id.totalValidStakeLayout;
                                                                                        if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.totalValidStakeLayout) != null) {
                                                                                            // binding is assigned only after every lookup has
                                                                                            // succeeded, so the other methods can treat its
                                                                                            // fields as non-null.
                                                                                            binding = new FragmentBettingRecordBinding((ConstraintLayout) view, betTimeSpinner,
                                                                                                    betTimeTitle, bettingRecordLV, dropdownIV2, platformSpinner, platformTitle,
                                                                                                    text1, text2, text3, text4, text5, text6, text7, topMenuLV,
                                                                                                    totalValidStakeAmount);

                                                                                            dropdownIV2.setOnClickListener(new ToolbarClickListener(this, 5));

                                                                                            binding.platformSpinner.setOnItemSelectedListener(new PlatformSelectListener(this));

                                                                                            binding.betTimeSpinner.setOnItemSelectedListener(new DurationSelectListener(this));

                                                                                            binding.bettingRecordLV.setOnScrollListener(new PagingScrollListener(this));

                                                                                            return binding.root;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null, and missingId then names the first absent
        // view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Loading stays on until a callback turns it off; BetSlipsCallback does so on success,
        // parse failure and error.
        setLoading(true);

        ApiClient.getInstance().getApi().getBPPmAdGp().enqueue(new BettingGroupsCallback(this, requireActivity()));
    }

    /**
     * Handles one page of bet slips. With isLock true, currentPage keeps the server's page number;
     * with false, it moves one page forward.
     */
    private static class BetSlipsCallback extends BaseCallback<ResponseBody> {
        private final BettingRecordFragment instance;
        private final boolean isLock;

        BetSlipsCallback(BettingRecordFragment instance, boolean isLock) {
            super(instance.requireActivity());
            this.instance = instance;
            this.isLock = isLock;
        }

        @Override
        public final void onSuccess(Response<ResponseBody> response) {
            // Loading is cleared before parsing, so a response that fails to parse still ends the
            // loading state.
            instance.setLoading(false);

            try {
                // The whole body is read as one string, and any read or JSON error falls into the
                // catch below.
                JSONObject responseJson = new JSONObject(response.body().string());

                if (responseJson.has("results")) {
                    JSONObject results = responseJson.optJSONObject("results");

                    if (results != null) {
                        instance.durationFilterJson = results.optJSONObject("filter_durations");
                        instance.platformFilterJson = results.optJSONObject("filter_platforms");

                        // setupFilters runs on every response but only fills a spinner whose
                        // adapter is still null, so later responses leave the user's choice alone.
                        setupFilters(instance);

                        // selectedDuration stays null while no response has offered duration
                        // options, and the slips in such a response are not shown.
                        if (instance.selectedDuration != null) {
                            instance.groupsJson = results.optJSONObject("groups");

                            updateBetSlips(instance);

                            // updateBetSlips has just copied current_page from the pagination
                            // block, so adding one points at the next page. Example: the server
                            // returns current_page 2, so currentPage becomes 3 for the next load.
                            if (!isLock) {
                                instance.currentPage = instance.currentPage + 1;
                            }
                        }
                    }
                }

            } catch (Exception e) {
                instance.setLoading(false);

                // The message joins the contact text, a blank line, the HTTP status code and, on
                // the next line, the exception text.
                StringBuilder errorMsg = new StringBuilder().append(instance.getContext().getResources().getString(R.string.contact_cs)).append("\n\n").append(response.code());

                ErrorReporter.getInstance().showMessage(instance.requireActivity(), false, errorMsg + "\n" + e);
            }
        }

        @Override
        public final void handleError(Call<ResponseBody> call, Throwable e, Response<ResponseBody> response, String title, String message) {
            instance.setLoading(false);
            // Once the fragment is detached, getContext would return null, so the error is dropped
            // after loading is cleared.
            if (!instance.isAdded()) {
                return;
            }

            // A null response means no HTTP reply arrived, so a fetch failure message is shown;
            // otherwise a server error message replaces the one passed in, while the title is
            // kept.
            if (response == null) {
                message = instance.getContext().getResources().getString(R.string.betting_slips_fail);

            } else message = instance.getContext().getResources().getString(R.string.betting_slips_server_error);

            super.handleError(call, e, response, title, message);
        }
    }

    /**
     * Requests page currentPage for the selected tab, platform and duration; selectedTab must be
     * non-null, and the page number is sent as a string.
     */
    public final void loadBetSlips(boolean isLock) {

        if (selectedDuration != null) selectedDurationValue = selectedDuration.value;

        // For a platform the option's id is sent, while for a duration it is the option's value.
        if (selectedPlatform != null) selectedPlatformValue = selectedPlatform.id;

        ApiClient.getInstance().getApi().getBettingPlatforms(selectedTab.id, selectedPlatformValue, selectedDurationValue, String.valueOf(currentPage)).enqueue(new BetSlipsCallback(this, isLock));
    }

    /**
     * Builds the tab strip only once, while it has no adapter. tabsJson must already be set and
     * must yield at least one tab, because the first tab is selected and its first page is loaded
     * at once.
     */
    public static void setupTabs(BettingRecordFragment instance) {
        if (instance.binding.topMenuLV.getAdapter() == null) {
            instance.tabs = FilterItem.fromJsonArray(instance.tabsJson);
            instance.binding.topMenuLV.setLayoutManager(new LinearLayoutManager(instance.requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            // The fragment is the adapter's OnGroupSelectedListener, so tab taps come back to
            // onGroupSelected.
            FilterAdapter adapter = new FilterAdapter(instance.tabs, instance);
            instance.binding.topMenuLV.setAdapter(adapter);
            instance.selectedTab = instance.tabs.get(0);
            instance.loadBetSlips(false);
        }
    }

    /**
     * Fills each spinner at most once, while its adapter is still null. durationFilterJson or
     * platformFilterJson must be non-null whenever its spinner is still empty.
     */
    public static void setupFilters(BettingRecordFragment instance) {
        if (instance.binding.betTimeSpinner.getAdapter() == null) {
            instance.durationOptionsJson = instance.durationFilterJson.optJSONArray("options");

            // Reset so the list is never null; with no options the spinner keeps no adapter, and
            // the next response tries again.
            instance.durations = new ArrayList<>();

            if (instance.durationOptionsJson != null && instance.durationOptionsJson.length() > 0) {
                instance.durations = DurationOption.fromJsonArray(instance.durationOptionsJson);

                instance.selectedTime = instance.durationFilterJson.optString("selected", "");

                // The first option is the default until setSelection below moves the spinner to
                // the server's choice.
                instance.selectedDuration = instance.durations.get(0);

                // Each option is displayed through its toString in the dropdownTV view of the
                // dropdown_item layout.
                ArrayAdapter<DurationOption> arrAdapter = new ArrayAdapter<>(instance.binding.root.getContext(), R.layout.dropdown_item, R.id.dropdownTV, instance.durations);

                instance.binding.betTimeSpinner.setAdapter(arrAdapter);

                // An empty selection, or the literal string "null" in any letter case, leaves the
                // spinner at its first option.
                if (!TextUtils.isEmpty(instance.selectedTime) && !instance.selectedTime.equalsIgnoreCase("null")) {
                    instance.binding.betTimeSpinner.setSelection(DurationOption.indexOf(instance.selectedTime, instance.durations));
                }
            }
        }

        if (instance.binding.platformSpinner.getAdapter() == null) {
            instance.platformOptionsJson = instance.platformFilterJson.optJSONArray("options");

            instance.platformOptions = new ArrayList<>();

            if (instance.platformOptionsJson != null && instance.platformOptionsJson.length() > 0) {
                // Entries that are not JSON objects are skipped, so the options list can be
                // shorter than the array; a missing id or value becomes an empty string.
                ArrayList<NamePair> options = new ArrayList<>(instance.platformOptionsJson.length());

                for (int index = 0; index < instance.platformOptionsJson.length(); index++) {
                    JSONObject optionJson = instance.platformOptionsJson.optJSONObject(index);

                    if (optionJson != null) {
                        NamePair option = new NamePair();
                        option.id = optionJson.optString("id", "");
                        option.value = optionJson.optString("value", "");
                        options.add(option);
                    }
                }

                instance.platformOptions = options;

                instance.selectedPlatformId = instance.platformFilterJson.optString("selected", "");

                instance.selectedPlatform = instance.platformOptions.get(0);

                ArrayAdapter<NamePair> arrAdapter = new ArrayAdapter<>(instance.binding.root.getContext(), R.layout.dropdown_item, R.id.dropdownTV, instance.platformOptions);

                instance.binding.platformSpinner.setAdapter(arrAdapter);

                if (!TextUtils.isEmpty(instance.selectedPlatformId) && !instance.selectedPlatformId.equalsIgnoreCase("null")) {
                    // Example: with option ids "a", "b" and "c" and a selected id of "b", the loop
                    // stops at the second option and selects index 1.
                    int platformIndex = -1;

                    for (NamePair option : instance.platformOptions) {
                        if (option.id.equals(instance.selectedPlatformId)) {
                            platformIndex = instance.platformOptions.indexOf(option);
                            break;
                        }
                    }

                    instance.binding.platformSpinner.setSelection(platformIndex);
                }
            }
        }
    }

    /**
     * Merges the betslips block of groupsJson into the list: page 1 replaces the list and adapter,
     * and later pages are appended. The betslips and pagination objects must both be present.
     */
    public static void updateBetSlips(BettingRecordFragment instance) {
        if (instance.groupsJson == null) return;

        instance.betSlipsResults = instance.groupsJson.optJSONObject("betslips");

        instance.betSlipsJson = instance.betSlipsResults.optJSONArray("data");

        instance.pagination = instance.betSlipsResults.optJSONObject("pagination");

        instance.totalPages = instance.pagination.optInt("total_pages");

        // currentPage is overwritten with the server's page number, so the local counter is
        // brought back in step on every response.
        instance.currentPage = instance.pagination.optInt("current_page");

        if (instance.betSlipsJson != null && instance.betSlipsJson.length() > 0) {
            // Example: current_page 1 builds a new list and adapter and resets the scroll
            // position, while current_page 2 appends its items to the existing list and refreshes
            // the view.
            if (instance.currentPage == 1) {
                instance.betSlips = BetSlip.fromJsonArray(instance.betSlipsJson);

                instance.betSlipAdapter = new BetSlipAdapter(instance.binding.root.getContext(), instance.betSlips);

                instance.binding.bettingRecordLV.setAdapter(instance.betSlipAdapter);

                // The array field is emptied after each merge so it does not keep an already-shown
                // page.
                instance.betSlipsJson = new JSONArray();

            } else {
                // Appending needs an adapter from an earlier page 1; without one, this page's
                // items are not shown.
                if (instance.betSlipAdapter != null) {
                    ArrayList<BetSlip> betSlips = BetSlip.fromJsonArray(instance.betSlipsJson);

                    for (BetSlip betSlipItem : betSlips) {
                        instance.betSlips.add(betSlipItem);
                    }

                    instance.betSlipAdapter.betSlips = instance.betSlips;

                    instance.betSlipAdapter.notifyDataSetChanged();

                    instance.betSlipsJson = new JSONArray();
                }
            }

        } else if (instance.currentPage == 1 && instance.totalPages == 1) {
            // An empty first and only page installs an adapter built from an empty array, so rows
            // from a previous tab or filter are cleared.
            instance.betSlipsJson = new JSONArray();

            instance.betSlips = BetSlip.fromJsonArray(instance.betSlipsJson);

            instance.betSlipAdapter = new BetSlipAdapter(instance.binding.root.getContext(), instance.betSlips);

            instance.binding.bettingRecordLV.setAdapter(instance.betSlipAdapter);

            instance.betSlipsJson = new JSONArray();
        }

        // The total valid stake is updated even when the page has no rows, and shows an empty
        // string when the field is missing.
        instance.binding.totalValidStakeAmount.setText(instance.groupsJson.optString("total_valid_stake", ""));
    }

    @Override
    public final void onGroupSelected(FilterItem tab, int position) {
        setLoading(true);

        needsReload = 1;

        // The old index is saved before it is overwritten so its flag can be cleared. Example:
        // moving from tab 0 to tab 2 sets tabs[0].selected to false and tabs[2].selected to true.
        int currentSelectedTabIndex = selectedTabIndex;

        selectedTabIndex = position;

        tabs.get(currentSelectedTabIndex).selected = false;

        tabs.get(position).selected = true;

        selectedTab = tab;

        // With no adapter, setupFilters rebuilds the platform spinner from the next response. The
        // new tab's first page asks for all platforms, not the previous tab's one.
        binding.platformSpinner.setAdapter(null);
        selectedPlatform = null;
        selectedPlatformValue = "";

        // Returning to page 1 makes updateBetSlips replace the list instead of appending to the
        // previous tab's rows.
        currentPage = 1;

        loadBetSlips(false);
    }
}
