/*
 * Keeps final references to the settings dialog's views, set once by the constructor: the outer
 * root, its background, the close button and top bar, two guidelines that place the header and the
 * left side, the side menu list, and the frame for the chosen page.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of dialog_settings: the side menu on the left and the frame that shows the chosen
 * settings page. Only one layout uses this binding, so variant is always 0.
 */
public final class SettingsDialogBinding {
    /**
     * Fixed at 0 for every instance and not taken as a constructor argument, unlike
     * VersionBinding's variant.
     */
    public final int variant = 0;
    public final ConstraintLayout root;
    public final ConstraintLayout dialogBackground;
    public final LinearLayout closeButton;
    public final Guideline headerGuideline;
    public final Guideline leftSideGuideline;
    public final FrameLayout settingsContainer;
    public final RecyclerView sideMenu;
    public final LinearLayout topBar;

    /**
     * Stores each view as given, without null checks.
     */
    public SettingsDialogBinding(ConstraintLayout root, ConstraintLayout dialogBackground, LinearLayout closeButton,
                                 Guideline headerGuideline, Guideline leftSideGuideline, FrameLayout settingsContainer,
                                 RecyclerView sideMenu, LinearLayout topBar) {
        this.root = root;
        this.dialogBackground = dialogBackground;
        this.closeButton = closeButton;
        this.headerGuideline = headerGuideline;
        this.leftSideGuideline = leftSideGuideline;
        this.settingsContainer = settingsContainer;
        this.sideMenu = sideMenu;
        this.topBar = topBar;
    }
}
