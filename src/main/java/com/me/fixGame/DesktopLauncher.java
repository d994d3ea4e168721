/*
 * Opens the game in a 480 by 800 desktop window, using the settings from config().
 */
package com.me.fixGame;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Starts the game in a 480 x 800 desktop window.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		new LwjglApplication(new FixGame(), config());
	}

	/**
	 * Builds the window settings in one place, so the test can reuse them and change only what it
	 * needs.
	 */
	static LwjglApplicationConfiguration config() {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "fixGame";
		config.width = 480;
		config.height = 800;
		return config;
	}
}
