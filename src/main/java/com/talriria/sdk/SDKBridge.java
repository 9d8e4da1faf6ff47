/*
 * Routes calls between Lua and the SDK proxies through static state shared by the whole process.
 * The activity calls init, then registerProxy; a proxy claims method numbers with registerMethod,
 * and invokeMethod sends each JSON call from Lua to the claiming proxy or to a small set of
 * built-in handlers. Lifecycle events are forwarded to every registered proxy. Lua functions added
 * through METHOD_ADD_EVENT_LISTENING receive fireEvent broadcasts on the GL thread.
 * onActivityDestroy drops the proxies and the context but keeps the event listeners.
 */
package com.talriria.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKBridge {

	/**
	 * Null before init and again after onActivityDestroy; the built-in handlers and MethodCallback
	 * take it to reach the UI and GL threads.
	 */
	private static Cocos2dxActivity context;
	private static Bundle savedInstanceState;

	/**
	 * One proxy per method number; a later registerMethod for the same number replaces the earlier
	 * entry.
	 */
	private static Map<Integer, SDKProxy> methodProxyMap;
	/**
	 * Every proxy that receives lifecycle events; registering the same object twice keeps one
	 * entry, but its init and registerMethods still run again.
	 */
	private static Set<SDKProxy> registerProxySet;

	/**
	 * Lua function handles that fireEvent calls; entries are removed only by
	 * METHOD_CLEAR_EVENT_LISTENING.
	 */
	private static Set<Integer> eventListenerSet;

	static {
		methodProxyMap = new HashMap<Integer, SDKProxy>();
		registerProxySet = new HashSet<SDKProxy>();
		eventListenerSet = new HashSet<Integer>();
	}

	public static void init(Cocos2dxActivity _context, Bundle _savedInstanceState) {
		context = _context;
		savedInstanceState = _savedInstanceState;
	}

	public static void registerProxy(SDKProxy proxy) {
		// The context goes in before init, so the proxy can use it while starting up and while
		// claiming methods in registerMethods.
		proxy.setContext(context);
		proxy.init();
		proxy.registerMethods();
		registerProxySet.add(proxy);
	}

	// When initialization just let SDK proxy register here
	public static void registerMethod(int method, SDKProxy proxy) {
		methodProxyMap.put(method, proxy);
	}

	public static void onActivityDestroy() {
		for (SDKProxy proxy : registerProxySet) {
			proxy.destroy();
			proxy.onActivityDestroy();
		}
		// Clearing both tables means a recreated activity must register its proxy again;
		// eventListenerSet is left as it is.
		methodProxyMap.clear();
		registerProxySet.clear();
		context = null;
	}

	public static void onActivityPause() {
		for (SDKProxy proxy : registerProxySet) {
			proxy.onActivityPause();
		}
	}

	public static void onActivityResume() {
		for (SDKProxy proxy : registerProxySet) {
			proxy.onActivityResume();
		}
	}

	public static void onActivityStop() {
		for (SDKProxy proxy : registerProxySet) {
			proxy.onActivityStop();
		}
	}

	public static void onActivityStart() {
		for (SDKProxy proxy : registerProxySet) {
			proxy.onActivityStart();
		}
	}

	public static void onActivityRestart() {
		for (SDKProxy proxy : registerProxySet) {
			proxy.onActivityRestart();
		}

	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (SDKProxy proxy : registerProxySet) {
			proxy.onActivityResult(requestCode, resultCode, data);
		}

	}

	public static void onActivityNewIntent(Intent intent) {
		for (SDKProxy proxy : registerProxySet) {
			proxy.onActivityNewIntent(intent);
		}
	}


	public static void onActivitySaveInstanceState(Bundle outState) {
		for (SDKProxy proxy : registerProxySet) {
			proxy.onActivitySaveInstanceState(outState);
		}

	}

	// Getter
	public static SDKProxy getProxyByMethod(int method) {
		// Returns null when no proxy claimed the number.
		return methodProxyMap.get(method);
	}

	// Dispatches a call from Lua to the proxy registered for its method,
	// or to the default handling when no proxy registered it
	public static void invokeMethod(String jsonStr, int luaCallback) {
		try {
			// Malformed JSON throws here and is only printed, so the Lua callback is never
			// answered.
			JSONObject props = new JSONObject(jsonStr);

			// A missing key gives -1, no proxy matches it, and the default switch answers
			// ERROR_FAILED.
			int method = props.optInt(Constants.PARAMNAME_METHOD, -1);
			SDKProxy proxy = methodProxyMap.get(method);

			if (proxy == null) {
				Log.d("SDKBridge",
						String.format(
								"No proxy register the method %d,  call in default",
								method));
				// For example, {"method":10002,"method_type":5} with no proxy on 10002 is answered
				// here by doCheckMethodInvoke.
				doDefaultMethodInvoke(method, props, new MethodCallback(context, luaCallback));
			} else {
				Log.d("SDKBridge",
						String.format("Call proxy's method %d", method));
				proxy.invokeMethod(props, new MethodCallback(context, luaCallback));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// Handles methods that no proxy has registered
	private static void doDefaultMethodInvoke(int method, JSONObject props, MethodCallback callback) {
		// The three handlers that answer do so later on the UI thread, the catch-all answers at
		// once on the calling thread, and the two listening handlers never call onFinish.
		switch (method) {
		case Constants.METHOD_SET_LANDSCAPE:
			doSetLandscape(props, callback);
			break;
		case Constants.METHOD_CHECK_METHOD:
			doCheckMethodInvoke(props, callback);
			break;
		case Constants.METHOD_HAS_EXIT_UI:
			doSdkHasExitUI(props, callback);
			break;
		case Constants.METHOD_ADD_EVENT_LISTENING:
			doAddEventListening(props, callback);
			break;
		case Constants.METHOD_CLEAR_EVENT_LISTENING:
			doClearEventListening(props, callback);
			break;
		default:
			try {
				JSONObject results = new JSONObject();
				results.put(Constants.PARAMNAME_RESULT, Constants.ERROR_FAILED);
				callback.onFinish(results);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private static void doSetLandscape(final JSONObject props,
			final MethodCallback callback) {
		context.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// is_landscape is read inside the loop, so with no proxies registered the key
					// is never read and the call still succeeds; a missing key with proxies
					// present throws, and the callback is skipped.
					for (SDKProxy proxy : registerProxySet) {
						proxy.setIsLandscape(props
								.getBoolean(Constants.PARAMNAME_IS_LANDSCAPE));
					}
					JSONObject results = new JSONObject();
					results.put(Constants.PARAMNAME_RESULT, Constants.ERROR_SUCCESS);
					callback.onFinish(results);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private static void doCheckMethodInvoke(final JSONObject props,
			final MethodCallback callback) {
		context.runOnUiThread(new Runnable() {

			public void run() {
				try {

					JSONObject results = new JSONObject();

					// An absent method_type becomes -1, which no proxy claims, so the result is
					// ERROR_FAILED.
					int method = props.optInt(Constants.PARAMNAME_METHOD_TYPE, -1);
					// These two numbers are always handled by the built-in switch, so they are
					// reported as supported even though no proxy claims them.
					if (method == Constants.METHOD_SET_LANDSCAPE
							|| method == Constants.METHOD_CHECK_METHOD) {

						results.put(Constants.PARAMNAME_RESULT, Constants.ERROR_SUCCESS);
					} else if (method == Constants.METHOD_HAS_EXIT_UI) {
						// Reported as failed without looking at methodProxyMap, which matches what
						// doSdkHasExitUI answers.
						results.put(Constants.PARAMNAME_RESULT, Constants.ERROR_FAILED);

					} else {
						SDKProxy proxy = methodProxyMap.get(method);
						if (proxy == null) {
							results.put(Constants.PARAMNAME_RESULT, Constants.ERROR_FAILED);
						} else {
							results.put(Constants.PARAMNAME_RESULT, Constants.ERROR_SUCCESS);
						}
					}

					callback.onFinish(results);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	private static void doSdkHasExitUI(final JSONObject props,
			final MethodCallback callback) {
		context.runOnUiThread(new Runnable() {

			public void run() {

				try {

					JSONObject results = new JSONObject();

					results.put(Constants.PARAMNAME_RESULT, Constants.ERROR_FAILED);
					callback.onFinish(results);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

	}

	private static void doAddEventListening(JSONObject props,
			MethodCallback callback) {
		// The handle stays in the set until a clear call removes it, and later fireEvent
		// broadcasts reach it.
		eventListenerSet.add(callback.getLuaCallback());
	}

	private static void doClearEventListening(JSONObject props,
			MethodCallback callback) {
		// Releases the Lua function given with this clear call and removes only the set entry
		// equal to that handle.
		Cocos2dxLuaJavaBridge.releaseLuaFunction(callback.getLuaCallback());
		eventListenerSet.remove(callback.getLuaCallback());
	}
	
	public static void fireEvent(int event, JSONObject props) {
		try {
			// A snapshot, so listeners added or removed after this point do not change this
			// broadcast, and the GL thread never iterates the live set.
			final Set<Integer> listeners = new HashSet<Integer>();


			listeners.addAll(eventListenerSet);

			
			// Copying through a string round trip keeps the caller's props unchanged when the
			// event key is added.
			final JSONObject params = new JSONObject(props.toString());

			params.put(Constants.PARAMNAME_EVENT, event);
			
			
			// Serialised once here, so every listener receives the same string.
			final String paramString = params.toString();
			// The Lua functions are called on the GL thread, not on the caller's thread; each gets
			// the parameters with the event number added.
			context.runOnGLThread(new Runnable() {

				@Override
				public void run() {
					for (int l : listeners) {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(l,
								paramString);
					}
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
