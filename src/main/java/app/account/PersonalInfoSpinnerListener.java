/*
 * Reacts to a choice in the prefix spinner. It draws the chosen prefix text as a left compound
 * drawable in the prefix input, pads it in proportion to the prefix length, and records the prefix
 * on the fragment.
 */
package app.account;

import android.view.View;
import android.widget.AdapterView;

import app.ui2.TextDrawable;

import com.ixvevel.app.PersonalInfo.PersonalInfoFragment;

public final class PersonalInfoSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final PersonalInfoFragment fragment;

    public PersonalInfoSpinnerListener(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

        TextDrawable drawable = new TextDrawable(fragment.prefixOptions.get(position).prefix, fragment.getContext());
        fragment.binding.prefixInput.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // Padding is 17 pixels per character; for example, a three-character prefix gives 51.
        fragment.binding.prefixInput.setCompoundDrawablePadding(17 * fragment.prefixOptions.get(position).prefix.length());

        // An empty prefix is stored as the empty string.
        if(!fragment.prefixOptions.get(position).prefix.isEmpty() && (fragment.prefixOptions.get(position).prefix != null)) {
            fragment.selectedPrefix = fragment.prefixOptions.get(position).prefix;
        } else {
            fragment.selectedPrefix = "";
        }
    }

    /**
     * The previously stored prefix stays in place.
     */
    public void onNothingSelected(final AdapterView<?> parent) { }
}
