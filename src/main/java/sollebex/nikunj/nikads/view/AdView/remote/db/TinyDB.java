package sollebex.nikunj.nikads.view.AdView.remote.db;

import android.content.Context;

/**
 * The remote-config layer's name for the same store as util.TinyDB.
 */
public class TinyDB extends sollebex.nikunj.nikads.view.util.TinyDB {
    public TinyDB(Context context) {
        super(context);
    }
}
