package sollebex.nikunj.nikssmanager2.newmodel.lense;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One picture of a template in the template list: where it is downloaded from and the file name it
 * is stored under. parentId holds the owning NewLenseModel's name.
 */
public class LenseImagesItem extends BaseModel {

	@SerializedName("imageurl")
	private String imageurl;

	@SerializedName("name")
	private String name;

	String parentId;

	public LenseImagesItem() {
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
}
