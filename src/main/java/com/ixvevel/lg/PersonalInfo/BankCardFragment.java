/*
 * Lists bank cards fetched from the server, along with an account limit. createView inflates the
 * layout and builds the binding by hand, and fails with the name of the first view it cannot find.
 * onViewCreated then turns on loading, sends the card request with a callback that holds this
 * fragment, and wires the add button. onBankCardsLoaded reads the limit and cards from the JSON
 * reply, switches to the list layout, and either creates the adapter or puts the new data into the
 * one that exists. onDestroyView drops the adapter so the next view builds its own.
 */
package com.ixvevel.lg.PersonalInfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewFinder;

import com.live.rhino.R;
import com.ixvevel.app.BaseFragment;

import app.account.BankAccount;
import com.ixvevel.app.PersonalInfo.BankCardAdapter;
import app.account.UserBankCardsCallback;

import app.network.ApiClient;

import app.ui.MiscClickListener;

import app.binding.FragmentBankCardBinding;

import app.ui2.LoadingDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the adapter's listener, so the adapter receives this fragment as its third constructor
 * argument.
 */
public final class BankCardFragment extends BaseFragment implements BankCardAdapter.BankCardAdapterListener {
    public static final int DEFAULT_VALUE = 0;
    public BankCardAdapter adapter;
    public ArrayList<BankAccount> bankCards;
    public FragmentBankCardBinding binding;
    /**
     * Stays 0 until a response is handled; the prompt shows whatever value the last response set.
     */
    public int limit = DEFAULT_VALUE;
    public JSONArray userBankCards;
    public BankCardListener listener;

    /**
     * A public no-argument constructor lets Android recreate the fragment itself; in that case
     * listener stays null.
     */
    public BankCardFragment() {

    }

    public BankCardFragment(BankCardListener listener) {
        this.listener = listener;
    }

    // Shows the card list and the account limit from the server response.
    public static void onBankCardsLoaded(final BankCardFragment fragment, final JSONObject json) {
        // optInt returns 0 when "limit" is absent or not a number, so the prompt then shows 0.
        fragment.limit = json.optInt("limit");
        // optJSONArray returns null when the key is missing or its value is not an array.
        fragment.userBankCards = json.optJSONArray("user_bank_cards");

        // The list layout is shown on every response, however many cards come back.
        fragment.binding.noBankCardLayout.setVisibility(View.GONE);
        fragment.binding.withBankCardLayout.setVisibility(View.VISIBLE);

        // The limit is turned into a String before formatting, so the acc_limit resource must take
        // a string argument.
        fragment.binding.promptTV.setText(String.format(fragment.getString(R.string.acc_limit), String.valueOf(fragment.limit)));

        // Reads binding and calls getString, so createView must have run and the fragment must
        // still be attached when this is called.
        fragment.binding.bankCardRecyclerView.setHasFixedSize(true);
        fragment.binding.bankCardRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        fragment.binding.bankCardRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext(), RecyclerView.VERTICAL, false));

        // Replaces the earlier list instead of adding to it, so repeated responses never duplicate
        // cards.
        fragment.bankCards = BankAccount.parseList(fragment.userBankCards, false, true);

        // The adapter is null on the first response for a view, and also after onDestroyView, so
        // each new RecyclerView gets its own adapter.
        if (fragment.adapter == null) {
            Context context = fragment.getContext();
            fragment.adapter = new BankCardAdapter(context, fragment.bankCards, fragment);
            fragment.binding.bankCardRecyclerView.setAdapter(fragment.adapter);
        } else {
            // Later responses reuse the adapter, swap in the new list and call refresh, instead of
            // setting a new adapter.
            fragment.adapter.cards = fragment.bankCards;
            fragment.adapter.refresh();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        new LoadingDialog(this.getContext());
        // Loading is switched on before the request is queued, so it is already showing when the
        // reply comes back.
        setLoading(true);
        // Static onBankCardsLoaded takes the fragment as a parameter, so code that holds this
        // reference, such as this callback, can apply the response.
        ApiClient.getInstance().getApi().getUrBkCd().enqueue(new UserBankCardsCallback(this));
        binding.addBankLayout.setOnClickListener(new MiscClickListener(this, 3));
    }

    @Override
    public final void onBankCardSelected(BankAccount account, int position) {

    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_bank_card, container, false);
        // id always holds the view that is about to be checked. When a lookup fails, the throw at
        // the end names that view. For example, if promptTV is missing, id is promptTV when the
        // chain stops.
        int id = R.id.addBankLayout;
        ConstraintLayout addBankLayout = (ConstraintLayout) ViewFinder.find(view, R.id.addBankLayout);
        if (addBankLayout != null) {
            id = R.id.addIV;
            // addIV and the three guidelines are only checked to exist and are not passed into the
            // binding.
            if ((ImageView) ViewFinder.find(view, R.id.addIV) != null) {
                id = R.id.bankAccountTitle1;
                TextView bankAccountTitle1 = (TextView) ViewFinder.find(view, R.id.bankAccountTitle1);
                if (bankAccountTitle1 != null) {
                    id = R.id.bankAccountTitle2;
                    TextView bankAccountTitle2 = (TextView) ViewFinder.find(view, R.id.bankAccountTitle2);
                    if (bankAccountTitle2 != null) {
                        id = R.id.bankCardRecyclerView;
                        RecyclerView bankCardRecyclerView = (RecyclerView) ViewFinder.find(view, R.id.bankCardRecyclerView);
                        if (bankCardRecyclerView != null) {
                            id = R.id.guideline1;
                            if ((Guideline) ViewFinder.find(view, R.id.guideline1) != null) {
                                id = R.id.guideline2;
                                if ((Guideline) ViewFinder.find(view, R.id.guideline2) != null) {
                                    id = R.id.guideline3;
                                    if ((Guideline) ViewFinder.find(view, R.id.guideline3) != null) {
                                        id = R.id.noBankCardLayout;
                                        ConstraintLayout noBankCardLayout = (ConstraintLayout) ViewFinder.find(view, R.id.noBankCardLayout);
                                        if (noBankCardLayout != null) {
                                            id = R.id.promptTV;
                                            TextView promptTV = (TextView) ViewFinder.find(view, R.id.promptTV);
                                            if (promptTV != null) {
                                                id = R.id.textView1;
                                                TextView textView1 = (TextView) ViewFinder.find(view, R.id.textView1);
                                                if (textView1 != null) {
                                                    id = R.id.textView2;
                                                    TextView textView2 = (TextView) ViewFinder.find(view, R.id.textView2);
                                                    if (textView2 != null) {
                                                        id = R.id.textView3;
                                                        TextView textView3 = (TextView) ViewFinder.find(view, R.id.textView3);
                                                        if (textView3 != null) {
                                                            id = R.id.titleTV;
                                                            TextView titleTV = (TextView) ViewFinder.find(view, R.id.titleTV);
                                                            if (titleTV != null) {
                                                                id = R.id.withBankCardLayout;
                                                                LinearLayout withBankCardLayout = (LinearLayout) ViewFinder.find(view, R.id.withBankCardLayout);
                                                                if (withBankCardLayout != null) {
                                                                    // The inflated root must be a ConstraintLayout; if
                                                                    // it is any other type, this cast throws
                                                                    // ClassCastException.
                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                    // binding is set only on success, so code that runs
                                                                    // later can expect every bound view to be non-null.
                                                                    binding = new FragmentBankCardBinding(root, addBankLayout,
                                                                            bankAccountTitle1, bankAccountTitle2, bankCardRecyclerView,
                                                                            noBankCardLayout, promptTV, textView1, textView2, textView3,
                                                                            titleTV, withBankCardLayout);
                                                                    return root;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null. getResourceName turns id into
        // a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The list's adapter belongs to this view; a new view (back from the add-card form) gets a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown, so the next onBankCardsLoaded builds a new adapter
        // instead of refreshing one tied to the destroyed RecyclerView.
        adapter = null;
    }

    /**
     * Has no methods, so the listener passed to the constructor is stored but nothing is called on
     * it.
     */
    public interface BankCardListener {
    }
}
