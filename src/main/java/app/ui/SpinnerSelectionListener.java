/*
 * Reacts to a spinner selection on AffiliatePayoutFragment by storing the chosen option, copying
 * its value into affiliateId and calling loadPayoutData. The position indexes the fragment's
 * optionItems, so that list must match the spinner's entries in order. Clearing the selection does
 * nothing.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final AffiliatePayoutFragment owner;

    public SpinnerSelectionListener(AffiliatePayoutFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.owner.selectedOption = this.owner.optionItems.get(position);
        this.owner.affiliateId = owner.selectedOption.value;
        this.owner.loadPayoutData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
