package com.example.servises;

/**
 * An image waiting for upload: its name on the server and its path on the device.
 */
public class SendImageData {
	String imageName, imagePath;

	public SendImageData(String imageName, String imagePath) {
		this.imageName = imageName;
		this.imagePath = imagePath;
	}

	public String getImageName() {
		return imageName;
	}

	public String getImagePath() {
		return imagePath;
	}
}
