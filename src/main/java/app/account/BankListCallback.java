/*
 * Handles the answer to the bank list request made from PersonalInfoFragment. For codes 200 to 203
 * it parses the body as JSON, stores results.bank_lists on the fragment and asks the fragment to
 * show the list. Any other code is passed to ErrorReporter as a server error. Read or parse
 * exceptions are shown as a message with the status code and exception text and then logged;
 * transport failures go through showFailure.
 */
package app.account;

import okhttp3.ResponseBody;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.PersonalInfo.PersonalInfoFragment;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankListCallback implements Callback<ResponseBody>  {

        public final PersonalInfoFragment fragment;

        public BankListCallback(PersonalInfoFragment fragment) {
            this.fragment = fragment;
        }

        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Loading is cleared before parsing, so every outcome ends the indicator. An answer
            // that comes after the page was left shows nothing.
            fragment.setLoading(false);
            if (!fragment.isAdded()) {
                return;
            }
            try {
                int sc = response.code();

                    switch (sc) {
                        case 200:
                        case 201:
                        case 202:
                        case 203:

                            // body().string() reads and consumes the stream, so it can be read
                            // only once; a null body throws here and lands in the catch.
                            String responseBody = response.body().string();
                            JSONObject root = new JSONObject(responseBody);
                            JSONObject results_root;

                            // A body without results, or whose results is not an object, ends here
                            // with no list shown and no error.
                            if(root.has("results")) {

                                results_root = root.optJSONObject("results");

                                if(results_root != null) {

                                    // optJSONArray returns null when bank_lists is missing or is
                                    // not an array, and that null is still stored before
                                    // showBankList runs.
                                    fragment.bankList = results_root.optJSONArray("bank_lists");
                                    PersonalInfoFragment.showBankList(fragment);

                                }
                            }



                            break;

                        default:
                            // Codes outside 200 to 203, including 204, redirects, 4xx and 5xx, all
                            // take this branch.
                            ErrorReporter.getInstance().showServerError(fragment.getContext(), response.errorBody(), sc, fragment.getContext().getResources().getString(R.string.bank_list_server_error));
                    }
            } catch(Exception e) {
                // The message is the error text, the contact text, a blank line, the status code
                // and then the exception on its own line.
                ErrorReporter.getInstance().showMessage(fragment.getContext(), false, new StringBuilder().append(fragment.getContext().getResources().getString(R.string.bank_list_server_error)).append(fragment.getContext().getResources().getString(R.string.contact_cs)).append("\n\n").append(response.code()) + "\n" + e);
                ErrorReporter.logException(e);
            }
        }

        /**
         * Loading is cleared before the isAdded check, as in onResponse, so the indicator stops
         * even when the page is gone.
         */
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            fragment.setLoading(false);
            if (!fragment.isAdded()) {
                return;
            }
            ErrorReporter.getInstance().showFailure(fragment.getContext().getResources().getString(R.string.bank_list_fail), fragment.getContext(), t);
        }
    }
