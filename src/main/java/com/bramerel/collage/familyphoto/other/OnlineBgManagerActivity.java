/*
 * Shows the background materials saved under "bgpics" in the app's files directory and lets the
 * user delete one after confirming in a dialog. onCreate loads the list, drops entries whose
 * content is missing, wraps the list in a MaterialResManager and gives it to a BgListAdapter in
 * LOCAL mode with this activity as the selection listener. Selecting a row calls onSelected, which
 * opens the dialog. On OK, DeleteClickListener deletes the file and removes the entry from
 * filesDirRess before refreshing the adapter.
 */
package com.bramerel.collage.familyphoto.other;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.bramerel.collage.familyphoto.R;
import com.bramerel.collage.familyphoto.bg.BgListAdapter;
import com.bramerel.collage.familyphoto.manager.MaterialResManager;
import com.bramerel.collage.familyphoto.wb.WBMaterialFactory;
import com.bramerel.collage.familyphoto.wb.WBMaterialRes;

import java.util.Iterator;
import java.util.List;

public class OnlineBgManagerActivity extends FragmentActivityTemplate implements BgListAdapter.SelectedListener {
    private BgListAdapter adapter;
    private ListView listView;
    /**
     * This same list object is handed to mManager in onCreate, and deletions remove entries from
     * it.
     */
    List<WBMaterialRes> filesDirRess;
    private MaterialResManager mManager;


    class CancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }


    /**
     * Holds the resource picked when the dialog was opened, so the OK button acts on that row.
     */
    class DeleteClickListener implements DialogInterface.OnClickListener {
        final WBMaterialRes res;

        DeleteClickListener(WBMaterialRes res) {
            this.res = res;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Nothing is deleted and the dialog stays open if the content is already gone.
            if (res.isContentExist()) {
                res.delMaterialFromFile();

                if (adapter != null) {
                    filesDirRess.remove(res);
                }
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        }
    }


    /**
     * The positive button deletes res through DeleteClickListener, and the negative button only
     * closes the dialog.
     */
    protected void dialog(WBMaterialRes res) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_message);
        builder.setTitle(R.string.dialog_prompt);
        builder.setPositiveButton(R.string.dialog_ok, new DeleteClickListener(res));

        builder.setNegativeButton(R.string.dialog_cancel, new CancelClickListener());
        builder.create().show();
    }


    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg_manager);
        listView = findViewById(R.id.bg_list_view);
        adapter = new BgListAdapter(this);
        findViewById(R.id.activity_store_break).setOnClickListener(new BackClickListener());
        filesDirRess = WBMaterialFactory.CreateMaterialFromFilesDir(this, "bgpics");
        // Removing through the iterator lets entries be dropped while the list is being walked,
        // without a ConcurrentModificationException.
        Iterator<WBMaterialRes> iterator = filesDirRess.iterator();
        while (iterator.hasNext()) {
            WBMaterialRes next = iterator.next();
            if (!next.isContentExist()) {
                iterator.remove();
            }
        }
        // An empty result only shows a toast, and the empty list is still bound to the adapter
        // below.
        if (filesDirRess.size() == 0) {
            Toast.makeText(this, R.string.no_downloaded, Toast.LENGTH_LONG).show();
        }
        mManager = new MaterialResManager(this);
        mManager.setMaterialRess(filesDirRess);


        // Lets the adapter report row selections back to onSelected.
        adapter.setsListener(this);

        adapter.setBgAdapterType(BgListAdapter.BgAdapterType.LOCAL);
        adapter.setResManager(mManager);
        listView.setAdapter(adapter);
    }

    @Override
    public void onSelected(WBMaterialRes res) {
        dialog(res);
    }
}
