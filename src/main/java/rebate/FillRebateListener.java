/*
 * Fills the withdraw amount field with the fragment's available rebate value when the field's
 * drawable is tapped.
 */
package rebate;

import com.ixvevel.app.Customs.CustomEditText;

public final class FillRebateListener implements CustomEditText.DrawableClickListener {
    public final MyRebateFragment fragment;

    public FillRebateListener(MyRebateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawableClick(CustomEditText.DrawableClickListener.DrawableSide target) {
        // The drawable with ordinal 3 fills in the available rebate amount
        switch (target.ordinal()) {
            case 3:
                // The value stays null until a rebate load has completed, so taps before then
                // change nothing; other drawable sides are ignored.
                String value = fragment.availableRebateValue;
                if (value != null) {
                    fragment.binding.withdrawRebateAmountET.setText(value);
                }
                break;
        }
    }
}
