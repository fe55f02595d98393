// Stand-in for Play Core's AppUpdateManager. No store is installed here, so no update is ever
// available.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, false, false));
    }
}
