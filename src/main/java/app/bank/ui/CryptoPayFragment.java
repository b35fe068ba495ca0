/*
 * Builds the crypto deposit form on top of DepositFormFragment. createView reads the payment
 * methods and promotions from the arguments, fills the spinners and wires each control to a
 * listener class that calls back into this fragment. selectNetwork turns a chosen network into
 * address spinner entries. The date picker and then the time picker build depositTime in two
 * steps. The receipt flow runs from the permission request to the file picker to onActivityResult,
 * which keeps the chosen file as receiptPart.
 */
package app.bank.ui;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixvevel.app.ErrorReporter;
import com.ixvevel.app.ViewClickDispatcher;
import com.live.rhino.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import app.account.BankAccount;
import app.binding.CryptoPayBinding;
import app.reload.AmountChip;
import app.reload.PromotionItem;
import app.ui.AccountClickListener;
import app.ui.ActionClickListener2;
import app.ui.DialogClickListener;
import app.ui.DispatchClickListener;
import okhttp3.MultipartBody;

/**
 * Crypto deposit: the member picks the coin and network, pays to the wallet address shown (copy it
 * or save its QR code, which the app draws with ZXing when the server gives none), then enters the
 * amount, the transfer time and a reference and confirms. Arguments as for
 * DepositBankAccountFragment, with the crypto methods under "payment_methods"; each network
 * ("banks") carries "network", "fx_rate" and its addresses in "bank_accounts".
 */
public final class CryptoPayFragment extends DepositFormFragment<CryptoPayBinding> {

    /**
     * REQUEST_PERMISSIONS and REQUEST_RECEIPT are the codes that this class checks in its two
     * result callbacks.
     */
    public static final int REQUEST_NONE = 0;
    public static final int REQUEST_PERMISSIONS = 2;
    public static final int REQUEST_RECEIPT = 3;

    public final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
    public ArrayList<PaymentMethodItem> paymentMethods = new ArrayList<>();
    public ArrayList<BankInfo> networks = new ArrayList<>();
    public NetworkAdapter networkAdapter;
    public ArrayList<AmountChip> amountChips = new ArrayList<>();
    /**
     * networkCode, selectedNetworkId and selectedNetworkIndex are set together by selectNetwork
     * from the chosen network.
     */
    public String networkCode = "";
    public int selectedNetworkId = 0;
    public int selectedNetworkIndex = 0;
    /**
     * True once a real address is chosen (BankItemSelectedListener); confirming needs it.
     */
    public boolean hasBankAccount = false;
    /**
     * Null until a receipt has been read successfully.
     */
    public MultipartBody.Part receiptPart;
    /**
     * The transfer time "yyyy-MM-dd HH:mm", sent as "dt_te".
     */
    public String depositTime = "";
    public TimePickerDialog timePicker;
    public DatePickerDialog.OnDateSetListener dateSetListener = (view, year, month, day) -> {
        // The picker's month is zero-based, so a month of 0 is written as 01; this call replaces
        // any earlier value of depositTime.
        depositTime = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
        // timePicker must already exist here, since it is shown right after the date is stored.
        timePicker.show();
    };
    public TimePickerDialog.OnTimeSetListener timeSetListener = (view, hour, minute) -> {
        // Appends " HH:mm" to the stored date, so hour 9 and minute 5 add " 09:05"; this relies on
        // the date listener having just set depositTime.
        depositTime = depositTime + String.format(Locale.US, " %02d:%02d", hour, minute);
        binding.depositTimeText.setText(depositTime);
    };
    /**
     * Set when PersonalInfoActivity is opened to add a bank card; the page reloads on return.
     */
    public boolean pendingRefresh = false;
    public Animation bounceAnimation;

    /**
     * True when any of the permissions is not granted yet, so it still has to be asked for.
     */
    public static boolean lacksPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public final void requestPermissions(String[] permissions) {
        // Always uses REQUEST_PERMISSIONS, so the answer reaches onRequestPermissionsResult below.
        requestPermissions(permissions, REQUEST_PERMISSIONS);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The picker opens either way: choosing a file works without the storage permission.
        if (requestCode == REQUEST_PERMISSIONS) {
            showReceiptPicker();
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_crypto_pay, container, false);
        binding = new CryptoPayBinding(view);
        bounceAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
        // showForm returns the Bundle from which the payment methods and promotions are read
        // below.
        Bundle args = showForm();
        binding.addAccountButton.setOnClickListener(new DispatchClickListener(this, 1));

        try {
            // A missing "payment_methods" gives an empty string, which makes JSONArray throw; the
            // catch then leaves paymentMethods as the empty list it was initialised with.
            paymentMethods = PaymentMethodItem.parseList(new JSONArray(args.getString("payment_methods", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList<PromotionItem> promotions = parsePromotions(getString(R.string.no_promotion), args.getString("promotions", ""));

        binding.networkList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.paymentMethodSpinner.setAdapter(dropdown(paymentMethods));
        binding.paymentMethodSpinner.setOnItemSelectedListener(new BankSelectListener(this));
        binding.bankAccountSpinner.setOnItemSelectedListener(new BankItemSelectedListener(this));
        binding.copyAccountButton.setOnClickListener(new ActionClickListener2(this, 1));
        binding.accountNumberText.setOnClickListener(new AccountClickListener(this, 1));

        // The amount chips are built for the first payment method's range; with no methods the
        // range passed is null.
        showAmountChips(amountChips, paymentMethods.isEmpty() ? null : paymentMethods.get(0).amountRange, binding.amountChipList, "crypto");
        binding.amountInput.addTextChangedListener(new AmountTextWatcher(this));
        binding.amountInput.setOnEditorActionListener(new EditorActionListener(this));
        binding.amountInput.setOnFocusChangeListener(new FocusChangeListener(this));

        binding.dateButton.setOnClickListener(new DialogClickListener(this, 1));
        binding.promotionSpinner.setAdapter(dropdown(promotions));
        // Two different ActionClickListener classes are used: app.ui's for the refresh icon and
        // this package's for the receipt button, each with its own kind code.
        binding.refreshIcon.setOnClickListener(new app.ui.ActionClickListener(this, 1));
        binding.receiptButton.setOnClickListener(new ActionClickListener(this, 0));
        binding.receiptText.setOnClickListener(new ViewClickDispatcher(this, 1));
        binding.confirmButton.setOnClickListener(new MultiClickListener(this, 0));
        return binding.root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On each resume, the flag is replaced by the value that reloadIfPending returns.
        pendingRefresh = reloadIfPending(pendingRefresh);
    }

    /**
     * Shows the chosen network: its amount range as the hint and its addresses in the address
     * spinner, after the "Select Bank" placeholder. An address without a QR image gets one drawn
     * here. With addresses, the first one is chosen.
     */
    public final void selectNetwork(BankInfo network, int index) {
        selectedNetworkIndex = index;
        networkCode = network.bankCode;
        selectedNetworkId = network.bankId;
        // bankAccounts builds the address list from the network's range and raw addresses; the
        // loop below changes those account objects before they are shown.
        ArrayList<BankAccount> accounts = bankAccounts(network.minAmount, network.maxAmount, network.bankAccounts);
        for (BankAccount account : accounts) {
            // Only addresses that have a number but no QR image get one drawn. If drawing fails,
            // the error is logged and the address keeps its empty or null qrCode, so the other
            // addresses still show.
            if ((account.qrCode == null || account.qrCode.isEmpty()) && !account.accountNumber.isEmpty()) {
                try {
                    account.qrCode = makeQrImage(account.accountNumber);
                } catch (WriterException | IOException e) {
                    ErrorReporter.logException(e);
                }
            }
        }
        showAccounts(binding.bankAccountSpinner, accounts);
    }

    /**
     * Draws text as a QR code into a PNG in the cache and returns its file URL, which Picasso
     * shows and the download button saves to the gallery.
     */
    public final String makeQrImage(String text) throws WriterException, IOException {
        // The encoder is asked for 400 by 400 pixels; the width and height are then read back from
        // the matrix rather than assumed.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major fill: pixel (x, y) goes to index y * width + x, so with a width of 400
                // the point x 3, y 2 lands at 803.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        // The file name comes from the text's hash in hex, so drawing the same address again
        // writes over the same file.
        File file = new File(requireContext().getCacheDir(), "qr_" + Integer.toHexString(text.hashCode()) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returned as a file URI string, so it can be stored in qrCode in the same way as a server
        // URL.
        return Uri.fromFile(file).toString();
    }

    @Override
    public final void onAmountSelected(int position) {
        selectAmount(amountChips, position);
    }

    /**
     * Opens the file picker for the receipt image.
     */
    public final void showReceiptPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.upload_receipt)), REQUEST_RECEIPT);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, a cancelled pick and an answer with no URI are all ignored,
        // leaving receiptPart as it was.
        if (requestCode != REQUEST_RECEIPT || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        MultipartBody.Part part = readReceipt(data.getData());
        // readReceipt returning null keeps the earlier receipt rather than clearing it.
        if (part != null) {
            receiptPart = part;
        }
    }
}
