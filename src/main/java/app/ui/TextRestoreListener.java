package app.ui;

import com.ixvevel.app.Customs.CustomEditText;

/**
 * Refills the affiliate input with the stored commission when focus comes back; the check uses the
 * enum ordinal, so reordering FocusEvent constants changes which event triggers it.
 */
public final class TextRestoreListener implements CustomEditText.FocusListener{
    public final MyAffiliateFragment owner;

    public TextRestoreListener(MyAffiliateFragment owner){
        this.owner = owner;
    }

    @Override
    public void onFocusRestored(CustomEditText.FocusListener.FocusEvent event) {
        // Only the event at ordinal 3 puts the stored commission back into the input
        if (event.ordinal() == 3) {
            // A null commission leaves the input text as it is.
            if (owner.availableCommission != null)
                owner.binding.input.setText(owner.availableCommission);
        }
    }
}
