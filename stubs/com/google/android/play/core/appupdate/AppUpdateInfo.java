// Stand-in for Play Core's AppUpdateInfo: whether the store offers an update, and which kinds.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.AppUpdateType;

/**
 * Holds only availability and allowed types; Play Core's also reports version and install status.
 */
public class AppUpdateInfo {
    private final int updateAvailability;
    private final boolean immediateAllowed;
    private final boolean flexibleAllowed;

    public AppUpdateInfo(int updateAvailability, boolean immediateAllowed, boolean flexibleAllowed) {
        this.updateAvailability = updateAvailability;
        this.immediateAllowed = immediateAllowed;
        this.flexibleAllowed = flexibleAllowed;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return appUpdateType == AppUpdateType.IMMEDIATE ? immediateAllowed
                : appUpdateType == AppUpdateType.FLEXIBLE && flexibleAllowed;
    }
}
