/*
 * Base Retrofit callback that sorts outcomes three ways. Transport failures go to
 * ErrorReporter.showFailure, non-2xx replies go to showServerError, and 2xx replies go to the
 * subclass's onSuccess. onFailure and onResponse are final, so subclasses only supply onSuccess.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;

import com.ixvevel.app.ErrorReporter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T> implements Callback<ResponseBody> {
    public Context context;

    public BaseCallback(Context context) {
        this.context = context;
    }

    /**
     * A null response marks a transport failure; otherwise the reply's error body is passed on.
     * The overload that takes a title is chosen only for a non-empty title, which neither
     * onFailure nor onResponse ever passes.
     */
    public void handleError(Call<ResponseBody> call, Throwable throwable, Response<ResponseBody> response, String title, String message) {
        if (response == null) {
            ErrorReporter.getInstance().showFailure(message, this.context, throwable);
        } else if (response.errorBody() == null) {
            throw new AssertionError();
        } else {
            if (!TextUtils.isEmpty(title)) {
                ErrorReporter.getInstance().showServerError(this.context, response.errorBody(), title, response.code(), message);
            } else {
                ErrorReporter.getInstance().showServerError(this.context, response.errorBody(), response.code(), message);
            }
        }
    }

    public abstract void onSuccess(Response<ResponseBody> response);

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable throwable) {
        handleError(call, throwable, null, null, "");
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            onSuccess(response);
        } else {
            handleError(call, null, response, "", "");
        }
    }
}
