package app.ui;

import com.ixvevel.app.Customs.CustomEditText;

/**
 * Fills the commission amount input with the stored available commission when its drawable is
 * tapped; the check uses the enum ordinal, so reordering DrawableSide changes which side triggers it.
 */
public final class TextRestoreListener implements CustomEditText.DrawableClickListener{
    public final MyAffiliateFragment owner;

    public TextRestoreListener(MyAffiliateFragment owner){
        this.owner = owner;
    }

    @Override
    public void onDrawableClick(CustomEditText.DrawableClickListener.DrawableSide event) {
        // Only the side at ordinal 3 puts the stored commission back into the input
        if (event.ordinal() == 3) {
            // A null commission leaves the input text as it is.
            if (owner.availableCommission != null)
                owner.binding.withdrawCommAmountET.setText(owner.availableCommission);
        }
    }
}
