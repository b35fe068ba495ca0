/*
 * Reacts to a payment provider chosen in the spinner. It rebuilds the fragment's bank list from
 * that provider's JSON banks, installs a new adapter and selects the first bank. A provider with
 * no banks instead refills the account spinner with no accounts. All selection state lives in
 * fragment fields, which this listener overwrites on each selection.
 */
package app.deposit;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.json.JSONArray;

// 支付提供商 Spinner 切换，刷新银行列表并选中第一项
public final class ProviderSelectListener implements AdapterView.OnItemSelectedListener {
    public final DepositBankAccountFragment fragment;

    public ProviderSelectListener(DepositBankAccountFragment fragment) { this.fragment = fragment; }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        DepositBankAccountFragment f = this.fragment;

        ProviderItem item = (ProviderItem) parent.getSelectedItem();
        JSONArray banks = item.banks;
        // banks must be non-null, because parseList calls length on it.
        f.paymentBanks = BankInfo.parseList(banks);

        // The code is read from paymentMethods at the same position, so that list must match the
        // spinner's items in the same order.
        ProviderItem selectedProvider = f.paymentMethods.get(position);
        f.selectedPaymentCode = selectedProvider.code;

        // 重新设置银行列表 Adapter，并默认选中第一个银行
        f.selectedBankPosition = 0;
        Context wrapper = f.getContext();
        // A fresh adapter replaces the previous provider's adapter, so no rows from the old bank
        // list remain.
        f.paymentBankAdapter = new PaymentBankAdapter(wrapper, f.paymentBanks, f);
        f.binding.paymentBankList.setAdapter(f.paymentBankAdapter);
        f.binding.paymentBankList.setLayoutManager(new LinearLayoutManager(f.getContext()));

        // A provider without banks lists no account, so none of another provider's accounts stays
        // to be chosen.
        if (f.paymentBanks.isEmpty()) {
            f.showAccounts(f.binding.bankSpinner, f.bankAccounts(0, 0, null));
            return;
        }
        // The first bank's code and id are stored before it is selected at index 0.
        f.selectedBankCode = f.paymentBanks.get(0).bankCode;
        f.selectedBankId = f.paymentBanks.get(0).bankId;
        f.selectPaymentBank(f.paymentBanks.get(0), 0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
