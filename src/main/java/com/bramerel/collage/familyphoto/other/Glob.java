/*
 * Holds eight public static int fields, each starting at zero, that any code in the program can
 * read and change without creating an instance.
 */
package com.bramerel.collage.familyphoto.other;

public class Glob {
	
	public static int isFirstAd;

	public static int isFirstAdFrameCollage;
	public static int isFirstAdFreeCollage;
	public static int isFirstAdN_LenceEditor;
	public static int isFirstAdN_3dframeeditor;
	
	public static int isFirstAdN_uniqframeeditor;
	public static int isFirstAdSLice;
	public static int isFirstAdCollage;

}
