/*
 * Shows the downline list and lets it be filtered by username. createView inflates the layout,
 * checks each required view in turn, builds the binding, turns loading on and sends the downline
 * request, whose DownlineCallback later fills downlines through populateDownlines. filterDownlines
 * reads that same list, so a search before the answer arrives, or after a failed request, finds
 * nothing and reports that no user matched. The search button and the keyboard's search action
 * both end in filterDownlines.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.FragmentDownlineBinding;
import app.network.ApiClient;
import app.util.ViewLookup;

import com.live.rhino.R;
import com.ixvevel.app.BaseFragment;
import com.ixvevel.app.ErrorReporter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DownlineFragment extends BaseFragment {
    public FragmentDownlineBinding binding;
    public ArrayList<DownlineItem> downlines;
    @Override public final View createView(LayoutInflater inflater, ViewGroup parent) {
        View inflated = inflater.inflate(R.layout.fragment_downline, parent, false);
        // missingId is set to each view's ID just before that view is looked up, so when a lookup
        // returns null the nesting falls through holding the first absent view's ID, which the
        // exception below reports.
        int missingId = R.id.downlineLV;
        ListView downlineLV = (ListView) ViewLookup.findChild(inflated, R.id.downlineLV);
        if (downlineLV != null) {
            missingId = R.id.headerLayout;
            LinearLayout headerLayout = (LinearLayout) ViewLookup.findChild(inflated, R.id.headerLayout);
            if (headerLayout != null) {
                missingId = R.id.searchBtn;
                ImageView searchBtn = (ImageView) ViewLookup.findChild(inflated, R.id.searchBtn);
                if (searchBtn != null) {
                    missingId = R.id.searchET;
                    EditText searchET = (EditText) ViewLookup.findChild(inflated, R.id.searchET);
                    if (searchET != null) {
                        missingId = R.id.searchLayout;
                        LinearLayout searchLayout = (LinearLayout) ViewLookup.findChild(inflated, R.id.searchLayout);
                        if (searchLayout != null) {
                            missingId = R.id.text1;
                            TextView text1 = (TextView) ViewLookup.findChild(inflated, R.id.text1);
                            if (text1 != null) {
                                missingId = R.id.text2;
                                TextView text2 = (TextView) ViewLookup.findChild(inflated, R.id.text2);
                                if (text2 != null) {
                                    missingId = R.id.text3;
                                    TextView text3 = (TextView) ViewLookup.findChild(inflated, R.id.text3);
                                    if (text3 != null) {
                                        missingId = R.id.text4;
                                        TextView text4 = (TextView) ViewLookup.findChild(inflated, R.id.text4);
                                        if (text4 != null) {
                                            binding = new FragmentDownlineBinding((ConstraintLayout) inflated, downlineLV, searchBtn, searchET, text1, text2, text3, text4);
                                            // The request is queued only after the binding exists,
                                            // because populateDownlines writes its results into
                                            // binding.downlineLV.
                                            setLoading(Boolean.TRUE);
                                            ApiClient.getInstance().getApi().getAeDe().enqueue(new DownlineCallback(this));
                                            // Both listeners hold this fragment, and the button's
                                            // ActionClickListener3 with kind 0 calls
                                            // filterDownlines.
                                            binding.searchET.setOnEditorActionListener(new SearchEditorListener(this));
                                            binding.searchBtn.setOnClickListener(new ActionClickListener3(this, 0));
                                            return binding.rootLayout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name, so the exception says which
        // view the layout lacks.
        String missingName = inflated.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
    public final void filterDownlines() {
        // The keyboard is hidden first on every call, whether or not any item matches.
        binding.searchET.clearFocus();
        InputMethodManager in=(InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(binding.searchET.getWindowToken(), 0);
        ArrayList<DownlineItem> filterItems=new ArrayList<>();
        String keyword=binding.searchET.getText().toString();
        // the list is still null when the request has not succeeded
        for (int i = 0; downlines != null && i<downlines.size(); i++) {
            // Matching is a case-insensitive substring test on username only: keyword ab matches
            // Xabc and ABle. An empty keyword is contained in every string, so it brings back the
            // whole list.
            if (downlines.get(i).username.toLowerCase().contains(keyword.toLowerCase())) {
                filterItems.add(downlines.get(i));
            }
        }
        // A match sets a new adapter over the filtered copy; this method never shrinks downlines,
        // so a later, wider search still sees every item. With no match the previous list stays on
        // screen and only the message appears.
        if (filterItems.size()>0) {
            DownlineAdapter adapter=new DownlineAdapter(binding.rootLayout.getContext(), filterItems);
            binding.downlineLV.setAdapter(adapter);}
        else {
            ErrorReporter.getInstance().showMessage(this.requireActivity(), Boolean.FALSE, this.requireActivity().getString(R.string.user_not_found));}
    }
    public static void populateDownlines(final DownlineFragment _downlineFragment, final JSONObject results) {
        JSONArray jsonArray=results.optJSONArray("downlines");
        // A fresh list replaces any earlier one, so a second response swaps the data rather than
        // adding to it.
        _downlineFragment.downlines=new ArrayList<DownlineItem>();
        for (int i=0; i<jsonArray.length(); i++) {
            JSONObject jsonItem=jsonArray.optJSONObject(i);
            // Missing fields become empty strings, so each item built here has a non-null username
            // and filterDownlines can call toLowerCase on it without a null check.
            DownlineItem item=new DownlineItem(jsonItem.optString("code", ""), jsonItem.optString("username", ""), jsonItem.optString("total_valid_stake", ""), jsonItem.optString("total_commission", ""));
            _downlineFragment.downlines.add(item);
        }
        DownlineAdapter adapter=new DownlineAdapter(_downlineFragment.binding.rootLayout.getContext(), _downlineFragment.downlines);
        _downlineFragment.binding.downlineLV.setAdapter(adapter);
    }
}
