/*
 * Handles a duration spinner choice on BettingRecordFragment: past the first counted event it
 * shows loading, stores the chosen duration, goes back to page 1 and asks for the slips again.
 */
package app.account;

import android.view.View;
import android.widget.AdapterView;

public final class DurationSelectListener implements AdapterView.OnItemSelectedListener {
    public final BettingRecordFragment fragment;

    public DurationSelectListener(BettingRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        BettingRecordFragment page = fragment;
        // This uses the same counter as PlatformSelectListener but reloads once it passes 1, so only
        // the first selection event on the fragment is ignored.
        page.needsReload++;
        // For example, a counter at 1 becomes 2 on this event, passes the test and triggers the
        // reload; a counter at 0 only becomes 1.
        if (page.needsReload > 1) {
            page.setLoading(Boolean.TRUE);
            // The position must be valid in durations; a new duration restarts paging at page 1.
            page.selectedDuration = page.durations.get(i);
            page.currentPage = 1;
            page.loadBetSlips(false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
