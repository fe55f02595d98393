/*
 * DBFlow model for a background item, with an id, name, category name, download flag and storage
 * path. BaseBGModel_Table reads and writes these package-private fields directly when saving and
 * loading rows.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class BaseBGModel extends BaseModel {

    /**
     * Stays 0 until an insert; the adapter then writes the generated row id back, and exists()
     * treats 0 as not stored.
     */
    int id;

    String name;

    String cat_name;

    /**
     * Defaults to 0 for new items.
     */
    int isdownload = 0;

    String store_path;

    public String getCat_name() {
        return cat_name;
    }

    public int getId() {
        return id;
    }

    public int getIsdownload() {
        return isdownload;
    }

    public String getName() {
        return name;
    }

    public String getStore_path() {
        return store_path;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsdownload(int isdownload) {
        this.isdownload = isdownload;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStore_path(String store_path) {
        this.store_path = store_path;
    }

    /**
     * Needed by the adapter's newInstance when rows are loaded from a cursor.
     */
    public BaseBGModel() {

    }

    /**
     * Leaves id at 0, so the first save inserts and gets a new id.
     */
    public BaseBGModel(String name, String cat_name, int isdownload, String store_path) {
        this.name = name;
        this.cat_name = cat_name;
        this.isdownload = isdownload;
        this.store_path = store_path;
    }
}
