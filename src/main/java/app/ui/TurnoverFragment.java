/*
 * Shows commission turnover rows for a duration chosen in a spinner, and lets the user narrow the
 * rows already shown by username. createView builds the view binding, sends a first request with
 * an empty duration, and wires the spinner, its dropdown icon, the search field and the search
 * button. A duration choice stores its value in token and calls loadTurnovers, whose response goes
 * to populate. populate fills the spinner once and rebuilds turnoverItems and the list.
 * filterTurnovers then works only on the turnoverItems from the last populate call, without a
 * request.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.rhino.R;

import app.binding.FragmentTurnoverBinding;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import app.model.DurationOption;
import app.network.ApiClient;
import app.util.ViewFinder;

import com.ixvevel.app.BaseFragment;
import com.ixvevel.app.ErrorReporter;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TurnoverFragment extends BaseFragment {
    public FragmentTurnoverBinding binding;

    /**
     * Taken from the results passed to populate. durationOptionsJson and selectedValue are
     * refreshed only while the spinner still has no adapter.
     */
    public JSONObject filterDurationsJson;
    public JSONArray durationOptionsJson;

    public ArrayList<TurnoverItem> turnoverItems;
    public ArrayList<DurationOption> durationOptions;
    public DurationOption selectedDuration;

    /**
     * Duration value sent with each request; it is empty until a duration is chosen, and while
     * empty no rows are listed.
     */
    public String token = "";
    public String selectedValue = "";

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_turnover, container, false);
        FragmentTurnoverBinding viewBinding = null;
        // missingId always names the view being looked up, so the exception names the first absent
        // one in this order.
        int missingId = R.id.dateSpinner;
        Spinner dateSpinner = (Spinner) ViewFinder.findChildViewById(view, R.id.dateSpinner);
        if (dateSpinner != null) {
            missingId = R.id.dropdownIV1;
            ImageView dropdownIV1 = (ImageView) ViewFinder.findChildViewById(view, R.id.dropdownIV1);
            if (dropdownIV1 != null) {
                missingId = R.id.headerLayout;
                // headerLayout, searchLayout and spinnerLayout1 are only checked for presence and
                // are not kept in the binding.
                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.headerLayout) != null) {
                    missingId = R.id.searchBtn;
                    ImageView searchBtn = (ImageView) ViewFinder.findChildViewById(view, R.id.searchBtn);
                    if (searchBtn != null) {
                        missingId = R.id.searchET;
                        EditText searchET = (EditText) ViewFinder.findChildViewById(view, R.id.searchET);
                        if (searchET != null) {
                            missingId = R.id.searchLayout;
                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.searchLayout) != null) {
                                missingId = R.id.spinnerLayout1;
                                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.spinnerLayout1) != null) {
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
                                                        missingId = R.id.turnoverLV;
                                                        ListView turnoverLV = (ListView) ViewFinder.findChildViewById(view, R.id.turnoverLV);
                                                        if (turnoverLV != null) {
                                                            viewBinding = new FragmentTurnoverBinding((ConstraintLayout) view, dateSpinner, dropdownIV1, searchBtn, searchET, text1, text2, text3, text4, trxDateTitle, turnoverLV);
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
        // Sent before the listeners are attached and with token still empty, so this response can
        // set up the spinner but lists no rows.
        loadTurnovers();

        binding.searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning true marks the action as handled; any other action returns false and
                // is left to the field.
                if (actionId == KeyEvent.ACTION_DOWN || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    filterTurnovers();
                    return true;
                }
                return false;
            }
        });

        binding.dateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedDuration = (DurationOption) adapterView.getItemAtPosition(i);
                // Each choice replaces token and sends a new request; the search text is not
                // reapplied to the new rows.
                token = selectedDuration.value;
                loadTurnovers();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        binding.dropdownIV1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.dateSpinner.performClick();
            }
        });

        // The search button and the keyboard's search action run the same filtering.
        binding.searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterTurnovers();
            }
        });

        return binding.rootView;
    }

    public final void loadTurnovers() {
        // Every path below clears the loading state, whether or not a response arrives. An answer
        // that comes after the page was left shows nothing.
        setLoading(true);

        // Only token goes to the server; the search text never does.
        ApiClient.getInstance().getApi().getAeTr(token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setLoading(false);
                if (!isAdded()) {
                    return;
                }

                try {
                    final int code = response.code();

                    // Codes 200 to 203 are parsed; any other code shows the server error dialog
                    // with the error body.
                    if (code == 200 || code == 201 || code == 202 || code == 203) {
                        JSONObject jsonObject = new JSONObject(response.body().string());

                        // A body without results, or with a null results object, leaves the screen
                        // unchanged.
                        if (jsonObject.has("results")) {
                            JSONObject results = jsonObject.optJSONObject("results");

                            if (results != null) {
                                populate(results);
                            }
                        }
                    }
                    else {
                        ErrorReporter.getInstance().showServerError(getContext(), response.errorBody(), code, requireContext().getResources().getString(R.string.affiliate_turnover_server_error));
                    }
                }
                catch (Exception e) {
                    // Any exception from reading the body, parsing it or populate ends here. The
                    // message joins the error text, the contact text, two newlines and the code,
                    // then a newline and the exception.
                    ErrorReporter.getInstance().showMessage(getContext(), false, String.format("%s%s%s", new StringBuilder().append(requireContext().getResources().getString(R.string.affiliate_turnover_server_error)).append(requireContext().getResources().getString(R.string.contact_cs)).append("\n\n").append(response.code()), "\n", e));
                    ErrorReporter.logException(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                setLoading(false);
                if (!isAdded()) {
                    return;
                }

                // Reached for calls that got no response; the loading state is already cleared
                // above.
                ErrorReporter.getInstance().showFailure(requireContext().getResources().getString(R.string.affiliate_turnover_fail), getContext(), t);
            }
        });
    }

    public final void populate(JSONObject results) {
        filterDurationsJson = results.optJSONObject("filter_durations");
        JSONArray turnoversArray = results.optJSONArray("commission_turnover");

        turnoverItems = new ArrayList<>();

        // Options are read only while the spinner has no adapter. An absent or empty options array
        // leaves it without one, so a later response tries again.
        if (binding.dateSpinner.getAdapter() == null) {
            durationOptionsJson = filterDurationsJson.optJSONArray("options");

            if (durationOptionsJson != null && durationOptionsJson.length() > 0) {
                durationOptions = DurationOption.fromJsonArray(durationOptionsJson);

                selectedValue = filterDurationsJson.optString("selected", "");

                ArrayAdapter<DurationOption> durationOptionArrayAdapter = new ArrayAdapter<>(binding.rootView.getContext(), R.layout.dropdown_item, R.id.dropdownTV, durationOptions);

                binding.dateSpinner.setAdapter(durationOptionArrayAdapter);

                // An empty selected value, or "null" in any case, keeps the spinner at its default
                // position.
                if (!TextUtils.isEmpty(selectedValue) && !selectedValue.equalsIgnoreCase("null")) {
                    binding.dateSpinner.setSelection(DurationOption.indexOfValue(selectedValue, durationOptions));
                }
            }
        }

        // Rows are only listed once a filter value has been set
        if (!TextUtils.isEmpty(token)) {
            // Missing fields become empty strings, so an entry without username is kept and
            // matches only an empty search.
            for (int i = 0; i < turnoversArray.length(); i++) {
                JSONObject turnover = turnoversArray.optJSONObject(i);

                turnoverItems.add(new TurnoverItem(turnover.optString("code", ""), turnover.optString("username", ""), turnover.optString("valid_stake", ""),turnover.optString("commission", "")));
            }

            // A new adapter replaces any filtered list shown before, so every reload drops the
            // last search result.
            TurnoverAdapter turnoverAdapter = new TurnoverAdapter(binding.rootView.getContext(), turnoverItems);
            binding.turnoverLV.setAdapter(turnoverAdapter);
        }
    }

    /**
     * Filters only rows already held from the last populate call; no request is made.
     * turnoverItems is first assigned in populate; until then nothing matches.
     */
    public final void filterTurnovers() {
        // Focus is cleared and the keyboard hidden before the list is filtered.
        binding.searchET.clearFocus();

        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.searchET.getWindowToken(), 0);

        String value = binding.searchET.getText().toString();
        ArrayList<TurnoverItem> filteredTurnovers = new ArrayList<>();

        for (int i = 0; turnoverItems != null && i < turnoverItems.size(); i++) {
            // Case-insensitive substring match on username: "ab" matches "XAbc", and an empty
            // search matches every row.
            if (turnoverItems.get(i).username.toLowerCase().contains(value.toLowerCase())) {
                filteredTurnovers.add(turnoverItems.get(i));
            }
        }

        // When nothing matches, the list keeps its current adapter and only a message is shown.
        if (filteredTurnovers.size() > 0) {
            TurnoverAdapter turnoverAdapter = new TurnoverAdapter(binding.rootView.getContext(), filteredTurnovers);
            binding.turnoverLV.setAdapter(turnoverAdapter);
        }
        else {
            ErrorReporter.getInstance().showMessage(getContext(), false, getContext().getString(R.string.user_not_found));
        }
    }
}
