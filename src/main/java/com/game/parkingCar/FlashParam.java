/*
 * Static, app-wide settings for swf playback: parallel per-index arrays of images, app names,
 * background colours, scale modes, swf file names, orientations and gravities, plus enums for
 * quality, scale and window mode. No code here keeps the array lengths in step. mAppname, mGravity
 * and mOrientation hold 18 entries, mSwfName 16, mBgColor and mScale 3, mImages 1 and mIcons none.
 * A shared index is therefore in range for all arrays only below the shortest length it is used
 * with.
 */
package com.game.parkingCar;

import android.graphics.Color;
import android.view.Gravity;

public final class FlashParam {
	/**
	 * Unassigned static fields start at 0, null or false.
	 */
	public static int    iOrientation;
	public static Color  clBackground;
	public static Color  clBorder;
	public static boolean bWakeLock;
	public static int     position;

	public enum EnumQuality {
		Low, Medium, High, Best, AutoHigh, AutoLow
	}

	public enum EnumScale {
		ScaleNone, ShowAll, Noborder, Exactfit
	};

	public enum EnumWinMode {
		Window, Opaque, TransParent, Direct, GPU
	}

	public static int    mImages[] = {
									  R.drawable.ic_launcher
	                                };
	/**
	 * The array is empty, so any index throws ArrayIndexOutOfBoundsException.
	 */
	public static int    mIcons[] = {};

	public static int    mAppname[] = {
									   R.string.fireman,R.string.zuma,R.string.firecar,R.string.hello,R.string.hello,
									   R.string.hello,R.string.hello,R.string.hello,R.string.hello,R.string.hello,
									   R.string.hello,R.string.hello,R.string.hello,R.string.hello,
									   R.string.hello,R.string.hello,R.string.hello,R.string.hello
									 };
	/**
	 * Hex colour strings in the "#RRGGBB" form that Color.parseColor accepts.
	 */
	public static String mBgColor[] =
	                                   {"#000000","#000000","#000000"};
	public static String mScale[]=
	                                   {"exactfit","exactfit","exactfit"};
	public static String mSwfName[] =
	                                   {"ENparkingCar.swf","ENparkingCar.swf","superbikeride.swf","plumber.swf","kickFootBall.swf",
		                                "darts3.swf","5zi.swf","findDifferences.swf","whereisABC1.swf","girlDis.swf",
		                                "CHkdc.swf","Elephant_Plumber.swf","fairy.swf","titles.swf","gold.swf",
		                                "Bubbles_Blast_Classic.swf"
				                       };
	/**
	 * All 18 entries start at 0 and none are assigned here.
	 */
	public static int mOrientation[] = new int[18];

	/**
	 * These stay null until some code assigns them.
	 */
	public static EnumQuality eQuality;
	public static EnumScale   eScale;
	public static EnumWinMode eWinMode;

	/**
	 * Entries combine vertical and horizontal Gravity flags. Index 0 is top with horizontal
	 * centring, and index 1 is bottom-left.
	 */
	public static int 		  mGravity[] = {Gravity.TOP | Gravity.CENTER_HORIZONTAL,
			                                Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.CENTER,
			                                Gravity.CENTER,
			                                Gravity.CENTER, Gravity.CENTER,
			                                Gravity.CENTER, Gravity.LEFT,
			                                Gravity.RIGHT,
			                                Gravity.CENTER,
			                                Gravity.CENTER, Gravity.CENTER,
			                                Gravity.CENTER, Gravity.CENTER,
			                                Gravity.CENTER, Gravity.CENTER
	                                       };
}
