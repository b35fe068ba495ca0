/*
 * Applies a type chosen in a spinner to CommissionTxnFragment and reloads its transactions.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public final class CurrencySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final CommissionTxnFragment owner;

    public CurrencySpinnerListener(CommissionTxnFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes typeOptions, so that list must follow the spinner's item order; the
        // chosen value lands in filterValue before loadTransactions runs.
        owner.selectedType = owner.typeOptions.get(position);
        owner.filterValue = owner.selectedType.value;
        owner.loadTransactions();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
