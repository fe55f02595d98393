/*
 * Builds a fixed catalogue of frame-collage layouts at construction and serves it through the
 * index methods of WBManager. The constructor stores a Context and a count. The switch in
 * initFrameCollageResList then calls the group builders init_1 to init_4, and each of those calls
 * per-layout builders that append to mCollageResList in a hand-set order. Every per-layout builder
 * makes a list of Rect positions and a matching list of FrameCollageItemRes masks. It passes both
 * to withAssetFrameCollageRes for the shared name, icon and Context setup, then sets the pager
 * value and appends the result. No method of this class adds to the list after the constructor
 * returns, so getCount and getRes(int) read a list whose order is the order of the builder calls.
 */
package com.bramerel.collage.familyphoto.manager;

import android.content.Context;
import android.graphics.Rect;

import com.bramerel.collage.familyphoto.other.FrameCollageItemRes;
import com.bramerel.collage.familyphoto.other.FrameCollageRes;
import com.bramerel.collage.familyphoto.wb.WBManager;
import com.bramerel.collage.familyphoto.wb.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Every entry is a FrameCollageRes built from asset paths. The order of entries follows the calls
 * inside init_1 to init_4, not the numbers in the layout names.
 */
public class FrameCollageResManager implements WBManager {
    /**
     * Initialised at its declaration so that it exists before the constructor body runs. The
     * builders append to it during construction, and getRes(int) indexes straight into it, so its
     * order is the numbering callers see.
     */
    List<FrameCollageRes> mCollageResList = new ArrayList<>();
    /**
     * Read only once, by the constructor's call to initFrameCollageResList. The default of 1 is
     * overwritten by the constructor argument before that read.
     */
    int mCount = 1;
    /**
     * Handed to every FrameCollageItemRes and FrameCollageRes the builders create, so all of them
     * share this one Context for as long as the list holds them.
     */
    Context mContext;

    /**
     * Loads the catalogue eagerly. When the constructor returns, the list holds every layout the
     * count selects, and nothing later adds more.
     */
    public FrameCollageResManager(Context context, int count) {
        // Must be assigned before the init call below, because each builder and
        // withAssetFrameCollageRes read mContext when they create objects. Built any earlier,
        // those objects would receive the field's default null.
        mContext = context;
        mCount = count;
        initFrameCollageResList(mCount);
    }

    /**
     * Chooses which groups to build from count. Traced totals: -1 or 1 gives 18 + 7 + 8 + 6 = 39
     * layouts, 2 gives 21 and 3 gives 14. Any other value, 0 and 4 included, matches no case and
     * leaves the list empty, so getCount returns 0.
     */
    private void initFrameCollageResList(int count) {
        // Cases 1 to 3 fall through: a count loads its own group and every larger one. Case -1
        // loads every group once.
        switch (count) {
            // Calls the four groups explicitly and then breaks, in the same order that case 1
            // reaches by falling through.
            case -1:
                init_1();
                init_2();
                init_3();
                init_4();
                break;
            // Runs through all four group builders in the same order as case -1, so counts 1 and
            // -1 produce identical lists with identical indexes.
            case 1:
                init_1();
            case 2:
                init_2();
            // Case 3 builds both group 3 and group 4, so no count selects group 4 on its own.
            case 3:
                init_3();
                init_4();
        }
    }

    /**
     * Adds the eighteen one-slot layouts, and this call order sets their indexes. With count -1 or
     * 1, index 0 is item_1_01, index 2 is item_1_12 and index 17 is item_1_11. Reordering these
     * calls renumbers every layout that getRes(int) returns.
     */
    private void init_1() {
        init_item_1_01();
        init_item_1_02();
        init_item_1_12();
        init_item_1_15();
        init_item_1_19();
        init_item_1_14();
        init_item_1_10();
        init_item_1_04();
        init_item_1_03();
        init_item_1_16();
        init_item_1_17();
        init_item_1_18();
        init_item_1_07();
        init_item_1_06();
        init_item_1_09();
        init_item_1_08();
        init_item_1_05();
        init_item_1_11();
    }

    /**
     * Adds the seven two-slot layouts. With count -1 or 1 they take indexes 18 to 24, after group
     * 1; with count 2 they take 0 to 6. So item_2_04, the second call, is index 19 or index 1.
     */
    private void init_2() {
        init_item_2_01();
        init_item_2_04();
        init_item_2_02();
        init_item_2_07();
        init_item_2_03();
        init_item_2_06();
        init_item_2_05();
    }

    /**
     * Adds the eight three-slot layouts after group 2. They take indexes 25 to 32 with count -1 or
     * 1, 7 to 14 with count 2, and 0 to 7 with count 3.
     */
    private void init_3() {
        init_item_3_04();
        init_item_3_03();
        init_item_3_06();
        init_item_3_02();
        init_item_3_01();
        init_item_3_05();
        init_item_3_08();
        init_item_3_07();
    }

    /**
     * Adds the six four-slot layouts. Every count that loads anything reaches this call last, so
     * these are always the final six entries, for example indexes 33 to 38 when all 39 layouts
     * load.
     */
    private void init_4() {
        init_item_4_05();
        init_item_4_04();
        init_item_4_03();
        init_item_4_01();
        init_item_4_02();
        init_item_4_06();
    }

    /**
     * The pattern every one-slot builder repeats: one Rect, one mask shape from folder
     * frameitem/one_pic/1, the shared setup, then pager 1. Rect takes left, top, right and bottom,
     * so Rect(30, 30, 900, 900) is a square 870 wide and 870 high.
     */
    private void init_item_1_01() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(30, 30, 900, 900));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        // Each shape gets the layout's Context, the ASSERT location type for its mask path, and
        // setShapeOuter(false). Every builder sets every shape up this same way.
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/1/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        // The name equals the method's suffix, and the icon sits in the same folder as the mask. A
        // new layout therefore needs asset files under a new folder plus a matching name.
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_1_01", "frameitem/one_pic/1/icon.png", posRects, shapes);
        // Pager 1 matches the single Rect. Across all the builders, the pager value equals the
        // number of Rects added.
        collageRes.setPager(1);
        // Appending happens here rather than in withAssetFrameCollageRes, so that helper only
        // builds and returns. The entry's index is fixed by where this builder is called in
        // init_1.
        mCollageResList.add(collageRes);
    }

    /**
     * Rect(164, 26, 632, 908) gives a slot 468 wide and 882 tall, taller than wide, unlike the
     * square slot of item_1_01. Second call in init_1, so index 1.
     */
    private void init_item_1_02() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(164, 26, 632, 908));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/2/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_1_02", "frameitem/one_pic/2/icon.png", posRects, shapes);
        collageRes.setPager(1);
        mCollageResList.add(collageRes);
    }

    /**
     * A 644 by 490 slot from Rect(110, 110, 754, 600). init_1 calls this builder ninth, so it sits
     * at index 8 with count -1 or 1.
     */
    private void init_item_1_03() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(110, 110, 754, 600));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/3/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_1_03", "frameitem/one_pic/3/icon.png", posRects, shapes);
        collageRes.setPager(1);
        mCollageResList.add(collageRes);
    }

    /**
     * Rect(52, 52, 852, 854) is 800 wide and 802 tall. It is the eighth call in init_1, so it
     * lands at index 7.
     */
    private void init_item_1_04() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(52, 52, 852, 854));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/4/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_1_04", "frameitem/one_pic/4/icon.png", posRects, shapes);
        collageRes.setPager(1);
        mCollageResList.add(collageRes);
    }

    /**
     * A 640 by 648 slot from Rect(106, 104, 746, 752). It is the seventeenth call in init_1,
     * giving index 16.
     */
    private void init_item_1_05() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(106, 104, 746, 752));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/5/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_1_05", "frameitem/one_pic/5/icon.png", posRects, shapes);
        collageRes.setPager(1);
        mCollageResList.add(collageRes);
    }

    /**
     * Rect(68, 32, 824, 896) gives a slot 756 wide and 864 tall. It is the fourteenth call in
     * init_1, so index 13.
     */
    private void init_item_1_06() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(68, 32, 824, 896));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/6/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_1_06", "frameitem/one_pic/6/icon.png", posRects, shapes);
        collageRes.setPager(1);
        mCollageResList.add(collageRes);
    }

    /**
     * A 762 by 802 slot. It is the thirteenth call in init_1, so index 12, one place before
     * item_1_06 despite the numbering.
     */
    private void init_item_1_07() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(66, 52, 828, 854));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/7/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_1_07", "frameitem/one_pic/7/icon.png", posRects, shapes);
        collageRes.setPager(1);
        mCollageResList.add(collageRes);
    }

    /**
     * Rect(18, 16, 926, 926) spans 908 by 910. It is the sixteenth call in init_1, so index 15.
     */
    private void init_item_1_08() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(18, 16, 926, 926));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/8/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_1_08", "frameitem/one_pic/8/icon.png", posRects, shapes);
        collageRes.setPager(1);
        mCollageResList.add(collageRes);
    }

    /**
     * A 786 by 746 slot from Rect(58, 58, 844, 804). It is the fifteenth call in init_1, so index
     * 14.
     */
    private void init_item_1_09() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(58, 58, 844, 804));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/9/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_1_09", "frameitem/one_pic/9/icon.png", posRects, shapes);
        collageRes.setPager(1);
        mCollageResList.add(collageRes);
    }

    /**
     * A wide slot of 864 by 690. It is the seventh call in init_1, so index 6.
     */
    private void init_item_1_10() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(26, 85, 890, 775));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/10/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_1_10", "frameitem/one_pic/10/icon.png", posRects, shapes);
        collageRes.setPager(1);
        mCollageResList.add(collageRes);
    }

    /**
     * A square slot 896 on each side, from Rect(19, 19, 915, 915). It is called last in init_1, so
     * index 17, directly before the first two-slot layout at index 18.
     */
    private void init_item_1_11() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(19, 19, 915, 915));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/11/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_1_11", "frameitem/one_pic/11/icon.png", posRects, shapes);
        collageRes.setPager(1);
        mCollageResList.add(collageRes);
    }

    /**
     * An 892 by 722 slot. It is the third call in init_1, so index 2 even though its name numbers
     * it twelfth.
     */
    private void init_item_1_12() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(22, 74, 914, 796));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/12/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_1_12", "frameitem/one_pic/12/icon.png", posRects, shapes);
        collageRes.setPager(1);
        mCollageResList.add(collageRes);
    }

    /**
     * Builds a one-slot layout from folder frameitem/one_pic/13 with Rect(23, 24, 913, 759), a
     * slot 890 wide and 735 tall.
     */
    private void init_item_1_13() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(23, 24, 913, 759));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/13/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_1_13", "frameitem/one_pic/13/icon.png", posRects, shapes);
        collageRes.setPager(1);
        mCollageResList.add(collageRes);
    }

    /**
     * An 890 by 891 slot. It is the sixth call in init_1, so index 5.
     */
    private void init_item_1_14() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(24, 23, 914, 914));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/14/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_1_14", "frameitem/one_pic/14/icon.png", posRects, shapes);
        collageRes.setPager(1);
        mCollageResList.add(collageRes);
    }

    /**
     * Rect(80, 167, 800, 626) gives a 720 by 459 slot. It is the fourth call in init_1, so index
     * 3.
     */
    private void init_item_1_15() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(80, 167, 800, 626));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/15/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_1_15", "frameitem/one_pic/15/icon.png", posRects, shapes);
        collageRes.setPager(1);
        mCollageResList.add(collageRes);
    }

    /**
     * Shares Rect(80, 80, 800, 800), a 720 square, with item_1_17 and item_1_19, so those three
     * layouts differ only in their mask and icon files. Tenth call in init_1, so index 9.
     */
    private void init_item_1_16() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(80, 80, 800, 800));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/16/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_1_16", "frameitem/one_pic/16/icon.png", posRects, shapes);
        collageRes.setPager(1);
        mCollageResList.add(collageRes);
    }

    /**
     * The same 720-square slot as item_1_16. It is the eleventh call in init_1, so index 10.
     */
    private void init_item_1_17() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(80, 80, 800, 800));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/17/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_1_17", "frameitem/one_pic/17/icon.png", posRects, shapes);
        collageRes.setPager(1);
        mCollageResList.add(collageRes);
    }

    /**
     * Rect(80, 246, 800, 466) gives a flat 720 by 220 slot, the shortest in group 1. It is the
     * twelfth call in init_1, so index 11.
     */
    private void init_item_1_18() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(80, 246, 800, 466));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/18/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_1_18", "frameitem/one_pic/18/icon.png", posRects, shapes);
        collageRes.setPager(1);
        mCollageResList.add(collageRes);
    }

    /**
     * A 720-square slot like item_1_16. It is the fifth call in init_1, so index 4.
     */
    private void init_item_1_19() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(80, 80, 800, 800));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape = new FrameCollageItemRes();
        shape.setContext(mContext);
        shape.setImageType(WBRes.LocationType.ASSERT);
        shape.setImageFileName("frameitem/one_pic/19/mask.png");
        shape.setShapeOuter(false);
        shapes.add(shape);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_1_19", "frameitem/one_pic/19/icon.png", posRects, shapes);
        collageRes.setPager(1);
        mCollageResList.add(collageRes);
    }

    /**
     * The pattern every two-slot builder repeats. The first Rect and mask1.png are added first and
     * the second Rect and mask2.png second, so both lists hold two entries in matching order.
     * First call in init_2: index 18 with all groups, 0 with count 2.
     */
    private void init_item_2_01() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(310, 46, 576, 454));
        posRects.add(new Rect(50, 400, 670, 530));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        // Both variables receive new objects below, so changing one shape's settings afterwards
        // does not touch the other.
        FrameCollageItemRes shape1, shape2;
        shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/two_pic/1/mask1.png");
        shape1.setShapeOuter(false);
        shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/two_pic/1/mask2.png");
        shape2.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_2_01", "frameitem/two_pic/1/icon.png", posRects, shapes);
        // Pager 2 matches the two Rects added above.
        collageRes.setPager(2);
        mCollageResList.add(collageRes);
    }

    /**
     * Called third by init_2: index 20 when all groups load, index 2 with count 2. Both Rects
     * repeat 58 and 844 as their second and fourth values.
     */
    private void init_item_2_02() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(60, 58, 386, 844));
        posRects.add(new Rect(522, 58, 379, 844));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape1, shape2;
        shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/two_pic/2/mask1.png");
        shape1.setShapeOuter(false);
        shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/two_pic/2/mask2.png");
        shape2.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_2_02", "frameitem/two_pic/2/icon.png", posRects, shapes);
        collageRes.setPager(2);
        mCollageResList.add(collageRes);
    }

    /**
     * Fifth call in init_2: index 22 with all groups, 4 with count 2. Its Rects reuse item_2_02's
     * numbers with each pair swapped, so (60, 58, 386, 844) becomes (58, 60, 844, 386).
     */
    private void init_item_2_03() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(58, 60, 844, 386));
        posRects.add(new Rect(58, 522, 844, 379));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape1, shape2;
        shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/two_pic/3/mask1.png");
        shape1.setShapeOuter(false);
        shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/two_pic/3/mask2.png");
        shape2.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_2_03", "frameitem/two_pic/3/icon.png", posRects, shapes);
        collageRes.setPager(2);
        mCollageResList.add(collageRes);
    }

    /**
     * Second call in init_2: index 19 with all groups, 1 with count 2.
     */
    private void init_item_2_04() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(278, 20, 652, 488));
        posRects.add(new Rect(110, 442, 458, 450));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape1, shape2;
        shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/two_pic/4/mask1.png");
        shape1.setShapeOuter(false);
        shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/two_pic/4/mask2.png");
        shape2.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_2_04", "frameitem/two_pic/4/icon.png", posRects, shapes);
        collageRes.setPager(2);
        mCollageResList.add(collageRes);
    }

    /**
     * Last call in init_2: index 24 with all groups, 6 with count 2.
     */
    private void init_item_2_05() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(37, 21, 531, 569));
        posRects.add(new Rect(354, 359, 574, 574));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape1, shape2;
        shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/two_pic/5/mask1.png");
        shape1.setShapeOuter(false);
        shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/two_pic/5/mask2.png");
        shape2.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_2_05", "frameitem/two_pic/5/icon.png", posRects, shapes);
        collageRes.setPager(2);
        mCollageResList.add(collageRes);
    }

    /**
     * Sixth call in init_2: index 23 or 5. Its first Rect starts at left 0.
     */
    private void init_item_2_06() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(0, 316, 761, 604));
        posRects.add(new Rect(253, 44, 707, 545));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape1, shape2;
        shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/two_pic/6/mask1.png");
        shape1.setShapeOuter(false);
        shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/two_pic/6/mask2.png");
        shape2.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_2_06", "frameitem/two_pic/6/icon.png", posRects, shapes);
        collageRes.setPager(2);
        mCollageResList.add(collageRes);
    }

    /**
     * Fourth call in init_2: index 21 or 3. Both Rects carry 418 and 912 as their last two values
     * and differ only in the first, 24 versus 518.
     */
    private void init_item_2_07() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(24, 24, 418, 912));
        posRects.add(new Rect(518, 24, 418, 912));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape1, shape2;
        shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/two_pic/7/mask1.png");
        shape1.setShapeOuter(false);
        shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/two_pic/7/mask2.png");
        shape2.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_2_07", "frameitem/two_pic/7/icon.png", posRects, shapes);
        collageRes.setPager(2);
        mCollageResList.add(collageRes);
    }

    /**
     * All three shapes load the same mask1.png but remain three separate FrameCollageItemRes
     * objects, one per Rect. The Rects all end in 281, 702, and their first values step 60, 351,
     * 639. Fifth call in init_3: index 29, 11 or 4 for counts -1 or 1, 2 and 3.
     */
    private void init_item_3_01() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(60, 50, 281, 702));
        posRects.add(new Rect(351, 170, 281, 702));
        posRects.add(new Rect(639, 220, 281, 702));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        // Three shapes here pair with three Rects above and pager 3 below. Adding a slot to keep
        // the pattern every builder follows means changing all three together.
        FrameCollageItemRes shape1, shape2, shape3;
        shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/three_pic/1/mask1.png");
        shape1.setShapeOuter(false);
        shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/three_pic/1/mask1.png");
        shape2.setShapeOuter(false);
        shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/three_pic/1/mask1.png");
        shape3.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_3_01", "frameitem/three_pic/1/icon.png", posRects, shapes);
        collageRes.setPager(3);
        mCollageResList.add(collageRes);
    }

    /**
     * Fourth call in init_3: index 28, 10 or 3 for counts -1 or 1, 2 and 3. Masks mask1 to mask3
     * are added in the same order as the Rects.
     */
    private void init_item_3_02() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(66, 44, 844, 379));
        posRects.add(new Rect(384, 427, 548, 480));
        posRects.add(new Rect(50, 441, 478, 482));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape1, shape2, shape3;
        shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/three_pic/2/mask1.png");
        shape1.setShapeOuter(false);
        shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/three_pic/2/mask2.png");
        shape2.setShapeOuter(false);
        shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/three_pic/2/mask3.png");
        shape3.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_3_02", "frameitem/three_pic/2/icon.png", posRects, shapes);
        collageRes.setPager(3);
        mCollageResList.add(collageRes);
    }

    /**
     * Second call in init_3: index 26, 8 or 1 for counts -1 or 1, 2 and 3.
     */
    private void init_item_3_03() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(422, 56, 502, 440));
        posRects.add(new Rect(34, 222, 440, 442));
        posRects.add(new Rect(340, 476, 546, 414));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape1, shape2, shape3;
        shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/three_pic/3/mask1.png");
        shape1.setShapeOuter(false);
        shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/three_pic/3/mask2.png");
        shape2.setShapeOuter(false);
        shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/three_pic/3/mask3.png");
        shape3.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_3_03", "frameitem/three_pic/3/icon.png", posRects, shapes);
        collageRes.setPager(3);
        mCollageResList.add(collageRes);
    }

    /**
     * First call in init_3, so the first three-slot layout: index 25 with all groups, 7 with count
     * 2, 0 with count 3.
     */
    private void init_item_3_04() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(56, 54, 448, 446));
        posRects.add(new Rect(504, 22, 424, 424));
        posRects.add(new Rect(198, 480, 542, 466));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape1, shape2, shape3;
        shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/three_pic/4/mask1.png");
        shape1.setShapeOuter(false);
        shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/three_pic/4/mask2.png");
        shape2.setShapeOuter(false);
        shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/three_pic/4/mask3.png");
        shape3.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_3_04", "frameitem/three_pic/4/icon.png", posRects, shapes);
        collageRes.setPager(3);
        mCollageResList.add(collageRes);
    }

    /**
     * Sixth call in init_3: index 30, 12 or 5. Its first Rect starts at left 0, like item_2_06.
     */
    private void init_item_3_05() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(0, 458, 678, 481));
        posRects.add(new Rect(51, 220, 826, 508));
        posRects.add(new Rect(306, 38, 654, 440));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape1, shape2, shape3;
        shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/three_pic/5/mask1.png");
        shape1.setShapeOuter(false);
        shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/three_pic/5/mask2.png");
        shape2.setShapeOuter(false);
        shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/three_pic/5/mask3.png");
        shape3.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_3_05", "frameitem/three_pic/5/icon.png", posRects, shapes);
        collageRes.setPager(3);
        mCollageResList.add(collageRes);
    }

    /**
     * Third call in init_3: index 27, 9 or 2 for counts -1 or 1, 2 and 3.
     */
    private void init_item_3_06() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(72, 31, 364, 898));
        posRects.add(new Rect(499, 31, 403, 434));
        posRects.add(new Rect(494, 489, 408, 440));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape1, shape2, shape3;
        shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/three_pic/6/mask1.png");
        shape1.setShapeOuter(false);
        shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/three_pic/6/mask2.png");
        shape2.setShapeOuter(false);
        shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/three_pic/6/mask3.png");
        shape3.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_3_06", "frameitem/three_pic/6/icon.png", posRects, shapes);
        collageRes.setPager(3);
        mCollageResList.add(collageRes);
    }

    /**
     * Called last in init_3: index 32, 14 or 7, directly before the first four-slot layout.
     */
    private void init_item_3_07() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(24, 23, 547, 552));
        posRects.add(new Rect(448, 133, 489, 494));
        posRects.add(new Rect(55, 449, 486, 489));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape1, shape2, shape3;
        shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/three_pic/7/mask1.png");
        shape1.setShapeOuter(false);
        shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/three_pic/7/mask2.png");
        shape2.setShapeOuter(false);
        shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/three_pic/7/mask3.png");
        shape3.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_3_07", "frameitem/three_pic/7/icon.png", posRects, shapes);
        collageRes.setPager(3);
        mCollageResList.add(collageRes);
    }

    /**
     * Seventh call in init_3: index 31, 13 or 6. All three Rects share 572 as their fourth value.
     */
    private void init_item_3_08() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(254, 19, 454, 572));
        posRects.add(new Rect(27, 371, 453, 572));
        posRects.add(new Rect(480, 372, 468, 572));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape1, shape2, shape3;
        shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/three_pic/8/mask1.png");
        shape1.setShapeOuter(false);
        shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/three_pic/8/mask2.png");
        shape2.setShapeOuter(false);
        shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/three_pic/8/mask3.png");
        shape3.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_3_08", "frameitem/three_pic/8/icon.png", posRects, shapes);
        collageRes.setPager(3);
        mCollageResList.add(collageRes);
    }

    /**
     * The first shape uses mask1.png and the other three reuse mask2.png, each as its own object.
     * The last three Rects share left 436 and the values 460 and 302, with tops 40, 350 and 646.
     * Fourth call in init_4: index 36, 18 or 11 for counts -1 or 1, 2 and 3.
     */
    private void init_item_4_01() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(28, 37, 395, 898));
        posRects.add(new Rect(436, 40, 460, 302));
        posRects.add(new Rect(436, 350, 460, 302));
        posRects.add(new Rect(436, 646, 460, 302));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape1, shape2, shape3, shape4;
        shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/four_pic/1/mask1.png");
        shape1.setShapeOuter(false);
        shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/four_pic/1/mask2.png");
        shape2.setShapeOuter(false);
        shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/four_pic/1/mask2.png");
        shape3.setShapeOuter(false);
        shape4 = new FrameCollageItemRes();
        shape4.setContext(mContext);
        shape4.setImageType(WBRes.LocationType.ASSERT);
        shape4.setImageFileName("frameitem/four_pic/1/mask2.png");
        shape4.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        shapes.add(shape4);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_4_01", "frameitem/four_pic/1/icon.png", posRects, shapes);
        collageRes.setPager(4);
        mCollageResList.add(collageRes);
    }

    /**
     * Same mask scheme as item_4_01: one mask1 then three mask2. Fifth call in init_4: index 37,
     * 19 or 12. The last three Rects share top 452 and the values 300 and 460, with lefts 30, 328
     * and 624.
     */
    private void init_item_4_02() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(37, 50, 898, 395));
        posRects.add(new Rect(30, 452, 300, 460));
        posRects.add(new Rect(328, 452, 300, 460));
        posRects.add(new Rect(624, 452, 300, 460));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape1, shape2, shape3, shape4;
        shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/four_pic/2/mask1.png");
        shape1.setShapeOuter(false);
        shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/four_pic/2/mask2.png");
        shape2.setShapeOuter(false);
        shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/four_pic/2/mask2.png");
        shape3.setShapeOuter(false);
        shape4 = new FrameCollageItemRes();
        shape4.setContext(mContext);
        shape4.setImageType(WBRes.LocationType.ASSERT);
        shape4.setImageFileName("frameitem/four_pic/2/mask2.png");
        shape4.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        shapes.add(shape4);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_4_02", "frameitem/four_pic/2/icon.png", posRects, shapes);
        collageRes.setPager(4);
        mCollageResList.add(collageRes);
    }

    /**
     * A single unnumbered mask.png serves all four shapes. The Rects all end in 432, 436, and
     * lefts 38 and 490 combine with tops 34 and 480 in all four pairings. Third call in init_4:
     * index 35, 17 or 10.
     */
    private void init_item_4_03() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(38, 34, 432, 436));
        posRects.add(new Rect(490, 34, 432, 436));
        posRects.add(new Rect(38, 480, 432, 436));
        posRects.add(new Rect(490, 480, 432, 436));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape1, shape2, shape3, shape4;
        shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/four_pic/3/mask.png");
        shape1.setShapeOuter(false);
        shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/four_pic/3/mask.png");
        shape2.setShapeOuter(false);
        shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/four_pic/3/mask.png");
        shape3.setShapeOuter(false);
        shape4 = new FrameCollageItemRes();
        shape4.setContext(mContext);
        shape4.setImageType(WBRes.LocationType.ASSERT);
        shape4.setImageFileName("frameitem/four_pic/3/mask.png");
        shape4.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        shapes.add(shape4);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_4_03", "frameitem/four_pic/3/icon.png", posRects, shapes);
        collageRes.setPager(4);
        mCollageResList.add(collageRes);
    }

    /**
     * Four distinct masks, mask1 to mask4, one per Rect in the order added. Second call in init_4:
     * index 34, 16 or 9.
     */
    private void init_item_4_04() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(26, 44, 300, 416));
        posRects.add(new Rect(322, 46, 605, 386));
        posRects.add(new Rect(28, 480, 434, 436));
        posRects.add(new Rect(504, 458, 420, 458));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape1, shape2, shape3, shape4;
        shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/four_pic/4/mask1.png");
        shape1.setShapeOuter(false);
        shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/four_pic/4/mask2.png");
        shape2.setShapeOuter(false);
        shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/four_pic/4/mask3.png");
        shape3.setShapeOuter(false);
        shape4 = new FrameCollageItemRes();
        shape4.setContext(mContext);
        shape4.setImageType(WBRes.LocationType.ASSERT);
        shape4.setImageFileName("frameitem/four_pic/4/mask4.png");
        shape4.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        shapes.add(shape4);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_4_04", "frameitem/four_pic/4/icon.png", posRects, shapes);
        collageRes.setPager(4);
        mCollageResList.add(collageRes);
    }

    /**
     * First call in init_4, so the first four-slot layout: index 33 when all 39 load, 15 with
     * count 2, 8 with count 3.
     */
    private void init_item_4_05() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(38, 266, 450, 452));
        posRects.add(new Rect(305, 31, 459, 394));
        posRects.add(new Rect(480, 290, 472, 391));
        posRects.add(new Rect(281, 558, 480, 380));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape1, shape2, shape3, shape4;
        shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/four_pic/5/mask1.png");
        shape1.setShapeOuter(false);
        shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/four_pic/5/mask2.png");
        shape2.setShapeOuter(false);
        shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/four_pic/5/mask3.png");
        shape3.setShapeOuter(false);
        shape4 = new FrameCollageItemRes();
        shape4.setContext(mContext);
        shape4.setImageType(WBRes.LocationType.ASSERT);
        shape4.setImageFileName("frameitem/four_pic/5/mask4.png");
        shape4.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        shapes.add(shape4);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_4_05", "frameitem/four_pic/5/icon.png", posRects, shapes);
        collageRes.setPager(4);
        mCollageResList.add(collageRes);
    }

    /**
     * Masks run mask1, mask2, mask2, mask1. The first and last Rects share 66, 822 and 274, and
     * the middle two share 308, 326 and 340. Called last of all, this layout is the final entry
     * whenever the list is not empty: index 38, 20 or 13.
     */
    private void init_item_4_06() {
        List<Rect> posRects = new ArrayList<>();
        posRects.add(new Rect(66, 22, 822, 274));
        posRects.add(new Rect(116, 308, 326, 340));
        posRects.add(new Rect(506, 308, 326, 340));
        posRects.add(new Rect(66, 664, 822, 274));
        List<FrameCollageItemRes> shapes = new ArrayList<>();
        FrameCollageItemRes shape1, shape2, shape3, shape4;
        shape1 = new FrameCollageItemRes();
        shape1.setContext(mContext);
        shape1.setImageType(WBRes.LocationType.ASSERT);
        shape1.setImageFileName("frameitem/four_pic/6/mask1.png");
        shape1.setShapeOuter(false);
        shape2 = new FrameCollageItemRes();
        shape2.setContext(mContext);
        shape2.setImageType(WBRes.LocationType.ASSERT);
        shape2.setImageFileName("frameitem/four_pic/6/mask2.png");
        shape2.setShapeOuter(false);
        shape3 = new FrameCollageItemRes();
        shape3.setContext(mContext);
        shape3.setImageType(WBRes.LocationType.ASSERT);
        shape3.setImageFileName("frameitem/four_pic/6/mask2.png");
        shape3.setShapeOuter(false);
        shape4 = new FrameCollageItemRes();
        shape4.setContext(mContext);
        shape4.setImageType(WBRes.LocationType.ASSERT);
        shape4.setImageFileName("frameitem/four_pic/6/mask1.png");
        shape4.setShapeOuter(false);
        shapes.add(shape1);
        shapes.add(shape2);
        shapes.add(shape3);
        shapes.add(shape4);
        FrameCollageRes collageRes = withAssetFrameCollageRes("item_4_06", "frameitem/four_pic/6/icon.png", posRects, shapes);
        collageRes.setPager(4);
        mCollageResList.add(collageRes);
    }

    /**
     * Does the setup every layout shares: name, icon path with the ASSERT location type, the
     * position and shape lists, and mContext. The builders create fresh lists on each call, so no
     * two layouts are handed the same list object.
     */
    private FrameCollageRes withAssetFrameCollageRes(String name, String iconFileName, List<Rect> posRects, List<FrameCollageItemRes> shapes) {
        FrameCollageRes collageRes = new FrameCollageRes();
        collageRes.setName(name);
        collageRes.setIconType(WBRes.LocationType.ASSERT);
        collageRes.setIconFileName(iconFileName);
        collageRes.setPosRect(posRects);
        collageRes.setShapes(shapes);
        // Reads mContext at call time, which is why the constructor assigns it before any builder
        // runs.
        collageRes.setContext(mContext);
        return collageRes;
    }

    @Override
    public int getCount() {
        // The list size after construction: 39 for count -1 or 1, 21 for 2, 14 for 3, and 0 for
        // any other count.
        return mCollageResList.size();
    }

    @Override
    public WBRes getRes(int index) {
        // Indexes the list directly. Valid indexes run from 0 to getCount() - 1, and any other
        // index makes ArrayList.get throw IndexOutOfBoundsException. The same index gives
        // different layouts per count: index 0 is item_1_01 with count -1 or 1, item_2_01 with 2
        // and item_3_04 with 3.
        return mCollageResList.get(index);
    }

    @Override
    public WBRes getRes(String name) {
        // Returns null for every name, including names the list holds such as item_1_01. Only
        // getRes(int) reaches the stored entries.
        return null;
    }

    @Override
    public boolean isRes(String name) {
        // Answers false for every name, consistent with getRes(String) never finding one.
        return false;
    }
}
