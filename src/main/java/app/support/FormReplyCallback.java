/*
 * Retrofit callback base shared by OTP-dialog forms. Every outcome first clears the dialog's
 * loader. Success parses the body and passes it to the subclass, and the two string resources pick
 * the failure texts. Subclasses only implement onSuccess.
 */
package app.support;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The reply to a form that an OTP dialog sends (SupportCallback, RegisterCallback): the loader goes,
 * a 200-203 body goes to onSuccess, and a failure or other code shows the form's texts.
 */
public abstract class FormReplyCallback implements Callback<ResponseBody> {
    public final OtpDialog form;
    public final int failText;
    public final int serverErrorText;

    public FormReplyCallback(OtpDialog form, int failText, int serverErrorText) {
        this.form = form;
        this.failText = failText;
        this.serverErrorText = serverErrorText;
    }

    /** The reply's body, parsed. */
    public abstract void onSuccess(JSONObject json);

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The loader is cleared before any message, so the form is usable again whatever the
        // outcome.
        form.setLoading(Boolean.FALSE);
        ErrorReporter.getInstance().showFailure(form.context.getString(failText), form.context, t);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        form.setLoading(Boolean.FALSE);
        try {
            int code = response.code();
            // Only 200 to 203 count as success; 204 and other 2xx codes take the server-error
            // path.
            if (code == 200 || code == 201 || code == 202 || code == 203) {
                // Body parse errors and exceptions thrown inside onSuccess both land in the catch
                // below.
                onSuccess(new JSONObject(response.body().string()));
            } else {
                ErrorReporter.getInstance().showServerError(form.context, response.errorBody(), code, form.context.getString(serverErrorText));
            }
        } catch (Exception e) {
            // The message joins the server-error text, the contact text, a blank line, the HTTP
            // code and the exception.
            ErrorReporter.getInstance().showMessage(form.context, Boolean.FALSE, form.context.getString(serverErrorText)
                    + form.context.getString(R.string.contact_cs) + "\n\n" + response.code() + "\n" + e);
            ErrorReporter.logException(e);
        }
    }
}
