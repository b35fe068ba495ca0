/*
 * Applies a duration chosen in a spinner to TurnoverFragment and reloads its turnovers.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public final class BankSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final TurnoverFragment owner;

    public BankSpinnerListener(TurnoverFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes durationOptions, so that list must follow the spinner's item order; its
        // value is copied into token before loadTurnovers runs.
        owner.selectedDuration = owner.durationOptions.get(position);
        owner.token = owner.selectedDuration.value;
        owner.loadTurnovers();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
