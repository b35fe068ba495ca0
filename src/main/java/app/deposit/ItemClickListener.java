/*
 * Serves item clicks for three adapters through one class. The constructor records the adapter,
 * the item, its position and a kind code, and onClick casts host and item to the types that kind
 * expects. After the view goes through ViewClickGuard, the bank branch asks the fragment to select
 * the bank and redraws the list. The language branch passes the choice to the adapter's listener.
 * The live branch moves the selection mark in MainActivity's list and redraws.
 */
package app.deposit;

import android.util.Log;
import android.view.View;

import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.MainActivity;

import game.Game;
import language.LanguageAdapter;
import util.Language;
import lobby.LiveAdapter;
import app.ui2.ViewClickGuard;

// 处理不同Adapter中View的点击回调
//   case 0: PaymentBankAdapter 银行选择 → DepositBankAccountFragment.selectPaymentBank(bank, index)
//   case 1: LanguageAdapter    语言切换 → onLanguageSelected(item, position)
//   default: LiveAdapter       侧边栏 live 游戏切换
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object item;
    /**
     * The item's position in its adapter; in the live branch it also indexes main.liveItems.
     */
    public final int position;

    public ItemClickListener(Object host, Object item, int position, int kind) {
        this.kind = kind;
        this.host = host;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                PaymentBankAdapter a = (PaymentBankAdapter) this.host;
                BankInfo itemObj = (BankInfo) this.item;
                int i = this.position;

                ViewClickGuard.getInstance().disableBriefly(view);
                // The adapter's fragment must be a DepositBankAccountFragment, or this cast
                // throws.
                DepositBankAccountFragment f = (DepositBankAccountFragment) a.fragment;
                f.selectPaymentBank(itemObj, i);
                // Redraws all rows after the selection changes.
                a.notifyDataSetChanged();
                break;

            case 1:
                LanguageAdapter c = (LanguageAdapter) this.host;
                Language itemObj2 = (Language) this.item;
                int i2 = this.position;

                ViewClickGuard.getInstance().disableBriefly(view);
                c.listener.onLanguageSelected(itemObj2, i2);
                break;

            default:
                LiveAdapter b = (LiveAdapter) this.host;
                Game itemObj1 = (Game) this.item;
                int i1 = this.position;

                ViewClickGuard.getInstance().disableBriefly(view);
                MainActivity main = (MainActivity) b.activity;
                // Clicking the game that is already selected skips the reselect work, but the
                // branch still hides the empty layout and redraws.
                if (main.selectedLiveIndex != i1) {
                    Log.d("TEST", "Live Side menu click" + i1);
                    int previousSelected = main.selectedLiveIndex;
                    main.selectedLiveIndex = i1;

                    // 取消上次选中，标记本次选中
                    main.liveItems.get(previousSelected).selected = false;
                    main.liveItems.get(i1).selected = true;

                    // The empty-state icon is reloaded only when the selection changes.
                    ErrorReporter.getInstance().loadImage(
                            itemObj1.image2, main.binding.emptyIcon, main);

                    main.selectedLiveItem = itemObj1;
                }

                main.binding.emptyLayout.setVisibility(View.GONE);
                b.notifyDataSetChanged();
                break;
        }
    }
}
