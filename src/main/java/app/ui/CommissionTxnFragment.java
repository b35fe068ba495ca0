/*
 * Shows commission transactions filtered by a duration and a type chosen from two spinners, and
 * fetches them again from the server each time a choice changes. createView builds the view
 * binding, sends a first request with empty filters, and wires the spinners and their dropdown
 * icons. Each spinner choice stores its option's value in token or filterValue and calls
 * loadTransactions. loadTransactions tags every request with requestCount, so only the latest
 * answer reaches populate. populate fills the spinners once from the server's options and replaces
 * the list with rows built from the same response.
 */
package app.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.rhino.R;

import app.binding.FragmentCommissionTxnBinding;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import app.model.DurationOption;
import app.model.TypeFilterOption;
import app.network.ApiClient;
import app.util.ViewFinder;

import com.ixvevel.app.BaseFragment;
import com.ixvevel.app.ErrorReporter;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CommissionTxnFragment extends BaseFragment {
    public FragmentCommissionTxnBinding binding;

    /**
     * Both are taken from the latest results passed to populate; they hold the options arrays and
     * the server's selected values.
     */
    public JSONObject filterDurationsJson;
    public JSONObject filterTypeJson;

    /**
     * Rebuilt as a new list on each populate call, so rows never pile up across responses.
     */
    public ArrayList<CommissionTxnItem> commissionTxns;
    public ArrayList<DurationOption> durationOptions;
    public ArrayList<TypeFilterOption> typeOptions;
    public DurationOption selectedDuration;
    public TypeFilterOption selectedType;

    /**
     * Duration value sent as the first query argument. It stays empty until a duration is chosen,
     * and while it is empty populate lists no rows.
     */
    public String token = "";
    /**
     * Type value sent as the second query argument; it starts empty, like token.
     */
    public String filterValue = "";

    /** Counts the requests sent; only the answer to the newest one is applied. */
    public int requestCount;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_commission_txn, container, false);
        FragmentCommissionTxnBinding viewBinding = null;
        // missingId always names the view being looked up, so the exception names the first absent
        // one in this order.
        int missingId = R.id.commTrxLV;
        ListView commTrxLV = (ListView) ViewFinder.findChildViewById(view, R.id.commTrxLV);
        if (commTrxLV != null) {
            missingId = R.id.contentLVLayout;
            // contentLVLayout, headerLayout and both spinner layouts are only checked for
            // presence; none of them is kept in the binding.
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.contentLVLayout) != null) {
                missingId = R.id.dateSpinner;
                Spinner dateSpinner = (Spinner) ViewFinder.findChildViewById(view, R.id.dateSpinner);
                if (dateSpinner != null) {
                    missingId = R.id.dropdownIV1;
                    ImageView dropdownIV1 = (ImageView) ViewFinder.findChildViewById(view, R.id.dropdownIV1);
                    if (dropdownIV1 != null) {
                        missingId = R.id.dropdownIV2;
                        ImageView dropdownIV2 = (ImageView) ViewFinder.findChildViewById(view, R.id.dropdownIV2);
                        if (dropdownIV2 != null) {
                            missingId = R.id.headerLayout;
                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.headerLayout) != null) {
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
                                                        missingId = R.id.trxDateTitle;
                                                        TextView trxDateTitle = (TextView) ViewFinder.findChildViewById(view, R.id.trxDateTitle);
                                                        if (trxDateTitle != null) {
                                                            missingId = R.id.typeSpinner;
                                                            Spinner typeSpinner = (Spinner) ViewFinder.findChildViewById(view, R.id.typeSpinner);
                                                            if (typeSpinner != null) {
                                                                missingId = R.id.typeTitle;
                                                                TextView typeTitle = (TextView) ViewFinder.findChildViewById(view, R.id.typeTitle);
                                                                if (typeTitle != null) {
                                                                    viewBinding = new FragmentCommissionTxnBinding((ConstraintLayout) view, commTrxLV, dateSpinner, dropdownIV1, dropdownIV2, text1, text2, text3, text4, trxDateTitle, typeSpinner, typeTitle);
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

        if (viewBinding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        binding = viewBinding;
        // The first request goes out before the listeners below are attached, with token and
        // filterValue still empty. So this response can fill the spinners, but it lists no rows.
        loadTransactions();

        binding.dateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The item is a DurationOption because populate gives this spinner only
                // DurationOption values. Each selection replaces token and sends a new request,
                // and any older answer still on its way is then dropped through requestCount.
                selectedDuration = (DurationOption) adapterView.getItemAtPosition(i);
                token = selectedDuration.value;
                loadTransactions();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same pattern for the type spinner: the chosen option's value becomes filterValue
                // and a new request is sent with the current token.
                selectedType = (TypeFilterOption) adapterView.getItemAtPosition(i);
                filterValue = selectedType.value;
                loadTransactions();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Each dropdown icon opens its spinner, so tapping the icon acts like tapping the spinner
        // itself.
        binding.dropdownIV1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.dateSpinner.performClick();
            }
        });

        binding.dropdownIV2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.typeSpinner.performClick();
            }
        });

        return binding.rootView;
    }

    public final void loadTransactions() {
        // The answer to the newest request clears the loading state, on response and on failure.
        // An older answer, overtaken by a newer request, is dropped, and so is any answer that
        // comes after the page was left.
        final int request = ++requestCount;
        setLoading(true);

        ApiClient.getInstance()
            .getApi()
            .getAeCnTn(token, filterValue)
            .enqueue(
                    new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // For example, two quick choices send requests 1 and 2. If answer 1
                            // arrives after request 2 was sent, 1 != 2, so it returns with loading
                            // still on, and answer 2 clears it.
                            if (request != requestCount) {
                                return;
                            }
                            setLoading(false);
                            if (!isAdded()) {
                                return;
                            }

                            try {
                                final int code = response.code();

                                // Only codes 200 to 203 are parsed. Any other code, 204 included,
                                // goes to the server error dialog together with the error body.
                                if (code == 200 || code == 201 || code == 202 || code == 203) {
                                    JSONObject jsonObject = new JSONObject(response.body().string());

                                    // A body without a results object, or with a null one, is
                                    // accepted but changes nothing on screen.
                                    if (jsonObject.has("results")) {
                                        JSONObject results = jsonObject.optJSONObject("results");

                                        if (results != null) {
                                            populate(results);
                                        }
                                    }
                                } else {
                                    ErrorReporter.getInstance().showServerError(getContext(), response.errorBody(), code, requireContext().getResources().getString(R.string.commission_transaction_server_error));
                                }
                            } catch (Exception e) {
                                // Any exception from reading the body, parsing it or populate
                                // lands here. The message joins the error text, the contact text,
                                // two newlines and the HTTP code, then a newline and the
                                // exception.
                                ErrorReporter.getInstance().showMessage(getContext(), false, String.format("%s%s%s", new StringBuilder().append(requireContext().getResources().getString(R.string.commission_transaction_server_error)).append(requireContext().getResources().getString(R.string.contact_cs)).append("\n\n").append(response.code()), "\n", e));
                                ErrorReporter.logException(e);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            if (request != requestCount) {
                                return;
                            }
                            setLoading(false);
                            if (!isAdded()) {
                                return;
                            }

                            // Reached for calls that got no response; by this point stale answers
                            // and a detached fragment have already been dropped.
                            ErrorReporter.getInstance().showFailure(requireContext().getResources().getString(R.string.commission_transaction_fail), getContext(), t);
                        }
                    }
            );
    }

    public final void populate(JSONObject results) {
        // results must hold filter_durations and filter_type objects here. commission_transactions
        // is read below only once token is set.
        filterDurationsJson = results.optJSONObject("filter_durations");
        JSONArray durationOptionsArray = filterDurationsJson.optJSONArray("options");

        filterTypeJson = results.optJSONObject("filter_type");
        JSONArray typeOptionsArray = filterTypeJson.optJSONArray("options");
        JSONArray detailsArray = results.optJSONArray("commission_transactions");

        commissionTxns = new ArrayList<>();

        // The option lists are rebuilt from every response, but an adapter built from them is
        // installed only the first time, below.
        durationOptions = DurationOption.fromJsonArray(durationOptionsArray);
        ArrayAdapter<DurationOption> durationOptionArrayAdapter = new ArrayAdapter<>(binding.rootView.getContext(), R.layout.dropdown_item, R.id.dropdownTV, durationOptions);

        // Only the first response gives the spinner an adapter and applies the server's selected
        // value. Later responses leave the spinner, and the user's choice, as they are.
        if (binding.dateSpinner.getAdapter() == null) {
            binding.dateSpinner.setAdapter(durationOptionArrayAdapter);

            String selectedValue = filterDurationsJson.optString("selected", "");

            // An empty selected value, or the text "null" in any case such as "NULL", leaves the
            // spinner at its default position.
            if (!TextUtils.isEmpty(selectedValue) && !selectedValue.equalsIgnoreCase("null")) {
                binding.dateSpinner.setSelection(DurationOption.indexOfValue(selectedValue, durationOptions));
            }
        }

        typeOptions = TypeFilterOption.fromJsonArray(typeOptionsArray);
        ArrayAdapter<TypeFilterOption> typeOptionArrayAdapter = new ArrayAdapter<>(binding.rootView.getContext(), R.layout.dropdown_item, R.id.dropdownTV, typeOptions);

        // The type spinner follows the same once-only rule, keyed on its own adapter.
        if (binding.typeSpinner.getAdapter() == null) {
            binding.typeSpinner.setAdapter(typeOptionArrayAdapter);

            String selectedValue = filterTypeJson.optString("selected", "");

            if (!TextUtils.isEmpty(selectedValue) && !selectedValue.equalsIgnoreCase("null")) {
                binding.typeSpinner.setSelection(TypeFilterOption.indexOfValue(selectedValue, typeOptions));
            }
        }

        // Rows are only listed once a filter value has been set
        if (!TextUtils.isEmpty(token)) {
            // Missing fields become empty strings, so an entry without amount is still listed,
            // with a blank amount.
            for (int i = 0; i < detailsArray.length(); i++) {
                JSONObject instructionObject = detailsArray.optJSONObject(i);

                commissionTxns.add(new CommissionTxnItem(
                        instructionObject.optString("trx_date", ""),
                        instructionObject.optString("code", ""),
                        instructionObject.optString("type", ""),
                        instructionObject.optString("amount", "")
                ));
            }

            // A fresh adapter replaces whatever rows were shown before, including those from an
            // earlier duration or type.
            CommissionTxnAdapter commissionTxnAdapter = new CommissionTxnAdapter(binding.rootView.getContext(), commissionTxns);
            binding.commTrxLV.setAdapter(commissionTxnAdapter);
        }
    }
}
