/*
 * Holds one sticker row's fields; DBFlow's BaseModel gives it save and delete support, and
 * BaseStickerModel_Table does the column mapping.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class BaseStickerModel extends BaseModel {
    /**
     * Stays 0 until a row is inserted. BaseStickerModel_Table reads and writes these
     * package-private fields directly and treats an id of 0 as a row not yet stored.
     */
    int id;

    String name;
    String cat_name;
    int isdownload = 0;
    String store_path;

    public BaseStickerModel() {

    }

    /**
     * Getter Methods
     */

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

    /**
     * Setter Methods
     */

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
     * Sets every field except id, which stays 0 until a save inserts the row and assigns its
     * generated key.
     */
    public BaseStickerModel(String name,String cat_name,int download,String store_path) {
        this.name = name;
        this.cat_name = cat_name;
        isdownload = download;
        this.store_path = store_path;
    }
}
