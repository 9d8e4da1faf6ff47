/*
 * Hosts the game as a cocos2d-x activity: it loads the native "game" library, records itself in a
 * static field, and starts the Lua tools and SDKBridge. It then reads the SDK_CLASS_NAME manifest
 * meta-data, creates that class by reflection and registers it with the bridge as its SDK proxy.
 * Each lifecycle callback below forwards to SDKBridge before calling super, so registered proxies
 * see every event ahead of the engine.
 */
package com.talriria.newzombie;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.talriria.sdk.SDKBridge;
import com.talriria.sdk.SDKProxy;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxWebViewHelper;

public class Zombie extends Cocos2dxActivity {
	static {
		// Runs in the static initializer so the native library is loaded before any instance of
		// the activity is created.
		System.loadLibrary("game");
	}
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at the instance being
	 * destroyed, so a newer activity that already replaced it keeps its reference.
	 */
	public static Context STATIC_REF = null;
	private Cocos2dxWebViewHelper webViewHelper = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// save the static reference of our activity instance
		STATIC_REF = this;
		// add for lua reg Java interface
		LuaTools.init(this);
		// Must come before registerProxy, because registerProxy hands the context stored here to
		// the proxy.
		SDKBridge.init(this, savedInstanceState);

		// Load sdk class and init
		try {
			// If the application declares no meta-data, metaData is null and the
			// NullPointerException ends up in the catch below, leaving no proxy registered.
			String sdkClassName = getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA).metaData
					.getString("SDK_CLASS_NAME");
			if (sdkClassName != null) {
				// The named class needs a no-argument constructor and must implement SDKProxy; any
				// failure is caught below, and every Lua call then falls to the bridge's default
				// handling.
				SDKProxy sdkProxy = (SDKProxy) Class.forName(sdkClassName)
						.newInstance();
				SDKBridge.registerProxy(sdkProxy);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// cocos2dx uses Java to create and destroy WebViews
		if (webViewHelper == null) {
			webViewHelper = new Cocos2dxWebViewHelper(this.getFrameLayout());
		}
	}

	@Override
	protected void onDestroy() {
		// Proxies are told first, while the bridge still holds them; the bridge then clears its
		// proxy tables and context.
		SDKBridge.onActivityDestroy();
		if (STATIC_REF == this) {
			STATIC_REF = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		SDKBridge.onActivityResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		SDKBridge.onActivityPause();
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		SDKBridge.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		SDKBridge.onActivityNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	protected void onRestart() {
		SDKBridge.onActivityRestart();
		super.onRestart();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		SDKBridge.onActivitySaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		SDKBridge.onActivityStart();
		super.onStart();
	}

	@Override
	protected void onStop() {
		SDKBridge.onActivityStop();
		super.onStop();
	}

	/**
	 * Null until onCreate has run, and again once that activity is destroyed.
	 */
	public static Context getContext() {
		return STATIC_REF;
	}

}
