package com.android.winphone;

public class DesertImginfo {
	public int imageId;
	public String imageMsg;
	public int bgId;

	public DesertImginfo(String msg, int id1, int id2){
		// id1 feeds the image resource and id2 the cell background resource.
		imageId = id1;
		imageMsg = msg;
		bgId = id2;
	}
}
