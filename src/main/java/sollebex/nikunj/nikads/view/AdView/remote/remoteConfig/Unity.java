/*
 * Gson model for the unity block of the remote configuration, with the same five String keys as
 * Admob and Facebook. A key missing from the JSON leaves its field null, and the accessors only
 * read and write these fields.
 */
package sollebex.nikunj.nikads.view.AdView.remote.remoteConfig;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Unity{

	@SerializedName("reward_ad")
	private String rewardAd;

	/**
	 * Left as the JSON String. Any numeric use must parse it and cope with null.
	 */
	@SerializedName("percentages")
	private String percentages;

	@SerializedName("interstitial_ad")
	private String interstitialAd;

	@SerializedName("native_ad")
	private String nativeAd;

	@SerializedName("banner_ad")
	private String bannerAd;

	public String getBannerAd(){
		return bannerAd;
	}

	public String getInterstitialAd(){
		return interstitialAd;
	}

	public String getNativeAd(){
		return nativeAd;
	}

	public String getPercentages(){
		return percentages;
	}

	public String getRewardAd(){
		return rewardAd;
	}

	public void setBannerAd(String bannerAd) {
		this.bannerAd = bannerAd;
	}

	public void setInterstitialAd(String interstitialAd) {
		this.interstitialAd = interstitialAd;
	}

	public void setNativeAd(String nativeAd) {
		this.nativeAd = nativeAd;
	}

	public void setPercentages(String percentages) {
		this.percentages = percentages;
	}

	public void setRewardAd(String rewardAd) {
		this.rewardAd = rewardAd;
	}

	@Override
 	public String toString(){
		// Each field appears under its JSON key. Null shows as the text null.
		return 
			"Unity{" + 
			"reward_ad = '" + rewardAd + '\'' +
			",percentages = '" + percentages + '\'' +
			",interstitial_ad = '" + interstitialAd + '\'' +
			",native_ad = '" + nativeAd + '\'' +
			",banner_ad = '" + bannerAd + '\'' +
			"}";
		}
}
