/*
 * Builds the add-bank-card form and fills its bank choice from the server. createView binds the
 * views, attaches the back, submit and spinner handlers, turns on loading and requests the list
 * with getFavListing. The reply is handed to BankListCallback along with this fragment.
 * showBankList turns bankList into BankOption entries, which serve both as the spinner's items and
 * as prefixOptions.
 */
package com.ixvevel.app.PersonalInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.ixvevel.app.BaseFragment;
import com.live.rhino.R;

import java.util.ArrayList;

import org.json.JSONArray;

import app.account.BankAccount;
import app.account.BankListCallback;
import app.account.BankOption;
import app.account.PersonalInfoSpinnerListener;
import app.network.ApiClient;
import app.ui.ActivityClickListener;
import app.ui.FragmentClickListener;

/**
 * The add-bank-card form, opened from the bank card page: a bank, the account holder's name and
 * the account number (shown after the chosen bank's prefix). Submitting is FragmentClickListener
 * kind 4; the back button returns to the card list.
 */
public final class PersonalInfoFragment extends BaseFragment {

    /**
     * Holds the form's views, looked up once when the view is created.
     */
    public static final class Binding {
        public final View root;
        public final ImageView backButton;
        public final Spinner bankSpinner;
        public final EditText accountInput;
        public final EditText altAccountInput;
        public final EditText phoneInput;
        public final EditText prefixInput;
        public final View submitButton;

        public Binding(View root) {
            this.root = root;
            this.backButton = root.findViewById(R.id.backBtn);
            this.bankSpinner = root.findViewById(R.id.bankSpinner);
            this.accountInput = root.findViewById(R.id.accountNameET);
            this.altAccountInput = root.findViewById(R.id.altAccountNameET);
            this.phoneInput = root.findViewById(R.id.accountNumberET);
            // prefixInput is the same view object as phoneInput, not a separate field.
            this.prefixInput = this.phoneInput;
            this.submitButton = root.findViewById(R.id.submitBtn);
        }
    }

    /** The account screen; goBack returns to the card list. */
    public PersonalInfoActivity listener;
    /**
     * Set only by the two-argument constructor; it stays null when the framework recreates the
     * fragment.
     */
    public ArrayList<BankAccount> bankCards;
    public Binding binding;
    /** The "bank_lists" array of the bank list response. */
    public JSONArray bankList;
    /**
     * Starts as an empty list, so it is never null before showBankList replaces it.
     */
    public ArrayList<BankOption> prefixOptions = new ArrayList<>();
    public String selectedPrefix = "";

    /**
     * The framework uses this to recreate a fragment, and then listener and bankCards stay null.
     */
    public PersonalInfoFragment() {
    }

    public PersonalInfoFragment(PersonalInfoActivity listener, ArrayList<BankAccount> bankCards) {
        this.listener = listener;
        this.bankCards = bankCards;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_personal_info, container, false);
        binding = new Binding(view);
        binding.backButton.setOnClickListener(new ActivityClickListener(this, 5));
        binding.submitButton.setOnClickListener(new FragmentClickListener(this, 4));
        binding.bankSpinner.setOnItemSelectedListener(new PersonalInfoSpinnerListener(this));
        // Turned on before the request is sent. The reply handler receives this fragment.
        setLoading(true);
        ApiClient.getInstance().getApi().getFavListing().enqueue(new BankListCallback(this));
        return view;
    }

    /**
     * Fills the bank spinner from bankList. The same list gives each bank's number prefix.
     */
    public static void showBankList(PersonalInfoFragment fragment) {
        // Rebuilds the options from bankList on every call and replaces any earlier list. Both
        // bankList and binding must already be set, so this can only run after createView.
        fragment.prefixOptions = BankOption.fromJsonArray(fragment.bankList);
        // The same list object backs both the spinner and prefixOptions, so spinner position n is
        // prefixOptions.get(n).
        fragment.binding.bankSpinner.setAdapter(new ArrayAdapter<>(fragment.binding.root.getContext(),
                R.layout.dropdown_item, R.id.dropdownTV, fragment.prefixOptions));
    }
}
