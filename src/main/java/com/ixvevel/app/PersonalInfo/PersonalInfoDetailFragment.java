/*
 * Shows three account totals, plus a button that opens PagedListDialog for the itemised list. The
 * totals are requested each time the view is created and again whenever refresh is called. refresh
 * turns on the loading indicator, calls getAtDetails with an empty argument and, on a reply from
 * 200 to 203, writes the fields of "results" into the three text views.
 */
package com.ixvevel.app.PersonalInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvevel.app.BaseFragment;
import com.ixvevel.app.ErrorReporter;
import com.live.rhino.R;

import org.json.JSONObject;

import app.network.ApiClient;
import app.ui.rebate.PagedListDialog;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's account totals (deposits, withdrawals, valid stake); "details" lists the bets page
 * by page in PagedListDialog, which refreshes these totals when it closes.
 */
public final class PersonalInfoDetailFragment extends BaseFragment {
    /**
     * Assigned in createView; refresh writes into these, so the totals can only be shown once the
     * view exists.
     */
    public TextView depositText;
    public TextView withdrawalText;
    public TextView validStakeText;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_personal_info_detail, container, false);
        depositText = view.findViewById(R.id.totalDepositTV);
        withdrawalText = view.findViewById(R.id.totalWithdrawalTV);
        validStakeText = view.findViewById(R.id.totalValidStakeTV);
        view.findViewById(R.id.detailsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, "click");
                new PagedListDialog(PersonalInfoDetailFragment.this).show();
            }
        });
        // Runs at creation, so the totals appear without a tap; every new view sends a fresh
        // request.
        refresh();
        return view;
    }

    /** Reads the totals again. */
    public void refresh() {
        setLoading(true);
        ApiClient.getInstance().getApi().getAtDetails("").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setLoading(false);
                try {
                    // Only 200 through 203 count as success. Any other code, for example 204 or
                    // 401, shows the server error with the error body and stops.
                    if (response.code() < 200 || response.code() > 203) {
                        ErrorReporter.getInstance().showServerError(requireActivity(), response.errorBody(), response.code(),
                                getString(R.string.account_details_server_error));
                        return;
                    }
                    JSONObject results = new JSONObject(response.body().string()).optJSONObject("results");
                    // A reply without a "results" object leaves the earlier text in place and does
                    // not clear it.
                    if (results != null) {
                        // A missing key shows as empty text. Values are shown exactly as the
                        // server sends them, with no number formatting.
                        depositText.setText(results.optString("total_deposit", ""));
                        withdrawalText.setText(results.optString("total_withdrawal", ""));
                        validStakeText.setText(results.optString("total_valid_stake", ""));
                    }
                } catch (Exception e) {
                    // Reached when reading or parsing the body fails. The status code and the
                    // exception text are added to the message.
                    ErrorReporter.getInstance().showMessage(requireActivity(), false,
                            getString(R.string.account_details_server_error) + "\n\n" + response.code() + "\n" + e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure also clears the loading indicator, so every path turns it off.
                setLoading(false);
                ErrorReporter.getInstance().showFailure(getString(R.string.account_details_fail), requireActivity(), t);
            }
        });
    }
}
