/*
 * Reacts to a pick in the duration spinner: the position indexes the fragment's durations list,
 * which also backs that spinner's adapter, so the chosen option and its value are stored on the
 * fragment and the transactions reloaded.
 */
package rebate;

import android.view.View;
import android.widget.AdapterView;

public final class FilterDurationListener implements AdapterView.OnItemSelectedListener {
    public final RebateTxnFragment fragment;

    public FilterDurationListener(RebateTxnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view,
        int position, long id) {
        fragment.selectedDuration = fragment.durations.get(position);
        fragment.selectedDurationValue = fragment.selectedDuration.value;
        fragment.loadTransactions();
    }
}
