/*
 * Shows a horizontal list of nine background choices and turns each tap into a background change
 * reported through OnTemplateBgSeletorListener. Taps are dispatched by list position: position 0
 * reports "none", position 1 opens a solid-color picker dialog, and position 2 opens a gradient
 * dialog. Positions 3 to 8 add an image-background sub-panel to layout_pager, and that panel's
 * picks are copied and forwarded. Both dialogs are built on first use and reused afterwards. The
 * sub-panel stays in place until its cancel callback or onMyKeyDown removes it. dispose releases
 * the sub-panels and the adapter, and after it mBgList is null.
 */
package com.bramerel.collage.familyphoto.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.colorpicker.ColorGradientDialogView;
import com.bramerel.collage.familyphoto.colorpicker.ColorPickerDialogView;
import com.bramerel.collage.familyphoto.manager.ImageManager;
import com.bramerel.collage.familyphoto.other.OnColorChangedListener;
import com.bramerel.collage.familyphoto.other.OnKeyDownViewAction;
import com.bramerel.collage.familyphoto.wb.WBHorizontalListView;
import com.bramerel.collage.familyphoto.wb.WBImageRes;
import com.bramerel.collage.familyphoto.wb.WBRes;
import com.bramerel.collage.familyphoto.wb.WBScrollBarArrayAdapter;

public class ViewTemplateBg extends FrameLayout  implements AdapterView.OnItemClickListener, OnKeyDownViewAction
{
	/**
	 * May be null: every forwarding path checks it, so taps still move the selection and open
	 * dialogs but report nothing.
	 */
	private OnTemplateBgSeletorListener mListener;
	private FrameLayout layout_pager;
	private WBHorizontalListView mBgList;
	/**
	 * Last color reported by the picker, stored through setBackgroundColor and used to seed the
	 * picker each time it opens; it is 1 until the first pick.
	 */
	private int defaultColor = 1;

	/**
	 * Created together with colorPickerDialog on the first color tap and kept for reuse, so later
	 * openings only reset its color.
	 */
	ColorPickerDialogView colorPickerView;
	AlertDialog colorPickerDialog;
	
	ColorGradientDialogView colorGradientView;	
	AlertDialog colorGradientDialog;	
	
	/**
	 * Non-null only while an image-background panel sits inside layout_pager; onImageBgClicked and
	 * onMyKeyDown both branch on this.
	 */
	private ViewTemplateImageBg mViewTplImageBg;
	private ViewTemplateColorBg mViewTplColorBg;
	
	WBScrollBarArrayAdapter scrollBarAdapter;
	
	public interface OnTemplateBgSeletorListener
	{
		public void onColorChange(int color);
		public void onGradientColorChange(Drawable gradient);
		public void onImageBgChange(WBRes  bgRes);
		public void onFrameSelectorChange( WBRes  bgRes);
		public void onNoneClicked();
			
	}
	  
	
	public ViewTemplateBg(Context context, AttributeSet attrs) {
		super(context, attrs);

		((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.view_template_bg, this, true);

		
		layout_pager = (FrameLayout)findViewById(R.id.layout_pager);
		
		mBgList = (WBHorizontalListView)findViewById(R.id.bgList);	
		  
		setBgGroupAdapter();
	}

	
	/**
	 * Disposes the sub-panels, then detaches the adapter from the list before disposing the
	 * adapter. mBgList is left null, so setBgGroupAdapter cannot run after this.
	 */
	public void dispose()
	{
        if(mViewTplImageBg!=null)
        {
        	mViewTplImageBg.dispose();
        }
        
        
        if(mViewTplColorBg!=null)
        {
        	mViewTplColorBg.dispose();
        }
        

        
        if(mBgList!=null)
        {
        	mBgList.setAdapter(null);
        	mBgList = null;
        }
        
        if(scrollBarAdapter != null)
        {
        	scrollBarAdapter.dispose();
        }
        scrollBarAdapter = null;
	}
	/**
	 * Builds the nine list entries. Only noneItem and colorPickItem take their icon from drawable
	 * resources; the rest name icon files under bg/total/.
	 */
	private void setBgGroupAdapter()
	{
		final WBImageRes colorPickItem=new WBImageRes();		
		colorPickItem.setName("resColorPick");
		colorPickItem.setIconType(WBRes.LocationType.RES);
		colorPickItem.setIconID(R.drawable.bj_2);
		colorPickItem.setIconFileName("");
		colorPickItem.setImageType(WBRes.LocationType.ASSERT);
		
		final WBImageRes noneItem=new WBImageRes();
		noneItem.setName("resNone");
		noneItem.setIconType(WBRes.LocationType.RES);
		noneItem.setIconID(R.drawable.bj_1);
		noneItem.setIconFileName("");
		noneItem.setImageType(WBRes.LocationType.ASSERT);
		
		final WBImageRes gradientItem=new WBImageRes();		
		gradientItem.setName("resImgBg");
		gradientItem.setIconType(WBRes.LocationType.ASSERT);
		gradientItem.setIconFileName("bg/total/gradient.png");
		gradientItem.setImageType(WBRes.LocationType.ASSERT);
		
		final WBImageRes dotItem=new WBImageRes();		
		dotItem.setName("resImgBg");
		dotItem.setIconType(WBRes.LocationType.ASSERT);
		dotItem.setIconFileName("bg/total/dot.png");
		dotItem.setImageType(WBRes.LocationType.ASSERT);
		
		final WBImageRes lineItem=new WBImageRes();		
		lineItem.setName("resImgLine");
		lineItem.setIconType(WBRes.LocationType.ASSERT);
		lineItem.setIconFileName("bg/total/line.png");
		lineItem.setImageType(WBRes.LocationType.ASSERT);
		
		final WBImageRes simpleItem=new WBImageRes();		
		simpleItem.setName("resImgSimple");
		simpleItem.setIconType(WBRes.LocationType.ASSERT);
		simpleItem.setIconFileName("bg/total/simple.png");
		simpleItem.setImageType(WBRes.LocationType.ASSERT);
		
		final WBImageRes gridItem=new WBImageRes();		
		gridItem.setName("resImgGrid");
		gridItem.setIconType(WBRes.LocationType.ASSERT);
		gridItem.setIconFileName("bg/total/grid.png");
		gridItem.setImageType(WBRes.LocationType.ASSERT);
		
		final WBImageRes graphItem=new WBImageRes();		
		graphItem.setName("resImgGraph");
		graphItem.setIconType(WBRes.LocationType.ASSERT);
		graphItem.setIconFileName("bg/total/graph.png");
		graphItem.setImageType(WBRes.LocationType.ASSERT);
		
		final WBImageRes textureItem=new WBImageRes();		
		textureItem.setName("resImgTexture");
		textureItem.setIconType(WBRes.LocationType.ASSERT);
		textureItem.setIconFileName("bg/total/texture.png");
		textureItem.setImageType(WBRes.LocationType.ASSERT);
		
		
		// Array order is the position contract with onItemClick: 0 none, 1 color, 2 gradient, and
		// 3 to 8 dot, line, simple, grid, graph and texture. Reordering here without changing
		// onItemClick sends taps to the wrong action.
		WBRes[] items = {noneItem, colorPickItem, gradientItem, dotItem, lineItem,simpleItem,gridItem,graphItem,textureItem};
		
		// An adapter from an earlier call is disposed before the new one replaces it on the list.
		if(scrollBarAdapter != null)
		{
			scrollBarAdapter.dispose();
		}
		scrollBarAdapter = null;
		scrollBarAdapter = new WBScrollBarArrayAdapter(getContext(), items);
		
		mBgList.setAdapter(scrollBarAdapter);

		mBgList.setOnItemClickListener(this);
		
	}
	
	
	protected void onColorPickDialog() {

		
		// The first tap builds the picker with defaultColor; later taps skip construction and only
		// reset the color in the else branch.
		if (colorPickerDialog == null ) {

			colorPickerView = new ColorPickerDialogView(getContext(), defaultColor);
			colorPickerView.setOnColorChangedListener(new ColorChangedListener());
			colorPickerView.setAlphaSliderVisible(false);
			colorPickerView.setHexValueEnabled(false);
			
			colorPickerDialog	= new AlertDialog.Builder(getContext())
			.setTitle(null)
			.setView(colorPickerView)
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
	
					// OK hands off to the picker view; the color reaches mListener through
					// ColorChangedListener, not from this callback.
					colorPickerView.onOKClick();
					
				}
			})
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {

					
				}
			}).create();
	}
	else
	{
	
		// Reopens the reused picker on the last reported color rather than on whatever was shown
		// when it was last dismissed.
		colorPickerView.setColor( defaultColor);
	}

		colorPickerDialog.show();

	}

	protected void onGradientPickDialog() {

		
		if (colorGradientDialog == null ) {
			// The gradient starts from two resource colors, gradient_start_color and
			// gradient_end_color.
			colorGradientView = new ColorGradientDialogView(getContext(), new int[]{
					getResources().getColor(R.color.gradient_start_color), 
					getResources().getColor(R.color.gradient_end_color)});

			colorGradientDialog	= new AlertDialog.Builder(getContext())
			.setTitle(null)
			.setView(colorGradientView)
			.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Only OK forwards the gradient; Cancel just dismisses, so browsing gradients
					// changes nothing until it is confirmed.
					if (mListener != null) {
						mListener.onGradientColorChange(colorGradientView.getGradientDrawable());
					}		
				}
			})
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {

					
				}
			}).create();
	}
	else
	{
	
		// When the dialog is reused, the gradient view is refreshed instead of being rebuilt.
		colorGradientView.updateGradient();
	}

		colorGradientDialog.show();

	}
	protected void onImageBgClicked(int iconID) {

		
		// A panel is built only when none is showing. If one is already open, tapping another
		// image entry does nothing, and its iconID is ignored.
		if(mViewTplImageBg==null)
		{
			mViewTplImageBg=new ViewTemplateImageBg(getContext(), null);
			

			// iconID is passed to ImageManager, so each list position supplies its own value for
			// the panel's image set.
			mViewTplImageBg.setBgImageManager(new ImageManager(getContext(), iconID));

			mViewTplImageBg.setOnTemplateImageBgSeletorListener(new ImageBgSelectorListener());
			layout_pager.addView(mViewTplImageBg);
		}
		
	}


	@Override
	public void setBackgroundColor(int color) {
		this.defaultColor = color;
	}
	

	class ColorChangedListener implements OnColorChangedListener {

		@Override
		public void onColorChanged(int color) {
			// The color is stored before it is forwarded, so the next picker opening starts on it.
			setBackgroundColor(color);
			
			if (mListener != null) {
				mListener.onColorChange(color);
			}
		}

	}
	

	public void setOnTemplateBgSeletorListener(OnTemplateBgSeletorListener listener) {
		mListener = listener;
	}	
	
	
	class ImageBgSelectorListener implements ViewTemplateImageBg.OnTemplateImageBgSeletorListener{

		@Override
		public void onTemplateImageBgCancel() {
			// Removing the panel and clearing the field lets the next image tap build a fresh
			// panel.
			layout_pager.removeView( mViewTplImageBg);
			mViewTplImageBg=null;
		}


		@Override
		public void onTemplateImagBgChange(WBRes  bgRes) {

			// The listener gets a new WBImageRes, not the sub-panel's instance. The name, context,
			// fit type and the ASSERT-located image and icon file names are copied.
			WBImageRes newBgRes = new WBImageRes();
			newBgRes.setName(  bgRes.getName());
			// The cast requires the panel to report a WBImageRes; any other WBRes subtype throws
			// ClassCastException here.
			WBImageRes oldBgRes = (WBImageRes)bgRes;
			newBgRes.setContext(oldBgRes.getContext());
			newBgRes.setScaleType(oldBgRes.getFitType());
			// If the image or icon location is not ASSERT, that part is not copied, and the new
			// object keeps its defaults for it.
			if(oldBgRes .getImageType() == WBRes.LocationType.ASSERT)
			{
				newBgRes.setImageType(WBRes.LocationType.ASSERT);
				newBgRes.setImageFileName(oldBgRes.getImageFileName());
			}
			
			if(oldBgRes .getIconType() == WBRes.LocationType.ASSERT)
			{
				newBgRes.setIconType(WBRes.LocationType.ASSERT);
				newBgRes.setIconFileName(oldBgRes.getIconFileName());
			}
			if (mListener != null) {
				mListener.onImageBgChange( newBgRes);
			}
		}

	}

	
	protected void onNoneClicked() {
		if (mListener != null) {
			mListener.onNoneClicked();
		}
		
	}


	@Override
	public boolean onMyKeyDown(int keyCode, KeyEvent event) {
		
		// The image panel is checked first and only one panel is closed per key press. Returning
		// true consumes the key; false lets the caller handle it.
		if(mViewTplImageBg !=null)
		{
			layout_pager.removeView( mViewTplImageBg);
			mViewTplImageBg=null;
			return true;
		}
		if(mViewTplColorBg !=null)
		{
			layout_pager.removeView( mViewTplColorBg);
			mViewTplColorBg=null;
			return true;
		}

		return false;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The selection highlight moves before dispatch, so it also moves for the dialog entries
		// at positions 1 and 2.
		scrollBarAdapter.setSelectPosition(position);

		// The checks are independent ifs. For positions 0 to 8 exactly one matches; any other
		// position only changes the selection.
		if(position == 0)
		{
			onNoneClicked();
		}

		if(position == 1)
		{
			onColorPickDialog();
		}
		if(position == 2)
		{
			onGradientPickDialog();
		}
		
		if(position == 3)
		{
			// Each image position (3 to 8) passes its own fixed constant to onImageBgClicked,
			// matching the dot, line, simple, grid, graph and texture entries in list order.
			onImageBgClicked(65282);
		}
		if(position == 4)
		{
			onImageBgClicked(65285);
		}
		if(position == 5)
		{
			onImageBgClicked(65283);
		}
		if(position == 6)
		{
			onImageBgClicked(65281);
		}
		if(position == 7)
		{
			onImageBgClicked(65284);
		}
		if(position == 8)
		{
			onImageBgClicked(65286);
		}
		
	}

}
