/*
 * Holds one ad entry as six strings that Gson fills from JSON keys, with getters and setters for
 * each. Being Serializable, it can be passed in an Intent or Bundle extra.
 */
package sollebex.nikunj.nikads.view.AdView;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdsResponce implements Serializable {
    public String getDescription() {
        return description;
    }

    public String getGridNo() {
        return gridNo;
    }

    public String getName() {
        return name;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getId() {
        return id;
    }

    /**
     * The rating is kept as text, so numeric use needs parsing and handling of null or malformed
     * values.
     */
    public String getRating() {
        return rating;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGridNo(String gridNo) {
        this.gridNo = gridNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    @SerializedName("description")
    private String description;
    /**
     * The JSON key is all lowercase "gridno", unlike the Java field name.
     */
    @SerializedName("gridno")
    private String gridNo;
    @SerializedName("name")
    private String name;
    @SerializedName("packagename")
    private String packagename;
    @SerializedName("id")
    private String id;
    @SerializedName("rating")
    private String rating;
}
