/*
 * Robolectric tests that launch the Zombie activity and check how SDKBridge handles the JSON calls
 * Lua sends it. They cover routing to registered proxies, the methods that answer with no proxy,
 * lifecycle forwarding, and event listeners. Lua replies are read back from the messages that the
 * Cocos2dxLuaJavaBridge stub logs, so every check is a list of "call" and "release" lines.
 * SDKBridge is static and outlives each activity, so tests end by destroying the activity or
 * calling SDKBridge.onActivityDestroy.
 */
package com.talriria.newzombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.talriria.sdk.Constants;
import com.talriria.sdk.MethodCallback;
import com.talriria.sdk.SDKBridge;
import com.talriria.sdk.SDKProxy;
import com.talriria.sdk.channel.ChannelSDKProxy;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ZombieTest {

	/** Records what it is handed and answers each call with the props it got. */
	static class RecordingProxy extends SDKProxy {
		/**
		 * Names of the hooks received, in arrival order.
		 */
		final List<String> events = new ArrayList<String>();
		/**
		 * The props of each invokeMethod call, kept for later checks.
		 */
		final List<JSONObject> calls = new ArrayList<JSONObject>();
		final int[] methods;

		RecordingProxy(int... methods) {
			this.methods = methods;
		}

		@Override
		public void registerMethods() {
			for (int method : methods) {
				SDKBridge.registerMethod(method, this);
			}
		}

		@Override
		public void invokeMethod(JSONObject props, MethodCallback callback) {
			calls.add(props);
			// Echoes the request, so the reply to {"method":40,"x":1} with handle 3 is logged as
			// "call 3 {"method":40,"x":1}".
			callback.onFinish(props);
		}

		@Override
		public void destroy() { events.add("destroy"); }
		@Override
		public void setIsLandscape(boolean isLandscape) { events.add("landscape " + isLandscape); }
		@Override
		public void onActivityDestroy() { events.add("onDestroy"); }
		@Override
		public void onActivityPause() { events.add("onPause"); }
		@Override
		public void onActivityResume() { events.add("onResume"); }
		@Override
		public void onActivityStop() { events.add("onStop"); }
		@Override
		public void onActivityStart() { events.add("onStart"); }
		@Override
		public void onActivityRestart() { events.add("onRestart"); }
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) { events.add("onResult " + requestCode); }
		@Override
		public void onActivityNewIntent(Intent intent) { events.add("onNewIntent"); }
		@Override
		public void onActivitySaveInstanceState(Bundle outState) { events.add("onSaveInstanceState"); }
	}

	private static List<String> lua() {
		List<String> lines = new ArrayList<String>();
		// With the bridge stub, these messages are "call <handle> <json>" and "release <handle>".
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
			lines.add(item.msg);
		}
		return lines;
	}

	private static List<String> invoke(String json, int luaCallback) {
		// Clearing first means the returned lines come only from this call; the test expects them
		// to be logged before invokeMethod returns.
		ShadowLog.clear();
		SDKBridge.invokeMethod(json, luaCallback);
		return lua();
	}

	private static List<String> reply(int luaCallback, String results) {
		// The two lines one MethodCallback.onFinish produces: reply(1, "{\"result\":23}") gives
		// "call 1 {\"result\":23}" and then "release 1".
		return List.of("call " + luaCallback + " " + results, "release " + luaCallback);
	}

	private static ActivityController<Zombie> launch() {
		return Robolectric.buildActivity(Zombie.class).setup();
	}

	@Test
	public void startRegistersTheManifestProxy() {
		Zombie zombie = launch().get();
		assertSame(zombie, Zombie.getContext());
		assertTrue(SDKBridge.getProxyByMethod(Constants.METHOD_LOGIN) instanceof ChannelSDKProxy);
		assertEquals(reply(1, "{\"result\":23}"), invoke("{\"method\":1}", 1));
		// The activity is left running here, so this call is what drops the proxies before the
		// next test.
		SDKBridge.onActivityDestroy();
	}

	@Test
	public void missingOrWrongSdkClassIsOnlyLogged() {
		// One name matches no class and the other is not an SDKProxy; each launch must neither
		// throw nor route the login method.
		for (String name : new String[] { "com.talriria.NoSuchProxy", "java.lang.String" }) {
			// The meta-data is changed before launch so that the activity's create step reads the
			// new class name.
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
					.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
					.applicationInfo.metaData.putString("SDK_CLASS_NAME", name);
			launch();
			assertNull(SDKBridge.getProxyByMethod(Constants.METHOD_LOGIN));
			// Method 10001 still answers {"result":0} with no proxy at all.
			assertEquals(reply(2, "{\"result\":0}"), invoke("{\"method\":10001}", 2));
		}
	}

	@Test
	public void lifecycleReachesEveryProxyAndDestroyForgetsThem() {
		ActivityController<Zombie> controller = launch();
		RecordingProxy proxy = new RecordingProxy(Constants.METHOD_LOGIN);
		SDKBridge.registerProxy(proxy);
		// restart() is expected to yield both "onRestart" and "onStart".
		controller.pause().stop().restart().resume().newIntent(new Intent())
				.saveInstanceState(new Bundle());
		// The controller has no result step, so the hook is called directly; request code 7 shows
		// up as "onResult 7".
		controller.get().onActivityResult(7, 0, null);
		controller.pause().stop().destroy();
		// containsAll checks presence, not order.
		assertTrue(proxy.events.containsAll(List.of("onPause", "onStop", "onRestart", "onStart",
				"onResume", "onNewIntent", "onSaveInstanceState", "onResult 7", "destroy", "onDestroy")));
		assertNull(SDKBridge.getProxyByMethod(Constants.METHOD_LOGIN));
	}

	@Test
	public void luaCallReachesTheLatestProxyAndItsReplyTheCallback() throws Exception {
		launch();
		RecordingProxy first = new RecordingProxy(40);
		RecordingProxy second = new RecordingProxy(40);
		SDKBridge.registerProxy(first);
		// Both proxies register method 40; only the second receives the call, so the later
		// registration wins.
		SDKBridge.registerProxy(second);
		assertEquals(reply(3, "{\"method\":40,\"x\":1}"), invoke("{\"method\":40,\"x\":1}", 3));
		assertTrue(first.calls.isEmpty());
		assertEquals(1, second.calls.get(0).getInt("x"));
		// A truncated JSON string produces no Lua line at all, so handle 4 is neither answered nor
		// released.
		assertEquals(List.of(), invoke("{\"method\":", 4));
		SDKBridge.onActivityDestroy();
	}

	@Test
	public void builtInMethodsAnswerWhenNoProxyRegistersThem() {
		launch();
		RecordingProxy proxy = new RecordingProxy(41);
		SDKBridge.registerProxy(proxy);
		assertEquals(reply(5, "{\"result\":0}"), invoke("{\"method\":10001,\"is_landscape\":true}", 5));
		assertTrue(proxy.events.contains("landscape true"));
		// Each pair is a method_type and the result expected for it: 0 for 10001, 10002 and 41
		// (which the proxy registered), 1 for 20001 and the unregistered 42.
		int[][] checks = { { 10001, 0 }, { 10002, 0 }, { 20001, 1 }, { 41, 0 }, { 42, 1 } };
		for (int[] check : checks) {
			assertEquals(reply(6, "{\"result\":" + check[1] + "}"),
					invoke("{\"method\":10002,\"method_type\":" + check[0] + "}", 6));
		}
		assertEquals(reply(7, "{\"result\":1}"), invoke("{\"method\":20001}", 7));
		assertEquals(reply(8, "{\"result\":1}"), invoke("{\"method\":99}", 8));
		SDKBridge.onActivityDestroy();
	}

	@Test
	public void eventsReachListenersUntilCleared() throws Exception {
		ActivityController<Zombie> controller = launch();
		// Method 10000 keeps the handle as a listener: nothing is called or released yet.
		assertEquals(List.of(), invoke("{\"method\":10000}", 9));
		invoke("{\"method\":10000}", 10);
		JSONObject props = new JSONObject("{\"a\":1}");
		SDKBridge.fireEvent(Constants.EVENT_SDK_LOGIN, props);
		assertTrue(lua().containsAll(List.of("call 9 {\"a\":1,\"event\":2}", "call 10 {\"a\":1,\"event\":2}")));
		assertFalse(props.has("event"));
		// Method 10003 releases listener 9 without calling it.
		assertEquals(List.of("release 9"), invoke("{\"method\":10003}", 9));
		controller.pause().stop().destroy();
		// Listener 10 survives the activity's destroy and relaunch; it alone receives the next
		// event.
		launch();
		ShadowLog.clear();
		SDKBridge.fireEvent(Constants.EVENT_SDK_LOGOUT, props);
		assertEquals(List.of("call 10 {\"a\":1,\"event\":1}"), lua());
		// Removes listener 10 so that later tests start with no listeners.
		invoke("{\"method\":10003}", 10);
		SDKBridge.onActivityDestroy();
	}
}
