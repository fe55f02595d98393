/*
 * Shows template previews decoded from app assets under the le/ folder, one per TemplatesItem,
 * with the demo URL as the path inside that folder. The only state is the list and the context
 * used to reach the AssetManager. Binding opens, decodes and closes one asset per visible row on
 * the calling thread.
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

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.MyViewHolder> {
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

    /**
     * This constructor leaves context and templates null, so getItemCount throws
     * NullPointerException until a list is supplied.
     */
    public TemplateAdapter() {
    }

    @Override
    public int getItemCount() {
        return this.templates.size();
    }

    public TemplateAdapter(Context context, List<TemplatesItem> list) {
        this.context = context;
        this.templates = list;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        TemplatesItem templatesItem = this.templates.get(i);
        Bitmap bitmap = null;
        // try-with-resources closes the stream whether decoding succeeds or not.
        try (InputStream in = this.context.getAssets().open("le/" + templatesItem.getDemoUrl())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // On a missing asset bitmap stays null, so the next line clears whatever image a
            // reused cell held.
            e.printStackTrace();
        }
        myViewHolder.imagetemplate.setImageBitmap(bitmap);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_template, viewGroup, false));
    }
}
