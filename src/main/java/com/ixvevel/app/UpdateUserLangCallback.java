/*
 * Handles the reply to a user-language update on MainActivity. On status 200–203, onSuccess
 * reloads the landing content through loadLanding; any other status shows
 * update_user_lang_server_error. handleError picks its text by whether a reply exists and then
 * defers to BaseCallback's handling.
 */
package com.ixvevel.app;

import android.content.Context;

import com.live.rhino.R;


import retrofit2.Call;
import retrofit2.Response;

import okhttp3.ResponseBody;
import app.network.BaseCallback;

public final class UpdateUserLangCallback extends BaseCallback<ResponseBody> {

    public final MainActivity activity;

    /**
     * context goes to BaseCallback, while activity is used for the loading dialog, loadLanding and
     * messages.
     */
    public UpdateUserLangCallback(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Response response) {
        activity.setLoading(Boolean.FALSE);

        try {
            int status = response.code();
            // Only 200–203 reload the landing content; any other status arriving here shows the
            // server-error text.
            if (status == 200 || status == 201 || status == 202 ||status ==203) {
                activity.loadLanding();

            } else {
                ErrorReporter.getInstance().showServerError(activity, response.errorBody(), status,
                    activity.getResources().getString(R.string.update_user_lang_server_error));
            }

        } catch (Exception err) {
            ErrorReporter
                .getInstance()
                .showMessage(
                    activity,
                    Boolean.FALSE,
                    String.format("%s%s%s",
                        new StringBuilder().append(activity.getResources().getString(R.string.contact_cs))
                            .append("\n\n").append(response.code()),
                        "\n",
                        err
                    )
                );
            ErrorReporter.logException(err);
        }
    }

    @Override
    public final void handleError(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response, String errorMessage, String message) {
        activity.setLoading(Boolean.FALSE);
        // A null response means the request never got a reply, so update_user_lang_fail is used; a
        // reply of any kind gives the server-error text.
        if (response == null) {
            message = activity.getResources().getString(R.string.update_user_lang_fail);
        } else {
            message = activity.getResources().getString(R.string.update_user_lang_server_error);
        }
        super.handleError(call, t, response, errorMessage, message);
    }

}
