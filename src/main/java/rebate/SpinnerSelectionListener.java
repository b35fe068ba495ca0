/*
 * Reacts to a spinner choice by storing the chosen option and its value on the fragment, then
 * calling fetchPayouts. The spinner index is used directly on fragment.options, so both must list
 * options in the same order.
 */
package rebate;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final RebatePayoutFragment fragment;

    public SpinnerSelectionListener(RebatePayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        fragment.selectedOption = fragment.options.get(i);
        // Set before fetchPayouts so the fetch uses the new date.
        fragment.selectedDate = fragment.selectedOption.value;
        fragment.fetchPayouts();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
