package com.bramerel.collage.familyphoto.other;

import android.view.ViewGroup;

/**
 * A base class that provides the advertisement hooks used by the activities. The ad is hidden when the activity
 * pauses and shown again when it resumes.
 */
public abstract class ActivityFather extends FragmentActivityTemplate {

    /**
     * Base hooks are empty and run after the framework's pause and resume; subclasses override
     * them to act.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideAD();

    }

    @Override
    protected void onResume() {
        super.onResume();
        showAD();
    }

    protected void dealAD() {
    }

    protected abstract void loadAdView(ViewGroup parent);

    protected abstract void withoutAd();

    protected void showAD() {

    }

    protected void hideAD() {

    }
}
