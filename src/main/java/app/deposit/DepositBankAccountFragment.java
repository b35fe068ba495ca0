/*
 * Builds the bank transfer deposit form and keeps its state between steps: the chosen provider and
 * bank, the amount chips, the promotion, the transfer time and the receipt. createView parses the
 * arguments, fills the spinners and lists, and attaches listener objects that call back into this
 * fragment, such as selectPaymentBank and onAmountSelected. The receipt arrives through
 * onActivityResult after showReceiptPicker and ImageSourceListener start the camera or the file
 * picker, and it is kept in uploadPart.
 */
package app.deposit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvevel.app.ViewClickDispatcher;
import com.live.rhino.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bank.ui.DepositFormFragment;
import app.bank.ui.MultiClickListener;
import app.binding.DepositBankBinding;
import app.reload.AmountChip;
import app.reload.PromotionItem;
import app.ui.AccountClickListener;
import app.ui.ActivityClickListener;
import app.ui.DialogClickListener2;
import app.ui.FragmentClickListener;
import okhttp3.MultipartBody;

/**
 * Bank transfer deposit: the member picks a provider and bank, transfers to the company account
 * shown, then enters the amount, the transfer time, a reference, attaches the receipt and submits.
 * Arguments as DepositActivity gives them: "payment_methods", "promotions" (JSON arrays as
 * strings), "provider_code", "has_active_cards" and "bypass_dep".
 */
public final class DepositBankAccountFragment extends DepositFormFragment<DepositBankBinding> {

    /**
     * Request codes of ImageSourceListener: 0 a picked file, 1 a camera photo.
     */
    public static final int REQUEST_FILE = 0;
    public static final int REQUEST_CAMERA = 1;

    /**
     * Filled by parseProviders; it stays empty when the argument is missing or is not a JSON
     * array.
     */
    public ArrayList<ProviderItem> paymentMethods = new ArrayList<>();
    public ArrayList<BankInfo> paymentBanks = new ArrayList<>();
    public PaymentBankAdapter paymentBankAdapter;
    public ArrayList<AmountChip> amountOptions = new ArrayList<>();
    public ArrayList<PromotionItem> promotions = new ArrayList<>();
    /**
     * The empty code and id 0 remain until selectPaymentBank records a bank.
     */
    public String selectedBankCode = "";
    public int selectedBankId = 0;
    public int selectedBankPosition = 0;
    /**
     * True once a real company account is chosen (BankSpinnerListener); submitting needs it.
     */
    public boolean hasBankAccount = false;
    /**
     * Null until a receipt is read; a later failed read leaves the earlier part in place.
     */
    public MultipartBody.Part uploadPart;
    /**
     * onActivityResult takes the camera photo from this uri rather than from the returned Intent.
     */
    public Uri receiptUri;
    /**
     * The transfer time "yyyy-MM-dd HH:mm", built by DatePickerListener and TimePickerListener.
     */
    public String depositTime = "";
    public TimePickerDialog timePickerDialog;
    /**
     * Each listener is created once per fragment and given this fragment, so the date and time
     * steps share its state.
     */
    public DatePickerListener dateSetListener = new DatePickerListener(this);
    public TimePickerListener timeSetListener = new TimePickerListener(this);
    /**
     * Set when PersonalInfoActivity is opened to add a bank card; the page reloads on return.
     */
    public boolean pendingRefresh = false;
    public Animation clickAnimation;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_deposit_bank_account, container, false);
        // binding is assigned before any listener is attached, because the listeners reach the
        // views through it.
        binding = new DepositBankBinding(view);
        clickAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
        // args comes from showForm. Each key below is read with a default, so a missing key gives
        // "" instead of null.
        Bundle args = showForm();
        binding.addAccountButton.setOnClickListener(new FragmentClickListener(this, 1));
        binding.addAccountText.setOnClickListener(new AccountClickListener(this, 2));

        // A missing "payment_methods" gives "", which JSONArray rejects, so paymentMethods ends up
        // empty.
        paymentMethods = parseProviders(args.getString("payment_methods", ""));
        // The no_promotion text is passed to parsePromotions along with the array.
        promotions = parsePromotions(getString(R.string.no_promotion), args.getString("promotions", ""));

        binding.paymentBankList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.paymentMethodSpinner.setAdapter(dropdown(paymentMethods));
        binding.paymentMethodSpinner.setOnItemSelectedListener(new ProviderSelectListener(this));
        binding.bankSpinner.setOnItemSelectedListener(new BankSpinnerListener(this));
        binding.accountNumberAction.setOnClickListener(new MultiClickListener(this, 1));

        // The chips are laid out for the first provider's amount range, or with null when there is
        // no provider.
        showAmountChips(amountOptions, paymentMethods.isEmpty() ? null : paymentMethods.get(0).amountRange, binding.amountOptionsList, "");
        // The watcher and the chips share amountOptions, so typing a chip's exact amount selects
        // that chip.
        binding.amountInput.addTextChangedListener(new AmountTextWatcher(this));
        binding.amountInput.setOnEditorActionListener(new EditorActionListener(this));
        binding.amountInput.setOnFocusChangeListener(new FocusChangeListener(this));

        binding.dateButton.setOnClickListener(new DialogClickListener2(this, 1));
        binding.depositTimeText.setOnClickListener(new ViewClickListener(this, 0));
        // setFilters replaces any filters from the layout, so AlphanumericInputFilter is the only
        // one on referenceInput.
        binding.referenceInput.setFilters(new InputFilter[]{AlphanumericInputFilter.INSTANCE});

        binding.promotionSpinner.setAdapter(dropdown(promotions));
        binding.promotionInfoButton.setOnClickListener(new ViewClickDispatcher(this, 2));

        // The receipt button opens the picker directly, while receiptText goes through
        // ActionClickListener.
        binding.receiptButton.setOnClickListener(v -> showReceiptPicker());
        binding.receiptText.setOnClickListener(new ActionClickListener(this, 0));
        binding.submitButton.setOnClickListener(new ActivityClickListener(this, 1));
        return binding.root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // pendingRefresh is replaced by what reloadIfPending returns, so that method decides
        // whether the flag stays set.
        pendingRefresh = reloadIfPending(pendingRefresh);
    }

    /**
     * Shows the chosen bank: its amount range as the hint and its company accounts in the bank
     * spinner, after the "Select Bank" placeholder. With accounts, the first one is chosen.
     */
    public final void selectPaymentBank(BankInfo bank, int position) {
        // The position, code and id are stored first, so they already name this bank when
        // showAccounts fills the spinner.
        selectedBankPosition = position;
        selectedBankCode = bank.bankCode;
        selectedBankId = bank.bankId;
        // bankAccounts receives the bank's minimum and maximum amounts along with its account
        // list.
        showAccounts(binding.bankSpinner, bankAccounts(bank.minAmount, bank.maxAmount, bank.bankAccounts));
    }

    @Override
    public final void onAmountSelected(int position) {
        selectAmount(amountOptions, position);
    }

    /**
     * Asks where the receipt comes from; ImageSourceListener starts the camera or the file picker.
     */
    public final void showReceiptPicker() {
        // The item index the dialog passes on follows this order: 0 camera, 1 folder, 2 cancel.
        CharSequence[] options = {getString(R.string.camera), getString(R.string.folder), getString(R.string.cancel)};
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.upload_receipt)
                .setItems(options, new ImageSourceListener(this, options))
                .show();
    }

    /**
     * A new, empty gallery entry that the camera writes the photo into.
     */
    public final Uri createImageUri() throws IOException {
        ContentValues values = new ContentValues();
        // The name is receipt_ followed by the millisecond clock and .jpg, so each photo gets its
        // own entry.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "receipt_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // insert returns null when the resolver creates no row. That case becomes an IOException,
        // so a caller never gets a null uri back.
        Uri uri = requireContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("No gallery entry for the receipt");
        }
        return uri;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker returns here, so the previous uploadPart stays.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // For REQUEST_CAMERA the uri is receiptUri. For any other code it is the Intent's data
        // uri, and a null Intent ends the handling here.
        Uri uri = requestCode == REQUEST_CAMERA ? receiptUri : (data != null ? data.getData() : null);
        if (uri == null) {
            return;
        }
        // If readReceipt returns null, uploadPart keeps its earlier value.
        MultipartBody.Part part = readReceipt(uri);
        if (part != null) {
            uploadPart = part;
        }
    }

    /**
     * The deposit providers with their banks; entries that are not objects are skipped.
     */
    public static ArrayList<ProviderItem> parseProviders(String json) {
        ArrayList<ProviderItem> list = new ArrayList<>();
        try {
            // An empty or non-array string throws JSONException here, which is caught below, so
            // the result is an empty list.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject gives null for strings, numbers and any other entry that is not an
                // object.
                JSONObject object = array.optJSONObject(i);
                if (object == null) continue;
                ProviderItem item = new ProviderItem();
                item.code = object.optString("code", "");
                item.name = object.optString("name", "");
                item.description = object.optString("description", "");
                // isNull is true for a missing key and for JSON null, so both give "". Any other
                // value, such as the number 100, becomes its text "100".
                item.amountRange = object.isNull("amount_range") ? "" : object.optString("amount_range", "");
                // banks is kept as a JSONArray; a missing or non-array value becomes an empty one.
                item.banks = object.optJSONArray("banks") != null ? object.optJSONArray("banks") : new JSONArray();
                list.add(item);
            }
        } catch (JSONException e) {
            // Only the JSONArray constructor can throw here, so an error always leaves an empty
            // list.
            e.printStackTrace();
        }
        return list;
    }
}
