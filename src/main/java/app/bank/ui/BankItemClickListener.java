/*
 * Click handler for one row of NetworkAdapter, carrying that row's bank and position. A click
 * passes both to the adapter listener's selectNetwork, then redraws every row with
 * notifyDataSetChanged so the highlight can move.
 */
package app.bank.ui;

import android.view.View;

import app.ui2.ViewClickGuard;

public final class BankItemClickListener implements View.OnClickListener {

    public final NetworkAdapter adapter;
    public final BankInfo bank;
    public final int position;

    public BankItemClickListener(NetworkAdapter adapter, BankInfo bank, int position) {
        this.adapter = adapter;
        this.bank = bank;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ViewClickGuard.getInstance().disableBriefly(v);
        adapter.listener.selectNetwork(bank, position);
        adapter.notifyDataSetChanged();
    }
}
