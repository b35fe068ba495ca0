package app.account;

import android.view.View;
import android.widget.AdapterView;

public final class PlatformSelectListener implements AdapterView.OnItemSelectedListener {
    public final BettingRecordFragment fragment;

    public PlatformSelectListener(BettingRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        BettingRecordFragment page = fragment;
        // needsReload is shared with DurationSelectListener. Reloading starts once the combined
        // count passes 2, e.g. duration event 1, platform event 2, then the next event reloads.
        page.needsReload++;
        if (page.needsReload > 2) {
            page.setLoading(Boolean.TRUE);
            // The position must be valid in platformOptions; a new platform restarts paging at page
            // 1.
            page.selectedPlatform = page.platformOptions.get(i);
            page.currentPage = 1;
            page.loadBetSlips(false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
