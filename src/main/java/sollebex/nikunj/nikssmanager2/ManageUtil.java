/*
 * Reads a JSON index of lens entries from the app's external cache directory and parses it with
 * Gson into a list of NewLenseModel. If parsing yields a list, the stored NewLenseModel and
 * LenseImagesItem rows are replaced with the new entries. Lens rows are batch-saved in one
 * transaction on NikDataBase, and each image is then saved on its own. The optional listener hears
 * onFailed when there is no list and onComplete after the rows are written.
 */
package sollebex.nikunj.nikssmanager2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

import sollebex.nikunj.nikssmanager2.db.NikDataBase;
import sollebex.nikunj.nikssmanager2.newmodel.lense.LenseImagesItem;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;

public class ManageUtil {

    public static final String TAG = "ManageUtil";

    /**
     * Static int shared across the process, starting at 0; this class never reads or writes it.
     */
    public static int isPremium = 0;

    private Context context;

    public ManageUtil(Context context) {
        this.context = context;
    }


    public void getFamilyCollageTemplateDirectoryList(final NikssListner listner) {

        String path = context.getExternalCacheDir().getAbsolutePath() + "/lenseFrame/jsonfile/index_familycollage.json";
        File file = new File(path);
        // Creates only the missing parent folders, not the file itself, so a missing index still
        // throws on open below and is caught.
        file.getParentFile().mkdirs();

        String json = null;
        try {
            InputStream is = new FileInputStream(file.getAbsolutePath());
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // On any IOException this line is skipped, so json stays null.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // NewLenseModel objects rather than untyped maps.
        Type type = new TypeToken<List<NewLenseModel>>() {
        }.getType();
        // Is null when the file could not be read, because json then keeps its null value. The
        // stored rows are then kept and the listener is told of the failure.
        List<NewLenseModel> list = gson.fromJson(json, type);
        if (list == null) {
            if (listner != null)
                listner.onFailed();
            return;
        }

        // All old lens rows are deleted before the save, so afterwards the table holds only the
        // entries parsed from this file.
        SQLite.delete(NewLenseModel.class)
                .execute();

        final FastStoreModelTransaction<NewLenseModel> fastStoreModelTransaction = FastStoreModelTransaction
                .saveBuilder(FlowManager.getModelAdapter(NewLenseModel.class))
                .addAll(list).build();

        DatabaseDefinition database = FlowManager.getDatabase(NikDataBase.class);
        database.executeTransaction(fastStoreModelTransaction);


        // Images are cleared separately because the transaction above saves only the lens rows.
        SQLite.delete(LenseImagesItem.class)
                .execute();


        if (list != null) {
            for (NewLenseModel lenseModel : list) {
                for (LenseImagesItem item : lenseModel.getImages()) {
                    // Each image is linked to its lens by the lens name, so two entries with the
                    // same name share one parent id.
                    item.setParentId(lenseModel.getName());
                    item.save();
                }
            }
        }

        if (listner != null)
            listner.onComplete();
    }


}
