/*
 * Plays the real game end to end in a window that is started once for the whole class. Every step
 * runs on the game thread through on(), which blocks the JUnit thread until that step returns. The
 * helpers build on each other: menu() installs a fresh main menu, press() clicks a button through
 * the active input processor, and round() presses the menu's first button. quiet() and hit() set
 * up a PlayScreen so that one render has a known outcome. Touch and key state come from two
 * volatile fields, which a proxy reports in place of the real input.
 */
package com.me.fixGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

/**
 * Starts the real game in a window (run it under Xvfb) and plays it: each step runs on the
 * game's own thread, buttons are pressed through the screen's Stage, and touches and keys are
 * answered by a wrapper around the real input.
 */
public class FixGameTest {

	/**
	 * These are shared by every test. The flags are volatile because the JUnit thread writes them
	 * and the game thread reads them through the proxy.
	 */
	static FixGame game;
	static Screen firstScreen;
	static volatile boolean touched;
	static volatile int heldKey = -1;

	@BeforeClass
	public static void start() throws Exception {
		LwjglApplicationConfiguration config = DesktopLauncher.config();
		// Keeps Gdx.app.exit() in stop() from ending the JVM that JUnit is running in.
		config.forceExit = false;
		game = new FixGame();
		new LwjglApplication(game, config);
		final Input real = Gdx.input;
		Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(),
				new Class<?>[] { Input.class }, (proxy, method, args) -> {
					// Only the no-argument isTouched() is faked, since a proxy gets null args for
					// a method with no parameters. isTouched(pointer) and every other call still
					// go to the real input.
					if (method.getName().equals("isTouched") && args == null) return touched;
					// The int argument arrives boxed, and heldKey is boxed for equals, so only the
					// held key reports pressed. With heldKey at -1, no key does.
					if (method.getName().equals("isKeyPressed")) return args[0].equals(heldKey);
					return method.invoke(real, args);
				});
		// Runnables posted to the game thread run after create(), so this reads the screen that
		// create() set.
		firstScreen = on(() -> game.getScreen());
	}

	@AfterClass
	public static void stop() {
		Gdx.app.exit();
	}

	/**
	 * Runs the step on the game thread and waits up to 20 seconds for it. A failed assertion
	 * inside the step comes back as an ExecutionException, so the test fails either way.
	 */
	static <T> T on(Callable<T> step) throws Exception {
		FutureTask<T> task = new FutureTask<T>(step);
		Gdx.app.postRunnable(task);
		return task.get(20, TimeUnit.SECONDS);
	}

	static Screen press(TextButton button) throws Exception {
		return on(() -> {
			// The Stage measures y from the bottom and touches measure it from the top, so y is
			// flipped. For example, a button centred at y 125 in an 800-high window is touched at
			// 800 - 125 = 675.
			Gdx.input.getInputProcessor().touchDown((int) (button.getX() + button.getWidth() / 2),
					Gdx.graphics.getHeight() - (int) (button.getY() + button.getHeight() / 2), 0,
					Buttons.LEFT);
			return game.getScreen();
		});
	}

	static MainMenu menu() throws Exception {
		// Clears any touch or key left over from an earlier test before the new menu shows.
		touched = false;
		heldKey = -1;
		return on(() -> {
			game.setScreen(new MainMenu(game));
			return (MainMenu) game.getScreen();
		});
	}

	static PlayScreen round() throws Exception {
		return (PlayScreen) press(menu().button);
	}

	/** Puts the heart and coin far above, and the paper mid-screen, away from the can. */
	static void quiet(PlayScreen round) {
		round.heartPos.y = 5000;
		round.megaPos.y = 5000;
		// update() runs before paperRect is set, so the 53 by 83 box the next render sees is
		// exactly this one.
		round.paperPos.set(300, 400);
		round.update();
		round.paperRect.set(300, 400, 53, 83);
	}

	static void hit(PlayScreen round) {
		quiet(round);
		round.shouldBulletFly = true;
		// The 32 by 32 bullet shares its corner with the paper's box, so the two overlap on the
		// next render.
		round.bulletRect.set(300, 400, 32, 32);
		round.render(Gdx.graphics.getDeltaTime());
	}

	@Test
	public void startsOnTheMenu() {
		assertTrue(firstScreen instanceof MainMenu);
	}

	@Test
	public void menuButtonsOpenARoundAndTheTutorial() throws Exception {
		assertTrue(press(menu().button) instanceof PlayScreen);
		Music track = MainMenu.avicii;
		assertTrue(press(menu().button2) instanceof TutorialMode);
		assertSame(track, MainMenu.avicii);
	}

	@Test
	public void hitOnThePaperScores50AndExplodes() throws Exception {
		PlayScreen round = round();
		on(() -> {
			int before = round.points;
			hit(round);
			assertEquals(before + 50, round.points);
			assertTrue(round.exploding);
			TextureRegion frame = round.fireworks.getCurrentFrame();
			// Two renders must move the explosion to a different frame.
			round.render(Gdx.graphics.getDeltaTime());
			round.render(Gdx.graphics.getDeltaTime());
			assertNotSame(frame, round.fireworks.getCurrentFrame());
			return null;
		});
	}

	@Test
	public void paperFallsFasterAfterEnoughHits() throws Exception {
		PlayScreen round = round();
		on(() -> {
			quiet(round);
			round.render(Gdx.graphics.getDeltaTime());
			float first = round.posSpeed;
			// Six hits are expected to be enough to raise the fall speed.
			for (int i = 0; i < 6; i++) {
				hit(round);
			}
			assertTrue(round.posSpeed > first);
			return null;
		});
	}

	@Test
	public void coinScores1000AndHeartGivesALife() throws Exception {
		PlayScreen round = round();
		on(() -> {
			quiet(round);
			int points = round.points;
			int lives = round.lives;
			// Putting the coin and the heart on the bullet makes both pickups count in a single
			// render.
			round.megaRect.set(round.bulletRect);
			round.heartRect.set(round.bulletRect);
			round.render(Gdx.graphics.getDeltaTime());
			assertEquals(points + 1000, round.points);
			assertEquals(lives + 1, round.lives);
			return null;
		});
	}

	@Test
	public void paperAtTheBottomCostsALife() throws Exception {
		PlayScreen round = round();
		on(() -> {
			quiet(round);
			round.render(Gdx.graphics.getDeltaTime());
			// At 800 high the paper falls 13.4 a frame: to 18.6, then 5.2, both under the 20 mark.
			round.paperPos.y = 32;
			int lives = round.lives;
			round.render(Gdx.graphics.getDeltaTime());
			round.render(Gdx.graphics.getDeltaTime());
			assertEquals(lives - 1, round.lives);
			return null;
		});
	}

	@Test
	public void theCanMovesWithTheKeys() throws Exception {
		PlayScreen round = round();
		on(() -> {
			for (int key : new int[] { Keys.D, Keys.A }) {
				heldKey = key;
				float x = round.trashPos.x;
				round.render(Gdx.graphics.getDeltaTime());
				// Each render with D held moves the can +5, and with A held moves it -5.
				assertEquals(key == Keys.D ? 5 : -5, round.trashPos.x - x, 0);
			}
			heldKey = -1;
			return null;
		});
	}

	@Test
	public void highScoreIsStoredAndReadBackByTheNextRound() throws Exception {
		PlayScreen round = round();
		on(() -> {
			quiet(round);
			// Setting the score just above the best makes this render store it.
			round.points = PlayScreen.highscore + 50;
			round.render(Gdx.graphics.getDeltaTime());
			assertEquals(round.points,
					Gdx.app.getPreferences("My Preferences").getInteger("storedHighScore"));
			return null;
		});
		// A best score from an earlier run is read back, and kept by a round and by the tutorial.
		for (boolean tutorial : new boolean[] { false, true }) {
			MainMenu menu = menu();
			// Adding 1000 to the larger best already in memory makes sure the value read back can
			// only have come from preferences.
			int earlier = Math.max(PlayScreen.highscore, TutorialMode.highscore) + 1000;
			on(() -> {
				Gdx.app.getPreferences("My Preferences").putInteger("storedHighScore", earlier);
				return null;
			});
			Screen next = press(tutorial ? menu.button2 : menu.button);
			// The stored best is read while the new screen is built, before any render.
			assertEquals(earlier, tutorial ? TutorialMode.storedScore : PlayScreen.storedScore);
			on(() -> {
				next.render(Gdx.graphics.getDeltaTime());
				assertEquals(earlier,
						Gdx.app.getPreferences("My Preferences").getInteger("storedHighScore"));
				return null;
			});
		}
	}

	@Test
	public void outOfLivesOpensLoseScreenWhoseButtonsStartARoundAndTheTutorial() throws Exception {
		PlayScreen round = round();
		LoseScreen lost = on(() -> {
			round.lives = 0;
			// A single render with no lives left is enough to switch to the lose screen.
			round.render(Gdx.graphics.getDeltaTime());
			return (LoseScreen) game.getScreen();
		});
		// A second loss gives a fresh lose screen, so that button2 is tested on a screen that has
		// not been left yet.
		PlayScreen again = (PlayScreen) press(lost.button);
		lost = on(() -> {
			again.lives = 0;
			again.render(Gdx.graphics.getDeltaTime());
			return (LoseScreen) game.getScreen();
		});
		assertTrue(press(lost.button2) instanceof TutorialMode);
	}

	@Test
	public void fireHeldOver100FramesOpensLoseScreen2WhoseButtonsStartARoundAndTheTutorial()
			throws Exception {
		for (boolean tutorial : new boolean[] { false, true }) {
			PlayScreen round = round();
			LoseScreen2 fused = on(() -> {
				touched = true;
				// The loop runs 101 renders, from 0 to 100 inclusive, with the touch held: one
				// more than the 100-frame limit.
				for (int i = 0; i <= 100; i++) {
					round.render(Gdx.graphics.getDeltaTime());
				}
				touched = false;
				return (LoseScreen2) game.getScreen();
			});
			Screen next = press(tutorial ? fused.button2 : fused.button);
			assertTrue(tutorial ? next instanceof TutorialMode : next instanceof PlayScreen);
		}
	}

	@Test
	public void tutorialHas3LivesAFixedSpeedAndEndsInLoseScreen() throws Exception {
		TutorialMode tutorial = (TutorialMode) press(menu().button2);
		on(() -> {
			assertEquals(3, tutorial.lives);
			tutorial.render(Gdx.graphics.getDeltaTime());
			assertEquals(6f, tutorial.posSpeed, 0);
			// The paper starts one unit above the 20 mark and falls 6 per frame, so it passes the
			// mark on the first of these renders, and only one life is lost over the three.
			tutorial.paperPos.set(300, 21);
			for (int i = 0; i < 3; i++) {
				tutorial.render(Gdx.graphics.getDeltaTime());
			}
			assertEquals(2, tutorial.lives);
			tutorial.lives = 0;
			tutorial.render(Gdx.graphics.getDeltaTime());
			assertTrue(game.getScreen() instanceof LoseScreen);
			return null;
		});
	}
}
