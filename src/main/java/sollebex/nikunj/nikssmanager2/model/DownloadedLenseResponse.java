/*
 * Carries a downloaded lens entry that Gson fills from the JSON keys thumb, src and src_path.
 * DBFlow stores it through DownloadedLenseResponse_Table in a table keyed by src.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class DownloadedLenseResponse extends BaseModel {


    @SerializedName("thumb")
    private String thumb;
    @SerializedName("src")
    private String src;
    @SerializedName("src_path")
    private String src_path;

    /**
     * Gson and the table adapter's newInstance build an empty object here and then set its fields.
     */
    public DownloadedLenseResponse() {

    }

    public String getSrc() {
        return src;
    }

    public String getSrc_path() {
        return src_path;
    }

    public String getThumb() {
        return thumb;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSrc_path(String src_path) {
        this.src_path = src_path;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return "DownloadedLenseResponse{" +
                "thumb='" + thumb + '\'' +
                ", src='" + src + '\'' +
                ", src_path='" + src_path + '\'' +
                '}';
    }


    /**
     * The src given here becomes the primary key that the table adapter matches on when the object
     * is saved, updated or deleted.
     */
    public DownloadedLenseResponse(String thumb, String src, String src_path) {
        this.thumb = thumb;
        this.src = src;
        this.src_path = src_path;
    }
}
