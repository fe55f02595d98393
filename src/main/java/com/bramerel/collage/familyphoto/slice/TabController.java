/*
 * Makes a set of checked text views behave as single-choice tabs. setTabs tags each view with its
 * index, registers this object as its click listener and checks the default one. A click reads the
 * tag and goes through setSelection, which checks the new tab, unchecks the previous one and
 * reports the tab's view id and index to the listener. Clicks do nothing until setTabs has been
 * called.
 */
package com.bramerel.collage.familyphoto.slice;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import java.util.ArrayList;
import java.util.List;

public final class TabController implements View.OnClickListener {
    private final List<AppCompatCheckedTextView> tabs = new ArrayList<>();
    /**
     * Index of the checked tab. It may hold an out-of-range default, so setSelection range-checks
     * it before unchecking.
     */
    private int lastSelected;
    private OnCheckedChangeListener listener;

    /**
     * Sets both the selected and checked states so either can drive the view's look.
     */
    private final void setCheck(AppCompatCheckedTextView view, boolean checked) {
        view.setSelected(checked);
        view.setChecked(checked);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if(tag != null){
            // The tag is the Integer index set in setTabs. Views without a tag are ignored.
            setSelection((Integer)tag);
        }
    }

    public final void setListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public final void setSelection(int position) {
        // An out-of-range position or a tap on the current tab does nothing, so the listener only
        // hears real changes.
        if(!this.tabs.isEmpty() && this.tabs.size() > position && position >= 0 && position != this.lastSelected) {
            this.setCheck(this.tabs.get(position), true);
            if(this.lastSelected >= 0 && this.lastSelected < this.tabs.size()) {
                this.setCheck(this.tabs.get(this.lastSelected), false);
            }

            this.lastSelected = position;
            if(this.listener != null) {
                int id = tabs.get(position).getId();
                listener.onChanged(id, position);
            }
        }

    }

    /**
     * Replaces any earlier tabs without notifying the listener. A defSelection outside 0 to
     * views.length - 1, such as -1, leaves every tab unchecked.
     */
    public final void setTabs(int defSelection, AppCompatCheckedTextView[] views) {
        this.tabs.clear();
        int index = 0;

        for(int count = views.length; index < count; ++index) {
            AppCompatCheckedTextView view = views[index];
            int tagIndex = index;

            view.setTag(tagIndex);
            view.setOnClickListener(this);
            boolean checked;
            if(tagIndex == defSelection) {
                checked = true;
            } else {
                checked = false;
            }

            this.setCheck(view, checked);
            this.tabs.add(view);
        }

        this.lastSelected = defSelection;
    }

    /**
     * Receives the view id of the newly selected tab and its index.
     */
    public interface OnCheckedChangeListener {
        void onChanged(int tab, int position);
    }
}
