package com.bramerel.collage.familyphoto.bg;

import android.content.Context;

import com.bramerel.collage.familyphoto.manager.MaterialResDiskManager;

public class BgSelectOperation {
    private Context mContext;
    
    private int mMode = 0;
    
    public BgSelectOperation(Context context) {
        mContext = context;
    }
    
    public BgSelectOperation(Context context, int mode) {
        mContext = context;
        mMode = mode;
    }
    
    public String getPageTitleByIndex(int type) {
        return "";
    }
    
    /**
     * Uses the mode given at construction, which is 0 with the one-argument constructor.
     */
    public int getPageCount() {
        return BgGroupManager.getPagerCount(mMode);
    }
    
    /**
     * Builds a new BgManager on every call over the "bgpics" disk resources. mode goes to its
     * constructor.
     */
    public BgManager getManagerByPage(int type, int mode) {
        return new BgManager(mContext, mode, MaterialResDiskManager.getDisRess("bgpics"));
    }    
}
