/*
 * Hosts one page of a background picker. initData stores the page and mode before the view exists,
 * and onCreateView builds a BgSelectGridAdapter from them inside a six-column GridView. A click
 * passes the chosen resource and the page to the registered listener. onDestroy frees the
 * adapter's bitmaps through clearBitmapMemory.
 */
package com.bramerel.collage.familyphoto.bg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.wb.WBRes;

public class BgSelectGridFragment extends Fragment {
    
    private GridView mGridView;
    
    private BgSelectGridAdapter mAdapter;
    
    private OnBgIconItemClickListener listener;
    
    private int mCurrPage;
    
    private int mMode;
    
    public void clearBitmapMemory(){
        if(mAdapter != null){
            mAdapter.clearAll();
        }
    }
    
    /**
     * Must be called before onCreateView, which is the only place the adapter is built from these
     * values.
     */
    public void initData(int page, int mode) {
        this.mCurrPage = page;
        this.mMode = mode;
    }
    
    public void setOnTemplateIconItemClickListener(OnBgIconItemClickListener listener) {
        this.listener = listener;
    }
    
    public interface OnBgIconItemClickListener{
        void onTemplateIconItemClick(WBRes item, int page);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bg_grid_fragment, container, false);
        mGridView = (GridView) view.findViewById(R.id.gridView);
        mAdapter = new BgSelectGridAdapter();
        // setContext must precede initData, because the adapter's initData builds its operation
        // from this context.
        mAdapter.setContext(getActivity());
        mAdapter.initData(mCurrPage, mMode);
        mGridView.setOnItemClickListener(new ItemClickHandler());
        mGridView.setAdapter(mAdapter);
        // Six columns match the adapter's swatch size, so the twelve items of a page fill two rows.
        mGridView.setNumColumns(6);
        return view;
    }
    
    @Override
    public void onDestroy() {
        // Bitmaps are released before the fragment finishes destroying.
        clearBitmapMemory();
        super.onDestroy();
    }
    
    class ItemClickHandler implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position indexes the adapter's page list, not the whole resource set.
            WBRes item = (WBRes) mAdapter.getItem(position);
            // Clicks are ignored while no listener is set.
            if(listener != null){
                listener.onTemplateIconItemClick(item, mCurrPage);
            }
        }
    }
}
