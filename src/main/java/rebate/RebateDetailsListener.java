/*
 * Handles taps on a payout row's details button: it briefly disables the tapped view, then opens a
 * dialog showing that row's payout details.
 */
package rebate;

import android.view.View;

import app.ui.rebate.RebateDetailsDialog;
import app.ui2.ViewClickGuard;

class RebateDetailsListener implements View.OnClickListener {
    private final RebatePayoutAdapter adapter;
    private final int position;

    RebateDetailsListener(RebatePayoutAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

   
    @Override
    public void onClick(View view) {
        ViewClickGuard.getInstance().disableBriefly(view);
        // Looks up the row by the position captured when the row was bound, reading the adapter's
        // live items list at click time.
        new RebateDetailsDialog(adapter.context, adapter.items.get(position).payoutDetails).show();
    }
}
