/*
 * Loads an affiliate's payout data from the server and shows it as one tab per group, a duration
 * spinner, the selected group's total commission and a list of its payouts. createView binds the
 * layout, attaches the spinner and icon listeners, shows the stored user's currency and starts
 * loadPayoutData. A successful response stores its "results" object in resultJson, and
 * populateFromResponse then reads it. On the first usable response that method builds the group
 * tabs and the duration spinner, and on every response it redraws the group at selectedIndex.
 * onGroupSelected later changes the group, and it relies on groups and filters having been filled
 * by an earlier response.
 */
package app.ui;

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
import views.ViewFinder;

import java.util.ArrayList;

import app.binding.AffiliatePayoutBinding;
import app.network.ApiClient;
import com.ixvevel.app.BaseFragment;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.PreferenceStore;
import app.filter.FilterAdapter;
import app.filter.FilterItem;
import okhttp3.ResponseBody;
import app.model.DurationOption;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AffiliatePayoutFragment extends BaseFragment implements FilterAdapter.OnGroupSelectedListener {
    /**
     * Assigned in createView only after every view lookup succeeds. Other methods dereference it
     * without a check, so they must not run before createView has returned.
     */
    public AffiliatePayoutBinding binding;
    /**
     * One FilterItem per group, whose selected flags follow selectedIndex. It starts empty and is
     * replaced from the response's group names only when the tab list has no adapter yet.
     */
    public ArrayList<FilterItem> filters;
    /**
     * The response's "group" array. Each entry is read for "name", "total_commission" and
     * "payouts".
     */
    public JSONArray groups;
    /**
     * Position of the highlighted group, starting at the first one. It is not reset when data
     * reloads, so populateFromResponse redraws the same position again.
     */
    public int selectedIndex = 0;
    public ArrayList<DurationOption> optionItems;
    public JSONArray dropdownOptions;
    public JSONObject filterDurations;
    /**
     * populateFromResponse also uses this as its loop variable and then sets it back to the group
     * at selectedIndex.
     */
    public JSONObject selectedGroup;
    public JSONArray payouts;
    /**
     * Rows bound to the payout list. showPayoutRows only appends to it, so each caller replaces it
     * with an empty list first.
     */
    public ArrayList<PayoutItem> payoutRows;
    /**
     * Sent to getAePt. While it is empty, showPayoutRows adds no rows and sets no adapter.
     */
    public String affiliateId = "";
    public DurationOption selectedOption;
    /**
     * Duration name the server marks as selected. It is left empty when the response gives none.
     */
    public String selectedFilter = "";
    /**
     * "results" object of the last response that returned a success code. populateFromResponse
     * reads everything from it.
     */
    public JSONObject resultJson;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_affiliate_payout, container, false);
        // Bind the layout's views, failing on the first one that is missing
        int missingId = R.id.affiliatePayoutLV;
        ListView payoutListView = (ListView) ViewFinder.findChildViewById(v, R.id.affiliatePayoutLV);
        if (payoutListView != null) {
            missingId = R.id.contentLVLayout;
            // contentLVLayout, headerLayout and spinnerLayout1 are only checked for presence and
            // are not passed to the binding.
            if ((ConstraintLayout) ViewFinder.findChildViewById(v, R.id.contentLVLayout) != null) {
                missingId = R.id.dateSpinner;
                Spinner dateSpinner = (Spinner) ViewFinder.findChildViewById(v, R.id.dateSpinner);
                if (dateSpinner != null) {
                    missingId = R.id.dropdownIV1;
                    ImageView dropdownIcon = (ImageView) ViewFinder.findChildViewById(v, R.id.dropdownIV1);
                    if (dropdownIcon != null) {
                        missingId = R.id.headerLayout;
                        if ((LinearLayout) ViewFinder.findChildViewById(v, R.id.headerLayout) != null) {
                            missingId = R.id.spinnerLayout1;
                            if ((LinearLayout) ViewFinder.findChildViewById(v, R.id.spinnerLayout1) != null) {
                                missingId = R.id.text1;
                                TextView text1 = (TextView) ViewFinder.findChildViewById(v, R.id.text1);
                                if (text1 != null) {
                                    missingId = R.id.text2;
                                    TextView text2 = (TextView) ViewFinder.findChildViewById(v, R.id.text2);
                                    if (text2 != null) {
                                        missingId = R.id.text3;
                                        TextView text3 = (TextView) ViewFinder.findChildViewById(v, R.id.text3);
                                        if (text3 != null) {
                                            missingId = R.id.text4;
                                            TextView text4 = (TextView) ViewFinder.findChildViewById(v, R.id.text4);
                                            if (text4 != null) {
                                                missingId = R.id.topMenuLV;
                                                RecyclerView topMenuList = (RecyclerView) ViewFinder.findChildViewById(v,
                                                        R.id.topMenuLV);
                                                if (topMenuList != null) {
                                                    missingId = R.id.totalCommCurrency;
                                                    TextView currencyText = (TextView) ViewFinder.findChildViewById(v,
                                                            R.id.totalCommCurrency);
                                                    if (currencyText != null) {
                                                        missingId = R.id.totalCommTitle1;
                                                        TextView commissionTitle1 = (TextView) ViewFinder.findChildViewById(v,
                                                                R.id.totalCommTitle1);
                                                        if (commissionTitle1 != null) {
                                                            missingId = R.id.totalCommTitle2;
                                                            TextView commissionTitle2 = (TextView) ViewFinder.findChildViewById(v,
                                                                    R.id.totalCommTitle2);
                                                            if (commissionTitle2 != null) {
                                                                missingId = R.id.totalCommValue;
                                                                TextView commissionValue = (TextView) ViewFinder.findChildViewById(v,
                                                                        R.id.totalCommValue);
                                                                if (commissionValue != null) {
                                                                    missingId = R.id.trxDateTitle;
                                                                    TextView dateTitle = (TextView) ViewFinder.findChildViewById(v,
                                                                            R.id.trxDateTitle);
                                                                    if (dateTitle != null) {
                                                                        // The root returned by inflate is cast to
                                                                        // ConstraintLayout, so the layout's top view must be
                                                                        // of that type.
                                                                        binding = new AffiliatePayoutBinding((ConstraintLayout) v,
                                                                                payoutListView, dateSpinner, dropdownIcon, text1,
                                                                                text2, text3, text4, topMenuList, currencyText,
                                                                                commissionTitle1, commissionTitle2,
                                                                                commissionValue, dateTitle);
                                                                        filters = new ArrayList<>();
                                                                        // The request only completes later through its
                                                                        // callback, so the listeners below are attached
                                                                        // before any response is handled.
                                                                        loadPayoutData();
                                                                        binding.dateSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
                                                                        binding.dropdownIV1.setOnClickListener(new FragmentClickListener(this, 0));
                                                                        try {
                                                                            // The user object is stored as JSON text, and a
                                                                            // missing "currency" key shows an empty string. If
                                                                            // parsing fails, the stack trace is printed and the
                                                                            // currency view keeps its layout text.
                                                                            JSONObject userObject = new JSONObject(PreferenceStore.getInstance().getUserObject(requireActivity()));
                                                                            binding.totalCommCurrency.setText(userObject.optString("currency", ""));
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
        // Reached only when one lookup returned null. getResourceName turns the numeric id into
        // its full resource name for the message.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void loadPayoutData() {
        // Every path out of the callbacks calls setLoading(false), and it does so before the
        // isAdded check, so the flag is reset even for a detached fragment.
        setLoading(true);
        ApiClient.getInstance().getApi().getAePt(affiliateId).
                enqueue(
                        new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                setLoading(false);
                                // The response can arrive after the fragment has been removed.
                                // requireActivity and getContext below need it attached, so the
                                // callback stops here.
                                if (!isAdded()) {
                                    return;
                                }
                                try {
                                    int code = response.code();
                                    // Only codes 200 to 203 count as success. Any other code, such
                                    // as 204 or 404, is passed to showServerError together with
                                    // the error body.
                                    if (code != 200 && code != 201 && code != 202 && code != 203) {
                                        ErrorReporter.getInstance().showServerError(requireActivity(), response.errorBody(), code, getContext().getResources().getString(R.string.affiliate_payout_server_error));
                                        return;
                                    }
                                    // A body that is not a JSON object throws here and is reported
                                    // by the catch block below.
                                    JSONObject json = new JSONObject(response.body().string());
                                    if (json.has("results")) {
                                        // optJSONObject gives null when "results" is not an
                                        // object. resultJson then becomes null and no redraw
                                        // happens.
                                        resultJson = json.optJSONObject("results");
                                        if (resultJson != null) {
                                            populateFromResponse(AffiliatePayoutFragment.this);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any exception from parsing or from populateFromResponse ends
                                    // here. The message is the builder text (server error string,
                                    // contact string, a blank line and the HTTP code), followed by
                                    // a newline and the exception.
                                    ErrorReporter.getInstance().showMessage(requireActivity(), false, String.format("%s%s%s", new StringBuilder()
                                            .append(getContext().getResources().getString(R.string.affiliate_payout_server_error))
                                            .append(getContext().getResources().getString(R.string.contact_cs))
                                            .append("\n\n")
                                            .append(response.code()), "\n", e));
                                    ErrorReporter.logException(e);
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable e) {
                                setLoading(false);
                                if (!isAdded()) {
                                    return;
                                }
                                // Called when the request could not complete, for example on a
                                // network error. No response code exists in this case.
                                ErrorReporter.getInstance().showFailure(getContext().getResources().getString(R.string.affiliate_payout_fail), requireActivity(), e);
                            }
                        }
                );
    }

    @Override
    public final void onGroupSelected(FilterItem item, int position) {
        // The old flag is cleared before the new one is set. Tapping the current tab therefore
        // clears and re-sets the same item, and it stays selected. Moving from 0 to 2 clears
        // filters[0] and sets filters[2].
        int previousIndex = selectedIndex;
        selectedIndex = position;
        filters.get(previousIndex).selected = false;
        filters.get(position).selected = true;
        // A fresh list is needed because showPayoutRows appends. Without it, the previous group's
        // rows would stay above the new ones.
        payoutRows = new ArrayList<>();
        // formattedGroups was built in groups order, so a tab position is also the index of its
        // group here.
        selectedGroup = groups.optJSONObject(position);
        String commission = selectedGroup.optString("total_commission", "");
        binding.totalCommValue.setText(commission);
        payouts = selectedGroup.optJSONArray("payouts");
        showPayoutRows();
    }

    /**
     * Builds one PayoutItem per payouts entry. Any missing field becomes an empty string, so an
     * entry holding only {"rate":"0.5"} gives PayoutItem("", "", "0.5", ""). A new adapter then
     * replaces whatever the list showed before.
     */
    public final void showPayoutRows() {
        if (!TextUtils.isEmpty(affiliateId)) {
            for (int i = 0; i < payouts.length(); i++) {
                JSONObject payout = payouts.optJSONObject(i);
                String date = payout.optString("date", "");
                String validStake = payout.optString("valid_stake", "");
                String rate = payout.optString("rate", "");
                String commission = payout.optString("commission_amount", "");
                PayoutItem item = new PayoutItem(date, validStake, rate, commission);
                payoutRows.add(item);
            }
            PayoutListAdapter adapter = new PayoutListAdapter(binding.root.getContext(), payoutRows);
            binding.affiliatePayoutLV.setAdapter(adapter);
        }
    }

    /**
     * Static, taking the fragment explicitly. It must run after resultJson is set and after
     * createView has created binding.
     */
    public static void populateFromResponse(AffiliatePayoutFragment fragment) {
        fragment.filterDurations = fragment.resultJson.optJSONObject("filter_durations");
        fragment.groups = fragment.resultJson.optJSONArray("group");
        fragment.payoutRows = new ArrayList();
        JSONArray formattedGroups = new JSONArray();
        // Copies only each group's "name" into a new array, which becomes the tab data below. If a
        // put throws, only that group's entry is skipped.
        for (int i = 0; i < fragment.groups.length(); ++i) {
            fragment.selectedGroup = fragment.groups.optJSONObject(i);
            try {
                JSONObject groupItemObj = new JSONObject();
                String groupName = fragment.selectedGroup.optString("name", "");
                groupItemObj.put("name", groupName);
                formattedGroups.put(groupItemObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The tabs are built only while the tab list has no adapter. Later responses keep the
        // first set of filters and their adapter.
        if (fragment.binding.topMenuLV.getAdapter() == null) {
            fragment.filters = FilterItem.fromJsonArray(formattedGroups);
            fragment.binding.topMenuLV.setLayoutManager(
                    new LinearLayoutManager(fragment.requireActivity(), 0, false));
            // The fragment is passed as the adapter's OnGroupSelectedListener, so tab taps reach
            // onGroupSelected.
            FilterAdapter filterAdapter = new FilterAdapter(fragment.filters, fragment);
            fragment.binding.topMenuLV.setAdapter(filterAdapter);
        }
        if (fragment.binding.dateSpinner.getAdapter() == null) {
            fragment.dropdownOptions = fragment.filterDurations.optJSONArray("options");
            // With no options, or an empty array, no spinner adapter is set, so the next response
            // tries again.
            if (fragment.dropdownOptions != null && fragment.dropdownOptions.length() > 0) {
                fragment.optionItems = DurationOption.fromJsonArray(fragment.dropdownOptions);
                fragment.selectedFilter = fragment.filterDurations.optString("selected", "");
                // Each row uses the dropdown_item layout with its text in dropdownTV. ArrayAdapter
                // fills that text from each DurationOption's toString.
                ArrayAdapter spinnerAdapter = new ArrayAdapter(
                        fragment.binding.root.getContext(),
                        R.layout.dropdown_item,
                        R.id.dropdownTV,
                        fragment.optionItems);


                fragment.binding.dateSpinner.setAdapter(spinnerAdapter);
                // optString returns the text "null" for a JSON null value, so both that text and
                // an empty string leave the spinner on its first item.
                if (!TextUtils.isEmpty(fragment.selectedFilter) && !fragment.selectedFilter.equalsIgnoreCase("null")) {
                    int selectedItemIndex = DurationOption.indexOf(
                            fragment.selectedFilter, fragment.optionItems
                    );
                    fragment.binding.dateSpinner.setSelection(selectedItemIndex);
                }
            }
        }
        // Shows the group at selectedIndex, so a reload keeps the tab the user last picked.
        fragment.selectedGroup = fragment.groups.optJSONObject(fragment.selectedIndex);
        String totalCommission = fragment.selectedGroup.optString("total_commission", "");
        fragment.binding.totalCommValue.setText(totalCommission);
        fragment.payouts = fragment.selectedGroup.optJSONArray("payouts");
        fragment.showPayoutRows();
    }
}
