/*
 * Gson model for one entry of the apps_list array. Every field, including id and appRating, is a
 * String taken from the JSON key of the same name. There are no setters, so values come only from
 * deserialization.
 */
package sollebex.nikunj.nikads.view.AdView.remote.remoteConfig;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class AppsListItem{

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
	 * A String, not a number, so comparisons on it are text comparisons unless the caller parses
	 * it.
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
