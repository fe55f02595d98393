/*
 * Holds one downloaded lens record that Gson fills from JSON through the annotated keys and that
 * DBFlow stores as a row keyed by folderpath, read and written field by field through the getters
 * and setters that DownloadedNewLenseModel_Table calls.
 */
package sollebex.nikunj.nikssmanager2.newmodel.lense;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class DownloadedNewLenseModel extends BaseModel {

	@SerializedName("demoUrl")
	private String demoUrl;

	@SerializedName("folderpath")
	private String folderpath;

	@SerializedName("demoUrl_path")
	private String demoUrl_path;

	@SerializedName("name")
	private String name;

	/**
	 * Has no SerializedName, so Gson matches it by the field name itself.
	 */
	private int lock;

	/**
	 * Starts at 0 and neither constructor sets it, so only setShowReward or a loaded row changes
	 * it.
	 */
	private int showReward = 0;

	public String getDemoUrl(){
		return demoUrl;
	}

	public String getDemoUrl_path(){
		return demoUrl_path;
	}

	public String getFolderpath(){
		return folderpath;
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

	public void setDemoUrl(String demoUrl) {
		this.demoUrl = demoUrl;
	}

	public void setDemoUrl_path(String demoUrl_path) {
		this.demoUrl_path = demoUrl_path;
	}

	public void setFolderpath(String folderpath) {
		this.folderpath = folderpath;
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

	/**
	 * Needed by the table adapter's newInstance, which builds an empty object before
	 * loadFromCursor fills it.
	 */
	public DownloadedNewLenseModel() {

	}

	public DownloadedNewLenseModel(String demoUrl, String folderpath, String demoUrl_path, String name, int lock) {
		this.demoUrl = demoUrl;
		this.folderpath = folderpath;
		this.demoUrl_path = demoUrl_path;
		this.name = name;
		this.lock = lock;
	}
}
