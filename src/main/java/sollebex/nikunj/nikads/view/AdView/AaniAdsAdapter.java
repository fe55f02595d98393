/*
 * Shows app entries in a RecyclerView as a name and an icon, and opens the app's store page when a
 * row is tapped. onCreateViewHolder inflates the adsitem layout, MyHolder keeps references to its
 * two views, and onBindViewHolder fills them from the entry at that position. The list passed in
 * is stored as the same reference, so later changes to it appear only after the adapter is
 * notified.
 */
package sollebex.nikunj.nikads.view.AdView;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.AdView.remote.remoteConfig.AppsListItem;

public class AaniAdsAdapter extends RecyclerView.Adapter<AaniAdsAdapter.MyHolder> {

    List<AppsListItem> appsList;
    Context context;

    public AaniAdsAdapter(Context context, List<AppsListItem> appsList) {
        this.appsList = appsList;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return appsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
      final AppsListItem appsListItem = appsList.get(position);
        holder.name.setText(appsListItem.getAppName());
        holder.name.setHorizontallyScrolling(true);
        // Together with horizontal scrolling, a limit of -1 makes a marquee repeat without end for
        // names too long for the row.
        holder.name.setMarqueeRepeatLimit(-1);

        // NO_STORE keeps the loaded image out of Picasso's memory cache, so a row scrolled back
        // into view loads it again and shows the placeholder until the load finishes.
        Picasso.get().load(appsListItem.getAppIcon()).memoryPolicy(MemoryPolicy.NO_STORE).placeholder(R.drawable.defautplaceholder).into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Underscores become dots to form the package id, for example "com_example_app"
                // becomes "com.example.app".
                String packageName = appsListItem.getAppPackageName().replace("_", ".");
                try {
                    // A market: link needs an installed store app. Without one, startActivity
                    // throws ActivityNotFoundException and the web page URL below is opened
                    // instead. FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not
                    // an Activity.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {

                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adsitem, parent, false));

    }


    public class MyHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // The adsitem layout must contain imgLogo and txtName. Otherwise these fields are null
            // and binding fails on the first row.
            icon = itemView.findViewById(R.id.imgLogo);
            name = itemView.findViewById(R.id.txtName);
        }
    }
}
