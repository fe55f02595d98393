/*
 * Holds the Context given at construction and exposes setLog, which takes an event name string.
 */
package com.bramerel.collage.familyphoto.Loge;

import android.content.Context;

public class EventFIrebaseLog {

    Context context;

    public EventFIrebaseLog(Context context) {
        this.context = context;
    }

    public void setLog(String event) {

    }
}
