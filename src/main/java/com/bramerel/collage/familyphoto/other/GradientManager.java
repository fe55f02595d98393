/*
 * Builds a fixed catalog of thirty GradientRes items in its constructor. Each item gets a start
 * and an end color resolved from color resources, a starting orientation that is also saved as its
 * original orientation, and a gradient type. Twenty-nine items are linear and one is radial. Items
 * can be looked up by index or by exact name. getList hands out the internal list itself, so
 * GradientAdapter and GradientBarView share its items, and clearing it through them empties this
 * manager too. isRes returns false for every name.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.wb.GradientRes;
import com.bramerel.collage.familyphoto.wb.WBManager;
import com.bramerel.collage.familyphoto.wb.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class GradientManager.
 */
public class GradientManager implements WBManager {

	/** The res list. */
	private List<WBRes> resList = new ArrayList<WBRes>();

	/** The m context. */
	private Context mContext;

	/**
	 * Instantiates a new gradient manager.
	 *
	 * @param context
	 *            the context
	 */
	public GradientManager(Context context) {

		this.mContext = context;
		// The list is still empty here, so this call has no effect.
		resList.clear();

		// Insertion order sets the positions that GradientBarView uses directly: "gradient1" is
		// index 0 and "gradient30" is index 29. The color pair is passed in the order written, so
		// gradient3 starts with collage_bg_gradient_3_2.
		resList.add(initGradientItem("gradient1", R.color.collage_bg_gradient_1_1, R.color.collage_bg_gradient_1_2,
				GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient2", R.color.collage_bg_gradient_2_1, R.color.collage_bg_gradient_2_2,
				GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient3", R.color.collage_bg_gradient_3_2, R.color.collage_bg_gradient_3_1,
				GradientDrawable.Orientation.TR_BL, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient4", R.color.collage_bg_gradient_4_1, R.color.collage_bg_gradient_4_2,
				GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient5", R.color.collage_bg_gradient_5_2, R.color.collage_bg_gradient_5_1,
				GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient6", R.color.collage_bg_gradient_6_1, R.color.collage_bg_gradient_6_2,
				GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient7", R.color.collage_bg_gradient_7_1, R.color.collage_bg_gradient_7_2,
				GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient8", R.color.collage_bg_gradient_8_2, R.color.collage_bg_gradient_8_1,
				GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient9", R.color.collage_bg_gradient_9_1, R.color.collage_bg_gradient_9_2,
				GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient10", R.color.collage_bg_gradient_10_2, R.color.collage_bg_gradient_10_1,
				GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient11", R.color.collage_bg_gradient_11_1, R.color.collage_bg_gradient_11_2,
				GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient12", R.color.collage_bg_gradient_12_1, R.color.collage_bg_gradient_12_2,
				GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient13", R.color.collage_bg_gradient_13_2, R.color.collage_bg_gradient_13_1,
				GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient14", R.color.collage_bg_gradient_14_1, R.color.collage_bg_gradient_14_2,
				GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
		// The only radial item; all others are linear.
		resList.add(initGradientItem("gradient15", R.color.collage_bg_gradient_15_2, R.color.collage_bg_gradient_15_1,
				GradientDrawable.Orientation.TR_BL, GradientDrawable.RADIAL_GRADIENT));
		resList.add(initGradientItem("gradient16", R.color.collage_bg_gradient_16_1, R.color.collage_bg_gradient_16_2,
				GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient17", R.color.collage_bg_gradient_17_1, R.color.collage_bg_gradient_17_2,
				GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient18", R.color.collage_bg_gradient_18_1, R.color.collage_bg_gradient_18_2,
				GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient19", R.color.collage_bg_gradient_19_1, R.color.collage_bg_gradient_19_2,
				GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient20", R.color.collage_bg_gradient_20_1, R.color.collage_bg_gradient_20_2,
				GradientDrawable.Orientation.TR_BL, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient21", R.color.collage_bg_gradient_21_1, R.color.collage_bg_gradient_21_2,
				GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient22", R.color.collage_bg_gradient_22_1, R.color.collage_bg_gradient_22_2,
				GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient23", R.color.collage_bg_gradient_23_1, R.color.collage_bg_gradient_23_2,
				GradientDrawable.Orientation.TR_BL, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient24", R.color.collage_bg_gradient_24_1, R.color.collage_bg_gradient_24_2,
				GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient25", R.color.collage_bg_gradient_25_1, R.color.collage_bg_gradient_25_2,
				GradientDrawable.Orientation.TR_BL, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient26", R.color.collage_bg_gradient_26_1, R.color.collage_bg_gradient_26_2,
				GradientDrawable.Orientation.TR_BL, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient27", R.color.collage_bg_gradient_27_1, R.color.collage_bg_gradient_27_2,
				GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient28", R.color.collage_bg_gradient_28_1, R.color.collage_bg_gradient_28_2,
				GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient29", R.color.collage_bg_gradient_29_1, R.color.collage_bg_gradient_29_2,
				GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
		resList.add(initGradientItem("gradient30", R.color.collage_bg_gradient_30_1, R.color.collage_bg_gradient_30_2,
				GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
	}

	/**
	 * Gets the count.
	 *
	 * @return the count
	 */
	@Override
	public int getCount() {
		if (resList == null) {
			return 0;
		} else {
			return resList.size();
		}
	}

	/**
	 * Returns the live list, not a copy. GradientAdapter.clearAll empties it, after which getCount
	 * returns 0.
	 */
	public List<WBRes> getList() {
		return resList;
	}

	/**
	 * Gets the res.
	 *
	 * @param index
	 *            the index
	 * @return the res
	 */
	@Override
	public WBRes getRes(int index) {
		// ArrayList.get throws IndexOutOfBoundsException for an index outside 0 to size minus 1,
		// including any index once the list has been cleared.
		if (resList == null) {
			return null;
		} else {
			return resList.get(index);
		}
	}

	/**
	 * Inits the gradient item.
	 *
	 * @param name
	 *            the name
	 * @param colors
	 *            the colors
	 * @param orientation
	 *            the orientation
	 * @return the gradient res
	 */
	protected GradientRes initGradientItem(String name, int[] colors,
			GradientDrawable.Orientation orientation,int graType) {

		// Unlike the two-color overload, this version does not set the original orientation that
		// GradientBarView.onItemClick reads back.
		GradientRes grRes = new GradientRes();
		grRes.setContext(mContext);
		grRes.setName(name);
		grRes.setColors(colors);
		grRes.setOrientation(orientation);  
		grRes.setGraType(graType);
		return grRes;
	}

	/* (non-Javadoc)
	 * @see com.bramerel.collage.familyphoto.wb.WBManager#getRes(java.lang.String)
	 */
	@Override
	public WBRes getRes(String name) {
		// Linear search for an exact name match; returns the first match or null. name must not be
		// null, since String.compareTo throws on null.
		if (resList == null) {
			return null;
		} else {
			// res is set back to null after every miss, so it is non-null at the end only if a
			// name matched. For example, "gradient15" returns the item at index 14.
			WBRes res = null;
			for (int i = 0; i < resList.size(); i++) {
				res = resList.get(i);
				if (res.getName().compareTo(name) == 0) {
					break;
				} else {
					res = null;
				}
			}
			return res;
		}
	}

	/* (non-Javadoc)
	 * @see com.bramerel.collage.familyphoto.wb.WBManager#isRes(java.lang.String)
	 */
	@Override
	public boolean isRes(String name) {
		// Returns false for every name, including names that getRes(String) finds.
		return false;
	}
	/**
	 * Resolves the two color resource ids to color values, then builds a GradientRes whose current
	 * and original orientations both start as the given one.
	 */
	protected GradientRes initGradientItem(String name, int colorStart,
			int colorEnd, GradientDrawable.Orientation orientation,int graType) {

		int[] colors = new int[2];
		colors[0] = mContext.getResources().getColor(colorStart);
		colors[1] = mContext.getResources().getColor(colorEnd);

		GradientRes grRes = new GradientRes();
		grRes.setContext(mContext);
		grRes.setName(name);
		grRes.setColors(colors);
		grRes.setOrientation(orientation);
		// Saved so that GradientBarView.onItemClick can return the item to this orientation after
		// the orientation button has turned it.
		grRes.setOriginalOrientation(orientation);
		grRes.setGraType(graType);
		return grRes;
	}
}
