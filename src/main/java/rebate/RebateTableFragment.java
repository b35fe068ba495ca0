/*
 * Shows rebate tiers, split into group tabs. createView inflates and checks the layout, builds the
 * binding and starts the request at once, with RebateTableCallback handing the parsed "results" to
 * bindData. bindData builds the tab list, sets up the tab strip on the first load only, and fills
 * the table and the excluded-products button for the group at selectedIndex; onGroupSelected
 * repeats the table and button part for a newly picked tab using the stored group array. The JSON
 * fields carry state between the callback, bindData and the tab handler.
 */
package rebate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RebateTableBinding;
import app.network.ApiClient;
import app.ui.CommandClickListener;
import app.ui.DispatchClickListener;

import views.ViewFinder;

import com.live.rhino.R;
import com.ixvevel.app.BaseFragment;

import app.filter.FilterAdapter;
import app.filter.FilterItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RebateTableFragment extends BaseFragment implements FilterAdapter.OnGroupSelectedListener {

    public RebateTableBinding binding;

    /**
     * result is the latest "results" object; selectedGroup is the group currently shown.
     */
    public JSONObject result, selectedGroup;
    public JSONArray groupArray, rebateArray, excludedProducts;

    /**
     * Starts at 0 and keeps the user's last tab if bindData runs again; defaultIndex is a
     * compile-time constant, so it may be used above its declaration.
     */
    public int selectedIndex = defaultIndex;
    public static final int defaultIndex = 0;
    /**
     * Tiers handed to the table adapter; each fill starts from a new list so rows are not
     * duplicated.
     */
    public ArrayList<RebateTier> rebates;
    public ArrayList<FilterItem> groups;

   
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_rebate_table, container, false);
        // Id of the first required view that is missing from the layout
        int missingId = R.id.contentLVLayout;
        // Each step sets missingId before its lookup, so a missing view is reported by its own
        // name; contentLVLayout and headerLayout are only checked for presence.
        if (ViewFinder.findView(view, R.id.contentLVLayout) != null) {
            missingId = R.id.headerLayout;
            if (ViewFinder.findView(view, R.id.headerLayout) != null) {
                missingId = R.id.nonRebateGameBtn;
                ImageView nonRebateGameBtn = (ImageView) ViewFinder.findView(view, R.id.nonRebateGameBtn);
                if (nonRebateGameBtn != null) {
                    missingId = R.id.rebateTableLV;
                    ListView rebateTableLV = (ListView) ViewFinder.findView(view, R.id.rebateTableLV);
                    if (rebateTableLV != null) {
                        missingId = R.id.text1;
                        TextView text1 = (TextView) ViewFinder.findView(view, R.id.text1);
                        if (text1 != null) {
                            missingId = R.id.text2;
                            TextView text2 = (TextView) ViewFinder.findView(view, R.id.text2);
                            if (text2 != null) {
                                missingId = R.id.topMenuLV;
                                RecyclerView topMenuLV = (RecyclerView) ViewFinder.findView(view, R.id.topMenuLV);
                                if (topMenuLV != null) {
                                    binding = new RebateTableBinding((ConstraintLayout) view, nonRebateGameBtn, rebateTableLV, text1, text2, topMenuLV);

                                    //Get data
                                    setLoading(true);
                                    ApiClient.getInstance().getApi().getReTe().enqueue(new RebateTableCallback(this));
                                    return binding.root;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    
    public static void bindData(RebateTableFragment fragment) {
        // Needs result to be set and to hold a "groups" array, since its length is read straight
        // away.
        fragment.groupArray = fragment.result.optJSONArray("groups");
        fragment.groups = new ArrayList<>();
        fragment.rebates = new ArrayList<>();
        JSONArray jsonArray = new JSONArray();
        // Keeps each group's code and name for the tab items; selectedGroup is overwritten on each
        // pass and reset below.
        for (int i = 0; i < fragment.groupArray.length(); i++) {
            fragment.selectedGroup = fragment.groupArray.optJSONObject(i);
            try {
                JSONObject object = new JSONObject();
                object.put("code", fragment.selectedGroup.optString("code"));
                object.put("name", fragment.selectedGroup.optString("name"));
                jsonArray.put(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fragment.groups = FilterItem.fromJsonArray(jsonArray);
       
        // The group tabs are only set up on the first load
        if (fragment.binding.topMenuLV.getAdapter() == null) {
            fragment.binding.topMenuLV.setLayoutManager(new LinearLayoutManager(fragment.requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            ArrayList<FilterItem> filterChipList = fragment.groups;
            FilterAdapter adapter = new FilterAdapter(filterChipList, fragment);
            fragment.binding.topMenuLV.setAdapter(adapter);
        }

       
        // selectedIndex must be a valid index of groupArray, and the group must carry a "rebates"
        // array.
        fragment.selectedGroup = fragment.groupArray.optJSONObject(fragment.selectedIndex);
        fragment.rebateArray = fragment.selectedGroup.optJSONArray("rebates");
        for (int j = 0; j < fragment.rebateArray.length(); j++) {
            JSONObject obj = fragment.rebateArray.optJSONObject(j);
            fragment.rebates.add(new RebateTier(obj.optString("valid_stake"), obj.optString("rate")));
        }
        RebateTableAdapter adapter = new RebateTableAdapter(fragment.binding.root.getContext(), fragment.rebates);
        fragment.binding.rebateTableLV.setAdapter(adapter);

       
        // The group must carry a "bonus_excluded_products" array; an empty one hides the button,
        // any entries show it and set its click handler.
        fragment.excludedProducts = fragment.selectedGroup.optJSONArray("bonus_excluded_products");
        if (fragment.excludedProducts.length() < 1) {
            fragment.binding.nonRebateGameBtn.setVisibility(View.GONE);
        } else {
            fragment.binding.nonRebateGameBtn.setVisibility(View.VISIBLE);
            fragment.binding.nonRebateGameBtn.setOnClickListener(new CommandClickListener(fragment, 8));
        }
    }

  

    @Override
    public void onGroupSelected(FilterItem filterChip, int position) {
        // Clears the old tab's flag before moving selectedIndex, so only one tab stays marked.
        groups.get(selectedIndex).selected = false;
        selectedIndex = position;
        groups.get(selectedIndex).selected = true;
        rebates = new ArrayList<>();
        // Reads the stored groupArray, so switching tabs needs no new request.
        selectedGroup = groupArray.optJSONObject(selectedIndex);
        rebateArray = selectedGroup.optJSONArray("rebates");

        for (int i = 0; i < rebateArray.length(); i++) {
            JSONObject object = rebateArray.optJSONObject(i);

            rebates.add(new RebateTier(object.optString("valid_stake"), object.optString("rate")));
        }
        // A new adapter replaces the old one, rebuilding the table from the fresh rebates list.
        RebateTableAdapter adapter = new RebateTableAdapter(binding.root.getContext(), rebates);
        binding.rebateTableLV.setAdapter(adapter);

        excludedProducts = selectedGroup.optJSONArray("bonus_excluded_products");
        // Same rule as in bindData: an empty excluded-products array hides the button.
        if (excludedProducts.length() < 1) {
            binding.nonRebateGameBtn.setVisibility(View.GONE);
        } else {
            binding.nonRebateGameBtn.setVisibility(View.VISIBLE);
            binding.nonRebateGameBtn.setOnClickListener(new DispatchClickListener(this, 11));
        }
    }
}
