/*
 * Handles the reply to one betting-slips page for a PagedListDialog. It hides the loading dialog
 * and appends the page's rows to the dialog's shared items list. It moves currentPage and
 * totalPages from the pagination block, then redraws the adapter and shows or hides the more
 * button. Rows are only added, never replaced, so each request must ask for the page after
 * currentPage or rows repeat.
 */
package app.ui.rebate;

import android.view.View;

import com.ixvevel.app.ErrorReporter;
import com.live.rhino.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.account.AccountDetailItem;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One page of bets for PagedListDialog: the rows of results.groups.betslips.data are appended, and
 * its pagination sets the page shown and whether "more" stays visible.
 */
public final class PageLoadCallback implements Callback<ResponseBody> {
    public final PagedListDialog dialog;

    public PageLoadCallback(PagedListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        dialog.setLoading(Boolean.FALSE);
        try {
            // Codes outside 200 to 203 show the server's error and change nothing in the dialog.
            if (response.code() < 200 || response.code() > 203) {
                ErrorReporter.getInstance().showServerError(dialog.getContext(), response.errorBody(), response.code(),
                        dialog.getContext().getString(R.string.betting_slips_server_error));
                return;
            }
            JSONObject results = new JSONObject(response.body().string()).optJSONObject("results");
            JSONObject betslips = results == null || results.optJSONObject("groups") == null ? null
                    : results.optJSONObject("groups").optJSONObject("betslips");
            // With no betslips object, the page state and the more button stay as they were.
            if (betslips == null) {
                return;
            }
            JSONArray data = betslips.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject o = data.optJSONObject(i);
                if (o != null) {
                    dialog.items.add(new AccountDetailItem(o.optString("bet_time", ""), o.optString("game", ""),
                            o.optString("stake", ""), o.optString("valid_stake", ""), o.optString("win_loss", "")));
                }
            }
            JSONObject pagination = betslips.optJSONObject("pagination");
            if (pagination != null) {
                // Missing keys fall back so paging still moves. With currentPage 0 and no
                // current_page, the page becomes 1. A missing total_pages then reads the updated
                // currentPage, giving 1, which hides more.
                dialog.currentPage = pagination.optInt("current_page", dialog.currentPage + 1);
                dialog.totalPages = pagination.optInt("total_pages", dialog.currentPage);
            }
            dialog.adapter.notifyDataSetChanged();
            dialog.moreButton.setVisibility(dialog.currentPage < dialog.totalPages ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            ErrorReporter.getInstance().showMessage(dialog.getContext(), false,
                    dialog.getContext().getString(R.string.betting_slips_server_error) + "\n\n" + response.code() + "\n" + e);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        dialog.setLoading(Boolean.FALSE);
        ErrorReporter.getInstance().showFailure(dialog.getContext().getString(R.string.betting_slips_fail), dialog.getContext(), t);
    }
}
