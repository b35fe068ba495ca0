/*
 * Handles the announcement list request for AnnouncementFragment. It clears the loading state and
 * ignores the result once the fragment is detached. On a 200 to 203 reply it parses the body as
 * JSON and passes results.announcements to setupList. Other codes go to showServerError, and any
 * read or parse error shows a message with the code and the exception, then logs it.
 */
package app.announcement;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AnnouncementResponseCallback implements Callback<ResponseBody> {
    /**
     * This is held until the request ends, which is why isAdded is checked before any view or
     * string resource is used.
     */
    public final AnnouncementFragment fragment;

    public AnnouncementResponseCallback(AnnouncementFragment announcementFragment) {
        this.fragment = announcementFragment;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable throwable) {
        // Loading is cleared first on both the failure and response paths, so the indicator never
        // stays up. A dialog already closed shows nothing.
        this.fragment.setLoading(Boolean.FALSE);
        if (!this.fragment.isAdded()) {
            return;
        }
        ErrorReporter.getInstance().showFailure(this.fragment.getString(R.string.announcement_fail), this.fragment.getContext(), throwable);
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        this.fragment.setLoading(Boolean.FALSE);
        if (!this.fragment.isAdded()) {
            return;
        }
        try {
            int code = response.code();
            // Only 200 to 203 count as success; 204, for example, falls through to the server
            // error path, as does any 4xx or 5xx code.
            if (code == 200 || code == 201 || code == 202 || code == 203) {
                // The body is read as one string. A missing results key, or one whose value is not
                // an object, ends quietly with no message.
                JSONObject jSONObject = new JSONObject(response.body().string());
                if (jSONObject.has("results")) {
                    JSONObject optJSONObject = jSONObject.optJSONObject("results");
                    if (optJSONObject != null) {
                        this.fragment.announcements = optJSONObject.optJSONArray("announcements");
                        // An empty or absent array leaves the list as it was; only a non-empty one
                        // is handed to setupList.
                        if (this.fragment.announcements != null && this.fragment.announcements.length() > 0) {
                            AnnouncementFragment.setupList(this.fragment);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            ErrorReporter.getInstance().showServerError(this.fragment.getContext(), response.errorBody(), code, this.fragment.getString(R.string.announcement_server_error));
        } catch (Exception e) {
            // The message joins the server error text, the contact text, a blank line, the code, a
            // new line and the exception.
            ErrorReporter.getInstance().showMessage(this.fragment.getContext(), Boolean.FALSE, new StringBuilder().append(this.fragment.getString(R.string.announcement_server_error)).append(this.fragment.getString(R.string.contact_cs)).append("\n\n").append(response.code()) + "\n" + e);
            ErrorReporter.logException(e);
        }
    }
}
