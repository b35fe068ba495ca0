/*
 * Spinner listener that maps the selected position to the fragment's dateOptions and reloads
 * history only when the duration differs. fragment.selectedDate holds the last duration that was
 * loaded.
 */
package app.history;

import android.view.View;
import android.widget.AdapterView;

/**
 * A duration chosen in the date filter becomes the "filter_duration" of the next history request,
 * which is loaded at once. Choosing the option already in use (also the spinner's first report
 * after its adapter is set) loads nothing.
 */
public final class DateSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final HistoryFragment fragment;

    public DateSpinnerListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // dateOption is updated on every report, even when no reload follows.
        fragment.dateOption = fragment.dateOptions.get(position);
        String duration = fragment.dateOption.value;
        if (!duration.equals(fragment.selectedDate)) {
            // selectedDate is set before loading, so a repeat report of the same option is
            // ignored.
            fragment.selectedDate = duration;
            fragment.loadHistory(false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
