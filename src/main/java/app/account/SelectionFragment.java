/*
 * Builds a view with a spinner and a dropdown icon. createView inflates the layout, wraps its
 * views in a Binding, gives the spinner an ArrayAdapter built over the options list itself, and
 * sends icon clicks to DialogClickListener with code 6. The options should be in place before
 * createView runs, because the adapter reads this very list object.
 */
package app.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import com.ixvevel.app.BaseFragment;
import com.live.rhino.R;

import java.util.ArrayList;

import app.ui.DialogClickListener;

/**
 * A single dropdown choice: the spinner lists options, and its dropdown icon opens it.
 */
public final class SelectionFragment extends BaseFragment {

    /**
     * Keeps the inflated root and the two views found in it, so each is looked up once per
     * createView.
     */
    public static final class Binding {
        public final View root;
        public final Spinner spinner;
        public final ImageView dropdownIcon;

        public Binding(View root, Spinner spinner, ImageView dropdownIcon) {
            this.root = root;
            this.spinner = spinner;
            this.dropdownIcon = dropdownIcon;
        }
    }

    public Binding binding;
    public ArrayList<String> options = new ArrayList<>();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_selection, container, false);
        binding = new Binding(view, (Spinner) view.findViewById(R.id.spinner), (ImageView) view.findViewById(R.id.dropdownIV1));
        binding.spinner.setAdapter(new ArrayAdapter<>(view.getContext(), R.layout.dropdown_item, R.id.dropdownTV, options));
        binding.dropdownIcon.setOnClickListener(new DialogClickListener(this, 6));
        return view;
    }
}
