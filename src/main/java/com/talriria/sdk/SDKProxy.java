package com.talriria.sdk;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

/**
 * Base of the SDK proxies that SDKBridge drives. The handlers do nothing unless a proxy overrides
 * them.
 */
public abstract class SDKProxy {

	protected Cocos2dxActivity context;

	public void setContext(Cocos2dxActivity _context) {
		context = _context;
	}

	public void init() {
	}

	public void destroy() {
	}

	// Calls SDKBridge.registerMethod(method, this) for each method the proxy serves
	public abstract void registerMethods();

	public abstract void invokeMethod(JSONObject props, MethodCallback callback);

	public void setIsLandscape(boolean isLandscape) {
	}

	public void onActivityDestroy() {
	}

	public void onActivityPause() {
	}

	public void onActivityResume() {
	}

	public void onActivityStop() {
	}

	public void onActivityStart() {
	}

	public void onActivityRestart() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onActivityNewIntent(Intent intent) {
	}

	public void onActivitySaveInstanceState(Bundle outState) {
	}
}
