/*
 * Gson model for one entry of the apps_list2 array, with the same JSON keys as AppsListItem. Every
 * field is a String and has no setter, so only deserialization fills it.
 */
package sollebex.nikunj.nikads.view.AdView.remote.remoteConfig;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class AppsListItem2{

	@SerializedName("appPackageName")
	private String appPackageName;

	@SerializedName("appName")
	private String appName;

	@SerializedName("appIcon")
	private String appIcon;

	@SerializedName("appDescription")
	private String appDescription;

	@SerializedName("appRating")
	private String appRating;

	/**
	 * Stored as text. Ordering by id needs parsing first.
	 */
	@SerializedName("id")
	private String id;

	public String getAppDescription(){
		return appDescription;
	}

	public String getAppIcon(){
		return appIcon;
	}

	public String getAppName(){
		return appName;
	}

	public String getAppPackageName(){
		return appPackageName;
	}

	public String getAppRating(){
		return appRating;
	}

	public String getId(){
		return id;
	}
}
