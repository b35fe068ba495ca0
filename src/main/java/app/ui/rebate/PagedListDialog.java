/*
 * Lists the member's bets one page at a time. onCreate links the shared items list to the adapter,
 * wires more and close to shared listeners, and requests page 1. PageLoadCallback then appends
 * rows and updates currentPage, totalPages and the more button. The host must be attached to an
 * activity when this is built, since the constructor calls requireActivity.
 */
package app.ui.rebate;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.ixvevel.app.PersonalInfo.PersonalInfoDetailFragment;
import com.live.rhino.R;

import java.util.ArrayList;

import app.account.AccountDetailItem;
import app.account.AccountDetailsAdapter;
import app.network.ApiClient;
import app.ui.ActivityClickListener;
import app.ui.FragmentClickListener;

/**
 * The member's bets, one page at a time: "more" (FragmentClickListener kind 2) appends the next
 * page, and closing (ActivityClickListener kind 2) refreshes the host first.
 */
public final class PagedListDialog extends BaseDialog {
    public final PersonalInfoDetailFragment host;
    /** The last page shown; 0 before the first page arrives. */
    public int currentPage = 0;
    public int totalPages = 1;
    /**
     * Owned here and filled by PageLoadCallback; the adapter reads this same list, so it must be
     * redrawn after each change.
     */
    public final ArrayList<AccountDetailItem> items = new ArrayList<>();
    public AccountDetailsAdapter adapter;
    public View moreButton;

    public PagedListDialog(PersonalInfoDetailFragment host) {
        super(host.requireActivity());
        this.host = host;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_paged_list);
        adapter = new AccountDetailsAdapter(getContext(), items);
        ((ListView) findViewById(R.id.listLV)).setAdapter(adapter);
        moreButton = findViewById(R.id.moreBtn);
        moreButton.setOnClickListener(new FragmentClickListener(this, 2));
        findViewById(R.id.closeBtn).setOnClickListener(new ActivityClickListener(this, 2));
        setLoading(Boolean.TRUE);
        ApiClient.getInstance().getApi().getBettingPlatforms("", "", "", "1").enqueue(new PageLoadCallback(this));
    }
}
