// Stand-in for the channel SDK named by SDK_CLASS_NAME (sign-in and billing), which is not
// rebuilt: login is refused, pay answers unpaid, and each event it receives is logged.
package com.talriria.sdk.channel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talriria.sdk.Constants;
import com.talriria.sdk.MethodCallback;
import com.talriria.sdk.SDKBridge;
import com.talriria.sdk.SDKProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelSDKProxy extends SDKProxy {

	private static final String TAG = "ChannelSDK";

	@Override
	public void init() {
		Log.i(TAG, "init");
	}

	@Override
	public void registerMethods() {
		SDKBridge.registerMethod(Constants.METHOD_LOGIN, this);
		SDKBridge.registerMethod(Constants.METHOD_PAY, this);
	}

	@Override
	public void invokeMethod(JSONObject props, MethodCallback callback) {
		try {
			JSONObject results = new JSONObject();
			results.put(Constants.PARAMNAME_RESULT,
					props.optInt(Constants.PARAMNAME_METHOD) == Constants.METHOD_LOGIN
							? Constants.ERROR_USER_LOGIN_FAILED : Constants.ERROR_PAY_FAILED);
			callback.onFinish(results);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setIsLandscape(boolean isLandscape) {
		Log.i(TAG, "setIsLandscape " + isLandscape);
	}

	@Override
	public void onActivityDestroy() {
		Log.i(TAG, "onActivityDestroy");
	}

	@Override
	public void onActivityPause() {
		Log.i(TAG, "onActivityPause");
	}

	@Override
	public void onActivityResume() {
		Log.i(TAG, "onActivityResume");
	}

	@Override
	public void onActivityStop() {
		Log.i(TAG, "onActivityStop");
	}

	@Override
	public void onActivityStart() {
		Log.i(TAG, "onActivityStart");
	}

	@Override
	public void onActivityRestart() {
		Log.i(TAG, "onActivityRestart");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	@Override
	public void onActivityNewIntent(Intent intent) {
		Log.i(TAG, "onActivityNewIntent");
	}

	@Override
	public void onActivitySaveInstanceState(Bundle outState) {
		Log.i(TAG, "onActivitySaveInstanceState");
	}
}
