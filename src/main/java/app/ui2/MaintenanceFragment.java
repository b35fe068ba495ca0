/*
 * Fragment screen that inflates the maintenance layout and checks that its text view is present.
 * It then wraps both in a LayoutBinding and fills the text from the maintenance_msg argument.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;
import com.live.rhino.R;
import com.ixvevel.app.BaseFragment;
import views.ViewFinder;

public final class MaintenanceFragment extends BaseFragment {

    public LayoutBinding binding;

    @Override
    public final View createView(final LayoutInflater inflater, final ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_under_maintenance, container, false);
        int id = R.id.maintenanceText;
        TextView tv = (TextView) ViewFinder.findChildView(view, id);

        // A missing view fails here, with the resource name in the message, instead of failing
        // later at setText.
        if (tv == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        binding = new LayoutBinding((ConstraintLayout)view, tv, 3);
        // getArguments must be non-null and should carry this key; a missing key gives null text.
        String maintenanceMsg = getArguments().getString("maintenance_msg");
        binding.child.setText(maintenanceMsg);
        return binding.root;
    }
}
