package app.account;

import android.view.View;
import android.widget.AdapterView;

public final class GroupSelectListener implements AdapterView.OnItemSelectedListener {
    public final BettingRecordFragment fragment;

    public GroupSelectListener(BettingRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        BettingRecordFragment page = fragment;
        // needsReload is shared with PlatformSelectListener. Reloading starts once the combined
        // count passes 2, e.g. platform event 1, group event 2, then the next event reloads.
        page.needsReload++;
        if (page.needsReload > 2) {
            page.setLoading(Boolean.TRUE);
            // The position must be valid in platformOptions; a new group restarts paging at page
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
