/*
 * Loads the VIP level list into the VipLevel screen. For codes 200 to 203 it reads the results
 * array, hands it to the tier adapter, finds the first entry flagged isCurrentLevel and scrolls
 * the level list there. Other codes are reported as server errors. Read or parse exceptions are
 * shown with the status code and then logged.
 */
package app.account;

import okhttp3.ResponseBody;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.PersonalInfo.VipLevel;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VipLevelListCallback implements Callback<ResponseBody> {
    public final VipLevel vipLevel;

    public VipLevelListCallback(VipLevel fragment) {
        vipLevel = fragment;
    }

    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        vipLevel.setLoading(false);
        try {
            int statusCode = response.code();
            switch (statusCode) {
                case 200:
                case 201:
                case 202:
                case 203:
                    String responseBody = response.body().string();
                    JSONObject root = new JSONObject(responseBody);

                    if (root.has("results")) {
                        // The same JSONArray becomes both the screen's copy and the adapter's, so
                        // a change through one is seen through the other.
                        vipLevel.vipLevels = root.optJSONArray("results");

                        vipLevel.tierAdapter.tiers = vipLevel.vipLevels;
                        vipLevel.tierAdapter.notifyDataSetChanged();

                        // Stops at the first flagged level. If none is flagged, currentLevelIndex
                        // keeps the value it held before. If results is not an array, length()
                        // throws here and the catch below reports it.
                        for (int j=0; j<vipLevel.vipLevels.length(); j++) {
                            if (vipLevel.vipLevels.optJSONObject(j).optBoolean("isCurrentLevel")) {
                                vipLevel.currentLevelIndex = j;
                                break;
                            }
                        }

                        // Example: with three levels where index 1 has isCurrentLevel true, the
                        // loop sets 1 and the list scrolls to the second row.
                        vipLevel.binding.levelList.scrollToPosition(vipLevel.currentLevelIndex);
                    }
                    break;
                default:
                    ErrorReporter.getInstance().showServerError(vipLevel, response.errorBody(), statusCode, vipLevel.getResources().getString(R.string.vip_lvl_list_server_error));
                    break;
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().showMessage(vipLevel, false, new StringBuilder().append(vipLevel.getResources().getString(R.string.vip_lvl_list_server_error)).append(vipLevel.getResources().getString(R.string.contact_cs)).append("\n\n").append(response.code()) + "\n" + e);
            ErrorReporter.logException(e);
        }

    }
    /**
     * Clears the indicator and shows the failure with the level-list failure text, using the
     * VipLevel screen as context.
     */
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        vipLevel.setLoading(false);
        ErrorReporter.getInstance().showFailure(vipLevel.getResources().getString(R.string.vip_lvl_list_fail), vipLevel, t);
    }

}
