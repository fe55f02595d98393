/*
 * RecyclerView adapter that shows one row per category of NewLenseModel records. Each row gets a
 * header built from the category name and a horizontal strip of every stored model in that
 * category, queried from the database at bind time. Tapping a row's download icon runs that query
 * again and hands the result to the OnMoreClick listener supplied by the host. The items list is
 * expected to hold one representative model per category, which is what the activity's group-by
 * query produces.
 */
package sollebex.nikunj.nikssmanager2.ui.lenseframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import sollebex.nikunj.nikads.view.Loge.EventFIrebaseLog;
import sollebex.nikunj.nikads.view.handling.Base_am_reward;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.adapter.newlense.UpdateTemplateAdapter;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel_Table;

public class FamilyManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "StickerManagerAdapter";
    OnMoreClick moreClickListener;
    Context context;
    List<BaseStickerModel> categories;
    List<NewLenseModel> items;
    private Base_am_reward base_am_reward;

    public FamilyManagerAdapter(Context context, List<NewLenseModel> items, OnMoreClick moreClickListener) {
        this.items = items;
        this.context = context;
        this.moreClickListener = moreClickListener;

        new EventFIrebaseLog(context);

        this.categories = SQLite.select(BaseStickerModel_Table.cat_name.distinct()).from(BaseStickerModel.class).queryList();


        base_am_reward = new Base_am_reward(context);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Turns a category code into an English word for the header. "2" through "9" map to Two
     * through Nine, and every other value, including "1" or "10", falls through to One. For
     * example, "7" gives the header text Seven Frame.
     */
    public String getTitle(String categoryName) {


        switch (categoryName) {
            case "2":
                return "Two";
            case "3":
                return "Three";
            case "4":
                return "Four";
            case "5":
                return "Five";

            case "6":
                return "Six";
            case "7":
                return "Seven";
            case "8":
                return "Eight";
            case "9":
                return "Nine";
        }


        return "One";


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Holder categoryHolder = (Holder) holder;
        categoryHolder.tv_sticker_header.setText(getTitle(items.get(position).getCategoryName()) + " Frame");
        // A new horizontal LinearLayoutManager is set on every bind because the holder's inner
        // RecyclerView may be recycled from another position.
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        categoryHolder.recyclerView.setLayoutManager(horizontalLayoutManager);
        // Loads all models that share this row's category, not just the representative item, so
        // the strip shows the whole category.
        List<NewLenseModel> list = SQLite.select().from(NewLenseModel.class).where(NewLenseModel_Table.categoryName.eq(items.get(position).getCategoryName())).queryList();

        categoryHolder.recyclerView.setAdapter(new UpdateTemplateAdapter(context, list, true));

        categoryHolder.iv_sticker_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (moreClickListener != null) {

                    // Queried again at click time rather than reusing the list above, so the
                    // listener sees the table as it is when tapped. Nothing happens if no listener
                    // was given.
                    List<NewLenseModel> list = SQLite.select().from(NewLenseModel.class).where(NewLenseModel_Table.categoryName.eq(items.get(position).getCategoryName())).queryList();
                    moreClickListener.onMore(list);
                }

            }
        });


    }

    /**
     * Implemented by the host to show a category's full list when its row's icon is tapped.
     */
    public interface OnMoreClick {

        public void onMore(List<NewLenseModel> list);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, because RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_family_recyler, viewGroup, false);
        return (new Holder(view));
    }

    /**
     * Holds the views of one category row, looked up once when the row is created.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private TextView tv_sticker_header, tv_download;
        private ImageView iv_sticker_download;
        private RecyclerView recyclerView;
        private Button iv_sticker_done;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tv_download = (TextView) itemView.findViewById(R.id.iv_download);
            iv_sticker_download = (ImageView) itemView.findViewById(R.id.iv_sticker_download);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.item_sticker_recyler);
            tv_sticker_header = (TextView) itemView.findViewById(R.id.tv_sticker_header);
            iv_sticker_done = itemView.findViewById(R.id.iv_sticker_done);

        }
    }


}
