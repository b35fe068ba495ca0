/*
 * Receives the reply to the commission-table request and passes its "results" object to
 * CommissionTableFragment, which stores it and rebuilds the table through populateCommissionTable.
 * Both callbacks clear the fragment's loading state first, even when the fragment is detached.
 * They stop there when the fragment is no longer added, so no view or activity is touched after it
 * leaves the screen. Status 200 to 203 counts as success; other codes and parse failures are
 * reported through ErrorReporter.
 */
package app.ui;

import com.live.rhino.R;

import com.ixvevel.app.ErrorReporter;


import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public final class CommissionTableCallback implements Callback<ResponseBody> {
	public final CommissionTableFragment fragment;

	public CommissionTableCallback(CommissionTableFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFailure(Call<ResponseBody> call, Throwable t) {
		fragment.setLoading(Boolean.FALSE);
		if (!fragment.isAdded()) {
			return;
		}
		ErrorReporter.getInstance().showFailure(fragment.getContext().getResources()
				.getString(R.string.commission_table_fail), fragment.requireActivity(), t);
	}

	@Override
	public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
		fragment.setLoading(Boolean.FALSE);
		if (!fragment.isAdded()) {
			return;
		}
		try {
			int code = response.code();
			if (code == 200 || code == 201 || code == 202 || code == 203) {
				// Reading the body and parsing it can both throw, and either lands in the catch
				// below, so a 200 with malformed JSON is shown as a server error.
				JSONObject res = new JSONObject(response.body().string());
				if (res.has("results")) {
					fragment.results = res.optJSONObject("results");
					// A "results" key that is present but not an object stops here without
					// touching the table; a reply with no "results" key does the same one level
					// up.
					if (fragment.results == null) {
						return;
					}

					CommissionTableFragment.populateCommissionTable(fragment);
				}
			} else {
				ErrorReporter.getInstance().showServerError(fragment.requireActivity(), response.errorBody(),
						code, fragment.getContext().getResources()
								.getString(R.string.commission_table_server_error));
			}
		} catch (Exception e) {
			// The text is the error string, the contact string, a blank line and the status code,
			// then a newline and the exception text.
			ErrorReporter.getInstance().showMessage(fragment.requireActivity(),
					false, String.format("%s%s%s", new StringBuilder()
							.append(fragment.getContext().getResources()
									.getString(R.string.commission_table_server_error))
							.append(fragment.getContext().getResources().getString(R.string.contact_cs)).append("\n\n")
							.append(response.code()), "\n", e));
			ErrorReporter.logException(e);
		}
	}
}
