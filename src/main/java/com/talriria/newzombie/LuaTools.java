package com.talriria.newzombie;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Keeps the activity for the Java calls that the game's Lua makes.
 */
public class LuaTools {

	private static Cocos2dxActivity activity;

	public static void init(Cocos2dxActivity _activity) {
		activity = _activity;
	}
}
