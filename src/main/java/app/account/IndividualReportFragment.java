/*
 * Individual report screen: createView inflates the layout, checks each required child view in a
 * fixed order and packs them into a binding, and it throws if any one is missing. onViewCreated,
 * which relies on that binding, builds five category filters in a horizontal list, fills the time
 * spinner and shows the first category's summary. When a category is tapped, onGroupSelected moves
 * the selected flag within the shared items list and shows a fixed set of summary amounts chosen
 * by the item's type. Both selectedIndex and items are kept as fields so that each selection can
 * clear the previous one.
 */
package app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.IndividualReportBinding;
import com.live.rhino.R;
import com.ixvevel.app.BaseFragment;
import app.filter.FilterAdapter;
import app.filter.FilterItem;
import app.ui.ActionClickListener3;
import viewutil.ViewFinder;

import java.util.ArrayList;

public final class IndividualReportFragment extends BaseFragment implements FilterAdapter.OnGroupSelectedListener {
    public static final int INITIAL_INDEX = 0;
    /**
     * Starts at 0 to match the first filter item, which onViewCreated creates already selected.
     */
    public int selectedIndex = INITIAL_INDEX;
    /**
     * Null until onViewCreated runs; onGroupSelected indexes into it by adapter position.
     */
    public ArrayList<FilterItem> items;

    /**
     * Set only when createView finds every required view; until then any use of it throws.
     */
    public IndividualReportBinding binding;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container; the root is later cast to ConstraintLayout,
        // so the layout's top element must be one.
        View view = inflater.inflate(R.layout.fragment_individual_report, container, false);
        // Holds the id being checked at each step, so the exception after the block can name the
        // exact view that failed.
        int missingId;
        // Each break leaves the labeled block early, skipping the return and reaching the throw.
        // Container layouts are only checked for presence, because the binding does not take them.
        lookup:
        {
            missingId = R.id.contentLVLayout;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.dropdownIV1;
            ImageView dropdownIcon = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (dropdownIcon == null) break lookup;
            missingId = R.id.spinnerLayout;
            if ((LinearLayout) ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.timeSettingSpinner;
            Spinner timeSettingSpinner = (Spinner) ViewFinder.findChildViewById(view, missingId);
            if (timeSettingSpinner == null) break lookup;
            missingId = R.id.timeSettingTitle;
            TextView timeSettingTitle = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (timeSettingTitle == null) break lookup;
            missingId = R.id.topMenuLV;
            RecyclerView topMenuList = (RecyclerView) ViewFinder.findChildViewById(view, missingId);
            if (topMenuList == null) break lookup;
            missingId = R.id.totalAmountLayout;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.totalAmountTV;
            TextView totalAmountText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (totalAmountText == null) break lookup;
            missingId = R.id.totalAmountTitle;
            TextView totalAmountTitle = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (totalAmountTitle == null) break lookup;
            missingId = R.id.totalDetailsLayout;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.totalRebateLayout;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.totalRebateTV;
            TextView totalRebateText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (totalRebateText == null) break lookup;
            missingId = R.id.totalRebateTitle;
            TextView totalRebateTitle = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (totalRebateTitle == null) break lookup;
            missingId = R.id.totalValidBettingLayout;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.totalValidBettingTV;
            TextView totalValidBettingText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (totalValidBettingText == null) break lookup;
            missingId = R.id.totalValidBettingTitle;
            TextView totalValidBettingTitle = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (totalValidBettingTitle == null) break lookup;
            missingId = R.id.totalWinLayout;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.totalWinTV;
            TextView totalWinText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (totalWinText == null) break lookup;
            missingId = R.id.totalWinTitle;
            TextView totalWinTitle = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (totalWinTitle == null) break lookup;

            ConstraintLayout root = (ConstraintLayout) view;
            // Arguments are matched by position, and most are TextViews, so a wrong order would
            // compile yet bind the wrong views, for example totals shown under the rebate title.
            binding = new IndividualReportBinding(root, dropdownIcon, timeSettingSpinner, timeSettingTitle,
                    topMenuList, totalAmountText, totalAmountTitle, totalRebateText, totalRebateTitle,
                    totalValidBettingText, totalValidBettingTitle, totalWinText, totalWinTitle);
            return root;
        }
        // Reached only when one of the required views is absent from the layout
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Types 1 to 5 are the values onGroupSelected branches on; only the first entry starts
        // selected, in line with INITIAL_INDEX.
        items = new ArrayList<>();
        items.add(new FilterItem("Live Casino", 1, true));
        items.add(new FilterItem("Slots", 2, false));
        items.add(new FilterItem("Sports", 3, false));
        items.add(new FilterItem("Fishing", 4, false));
        items.add(new FilterItem("P2P Game", 5, false));

        // Horizontal, not reversed, so the categories read left to right in list order.
        binding.topMenuList.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Passing this fragment as the listener is how taps in the list reach onGroupSelected.
        FilterAdapter adapter = new FilterAdapter(items, this);
        binding.topMenuList.setAdapter(adapter);

        String[] timeOptions = {"All Time", "Today", "Yesterday", "Within One Month"};
        // Each option is drawn with dropdown_item and its text goes into dropdownTV; spinner
        // position i corresponds to timeOptions[i].
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(binding.rootLayout.getContext(), R.layout.dropdown_item, R.id.dropdownTV, timeOptions);
        binding.timeSettingSpinner.setAdapter(spinnerAdapter);

        binding.dropdownIcon.setOnClickListener(new ActionClickListener3(this, 6));
        // Same values as the type 1 branch, matching the preselected Live Casino entry.
        updateSummary("RM 100","RM 100","RM 100","RM 100");
    }

    @Override
    public final void onGroupSelected(FilterItem item, int position) {
        // The old flag is cleared before the new one is set, so tapping the current item again
        // (prev 0, position 0) leaves it selected; reversing the two steps would deselect it.
        int prevIndex = selectedIndex;
        selectedIndex = position;
        items.get(prevIndex).selected = false;
        items.get(position).selected = true;
        // The branch is chosen by item.type, not by position; tapping position 2 (Sports, type 3)
        // shows "RM 300" in all four fields, and any type outside 1 to 5 leaves the summary as it
        // was.
        if(item.type == 1){
            updateSummary("RM 100","RM 100","RM 100","RM 100");
        }else if(item.type == 2){
            updateSummary("RM 200","RM 200","RM 200","RM 200");
        }else if(item.type == 3){
            updateSummary("RM 300","RM 300","RM 300","RM 300");
        }else if(item.type == 4){
            updateSummary("RM 400","RM 400","RM 400","RM 400");
        }else if(item.type == 5){
            updateSummary("RM 500","RM 500","RM 500","RM 500");
        }
    }

    /**
     * Parameter order sets win, valid betting, amount and rebate in that order; callers must pass
     * values in this same order, and the binding must already exist.
     */
    public final void updateSummary(String totalWin, String validBets, String totalAmount, String totalRebate) {
        binding.totalWinText.setText(totalWin);
        binding.totalValidBettingText.setText(validBets);
        binding.totalAmountText.setText(totalAmount);
        binding.totalRebateText.setText(totalRebate);
    }


}
