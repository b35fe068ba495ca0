package app.bank.ui;

import android.view.View;

import app.ui2.ViewClickGuard;

public final class BankItemClickListener implements View.OnClickListener {

    public final NetworkAdapter adapter;
    public final BankInfo bank;
    public final int position;

    public BankItemClickListener(NetworkAdapter adapter, BankInfo bankInfo, int i) {
        this.adapter = adapter;
        this.bank = bankInfo;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        NetworkAdapter networkAdapter = this.adapter;
        BankInfo bankInfo = this.bank;
        int i = this.position;
        ViewClickGuard.getInstance().disableBriefly(v);
        ((CryptoPayFragment) networkAdapter.listener).selectNetwork(bankInfo, i);
        networkAdapter.notifyDataSetChanged();
    }
}
