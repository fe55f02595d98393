/*
 * Builds and serves one fixed list of background choices for a picker, chosen by the constructor's
 * type argument: type 0 fills the list with 28 solid-colour entries, type 1 with 20 image entries
 * read from app assets, and any other value leaves it empty. Both item builders read the context's
 * resources, so the constructor stores the context before adding anything. Afterwards the list is
 * only read, by position through getCount and getRes(int) or by exact name through getRes(String).
 */
package com.bramerel.collage.familyphoto.manager;

import android.content.Context;
import android.graphics.Color;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.bg.BgRes;
import com.bramerel.collage.familyphoto.wb.WBColorRes;
import com.bramerel.collage.familyphoto.wb.WBImageRes;
import com.bramerel.collage.familyphoto.wb.WBManager;
import com.bramerel.collage.familyphoto.wb.WBRes;

import java.util.ArrayList;
import java.util.List;

public class NewBgManager implements WBManager {
	private Context mContext;
	/**
	 * Filled once in the constructor and never changed afterwards, so indexes handed out by
	 * getCount stay valid for the life of the manager.
	 */
	private List<WBRes> resList = new ArrayList<WBRes>();

	@Override
	public int getCount() {
		// Returns 0 when the constructor got a type other than 0 or 1.
		return resList.size();
	}

	@Override
	public WBRes getRes(int index) {
		// The index must be in 0..getCount()-1, otherwise ArrayList throws
		// IndexOutOfBoundsException.
		return resList.get(index);
	}

	/**
	 * Builds an image entry whose thumbnail and full image both come from the asset folder; the
	 * caption is "Color" when bgImageResID is -1, otherwise "P" plus the ID plus one, e.g. 0 gives
	 * "P1".
	 */
	protected BgRes initAssetItem(String bgName, WBImageRes.FitType type,
			String thumbFile, String bgImageFile, int bgImageResID) {
		BgRes newItem = new BgRes();
		newItem.setContext(mContext);
		newItem.setName(bgName);
		newItem.setIconFileName(thumbFile);
		newItem.setIconType(WBRes.LocationType.ASSERT);
		newItem.setImageFileName(bgImageFile);
		newItem.setImageType(WBRes.LocationType.ASSERT);
		newItem.setScaleType(type);
		if (bgImageResID == -1) {
			newItem.setShowText("Color");
		} else {
			newItem.setShowText("P" + (bgImageResID + 1));
		}
		newItem.setIsShowText(true);
		newItem.setTextColor(Color.WHITE);
		// Needs mContext already set, which is why the constructor assigns it before creating any
		// item.
		newItem.setTextBgColor(mContext.getResources().getColor(R.color.collage_new_text_bg_color));
		return newItem;
	}

	/**
	 * Builds a colour entry from a colour resource ID; the caption subtracts one from num, so num
	 * 2 gives "C1".
	 */
	protected WBColorRes initItem(String colorName, int colorID, int num) {
		WBColorRes newItem = new WBColorRes();
		newItem.setContext(mContext);
		newItem.setName(colorName);
		newItem.setColorID(colorID);

		// The constructor passes num values 2 to 29 in order, so the 28 colour entries are
		// captioned C1 to C28 with no gap, even where the resource names skip a number.
		newItem.setShowText("C"+(num-1));
		newItem.setIsShowText(true);
		newItem.setTextColor(Color.WHITE);
		newItem.setTextBgColor(mContext.getResources().getColor(R.color.collage_new_text_bg_color));
		return newItem;
	}

	public NewBgManager(Context context, int type) {
		// Must come before the first initItem or initAssetItem call, because both builders read
		// colours through this context.
		mContext = context;
		resList.clear();
		if (type == 0) {
			resList.add(initItem("bg_fresh1", R.color.collage_bg_fresh1, 2));
			resList.add(initItem("bg_fresh2", R.color.collage_bg_fresh2, 3));
			resList.add(initItem("bg_fresh3", R.color.collage_bg_fresh3, 4));
			resList.add(initItem("bg_fresh4", R.color.collage_bg_fresh4, 5));
			resList.add(initItem("bg_fresh5", R.color.collage_bg_fresh5, 6));
			resList.add(initItem("bg_fresh6", R.color.collage_bg_fresh6, 7));
			resList.add(initItem("bg_fresh7", R.color.collage_bg_fresh7, 8));
			resList.add(initItem("bg_fresh8", R.color.collage_bg_fresh8, 9));
			resList.add(initItem("bg_fresh9", R.color.collage_bg_fresh9, 10));
			resList.add(initItem("bg_fresh10", R.color.collage_bg_fresh10, 11));
			resList.add(initItem("bg_fresh11", R.color.collage_bg_fresh11, 12));
			resList.add(initItem("bg_fresh12", R.color.collage_bg_fresh12, 13));
			resList.add(initItem("bg_fresh13", R.color.collage_bg_fresh13, 14));
			resList.add(initItem("bg_fresh14", R.color.collage_bg_fresh14, 15));
			resList.add(initItem("bg_fresh15", R.color.collage_bg_fresh15, 16));
			resList.add(initItem("bg_fresh16", R.color.collage_bg_fresh16, 17));

			resList.add(initItem("bg_fresh17", R.color.collage_bg_fresh17, 18));
			resList.add(initItem("bg_fresh18", R.color.collage_bg_fresh18, 19));
			resList.add(initItem("bg_fresh19", R.color.collage_bg_fresh19, 20));
			resList.add(initItem("bg_fresh20", R.color.collage_bg_fresh20, 21));
			resList.add(initItem("bg_fresh21", R.color.collage_bg_fresh21, 22));
			resList.add(initItem("bg_fresh22", R.color.collage_bg_fresh22, 23));
			resList.add(initItem("bg_fresh23", R.color.collage_bg_fresh23, 24));
			resList.add(initItem("bg_fresh24", R.color.collage_bg_fresh24, 25));
			resList.add(initItem("bg_fresh25", R.color.collage_bg_fresh25, 26));

			resList.add(initItem("bg_fresh27", R.color.collage_bg_fresh27, 27));
			resList.add(initItem("bg_fresh28", R.color.collage_bg_fresh28, 28));
			resList.add(initItem("bg_fresh29", R.color.collage_bg_fresh29, 29));
		}else if(type==1){

			WBImageRes.FitType fittype= WBImageRes.FitType.TITLE;
			// Overwrites the previous value, so every asset entry below is scaled rather than
			// tiled.
			fittype= WBImageRes.FitType.SCALE;
			String commonRes="common_bg";
			// Paths are relative to the assets root, e.g. "common_bg/basic/bg_1_thumb.png" for the
			// thumbnail of the first entry.
			resList.add(initAssetItem("basic_01", fittype,commonRes + "/basic/bg_1_thumb.png",commonRes + "/basic/bg_1.jpg", 28));
			resList.add(initAssetItem("basic_02", fittype,commonRes + "/basic/bg_2_thumb.png",commonRes + "/basic/bg_2.jpg", 28));
			resList.add(initAssetItem("basic_03", fittype,commonRes + "/basic/bg_3_thumb.png",commonRes + "/basic/bg_3.jpg", 28));
			resList.add(initAssetItem("basic_04", fittype,commonRes + "/basic/bg_4_thumb.png",commonRes + "/basic/bg_4.jpg", 28));
			resList.add(initAssetItem("basic_05", fittype,commonRes + "/basic/bg_5_thumb.png",commonRes + "/basic/bg_5.jpg", 28));
			resList.add(initAssetItem("basic_06", fittype,commonRes + "/basic/bg_6_thumb.png",commonRes + "/basic/bg_6.jpg", 28));
			resList.add(initAssetItem("basic_07", fittype,commonRes + "/basic/bg_7_thumb.png",commonRes + "/basic/bg_7.jpg", 28));
			resList.add(initAssetItem("basic_08", fittype,commonRes + "/basic/bg_8_thumb.png",commonRes + "/basic/bg_8.jpg", 28));
			resList.add(initAssetItem("basic_09", fittype,commonRes + "/basic/bg_9_thumb.png",commonRes + "/basic/bg_9.jpg", 28));
			resList.add(initAssetItem("basic_10", fittype,commonRes + "/basic/bg_10_thumb.png",commonRes + "/basic/bg_10.jpg", 28));
			resList.add(initAssetItem("basic_11", fittype,commonRes + "/basic/bg_11_thumb.png",commonRes + "/basic/bg_11.jpg", 28));
			resList.add(initAssetItem("basic_12", fittype,commonRes + "/basic/bg_12_thumb.png",commonRes + "/basic/bg_12.jpg", 28));
			resList.add(initAssetItem("basic_13", fittype,commonRes + "/basic/bg_13_thumb.png",commonRes + "/basic/bg_13.jpg", 28));
			resList.add(initAssetItem("basic_14", fittype,commonRes + "/basic/bg_14_thumb.png",commonRes + "/basic/bg_14.jpg", 28));
			resList.add(initAssetItem("basic_15", fittype,commonRes + "/basic/bg_15_thumb.png",commonRes + "/basic/bg_15.jpg", 28));
			resList.add(initAssetItem("basic_16", fittype,commonRes + "/basic/bg_16_thumb.png",commonRes + "/basic/bg_16.jpg", 28));
			resList.add(initAssetItem("basic_17", fittype,commonRes + "/basic/bg_17_thumb.png",commonRes + "/basic/bg_17.jpg", 28));
			resList.add(initAssetItem("basic_18", fittype,commonRes + "/basic/bg_18_thumb.png",commonRes + "/basic/bg_18.jpg", 28));
			resList.add(initAssetItem("basic_19", fittype,commonRes + "/basic/bg_19_thumb.png",commonRes + "/basic/bg_19.jpg", 28));
			resList.add(initAssetItem("basic_20", fittype,commonRes + "/basic/bg_20_thumb.png",commonRes + "/basic/bg_20.jpg", 28));

		}

	}

	@Override
	public WBRes getRes(String wbName) {
		// Linear scan in insertion order; the first entry whose name exactly equals wbName wins,
		// and null is returned when nothing matches, including when the list is empty.
		for (int i = 0; i < resList.size(); i++) {
			WBRes tempRes = resList.get(i);
			if (tempRes.getName().compareTo(wbName) == 0) {
				return tempRes;
			}
		}
		return null;
	}

	@Override
	public boolean isRes(String wbName) {
		return false;
	}

}
