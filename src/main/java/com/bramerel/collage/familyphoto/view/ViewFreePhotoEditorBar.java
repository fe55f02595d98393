/*
 * A menu bar for editing one photo in the free collage screen: it inflates its layout, wires its
 * items to click listeners, and passes filter, rotate and mirror actions to one registered
 * OnViewFreePhotoEditorBarListener. Most actions also work directly on static members of
 * FreeCollageActivity and FreeView, so those (tlView, the seek bars, the bottom bars) must be set
 * before any item is clicked. The filter selector is held in a static field that each init
 * overwrites with the newest inflated selector, and the rotate, mirror, close-effect and dispose
 * paths hide it. Filter choices flow from that selector through ResourceChangedListener to the
 * listener.
 */
package com.bramerel.collage.familyphoto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.commit451.nativestackblur.NativeStackBlur;
import com.bramerel.collage.familyphoto.Loge.EventFIrebaseLog;
import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.other.FreeCollageActivity;
import com.bramerel.collage.familyphoto.other.FreeView;
import com.bramerel.collage.familyphoto.other.LibCollageViewSelectorFilterFreeee;
import com.bramerel.collage.familyphoto.sticker.Sticker;
import com.bramerel.collage.familyphoto.util.BitmapIoCache;
import com.bramerel.collage.familyphoto.wb.WBOnResourceChangedListener;
import com.bramerel.collage.familyphoto.wb.WBRes;

public class ViewFreePhotoEditorBar extends RelativeLayout {
    Uri mUri;
    /**
     * Static, so every bar and outside code share the selector from the most recent init; any
     * bar's dispose or rotate hides that same view.
     */
    public static LibCollageViewSelectorFilterFreeee scrollbarEffect;
    /**
     * Passes selector changes to mListener with the same arguments; a change is dropped when no
     * listener is registered.
     */
    class ResourceChangedListener implements WBOnResourceChangedListener{

        public ResourceChangedListener(){}
        @Override
        public void resourceChanged(WBRes res, String str, int count, int index) {
            if ( mListener != null )
            {
                mListener.resourceFilterChanged(res,  str,  count,  index);
            }
        }

    }
    /**
     * Registering a click listener makes the background clickable, so taps on it are handled here
     * and have no effect.
     */
    class BackgroundClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {

        }

    }

    class RotateClickListener implements OnClickListener {
        public RotateClickListener() {
        }
        @Override
        public void onClick(View v) {
            eventFIrebaseLog.setLog("Click_On_SubMenu_rotate_Button");
            // The selector is hidden only when a listener exists, so with no listener the click
            // changes nothing but the log.
            if ( mListener != null )
            {
                scrollbarEffect.setVisibility(View.GONE);
                mListener.onUpdownClicked();
            }
        }
    }
    class MirrorClickListener implements OnClickListener {
        public MirrorClickListener() {
        }
        @Override
        public void onClick(View v) {
            eventFIrebaseLog.setLog("Click_On_SubMenu_mirror_Button");
            if ( mListener != null )
            {
                scrollbarEffect.setVisibility(View.GONE);
                mListener.onReversalClicked();
            }
        }
    }
    class EffectClickListener implements OnClickListener {

        public EffectClickListener() {
        }

        @Override
        public void onClick(View v) {
            eventFIrebaseLog.setLog("Click_On_SubMenu_effect_Button");
            setFilterBar();
        }


    }

    /**
     * Clears the sticker selection, resets the bottom bar, shows the template bar and redraws the
     * faces view, then either reopens the menu or asks the listener to close the bar.
     */
    class CloseClickListener implements OnClickListener {
        public CloseClickListener() {
        }
        @Override
        public void onClick(View v) {
            eventFIrebaseLog.setLog("Click_On_SubMenu_close_Button");
            FreeCollageActivity.tlView.noStickerSelected();
            FreeCollageActivity.resetBottomBar();
            FreeCollageActivity.viewTemplateBottomBar1.setVisibility(View.VISIBLE);
            FreeCollageActivity.tlView.sfcView_faces.invalidate();
            // An INVISIBLE menu is treated as a sub-panel being open, so close returns to the menu
            // and filter list instead of dismissing the bar.
            if(menu_view.getVisibility() == View.INVISIBLE){
                FreeCollageActivity.filterbarList.setVisibility(View.VISIBLE);
                menu_view.setVisibility(View.VISIBLE);
            }else if ( mListener != null )
                mListener.onFilterBarDisappear();
        }
    }

    /**
     * Bitmap owned by this bar; dispose recycles it, so callers must not use it afterwards.
     */
    protected Bitmap mSrcBitmap;
    EventFIrebaseLog eventFIrebaseLog;
    public ViewFreePhotoEditorBar(Context context, Bitmap bitmap) {
        super(context);
        mSrcBitmap = bitmap;
        init(context);
    }
    public ViewFreePhotoEditorBar(Context context, AttributeSet attrs, Bitmap bitmap) {
        super(context, attrs);
        mSrcBitmap = bitmap;
        init(context);
    }

    /**
     * Only recycles a bitmap that is not already recycled, and nulls the field, so a second call
     * leaves the bitmap alone.
     */
    public void dispose(){
        scrollbarEffect.setVisibility(View.GONE);
        if ( mSrcBitmap != null && !mSrcBitmap.isRecycled() ){
            mSrcBitmap.recycle();
            mSrcBitmap = null;
        }
    }


    /**
     * The layout is inflated into this view (attach true) before any findViewById, since every
     * lookup below depends on it.
     */
    private void init(Context context) {
        eventFIrebaseLog=new EventFIrebaseLog(getContext());
        LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_free_photoeditor, this, true);

        bg  = (View) findViewById( R.id.bg);
        bg.setOnClickListener( new BackgroundClickListener());
        hideFilter = (View) findViewById(R.id.hide_filter);
        hideFilter.setOnClickListener(new CloseClickListener());


        menu_view = findViewById(R.id.menu_view);
        item_filter    = (View) findViewById(R.id.item_filter);
        item_filter.setOnClickListener(new EffectClickListener());
        item_updown    = (View) findViewById(R.id.item_updown);
        item_updown.setOnClickListener(new RotateClickListener());
        item_reversal    = (View) findViewById(R.id.item_reversal);
        item_reversal.setOnClickListener(new MirrorClickListener());
        item_blur    = (View) findViewById(R.id.item_blur);
        item_blur.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                eventFIrebaseLog.setLog("Click_On_SubMenu_Blur_Button");
                // Center-crops the selected face, scales it to 300x300, blurs it with radius 10,
                // and installs the result as the collage background; nothing happens if no face or
                // face bitmap is selected.
                Sticker currentFace  = FreeView.mCurrentFace;
                if (currentFace!=null && currentFace.getBitmap()!=null) {
                    Bitmap faceSquare = FreeCollageActivity.getResizedBitmap(FreeCollageActivity.cropCenter(FreeView.mCurrentFace.getBitmap()), 300, 300);
                    Log.i("blur", "BlurEnd");
                    Bitmap blurBmp = NativeStackBlur.process(faceSquare, 10);

                    // The blur is run once for this check and again for each of the drawable and
                    // the background call, so three blurred bitmaps are made per click.
                    if (blurBmp != null && !blurBmp.isRecycled()) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), NativeStackBlur.process(faceSquare, 10));

                        bitmapDrawable.setDither(true);
                        FreeCollageActivity.tlView.setBackgroundBitmapDrawable(bitmapDrawable, NativeStackBlur.process(faceSquare, 10));
                    }
                }

            }
        });
        scrollbarEffect = (LibCollageViewSelectorFilterFreeee) findViewById(R.id.viewSelectorFilterfree);
        scrollbarEffect.setOnResourceChangedListener(new ResourceChangedListener());

    }
    /**
     * Takes a mutable copy of tlView.mResourceBmp as editedBitmap, commits any open blur,
     * contrast, sharpen or blend panel by clicking its OK button, closes the effect panel, hides
     * all panels, then shows the selector.
     */
    private void setFilterBar(){
        FreeCollageActivity.tlView.editedBitmap = null;
        // copy with true yields a mutable bitmap with the same config as the source, so later
        // edits do not touch mResourceBmp.
        FreeCollageActivity.tlView.editedBitmap = FreeCollageActivity.tlView.mResourceBmp.copy(FreeCollageActivity.tlView.mResourceBmp.getConfig(), true);

        if (FreeCollageActivity.blur_seekbar.isShown()){
            FreeCollageActivity.ivOkBlur.performClick();
            Log.e("ivOkBlur.clicked" , "..............");
        }
        if (FreeCollageActivity.contrast_seekbar.isShown()){
            FreeCollageActivity.ivOkContrast.performClick();
            Log.e("ivOkContrast.clicked" , "..............");
        }
        if (FreeCollageActivity.sharpness_seekbar.isShown()){
            FreeCollageActivity.ivOkSharpen.performClick();
            Log.e("ivOkSharpen.clicked" , "..............");
        }
        if (FreeCollageActivity.blend_scrollView.isShown()){
            FreeCollageActivity.ivOkBlend.performClick();
            Log.e("ivOkBlend.clicked" , "..............");
        }
        if (scrollbarEffect != null){
            LibCollageViewSelectorFilterFreeee.ivCloseEffect.performClick();
            Log.e("ivCloseEffect.clicked" , "..............");
        }
        scrollbarEffect.setVisibility(View.GONE);
        FreeCollageActivity.isOpen = true;
        FreeCollageActivity.blend_scrollView.setVisibility(View.GONE);
        FreeCollageActivity.blur_seekbar.setVisibility(View.GONE);
        FreeCollageActivity.contrast_seekbar.setVisibility(View.GONE);
        FreeCollageActivity.sharpness_seekbar.setVisibility(View.GONE);
        // scrollbarEffect was set GONE just above, so isShown is false here and the slide-in
        // branch runs.
        if(scrollbarEffect.isShown()){
            scrollbarEffect.setVisibility(View.GONE);
        }else{
            // Moves from 50 pixels below its place to 0 over 300 ms, so the selector slides up
            // into view.
            TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 50.0f, 0.0f);
            animation.setDuration(300);
            scrollbarEffect.startAnimation(animation);
            scrollbarEffect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callbacks that turn bar actions into edits; the first gets the filter resource, an empty
     * path, the item count and the chosen index as sent by the selector.
     */
    public interface OnViewFreePhotoEditorBarListener  {
        public void resourceFilterChanged(WBRes resourceData, String path, int what, int index);
        public void onFilterBarDisappear();
        public void onUpdownClicked();
        public void onReversalClicked();
    }

    /**
     * Replaces mSrcBitmap with the cached bitmap for the path; on null it shows a toast and leaves
     * the field null.
     */
    protected void loadImage(String fullFileName) {
        mSrcBitmap = BitmapIoCache.getBitmap(fullFileName);

        if ( mSrcBitmap  ==  null )
        {
            Toast.makeText(getContext(), "No Enough Storage !", Toast.LENGTH_LONG).show();
            return;
        }

    }
    public void setImageUri(Uri mUri) {
        this.mUri = mUri;
    }

    /**
     * Keeps one listener, replacing any earlier one; passing null stops all forwarding.
     */
    public void setOnViewFreePhotoEditorBarListener( OnViewFreePhotoEditorBarListener listener ) {
        mListener = listener;
    }
    private View hideFilter;
    private View menu_view;
    private OnViewFreePhotoEditorBarListener mListener;
    private View bg;
    private View item_filter;
    private View item_updown;
    private View item_reversal;
    private View item_blur;
}
