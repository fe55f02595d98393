package com.bramerel.collage.familyphoto.imageproc;

import android.graphics.Bitmap;

import com.bramerel.collage.familyphoto.imageproc.actions.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * A named list of actions. onBitmapSet builds the actions for the bitmap about to be filtered;
 * a default filter changes nothing.
 */
public abstract class Filter {
    protected boolean isDefault;
    private final List<Action> mActions = new ArrayList<Action>();

    public abstract void onBitmapSet(Bitmap bitmap);

    public abstract String getName();

    protected void clearActions() {
        mActions.clear();
    }

    protected void addAction(Action action) {
        mActions.add(action);
    }

    /**
     * Runs the actions built for this mutable bitmap over it in place, in the order they were
     * added.
     */
    public void adjustBitmap(Bitmap bitmap) {
        onBitmapSet(bitmap);
        if (isDefault) {
            return;
        }
        for (Action action : mActions) {
            action.adjustBitmap(bitmap);
        }
    }
}
