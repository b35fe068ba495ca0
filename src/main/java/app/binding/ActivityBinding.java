/*
 * Holds the activity_sub_game views that SubGameActivity reads, all passed in at once to a
 * constructor that stores them as given.
 */
package app.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_sub_game that SubGameActivity uses: the back button, the game grid, the game
 * count, the title, the search field, the game type side menu and the total label.
 */
public final class ActivityBinding {

    public final ConstraintLayout rootLayout;
    public final LinearLayout backLayout;
    /**
     * The game grid and the side menu are two separate RecyclerViews, each needing its own
     * adapter.
     */
    public final RecyclerView contentItemList;
    public final TextView numberTV;
    public final TextView pageTitle;
    public final EditText searchTV;
    public final RecyclerView subPageSideMenu;
    public final TextView totalLbl;

    /**
     * No lookups or null checks happen here; the caller must find every view before constructing,
     * or the null field fails later when it is used.
     */
    public ActivityBinding(ConstraintLayout rootLayout, LinearLayout backLayout, RecyclerView contentItemList,
                           TextView numberTV, TextView pageTitle, EditText searchTV, RecyclerView subPageSideMenu,
                           TextView totalLbl) {
        this.rootLayout = rootLayout;
        this.backLayout = backLayout;
        this.contentItemList = contentItemList;
        this.numberTV = numberTV;
        this.pageTitle = pageTitle;
        this.searchTV = searchTV;
        this.subPageSideMenu = subPageSideMenu;
        this.totalLbl = totalLbl;
    }
}
