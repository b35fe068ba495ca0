package app.announcement;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui2.ViewClickGuard;

import org.json.JSONObject;

public final class AnnouncementClickListener implements View.OnClickListener {
    public final AnnouncementAdapter adapter;
    public final JSONObject announcement;

    public AnnouncementClickListener(AnnouncementAdapter announcementAdapter, JSONObject jSONObject) {
        this.adapter = announcementAdapter;
        this.announcement = jSONObject;
    }

    @Override
    public final void onClick(View view) {
        AnnouncementAdapter announcementAdapter = this.adapter;
        JSONObject jSONObject = this.announcement;
        // Blocks repeat taps for a moment so one tap opens one detail view.
        ViewClickGuard.getInstance().disableBriefly(view);
        // Hide the list and show the selected announcement in the detail container
        AnnouncementFragment fragment = (AnnouncementFragment) announcementAdapter.host;
        // The list is only made invisible, so it keeps its layout space while the detail
        // view covers it.
        fragment.binding.backButton.setVisibility(View.VISIBLE);
        fragment.binding.announcementList.setVisibility(View.INVISIBLE);
        // Each click builds a new detail fragment for this row's object.
        fragment.detailFragment = new AnnouncementDetailFragment(jSONObject);
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(fragment.binding.announcementFrame.getId(), fragment.detailFragment, "ANNOUNCEMENT_FRAGMENT_TAG");
        transaction.commit();
    }
}
