package com.talriria.newzombie;

import com.talriria.sdk.SDKBridge;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game with Robolectric as its host and hands each line of the file named by the
 * lua.calls property to SDKBridge as the game's Lua would. Run it with -Dtest=ZombieLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class ZombieLauncher {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		ActivityController<Zombie> controller = Robolectric.buildActivity(Zombie.class).setup();
		int luaCallback = 0;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("lua.calls")))) {
			if (!line.isBlank()) {
				SDKBridge.invokeMethod(line, ++luaCallback);
			}
		}
		controller.pause().stop().destroy();
	}
}
