/*
 * RecyclerView adapter that shows each string of a fixed array as one row, inflating item_text for
 * every holder and writing the string at that position into its textview_function view.
 */
package com.bramerel.collage.familyphoto.a_template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.collage.familyphoto.R;

public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.TextVH> {
    private Context context;
    private String[] dataList;
    private RecyclerView recyclerView;

    public FunctionAdapter(Context context, String[] strings, RecyclerView recyclerView) {
        this.context = context;
        this.dataList = strings;
        this.recyclerView = recyclerView;

    }


    @Override
    public int getItemCount() {
        // Row count is the array length, so a null array throws here and an empty one shows no
        // rows.
        return dataList.length;
    }

    @Override
    public void onBindViewHolder(@NonNull TextVH holder, int position) {
    holder.pickerTxt.setText(dataList[position]);
        holder.pickerTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @NonNull
    @Override
    public TextVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // so layout params from the XML apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_text, viewGroup, false);
        return new TextVH(view);
    }


    class TextVH extends RecyclerView.ViewHolder {
        TextView pickerTxt;

        public TextVH(@NonNull View itemView) {
            super(itemView);
            pickerTxt = (TextView) itemView.findViewById(R.id.textview_function);
        }
    }
}
