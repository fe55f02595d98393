/*
 * Holds fixed settings and small device checks for the app. Two checks use screen height in dp:
 * one decides whether ads show and one whether to use the tablet layout. checkNetwork asks
 * ConnectivityManager about Wi-Fi and mobile data. The save size and image quality are read from
 * stored preferences and fall back to defaults. The quality presets depend on the memory tiers
 * that StylePhotoCollageApplication sets in onCreate.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SysConfig {
	static final String prefsName = "Config";
	static final String key_save_pix = "key_save_pix";

	public static final String SaveDir = "CollagePro";
	public static final String app_id = "com.example.stylephotocollage";

	public static boolean isShowAd(Context context) {
		return ScreenInfoUtil.screenHeightDp(context) > 450;
	}

	public static boolean isPadScreenMode(Context context) {
		return (ScreenInfoUtil.screenHeightDp(context) >= 800);
	}

	/**
	 * Returns true when Wi-Fi or mobile data is connected or connecting. A null context or a
	 * missing ConnectivityManager gives false.
	 */
	public static boolean checkNetwork(Context context) {
		if (context == null)
			return false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo nWifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo nMobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		boolean isWifiConnected = nWifiInfo != null ? nWifiInfo.isConnectedOrConnecting() : false;
		boolean isMobileConnected = nMobileInfo != null ? nMobileInfo.isConnectedOrConnecting() : false;
		return !(!isWifiConnected && !isMobileConnected);
	}

	/**
	 * A missing or non-numeric value gives 612.
	 */
	public int getSavePix(Context context) {
		String v = PreferencesUtil.get(context, prefsName, key_save_pix);
		if (v != null) {
			try{
				return Integer.parseInt(v);
			}catch (Exception ex){
			}
		}
		return 612;
	}

	public void setSavePix(Context context, int save_pix) {
		PreferencesUtil.save(context, prefsName, key_save_pix, String.valueOf(save_pix));
	}

	/**
	 * A missing or non-numeric "ImgQuality" setting gives 960.
	 */
	public static int getImageQuality() {
		String iq = StoreUtil.get(StylePhotoCollageApplication.getContext(), "Setting", "ImgQuality");
		if (iq != null) {
			try {
				return Integer.parseInt(iq);
			}catch(Exception ex){
			}
		}
		return 960;
	}

	/**
	 * The first of "high", "middle" or "lower" found in the string picks the row, and the memory
	 * tier picks the value. For example, "middle" gives 600 on a low, 800 on a middle and 960 on a
	 * large device. Text with none of the three words gives 960. Until onCreate has run, both
	 * memory flags are false, so the middle-tier value is used.
	 */
	public static int getImageQuality(String iq){
		if(iq.contains("high")){
			if (StylePhotoCollageApplication.isLowMemoryDevice()) {
				return 800;
			}
			if (StylePhotoCollageApplication.isLargeMemoryDevice())
				return 1280;
			return 960;
		}else if(iq.contains("middle")){
			if (StylePhotoCollageApplication.isLowMemoryDevice()) {
				return 600;
			}
			if (StylePhotoCollageApplication.isLargeMemoryDevice())
				return 960;
			return 800;
		}else if(iq.contains("lower")){
			if (StylePhotoCollageApplication.isLowMemoryDevice()) {
				return 480;
			}
			if (StylePhotoCollageApplication.isLargeMemoryDevice())
				return 800;
			return 612;
		}
		return 960;
	}

	public static String getAppid() {
		return "com.example.stylephotocollage";
	}


	public final static String facebook_square_bannerad_id = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public final static String facebook_frame_bannerad_id = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public final static String facebook_nativead_chart_id = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	public final static String admob_id = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public final static String admob_immedia_id = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	public final static String flurry_id = "YOUR_FLURRY_API_KEY";


}
