/*
 * Sets up app-wide services when the application starts, but only in the main process: it compares
 * the running process's name with the package name and, on a match, stores itself as the static
 * instance and starts Firebase, the DBFlow database and PreferenceManager. Analytics activation
 * sits outside that check and runs in every process.
 */
package com.bramerel.collage.familyphoto.other;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.google.firebase.FirebaseApp;
import com.bramerel.collage.familyphoto.drawingview.PreferenceManager;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.nikssmanagerGeneratedDatabaseHolder;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.List;

import sollebex.nikunj.nikssmanager2.NikApp;

/**
 * The starting point of loading the shared preference file and the database. These are loaded only
 * once, in the main process.
 */

public class ApplicationUtils extends NikApp {

    /**
     * Assigned only in the main process's onCreate, so getInstance returns null in any other
     * process or before onCreate has run.
     */
    static ApplicationUtils applicationUtils;

    public static ApplicationUtils getInstance() {
        return applicationUtils;
    }

    private boolean isMainProcess() {
        String processName = currentProcessName();
        String packageName = getPackageName();
        // A null process name makes equals return false, so an unknown process is treated as not
        // main and skips the setup.
        return packageName.equals(processName);
    }

    public String currentProcessName() {
        // The name is found by matching this pid against the running processes; if no entry
        // matches, null is returned.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // The system may give no list at all; from Android 9 the process can name itself.
        if (processes == null) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (isMainProcess()) {
            applicationUtils = this;
            FirebaseApp.initializeApp(this);

            // The first init uses the context alone; the second, with a built config, registers
            // the generated database holder.
            FlowManager.init(this);
            FlowConfig flowConfig = new FlowConfig.Builder(this)
                    .addDatabaseHolder(nikssmanagerGeneratedDatabaseHolder.class)
                    .build();

            FlowManager.init(flowConfig);
            PreferenceManager.init(this);

        }

        //Yandex.
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_YANDEX_METRICA_API_KEY")
                .withLogs()
                .withCrashReporting(true)
                .withAppVersion("2.0")
                .build();
        // Activation and activity auto-tracking run in every process, unlike the setup above.
        YandexMetrica.activate(this, config);
        YandexMetrica.enableActivityAutoTracking(this);

    }
}
