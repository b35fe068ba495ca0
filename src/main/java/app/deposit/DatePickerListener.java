package app.deposit;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

// 日期选择完成 → 拼接日期 → 打开TimePicker
public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Shared with the fragment so the date and time pickers build one string in its depositTime field.
     */
    public final DepositBankAccountFragment fragment;

    public DatePickerListener(DepositBankAccountFragment fragment) { this.fragment = fragment; }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        DepositBankAccountFragment f = this.fragment;

        // DatePicker months run 0–11, so add one. Month and day are padded to two digits: month 2
        // and day 5 become "03" and "05".
        month += 1;
        String monthstring = String.valueOf(month);
        String dayOfMonthstring = String.valueOf(dayOfMonth);
        String finalMonthstring = month < 10 ? "0" + month : monthstring;
        String dayString = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonthstring;

        f.depositTime = year + "-" + finalMonthstring + "-" + dayString;
        // The time picker appends to depositTime, so the date must be stored before it opens.
        f.timePickerDialog.show();
    }
}
