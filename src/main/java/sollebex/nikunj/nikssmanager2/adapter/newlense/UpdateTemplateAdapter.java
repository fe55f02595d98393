/*
 * Shows lens templates in a RecyclerView grid and downloads the files a tapped template needs with
 * FileDownloader, tracking state in DBFlow tables. Each row binds as ready ("USE") when a download
 * record exists whose folder and demo file are still on disk; otherwise it shows "FREE", with a
 * crown and play icon when its lock is 1. Tapping a ready, unlocked row returns its folder path to
 * the hosting Activity and finishes it. Tapping any other row either opens an unlock dialog, where
 * the reward flow clears the lock and downloads start, or opens a download dialog and downloads at
 * once. A per-row listener counts finished files through the stored totalImage value and flips the
 * row to "USE" when the count reaches zero; the dialog fields and unlockPending are shared by all
 * rows and callbacks.
 */
package sollebex.nikunj.nikssmanager2.adapter.newlense;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import sollebex.nikunj.nikads.view.Loge.EventFIrebaseLog;
import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.handling.Base_am_reward;
import sollebex.nikunj.nikads.view.i.DialogClicker;
import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikads.view.i.RewardListner;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.dialog.DownloadDialog;
import sollebex.nikunj.nikssmanager2.dialog.UnLockDialog;
import sollebex.nikunj.nikssmanager2.newmodel.lense.DownloadedNewLenseModel;
import sollebex.nikunj.nikssmanager2.newmodel.lense.DownloadedNewLenseModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel_Table;
import sollebex.nikunj.nikssmanager2.view.DownloadButtonProgress;

public class UpdateTemplateAdapter extends RecyclerView.Adapter<UpdateTemplateAdapter.Holder> {
    public static String TAG = "FamilyManagerAdapter";
    /**
     * Lens list as given by the caller; onBindViewHolder always reads rows from it by position.
     */
    List<NewLenseModel> models;
    /**
     * Cache of every download record; it is re-read from the database by getdownloadItem and
     * updateDownload, so it can change during a bind.
     */
    List<DownloadedNewLenseModel> downloadedModels;
    Context context;
    boolean showDownloaded = false;
    /**
     * Scratch holder for the stored row of the lens being counted; each step re-queries it before
     * use.
     */
    NewLenseModel currentModel;
    /**
     * The open download dialog, if any; it is shared across rows and set to null once finished so
     * later callbacks leave it alone.
     */
    DownloadDialog downloadDialog;
    /**
     * The open unlock dialog, if any; also shared across rows and nulled when a download fails.
     */
    UnLockDialog unlockDialog;
    /**
     * Replaced with a new instance after every close or failure, so each tap gets a fresh object
     * to show.
     */
    Base_am_reward rewardAd;
    /**
     * Stays true unless the reward closes without success; the completed callback then skips
     * showusenow once and sets it back to true.
     */
    boolean unlockPending = true;
    /**
     * Name of the folder under the external cache dir that holds every lens folder and the
     * jsonfile source folder.
     */
    String lenseFolderName = "lenseFrame";
    Base_am_interstial_new interstialAd;
    /**
     * Chooses the row layout and the cell size (a third or a half of the screen width).
     */
    boolean familyMode;
    int screenWidth;

    /**
     * The context is cast to Activity here and in the click handlers, so it must be an Activity.
     * Download records are read once up front, and the screen width is measured in pixels for
     * sizing cells.
     */
    public UpdateTemplateAdapter(Context context, List<NewLenseModel> models, boolean familyMode) {
        this.context = context;
        this.models = models;
        showDownloaded = false;
        this.familyMode = familyMode;
        new EventFIrebaseLog(context);
        rewardAd = new Base_am_reward(context);
        interstialAd = new Base_am_interstial_new(context);
        downloadedModels = SQLite.select().from(DownloadedNewLenseModel.class).queryList();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
    }

    // Copies the cached json file into the lens folder as index.json and returns its path.
    private String copyFile(String jsonName, NewLenseModel model) {
        context.getAssets();
        try {
            File framesFolder = new File(context.getExternalCacheDir().getAbsolutePath() + "/" + lenseFolderName);
            framesFolder.mkdir();
            File lenseFolder = new File(framesFolder.getAbsolutePath(), model.getName());
            lenseFolder.mkdir();
            Log.e("file1", lenseFolder.getAbsolutePath() + "..");
            File outputFile = new File(lenseFolder + "/index.json");
            if (!outputFile.exists())
                outputFile.createNewFile();

            // The source is expected to already sit in the cache; for a lens named "a" the call
            // copies lenseFrame/jsonfile/index_a.json into lenseFrame/a/index.json.
            File sourceFile = new File(context.getExternalCacheDir().getAbsolutePath() + "/" + lenseFolderName + "/jsonfile/" + jsonName);
            Log.e(TAG, "copyFile: " + sourceFile.getAbsolutePath() + " " + sourceFile.exists());
            copyFile(sourceFile, outputFile);
            return outputFile.getPath();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
            return null;
        }
    }


    @Override
    public int getItemCount() {
        if (showDownloaded) {
            return downloadedModels.size();
        } else {
            return models.size();
        }
    }

    /**
     * Re-reads all download records and returns the one whose name matches, but only while its
     * folder and its demo file both exist. If the folder is gone, the stale record is deleted
     * asynchronously and null is returned. A record whose demo file is missing also gives null, so
     * a placeholder record from an unlock counts only once the demo download has stored its path.
     */
    public DownloadedNewLenseModel getdownloadItem(NewLenseModel model) {
        downloadedModels = SQLite.select().from(DownloadedNewLenseModel.class).queryList();
        if (downloadedModels == null) return null;
        for (DownloadedNewLenseModel lenseModel :
                downloadedModels) {
            if (model.getName().equals(lenseModel.getName())) {
                if (new File(lenseModel.getFolderpath()).exists()) {
                    if (!new File(lenseModel.getDemoUrl_path()).exists()) return null;
                    return lenseModel;
                } else {
                    SQLite.delete(DownloadedNewLenseModel.class).where(DownloadedNewLenseModel_Table.name.is(model.getName())).async().execute();
                    break;
                }
            }
        }
        return null;
    }

    /**
     * Refreshes the cached records after a download finishes, so the next bind sees the new row.
     */
    public void updateDownload() {
        downloadedModels = SQLite.select().from(DownloadedNewLenseModel.class).queryList();
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final NewLenseModel model = models.get(position);

        if (familyMode) {
            // The cast assumes this view's layout params come from the RecyclerView itself. For a
            // 1080 px wide screen a cell is 360×360 in that mode and 540×540 otherwise.
            final ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.recyclerAppList.getLayoutParams();
            layoutParams.width = layoutParams.height = screenWidth / 3;
            holder.recyclerAppList.setLayoutParams(layoutParams);
        } else {
            final ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.recyclerAppList.getLayoutParams();
            layoutParams.width = layoutParams.height = screenWidth / 2;
            holder.recyclerAppList.setLayoutParams(layoutParams);
        }


        // The ready state hides the download button and spinner and shows "USE"; the demo image
        // loads from the local file, not the URL.
        if (getdownloadItem(model) != null) {
            holder.iv_download.setFinish();
            holder.iv_download.setVisibility(View.GONE);
            holder.txtFree.setText("USE");
            holder.txtFree.setTextSize(10f);
            holder.progressBar.setVisibility(View.GONE);
            holder.tryLayout.setBackgroundResource(R.drawable.button_bguse);
            holder.txtFree.setTextColor(Color.WHITE);
            holder.txtFree.setCompoundDrawables(null, null, null, null);

            // The crown follows the lock saved on the download record, not the list model.
            if (getdownloadItem(model).getLock() == 0)
                holder.crownIcon.setVisibility(View.GONE);
            else
                holder.crownIcon.setVisibility(View.VISIBLE);
            Log.e(TAG, "onBindViewHolder: path " + getdownloadItem(model).getDemoUrl());
            Picasso.get().load(new File(getdownloadItem(model).getDemoUrl_path())).
                    placeholder(R.drawable.progress_animation).
                    into(holder.ivTemplateItem);
        } else {
            // The not-downloaded state shows "FREE"; a locked lens adds the crown and a play icon
            // on the left of the label.
            holder.tryLayout.setBackgroundResource(R.drawable.button_bgfree);
            holder.txtFree.setText("FREE");
            holder.txtFree.setTextSize(12f);
            holder.txtFree.setTextColor(Color.BLACK);
            if (model.getLock() == 1) {

                holder.crownIcon.setVisibility(View.VISIBLE);
                Drawable leftDrawable = ContextCompat.getDrawable(context, R.drawable.ic_play_button);
                holder.txtFree.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
            } else {
                holder.crownIcon.setVisibility(View.GONE);
                holder.txtFree.setCompoundDrawables(null, null, null, null);
            }
            // The remote demo image is loaded only when a URL is present, so an empty URL leaves
            // the previous image in a recycled view.
            if (model != null && model.getDemourl() != null && !TextUtils.isEmpty(model.getDemourl()))
                Picasso.get().load(model.getDemourl()).
                        placeholder(R.drawable.progress_animation).
                        into(holder.ivTemplateItem);

        }

        // One listener receives callbacks for the demo task and every image task of this lens; the
        // task tag (its URL) tells them apart.
        FileDownloadListener downloadListener = new FileDownloadSampleListener() {

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                Log.e(TAG, "connected: " + task.getId());
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable ex) {
                super.error(task, ex);
                Log.e(TAG, ex + "\nerror: " + ex.getMessage());
                holder.progressBar.setVisibility(View.GONE);
                holder.iv_download.setIdle();
                if (downloadDialog != null) {
                    downloadDialog.setfinish();
                    downloadDialog = null;
                    Toast.makeText(context, "Download Failed.. Check Internet Connetion", Toast.LENGTH_SHORT).show();
                }
                if (unlockDialog != null) {
                    unlockDialog.setfinish();
                    unlockDialog = null;
                    Toast.makeText(context, "Download Failed.. Check Internet Connetion", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                // Decrements the pending-file counter kept in the stored totalImage. With two
                // images the click raised it 0→1→2→3, so the third completion brings it to 0.
                currentModel = SQLite.select().
                        from(NewLenseModel.class)
                        .where(NewLenseModel_Table.name.eq(model.getName()))
                        .querySingle();
                model.setTotalImage(currentModel.getTotalImage() - 1);
                model.save();

                currentModel = SQLite.select().
                        from(NewLenseModel.class)
                        .where(NewLenseModel_Table.name.eq(model.getName()))
                        .querySingle();

                Log.e(TAG, "completed: " + currentModel.getTotalImage());

                // Only the last completion switches the row to "USE", finishes the download dialog
                // at 100%, and in the unlock flow shows the use-now view unless the reward failed.
                if (currentModel.getTotalImage() == 0) {
                    holder.iv_download.setFinish();
                    holder.iv_download.setVisibility(View.GONE);
                    holder.iv_download.setFinish();
                    holder.iv_download.setVisibility(View.GONE);
                    holder.txtFree.setText("USE");
                    holder.txtFree.setTextSize(10f);
                    holder.crownIcon.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.tryLayout.setBackgroundResource(R.drawable.button_bguse);
                    holder.txtFree.setTextColor(Color.WHITE);
                    holder.txtFree.setCompoundDrawables(null, null, null, null);
                    updateDownload();
                    if (downloadDialog != null) {
                        downloadDialog.setprogress(100);
                        downloadDialog.setfinish();
                        downloadDialog = null;
                    }
                    if (unlockDialog != null && unlockPending) {
                        unlockDialog.showusenow();
                    } else {
                        unlockPending = true;
                    }
                    notifyDataSetChanged();
                }

                // Syncs the download record with the stored lens row; the lock is read from the
                // database because an unlock may have changed it while files downloaded.
                DownloadedNewLenseModel downloadedRecord = SQLite.select().
                        from(DownloadedNewLenseModel.class)
                        .where(DownloadedNewLenseModel_Table.name.eq(model.getName()))
                        .querySingle();
                NewLenseModel storedLens = SQLite.select().
                        from(NewLenseModel.class)
                        .where(NewLenseModel_Table.name.eq(model.getName()))
                        .querySingle();

                Log.e(TAG, "lock: " + storedLens.getLock());


                if (downloadedRecord != null) {
                    // Only the demo task stores the demo file path, since getdownloadItem needs
                    // that file to exist.
                    if (task.getTag().equals(model.getDemourl())) {
                        downloadedRecord.setDemoUrl_path(task.getPath());
                        downloadedRecord.setLock(storedLens.getLock());
                        downloadedRecord.save();
                    }

                    // Every completion copies the stored lock onto the record, including image
                    // tasks.
                    SQLite.update(DownloadedNewLenseModel.class)
                            .set(DownloadedNewLenseModel_Table.lock.eq(storedLens.getLock()))
                            .where(DownloadedNewLenseModel_Table.name.eq(model.getName()))
                            .execute();
                } else {
                    // Without a record, only the demo task creates one, using the demo file's
                    // parent as the folder path (with a trailing slash) and its own path as the
                    // demo path.
                    if (task.getTag().equals(model.getDemourl())) {
                        File demoFile = new File(task.getPath());
                        DownloadedNewLenseModel newRecord = new DownloadedNewLenseModel(model.getDemourl(), demoFile.getParent() + "/", task.getPath(), model.getName(), storedLens.getLock());
                        newRecord.save();
                    }
                }

                if (getdownloadItem(model) != null && getdownloadItem(model).getLock() == 0) {
                    holder.crownIcon.setVisibility(View.GONE);
                } else
                    holder.crownIcon.setVisibility(View.GONE);
                notifyDataSetChanged();
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
                Toast.makeText(context, "Please Retry", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "paused: ");

            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
                Log.e(TAG, "pending: ");

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                Log.e(TAG, "progress: ");
                holder.progressBar.setVisibility(View.VISIBLE);
                if (downloadDialog != null) {
                    downloadDialog.setprogress((soFarBytes * 100) / totalBytes);
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
                Log.e(TAG, "warn: " + task.getErrorCause());

            }
        };

        holder.layCard.setOnClickListener(new View.OnClickListener() {
            // Resets unlockPending, then either returns the ready folder or starts the unlock or
            // download flow.
            @Override
            public void onClick(View view) {
                unlockPending = true;

                DownloadedNewLenseModel downloadedModel = getdownloadItem(model);
                // A ready, unlocked lens passes its folder path back as the "data" extra with
                // RESULT_OK and closes the Activity.
                if (downloadedModel != null && downloadedModel.getLock() == 0) {
                    holder.crownIcon.setVisibility(View.GONE);
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("data", getdownloadItem(model).getFolderpath());

                    ((Activity) context).setResult(Activity.RESULT_OK, returnIntent);
                    ((Activity) context).finish();

                } else {
                    // A locked lens opens the unlock dialog with its demo URL; the yes button
                    // drives the reward and download steps.
                    if (model.getLock() == 1) {
                        unlockDialog = new UnLockDialog();
                        unlockDialog.createRateDialog(context, model.getDemourl(), false);

                        unlockDialog.setButtonListner(new DialogClicker() {
                            @Override
                            public void yesClicked() {
                                // Downloads below start right after the reward is shown, without
                                // waiting for its result; the unlock itself is written only when
                                // the ad closes.
                                unlockDialog.showDownloading();
                                unlockPending = true;
                                holder.progressBar.setVisibility(View.VISIBLE);
                                rewardAd.show(new RewardListner() {
                                    @Override
                                    public void onAdClosed(boolean success) {
                                        rewardAd = new Base_am_reward(context);
                                        unlockDialog.showDownloading();

                                        Log.e(TAG, "onAdClosed: " + success);

                                        // On success the lock is cleared on the download record
                                        // (creating one if needed), on the stored lens row and on
                                        // the bound model before the list redraws.
                                        if (success) {
                                            DownloadedNewLenseModel downloadedRecord = SQLite.select().
                                                    from(DownloadedNewLenseModel.class)
                                                    .where(DownloadedNewLenseModel_Table.name.eq(model.getName()))
                                                    .querySingle();
                                            if (downloadedRecord != null) {
                                                SQLite.update(DownloadedNewLenseModel.class)
                                                        .set(DownloadedNewLenseModel_Table.lock.eq(0))
                                                        .where(DownloadedNewLenseModel_Table.name.eq(model.getName()))
                                                        .execute();
                                            } else {
                                                // No download record exists yet, so a placeholder
                                                // for the lens folder, with no demo path yet and
                                                // lock 0, records the unlock.
                                                DownloadedNewLenseModel newRecord = new DownloadedNewLenseModel(model.getDemourl(), context.getExternalCacheDir().getAbsolutePath() + "/" + lenseFolderName + "/" + model.getName() + "/", "", model.getName(), 0);
                                                newRecord.save();
                                            }
                                            SQLite.update(NewLenseModel.class)
                                                    .set(NewLenseModel_Table.lock.eq(0))
                                                    .where(NewLenseModel_Table.name.eq(model.getName()))
                                                    .execute();
                                            model.setLock(0);

                                            notifyDataSetChanged();

                                            NewLenseModel storedLens = SQLite.select().
                                                    from(NewLenseModel.class)
                                                    .where(NewLenseModel_Table.name.eq(model.getName()))
                                                    .querySingle();
                                            Log.e(TAG, "onAdClosed lock: " + storedLens.getLock());
                                        } else {
                                            // Without success the dialog offers to unlock again,
                                            // and unlockPending keeps the coming completion from
                                            // showing the use-now view.
                                            unlockPending = false;
                                            unlockDialog.reunlock();
                                        }
                                    }

                                    @Override
                                    public void onAdFailed() {
                                        rewardAd = new Base_am_reward(context);
                                        interstialAd.ShowInterstial(new InterstialListner() {
                                            @Override
                                            public void onAdCloseClick() {
                                                interstialAd = new Base_am_interstial_new(context);
                                                DownloadedNewLenseModel downloadedRecord = SQLite.select().
                                                        from(DownloadedNewLenseModel.class)
                                                        .where(DownloadedNewLenseModel_Table.name.eq(model.getName()))
                                                        .querySingle();
                                                if (downloadedRecord != null) {
                                                    SQLite.update(DownloadedNewLenseModel.class)
                                                            .set(DownloadedNewLenseModel_Table.lock.eq(0))
                                                            .where(DownloadedNewLenseModel_Table.name.eq(model.getName()))
                                                            .execute();
                                                } else {
                                                    DownloadedNewLenseModel newRecord = new DownloadedNewLenseModel(model.getDemourl(), context.getExternalCacheDir().getAbsolutePath() + "/" + lenseFolderName + "/" + model.getName() + "/", "", model.getName(), 0);
                                                    newRecord.save();
                                                }
                                                SQLite.update(NewLenseModel.class)
                                                        .set(NewLenseModel_Table.lock.eq(0))
                                                        .where(NewLenseModel_Table.name.eq(model.getName()))
                                                        .execute();
                                                model.setLock(0);

                                                notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onAdFailedClick() {
                                                // A failed interstitial only gets a fresh instance;
                                                // the lens stays locked.
                                                interstialAd = new Base_am_interstial_new(context);
                                            }

                                            @Override
                                            public void onAdInstallClick() {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onAdopened() {

                                    }
                                });
                                currentModel = SQLite.select().
                                        from(NewLenseModel.class)
                                        .where(NewLenseModel_Table.name.eq(model.getName()))
                                        .querySingle();
                                // Resets the pending counter before queueing so each enqueue below
                                // adds one from zero.
                                model.setTotalImage(0);
                                model.save();
                                // The demo image is saved as <name>/demo.png; passing false means
                                // the path names the file, not a folder. The URL is the tag that
                                // the completed callback matches on.
                                FileDownloader.getImpl().create(model.getDemourl())
                                        .setPath(context.getExternalCacheDir().getAbsolutePath() + "/" + lenseFolderName + "/" + model.getName() + "/demo.png", false)
                                        .setTag(model.getDemourl())
                                        .setListener(downloadListener)
                                        .asInQueueTask()
                                        .enqueue();

                                // Starts the tasks queued for this listener, serially.
                                FileDownloader.getImpl().start(downloadListener, true);

                                currentModel = SQLite.select().
                                        from(NewLenseModel.class)
                                        .where(NewLenseModel_Table.name.eq(model.getName()))
                                        .querySingle();
                                // Counts the demo task as pending, reading the stored value first
                                // so the model and row agree.
                                model.setTotalImage(currentModel.getTotalImage() + 1);
                                model.save();

                                // Each image is saved in the lens folder under its own name and
                                // adds one to the counter.
                                for (int k = 0; k < model.getImages().size(); k++) {
                                    String imageurl = model.getImages().get(k).getImageurl();
                                    FileDownloader.getImpl().create(imageurl)
                                            .setPath(context.getExternalCacheDir().getAbsolutePath() + "/" + lenseFolderName + "/" + model.getName() + "/" + model.getImages().get(k).getName(), false)
                                            .setTag(imageurl)
                                            .setListener(downloadListener)
                                            .asInQueueTask()
                                            .enqueue();

                                    FileDownloader.getImpl().start(downloadListener, true);

                                    currentModel = SQLite.select().
                                            from(NewLenseModel.class)
                                            .where(NewLenseModel_Table.name.eq(model.getName()))
                                            .querySingle();
                                    model.setTotalImage(currentModel.getTotalImage() + 1);
                                    model.save();

                                }
                                // The index json is copied into the lens folder right away, while
                                // files are still downloading.
                                copyFile("index_" + model.getName() + ".json", model);

                            }

                            @Override
                            public void noClicked() {

                            }


                            @Override
                            public void useClicked() {
                                if (getdownloadItem(model) != null) {
                                    if (getdownloadItem(model).getFolderpath() != null) {
                                        Intent returnIntent = new Intent();
                                        returnIntent.putExtra("data", getdownloadItem(model).getFolderpath());

                                        ((Activity) context).setResult(Activity.RESULT_OK, returnIntent);
                                        ((Activity) context).finish();
                                    }
                                }

                            }
                        });

                    } else {
                        // An unlocked, not yet downloaded lens goes straight to a non-cancelable
                        // progress dialog and the same queueing steps as the unlock flow.
                        downloadDialog = new DownloadDialog().createRateDialog(context);
                        downloadDialog.setCancelable(false).show();
                        currentModel = SQLite.select().
                                from(NewLenseModel.class)
                                .where(NewLenseModel_Table.name.eq(model.getName()))
                                .querySingle();
                        model.setTotalImage(0);
                        model.save();
                        FileDownloader.getImpl().create(model.getDemourl())
                                .setPath(context.getExternalCacheDir().getAbsolutePath() + "/" + lenseFolderName + "/" + model.getName() + "/demo.png", false)
                                .setTag(model.getDemourl())
                                .setListener(downloadListener)
                                .asInQueueTask()
                                .enqueue();

                        FileDownloader.getImpl().start(downloadListener, true);
                        currentModel = SQLite.select().
                                from(NewLenseModel.class)
                                .where(NewLenseModel_Table.name.eq(model.getName()))
                                .querySingle();
                        model.setTotalImage(currentModel.getTotalImage() + 1);
                        model.save();

                        for (int k = 0; k < model.getImages().size(); k++) {
                            String imageurl = model.getImages().get(k).getImageurl();
                            FileDownloader.getImpl().create(imageurl)
                                    .setPath(context.getExternalCacheDir().getAbsolutePath() + "/" + lenseFolderName + "/" + model.getName() + "/" + model.getImages().get(k).getName(), false)
                                    .setTag(imageurl)
                                    .setListener(downloadListener)
                                    .asInQueueTask()
                                    .enqueue();

                            FileDownloader.getImpl().start(downloadListener, true);
                            currentModel = SQLite.select().
                                    from(NewLenseModel.class)
                                    .where(NewLenseModel_Table.name.eq(model.getName()))
                                    .querySingle();
                            model.setTotalImage(currentModel.getTotalImage() + 1);
                            model.save();

                        }
                        copyFile("index_" + model.getName() + ".json", model);

                    }
                }


            }
        });

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        if (familyMode)
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_family, viewGroup, false);
        else
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_familytemplate, viewGroup, false);

        return new Holder(view);
    }

    /**
     * Holds the views of one cell; recyclerAppList is the view resized to the square cell size.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private ImageView ivTemplateItem;
        private DownloadButtonProgress iv_download;
        CardView layCard;
        TextView txtFree;
        ImageView crownIcon;
        LinearLayout tryLayout;
        ProgressBar progressBar;
        RelativeLayout recyclerAppList;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ivTemplateItem = itemView.findViewById(R.id.iv_template_item);
            iv_download = itemView.findViewById(R.id.iv_download);
            layCard = itemView.findViewById(R.id.lay_card);
            ivTemplateItem = itemView.findViewById(R.id.iv_template_item);
            iv_download = itemView.findViewById(R.id.iv_download);
            layCard = itemView.findViewById(R.id.lay_card);
            txtFree = itemView.findViewById(R.id.txtFree);
            crownIcon = itemView.findViewById(R.id.ivCrown);
            tryLayout = itemView.findViewById(R.id.linearTry);
            progressBar = itemView.findViewById(R.id.progressBar);
            recyclerAppList = itemView.findViewById(R.id.recyler_applist);
        }
    }

    /**
     * Streams the source into the destination 1 KB at a time until read reports no more bytes; an
     * existing destination is overwritten.
     */
    public static void copyFile(File sourceFile, File destFile) throws IOException {
        FileInputStream inputStream = new FileInputStream(sourceFile);
        FileOutputStream outputStream = new FileOutputStream(destFile);
        byte[] buffer = new byte[1024];
        int read;
        while ((read = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, read);
        }
        inputStream.close();
        outputStream.close();
    }


}
