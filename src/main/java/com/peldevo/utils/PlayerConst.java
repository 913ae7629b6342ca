/*
 * Holds one shared string constant, VIDEO_URL, and has no other members.
 */
package com.peldevo.utils;

public class PlayerConst {
	public static final String VIDEO_URL = "__VIDEO_URL__";
}
