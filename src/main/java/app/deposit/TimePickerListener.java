package app.deposit;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

// 时间选择完成 → 追加时间并更新显示
public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    public final DepositBankAccountFragment fragment;

    public TimePickerListener(DepositBankAccountFragment fragment) { this.fragment = fragment; }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        DepositBankAccountFragment f = this.fragment;

        // Hour and minute are padded to two digits: 9 and 5 give "09:05".
        String hrGreater10 = hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay);
        String minGreater10 = minute < 10 ? "0" + minute : String.valueOf(minute);

        String time = hrGreater10 + ":" + minGreater10;
        // This relies on the date picker having already set depositTime to the date. The result has the
        // form "yyyy-MM-dd HH:mm".
        f.depositTime = f.depositTime + " " + time;
        f.binding.depositTimeText.setText(f.depositTime);
    }
}
