/*
 * Builds and wires the change-password screen shown in the settings container. createView inflates
 * the layout and checks that every required child view exists. It stores the views in a
 * ChangePasswordBinding, or throws if one is missing. onViewCreated then attaches click listeners
 * to the confirm button and the three password visibility toggles through that binding.
 * ChangePasswordCallback uses this fragment's context and activity, and calls setLoading to end
 * the loading state when a request returns.
 */
package settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import views.ViewFinder;

import app.ui.DispatchClickListener;
import app.ui.ActionClickListener;
import app.ui.AccountClickListener;

import handlers.ToggleClickListener;

import databinding.ChangePasswordBinding;

import com.live.rhino.R;
import com.ixvevel.app.BaseFragment;

/**
 * Form for changing the password. The binding is set only by createView, and the three strings
 * start empty.
 */
public final class ChangePasswordFragment extends BaseFragment {
    public static final int defaultValue = 0;
    /**
     * Start empty; nothing in this class writes them.
     */
    public String oldPasswordText = "";
    public String newPasswordText = "";
    public String confirmPasswordText = "";
    public ChangePasswordBinding binding;

    /**
     * Reads binding, so createView must already have run; otherwise binding is null and the first
     * line throws. Each listener gets this fragment and its own integer value.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.binding.confirmButton.setOnClickListener(new DispatchClickListener(this, 6));
        this.binding.confirmPasswordToggle.setOnClickListener(new ActionClickListener(this, 5));
        this.binding.newPasswordToggle.setOnClickListener(new ToggleClickListener(this, 4));
        this.binding.oldPasswordToggle.setOnClickListener(new AccountClickListener(this, 7));
    }

    /**
     * The layout is inflated without attaching it to viewGroup. Each required child is then looked
     * up in a fixed order, and the chain stops at the first one missing.
     */
    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_change_password, viewGroup, false);
        // id always holds the view currently being checked, so when the chain falls through, the
        // exception names the first missing view. For example, if NewPasswordEditText is absent,
        // id is R.id.NewPasswordEditText at the throw.
        int id = R.id.ConfirmPassword;
        TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.ConfirmPassword);
        if (textView != null) {
            id = R.id.ConfirmPasswordEditText;
            EditText editText = (EditText) ViewFinder.findChildViewById(view, R.id.ConfirmPasswordEditText);
            if (editText != null) {
                id = R.id.NewPassword;
                TextView textView2 = (TextView) ViewFinder.findChildViewById(view, R.id.NewPassword);
                if (textView2 != null) {
                    id = R.id.NewPasswordEditText;
                    EditText editText2 = (EditText) ViewFinder.findChildViewById(view, R.id.NewPasswordEditText);
                    if (editText2 != null) {
                        id = R.id.OldPassword;
                        TextView textView3 = (TextView) ViewFinder.findChildViewById(view, R.id.OldPassword);
                        if (textView3 != null) {
                            id = R.id.OldPasswordEditText;
                            EditText editText3 = (EditText) ViewFinder.findChildViewById(view, R.id.OldPasswordEditText);
                            if (editText3 != null) {
                                id = R.id.change_password_main;
                                // The three LinearLayout containers are only checked for presence;
                                // they are not kept in the binding.
                                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.change_password_main) != null) {
                                    id = R.id.confirmBtn;
                                    Button button = (Button) ViewFinder.findChildViewById(view, R.id.confirmBtn);
                                    if (button != null) {
                                        id = R.id.confirmHidePasswordBtn;
                                        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.confirmHidePasswordBtn);
                                        if (imageView != null) {
                                            id = R.id.confirm_password_input;
                                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.confirm_password_input) != null) {
                                                id = R.id.newHidePasswordBtn;
                                                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(view, R.id.newHidePasswordBtn);
                                                if (imageView2 != null) {
                                                    id = R.id.new_password_input;
                                                    if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.new_password_input) != null) {
                                                        id = R.id.oldHidePasswordBtn;
                                                        ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(view, R.id.oldHidePasswordBtn);
                                                        if (imageView3 != null) {
                                                            id = R.id.old_password_input;
                                                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.old_password_input) != null) {
                                                                id = R.id.pwFormatLabel;
                                                                TextView textView4 = (TextView) ViewFinder.findChildViewById(view, R.id.pwFormatLabel);
                                                                if (textView4 != null) {
                                                                    // The cast requires the layout's root to be a
                                                                    // RelativeLayout; any other root type throws
                                                                    // ClassCastException here.
                                                                    RelativeLayout relativeLayout = (RelativeLayout) view;
                                                                    // The arguments follow the binding constructor's
                                                                    // order: the confirm, new and old label and
                                                                    // edit-text pairs, then the confirm button, then the
                                                                    // confirm, new and old hide buttons, then the format
                                                                    // label.
                                                                    this.binding = new ChangePasswordBinding(relativeLayout, textView, editText, textView2, editText2, textView3, editText3, button, imageView, imageView2, imageView3, textView4);
                                                                    return relativeLayout;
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
        // getResourceName gives the full package:type/entry name of the id, so the message points
        // at the exact view in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
