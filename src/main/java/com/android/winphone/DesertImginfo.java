/*
 * Holds one tile's label, icon resource and background color resource as public fields.
 */
package com.android.winphone;

public class DesertImginfo {
	public int imageId;
	public String imageMsg;
	public int bgId;

	public DesertImginfo(String msg, int image, int bg){
		imageId = image;
		imageMsg = msg;
		bgId = bg;
	}
}
