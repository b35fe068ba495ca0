/*
 * Reacts to a choice in the fragment's bank account spinner. For a real account it shows the
 * account number rows and sets hasBankAccount, which MultiClickListener checks before submitting.
 * It then loads the account's QR image with Picasso and binds the download button to an
 * ImageClickListener of kind 0, which saves the image on a background thread.
 */
package app.bank.ui;

import android.view.View;
import android.widget.AdapterView;

import app.account.BankAccount;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public final class BankItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final CryptoPayFragment fragment;

    public BankItemSelectedListener(CryptoPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner's adapter must hold BankAccount items for this cast to work.
        BankAccount bankAccount = (BankAccount) parent.getSelectedItem();
        // bankId 0 or the name "Select Bank" marks the placeholder entry. For it, the account rows
        // are hidden and submitting is blocked through hasBankAccount.
        if (bankAccount.bankId != 0 && !bankAccount.bankName.equals("Select Bank")) {
            this.fragment.binding.bankDetailsTitle.setVisibility(View.VISIBLE);
            this.fragment.binding.bankDetailsContainer.setVisibility(View.VISIBLE);
            this.fragment.binding.accountNumberLabel.setVisibility(View.VISIBLE);
            this.fragment.binding.accountNumberText.setVisibility(View.VISIBLE);
            this.fragment.binding.copyAccountButton.setVisibility(View.VISIBLE);
            this.fragment.hasBankAccount = true;
            this.fragment.binding.accountNumberText.setText(bankAccount.accountNumber);
        } else {
            this.fragment.binding.accountNumberLabel.setVisibility(View.INVISIBLE);
            this.fragment.binding.accountNumberText.setVisibility(View.INVISIBLE);
            this.fragment.binding.copyAccountButton.setVisibility(View.INVISIBLE);
            this.fragment.hasBankAccount = false;
        }
        String qrCode = bankAccount.qrCode;
        // A null or empty QR URL hides the container and the hint with GONE, so they take no
        // space.
        if (qrCode != null && !qrCode.isEmpty()) {
            try {
                // Picasso loads the image asynchronously; EmptyCallback ignores both success and
                // failure.
                Picasso.get().load(qrCode).into(this.fragment.binding.qrImage, new Callback.EmptyCallback());
                // The listener is replaced on every selection, so the button always downloads the
                // current account's QR.
                this.fragment.binding.downloadQrButton.setOnClickListener(new ImageClickListener(this, qrCode, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when starting the load threw, because the exception is only printed.
            this.fragment.binding.qrContainer.setVisibility(View.VISIBLE);
            this.fragment.binding.qrHint.setVisibility(View.VISIBLE);
            return;
        }
        this.fragment.binding.qrContainer.setVisibility(View.GONE);
        this.fragment.binding.qrHint.setVisibility(View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
