/*
 * Applies a duration chosen in a spinner to CommissionTxnFragment and reloads its transactions.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public final class ServerSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final CommissionTxnFragment owner;

    public ServerSpinnerListener(CommissionTxnFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes durationOptions, which must follow the spinner's item order; its value
        // goes into token before loadTransactions runs.
        owner.selectedDuration = owner.durationOptions.get(position);
        owner.token = owner.selectedDuration.value;
        owner.loadTransactions();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
