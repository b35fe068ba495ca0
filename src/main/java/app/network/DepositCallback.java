/*
 * Handles the reply to the deposit upload started by DepositSubmitter.submitDeposit. A 200–203
 * reply marks the DepositActivity result as OK, shows any non-empty server message in a dialog
 * whose dismissal calls onDepositFinished, and opens any redirect URL found under results.adapter.
 * Other status codes go to ErrorReporter.showServerError with the deposit error text. Any
 * exception while handling a success reply is shown with the status code and logged.
 */
package app.network;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.live.rhino.R;
import com.ixvevel.app.BaseActivity;
import com.ixvevel.app.Deposit.DepositActivity;
import com.ixvevel.app.ErrorReporter;

import java.util.Objects;

import app.ui.rebate.MessageDialog;


import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DepositCallback implements Callback<ResponseBody> {
    public final DepositSubmitter.DepositListener listener;
    public final Context context;

    public final BaseActivity activity;

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable throwable) {
        Objects.requireNonNull(ErrorReporter.getInstance());
        ErrorReporter.getInstance().showFailure(this.context.getResources().getString(R.string.submit_deposit_fail), this.context, throwable);
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Objects.requireNonNull(ErrorReporter.getInstance());
        try {
            int code = response.code();
            // Only 200 to 203 count as success, so a 204 reply falls through to the server-error
            // branch even though Retrofit treats it as successful.
            if (code == 200 || code == 201 || code == 202 || code == 203) {
                ((DepositActivity) this.listener).resultCode = Activity.RESULT_OK;
                // The line above casts the listener to DepositActivity, so any other listener
                // throws ClassCastException, which the catch block reports. The body can be read
                // only once, which happens here.
                JSONObject responseJson = new JSONObject(response.body().string());
                if (responseJson.has("message")) {
                    String message = responseJson.optString("message");
                    // onDepositFinished runs only when this dialog is dismissed, so a reply with
                    // no message, or an empty one, never triggers it here.
                    if (!message.isEmpty()) {
                        Context context = this.context;
                        MessageDialog messageDialog = new MessageDialog(context, context.getResources().getString(R.string.title_deposit), message, false, true);
                        messageDialog.show();
                        messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public final void onDismiss(DialogInterface dialogInterface) {
                                ((DepositActivity) DepositCallback.this.listener).onDepositFinished();
                            }
                        });
                    }
                }
                if (responseJson.has("results")) {
                    JSONObject results = responseJson.optJSONObject("results");
                    // optJSONObject returns null when results is not an object, and the
                    // NullPointerException that follows lands in the catch block.
                    if (results.has("adapter")) {
                        JSONObject adapter = results.optJSONObject("adapter");
                        // The URL is opened only when it is present, not JSON null and non-empty,
                        // and an activity was supplied; it can open alongside the message dialog.
                        if (adapter.has("redirect_url") && !adapter.isNull("redirect_url")) {
                            String redirectUrl = adapter.optString("redirect_url", "");
                            if (!redirectUrl.isEmpty()) {
                                BaseActivity baseActivity = this.activity;
                                if (baseActivity != null) {
                                    baseActivity.openUrl(redirectUrl, false);
                                }
                            }
                        }
                    }
                }
                return;
            }
            ErrorReporter.getInstance().showServerError(this.context, response.errorBody(), "Deposit", code, this.context.getResources().getString(R.string.submit_deposit_server_error));
        } catch (Exception e) {
            // The error text is the deposit error, then the contact text, a blank line, the status
            // code, and finally the exception on its own line.
            StringBuilder sb = new StringBuilder();
            sb.append(this.context.getResources().getString(R.string.submit_deposit_server_error));
            sb.append(this.context.getResources().getString(R.string.contact_cs));
            sb.append("\n\n");
            sb.append(response.code());
            ErrorReporter.getInstance().showMessage(this.context, Boolean.FALSE, sb + "\n" + e);
            ErrorReporter.logException(e);
        }
    }

    public DepositCallback(DepositSubmitter.DepositListener depositListener, Context context, BaseActivity baseActivity) {
        this.listener = depositListener;
        this.context = context;
        this.activity = baseActivity;
    }
}
