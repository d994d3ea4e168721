/*
 * Runs one round of a falling-object shooter on libGDX. Each render() call moves a player sprite
 * steered by tilt and keys, a falling paper target, a heart and a coin, fires a bullet straight up
 * while the screen is touched, and draws everything in one SpriteBatch pass. Positions live in
 * Vector2 fields and hit boxes in Rectangle fields. update() copies positions into the boxes at
 * the end of each frame, so every overlap test in the next frame sees last frame's boxes. Lives
 * and ammo decide when to switch to LoseScreen or LoseScreen2, and the best score is kept in a
 * static field and written to Preferences. show() must run before render(), because it creates
 * every texture, vector and rectangle that render() reads.
 */
package com.me.fixGame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

/**
 * Acts as both the screen and its own input processor; show() registers it, and the touch
 * callbacks only set the touchUp flag.
 */
public class PlayScreen implements Screen, InputProcessor {

	FireworksSpriteFrame fireworks;
	Game game;
	SpriteBatch batch;
	/**
	 * True after a finger lifts and false after one goes down; render() zeroes ammo while it is
	 * true.
	 */
	boolean touchUp;
	Texture background;
	Texture trash;
	Texture megacoin;
	Texture heart;
	Texture stars;

	Texture paper;
	Texture bullet;
	Rectangle bulletRect;

	Rectangle trashRect;
	Rectangle heartRect;

	Rectangle paperRect;
	Texture explosion;
	Sound blast;
	int sizex = 70;
	int sizey = 70;

	Vector2 megaPos;
	Rectangle megaRect;
	/**
	 * Set when the bullet hits the paper. While it is true the paper shows the fireworks
	 * animation, has a zero-size box and cannot cost a life, until movePaper() respawns it.
	 */
	boolean exploding = false;
	int star2x = 0;
	int star2y = 0;

	Vector2 starPos;
	/**
	 * Counts paper hits and selects the falling-speed tier at the end of render().
	 */
	int CountMe;
	float posSpeed;
	/**
	 * b and n count frames between star jumps.
	 */
	int b;
	boolean playedMusicOnce = false;
	int n;
	int star3x = 0;
	int star3y = 0;
	boolean exploding2 = false;
	Vector2 trashPos;
	Vector2 heartPos;
	Vector2 paperPos;
	Vector2 bulletPos;
	BitmapFont font;
	int points = 0;
	int lives = 5;
	CharSequence life = "lives left: " + lives;
	CharSequence score = "score: " + points;

	/**
	 * Number of frames the screen has been held since the last release; a value above 100 ends the
	 * round through LoseScreen2.
	 */
	int ammo = 0;

	int srcy;

	boolean shouldBulletFly = false;

	Music happy;

	static int storedScore;

	Preferences prefs;

	static int highscore = 0;

	CharSequence highScoreMsg;

	/**
	 * Copy of points in a static field, refreshed every frame by render().
	 */
	static int points2 = 0;

	public PlayScreen(Game game) {
		this.game = game;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		fireworks.update();
		if (MainMenu.playedMusicOnce == false) {
			MainMenu.avicii.setVolume(0.6f);
			MainMenu.avicii.play();
			MainMenu.playedMusicOnce = true;
		}
		if (MainMenu.avicii.isPlaying() == false) {
			MainMenu.avicii.setVolume(0.6f);
			MainMenu.avicii.play();
		}

		trashControl();
		// ===move paper
		movePaper();

		// width / 150 is integer division, so on a 1280 px screen the factor is 8 px per unit of
		// accelerometer reading. Vertical tilt is scaled by 3 and clamped to 0..120 below.
		trashPos.x -= Gdx.graphics.getWidth() / 150 * Gdx.input.getAccelerometerX();

		trashPos.y -= 3 * Gdx.input.getAccelerometerY();
		if (trashPos.y < 0) {
			trashPos.y = 0;
		}

		points2 = points;
		highscoreCount();

		if (trashPos.y > 120) {
			trashPos.y = 120;
		}
		if (lives < 1) {
			game.setScreen(new LoseScreen(game));
		}

		if (trashPos.x < 0) {
			trashPos.x = 0;
		}
		// Keeps the sprite's left edge at least 70 px from the right border.
		if (trashPos.x > Gdx.graphics.getWidth() - 70) {
			trashPos.x = Gdx.graphics.getWidth() - 70;
		}

		// Scrolls the background by height/70 px each frame (integer division),
		// e.g. 1280 / 70 = 18 px; this relies on the Repeat wrap set in show().
		srcy = srcy - Gdx.graphics.getHeight() / 70;

		batch.begin();
		batch.draw(background, 0, 0, 0, srcy, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight());

		// This draw and the later background draws repeat the scrolled region as smaller patches
		// whose size equals their source width and height, layered over the full-screen copy.
		batch.draw(background, 0, Gdx.graphics.getWidth()
				- Gdx.graphics.getWidth() / 3, 0, srcy,
				Gdx.graphics.getWidth() / 6, Gdx.graphics.getHeight() / 6);

		batch.draw(background, 0, Gdx.graphics.getWidth()
				- Gdx.graphics.getWidth() / 2, 0, srcy,
				Gdx.graphics.getWidth() / 4, Gdx.graphics.getHeight() / 4);

		batch.draw(background, 0, Gdx.graphics.getWidth()
				- Gdx.graphics.getWidth() / 6, 0, srcy,
				Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);

		batch.draw(background, 0, Gdx.graphics.getWidth() / 4, 0, srcy,
				Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
		batch.draw(
					trash,
					trashPos.x,
					trashPos.y,
					90, 120);

		batch.draw(heart, heartPos.x, heartPos.y, 90, 90);

		batch.draw(stars, starPos.x, starPos.y, 50, 50);
		batch.draw(stars, star2x, star2y, 50, 50);
		batch.draw(stars, star3x, star3y, 50, 50);
		// A held touch fires every frame and also adds one to ammo per frame.
		if (Gdx.input.isTouched()) {
			shouldBulletFly = true;
			ammo++;
		}

		n++;
		// n runs from 1 to 21, so the first star jumps every 21 frames; b makes the other two
		// stars jump every 16 frames.
		if (n > 20) {
			n = 0;

			Random rand = new Random();
			// nextInt(width - 49) gives 0..width-50, keeping the 50 px star on screen; the
			// width must be at least 50 or nextInt throws.
			starPos.x = rand.nextInt(Gdx.graphics.getWidth() - 49);
			starPos.y = rand.nextInt(Gdx.graphics.getHeight() - 49);
		}

		b++;
		if (b > 15) {
			b = 0;

			Random rand = new Random();
			star2x = rand.nextInt(Gdx.graphics.getWidth() - 49);
			star2y = rand.nextInt(Gdx.graphics.getHeight() - 49);
			star3x = rand.nextInt(Gdx.graphics.getWidth() - 49);
			star3y = rand.nextInt(Gdx.graphics.getHeight() - 49);
		}

		// The bullet tracks the sprite's x and climbs height / 5 px per frame. At height 800 it
		// rises from y=50 to 210, 370, 530 and 690, and 690 > 640 sends it back to the sprite.
		if (shouldBulletFly) {
			bulletPos.x = trashPos.x;

			batch.draw(bullet, bulletPos.x, bulletPos.y, 64, 80);

			bulletPos.y += Gdx.graphics.getHeight() / 5;

			if (bulletPos.y > Gdx.graphics.getHeight() - Gdx.graphics.getHeight() / 5) {

				shouldBulletFly = false;
				bulletPos.y = trashPos.y;
				bulletPos.x = trashPos.x;

			}

			// bulletRect still holds last frame's position. A hit scores 50, raises the speed tier
			// count and starts the explosion.
			if (bulletRect.overlaps(paperRect)) {
				points = points + 50;
				CountMe++;
				blast.play();
				shouldBulletFly = false;
				bulletPos.y = trashPos.y;
				bulletPos.x = trashPos.x;
				exploding = true;
			}
		}

		// movePaper() has already respawned the paper using the same old boxes, but paperRect has
		// not moved yet, so the contact is still counted here once.
		if (trashRect.overlaps(paperRect)) {
			lives--;
		}
		// Paper that falls below height/40 this frame costs a life unless it was shot.
		if (paperPos.y < Gdx.graphics.getHeight() / 40
				&& paperPos.y + posSpeed >= Gdx.graphics.getHeight() / 40 && !exploding) {
			lives--;
		}

		if (exploding) {
			// A zero-size box at x = -20 overlaps nothing, which keeps an exploding paper from
			// scoring again or costing lives.
			paperRect.set(-20, 0, 0, 0);
			batch.draw(fireworks.getCurrentFrame(), paperPos.x, paperPos.y, 200,
					200);
		} else {
			paperRect.set(paperPos.x, paperPos.y, Gdx.graphics.getWidth() / 9,
					(float) (Gdx.graphics.getHeight() / 9.6));
			batch.draw(paper, paperPos.x, paperPos.y, Gdx.graphics.getWidth() / 9,
					(float) (Gdx.graphics.getHeight() / 9.6));

		}

		if (ammo > 100) {
			game.setScreen(new LoseScreen2(game));
		}

		// ammo is zeroed only after the check above, so losing this way needs more than 100
		// touched frames without a release.
		if (touchUp == true) {
			ammo = 0;
		}
		movePowerUp();
		font.setColor(1f, 0.6f, 1.5f, 1f);
		font.setScale(.75f);
		font.draw(batch, life, 0, Gdx.graphics.getHeight() - 50);
		font.draw(batch, score, 0, Gdx.graphics.getHeight() - 120);
		font.setScale(.25f);
		// The best score is written and flushed every frame, not only on pause or dispose.
		prefs.putInteger("storedHighScore", highscore);
		prefs.flush();

		font.draw(batch, "ammo: " + ammo, Gdx.graphics.getWidth()
				- Gdx.graphics.getWidth() / 4, 70);

		batch.draw(megacoin, megaPos.x, megaPos.y, sizex, sizey);
		// sizex and sizey start at 70 and drop below 80 after the first frame, so they jump to
		// 100. After that they shrink by one per frame back to 79 and reset, giving a 21-frame
		// pulse.
		sizex--;
		sizey--;
		if (sizex < 80) {
			sizex = 100;
		}
		if (sizey < 80) {
			sizey = 100;
		}
		batch.end();

		life = "lives left: " + lives;
		score = "score: " + points;
		// Runs after drawing, so the boxes hold this frame's positions for the next frame's tests.
		update();

		// falling speed of the paper grows with CountMe
		if (CountMe < 5) {
			// Later tiers override earlier ones, so the highest matching count wins. At height
			// 1280 the speed goes from about 21.4 px per frame below 5 hits to 33.3 above 15 hits.
			// A count of exactly 5 matches no tier and keeps the previous speed.
			posSpeed = (float) (Gdx.graphics.getHeight() / 59.714);
		}

		if (CountMe > 5) {
			posSpeed = (float) (Gdx.graphics.getHeight() / 47.714);
		}
		if (CountMe > 7) {
			posSpeed = (float) (Gdx.graphics.getHeight() / 45.636);
		}
		if (CountMe > 11) {
			posSpeed = (float) (Gdx.graphics.getHeight() / 43.739);
		}
		if (CountMe > 12) {
			// This tier divides ints, so 1280 / 42 gives 30 rather than 30.48.
			posSpeed = Gdx.graphics.getHeight() / 42;
		} 
		if (CountMe > 15) {
			posSpeed = (float) (Gdx.graphics.getHeight() / 38.4);
		} 
	}

	@Override
	public void resize(int width, int height) {

	}

	/**
	 * The best score is static, so it outlives this screen instance.
	 */
	public void highscoreCount() {
		if (points > highscore) {
			highscore = points;
		}

	}

	/**
	 * Starts the happy track at quarter volume and restarts it whenever it stops; render() drives
	 * MainMenu's track instead.
	 */
	public void playmusic() {
		if (playedMusicOnce == false) {
			happy.setVolume(0.25f);
			happy.play();
			playedMusicOnce = true;
		}
		if (happy.isPlaying() == false) {
			happy.setVolume(0.25f);
			happy.play();
		}

	}

	@Override
	public void show() {
		fireworks = new FireworksSpriteFrame();
		Gdx.input.setInputProcessor(this);
		megacoin = new Texture(Gdx.files.internal("data/megacoin.png"));
		// The coin starts twice the screen height up, so it takes a while to fall into view at 7
		// px per frame.
		megaPos = new Vector2(80, Gdx.graphics.getHeight() * 2);
		megaRect = new Rectangle(megaPos.x, megaPos.y, 70, 70);

		prefs = Gdx.app.getPreferences("My Preferences");
		background = new Texture(Gdx.files.internal("data/spaceforgame.jpg"));
		background.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
		// Starts highscore from the stored best, which render() writes back every frame. Falls back
		// to the in-memory highscore when the key is absent.
		storedScore = highscore = prefs.getInteger("storedHighScore", highscore);
		font = new BitmapFont(Gdx.files.internal("data/dude.fnt"));
		batch = new SpriteBatch();
		blast = Gdx.audio.newSound(Gdx.files.internal("data/blast.mp3"));
		heart = new Texture(Gdx.files.internal("data/heart.png"));
		heartPos = new Vector2(0, Gdx.graphics.getHeight());
		trash = new Texture(Gdx.files.internal("data/awesomeimage.png"));
		trashPos = new Vector2(50, 50);
		stars = new Texture(Gdx.files.internal("data/starry.gif"));

		starPos = new Vector2();

		// The paper starts below the screen, so the first movePaper() call respawns it at the top
		// with a random x.
		paperPos = new Vector2(50, -50);
		paper = new Texture(Gdx.files.internal("data/anamazingcapture.png"));
		bullet = new Texture(Gdx.files.internal("data/awesomesystemimage.png"));
		bulletPos = new Vector2(trashPos.x, trashPos.y);

		paperRect = new Rectangle(paperPos.x, paperPos.y, 60, 100);
		bulletRect = new Rectangle(bulletPos.x, bulletPos.y, 32, 32);
		trashRect = new Rectangle(trashPos.x, trashPos.y, 60, 60);
		heartRect = new Rectangle(heartPos.x, heartPos.y, 90, 90);
		explosion = new Texture(Gdx.files.internal("data/crumpledCan2.png"));

	}

	/**
	 * Each key moves the sprite 5 px per frame; render() clamps the position afterwards.
	 */
	public void trashControl() {

		if (Gdx.input.isKeyPressed(Keys.A)) {
			trashPos.x -= 5;
		}
		if (Gdx.input.isKeyPressed(Keys.D)) {
			trashPos.x += 5;
		}

	}

	/**
	 * Reads the boxes left by last frame's update(). The paper respawns at the top with x in
	 * 0..width-71 once it passes y=0 or touches the player box, and respawning clears the
	 * explosion.
	 */
	public void movePaper() {
		paperPos.y -= posSpeed;
		if (paperPos.y < 0 || paperRect.overlaps(trashRect)) {
			paperPos.y = Gdx.graphics.getHeight();
			Random random = new Random();
			paperPos.x = random.nextInt(Gdx.graphics.getWidth() - 70);
			exploding = false;
		}
		megaPos.y -= 7;

		if (megaPos.y < 0 || megaRect.overlaps(bulletRect)) {
			Random random = new Random();
			// The coin respawns up to width*30 px high when it leaves the bottom or meets the
			// bullet.
			megaPos.y = random.nextInt(Gdx.graphics.getWidth() * 30);
			megaPos.x = random.nextInt(Gdx.graphics.getWidth() - 70);

		}
		// megaRect has not changed since the test above, so the same overlap that respawns the
		// coin also awards 1000 points.
		if (megaRect.overlaps(bulletRect)) {
			points += 1000;
		}

	}

	/**
	 * A bullet touching the heart grants one life. The heart then respawns up to height*20 px
	 * above and falls 8 px per frame.
	 */
	public void movePowerUp() {

		if (heartRect.overlaps(bulletRect)) {

			lives += 1;
		}
		heartPos.y -= 8;

		if (heartPos.y < 0 || heartRect.overlaps(bulletRect)) {
			Random random = new Random();
			heartPos.y = random.nextInt(Gdx.graphics.getHeight() * 20);
			heartPos.x = random.nextInt(Gdx.graphics.getWidth() - 70);

		}

	}

	/**
	 * Leaving this screen frees its assets through dispose(), so show() must rebuild them before
	 * another render().
	 */
	@Override
	public void hide() {
		dispose();

	}

	@Override
	public void pause() {
		prefs.flush();
		prefs.putInteger("storedHighScore", highscore);

	}

	/**
	 * The player box is 70x100 while the sprite is drawn at 90x120, so hits are tested on a
	 * smaller area anchored at the same corner.
	 */
	public void update() {

		heartRect.set(heartPos.x, heartPos.y, 90, 90);
		bulletRect.set(bulletPos.x, bulletPos.y, 32, 32);
		trashRect.set(trashPos.x, trashPos.y, 70, 100);
		megaRect.set(megaPos.x, megaPos.y, 70, 70);
	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Resets the round's points but leaves the static highscore, which is stored before the
		// assets are freed.
		points = 0;
		prefs.flush();
		prefs.putInteger("storedHighScore", highscore);
		explosion.dispose();
		background.dispose();
		font.dispose();
		bullet.dispose();
		trash.dispose();
		paper.dispose();
		blast.dispose();
		megacoin.dispose();
		heart.dispose();
		stars.dispose();

	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		touchUp = false;
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		touchUp = true;
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

}
