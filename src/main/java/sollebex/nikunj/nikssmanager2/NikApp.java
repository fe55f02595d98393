/*
 * Application subclass that sets up DBFlow and FileDownloader when the process starts. It then
 * looks up the device advertising ID on a background thread and stores it in the static AAID.
 */
package sollebex.nikunj.nikssmanager2;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.liulishuo.filedownloader.FileDownloader;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.io.IOException;

import sollebex.nikunj.nikads.view.NikssApp;

public class NikApp extends NikssApp {

    /**
     * Empty until the background lookup finishes, null if it returned no info, and left empty if
     * it threw.
     */
    public static String AAID = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // DBFlow must be initialised here, before any model or SQLite query such as those in
        // ManageUtil runs.
        FlowManager.init(this);
        FileDownloader.setupOnApplicationOnCreate(this)
                .commit();

        // The advertising-ID call blocks on Play services, so it runs on AsyncTask's executor
        // rather than the main thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(NikApp.this);

                    if (adInfo != null) {
                        AAID = adInfo.getId();
                    } else
                        AAID = null;

                } catch (IOException | GooglePlayServicesNotAvailableException
                        | GooglePlayServicesRepairableException e) {
                }
            }
        });


    }
}
