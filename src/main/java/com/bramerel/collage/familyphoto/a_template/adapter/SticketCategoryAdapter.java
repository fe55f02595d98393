/*
 * Shows template preview images from the app's assets, one per TemplatesItem. Each item's demo URL
 * is the file path inside the a_template/ asset folder. Every bind opens, decodes and closes its
 * asset synchronously on the calling thread.
 */
package com.bramerel.collage.familyphoto.a_template.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.a_template.model.TemplatesItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class SticketCategoryAdapter extends RecyclerView.Adapter<SticketCategoryAdapter.MyViewHolder> {
    Context context;
    private List<TemplatesItem> templates;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagetemplate;

        public MyViewHolder(View view) {
            super(view);
            this.imagetemplate = view.findViewById(R.id.imagetemplate);
        }
    }

    private int drawable(String str) {
        return this.context.getResources().getIdentifier(str, "drawable", this.context.getPackageName());
    }

    @Override
    public int getItemCount() {
        return this.templates.size();
    }

    public SticketCategoryAdapter(Context context, List<TemplatesItem> list) {
        this.context = context;
        this.templates = list;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        TemplatesItem templatesItem = this.templates.get(i);
        Bitmap bitmap = null;
        // try-with-resources closes the asset stream even when decoding fails.
        try (InputStream in = this.context.getAssets().open("a_template/" + templatesItem.getDemoUrl())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        myViewHolder.imagetemplate.setImageBitmap(bitmap);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_template, viewGroup, false));
    }
}
