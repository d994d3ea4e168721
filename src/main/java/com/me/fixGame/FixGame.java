/*
 * Starts the game and holds the active screen, which the other screens replace through setScreen.
 */
package com.me.fixGame;

import com.badlogic.gdx.Game;

/**
 * The game: it opens on the main menu, and the screens switch to one another through it.
 */
public class FixGame extends Game {

	@Override
	public void create() {
		// This runs once at startup, so the main menu is always the first screen.
		setScreen(new MainMenu(this));
	}

	/**
	 * The menu and lose screens call this from their own dispose(), which runs from their hide()
	 * while setScreen is switching screens, so it must not hide that screen a second time.
	 */
	@Override
	public void dispose() {
	}
}
