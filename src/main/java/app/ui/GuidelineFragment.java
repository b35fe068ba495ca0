/*
 * Shows a list of guidelines fetched from the network in the current language. createView inflates
 * the layout, checks for the list view, turns loading on and enqueues getAeGe with a
 * GuidelineCallback holding the fragment. populateGuidelines then turns the returned JSON array
 * into GuidelineItem objects and installs or refreshes the adapter. Because populateGuidelines
 * reads binding, it must run after createView.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.rhino.R;

import app.binding.GuidelineBinding;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.views.ViewFinder;
import app.network.ApiClient;
import com.ixvevel.app.BaseFragment;
import com.ixvevel.app.ErrorReporter;

public final class GuidelineFragment extends BaseFragment {

    public GuidelineBinding binding;
    public GuidelineAdapter adapter;
    public ArrayList<GuidelineItem> guidelines;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_guideline, container, false);
        ListView listView = (ListView) ViewFinder.findChildView(view, R.id.guidelineLV);
        // A layout without guidelineLV fails at once with the resource name in the message.
        if (listView == null) {
            String resourceName = view.getResources().getResourceName(R.id.guidelineLV);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new GuidelineBinding((ConstraintLayout) view, listView);
        setLoading(true);

        // The value from getLanguage is passed as getAeGe's only argument.
        String token = ErrorReporter.getInstance().getLanguage(requireActivity());

        ApiClient.getInstance().getApi().getAeGe(token).enqueue(new GuidelineCallback(this));

        return binding.root;
    }

    /**
     * Static and given the fragment explicitly, it can be called from the callback with the
     * fragment it holds.
     */
    public static void populateGuidelines(GuidelineFragment fragment, JSONArray data) {
        // Each call builds a fresh list sized to the array, replacing any earlier one.
        fragment.guidelines = new ArrayList<>(data.length());
        for (int i = 0; i < data.length(); i++) {
            JSONObject object = data.optJSONObject(i);
            // Entries that are not JSON objects are skipped, and a missing title or content
            // becomes "". For example, [{"title":"A"}, 5] yields one item with title "A" and empty
            // content.
            if (object != null) {
                GuidelineItem item = new GuidelineItem();
                item.title = object.optString("title", "");
                item.content = object.optString("content", "");
                fragment.guidelines.add(item);
            }
        }
        // The adapter is created while the list view has none: on the first call, and again for a
        // recreated view. Later calls swap its list reference and notify it.
        if (fragment.binding.guidelineList.getAdapter() == null) {
            fragment.adapter = new GuidelineAdapter(fragment.requireActivity(), fragment.guidelines);
            fragment.binding.guidelineList.setAdapter(fragment.adapter);
        } else {
            fragment.adapter.items = fragment.guidelines;
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
