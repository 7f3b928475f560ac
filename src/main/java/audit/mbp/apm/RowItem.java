/*
 * Holds one list row's imageName, MenuName and MID as Strings for MenuAdapter and MessageAdapter.
 * The constructor takes the image name first, so MbpmHome's "NO" is an image name.
 */
package audit.mbp.apm;

/**
 * One list row: image name, menu name and menu id
 *
 */


public class RowItem {
	/**
	 * These fields are public, so any class can change them without the setters.
	 */
	public String imageName;
	public String MenuName, MID;


public RowItem(String imageName, String menuName, String mID)
{
	this.imageName = imageName;
	
	this.MenuName = menuName;
	this.MID=mID;
	
}
public String getMID()
{
	return MID;
}
public void setMID(String mID)
{
	this.MID=mID;
}

public String getImageName() {
	return imageName;
}

public void setImageName(String imageName) {
	this.imageName = imageName;
}



public String getMenuName() {
	return MenuName;
}

public void setMenuName(String menuName) {
	this.MenuName = menuName;
}

}
