/*
 * Serves the remote settings that RemoteConfiguration stores in TinyDB as a Response under
 * Constant.REMOTE. Every getter reads the stored object again, so it reflects the latest stored
 * value. The integer getters parse strings and throw NumberFormatException on non-numeric text. Ad
 * rotation works in two steps: getAdsTypeWithPercentages turns the three network percentages into
 * an ordered list of at most 10 AdType entries, and getCurrentAd walks that list with an index
 * kept in TinyDB under current_index.
 */
package sollebex.nikunj.nikads.view.AdView.remote.config;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.AdView.remote.constant.Constant;
import sollebex.nikunj.nikads.view.AdView.remote.db.AdType;
import sollebex.nikunj.nikads.view.AdView.remote.db.TinyDB;
import sollebex.nikunj.nikads.view.AdView.remote.remoteConfig.AppsListItem;
import sollebex.nikunj.nikads.view.AdView.remote.remoteConfig.AppsListItem2;
import sollebex.nikunj.nikads.view.AdView.remote.remoteConfig.OptionalApp;
import sollebex.nikunj.nikads.view.AdView.remote.remoteConfig.Response;

public class RemoteDatas
{
    /**
     * Holds both the stored Response and the rotation index.
     */
    private TinyDB tinyDB;

    private String TAG = "RemoteDatas";

    public RemoteDatas(Context context)
    {
        this.tinyDB = new TinyDB(context);

    }

    /**
     * The stored percentage is a string; getAdsTypeWithPercentages divides the parsed value by 10
     * to get AdMob's number of list slots.
     */
    public int getAdmobAdPercentages()
    {
        return Integer.parseInt(tinyDB.getObject(Constant.REMOTE, Response.class).getRemoteData().getAdmob().getPercentages());
    }

    public String getAdmobBannerAd()
    {
        return tinyDB.getObject(Constant.REMOTE, Response.class).getRemoteData().getAdmob().getBannerAd();
    }

    public String getAdmobInterstitialAd()
    {
        return tinyDB.getObject(Constant.REMOTE, Response.class).getRemoteData().getAdmob().getInterstitialAd();
    }

    public String getAdmobNativeAd()
    {
        return tinyDB.getObject(Constant.REMOTE, Response.class).getRemoteData().getAdmob().getNativeAd();
    }

    public String getAdmobRewardAd()
    {
        return tinyDB.getObject(Constant.REMOTE, Response.class).getRemoteData().getAdmob().getRewardAd();
    }

    /**
     * Builds the list by taking turns across the networks until 10 entries are added or every
     * count is spent. Example: 50, 30 and 20 give counts 5, 3 and 2, and the list becomes ADMOB,
     * FACEBOOK, UNITY, ADMOB, FACEBOOK, UNITY, ADMOB, FACEBOOK, ADMOB, ADMOB. Counts that sum past
     * 10 are cut off at 10 entries, and counts that sum under 10 give a shorter list.
     */
    public List<AdType> getAdsTypeWithPercentages()
    {
        List<AdType> adList = new ArrayList<>();

        int admobPercentage = getAdmobAdPercentages();
        int fbPer = getFacebookAdPercentages();
        int unityPer = getUnityAdPercentages();

        // Integer division truncates, so 45 gives 4 slots and any value under 10 gives none.
        int admobAdCount = admobPercentage / 10;
        int fbAdCount = fbPer / 10;
        int unityAdCount = unityPer / 10;

        int steps = 10;
        // Turn is 1-based: 1 is ADMOB, 2 is FACEBOOK and 3 is UNITY, each matching its ordinal
        // plus one.
        int turn = 1;

        // Rotates ADMOB -> FACEBOOK -> UNITY, skipping networks whose count is used up
        for (int i = 0; i < steps; i++)
        {
            if (turn == AdType.ADMOB.ordinal() + 1 && admobAdCount > 0)
            {
                adList.add(AdType.ADMOB);
                turn++;
                admobAdCount--;
            } else if (turn == AdType.FACEBOOK.ordinal() + 1 && fbAdCount > 0)
            {
                adList.add(AdType.FACEBOOK);
                turn++;
                fbAdCount--;
            } else if (turn == AdType.UNITY.ordinal() + 1 && unityAdCount > 0)
            {
                adList.add(AdType.UNITY);
                unityAdCount--;
                // UNITY closes the cycle by resetting the turn to ADMOB rather than incrementing
                // it.
                turn = 1;
            } else
            {
                // A skipped turn passes to the next network and adds a loop step, so only
                // appended entries count toward the 10. When every count is used up, the loop
                // ends early.
                steps += 1;
                // With three networks, turn % 3 + 1 maps 1 to 2, 2 to 3 and 3 back to 1.
                if (admobAdCount > 0 || fbAdCount > 0 || unityAdCount > 0)
                    turn = turn % AdType.values().length + 1;
                else
                    break;
            }
        }

        Log.e(TAG, ": " + adList.size());

        return adList;
    }

    public int getAppAvailability()
    {
        return Integer.parseInt(tinyDB.getObject(Constant.REMOTE, Response.class).getRemoteData().getAppAvailability());
    }

    public int getAppVersionCode()
    {
        return Integer.parseInt(tinyDB.getObject(Constant.REMOTE, Response.class).getRemoteData().getVersionCode());
    }

    public List<AppsListItem> getApps()
    {
        return tinyDB.getObject(Constant.REMOTE, Response.class).getRemoteData().getAppsList();
    }


    public List<AppsListItem2> getApps2()
    {
        return tinyDB.getObject(Constant.REMOTE, Response.class).getRemoteData().getAppsList2();
    }

    /**
     * Returns one network per call in list order and saves the next index, so the rotation carries
     * on across calls. Each call rebuilds the list from the stored percentages up to three times.
     * Example: with 10 entries and current_index 9, it returns entry 9 and stores 10; the next
     * call finds 10 past the end, returns entry 0 and stores 1.
     */
    public AdType getCurrentAd()
    {
        int position = tinyDB.getInt("current_index");

        // If all percentages are under 10, the list is empty and no network is chosen; callers
        // take null as no known type.
        if (getAdsTypeWithPercentages().isEmpty())
            return null;

        // An index past the end wraps to 0.
        if (position > getAdsTypeWithPercentages().size() - 1)
        {
            position = 0;
        }

        AdType currentAd = getAdsTypeWithPercentages().get(position);
        // The index is stored unchecked, so the wrap to 0 happens on the next call; that check
        // also resets an index left too large after the list shrinks.
        tinyDB.putInt("current_index", position + 1);
        return currentAd;
    }

    /**
     * Parsed the same way as the AdMob percentage, and gives Facebook's slot count.
     */
    public int getFacebookAdPercentages()
    {
        return Integer.parseInt(tinyDB.getObject(Constant.REMOTE, Response.class).getRemoteData().getFacebook().getPercentages());
    }

    public String getFacebookBannerAd()
    {
        return tinyDB.getObject(Constant.REMOTE, Response.class).getRemoteData().getFacebook().getBannerAd();
    }

    public String getFacebookInterstitialAd()
    {
        return tinyDB.getObject(Constant.REMOTE, Response.class).getRemoteData().getFacebook().getInterstitialAd();
    }

    public String getFacebookNativeAd()
    {
        return tinyDB.getObject(Constant.REMOTE, Response.class).getRemoteData().getFacebook().getNativeAd();
    }

    public String getFacebookRewardAd()
    {
        return tinyDB.getObject(Constant.REMOTE, Response.class).getRemoteData().getFacebook().getRewardAd();
    }

    public String getOpenAd()
    {
        return tinyDB.getObject(Constant.REMOTE, Response.class).getRemoteData().getOpenAd();
    }

    public OptionalApp getOptionalApp()
    {
        return tinyDB.getObject(Constant.REMOTE, Response.class).getRemoteData().getOptionalApp();
    }

    /**
     * Gives UNITY's slot count after division by 10.
     */
    public int getUnityAdPercentages()
    {
        return Integer.parseInt(tinyDB.getObject(Constant.REMOTE, Response.class).getRemoteData().getUnity().getPercentages());
    }

    public String getUnityBannerAd()
    {
        return tinyDB.getObject(Constant.REMOTE, Response.class).getRemoteData().getUnity().getBannerAd();
    }

    public String getUnityInterstitialAd()
    {
        return tinyDB.getObject(Constant.REMOTE, Response.class).getRemoteData().getUnity().getInterstitialAd();
    }

    public String getUnityNativeAd()
    {
        return tinyDB.getObject(Constant.REMOTE, Response.class).getRemoteData().getUnity().getNativeAd();
    }

    public String getUnityRewardAd()
    {
        return tinyDB.getObject(Constant.REMOTE, Response.class).getRemoteData().getUnity().getRewardAd();
    }
}
