/*
 * Handles the promotions request for BonusDialogFragment. Both paths first clear the loading state
 * and stop if the dialog is no longer attached. On status 200 to 203 it parses the body and reads
 * results.promotions. It builds one GameType per group, marking the first as selected, and gives
 * the "ALL" group the items of every group before binding. Other status codes show a server error,
 * and any exception shows a message with the status code and is logged.
 */
package app.bonus;

import android.content.Context;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;

import menu.GameType;

import app.network.BaseCallback;


import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PromotionsCallback extends BaseCallback<ResponseBody> {

    public final BonusDialogFragment owner;

    public PromotionsCallback(BonusDialogFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void handleError(Call<ResponseBody> call, Throwable t, Response<ResponseBody> response, String header, String error) {
        owner.setLoading(Boolean.FALSE);
        // A dialog already closed shows nothing.
        if (!owner.isAdded()) {
            return;
        }
        String message;
        // With no response object the request never got a reply, so a general failure text is
        // shown; any reply means a server-side error text.
        if (response == null) {
            message = owner.getString(R.string.promotions_fail);
        }
        else {
            message = owner.getString(R.string.promotions_server_error);
        }

        // The chosen text replaces the incoming error string when it is passed on to the base
        // handler.
        super.handleError(call, t, response, header, message);
    }

    @Override
    public final void onSuccess(Response<ResponseBody> response) {
        owner.setLoading(Boolean.FALSE);
        if (!owner.isAdded()) {
            return;
        }
        try {
            int statusCode = response.code();

            // Only these four codes are parsed; any other code, 204 included, takes the server
            // error branch.
            if (statusCode == 200 || statusCode == 201 || statusCode == 202 || statusCode == 203) {
                String strData = response.body().string();
                JSONObject results = new JSONObject(strData);
                // A body without "results" or "promotions" leaves the dialog unchanged, with only
                // loading cleared.
                if (results.has("results")) {
                    results = results.optJSONObject("results");
                    if (results != null && results.has("promotions")) {

                        owner.promotions = results.optJSONArray("promotions");
                        // promotions is replaced before this check, so an empty array is stored
                        // but binds nothing.
                        if (owner.promotions != null && owner.promotions.length() > 0) {
                            owner.bonusGroups = new ArrayList<>();
                            JSONObject all = new JSONObject();
                            JSONArray items = new JSONArray();

                            for (int i = 0; i < owner.promotions.length(); i++) {
                                JSONObject el = owner.promotions.optJSONObject(i);
                                if (el == null) {
                                    continue;
                                }
                                // Groups A, ALL and B give the flags true, false, false, and the
                                // side menu starts on index 0.
                                owner.bonusGroups.add(new GameType(el.optString("group_name", "-"), i == 0));
                                if (el.optString("code").equals("ALL")) {
                                    all = el;
                                }

                                JSONArray childItems = el.optJSONArray("items");
                                for (int j = 0; childItems != null && j < childItems.length(); j++) {
                                    // Items are collected from every group, ALL included. With A
                                    // holding a1 and B holding b1 and b2, the array becomes a1,
                                    // b1, b2.
                                    items.put(childItems.get(j));
                                }
                            }

                            // The "ALL" group lists the items of every group
                            if (!all.toString().isEmpty()) {
                                all.put("items", items);
                            }

                            for (int i = 0; i < owner.promotions.length(); i++) {
                                JSONObject el = owner.promotions.optJSONObject(i);
                                if (el != null && el.optString("code").equals("ALL")) {
                                    // The ALL entry is written back at its own index, and the loop
                                    // stops at the first match.
                                    owner.promotions.put(i, all);
                                    break;
                                }
                            }

                            BonusDialogFragment.bindGroups(owner, owner.bonusGroups);
                        }
                    }
                }
            }
            else {
                ErrorReporter.getInstance().showServerError(owner.getContext(), response.errorBody(), "Promo",
                        statusCode, owner.getString(R.string.promotions_server_error));
            }
        }
        catch (Exception e) {
            ErrorReporter reporter = ErrorReporter.getInstance();

            StringBuilder builder = new StringBuilder();
            builder.append(owner.getString(R.string.promotions_server_error));
            builder.append(owner.getString(R.string.contact_cs));
            builder.append("\n\n");
            builder.append(response.code());
            // The message joins the error text, the contact text, a blank line, the status code
            // and then the exception text on its own line.
            String str = builder + "\n" + e;
            reporter.showMessage(owner.requireActivity(), Boolean.FALSE, str);
            ErrorReporter.logException(e);
        }
    }
}
