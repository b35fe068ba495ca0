/*
 * Shows the app version on a screen in the settings container. createView inflates the layout,
 * checks that both version labels exist and stores them in a VersionBinding, throwing if one is
 * missing. onViewCreated then fills the app version label from saved preferences.
 */
package settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import views.ViewFinder;

import com.live.rhino.R;
import com.ixvevel.app.BaseFragment;

import databinding.VersionBinding;

public final class VersionFragment extends BaseFragment {
    public VersionBinding binding;

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Shows the APP_VERSION string saved in USER_PREFERENCES, or an empty label if none was
        // saved.
        TextView appVersionLabel = (TextView) this.binding.appVersionLabel;
        Context context = requireActivity();
        String string = context.getSharedPreferences("USER_PREFERENCES", 0).getString("APP_VERSION", null);
        appVersionLabel.setText(string == null ? "" : string);
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_version, viewGroup, false);
        // id always holds the view being checked, so the exception names the first missing label,
        // for example R.id.h5VersionLbl if only that one is absent.
        int id = R.id.appVersionLbl;
        TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.appVersionLbl);
        if (textView != null) {
            id = R.id.h5VersionLbl;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(view, R.id.h5VersionLbl);
            if (textView2 != null) {
                this.binding = new VersionBinding((RelativeLayout) view, textView, textView2, 2);
                return this.binding.getRoot();
            }
        }
        // getResourceName gives the full package:type/entry name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
