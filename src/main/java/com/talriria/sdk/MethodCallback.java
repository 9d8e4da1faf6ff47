package com.talriria.sdk;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

/**
 * Answers one Lua call: the results reach the Lua function on the GL thread, which is then
 * released.
 */
public class MethodCallback {

	private Cocos2dxActivity context;
	private int luaCallback;

	public MethodCallback(Cocos2dxActivity _context, int _luaCallback) {
		context = _context;
		luaCallback = _luaCallback;
	}

	public int getLuaCallback() {
		return luaCallback;
	}

	public void onFinish(JSONObject results) {
		final String resultString = results.toString();
		context.runOnGLThread(new Runnable() {

			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallback, resultString);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallback);
			}

		});
	}
}
