/*
 * Builds the rebate screen, checks that each required view exists, and fetches the user's rebate
 * totals from the server. createView stores the views in binding, then calls loadRebate, whose
 * callback passes the "results" object to fillRebateInfo. fillRebateInfo writes the totals into
 * two read-only fields and keeps availableRebateValue for FillRebateListener.
 * CollectRebateCallback calls loadRebate again after a successful collection, so binding must
 * already be set whenever a load completes. The currency label comes from the user JSON saved in
 * PreferenceStore.
 */
package rebate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.RebateBinding;
import app.network.ApiClient;
import app.ui.NavigationClickListener;

import views.ViewFinder;


import com.live.rhino.R;
import com.ixvevel.app.BaseFragment;
import com.ixvevel.app.Customs.CustomEditText;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.PreferenceStore;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public final class MyRebateFragment extends BaseFragment {
    /**
     * Assigned only in createView; fillRebateInfo and FillRebateListener dereference it, so they
     * may run only after the view has been created.
     */
    public RebateBinding binding;
    /**
     * Raw value written by fillRebateInfo and copied into the amount field on a drawable tap; it
     * is null before the first successful load.
     */
    public String availableRebateValue;
    public static final int UNSET = 0;

    public MyRebateFragment() {
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false, so container only supplies layout parameters and the
        // view is returned unattached.
        View view = inflater.inflate(R.layout.fragment_my_rebate, container, false);
        // missingId always holds the ID of the lookup in progress. Each view that is found moves
        // it to the next ID, so if any lookup returns null, control drops out of the nest with
        // missingId naming that view. Example: if availRebateET and availRebateIV are found but
        // availRebateTitle is not, missingId stays at availRebateTitle and the exception at the
        // end names it.
        int missingId = R.id.availRebateET;
        EditText availRebateET = (EditText) ViewFinder.find(view, R.id.availRebateET);
        if (availRebateET != null) {
            missingId = R.id.availRebateIV;
            // The image views, clearBtn and the title layouts are only checked for presence; they
            // are not handed to the binding.
            if ((ImageView) ViewFinder.find(view, R.id.availRebateIV) != null) {
                missingId = R.id.availRebateTitle;
                TextView availRebateTitle = (TextView) ViewFinder.find(view, R.id.availRebateTitle);
                if (availRebateTitle != null) {
                    missingId = R.id.availRebateTitleLayout;
                    if ((ConstraintLayout) ViewFinder.find(view, R.id.availRebateTitleLayout) != null) {
                        missingId = R.id.clearBtn;
                        if ((ImageView) ViewFinder.find(view, R.id.clearBtn) != null) {
                            missingId = R.id.currencyTV;
                            TextView currencyTV = (TextView) ViewFinder.find(view, R.id.currencyTV);
                            if (currencyTV != null) {
                                missingId = R.id.totalRebateET;
                                EditText totalRebateET = (EditText) ViewFinder.find(view, R.id.totalRebateET);
                                if (totalRebateET != null) {
                                    missingId = R.id.totalRebateIV;
                                    if ((ImageView) ViewFinder.find(view, R.id.totalRebateIV) != null) {
                                        missingId = R.id.totalRebateTitle;
                                        TextView totalRebateTitle = (TextView) ViewFinder.find(view, R.id.totalRebateTitle);
                                        if (totalRebateTitle != null) {
                                            missingId = R.id.totalRebateTitleLayout;
                                            if ((ConstraintLayout) ViewFinder.find(view, R.id.totalRebateTitleLayout) != null) {
                                                missingId = R.id.withdrawRebateAmountET;
                                                CustomEditText withdrawRebateAmountET = (CustomEditText) ViewFinder.find(view,
                                                        R.id.withdrawRebateAmountET);
                                                if (withdrawRebateAmountET != null) {
                                                    missingId = R.id.withdrawRebateAmountLayout;
                                                    if ((LinearLayout) ViewFinder.find(view, R.id.withdrawRebateAmountLayout) != null) {
                                                        missingId = R.id.withdrawRebateAmountTips;
                                                        TextView withdrawRebateAmountTips = (TextView) ViewFinder.find(view,
                                                                R.id.withdrawRebateAmountTips);
                                                        if (withdrawRebateAmountTips != null) {
                                                            missingId = R.id.withdrawRebateAmountTitle1;
                                                            TextView withdrawRebateAmountTitle1 = (TextView) ViewFinder.find(view,
                                                                    R.id.withdrawRebateAmountTitle1);
                                                            if (withdrawRebateAmountTitle1 != null) {
                                                                missingId = R.id.withdrawRebateAmountTitle2;
                                                                TextView withdrawRebateAmountTitle2 = (TextView) ViewFinder.find(view,
                                                                        R.id.withdrawRebateAmountTitle2);
                                                                if (withdrawRebateAmountTitle2 != null) {
                                                                    missingId = R.id.withdrawRebateCollectIV;
                                                                    ImageView withdrawRebateCollectIV = (ImageView) ViewFinder.find(view,
                                                                            R.id.withdrawRebateCollectIV);
                                                                    if (withdrawRebateCollectIV != null) {
                                                                        missingId = R.id.withdrawRebateTitle;
                                                                        TextView withdrawRebateTitle = (TextView) ViewFinder.find(view,
                                                                                R.id.withdrawRebateTitle);
                                                                        if (withdrawRebateTitle != null) {
                                                                            missingId = R.id.withdrawRebateTitleLayout;
                                                                            if ((ConstraintLayout) ViewFinder.find(view,
                                                                                    R.id.withdrawRebateTitleLayout) != null) {
                                                                                // The layout's root must be a LinearLayout, or this
                                                                                // cast throws ClassCastException.
                                                                                binding = new RebateBinding((LinearLayout) view,
                                                                                        availRebateET, availRebateTitle, currencyTV,
                                                                                        totalRebateET, totalRebateTitle,
                                                                                        withdrawRebateAmountET, withdrawRebateAmountTips,
                                                                                        withdrawRebateAmountTitle1,
                                                                                        withdrawRebateAmountTitle2,
                                                                                        withdrawRebateCollectIV, withdrawRebateTitle);
                                                                                // binding is assigned first because the request's
                                                                                // callback writes through it. The call only enqueues
                                                                                // the request, so the fields are filled later.
                                                                                loadRebate();
                                                                                // Both totals are display-only; their text comes
                                                                                // from fillRebateInfo.
                                                                                binding.totalRebateET.setEnabled(false);
                                                                                binding.availRebateET.setEnabled(false);

                                                                                binding.withdrawRebateCollectIV.setOnClickListener(new NavigationClickListener(this, 4));
                                                                                // Only the amount field stays editable; a tap on its
                                                                                // drawable is routed to FillRebateListener, which
                                                                                // copies availableRebateValue into it.
                                                                                binding.withdrawRebateAmountET.setDrawableClickListener(new FillRebateListener(this));

                                                                                try {
                                                                                    // If the stored user string is not valid JSON, the
                                                                                    // stack trace is printed and the currency label
                                                                                    // keeps its layout text. A missing "currency" key
                                                                                    // gives an empty label, since optString returns ""
                                                                                    // for absent keys.
                                                                                    JSONObject user = new JSONObject(PreferenceStore.getInstance().getUserObject(requireActivity()));
                                                                                    binding.currencyTV.setText(user.optString("currency"));
                                                                                } catch (JSONException e) {
                                                                                    e.printStackTrace();
                                                                                }

                                                                                return binding.rootView;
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
        // Reached only when one lookup above returned null; the message names the resource in
        // getResourceName's package:type/entry form, for example ending in id/clearBtn.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows the loading state and sends the getRePe request asynchronously. The anonymous callback
     * clears the loading state, updates the views through fillRebateInfo on success, and reports
     * failures through ErrorReporter.
     */
    public final void loadRebate() {
        setLoading(true);
        ApiClient.getInstance().getApi().getRePe().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Cleared before the attach check so the indicator never stays on; returning when
                // detached keeps requireActivity() and getContext() from being used without a
                // host.
                setLoading(false);
                if (!isAdded()) {
                    return;
                }
                ErrorReporter.getInstance().showFailure(getContext().getResources().getString(R.string.my_rebate_fail), requireActivity(), t);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setLoading(false);
                if (!isAdded()) {
                    return;
                }
                try {
                    int responseCode = response.code();
                    // Only statuses 200, 201, 202 and 203 are read as success.
                    if (responseCode == HttpURLConnection.HTTP_OK ||
                            responseCode == HttpURLConnection.HTTP_CREATED ||
                            responseCode == HttpURLConnection.HTTP_ACCEPTED ||
                            responseCode == HttpURLConnection.HTTP_NOT_AUTHORITATIVE) {
                        // string() reads and consumes the whole body; a body that is not a JSON
                        // object throws JSONException, which the catch below handles.
                        JSONObject responseBodyJSON = new JSONObject(response.body().string());
                        // Without a "results" object nothing is updated and no message is shown.
                        if (responseBodyJSON.has("results")) {
                            JSONObject results = responseBodyJSON.optJSONObject("results");
                            if (results != null) {
                                fillRebateInfo(MyRebateFragment.this, results);
                            }
                        }
                    } else {
                        // Any other status passes the error body and the code to showServerError,
                        // with my_rebate_server_error as its text.
                        ErrorReporter.getInstance().showServerError(requireActivity(), response.errorBody(), responseCode, getContext().getResources().getString(R.string.my_rebate_server_error));
                    }
                } catch (Exception exception) {
                    // The shown text joins the server error text, the contact text, a blank line
                    // and the status code, then a newline and the exception's string form. For a
                    // 200 reply with an HTML body it ends with "200" followed by the
                    // JSONException.
                    ErrorReporter.getInstance().showMessage(requireActivity(), false, String.format("%s%s%s", 
                            new StringBuilder()
                                    .append(getContext().getResources().getString(R.string.my_rebate_server_error))
                                    .append(getContext().getResources().getString(R.string.contact_cs))
                                    .append("\n\n").append(response.code()),
                            "\n",
                            exception));
                    ErrorReporter.logException(exception);
                }
            }
        });
    }

    /**
     * Copies the "rebate" object inside results into the fragment. It runs inside loadRebate's try
     * block, so an exception here is reported by that block's catch. Missing string keys give "",
     * so absent totals clear their fields and set availableRebateValue to an empty, non-null
     * string.
     */
    public static void fillRebateInfo(MyRebateFragment fragment, JSONObject results) {
        JSONObject jsonObject = results.optJSONObject("rebate");
        fragment.availableRebateValue = jsonObject.optString("available_rebate_value");
        fragment.binding.totalRebateET.setText(jsonObject.optString("total_rebate"));
        fragment.binding.availRebateET.setText(jsonObject.optString("available_rebate"));
    }

}
