/*
 * Shows a list of rebate transactions that can be narrowed by duration and type. createView binds
 * the layout and attaches a listener to each spinner, and onViewCreated sends the first request.
 * Each parsed answer goes through populateViews, which fills the spinners from the first options
 * it sees and rebuilds the list once a duration value is set. A spinner pick stores the option on
 * this fragment and calls loadTransactions again. The public fields are the state that the
 * listeners, the network callbacks and populateViews share.
 */
package rebate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.FragmentRebateTxnBinding;
import app.network.ApiClient;
import app.network.BaseCallback;

import viewutil.ViewFinder;

import app.model.DurationOption;
import app.model.TypeFilterOption;

import com.live.rhino.R;
import com.ixvevel.app.BaseFragment;
import com.ixvevel.app.ErrorReporter;

import java.util.ArrayList;


import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.ResponseBody;

public final class RebateTxnFragment extends BaseFragment {
    /**
     * Set in createView; if a required view is missing, createView throws and this stays null.
     */
    public FragmentRebateTxnBinding binding;
    /**
     * The results object of the last parsed answer; populateViews reads all its data from here.
     */
    public JSONObject results;
    /**
     * These five hold parts of results: the two filter objects, their options arrays and the rows
     * array, each one written only by populateViews.
     */
    public JSONObject durationFilter;
    public JSONObject typeFilter;
    public JSONArray durationOptionsArray;
    public JSONArray typeOptionsArray;
    public JSONArray transactionArray;

    /**
     * Built from the options arrays once, when each spinner gets its adapter; the listeners index
     * them by spinner position, which lines up because the same lists back the adapters.
     */
    public ArrayList<DurationOption> durations;
    public ArrayList<TypeFilterOption> types;

    public DurationOption selectedDuration;
    public TypeFilterOption selectedType;

    /**
     * Empty until a duration is picked, so the first request carries no filters and its answer
     * cannot fill the list.
     */
    public String selectedDurationValue = "";
    public String selectedTypeValue = "";
    /**
     * The server's selected strings, used only to place each spinner on its initial option.
     */
    public String selectedDurationLabel = "";
    public String selectedTypeLabel = "";
    public ArrayList<RebateTxnItem> transactions;

    /** Counts the requests sent; only the answer to the newest one is applied. */
    public int requestCount;

    /**
     * Inflates the layout and checks every required view in turn, throwing with the id of the
     * first one missing. Some, such as headerLayout and the two dropdown icons, are only checked
     * to exist and are not kept in the binding.
     */
    @Override
    public final View createView(LayoutInflater inflater,
        ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_rebate_txn, container, false);
        // Views are looked up one by one; the id checked last is reported if it is missing.
        int missingId = R.id.contentLVLayout;
        if (ViewFinder.findChildViewById(view, R.id.contentLVLayout) != null) {
            missingId = R.id.dateSpinner;
            Spinner dateSpinner = (Spinner) ViewFinder.findChildViewById(view, R.id.dateSpinner);
            if (dateSpinner != null) {
                missingId = R.id.dropdownIV1;
                if (ViewFinder.findChildViewById(view, R.id.dropdownIV1) != null) {
                    missingId = R.id.dropdownIV2;
                    if (ViewFinder.findChildViewById(view, R.id.dropdownIV2) != null) {
                        missingId = R.id.headerLayout;
                        if (ViewFinder.findChildViewById(view, R.id.headerLayout) != null) {
                            missingId = R.id.rebateTrxLV;
                            ListView rebateTrxLV = (ListView) ViewFinder.findChildViewById(view, R.id.rebateTrxLV);
                            if (rebateTrxLV != null) {
                                missingId = R.id.spinnerLayout1;
                                if (ViewFinder.findChildViewById(view, R.id.spinnerLayout1) != null) {
                                    missingId = R.id.spinnerLayout2;
                                    if (ViewFinder.findChildViewById(view, R.id.spinnerLayout2) != null) {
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
                                                        missingId = R.id.trxDateTitle;
                                                        TextView trxDateTitle = (TextView) ViewFinder.findChildViewById(view,
                                                            R.id.trxDateTitle);
                                                        if (trxDateTitle != null) {
                                                            missingId = R.id.typeSpinner;
                                                            Spinner typeSpinner = (Spinner) ViewFinder.findChildViewById(view,
                                                                R.id.typeSpinner);
                                                            if (typeSpinner != null) {
                                                                missingId = R.id.typeTitle;
                                                                TextView typeTitle = (TextView) ViewFinder.findChildViewById(view,
                                                                    R.id.typeTitle);
                                                                if (typeTitle != null) {
                                                                    binding = new FragmentRebateTxnBinding(
                                                                        (ConstraintLayout) view, dateSpinner,
                                                                        rebateTrxLV, text1, text2, text3, text4,
                                                                        trxDateTitle, typeSpinner, typeTitle);

                                                                    // The listeners are attached before the spinners
                                                                    // have adapters, so no pick can arrive until
                                                                    // populateViews gives them options.
                                                                    binding.dateSpinner.setOnItemSelectedListener(new FilterDurationListener(this));
                                                                    binding.typeSpinner.setOnItemSelectedListener(new FilterTypeListener(this));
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
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view,
        Bundle savedInstanceState) {
        // Sent only once createView has set binding, which the answer's handling writes into; both
        // filter values are still empty here.
        loadTransactions();
    }

    public final void loadTransactions() {
        // Both callbacks of the newest request clear the loading state first. It is therefore
        // released on success, on failure and when the body cannot be parsed. An older answer,
        // overtaken by a newer request, is dropped, and so is any answer that comes after the page
        // was left.
        final int request = ++requestCount;
        setLoading(true);
        // The request carries the current duration and type values, and either may be empty.
        ApiClient.getInstance().getApi()
            .getReTn(selectedDurationValue, selectedTypeValue)
            .enqueue(new BaseCallback<ResponseBody>(requireActivity()) {

                @Override
                public final void handleError(Call<ResponseBody> call,
                    Throwable t,
                    Response<ResponseBody> resp, String json,
                    String statusMsg) {
                    // A newer request went out after this one, so the answer is stale; the loading
                    // state stays on for that newer request.
                    if (request != requestCount) {
                        return;
                    }
                    setLoading(false);
                    // From here on the fragment's context and views are used, and that needs the
                    // fragment still attached.
                    if (!isAdded()) {
                        return;
                    }
                    // A null response gets the rebate_transaction_fail text and a received one the
                    // rebate_transaction_server_error text; BaseCallback's own handling then runs
                    // with it.
                    super.handleError(call, t, resp, json,
                        (resp == null) ?
                            RebateTxnFragment.this.getContext().getResources().getString(
                                R.string.rebate_transaction_fail) :
                            RebateTxnFragment.this.getContext().getResources().getString(
                                R.string.rebate_transaction_server_error)
                    );
                }

                @Override
                public final void onSuccess(Response<ResponseBody> resp) {
                    if (request != requestCount) {
                        return;
                    }
                    setLoading(false);
                    if (!isAdded()) {
                        return;
                    }
                    try {
                        // Reads the whole body as text and parses it; an answer with no results
                        // object is accepted but changes nothing.
                        JSONObject jObj = new JSONObject(resp.body().string());
                        if (jObj.has("results")) {

                            results = jObj.optJSONObject("results");
                            if (results != null) {
                                // populateViews runs inside the try, so anything it throws is
                                // caught below just like a parse error.
                                populateViews(RebateTxnFragment.this);
                            }

                        }
                    } catch (Exception e) {
                        // The message is the contact_cs text, a blank line, the HTTP status and
                        // then the exception on its own line, so a 200 answer reads the contact_cs
                        // text, then "\n\n200\n", then the exception; the exception is also
                        // logged.
                        ErrorReporter.getInstance().showMessage(RebateTxnFragment.this.requireActivity(),
                            false,
                            String.format("%s%s%s", new StringBuilder()
                                .append(RebateTxnFragment.this.getContext().getResources()
                                    .getString(R.string.contact_cs))
                                .append("\n\n").append(resp.code()), "\n", e));
                        ErrorReporter.logException(e);
                    }
                }
            });
    }

    /**
     * Applies one response to the views. A spinner that already has an adapter is left alone, so
     * filters are built from the first response that carries options. The transaction list is
     * replaced whenever a rows array is present and a duration value is set.
     */
    public static void populateViews(RebateTxnFragment parent) {
        // Both filter objects are read afresh from every answer, but they are used below only
        // while a spinner still lacks an adapter.
        parent.durationFilter = parent.results.optJSONObject(
            "filter_durations");
        parent.typeFilter = parent.results.optJSONObject("filter_type");

        // Android spinners report their initial selection once they are laid out, so setting this
        // adapter leads to a FilterDurationListener call and a new request that carries that
        // option's value.
        if(parent.binding.dateSpinner.getAdapter() == null) {
            parent.durationOptionsArray = parent.durationFilter.optJSONArray("options");

            if (parent.durationOptionsArray != null &&
                parent.durationOptionsArray.length() > 0) {
                parent.durations = DurationOption.fromJsonArray(
                    parent.durationOptionsArray);
                parent.selectedDurationLabel = parent.durationFilter.optString(
                    "selected", "");
                ArrayAdapter<DurationOption> durationSpinnerAdapter =
                    new ArrayAdapter<>(
                        parent.binding.root.getContext(), R.layout.dropdown_item,
                        R.id.dropdownTV, parent.durations);
                parent.binding.dateSpinner.setAdapter(durationSpinnerAdapter);

                // A missing selected value gives "", and the literal text "null" counts the same;
                // in both cases the spinner stays on its first option.
                if (!TextUtils.isEmpty(parent.selectedDurationLabel) &&
                    !parent.selectedDurationLabel.equalsIgnoreCase("null")) {
                    parent.binding.dateSpinner.setSelection(
                        DurationOption.indexOf(
                            parent.selectedDurationLabel,
                            parent.durations));
                }
            }
        }

        // Same steps for the type filter; its picks go through FilterTypeListener.
        if(parent.binding.typeSpinner.getAdapter() == null) {
            parent.typeOptionsArray = parent.typeFilter.optJSONArray("options");

            if (parent.typeOptionsArray != null &&
                parent.typeOptionsArray.length() > 0) {
                parent.types = TypeFilterOption.fromJsonArray(parent.typeOptionsArray);
                parent.selectedTypeLabel = parent.typeFilter.optString(
                    "selected", "");
                ArrayAdapter<TypeFilterOption> durationSpinnerAdapter =
                    new ArrayAdapter<>(
                        parent.binding.root.getContext(), R.layout.dropdown_item,
                        R.id.dropdownTV, parent.types);
                parent.binding.typeSpinner.setAdapter(durationSpinnerAdapter);

                if (!TextUtils.isEmpty(parent.selectedTypeLabel) &&
                    !parent.selectedTypeLabel.equalsIgnoreCase("null")) {
                    parent.binding.typeSpinner.setSelection(
                        TypeFilterOption.indexOf(
                            parent.selectedTypeLabel,
                            parent.types));
                }
            }
        }

        parent.transactionArray = parent.results.optJSONArray(
            "rebate_transactions");
        // An absent array keeps the earlier adapter; an empty one empties the list.
        if (parent.transactionArray != null) {
            // Rows are built only once a duration value is set, so the first answer, fetched with
            // empty filters, fills the spinners but not the list, and the reload started by a
            // spinner pick fills it.
            if (!TextUtils.isEmpty(parent.selectedDurationValue)) {
                parent.transactions = new ArrayList<>();

                // Each JSON row becomes one RebateTxnItem; optString yields "" for a missing
                // field, so that cell shows blank.
                for (int i = 0; i < parent.transactionArray.length(); ++i) {
                    JSONObject item = parent.transactionArray.optJSONObject(i);
                    parent.transactions.add(new RebateTxnItem(
                        item.optString("trx_date"),
                        item.optString("code"),
                        item.optString("type"),
                        item.optString("amount")
                    ));
                }

                // A new adapter replaces the old rows as a whole; no earlier items stay in the
                // list view.
                RebateTxnAdapter adapter = new RebateTxnAdapter(
                    parent.binding.root.getContext(), parent.transactions);
                parent.binding.rebateTrxLV.setAdapter(adapter);
            }
        }
    }
}
