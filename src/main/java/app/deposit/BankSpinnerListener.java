/*
 * Reacts to a bank account chosen in the fragment's spinner. It shows or hides the account number
 * row and records in hasBankAccount whether a real account is selected. When the account has a QR
 * code URL, Picasso loads it into the image view and the download button is bound to a
 * DownloadClickListener for that URL. Otherwise the QR views are set to GONE and drop out of the
 * layout.
 */
package app.deposit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import app.account.BankAccount;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

// 银行 spinner 切换，显示/隐藏账户信息、QR 码区
public final class BankSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final DepositBankAccountFragment fragment;

    public BankSpinnerListener(DepositBankAccountFragment fragment) { this.fragment = fragment; }

    @Override public void onNothingSelected(AdapterView<?> parent) {}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        DepositBankAccountFragment f = this.fragment;

        // bankId 0 or the "Select Bank" placeholder counts as no bank. Account details are shown
        // and hasBankAccount is set true only for a real bank.
        BankAccount bank = (BankAccount) parent.getSelectedItem();

        // 显示/隐藏账户信息区域
        if (bank.bankId != 0 && !bank.bankName.equals("Select Bank")) {
            f.binding.bankDetailsTitle.setVisibility(View.VISIBLE);
            f.binding.bankDetailsLayout.setVisibility(View.VISIBLE);
            f.binding.accountNumberLabel.setVisibility(View.VISIBLE);
            f.binding.accountNumberText.setVisibility(View.VISIBLE);
            f.binding.accountNumberAction.setVisibility(View.VISIBLE);
            // hasBankAccount always reflects the latest selection: true in this branch and false
            // in the other.
            f.hasBankAccount = true;
            f.binding.accountNumberText.setText(bank.accountNumber);
        } else {
            // INVISIBLE keeps the account row's space in the layout. The title and details layout
            // are left untouched here, so once shown they stay visible.
            f.binding.accountNumberLabel.setVisibility(View.INVISIBLE);
            f.binding.accountNumberText.setVisibility(View.INVISIBLE);
            f.binding.accountNumberAction.setVisibility(View.INVISIBLE);
            f.hasBankAccount = false;
        }

        // 显示/隐藏 QR 码区域 — 根据银行是否有 QR
        String qrCode = bank.qrCode;
        if (qrCode != null && !qrCode.isEmpty()) {
            try {
                String imageUrl = bank.qrCode;
                f.getContext();
                ImageView imageView = f.binding.qrCodeImage;
                // EmptyCallback ignores both load success and load failure.
                Picasso.get().load(imageUrl).into(imageView, new Callback.EmptyCallback());

                // 下载按钮 — 点击保存 QR 码到相册
                f.binding.downloadQrButton.setOnClickListener(new DownloadClickListener(this, imageUrl));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The QR section is shown even if the setup above threw, because the catch only logs.
            f.binding.qrCodeLayout.setVisibility(View.VISIBLE);
            f.binding.qrCodeLabel.setVisibility(View.VISIBLE);
        } else {
            f.binding.qrCodeLayout.setVisibility(View.GONE);
            f.binding.qrCodeLabel.setVisibility(View.GONE);
        }
    }
}
