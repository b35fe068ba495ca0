/*
 * Dialog that loads announcements for the given country and lists them, with close and back
 * buttons wired to listeners. onStart blurs the background, turns loading on and requests the
 * list. AnnouncementResponseCallback then stores the array in announcements and calls setupList. A
 * row tap swaps in an AnnouncementDetailFragment, kept in detailFragment, inside the dialog's
 * frame.
 */
package app.announcement;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvevel.app.ErrorReporter;

import app.binding.AnnouncementDialogBinding;
import app.ui.payout.CountryInfo;
import app.network.ApiClient;
import app.ui.ButtonClickListener;
import app.ui.DialogClickListener;
import app.ui.rebate.BaseDialogFragment;

import org.json.JSONArray;

public final class AnnouncementFragment extends BaseDialogFragment implements AnnouncementAdapter.AnnouncementHost {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created by setupList when the first data arrives and reused afterwards.
     */
    public AnnouncementAdapter adapter;
    public AnnouncementDialogBinding binding;
    public AnnouncementDetailFragment detailFragment;
    /**
     * The response callback sets this before calling setupList, which then gives it to the adapter
     * in both branches.
     */
    public JSONArray announcements;
    public CountryInfo country;

    public AnnouncementFragment() {
    }

    public AnnouncementFragment(CountryInfo country) {
        this.country = country;
    }

    /**
     * This is static and called from the callback with the fragment. The first call builds the
     * adapter and attaches it. Later calls keep the same adapter, replace its array and refresh
     * every row. The list's size, overscroll and layout manager settings are applied again on each
     * call.
     */
    public static void setupList(AnnouncementFragment announcementFragment) {
        announcementFragment.binding.announcementList.setHasFixedSize(true);
        announcementFragment.binding.announcementList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        announcementFragment.binding.announcementList.setLayoutManager(new LinearLayoutManager(announcementFragment.getContext()));
        AnnouncementAdapter announcementAdapter = announcementFragment.adapter;
        if (announcementAdapter == null) {
            announcementFragment.adapter = new AnnouncementAdapter(announcementFragment.announcements, announcementFragment, announcementFragment.getContext());
            announcementFragment.binding.announcementList.setAdapter(announcementFragment.adapter);
            return;
        }
        announcementAdapter.announcements = announcementFragment.announcements;
        announcementFragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = AnnouncementDialogBinding.inflate(layoutInflater);
        LayoutInflater inflater = getLayoutInflater();
        this.binding = AnnouncementDialogBinding.inflate(inflater);
        this.binding.closeButton.setOnClickListener(new ButtonClickListener(this, 3));
        this.binding.backButton.setOnClickListener(new DialogClickListener(this, 2));
        return this.binding.rootLayout;
    }

    @Override
    public final void onStart() {
        super.onStart();
        AnnouncementDialogBinding announcementDialogBinding = this.binding;
        // The dialog background's drawable must be a BitmapDrawable, or this cast throws before
        // loading starts.
        blurBackground(((BitmapDrawable) announcementDialogBinding.dialogBackground.getBackground()).getBitmap(), 0.95d, -50);
        // Turned on here; AnnouncementResponseCallback turns it off when the request ends.
        setLoading(Boolean.TRUE);
        // country must be set by the constructor that takes it, since the no-argument one leaves it
        // null and reading it would throw here.
        ApiClient.getInstance().getApi().getAtList(ErrorReporter.getInstance().getLanguage(getContext()), this.country.countryCode).enqueue(new AnnouncementResponseCallback(this));
    }
}
