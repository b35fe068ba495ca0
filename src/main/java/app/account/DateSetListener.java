/*
 * Date-dialog callback that formats the picked year, month and day and writes the result into the
 * fragment's birthday field.
 */
package app.account;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ixvevel.lg.PersonalInfo.PersonalCenterFragment;
import util.StringUtils;

import java.util.Objects;

/**
 * Writes the picked date into birthdayInput as year-MM-dd.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final PersonalCenterFragment fragment;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {

        PersonalCenterFragment fragment = this.fragment;
        // Fails with NullPointerException straight away if the listener was built with a null
        // fragment.
        Objects.requireNonNull(fragment);

        // DatePicker months are zero-based
        month += 1;

        // Values below 10 take the "0"-prefixed branch, so month argument 2 and day 5 become "03"
        // and "05", while 12 stays "12".
        String stringMonth = month < 10 ? StringUtils.concat("0", month) : String.valueOf(month);
        String stringDay = day < 10 ? StringUtils.concat("0", day) : String.valueOf(day);

        fragment.binding.birthdayInput.setText(year + "-" + stringMonth + "-" + stringDay);
    }

    public DateSetListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }
}
