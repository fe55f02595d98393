/*
 * Bottom toolbar of editing tools. It inflates a layout of labelled buttons and reports each tap
 * to one OnTemplateBottomBarItemClickListener as a TemplateBottomItem. Each tap handler logs an
 * analytics event through EventFIrebaseLog. When a listener is set, the handler also calls reset
 * to highlight the tapped button's icon and label before notifying. The lens, brush and reset
 * handlers log only when a listener is set, while the others log first. initView must run before
 * any tap, because the handlers and reset depend on the views it looks up.
 */
package com.bramerel.collage.familyphoto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramerel.collage.familyphoto.Loge.EventFIrebaseLog;
import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.other.ScreenInfoUtil;

import java.util.List;

public class ViewTemplateBottomBar extends LinearLayout {

	private TextView txtAdjust;
	private TextView txtBg;
	private TextView txtText;
	private TextView txtLense;
	private TextView txtBrush;
	private TextView txtFrame;
	private TextView txtSticker;
	private TextView txtReset;
	private TextView txtTemplate;
	private TextView txtCommon;
	private ImageView ivAdjust;
	private ImageView ivBg;
	private ImageView ivText;
	private ImageView ivLense;
	private ImageView ivBrush;
	private ImageView ivFrame;
	private ImageView ivSticker;
	private ImageView ivReset;
	private ImageView ivTemplate;
	private ImageView ivCommon;
	
	
	/**
	 * Only ly_template, ly_bg, ly_frame, ly_common and ly_reset are public; the other button
	 * layouts stay private.
	 */
	public View ly_template;
	private View ly_label;
	public View ly_bg;
	public View ly_frame;
	private View ly_sticker;
	private View ly_adjust;
	private View ly_lens;
	public View ly_common;
	public View ly_reset;
	private View ly_brush;

	
	/**
	 * May be null; in that case taps log at most and change neither the highlight nor anything
	 * else.
	 */
	OnTemplateBottomBarItemClickListener mListener;
	EventFIrebaseLog eventFIrebaseLog;
	/**
	 * The value passed to the listener for each tap. Filter and TemplateBottomItem are not sent by
	 * any handler in this class.
	 */
	public enum TemplateBottomItem{
		Template,
		Adjust,
		Filter,
		Background,
		label,
		Frame,
		Sticker,
		Lens,
		reset,
		TemplateBottomItem,
		Common,
		Brush,
		
	}
	
	public interface OnTemplateBottomBarItemClickListener{
		
		public void OnTemplateBottomBarItemClick(TemplateBottomItem item);
		
	}
	public ViewTemplateBottomBar(Context context) {
		super(context);

		initView();
	}

	public ViewTemplateBottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initView();
	}

	/**
	 * Sets the bar's minimum width to at least the screen width. With 56 dp per item and 4 items
	 * the bar needs 224 dp: on a 360 dp screen the whole screen width in pixels is used, while on
	 * a 200 dp screen 224 dp is converted to pixels so the bar can scroll.
	 */
	private void resizeBottomBarWithItemCount(int itemCount)
	{

		LinearLayout bottom_button_fl = (LinearLayout)findViewById(R.id.bottom_button_fl);
		int visibleItemWidth = 56;
		int bottomBarWidthDp = visibleItemWidth*itemCount;
		
		// This compares dp with dp, but each branch passes pixels to setMinimumWidth, via
		// screenWidth or dip2px.
		if(  ScreenInfoUtil.screenWidthDp(getContext()) > bottomBarWidthDp)
		{

			
			bottom_button_fl.setMinimumWidth(ScreenInfoUtil.screenWidth(getContext()));
		}
		else
		{

			bottom_button_fl.setMinimumWidth(ScreenInfoUtil.dip2px(getContext(), bottomBarWidthDp));
		}
		
		
	}
	
	/**
	 * Changes the height on the container's existing LayoutParams object to 79 dp converted to
	 * pixels.
	 */
	public void fitforPad()
	{
		View bottom_container = findViewById(R.id.bottom_container);
		ViewGroup.LayoutParams lp = bottom_container.getLayoutParams();


		lp.height = ScreenInfoUtil.dip2px(getContext(), 79.0F);
	}
	/**
	 * The layout must be inflated before any findViewById call here. The icon and text views are
	 * looked up after the click listeners are set, which works because taps only arrive after
	 * construction.
	 */
	protected void initView() {
		
		eventFIrebaseLog=new EventFIrebaseLog(getContext());
		((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.collage_view_template_bottom_bar, this, true);
		
		ly_template = findViewById(R.id.ly_template);
		ly_template.setOnClickListener(new TemplateClickListener());

		ly_adjust = findViewById(R.id.ly_adjust);
		ly_adjust.setOnClickListener(new AdjustClickListener());

		ly_bg = findViewById(R.id.ly_bg);
		ly_bg.setOnClickListener(new BackgroundClickListener());
		
		ly_label = findViewById(R.id.ly_label);
		ly_label.setOnClickListener(new LabelClickListener());


		ly_common = findViewById(R.id.ly_common);
		ly_common.setOnClickListener(new CommonClickListener());


		ly_frame = findViewById(R.id.ly_frame);

		ly_reset = findViewById(R.id.ly_reset);
		// Reset, lens and brush use inline listeners; like sticker, they log only when a listener
		// is set.
		ly_reset.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					reset(ivReset, txtReset);
					eventFIrebaseLog.setLog("click_ON_reset_Button");
					mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.reset);
				}
			}
		});
		ly_frame.setOnClickListener(new FrameClickListener());
		
		ly_lens = findViewById(R.id.ly_lens);		
		ly_lens.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					reset(ivLense, txtLense);
					eventFIrebaseLog.setLog("click_ON_Lens_Button");
					
					mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Lens);
				}
			}
		});



		ly_brush = findViewById(R.id.ly_brush);
		// The brush button is hidden from the start, but it still gets a handler so it works if it
		// is made visible.
		ly_brush.setVisibility(View.GONE);
		ly_brush.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					reset(ivBrush, txtBrush);
					eventFIrebaseLog.setLog("click_ON_Brush_Button");
					mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Brush);
				}
			}
		});

		ly_sticker = findViewById(R.id.ly_sticker);
		ly_sticker.setOnClickListener(new StickerClickListener());
		
		ivReset = (ImageView)findViewById( R.id.ivReset);
		txtReset = (TextView)findViewById(R.id.txtReset);

		ivTemplate = (ImageView)findViewById( R.id.ivTemplate);
		txtTemplate = (TextView)findViewById(R.id.txtTemplate);

		ivCommon = (ImageView)findViewById( R.id.ivCommon);
		txtCommon = (TextView)findViewById(R.id.txtCommon);
		
		ivAdjust = (ImageView)findViewById( R.id.ivAdjust);
		txtAdjust = (TextView)findViewById(R.id.txtAdjust);
		
		ivBg = (ImageView)findViewById( R.id.ivBg);
		txtBg = (TextView)findViewById(R.id.txtBg);
		
		ivText = (ImageView)findViewById( R.id.ivText);
		txtText = (TextView)findViewById(R.id.txtText);
		
		ivSticker = (ImageView)findViewById( R.id.ivSticker);
		txtSticker = (TextView)findViewById(R.id.txtSticker);
		
		ivFrame = (ImageView)findViewById( R.id.ivFrame);
		txtFrame = (TextView)findViewById(R.id.txtFrame);
		

		ivLense = (ImageView)findViewById( R.id.ivLense);
		txtLense = (TextView)findViewById(R.id.txtLense);
		ivBrush = (ImageView)findViewById( R.id.ivBrush);
		txtBrush = (TextView)findViewById(R.id.txtBrush);
	}

	/**
	 * Template, Adjust, Background, Label, Common and Frame share one pattern: log
	 * unconditionally, then highlight and notify only when mListener is set.
	 */
	class TemplateClickListener implements OnClickListener{

		
		@Override
		public void onClick(View v) {
			eventFIrebaseLog.setLog("click_ON_Template_Button");
				
			if (mListener != null) {
				reset(ivTemplate, txtTemplate);
				mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Template);
			}
		}

	
	}
	class AdjustClickListener implements OnClickListener{

		
		@Override
		public void onClick(View v) {
			// Logs under a space event name even though it reports TemplateBottomItem.Adjust.
			eventFIrebaseLog.setLog("click_ON_Space_Button");
				if (mListener != null) {
					reset(ivAdjust, txtAdjust);
					mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Adjust);
				}

		}

	
	}
	
	class BackgroundClickListener implements OnClickListener{

		
		@Override
		public void onClick(View v) {
			eventFIrebaseLog.setLog("click_ON_Background_Button");
				if (mListener != null) {

					reset(ivBg, txtBg);

					mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Background);
				}

		}

	
	}


	class LabelClickListener implements OnClickListener{

		
		@Override
		public void onClick(View v) {
			eventFIrebaseLog.setLog("click_ON_Text_Button");
				if (mListener != null) {
					reset(ivText, txtText);
					mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.label);
				}
		}

	
	}
	
	
	class CommonClickListener implements OnClickListener{

		
		@Override
		public void onClick(View v) {
			// Logs under a fashion event name while reporting TemplateBottomItem.Common.
			eventFIrebaseLog.setLog("click_ON_Fashion_Button");
		
				if (mListener != null) {
					reset(ivCommon, txtCommon);
					mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Common);
				}

		}

	
	}
	
	class FrameClickListener implements OnClickListener{

		
		@Override
		public void onClick(View v) {
			eventFIrebaseLog.setLog("click_ON_Frame_Button");

				if (mListener != null) {
					reset(ivFrame, txtFrame);
				
					mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Frame);
				}
		}

	
	}

	class StickerClickListener implements OnClickListener{

		
		@Override
		public void onClick(View v) {
				// Unlike the other class-based handlers, sticker logs only when a listener is set.
				if (mListener != null) {
					eventFIrebaseLog.setLog("click_ON_Sticker_Button");
					reset(ivSticker, txtSticker);
					mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Sticker);
				}
	
	
		}
	
	}
	
	/**
	 * Paints all ten icons and labels in iconColor, then paints the given pair in selectorColor.
	 * The selected pair must come last, or the loop over all buttons would overwrite its
	 * highlight. Both arguments must be among the fields set in initView.
	 */
	public void reset(ImageView iv, TextView txt)
	{

		ivReset.setColorFilter(getResources().getColor(R.color.iconColor));
		ivTemplate.setColorFilter(getResources().getColor(R.color.iconColor));
		ivCommon.setColorFilter(getResources().getColor(R.color.iconColor));
		ivAdjust.setColorFilter(getResources().getColor(R.color.iconColor));
		ivBg.setColorFilter(getResources().getColor(R.color.iconColor));
		ivText.setColorFilter(getResources().getColor(R.color.iconColor));

		ivSticker.setColorFilter(getResources().getColor(R.color.iconColor));

		ivFrame.setColorFilter(getResources().getColor(R.color.iconColor));


		ivLense.setColorFilter(getResources().getColor(R.color.iconColor));
		ivBrush.setColorFilter(getResources().getColor(R.color.iconColor));

		
		txtReset.setTextColor(getResources().getColor(R.color.iconColor));
		txtTemplate.setTextColor(getResources().getColor(R.color.iconColor));

		txtCommon.setTextColor(getResources().getColor(R.color.iconColor));

		
		txtAdjust.setTextColor(getResources().getColor(R.color.iconColor));
		txtBg.setTextColor(getResources().getColor(R.color.iconColor));
		txtText.setTextColor(getResources().getColor(R.color.iconColor));
		txtSticker.setTextColor(getResources().getColor(R.color.iconColor));

		txtFrame.setTextColor(getResources().getColor(R.color.iconColor));


		txtLense.setTextColor(getResources().getColor(R.color.iconColor));
		txtBrush.setTextColor(getResources().getColor(R.color.iconColor));
		
		iv.setColorFilter(getResources().getColor(R.color.selectorColor));
		txt.setTextColor(getResources().getColor(R.color.selectorColor));

	}
	public void resetSelectorStat() {
		
	}


	public void setInSelectorStat(TemplateBottomItem template, boolean inSelectorMode) {
		
	}
	
	public void setOnTemplateBottomBarItemClickListener(OnTemplateBottomBarItemClickListener listener)
	{
		mListener = listener;
	}

	/**
	 * The bar is sized for a fixed count of 4, which gives 224 dp through
	 * resizeBottomBarWithItemCount.
	 */
	public void setUnShowItems(List<TemplateBottomItem> unShowItem)
	{

		resizeBottomBarWithItemCount(4);
	}


}
