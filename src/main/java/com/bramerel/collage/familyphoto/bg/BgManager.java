/*
 * Builds the list of background choices for one mode, once, in the constructor, and then serves
 * that list by index or by name through the WBManager methods. Mode 0 yields two-color linear and
 * radial gradients. Mode 1 yields flat colors taken from color resources. Mode 2 yields asset
 * images with FitType.TITLE. Any higher mode reads the numbered subfolders of one material's
 * content directory. Each init helper makes one resource object bound to the stored Context, so
 * that Context is stored before any entry is made. Nothing in this class adds to or removes from
 * the list after construction.
 */
package com.bramerel.collage.familyphoto.bg;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.wb.GradientRes;
import com.bramerel.collage.familyphoto.wb.WBColorRes;
import com.bramerel.collage.familyphoto.wb.WBImageRes;
import com.bramerel.collage.familyphoto.wb.WBManager;
import com.bramerel.collage.familyphoto.wb.WBMaterialRes;
import com.bramerel.collage.familyphoto.wb.WBRes;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BgManager implements WBManager
{
    /**
     * Filled only by the constructor. getCount and both getRes overloads read it in insertion
     * order, so an entry's index is its position in the branch that built it.
     */
    private List<WBRes> resList = new ArrayList<WBRes>();
    /**
     * Bound to the entries made by every init helper except initItemValue. The int-ID
     * initGradientItem also resolves colors through it, so it must be set before those calls.
     */
    private Context mContext;
    /**
     * Holds the mode as passed in, even when no branch matched. The material branch reads it to
     * pick materialResList element mMode - 3.
     */
    private int mMode;

    /**
     * The mode picks at most one branch: 0, 1 and 2 fill fixed lists, and 3 or more selects a
     * material. If the mode is above 2 but materialResList is null or too short for it, no branch
     * runs, the list stays empty and getCount() returns 0.
     */
    public BgManager(Context context, int mode, List<WBMaterialRes> materialResList) {
        // Assigned before any entry is built, because every helper call below stores this Context
        // and the gradient branch resolves colors through it immediately.
        mContext = context;
        resList.clear();
        mMode = mode;
        if (mode == 0) {
            // count supplies both the name suffix and the icon path, so the first entry is
            // gradient1 with the icon asset gradient/1.png. It is raised after each add and
            // reaches 22 for the last entry.
            int count = 1;
            resList.add(initGradientItem("gradient" + count, "gradient/" + count + ".png",
                    R.color.bg_gradient_1_1, R.color.bg_gradient_1_2,
                    GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
            count++;
            resList.add(initGradientItem("gradient" + count, "gradient/" + count + ".png",
                    R.color.bg_gradient_2_1, R.color.bg_gradient_2_2,
                    GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
            count++;
            // Here, and in entries 5, 8, 10, 13 and 15, the IDs are passed in _2 then _1 order, so
            // the resource numbered _2 lands in colors[0].
            resList.add(initGradientItem("gradient" + count, "gradient/" + count + ".png",
                    R.color.bg_gradient_3_2, R.color.bg_gradient_3_1,
                    GradientDrawable.Orientation.TR_BL, GradientDrawable.LINEAR_GRADIENT));
            count++;
            resList.add(initGradientItem("gradient" + count, "gradient/" + count + ".png",
                    R.color.bg_gradient_4_1, R.color.bg_gradient_4_2,
                    GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
            count++;
            // The fifth, tenth and fifteenth entries are radial. All others pass
            // GradientDrawable.LINEAR_GRADIENT.
            resList.add(initGradientItem("gradient" + count, "gradient/" + count + ".png",
                    R.color.bg_gradient_5_2, R.color.bg_gradient_5_1,
                    GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.RADIAL_GRADIENT));
            count++;
            resList.add(initGradientItem("gradient" + count, "gradient/" + count + ".png",
                    R.color.bg_gradient_6_1, R.color.bg_gradient_6_2,
                    GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
            count++;
            resList.add(initGradientItem("gradient" + count, "gradient/" + count + ".png",
                    R.color.bg_gradient_7_1, R.color.bg_gradient_7_2,
                    GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
            count++;
            resList.add(initGradientItem("gradient" + count, "gradient/" + count + ".png",
                    R.color.bg_gradient_8_2, R.color.bg_gradient_8_1,
                    GradientDrawable.Orientation.TR_BL, GradientDrawable.LINEAR_GRADIENT));
            count++;
            resList.add(initGradientItem("gradient" + count, "gradient/" + count + ".png",
                    R.color.bg_gradient_9_1, R.color.bg_gradient_9_2,
                    GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
            count++;
            resList.add(initGradientItem("gradient" + count, "gradient/" + count + ".png",
                    R.color.bg_gradient_10_2, R.color.bg_gradient_10_1,
                    GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.RADIAL_GRADIENT));
            count++;
            resList.add(initGradientItem("gradient" + count, "gradient/" + count + ".png",
                    R.color.bg_gradient_11_1, R.color.bg_gradient_11_2,
                    GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
            count++;
            resList.add(initGradientItem("gradient" + count, "gradient/" + count + ".png",
                    R.color.bg_gradient_12_1, R.color.bg_gradient_12_2,
                    GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
            count++;
            resList.add(initGradientItem("gradient" + count, "gradient/" + count + ".png",
                    R.color.bg_gradient_13_2, R.color.bg_gradient_13_1,
                    GradientDrawable.Orientation.TR_BL, GradientDrawable.LINEAR_GRADIENT));
            count++;
            resList.add(initGradientItem("gradient" + count, "gradient/" + count + ".png",
                    R.color.bg_gradient_14_1, R.color.bg_gradient_14_2,
                    GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
            count++;
            resList.add(initGradientItem("gradient" + count, "gradient/" + count + ".png",
                    R.color.bg_gradient_15_2, R.color.bg_gradient_15_1,
                    GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.RADIAL_GRADIENT));
            count++;
            resList.add(initGradientItem("gradient" + count, "gradient/" + count + ".png",
                    R.color.bg_gradient_16_1, R.color.bg_gradient_16_2,
                    GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
            count++;
            resList.add(initGradientItem("gradient" + count, "gradient/" + count + ".png",
                    R.color.bg_gradient_17_1, R.color.bg_gradient_17_2,
                    GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
            count++;
            // Entries 18 and 22 are the only ones that use BL_TR.
            resList.add(initGradientItem("gradient" + count, "gradient/" + count + ".png",
                    R.color.bg_gradient_18_1, R.color.bg_gradient_18_2,
                    GradientDrawable.Orientation.BL_TR, GradientDrawable.LINEAR_GRADIENT));
            count++;
            resList.add(initGradientItem("gradient" + count, "gradient/" + count + ".png",
                    R.color.bg_gradient_19_1, R.color.bg_gradient_19_2,
                    GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
            count++;
            resList.add(initGradientItem("gradient" + count, "gradient/" + count + ".png",
                    R.color.bg_gradient_20_1, R.color.bg_gradient_20_2,
                    GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.LINEAR_GRADIENT));
            count++;
            resList.add(initGradientItem("gradient" + count, "gradient/" + count + ".png",
                    R.color.bg_gradient_21_1, R.color.bg_gradient_21_2,
                    GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.LINEAR_GRADIENT));
            count++;
            // Mode 0 ends with 22 gradients at indices 0 to 21. Each holds an icon path plus
            // resolved colors, orientation and gradient type, and no image file name is set on
            // them.
            resList.add(initGradientItem("gradient" + count, "gradient/" + count + ".png",
                    R.color.bg_gradient_22_1, R.color.bg_gradient_22_2,
                    GradientDrawable.Orientation.BL_TR, GradientDrawable.LINEAR_GRADIENT));

        } else if (mode == 1) {
            // The first two entries set count by hand, so white and black lead the list at indices
            // 0 and 1 under the names bg_fresh0 and bg_fresh30. Numbering then restarts at 1 for
            // the remaining colors.
            int count;
            count = 0;
            resList.add(initItem("bg_fresh" + count, R.color.white));
            count = 30;
            resList.add(initItem("bg_fresh" + count, R.color.black));
            count = 1;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh1));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh2));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh3));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh4));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh5));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh6));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh7));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh8));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh9));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh10));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh11));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh12));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh13));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh14));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh15));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh16));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh17));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh18));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh19));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh20));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh21));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh22));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh23));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh24));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh25));
            count++;
            // From here the name and the color ID differ. count is 26, so this entry is named
            // bg_fresh26 but holds R.color.bg_fresh27, and the last two pair bg_fresh27 with
            // bg_fresh28 and bg_fresh28 with bg_fresh29. That makes 30 entries in all.
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh27));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh28));
            count++;
            resList.add(initItem("bg_fresh" + count, R.color.bg_fresh29));

        } else if (mode == 2) {
            // Mode 2 yields 18 entries whose icon and full image both come from assets under
            // bg/basic. Each is named after its main image; for example, basic_main_1 pairs
            // basic_icon_1.png with basic_main_1.png.
            resList.add(initAssetItem("basic_main_1", WBImageRes.FitType.TITLE,
                    "bg/basic/basic_icon_1.png", "bg/basic/basic_main_1.png"));
            resList.add(initAssetItem("basic_main_2", WBImageRes.FitType.TITLE,
                    "bg/basic/basic_icon_2.png", "bg/basic/basic_main_2.png"));
            resList.add(initAssetItem("basic_main_3", WBImageRes.FitType.TITLE,
                    "bg/basic/basic_icon_3.png", "bg/basic/basic_main_3.png"));
            resList.add(initAssetItem("basic_main_4", WBImageRes.FitType.TITLE,
                    "bg/basic/basic_icon_4.png", "bg/basic/basic_main_4.png"));
            resList.add(initAssetItem("basic_main_5", WBImageRes.FitType.TITLE,
                    "bg/basic/basic_icon_5.png", "bg/basic/basic_main_5.png"));
            resList.add(initAssetItem("basic_main_6", WBImageRes.FitType.TITLE,
                    "bg/basic/basic_icon_6.png", "bg/basic/basic_main_6.png"));
            resList.add(initAssetItem("basic_main_7", WBImageRes.FitType.TITLE,
                    "bg/basic/basic_icon_7.png", "bg/basic/basic_main_7.png"));
            resList.add(initAssetItem("basic_main_8", WBImageRes.FitType.TITLE,
                    "bg/basic/basic_icon_8.png", "bg/basic/basic_main_8.png"));
            resList.add(initAssetItem("basic_main_9", WBImageRes.FitType.TITLE,
                    "bg/basic/basic_icon_9.png", "bg/basic/basic_main_9.png"));
            resList.add(initAssetItem("basic_main_10", WBImageRes.FitType.TITLE,
                    "bg/basic/basic_icon_10.png", "bg/basic/basic_main_10.png"));
            resList.add(initAssetItem("basic_main_11", WBImageRes.FitType.TITLE,
                    "bg/basic/basic_icon_11.png", "bg/basic/basic_main_11.png"));
            resList.add(initAssetItem("basic_main_12", WBImageRes.FitType.TITLE,
                    "bg/basic/basic_icon_12.png", "bg/basic/basic_main_12.png"));
            resList.add(initAssetItem("basic_main_13", WBImageRes.FitType.TITLE,
                    "bg/basic/basic_icon_13.png", "bg/basic/basic_main_13.png"));
            resList.add(initAssetItem("basic_main_14", WBImageRes.FitType.TITLE,
                    "bg/basic/basic_icon_14.png", "bg/basic/basic_main_14.png"));
            resList.add(initAssetItem("basic_main_15", WBImageRes.FitType.TITLE,
                    "bg/basic/basic_icon_15.png", "bg/basic/basic_main_15.png"));
            resList.add(initAssetItem("basic_main_16", WBImageRes.FitType.TITLE,
                    "bg/basic/basic_icon_16.png", "bg/basic/basic_main_16.png"));
            resList.add(initAssetItem("basic_main_17", WBImageRes.FitType.TITLE,
                    "bg/basic/basic_icon_17.png", "bg/basic/basic_main_17.png"));
            resList.add(initAssetItem("basic_main_18", WBImageRes.FitType.TITLE,
                    "bg/basic/basic_icon_18.png", "bg/basic/basic_main_18.png"));

        } else if (materialResList != null && mode < materialResList.size() + 3) {
            // Reached for any mode above 2 that fits the list: mode 3 takes element 0 and mode 5
            // takes element 2. mMode equals mode here because it was assigned above.
            WBMaterialRes materialRes = materialResList.get(mMode - 3);
            // Only this one material is loaded, and its entries go into the still-empty list, one
            // per numeric subfolder.
            addMaterialBgRes(materialRes);
        }
    }

    /**
     * True only when the string is not empty and every character passes Character.isDigit. The
     * scan runs from the last character back and stops at the first non-digit.
     */
    private boolean isNumeric(String str) {
        // i starts at the length so that the first decrement lands on the last index. For an empty
        // string it drops straight to -1 and the loop ends without checking any character.
        int i = str.length();
        do {
            --i;
            if (i < 0) {
                break;
            }
            if (Character.isDigit(str.charAt(i))) {
            } else {
                return false;
            }
        } while (true);
        return str.length() > 0;
    }

    /**
     * Turns each numeric subfolder of the material's content directory into one BgRes, in
     * ascending numeric order. It adds nothing when the content is absent or the directory cannot
     * be listed.
     */
    private void addMaterialBgRes(WBMaterialRes materialRes) {

        // When isContentExist is false, the method returns without touching the list.
        if (materialRes.isContentExist()) {
            String path = materialRes.getContentFilePath();
            File contentDir = new File(path);
            // File.list returns the bare names of direct children, or null when the path is not a
            // directory or cannot be read.
            String[] fileNames = contentDir.list();
            List<Integer> folderNumbers = new ArrayList<Integer>();
            int folderNumber = 1;
            if (fileNames != null) {
                for (String str : fileNames) {
                    // Only all-digit names become entries, so a name like 3a is skipped.
                    // Integer.valueOf then parses the name: 007 becomes 7, and a digit string too
                    // large for int makes it throw NumberFormatException.
                    if (isNumeric(str)) {
                        folderNumbers.add(Integer.valueOf(str));
                    }
                }
                // Sorting the parsed integers rather than the strings puts 2 before 10, whereas
                // lexical order would put 10 first.
                Collections.sort(folderNumbers);
                for (Integer number : folderNumbers) {
                    // The paths below are rebuilt from this integer, not from the folder name, so
                    // a folder listed as 007 is looked up as 7.
                    folderNumber = number;
                    WBImageRes.FitType scaleType = WBImageRes.FitType.SCALE;
                    // The first backup value sets the fit type and is read again for every folder
                    // with the same result. Only a numeric string equal to 1, such as 1 or 01,
                    // gives TITLE. A value of 0 or 2, a non-numeric string, a non-String value or
                    // no backups all leave SCALE.
                    Object[] backups = materialRes.getBackups();
                    if (backups != null && backups.length > 0 && backups[0] != null
                            && backups[0] instanceof String
                            && (!isNumeric((String) backups[0]) || (Integer.valueOf(
                            ((String) backups[0])) != 0))) {
                        if (isNumeric((String) backups[0])) {
                            if (Integer.valueOf(((String) backups[0])) == 1) {
                                scaleType = WBImageRes.FitType.TITLE;
                            }
                        }
                    }
                    // For folder 4 of a material whose unique name is X, this makes the name
                    // X_name_4, the icon path <content path>/4/icon.pdata and the image path
                    // <content path>/4/main.jdata.
                    BgRes temp = initAssetItem(
                            "" + materialRes.getUniqueName() + "_name_" + folderNumber, scaleType,
                            materialRes.getContentFilePath() + "/" + folderNumber + "/icon" + ".pdata",
                            materialRes.getContentFilePath() + "/" + folderNumber
                                    + "/main" + ".jdata");
                    // These two calls must follow initAssetItem, which sets both locations to
                    // ASSERT. CACHE makes BgRes decode the paths as plain files instead of assets.
                    temp.setImageType(WBRes.LocationType.CACHE);
                    temp.setIconType(WBRes.LocationType.CACHE);
                    resList.add(temp);
                }
            }
        }
    }

    /**
     * Returns 22, 30 or 18 for modes 0 to 2, one per numeric subfolder for a material, and 0 when
     * nothing matched.
     */
    @Override public int getCount() {
        return resList.size();
    }

    public int getMode() {
        return mMode;
    }

    /**
     * The index must lie between 0 and getCount() - 1; otherwise ArrayList throws
     * IndexOutOfBoundsException.
     */
    @Override
    public WBRes getRes(int index) {
        return resList.get(index);
    }

    /**
     * Marks both icon and image as ASSERT, so a caller that wants files from storage must reset
     * both location types afterwards, as addMaterialBgRes does.
     */
    protected BgRes initAssetItem(String name, WBImageRes.FitType scaleType, String iconFileName,
            String imageFileName) {
        BgRes temp = new BgRes();
        temp.setContext(mContext);
        temp.setName(name);
        temp.setIconFileName(iconFileName);
        temp.setIconType(WBRes.LocationType.ASSERT);
        temp.setImageFileName(imageFileName);
        temp.setImageType(WBRes.LocationType.ASSERT);
        temp.setScaleType(scaleType);
        return temp;

    }

    /**
     * Takes ready color values instead of resource IDs, so nothing is resolved through the Context
     * here. Every other field is set exactly as in the int-ID overload.
     */
    protected GradientRes initGradientItem(String name, String iconFileName, int[] colors,
            GradientDrawable.Orientation orientation, int gradientType) {
        GradientRes temp = new GradientRes();
        temp.setContext(mContext);
        temp.setName(name);
        temp.setIconFileName(iconFileName);
        temp.setIconType(WBRes.LocationType.ASSERT);
        temp.setColors(colors);
        temp.setOrientation(orientation);
        temp.setGraType(gradientType);
        return temp;
    }

    /**
     * Stores a color resource ID rather than a resolved value. Every mode 1 entry is built this
     * way.
     */
    protected WBColorRes initItem(String name, int colorID) {
        WBColorRes temp = new WBColorRes();
        temp.setContext(mContext);
        temp.setName(name);
        temp.setColorID(colorID);
        return temp;
    }

    /**
     * Unlike initItem, it stores a literal color value and sets no Context.
     */
    protected WBColorRes initItemValue(String name, int colorValue) {
        WBColorRes temp = new WBColorRes();
        temp.setName(name);
        temp.setColorValue(colorValue);
        return temp;
    }

    /**
     * A linear scan in list order. compareTo == 0 means an exact, case-sensitive match, and the
     * first match wins. Returns null when no entry has that name.
     */
    @Override
    public WBRes getRes(String name) {
        int count = resList.size();
        for (int i = 0; i < count; i++) {
            WBRes temp = resList.get(i);
            if (temp.getName().compareTo(name) == 0) {
                return temp;
            }
        }
        return null;
    }

    @Override public boolean isRes(String name) {
        return false;
    }

    protected GradientRes initGradientItem(String name, String iconFileName, int startID,
            int endID, GradientDrawable.Orientation orientation, int gradientType) {
        // Both IDs are resolved when the entry is built, so colors[0] holds startID's value and
        // colors[1] holds endID's. The returned object keeps only these ints, not the IDs.
        int[] colors = {
                mContext.getResources().getColor(startID),
                mContext.getResources().getColor(endID)
        };
        GradientRes temp = new GradientRes();
        temp.setContext(mContext);
        temp.setName(name);
        temp.setIconFileName(iconFileName);
        temp.setIconType(WBRes.LocationType.ASSERT);
        temp.setColors(colors);
        temp.setOrientation(orientation);
        temp.setGraType(gradientType);
        return temp;
    }
}
