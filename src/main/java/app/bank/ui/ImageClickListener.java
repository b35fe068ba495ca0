/*
 * One click listener for three image actions chosen by kind. Kind 0 saves a QR image through
 * ReceiptImageThread, kind 1 starts ImageDownloadThread for DepositBankAccountFragment, and any
 * other kind hands a JSONObject to BonusAdapter's listener. url holds a String or a JSONObject
 * depending on kind, and both target and url are cast, so they must fit kind.
 */
package app.bank.ui;

import android.view.View;

import org.json.JSONObject;

import app.bonus.BonusAdapter;
import app.deposit.DepositBankAccountFragment;
import app.deposit.ImageDownloadThread;
import app.ui2.ViewClickGuard;

public final class ImageClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object url;

    public ImageClickListener(Object target, Object url, int kind) {
        this.kind = kind;
        this.target = target;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                BankItemSelectedListener listener = (BankItemSelectedListener) target;
                String str = (String) url;
                ViewClickGuard.getInstance().disableBriefly(v);
                // The fetch and the gallery write run on a new thread, so the click returns at
                // once and the main thread is not blocked.
                new ReceiptImageThread(listener, str).start();
                return;
            }
            case 1: {
                DepositBankAccountFragment fragment = (DepositBankAccountFragment) target;
                String str2 = (String) url;
                ViewClickGuard.getInstance().disableBriefly(v);
                new ImageDownloadThread(fragment, str2).start();
                return;
            }
            default: {
                BonusAdapter adapter = (BonusAdapter) target;
                JSONObject jSONObject = (JSONObject) url;
                ViewClickGuard.getInstance().disableBriefly(v);
                adapter.listener.onItemClick(jSONObject);
                return;
            }
        }
    }
}
