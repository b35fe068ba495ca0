/*
 * Shows commission rates grouped by the server's "groups" array, with a horizontal menu of group
 * names on top and, below it, the rebates of the group at selectedIndex as valid_stake and rate
 * rows. createView checks the layout, builds the binding and starts the getCnTe request.
 * CommissionTableCallback stores the reply in results and calls populateCommissionTable, which
 * fills groups, groupList and rebateList and both list views. Tapping a menu entry calls
 * onGroupSelected, which re-reads one group from the same groups array without another request.
 * nonCommGameBtn is shown only when the chosen group has bonus_excluded_products.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CommissionTableBinding;
import app.filter.FilterAdapter;
import app.filter.FilterItem;
import app.network.ApiClient;

import androidx.viewbinding.ViewBindings;

import com.live.rhino.R;
import com.ixvevel.app.BaseFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommissionTableFragment extends BaseFragment implements FilterAdapter.OnGroupSelectedListener {
    public CommissionTableBinding binding;
    public ArrayList<FilterItem> groupList;
    public ArrayList<NameValue> rebateList;
    public JSONArray groups;
    public JSONArray rebates;
    public JSONArray bonusExcludedProducts;
    public JSONObject results;
    public JSONObject selectedGroup;
    /**
     * Index into groups of the group on screen; it starts at 0, so the first load shows the first
     * group, and a later populateCommissionTable keeps the last choice.
     */
    public int selectedIndex = 0;

    @Override
    public final void onGroupSelected(FilterItem item, int position) {
        // The old index is saved before it is overwritten so its flag can be cleared; if the same
        // entry is tapped again, the flag is set false and then true, so it stays selected.
        int previous = this.selectedIndex;
        this.selectedIndex = position;
        this.groupList.get(previous).selected = false;
        this.groupList.get(position).selected = true;
        // A fresh list is built for each selection, so rows of the previously shown group never
        // mix with the new ones.
        this.rebateList = new ArrayList<>();
        this.selectedGroup = this.groups.optJSONObject(position);
        this.rebates = this.groups.optJSONObject(position).optJSONArray("rebates");
        int index = 0;
        while (index < this.rebates.length()) {
            JSONObject rebate = this.rebates.optJSONObject(index);
            index++;
            this.rebateList.add(new NameValue(rebate.optString("valid_stake", ""), rebate.optString("rate", "")));
        }
        this.binding.commTableLV.setAdapter(new CommissionTableAdapter(this.binding.root.getContext(), this.rebateList));
        this.bonusExcludedProducts = this.selectedGroup.optJSONArray("bonus_excluded_products");
        if (this.bonusExcludedProducts.length() < 1) {
            this.binding.nonCommGameBtn.setVisibility(View.GONE);
            return;
        }
        this.binding.nonCommGameBtn.setVisibility(View.VISIBLE);
        this.binding.nonCommGameBtn.setOnClickListener(new DialogClickListener2(this, 0));
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_commission_table, container, false);
        int id = R.id.commTableLV;
        // Each required child is looked up in turn, and id is moved to it first, so when a lookup
        // returns null the exception below names that view; if text1 is missing, id holds text1's
        // id when the chain stops.
        ListView commTableLV = (ListView) ViewBindings.findChildViewById(root, R.id.commTableLV);
        if (commTableLV != null) {
            id = R.id.contentLVLayout;
            // contentLVLayout and headerLayout are only checked for presence; the binding does not
            // keep them.
            if (((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.contentLVLayout)) != null) {
                id = R.id.headerLayout;
                if (((LinearLayout) ViewBindings.findChildViewById(root, R.id.headerLayout)) != null) {
                    id = R.id.nonCommGameBtn;
                    ImageView nonCommGameBtn = (ImageView) ViewBindings.findChildViewById(root, R.id.nonCommGameBtn);
                    if (nonCommGameBtn != null) {
                        id = R.id.text1;
                        TextView text1 = (TextView) ViewBindings.findChildViewById(root, R.id.text1);
                        if (text1 != null) {
                            id = R.id.text2;
                            TextView text2 = (TextView) ViewBindings.findChildViewById(root, R.id.text2);
                            if (text2 != null) {
                                id = R.id.topMenuLV;
                                RecyclerView topMenuLV = (RecyclerView) ViewBindings.findChildViewById(root, R.id.topMenuLV);
                                if (topMenuLV != null) {
                                    binding = new CommissionTableBinding((ConstraintLayout) root, commTableLV, nonCommGameBtn, text1, text2, topMenuLV);
                                    // Loading is shown before the request is queued; the callback
                                    // clears it on success and on failure alike.
                                    setLoading(Boolean.TRUE);
                                    ApiClient.getInstance().getApi().getCnTe().enqueue(new CommissionTableCallback(this));
                                    return binding.root;
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Needs results to be set and binding to exist; it is static and reaches all state only
     * through the fragment passed in.
     */
    public static void populateCommissionTable(final CommissionTableFragment fragment) {
        fragment.groups = fragment.results.optJSONArray("groups");
        fragment.groupList = new ArrayList<>();
        fragment.rebateList = new ArrayList<>();

        // get available group menu
        JSONArray optionA = new JSONArray();
        for (int i = 0; i < fragment.groups.length(); i++) {
            fragment.selectedGroup = fragment.groups.optJSONObject(i);
            try {
                // JSONObject.put declares JSONException, so copying each group sits in its own
                // try, and a failure drops only that group's menu entry.
                JSONObject optionO = new JSONObject();
                optionO.put("code", fragment.selectedGroup.optString("code", ""));
                optionO.put("name", fragment.selectedGroup.optString("name", ""));
                optionA.put(optionO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fragment.groupList = FilterItem.fromJsonArray(optionA);
        // The menu adapter is created only on the first load; later loads replace groupList, but
        // the RecyclerView keeps the adapter built on that first load.
        if (fragment.binding.topMenuLV.getAdapter() == null) {
            fragment.binding.topMenuLV.setLayoutManager(new LinearLayoutManager(fragment.requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            FilterAdapter adapter = new FilterAdapter(fragment.groupList, fragment);
            fragment.binding.topMenuLV.setAdapter(adapter);
        }

        // show the selected group's rebates
        fragment.selectedGroup = fragment.groups.optJSONObject(fragment.selectedIndex);
        fragment.rebates = fragment.selectedGroup.optJSONArray("rebates");

        // Each rebate becomes one row; a missing valid_stake or rate shows as an empty string.
        for (int i = 0; i < fragment.rebates.length(); i++) {
            JSONObject x = fragment.rebates.optJSONObject(i);
            String valid_stake = x.optString("valid_stake", "");
            String rate = x.optString("rate", "");
            fragment.rebateList.add(new NameValue(valid_stake, rate));
        }

        CommissionTableAdapter adapter = new CommissionTableAdapter(fragment.binding.root.getContext(), fragment.rebateList);
        fragment.binding.commTableLV.setAdapter(adapter);

        fragment.bonusExcludedProducts = fragment.selectedGroup.optJSONArray("bonus_excluded_products");
        // check if any excluded product available
        if (fragment.bonusExcludedProducts.length() < 1) {
            fragment.binding.nonCommGameBtn.setVisibility(View.GONE);
            return;
        }

        fragment.binding.nonCommGameBtn.setVisibility(View.VISIBLE);
        // This path attaches NavigationClickListener, while onGroupSelected attaches
        // DialogClickListener2, so the button's listener depends on how the group was last shown.
        fragment.binding.nonCommGameBtn.setOnClickListener(new NavigationClickListener(fragment, 0));
    }
}
