/*
 * Holds one menu entry's form name, image name, MID, menu name and PMenu as Strings. The
 * constructor takes them in that order, and each has a getter and setter.
 */
package audit.mbp.apm;

/**
 * Menu item data used to build the user's main menu items
 */


public class MenuData {
	/**
	 * Package-private fields let classes in audit.mbp.apm set them directly, without the setters.
	 */
	String FormName,ImageName,MID,MenuName,PMenu;

	public MenuData(String formName, String imageName, String mID, String menuName, String pMenu) {
		this.FormName=formName;
		this.ImageName=imageName;
		this.MID=mID;
		this.MenuName=menuName;
		this.PMenu=pMenu;
		
	}

	public String getFormName() {
		return FormName;
	}

	public void setFormName(String formName) {
		FormName = formName;
	}

	public String getImageName() {
		return ImageName;
	}

	public void setImageName(String imageName) {
		ImageName = imageName;
	}

	public String getMID() {
		return MID;
	}

	public void setMID(String mID) {
		MID = mID;
	}

	public String getMenuName() {
		return MenuName;
	}

	public void setMenuName(String menuName) {
		MenuName = menuName;
	}

	public String getPMenu() {
		return PMenu;
	}

	public void setPMenu(String pMenu) {
		PMenu = pMenu;
	}
	
}
