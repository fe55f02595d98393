/*
 * Sends a named event to Firebase Analytics and echoes it to logcat. Both are tagged with the
 * simple class name of the context given at construction.
 */
package sollebex.nikunj.nikads.view.Loge;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class EventFIrebaseLog {

    Context context;
    FirebaseAnalytics analytics;

    public EventFIrebaseLog(Context context) {
        this.context = context;
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public void setLog(String event) {
        Log.e("TAG", "EventFIrebaseLog: " + context.getClass().getSimpleName() + "  " + event);
        Bundle params = new Bundle();
        // The bundle key is the context's class name and its value repeats the event name. For
        // example, event "open" from MainActivity sends {MainActivity: "open"}.
        params.putString(context.getClass().getSimpleName(), event);
        analytics.logEvent(event, params);
    }

}
