/*
 * Base fragment that wraps a subclass's createView with a loading dialog, a bounce animation and
 * the stored language. onCreateView is final, so subclasses supply their layout only through
 * createView. The dialog is built before createView runs, so code inside createView can already
 * call setLoading. applyLocale runs after the view is built and affects strings loaded later.
 */
package com.ixvevel.app;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import com.live.rhino.R;

import java.util.Locale;

import app.ui2.LoadingDialog;
import app.ui2.ViewClickGuard;

public abstract class BaseFragment extends Fragment {

    public LoadingDialog loadingDialog;
    public Animation bounceAnimation;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached. onCreateView runs only while it
        // is attached.
        loadingDialog = new LoadingDialog(requireActivity());
        final View view = createView(inflater, container);
        bounceAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
        applyLocale();
        return view;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Same language switch as in BaseActivity, but the language is never saved here.
     */
    public final void applyLocale() {
        // 设置系统语言
        String memberLocale = ErrorReporter.getInstance().getLanguage(requireActivity());
        Locale locale = new Locale(memberLocale);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public final void onItemClick(View v, String sound) {
        ViewClickGuard.getInstance().disableBriefly(v);
        AppDelegate.playSoundEffect(sound);
    }

    /**
     * Same rule as BaseActivity: true shows only when not already showing, false always dismisses.
     */
    public final void setLoading(Boolean isLoading) {
        if (loadingDialog != null) {
            if (isLoading && !loadingDialog.isShowing()) {
                loadingDialog.show();
            } else if (!isLoading) {
                loadingDialog.dismiss();
            }
        }
    }
}
