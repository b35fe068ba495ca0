/*
 * Shows rebate payouts for a chosen date range, split into group tabs. createView inflates and
 * checks the layout, wires the date spinner and toolbar button, and fills in the user's currency;
 * onViewCreated then starts the request. A successful response stores its "results" object and
 * bindData builds the group tabs and date options on the first load only, then shows the total and
 * payout rows of the group at selectedIndex through showPayouts. Picking another tab in
 * onGroupSelected reuses the stored group array without a new request. The JSON fields act as
 * shared state between the callback, bindData and the tab handler.
 */
package rebate;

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

import app.binding.RebatePayoutBinding;
import app.network.ApiClient;
import app.network.BaseCallback;
import app.ui.ToolbarClickListener;

import views.ViewFinder;

import app.model.DurationOption;

import com.live.rhino.R;
import com.ixvevel.app.BaseFragment;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.PreferenceStore;

import app.filter.FilterAdapter;
import app.filter.FilterItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.ResponseBody;

public final class RebatePayoutFragment extends BaseFragment implements FilterAdapter.OnGroupSelectedListener {

    public RebatePayoutBinding binding;

    /**
     * result is the "results" object of the latest response; group is the group currently shown;
     * filterDurations holds the date options and the server's selected option.
     */
    public JSONObject result, group, filterDurations;

    /**
     * payouts belongs to the shown group; groupArray and optionArray are taken from the latest
     * result.
     */
    public JSONArray payouts, groupArray, optionArray;

    /**
     * Survives reloads, so after a new fetch bindData shows the same tab again; defaultIndex is a
     * compile-time constant, so using it above its declaration is legal.
     */
    public int selectedIndex = defaultIndex;
    public static final int defaultIndex = 0;
    /**
     * selectedDate is sent with each request, and while it is empty showPayouts adds no rows;
     * selectedFilter is the option value the server marks as selected.
     */
    public String selectedDate = "", selectedFilter = "";
    /**
     * Rows handed to the list adapter; bindData and onGroupSelected both reset it before
     * showPayouts appends, so rows are not duplicated.
     */
    public ArrayList<RebatePayout> rows;
    /**
     * Tab items built on the first load; their selected flags are flipped in onGroupSelected.
     */
    public ArrayList<FilterItem> groups;
    public ArrayList<DurationOption> options;
    /**
     * When non-null, its value replaces selectedDate at the start of each fetch.
     */
    public DurationOption selectedOption;

   
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_rebate_payout, container, false);
        // Id of the first required view that is missing from the layout
        int missingId = R.id.contentLVLayout;
        // Each step sets missingId before its lookup, so a missing view is reported by its own
        // name; contentLVLayout, headerLayout and spinnerLayout1 are only checked for presence and
        // are not passed to the binding.
        if (ViewFinder.findView(view, R.id.contentLVLayout) != null) {
            missingId = R.id.dateSpinner;
            Spinner spinner = (Spinner) ViewFinder.findView(view, R.id.dateSpinner);
            if (spinner != null) {
                missingId = R.id.dropdownIV1;
                ImageView dropdownIV1 = (ImageView) ViewFinder.findView(view, R.id.dropdownIV1);
                if (dropdownIV1 != null) {
                    missingId = R.id.headerLayout;
                    if (ViewFinder.findView(view, R.id.headerLayout) != null) {
                        missingId = R.id.rebatePayoutLV;
                        ListView rebatePayoutLV = (ListView) ViewFinder.findView(view, R.id.rebatePayoutLV);
                        if (rebatePayoutLV != null) {
                            missingId = R.id.spinnerLayout1;
                            if (ViewFinder.findView(view, R.id.spinnerLayout1) != null) {
                                missingId = R.id.text1;
                                TextView text1 = (TextView) ViewFinder.findView(view, R.id.text1);
                                if (text1 != null) {
                                    missingId = R.id.text2;
                                    TextView text2 = (TextView) ViewFinder.findView(view, R.id.text2);
                                    if (text2 != null) {
                                        missingId = R.id.text3;
                                        TextView text3 = (TextView) ViewFinder.findView(view, R.id.text3);
                                        if (text3 != null) {
                                            missingId = R.id.text4;
                                            TextView text4 = (TextView) ViewFinder.findView(view, R.id.text4);
                                            if (text4 != null) {
                                                missingId = R.id.topMenuLV;
                                                RecyclerView topMenuLV = (RecyclerView) ViewFinder.findView(view, R.id.topMenuLV);
                                                if (topMenuLV != null) {
                                                    missingId = R.id.totalRebateCurrency;
                                                    TextView totalRebateCurrency = (TextView) ViewFinder.findView(view, R.id.totalRebateCurrency);
                                                    if (totalRebateCurrency != null) {
                                                        missingId = R.id.totalRebateTitle1;
                                                        TextView totalRebateTitle1 = (TextView) ViewFinder.findView(view, R.id.totalRebateTitle1);
                                                        if (totalRebateTitle1 != null) {
                                                            missingId = R.id.totalRebateTitle2;
                                                            TextView totalRebateTitle2 = (TextView) ViewFinder.findView(view, R.id.totalRebateTitle2);
                                                            if (totalRebateTitle2 != null) {
                                                                missingId = R.id.totalRebateValue;
                                                                TextView totalRebateValue = (TextView) ViewFinder.findView(view, R.id.totalRebateValue);
                                                                if (totalRebateValue != null) {
                                                                    missingId = R.id.trxDateTitle;
                                                                    TextView trxDateTitle = (TextView) ViewFinder.findView(view, R.id.trxDateTitle);
                                                                    if (trxDateTitle != null) {
                                                                        binding = new RebatePayoutBinding((ConstraintLayout) view, spinner,
                                                                                dropdownIV1, rebatePayoutLV, text1, text2, text3,
                                                                                text4, topMenuLV, totalRebateCurrency, totalRebateTitle1,
                                                                                totalRebateTitle2, totalRebateValue, trxDateTitle);
                                                                        // Spinner choices are routed to
                                                                        // SpinnerSelectionListener with this fragment.
                                                                        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
                                                                        binding.dropdownIV1.setOnClickListener(new ToolbarClickListener(this, 6));

                                                                        //Get currency
                                                                        try {
                                                                            // The stored user object is parsed as JSON;
                                                                            // optString gives an empty string when "currency" is
                                                                            // absent, and a parse failure only prints the trace
                                                                            // and leaves the currency text from the layout.
                                                                            JSONObject object = new JSONObject(PreferenceStore.getInstance().getUserObject(requireActivity()));
                                                                            binding.totalRebateCurrency.setText(object.optString("currency"));
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        }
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
        // Reached only when the chain above stopped early, so missingId names the first view that
        // was not found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

   
    @Override
    public void onViewCreated(View view, Bundle state) {
        // The request starts only after the view exists, because bindData writes into binding when
        // the response arrives.
        fetchPayouts();
    }

   
    public void fetchPayouts() {
        setLoading(true);
        if (selectedOption != null) {
            selectedDate = selectedOption.value;
        }

       
        // Sends selectedDate, which is empty until a duration option has been chosen.
        ApiClient.getInstance().getApi().getRePt(selectedDate)
                .enqueue(new BaseCallback<ResponseBody>(requireActivity()) {
                    @Override
                    public void onSuccess(Response<ResponseBody> response) {
                        // setLoading(false) runs before the isAdded check so it is called on every
                        // response; the rest needs an attached fragment because requireActivity
                        // throws otherwise.
                        setLoading(false);
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response.body().string());
                            // A body without "results", or with a non-object value there, is
                            // ignored and the screen is left unchanged.
                            if (object.has("results")) {
                                result = object.optJSONObject("results");
                                if (result != null) {
                                    bindData(RebatePayoutFragment.this);
                                }
                            }
                        } catch (Exception e) {
                            // The message is the contact_cs text, two line breaks, the HTTP code,
                            // a line break and the exception, e.g. contact_cs text, blank line,
                            // 200, then the JSONException text.
                            ErrorReporter.getInstance().showMessage(requireActivity(), false,
                                    String.format("%s%s%s", new StringBuilder().append(getContext().getResources().getString(R.string.contact_cs)).append("\n\n").append(response.code()),
                                            "\n", e));
                            ErrorReporter.logException(e);
                        }
                    }

                   
                    @Override
                    public void handleError(Call<ResponseBody> call, Throwable throwable, Response<ResponseBody> response, String endpoint, String alternateHint) {
                        setLoading(false);
                        if (!isAdded()) {
                            return;
                        }
                        // The hint depends on whether an HTTP response arrived: rebate_payout_fail
                        // when none did, rebate_payout_server_error when one did.
                        super.handleError(call, throwable, response, endpoint, (response == null) ? getContext().getResources().getString(R.string.rebate_payout_fail) : getContext().getResources().getString(R.string.rebate_payout_server_error));
                    }
                });
    }


   
    @Override
    public void onGroupSelected(FilterItem item, int position) {
        // Clears the flag on the old tab before moving selectedIndex, so only one tab stays
        // marked.
        groups.get(selectedIndex).selected = false;
        selectedIndex = position;
        groups.get(selectedIndex).selected = true;
        rows = new ArrayList<>();
        // Reads from the stored groupArray, so switching tabs needs no new request.
        group = groupArray.optJSONObject(selectedIndex);
        binding.totalRebateValue.setText(group.optString("total_rebate"));
        payouts = group.optJSONArray("payouts");
        showPayouts();
    }

   
    public void showPayouts() {
        // Only fills the list once a date is set; with selectedDate empty nothing is added and the
        // list keeps its current adapter. Each payout object becomes one RebatePayout, with
        // missing fields read as empty strings.
        if (!TextUtils.isEmpty(selectedDate)) {
            for (int i = 0; i < payouts.length(); i++) {
                JSONObject object = payouts.optJSONObject(i);
                rows.add(new RebatePayout(object.optString("date"), object.optString("valid_stake"), object.optString("rate"), object.optString("rebate_amount"), object.optJSONArray("payout_details")));
            }
            // A new adapter is set each time, so the list is rebuilt from rows rather than updated
            // in place.
            RebatePayoutAdapter adapter = new RebatePayoutAdapter(binding.root.getContext(), rows);
            binding.rebatePayoutLV.setAdapter(adapter);
        }
    }

   
    /**
     * Needs result to be set; it is called from the fetch callback after each successful response.
     */
    public static void bindData(RebatePayoutFragment fragment) {
        fragment.filterDurations = fragment.result.optJSONObject("filter_durations");
        fragment.groupArray = fragment.result.optJSONArray("group");
        fragment.rows = new ArrayList<>();
        // Collects only each group's name, which is what FilterItem.fromJsonArray gets for the
        // tabs; fragment.group is overwritten on each pass and reset further down.
        JSONArray groups = new JSONArray();
        for (int i = 0; i < fragment.groupArray.length(); i++) {
            fragment.group = fragment.groupArray.optJSONObject(i);
            try {
                JSONObject object = new JSONObject();
                object.put("name", fragment.group.optString("name"));
                groups.put(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
       
        // The group tabs are only set up on the first load
        if (fragment.binding.topMenuLV.getAdapter() == null) {
            // The tabs keep this first list, so later loads change the shown group data but not
            // the tab names.
            fragment.groups = FilterItem.fromJsonArray(groups);

           
            fragment.binding.topMenuLV.setLayoutManager(new LinearLayoutManager(fragment.requireActivity(), LinearLayoutManager.HORIZONTAL, false));

            ArrayList<FilterItem> filterChipList = fragment.groups;
            FilterAdapter groupAdapter = new FilterAdapter(filterChipList, fragment);
            fragment.binding.topMenuLV.setAdapter(groupAdapter);
        }

       
        // The date options are only set up on the first load
        if (fragment.binding.dateSpinner.getAdapter() == null) {
            fragment.optionArray = fragment.filterDurations.optJSONArray("options");
            // If options are missing or empty the spinner keeps no adapter, so the next load tries
            // again.
            if (fragment.optionArray != null && fragment.optionArray.length() > 0) {
                fragment.options = DurationOption.fromJsonArray(fragment.optionArray);
                fragment.selectedFilter = fragment.filterDurations.optString("selected", "");
                ArrayAdapter<DurationOption> spinnerAdapter = new ArrayAdapter<>(fragment.binding.root.getContext(), R.layout.dropdown_item, R.id.dropdownTV, fragment.options);
                fragment.binding.dateSpinner.setAdapter(spinnerAdapter);

                // A JSON null comes back from optString as the text "null", so that case is
                // skipped like an empty value.
                if (!TextUtils.isEmpty(fragment.selectedFilter) && !fragment.selectedFilter.equalsIgnoreCase("null")) {
                    fragment.binding.dateSpinner.setSelection(DurationOption.indexOf(fragment.selectedFilter, fragment.options));
                }
            }
        }

       
        // selectedIndex must be a valid index of the new group array; it starts at 0 and keeps the
        // user's last tab across reloads.
        fragment.group = fragment.groupArray.optJSONObject(fragment.selectedIndex);
        fragment.binding.totalRebateValue.setText(fragment.group.optString("total_rebate"));
        fragment.payouts = fragment.group.optJSONArray("payouts");
        fragment.showPayouts();
    }

}
