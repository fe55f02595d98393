/*
 * Gson model for the remoteData object. It groups the per-network blocks (admob, facebook, unity),
 * an optional_app block, two app lists, and plain String settings such as app_availability,
 * version_code and openAd. Response holds it under its remoteData key. Gson fills each field from
 * the key in its annotation and leaves absent keys null, so callers must null-check nested blocks
 * before reading them.
 */
package sollebex.nikunj.nikads.view.AdView.remote.remoteConfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class RemoteData{

	@SerializedName("optional_app")
	private OptionalApp optionalApp;

	@SerializedName("unity")
	private Unity unity;

	@SerializedName("app_availability")
	private String appAvailability;

	@SerializedName("facebook")
	private Facebook facebook;

	/**
	 * Held as a String. Comparing it with an installed version number needs parsing, and a missing
	 * key gives null.
	 */
	@SerializedName("version_code")
	private String versionCode;

	@SerializedName("admob")
	private Admob admob;

	@SerializedName("apps_list")
	private List<AppsListItem> appsList;

	@SerializedName("openAd")
	private String openAd;

	/**
	 * Has a getter but no setter, so only deserialization fills this list.
	 */
	@SerializedName("apps_list2")
	private List<AppsListItem2> appsList2;

	public Admob getAdmob(){
		return admob;
	}

	public String getAppAvailability(){
		return appAvailability;
	}

	public List<AppsListItem> getAppsList(){
		return appsList;
	}

	public List<AppsListItem2> getAppsList2() {
		return appsList2;
	}

	public Facebook getFacebook(){
		return facebook;
	}

	public String getOpenAd() {
		return openAd;
	}

	public OptionalApp getOptionalApp(){
		return optionalApp;
	}

	public Unity getUnity(){
		return unity;
	}

	public String getVersionCode(){
		return versionCode;
	}

	public void setAdmob(Admob admob) {
		this.admob = admob;
	}

	public void setAppAvailability(String appAvailability) {
		this.appAvailability = appAvailability;
	}

	public void setAppsList(List<AppsListItem> appsList) {
		this.appsList = appsList;
	}

	public void setFacebook(Facebook facebook) {
		this.facebook = facebook;
	}

	public void setOpenAd(String openAd) {
		this.openAd = openAd;
	}

	public void setOptionalApp(OptionalApp optionalApp) {
		this.optionalApp = optionalApp;
	}

	public void setUnity(Unity unity) {
		this.unity = unity;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	@Override
 	public String toString(){
		// Nested blocks and lists print through their own toString, so one call dumps the whole
		// tree. A null block prints as null.
		return 
			"RemoteData{" + 
			"optional_app = '" + optionalApp + '\'' +
			",unity = '" + unity + '\'' +
			",app_availability = '" + appAvailability + '\'' +
			",facebook = '" + facebook + '\'' +
			",version_code = '" + versionCode + '\'' +
			",admob = '" + admob + '\'' +
			",apps_list = '" + appsList + '\'' +
			",appsList2 = '" + appsList2 + '\'' +
			"}";
		}
}
