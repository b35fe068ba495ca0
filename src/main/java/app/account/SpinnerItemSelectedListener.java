package app.account;

import android.view.View;
import android.widget.AdapterView;

import com.ixvevel.lg.PersonalInfo.PersonalCenterFragment;

/**
 * Copies the chosen gender option's name into genderText. Spinner positions must follow
 * genderOptions order.
 */
public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        PersonalCenterFragment fragment = this.fragment;
        LabelHolder item = fragment.genderOptions.get(position);
        fragment.binding.genderText.setText(item.text);
    }

    /**
     * With no selection, genderText keeps its current text.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    public SpinnerItemSelectedListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    public final PersonalCenterFragment fragment;
}
