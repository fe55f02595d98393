package sollebex.nikunj.nikads.view.AdView.remote.config;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.AdView.remote.constant.Constant;
import sollebex.nikunj.nikads.view.AdView.remote.db.TinyDB;
import sollebex.nikunj.nikads.view.AdView.remote.remoteConfig.Response;

public class RemoteConfiguration
{
    private static String TAG = "RemoteConfigData";
    private JSONArray APP_LIST;
    private TinyDB tinyDB;
    private FirebaseRemoteConfig firebaseRemoteConfig;
    private Context context;

    public RemoteConfiguration(Activity activity, Callback callback)
    {
        context = activity;
        tinyDB = new TinyDB(activity);
        init(activity, callback);
    }

    private void setupRemoteConfig(Callback callback) throws JSONException
    {
        // Throws JSONException unless the value is a JSON object; then nothing is stored and the
        // callback is not called here.
        JSONObject jsonObject = new JSONObject(firebaseRemoteConfig.getString(Constant.REMOTE));
        Response response = new Gson().fromJson(jsonObject.toString(), Response.class);
        // RemoteDatas reads this stored Response under the same key, so its getters depend on a
        // parse having succeeded here.
        tinyDB.putObject(Constant.REMOTE, response);

        // callback may be null; then only the stored Response is updated.
        if (callback != null)
            callback.OnSuccess();
    }

    /**
     * Shows a toast only when an update is available and the immediate type is allowed. Every
     * other state, and a failed info task, stays silent.
     */
    public void checkInAppUpdate()
    {

        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
        com.google.android.play.core.tasks.Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
// Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
            {
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
                {
                    // Only informs the user; no update flow is started.
                    Toast.makeText(context, "App update is available", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Called from the constructor, so building a RemoteConfiguration starts the fetch at once;
     * results arrive later through the listeners.
     */
    public void init(Activity activity, Callback callback)
    {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A 3-second minimum interval lets almost every call reach the server instead of the
        // cache.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3)
                .build();
        // Both setters are asynchronous and are not awaited before the fetch below.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // The complete listener is tied to the activity and is dropped if the activity stops
        // first; the failure listener is not.
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, new OnCompleteListener<Boolean>()
                {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task)
                    {
                        if (task.isSuccessful())
                        {
                            // The task completes once the fetched values are activated, so
                            // getString below returns the newly fetched values.
                            Log.e(TAG, "onComplete: Fetch Succeeded");
                        } else
                        {
                            Log.e(TAG, "onComplete: Fetch Failed");
                        }

                        // Runs whether or not the fetch succeeded; getString returns the currently
                        // active value, or the XML default. After a failed fetch the Response is
                        // stored all the same, and the failure listener below tells the caller.
                        try
                        {
                            setupRemoteConfig(task.isSuccessful() ? callback : null);
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            // A malformed value is reported as a failure, once per fetch.
                            if (task.isSuccessful() && callback != null)
                                callback.OnFailed();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener()
                {
                    @Override
                    public void onFailure(@NonNull Exception e)
                    {
                        // Runs only for a failed fetch task; onComplete above has then stored
                        // the Response without calling back.
                        if (callback != null)
                            callback.OnFailed();
                    }
                });
    }

    public interface Callback
    {
        public void OnSuccess();

        public void OnFailed();
    }
}
