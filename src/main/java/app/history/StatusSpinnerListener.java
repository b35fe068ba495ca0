/*
 * Spinner callback that links the status filter to HistoryFragment: it writes the chosen option
 * and its id into the fragment's shared fields, then starts a reload.
 */
package app.history;

import android.view.View;
import android.widget.AdapterView;

/**
 * A status chosen in the status filter becomes the "filter_status" of the next history request,
 * which is loaded at once. Choosing the status already in use loads nothing.
 */
public final class StatusSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final HistoryFragment fragment;

    public StatusSpinnerListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes statusOptions directly, so that list must be in the same order as the
        // spinner's adapter.
        fragment.statusOption = fragment.statusOptions.get(position);
        String status = fragment.statusOption.id;
        // This comparison stops repeated loads, for example when the spinner reports its current
        // position again.
        if (!status.equals(fragment.selectedStatus)) {
            fragment.selectedStatus = status;
            fragment.loadHistory(false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
