/*
 * Holds one lens, with its image list, lock flag and display URLs. Gson fills it from JSON, and as
 * a DBFlow model its name is the value LenseImagesItem rows store in parentId. getImagesItemList
 * ties the two sides together by loading those rows from the database when the parsed list is
 * absent.
 */
package sollebex.nikunj.nikssmanager2.newmodel.lense;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class NewLenseModel extends BaseModel {

	@SerializedName("demourl")
	private String demourl;

	@SerializedName("images")
	private List<LenseImagesItem> images;

	@SerializedName("lock")
	private int lock;

	@SerializedName("categoryName")
	private String categoryName;

	/**
	 * The JSON key is capitalised, unlike the other keys.
	 */
	@SerializedName("Name")
	private String name;

	@SerializedName("bgurl")
	private String bgurl;

	/**
	 * Neither this nor totalImage has a SerializedName or appears in toString, and both stay at 0
	 * until a setter runs.
	 */
	private int showReward = 0;

	private int totalImage = 0;

	public String getBgurl(){
		return bgurl;
	}

	public String getCategoryName(){
		return categoryName;
	}

	public String getDemourl(){
		return demourl;
	}

	public List<LenseImagesItem> getImages(){
		return images;
	}

	// Falls back to the stored images whose parentId is this lens's name
	public List<LenseImagesItem> getImagesItemList() {
		// A database result replaces the field, so later calls reuse it without querying. An empty
		// result leaves the list empty, and each call then queries again.
		if (images == null || images.isEmpty()) {
			images = SQLite.select().from(LenseImagesItem.class).where(LenseImagesItem_Table.parentId.eq(name)).queryList();
		}
		return images;
	}
	public int getLock(){
		return lock;
	}

	public String getName(){
		return name;
	}

	public int getShowReward() {
		return showReward;
	}

	public int getTotalImage() {
		return totalImage;
	}

	public void setBgurl(String bgurl) {
		this.bgurl = bgurl;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setDemourl(String demourl) {
		this.demourl = demourl;
	}

	public void setImages(List<LenseImagesItem> images) {
		this.images = images;
	}

	public void setLock(int lock) {
		this.lock = lock;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShowReward(int showReward) {
		this.showReward = showReward;
	}

	public void setTotalImage(int totalImage) {
		this.totalImage = totalImage;
	}

	@Override
	public String toString(){
		return 
			"NewLenseModel{" + 
			"demourl = '" + demourl + '\'' + 
			",images = '" + images + '\'' +
			",lock = '" + lock + '\'' +
			",categoryName = '" + categoryName + '\'' +
			",name = '" + name + '\'' +
			",bgurl = '" + bgurl + '\'' +
			"}";
		}
}
