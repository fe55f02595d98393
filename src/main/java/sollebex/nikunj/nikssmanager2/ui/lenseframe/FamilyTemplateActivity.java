/*
 * Screen that lists NewLenseModel categories and lets the user open one into a two-column grid.
 * onCreate wires the views and calls preLoad, which shows a progress panel and asks ManageUtil for
 * the family collage templates. Success and failure both end in preData, which reads the table
 * grouped by category and builds a FamilyManagerAdapter. The category list and the grid share the
 * screen, and only one of them is visible at a time. After an interstitial, back navigation first
 * returns from the grid to the list and only then finishes.
 */
package sollebex.nikunj.nikssmanager2.ui.lenseframe;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikads.view.util.TinyDB;
import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.adapter.newlense.UpdateTemplateAdapter;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel_Table;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;

public class FamilyTemplateActivity extends AppCompatActivity {
    Base_am_interstial_new interstitialAd;
    FamilyManagerAdapter familyAdapter;
    private Toolbar toolbar;
    private RecyclerView recyclerStickerManager, morerecycler;
    private RelativeLayout lay_progress;
    private LinearLayout nointernet;
    private AppCompatButton tryagian;
    private TinyDB tinyDB;

    private void preData() {
        // Grouping by categoryName returns one row per category, ordered ascending as text, so the
        // adapter gets one representative model per row. For stored categories 2, 3 and 5 it
        // receives three models.
        List<NewLenseModel> list = SQLite.select().from(NewLenseModel.class).groupBy(NewLenseModel_Table.categoryName).orderBy(NewLenseModel_Table.categoryName,true).queryList();
        // An empty table shows the no-internet panel; a filled one hides it again.
        if (list.size() == 0) {
            nointernet.setVisibility(View.VISIBLE);
        } else {
            nointernet.setVisibility(View.GONE);
        }

        // The OnMoreClick callback swaps views: the chosen category's models fill the grid, and
        // the category list is hidden.
        familyAdapter = new FamilyManagerAdapter(FamilyTemplateActivity.this, list,new FamilyManagerAdapter.OnMoreClick() {
            @Override
            public void onMore(List<NewLenseModel> list) {

                morerecycler.setAdapter(new UpdateTemplateAdapter(FamilyTemplateActivity.this, list, false));
                morerecycler.setVisibility(View.VISIBLE);
                recyclerStickerManager.setVisibility(View.GONE);
            }
        });
        recyclerStickerManager.setAdapter(familyAdapter);
        // Each load ends in list mode with the progress panel hidden.
        lay_progress.setVisibility(View.GONE);
        morerecycler.setVisibility(View.GONE);
        recyclerStickerManager.setVisibility(View.VISIBLE);


    }

    private void preLoad() {
        lay_progress.setVisibility(View.VISIBLE);

        new ManageUtil(this).getFamilyCollageTemplateDirectoryList(new NikssListner() {
            @Override
            public void onComplete() {
                // On success, a TinyDB flag records that templates were fetched, and then the
                // screen rebuilds from the table.
                tinyDB.putBoolean("isLenseTemplate", true);
                reload();
            }

            @Override
            public void onFailed() {
                // On failure, the screen still rebuilds from the rows already stored. Previously
                // fetched categories stay visible, and an empty table shows the no-internet panel.
                lay_progress.setVisibility(View.GONE);
                reload();
            }
        });
    }

    private void reload() {


        this.preData();
    }

    @Override
    public void onBackPressed() {
        // The close and the failure callbacks apply the same rule: if the grid is showing, return
        // to the category list; otherwise finish the activity. onAdInstallClick does nothing.
        interstitialAd.ShowInterstial(new InterstialListner() {
            @Override
            public void onAdInstallClick() {

            }

            @Override
            public void onAdCloseClick() {
                if (morerecycler.getVisibility() == View.VISIBLE) {
                    morerecycler.setVisibility(View.GONE);
                    recyclerStickerManager.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }

            @Override
            public void onAdFailedClick() {

                if (morerecycler.getVisibility() == View.VISIBLE) {
                    morerecycler.setVisibility(View.GONE);
                    recyclerStickerManager.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family);
        tinyDB = new TinyDB(FamilyTemplateActivity.this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        interstitialAd = new Base_am_interstial_new(FamilyTemplateActivity.this);
        // Called after setSupportActionBar, so the action bar exists when the up arrow is enabled.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerStickerManager = findViewById(R.id.recycler_sticker_manager);
        morerecycler = findViewById(R.id.morerecycler);
        lay_progress = findViewById(R.id.lay_progress);
        nointernet = findViewById(R.id.nointernet);
        tryagian = findViewById(R.id.tryagian);
        recyclerStickerManager.setLayoutManager(new LinearLayoutManager(FamilyTemplateActivity.this));
        morerecycler.setLayoutManager(new GridLayoutManager(FamilyTemplateActivity.this, 2));
        // Runs only after every view and layout manager is assigned, because preLoad and the
        // preData it leads to both use them.
        preLoad();

        tryagian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Try again repeats the full fetch and shows the progress panel again.
                preLoad();


            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar up arrow follows the same path as the back key, including the ad and the
            // grid-to-list step.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
