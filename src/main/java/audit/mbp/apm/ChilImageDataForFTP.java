/*
 * Groups four strings that describe an image belonging to a child row: the child row, the path of
 * the image file, the new name to give it and the child form's name.
 */
package audit.mbp.apm;

public class ChilImageDataForFTP {
	String childRow;
	String imagePath;
	String imageNewName;
	String childFormName;

	/**
	 * Arguments are stored as given with no checks, so null or empty values pass straight through
	 * to the getters.
	 */
	public ChilImageDataForFTP(String childRow, String imagePath, String imageNewName, String childFormName) {
		this.childRow = childRow;
		this.imagePath = imagePath;
		this.imageNewName = imageNewName;
		this.childFormName = childFormName;
	}

	public String getChildRow() {
		return childRow;
	}

	public void setChildRow(String childRow) {
		this.childRow = childRow;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getImageNewName() {
		return imageNewName;
	}

	public void setImageNewName(String imageNewName) {
		this.imageNewName = imageNewName;
	}

	public String getChildFormName() {
		return childFormName;
	}

	public void setChildFormName(String childFormName) {
		this.childFormName = childFormName;
	}

}
