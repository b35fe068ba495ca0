/*
 * Handles a change of payment method on CryptoPayFragment. It parses the method's banks into the
 * fragment's networks, resets the network index to 0, and builds a new NetworkAdapter shown as a
 * horizontal list. It then selects the first network the same way a row click does.
 */
package app.bank.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;

public final class BankSelectListener implements AdapterView.OnItemSelectedListener {

    public final CryptoPayFragment fragment;

    public BankSelectListener(CryptoPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // banks comes from the selected item and the code from paymentMethods.get(position), so
        // the spinner must list paymentMethods in the same order.
        JSONArray banks = ((PaymentMethodItem) parent.getSelectedItem()).banks;
        this.fragment.networks = BankInfo.parseBanks(banks);
        PaymentMethodItem paymentMethodItem = this.fragment.paymentMethods.get(position);
        this.fragment.selectedPaymentCode = paymentMethodItem.code;
        this.fragment.selectedNetworkIndex = 0;
        this.fragment.networkAdapter = new NetworkAdapter(this.fragment.getContext(), this.fragment.networks, this.fragment);
        this.fragment.binding.networkList.setAdapter(this.fragment.networkAdapter);
        this.fragment.binding.networkList.setLayoutManager(new LinearLayoutManager(this.fragment.getContext(), RecyclerView.HORIZONTAL, false));
        // The first network becomes the default. A method without networks lists no address, so
        // none of another method's addresses stays to be chosen.
        if (this.fragment.networks.isEmpty()) {
            this.fragment.showAccounts(this.fragment.binding.bankAccountSpinner, this.fragment.bankAccounts(0, 0, null));
            return;
        }
        // networkCode and selectedNetworkId are set before selectNetwork, the call a row click
        // makes through BankItemClickListener.
        this.fragment.networkCode = this.fragment.networks.get(0).bankCode;
        this.fragment.selectedNetworkId = this.fragment.networks.get(0).bankId;
        this.fragment.selectNetwork(this.fragment.networks.get(0), 0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
