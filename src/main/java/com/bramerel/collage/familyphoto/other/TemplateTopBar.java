/*
 * Builds the editor's top bar by inflating a layout of back, share and store items into this
 * LinearLayout and turning taps on them into enum values passed to one registered listener.
 * Construction inflates the layout first and only then looks up the child views, so the lookups
 * find the inflated items. A host screen sets the listener and may call fitforPad to enlarge the
 * items on large screens.
 */
package com.bramerel.collage.familyphoto.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramerel.collage.familyphoto.Loge.EventFIrebaseLog;
import com.bramerel.collage.familyphoto.R;

import sollebex.nikunj.nikads.view.util.TinyDB;

public class TemplateTopBar extends LinearLayout {
    private TinyDB tinyDB;
    EventFIrebaseLog eventFIrebaseLog;

    /**
     * Identifies which item was tapped; the click handlers in this class send only TOP_BACK,
     * TOP_SHARE and TOP_STORE.
     */
    public enum TemplateTopBarType {
        TOP_BACK, TOP_SAVE, TOP_INSTAGRAM, TOP_SHARE, TOP_STORE,Top_Pro
    }

    /**
     * Single receiver of tap events; it stays null until a host sets it, and while it is null,
     * taps are ignored.
     */
    private OnTemplateTopBarListener listener;
    private View vTopBack;
    private FrameLayout ly_save;
    private LinearLayout ly_share;
    private LinearLayout ly_store;
    private FrameLayout ly_instagram;
    private ImageView imgShareNext;

    public TemplateTopBar(Context context) {
        super(context);
        init(context);
    }

    public TemplateTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        tinyDB = new TinyDB(context);
        eventFIrebaseLog = new EventFIrebaseLog(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the inflated items its children, which the findViewById
        // lookups in initView depend on.
        inflater.inflate(R.layout.collage_view_template_top_bar, this, true);
        initView();
    }

    private void initView() {
        vTopBack = findViewById(R.id.ly_back_container);
        vTopBack.setOnClickListener(new BackClickListener());

        ly_share = (LinearLayout) findViewById(R.id.ly_share_container);
        ly_store = (LinearLayout) findViewById(R.id.ly_store_container);
        ly_share.setOnClickListener(new ShareClickListener());
        ly_store.setOnClickListener(new AppStore());
        imgShareNext=(ImageView) findViewById(R.id.img_share_next);
    }

    // Enlarges the bar's items for tablet screens
    public void fitforPad(){
        ((LayoutParams)findViewById(R.id.ly_back_container).getLayoutParams()).height=
                ScreenInfoUtil.dip2px(getContext(),80);;
        ((LayoutParams)ly_share.getLayoutParams()).height=
                ScreenInfoUtil.dip2px(getContext(),80);;

        ((TextView)findViewById(R.id.txBack)).setTextSize(18);
        // Inside this class LayoutParams means LinearLayout.LayoutParams, so the casts in this
        // method assume each item sits in a LinearLayout parent; the icon becomes a 30dp square.
        LayoutParams iconParams=(LayoutParams)imgShareNext.getLayoutParams();
        iconParams.height=ScreenInfoUtil.dip2px(getContext(),30);
        iconParams.width=ScreenInfoUtil.dip2px(getContext(),30);
        ((TextView)findViewById(R.id.share_text)).setTextSize(18);
    }


    /**
     * Each handler reads the listener at tap time, so a listener set after construction still
     * receives clicks.
     */
    class BackClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onTopItemClick(TemplateTopBarType.TOP_BACK);
            }

        }

    }

    class ShareClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onTopItemClick(TemplateTopBarType.TOP_SHARE);
            }
        }
    }

    class AppStore implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onTopItemClick(TemplateTopBarType.TOP_STORE);
            }
        }
    }



    /**
     * Replaces any earlier listener; passing null makes the bar ignore taps.
     */
    public void setOnTemplateTopBarListener(OnTemplateTopBarListener listener) {
        this.listener = listener;
    }

    public interface OnTemplateTopBarListener {
        public void onTopItemClick(TemplateTopBarType type);
    }


}
