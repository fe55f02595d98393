/*
 * Holds app-wide state for the collage app, set up once in onCreate and then read through static
 * getters. onCreate sorts the device into a low, middle or large memory tier, sets the auto-save
 * setting to on if none is stored, and loads every font into one shared Typeface list. The other
 * methods keep values in StoreUtil: pager and item positions, and counters that decide how often
 * the home and share pages show a native ad. The static fields for frame resources and the swap
 * bitmap let one screen pass objects to another.
 */
package com.bramerel.collage.familyphoto.other;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.bramerel.collage.familyphoto.manager.FontManager;

import java.util.LinkedList;
import java.util.List;

public class StylePhotoCollageApplication extends Application {
	private static FrameCollageRes collageResTemp;
	private static FrameBorderRes borderResTemp;
	private static Bitmap swapBitmap;

	/**
	 * Set in onCreate, so the static helpers that read StoreUtil through getContext() return null
	 * context until then.
	 */
	static Context context;

	static boolean isLowMemoryDevice = false;
	static boolean isMiddleMemoryDevice = false;
	static boolean islargeMemoryDevice = false;
	int memoryVolume = 0;
	public static Typeface uiTypeface;

	public static boolean isLowMemoryDevice() {
		return isLowMemoryDevice;
	}

	public static boolean isLargeMemoryDevice() {
		return islargeMemoryDevice;
	}

	public static boolean isMiddleMemoryDevice() {
		return isMiddleMemoryDevice;
	}

	/**
	 * Low-memory devices get RGB_565, which uses 2 bytes per pixel instead of the 4 that ARGB_8888
	 * uses.
	 */
	public static Bitmap.Config getBestBitmapConfig() {
		if (isLowMemoryDevice)
			return Bitmap.Config.RGB_565;
		else
			return Bitmap.Config.ARGB_8888;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		ActivityManager am = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		memoryVolume = am.getMemoryClass();

		// The tiers come from the memory class in megabytes: up to 32 is low, 64 or more is large,
		// and anything between is middle (for example, 48).
		isLowMemoryDevice = (am.getMemoryClass() <= 32);
		islargeMemoryDevice = am.getMemoryClass() >= 64;
		if (am.getMemoryClass() > 32 && am.getMemoryClass() < 64) {
			isMiddleMemoryDevice = true;
		}

		// A missing or empty value counts as unset, so a stored "OFF" stays as it is.
		String autoSavePara = StoreUtil.get(getContext(), "Setting", "AutoSave");
		if(autoSavePara == null || autoSavePara.length() <= 0) {
			// auto save defaults to on
			StoreUtil.save(getContext(), "Setting", "AutoSave", "ON");
		}

		// Each typeface is built once here, and the same list is shared by InstaTextView and
		// FontList.
		List<Typeface> tfList = new LinkedList<Typeface>();
		FontManager fontManager = new FontManager();
		int len = fontManager.getCount();
		for (int i = 0; i < len; i++) {
			tfList.add(fontManager.getRes(i).getFontTypeface(getApplicationContext()));
		}
		InstaTextView.setTfList(tfList);
		FontList.setTfList(tfList);
		uiTypeface = Typeface.createFromAsset(getAssets(), "14.ttf");
	}

	public static Context getContext() {
		return context;
	}

	/**
	 * A missing or empty stored value gives page 0.
	 */
	public int getPagerFromSaved() {
		String v = StoreUtil.get(context, "Pager", "pageValue");
		if (v != null && v.length() > 0) {
			return Integer.valueOf(v);
		}
		return 0;
	}

	public void setPager2Save(int pager) {
		StoreUtil.save(context, "Pager", "pageValue", String.valueOf(pager));
	}

	public int getFgResItemFromSaved() {
		String v = StoreUtil.get(context, "fgResPos", "pos");
		if (v != null && v.length() > 0) {
			return Integer.valueOf(v);
		}
		return 0;
	}

	public void setFgResItem2Save(int position) {
		StoreUtil.save(context, "fgResPos", "pos", String.valueOf(position));
	}


	public static FrameCollageRes getCollageResTemp()
	{
		return collageResTemp;
	}

	public static void setCollageResTemp(FrameCollageRes res)
	{
		collageResTemp = res;
	}

	public static Bitmap getSwapBitmap() {
		return swapBitmap;
	}

	/**
	 * Passing null recycles the held bitmap before clearing it. A non-null bitmap replaces the old
	 * one without recycling it, so the caller must release the old one.
	 */
	public static void setSwapBitmap(Bitmap bmp)
	{
		if( bmp == null) {
			if( swapBitmap != null ){
				if(!swapBitmap.isRecycled()) {
					swapBitmap.recycle();
				}
				swapBitmap = null;
			}
		}

		swapBitmap = bmp;
	}


	public static FrameBorderRes getBorderResTemp()
	{
		return borderResTemp;
	}

	public static void setBorderResTemp(FrameBorderRes res)
	{
		borderResTemp = res;
	}



	// home page nativead control
	public static boolean isShowHomePageResumeFacebookAd()
	{
		// With no count stored the ad shows; after that it shows only when the count is a multiple
		// of 10 (0, 10, 20 and so on).
		boolean bshow = false;

		String homePageAdTime = StoreUtil.get(StylePhotoCollageApplication.getContext(), "FacebookAd", "HomeNativeAdCount");
		if( homePageAdTime == null || homePageAdTime.length() <= 0 ) {
			bshow = true;
		}else{
			int itime = Integer.valueOf(homePageAdTime);

			if( itime%10 == 0 ) {
				bshow = true;
			}else{
				bshow = false;
			}
		}
		return bshow;
	}

	/**
	 * The first call stores "0" and later calls add 1, so this counter controls how often the
	 * check above returns true.
	 */
	public static void setLoadHomePageResumeFacebookAdAgain()
	{
		String homePageAdTime = StoreUtil.get(StylePhotoCollageApplication.getContext(), "FacebookAd", "HomeNativeAdCount");
		if( homePageAdTime == null || homePageAdTime.length() <= 0 ) {

			StoreUtil.save(StylePhotoCollageApplication.getContext(), "FacebookAd", "HomeNativeAdCount", "0");

		}else{
			int itime = Integer.valueOf(homePageAdTime);
			StoreUtil.save(StylePhotoCollageApplication.getContext(), "FacebookAd", "HomeNativeAdCount", String.valueOf(itime+1));
		}
	}


	public static boolean isShowSharePageResumeFacebookAd()
	{
		// Same scheme as the home page, but the ad shows on every even count, which is every other
		// time.
		boolean bshow = false;

		String sharePageAdTime = StoreUtil.get(StylePhotoCollageApplication.getContext(), "FacebookShareAd", "ShareNativeAdCount");
		if( sharePageAdTime == null || sharePageAdTime.length() <= 0 ) {
			bshow = true;
		}else{
			int itime = Integer.valueOf(sharePageAdTime);

			if( itime%2 == 0 ) {
				bshow = true;
			}else{
				bshow = false;
			}
		}
		return bshow;
	}

	public static void setLoadSharePageResumeFacebookAdAgain()
	{
		String sharePageAdTime = StoreUtil.get(StylePhotoCollageApplication.getContext(), "FacebookShareAd", "ShareNativeAdCount");
		if( sharePageAdTime == null || sharePageAdTime.length() <= 0 ) {

			StoreUtil.save(StylePhotoCollageApplication.getContext(), "FacebookShareAd", "ShareNativeAdCount", "0");

		}else{
			int itime = Integer.valueOf(sharePageAdTime);
			StoreUtil.save(StylePhotoCollageApplication.getContext(), "FacebookShareAd", "ShareNativeAdCount", String.valueOf(itime+1));
		}
	}
}
