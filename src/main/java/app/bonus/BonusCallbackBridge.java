package app.bonus;

import com.ixvevel.app.MainActivity;
import com.ixvevel.app.PreferenceStore;

import org.json.JSONObject;

import app.ui.payout.CountryInfo;
import app.ui.payout.CountryDialog;

/**
 * Serves two listener roles for one owner. The owner's runtime type must match the callback
 * used: BonusDialogFragment for item clicks and MainActivity for onCountrySelected, or the cast
 * throws ClassCastException.
 */
public final class BonusCallbackBridge implements BonusAdapter.OnItemClickListener, CountryDialog.CountryListener {

    public final Object owner;

    public BonusCallbackBridge(Object o) {
        owner = o;
    }

    @Override
    public void onItemClick(JSONObject obj) {
        ((BonusDialogFragment) owner).onItemClick(obj);
    }

    @Override
    public void onCountrySelected(JSONObject result) {
        MainActivity activity = (MainActivity) this.owner;
        // The country is stored before countryInfo is parsed and the landing is reloaded, so the
        // reload sees both.
        PreferenceStore.getInstance().saveCountryObject(result, activity);
        activity.countryInfo = CountryInfo.fromJson(result, true);
        activity.loadLanding();
    }
}
