/*
 * A lazily created single instance whose methods turn request outcomes into MessageDialog
 * messages. showFailure handles requests with no reply, showServerError handles refused ones and
 * showValidationErrors handles field errors. Static helpers log to Logcat under one tag.
 * getLanguage, loadImage and convertAmount are plain helpers the screens reach through the same
 * instance.
 */
package com.ixvevel.app;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.live.rhino.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.rebate.MessageDialog;

/**
 * Shows the app's messages and errors as dialogs, logs failures, and holds the small helpers the
 * screens share: the member's language, image loading and JSON reads.
 */
public final class ErrorReporter {
    public static final String TAG = "ErrorReporter";
    public static ErrorReporter instance;

    public static ErrorReporter getInstance() {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    public static void logMessage(String message) {
        Log.e(TAG, message);
    }

    public static void logException(Throwable throwable) {
        // Passing the throwable as well as its text puts the stack trace in the log.
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    /** The string under key, or "" when it is missing or null. */
    public static String readString(JSONObject json, String key) {
        // isNull is checked first because optString would turn a JSON null into the text "null".
        return json == null || json.isNull(key) ? "" : json.optString(key, "");
    }

    public Dialog showMessage(Context context, Boolean success, String message) {
        MessageDialog dialog = new MessageDialog(context, success,
                context.getString(success ? R.string.title_success : R.string.title_warning), message);
        dialog.show();
        return dialog;
    }

    public Dialog showMessage(Context context, String message) {
        return showMessage(context, false, message);
    }

    /** A request that got no answer: the message and the cause. */
    public void showFailure(String message, Context context, Throwable throwable) {
        logMessage(message + " " + throwable);
        showMessage(context, false, message + "\n" + context.getString(R.string.check_internet_connection));
    }

    /** A request the server refused: the message, the status code and the server's own message. */
    public void showServerError(Context context, ResponseBody errorBody, int code, String message) {
        showServerError(context, errorBody, "", code, message);
    }

    public void showServerError(Context context, ResponseBody errorBody, String title, int code, String message) {
        String serverMessage = "";
        try {
            // Reads the server's "message" from the error body, which can be read only once. A
            // missing or non-JSON body leaves it empty and only logs the parse error.
            serverMessage = new JSONObject(errorBody.string()).optString("message", "");
        } catch (Exception e) {
            logException(e);
        }
        logMessage(title + " " + code + " " + serverMessage);
        // The dialog shows the caller's message and the code on one line, such as "text 500", with
        // the server's message below.
        showMessage(context, false, message + " " + code + "\n" + serverMessage);
    }

    /** A 422 answer: the server's message and each field's errors, one a line. */
    public void showValidationErrors(String errorJson, Context context) {
        StringBuilder text = new StringBuilder();
        try {
            JSONObject json = new JSONObject(errorJson);
            text.append(json.optString("message", ""));
            JSONObject errors = json.optJSONObject("errors");
            if (errors != null) {
                // A field may hold several messages; all of them are appended one per line, fields
                // in the order the keys come.
                for (Iterator<String> keys = errors.keys(); keys.hasNext(); ) {
                    JSONArray fieldErrors = errors.optJSONArray(keys.next());
                    for (int i = 0; fieldErrors != null && i < fieldErrors.length(); i++) {
                        text.append("\n").append(fieldErrors.optString(i));
                    }
                }
            }
        } catch (Exception e) {
            // Text that is not JSON is shown as it stands, after whatever was appended before the
            // failure.
            text.append(errorJson);
        }
        // trim drops the leading newline when the message is empty but field errors follow.
        showMessage(context, false, text.toString().trim());
    }

    /** After a refused request: the screen stops showing that it is loading. */
    public void handleUnprocessable(Context context) {
        // Only BaseActivity has setLoading, so other contexts are left as they are.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setLoading(false);
        }
    }

    /** The member's language: the one chosen, else the default one, else the app's. */
    public String getLanguage(Context context) {
        String locale = context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE).getString("LANGUAGELOCALE", "");
        if (locale.isEmpty()) {
            locale = PreferenceStore.getInstance().getDefaultLocale(context);
        }
        // Each step falls back only on an empty string: a stored locale wins, then the stored
        // default, then the app configuration's default_locale.
        return locale.isEmpty() ? AppConfig.getInstance().toJson().optString("default_locale") : locale;
    }

    public void loadImage(String url, ImageView imageView, Context context) {
        Glide.with(context).load(url).into(imageView);
    }

    /** The amount in the other currency at the given rate, with two decimals. */
    public String convertAmount(String amount, String rate) {
        try {
            // Rounds half up to two places: "10.005" at rate "1" gives "10.01", and "100" at
            // "0.125" gives "12.50". Any amount or rate that cannot be parsed, including empty or
            // null, gives "0.00".
            return new BigDecimal(amount).multiply(new BigDecimal(rate)).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0.00";
        }
    }
}
