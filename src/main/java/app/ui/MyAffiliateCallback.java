/*
 * Handles the reply to a commission collection request for MyAffiliateFragment. A non-empty
 * "message" in a 200 to 203 reply is shown to the user and triggers loadAffiliateInfo, so the page
 * shows fresh figures. As in the other callbacks, loading is cleared first and nothing more runs
 * once the fragment is detached. Other status codes go to showServerError, and read or parse
 * failures go to a combined message and logException.
 */
package app.ui;

import com.live.rhino.R;

import com.ixvevel.app.ErrorReporter;


import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public final class MyAffiliateCallback implements Callback<ResponseBody> {
	public final MyAffiliateFragment fragment;

	public MyAffiliateCallback(MyAffiliateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFailure(Call<ResponseBody> call, Throwable t) {
		fragment.setLoading(Boolean.FALSE);
		if (!fragment.isAdded()) {
			return;
		}
		ErrorReporter.getInstance().showFailure(fragment.getContext().getResources()
				.getString(R.string.collect_affiliate_fail),
				fragment.requireActivity(), t);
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
				JSONObject res = new JSONObject(response.body().string());
				if (res.has("message")) {
					String msg = res.optString("message", "");
					// An empty or missing message shows nothing and does not reload; showMessage
					// gets true here and false in the error path below.
					if (!msg.isEmpty()) {
						ErrorReporter.getInstance().showMessage(fragment.requireActivity(), true, msg);

						// retrieve latest balance after collection
						fragment.loadAffiliateInfo();
					}
				}

				if (res.has("results")) {
					JSONObject results = res.optJSONObject("results");
					if (results == null) {
						return;
					}
				}
			} else {
				ErrorReporter.getInstance().showServerError(fragment.requireActivity(), response.errorBody(),
						code, fragment.getContext().getResources()
								.getString(R.string.collect_affiliate_server_error));
			}
		} catch (Exception e) {
			// The text is the collect error string, the contact string, a blank line and the
			// status code, then a newline and the exception text.
			ErrorReporter.getInstance().showMessage(fragment.requireActivity(),
					false, String.format("%s%s%s", new StringBuilder()
							.append(fragment.getContext().getResources()
									.getString(R.string.collect_affiliate_server_error))
							.append(fragment.getContext().getResources().getString(R.string.contact_cs)).append("\n\n")
							.append(response.code()), "\n", e));
			ErrorReporter.logException(e);
		}
	}
}
