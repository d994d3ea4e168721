package com.me.fixGame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

/**
 * One screen of the tutorial. show() loads every asset and makes this class the input processor.
 * render() runs one frame: move, check collisions, draw, then refresh the collision rectangles for
 * the next frame.
 */
public class TutorialMode implements Screen, InputProcessor {

	// sets the width and height each power up should be at first
	// later decreases so that it looks like 3d
	int sizex = 100;
	int sizey = 100;
	
	// checks to see if these things should show up
	boolean exploding = false;
	boolean exploding2 = false;
	
	// the speed at which the paper falls
	float posSpeed;
	
	// plays music only once
	boolean playedMusicOnce = false;
	
	// counts up the points (starts off at 0)
	int points = 0;
	
	// keeps track of the highscore based on what points equal
	static int highscore = 0;
	
	// another way to count up the points
	static int points2 = 0;
	
	// just a number to use later
	int i = 0;
	
	// counts up how many lives the person has (3 at first)
	int lives = 3;
	
	// a way to write out lives with text
	CharSequence life = "lives left: " + lives;
	
	// a way to write out score with text
	CharSequence score = "score: " + points;
	
	CharSequence highScoreMsg;
	
	// counts ammo
	int ammo = 0;
	
	// checks to see whether the bullet fires
	boolean shouldBulletFly = false;
	
	// all other textures
	Texture background, trash, paper, bullet, heart, explosion, instruct, instruct2,
	instruct3, instruct4, instruct5, megacoin;
	
	// the explosion animation shown when the paper is shot
	FireworksSpriteFrame fireworks;
	
	// the bitmap font used for the score and other things
	BitmapFont font; 
	
	// the Sprite Batch used for all the draw methods
	SpriteBatch batch;
	
	// all the sounds used in the game
	Sound blast, effect;
	
	// checks to see if the finger touches then unclicks
	boolean touchUp;

	
	// test storedScore by showing current saved highscore.
	// may be wrong if data has been erased so PLEASE don't
	// ever erase preferences.
	static int storedScore;
	
	// music
	Music happy;

	// a way to store highscores; changing the name "My Preferences"
	// makes the game read a new, empty set of stored values
	Preferences prefs;
	
	// vertical scroll offset used when drawing the background
	int srcy;
	Game game;
	int CountMe;
	public TutorialMode(Game game) {
		this.game = game;
	}
	
	// lots of stuff goes here, namely the rectangles used
	// for collision detection
	Vector2 trashPos, paperPos, bulletPos, heartPos, megaPos;
	
	Rectangle trashRect, paperRect, bulletRect, heartRect, megaRect;
	@Override
	public void render(float delta) {
		// method that clears all drawings done by the batcher or any other
		// method, so that the screen doesn't merely draw all over the edges
		Gdx.gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// just some custom methods used to control the game
		// and trash textures
		trashControl();
		// posSpeed is only set at the end of render(), so on the first frame it is still 0 and the
		// paper does not move.
		movePaper();
		fireworks.update();
				
				// These flags and the music live on MainMenu, so they are shared with the menu
				// screen. The music is started once and restarted whenever it stops.
				if (!MainMenu.playedMusicOnce) {
					// default music volume and start playing music.
					MainMenu.avicii.setVolume(0.6f);
					MainMenu.avicii.play();
					// boolean copy to prevent future music calls
					MainMenu.playedMusicOnce = true;
				}
				
				// make sure the music keeps playing
				if (!MainMenu.avicii.isPlaying()) {

					// resume music volume and playback
					MainMenu.avicii.setVolume(0.6f);
					MainMenu.avicii.play();

				}
		


		// uses the accelerometer to move the trash can left and right
		// when on a cellphone,
		// use "A" and "D" on the keyboard to do this on computer
		// The tilt reading is subtracted, scaled by 3. A reading of 2.0 moves the can 6 pixels
		// left this frame, on top of the 5 pixels per frame from the A and D keys.
		trashPos.x -= 3 * Gdx.input.getAccelerometerX();

		// uses the accelerometer to move the trash can up and down
		// when on a cellphone
		trashPos.y -= 3 * Gdx.input.getAccelerometerY();

		// makes sure the trash can doesn't go off the bottom of the screen
		if (trashPos.y < 0) {
			trashPos.y = 0;
		}
		// copies the points

		points2 = points;
		
		// checks to see highscore
		highscoreCount();
		
		// used to make sure the trash can doesn't go above a certain point in the screen
		if (trashPos.y > 120) {
			trashPos.y = 120;
		}
		
		// checks to see if lives lower than 1, and if they are, makes the game quit to the
		// losing screen
		if (lives < 1) {
			game.setScreen(new LoseScreen(game));
		}

		// Keep trash inside the screen
		if (trashPos.x < 0) {
			trashPos.x = 0;
		}
		// The right edge clamps at width - 70, which matches the 70 wide trashRect set in
		// update(), not the 90 wide drawing.
		if (trashPos.x > Gdx.graphics.getWidth() - 70) {
			trashPos.x = Gdx.graphics.getWidth() - 70;
		}

		// subtracts the number of pixels needed to scroll from srcy,
		// so that the background keeps scrolling every frame
		srcy -= Gdx.graphics.getHeight() / 70;
		
		// begins batch drawing
		batch.begin();

		// draws the background
		batch.draw(background, 0, 0, 0, srcy, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// These overlay draws share srcy with the full background. Their y comes from the screen
		// width, so at 720 wide this one sits at y 480 with a 120 wide region.
		batch.draw(background, 0, Gdx.graphics.getWidth() - Gdx.graphics.getWidth()/3, 0, srcy, Gdx.graphics.getWidth()/6, Gdx.graphics.getHeight()/6);
		batch.draw(background, 0, Gdx.graphics.getWidth() - Gdx.graphics.getWidth()/2, 0, srcy, Gdx.graphics.getWidth()/4, Gdx.graphics.getHeight()/4);
		batch.draw(background, 0, Gdx.graphics.getWidth() - Gdx.graphics.getWidth()/6, 0, srcy, Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/2);
		batch.draw(background, 0, Gdx.graphics.getWidth()/4, 0, srcy, Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/2);
		
		
		// draws the trash can
		batch.draw(trash, trashPos.x, trashPos.y, 90, 120);
				
		// draws the heart that makes the user gain a life
		batch.draw(heart, heartPos.x, heartPos.y, 90, 90);
		
		// while the screen is touched, the bullet flies and ammo is counted up
		if (Gdx.input.isTouched()) {

			// ammo counts frames held down, not shots. At 60 frames a second, holding for about
			// 1.7 s passes 100 and ends the game below.
			shouldBulletFly = true;
			ammo++;

		}

		// checks if the bullet should fly
		if (shouldBulletFly) {
			// positions the bullet texture so that when the bullet comes out,
			// it comes
			// from the trashcan
			bulletPos.x = trashPos.x;
			// draws the bullet
			batch.draw(bullet, bulletPos.x, bulletPos.y, 64, 80);
			// bullet flies up from the trashcan
			bulletPos.y += 100;
			// when above 2/3 way up the screen, stops shooting from the trash
			if (bulletPos.y > Gdx.graphics.getHeight() - Gdx.graphics.getHeight() / 3) {
				// The bullet climbs 100 pixels a frame. At a height of 1280 it resets after
				// passing y 854, which takes about 8 frames from the can.
				shouldBulletFly = false;
				// sets bullet back next to trashcan
				bulletPos.y = trashPos.y;
				bulletPos.x = trashPos.x;
			}
			// checks for collision here
			if (bulletRect.overlaps(paperRect)) {
				// bulletRect and paperRect still hold the positions from the previous frame's
				// update(), so hits lag one frame. Each hit is worth 50 points.
				points+=50;
				// makes loud explosion
				blast.play();
				// STOPS bullet
				shouldBulletFly = false;
				// resets bullet to beside player
				bulletPos.y = trashPos.y;
				bulletPos.x = trashPos.x;
				// lets other things know that the paper is
				// exploding
				exploding = true;
			}
		}
		if (trashRect.overlaps(paperRect)) {
			// movePaper() respawns the paper at the start of the next frame when it overlaps the
			// can, so one touch normally costs one life.
			lives--;
		}
		// checks to see if paper just fell to the bottom of the screen, unless bullet was shot
		if (paperPos.y < Gdx.graphics.getHeight()/40 && paperPos.y + posSpeed >= Gdx.graphics.getHeight()/40 && !exploding) {
			// The threshold is height / 40, for example 32 pixels at a height of 1280.
			lives--;
		}
		
		// if the the paper's exploding, show the explosion drawing
		if (exploding) {
			// An exploding paper gets a zero-size rectangle at x -20, so neither the bullet nor
			// the can can hit it. exploding is cleared only when movePaper() respawns the paper.
			paperRect.set(-20, 0,0,0);
			batch.draw(fireworks.getCurrentFrame(),paperPos.x,paperPos.y, 200, 200);
		}else{
			// else shows a drawing of the paper because it hasn't been shot yet.
			paperRect.set(paperPos.x, paperPos.y, Gdx.graphics.getWidth()/9, (float) (Gdx.graphics.getHeight()/9.6));
			// The paper is drawn at width / 9 by height / 9.6, which is 80 by about 133 on a 720
			// by 1280 screen.
			batch.draw(paper, paperPos.x, paperPos.y, Gdx.graphics.getWidth()/9,(float) (Gdx.graphics.getHeight()/9.6));
		}
		
				// ends the main game if the amount of ammo becomes more than 100. 
				if (ammo > 100) {
					game.setScreen(new LoseScreen2(game));
					
				}
				
				// touchUp stays true from release until the next touchDown, so ammo is held at 0
				// for that whole time.
				if (touchUp) {
					ammo = 0;
				}
				
				// resets the color of the fonts
				font.setColor(1.0f, 0.6f, 1.5f, 1f);
				// resets the scale to 0.75
				font.setScale(0.75f);
		
		// displays the lives left
		font.draw(batch, life, 0,Gdx.graphics.getHeight()-50);
		
		// displays the score
		font.draw(batch, score, 0,Gdx.graphics.getHeight()-120);
		
		// changes scale to something which would not obstruct view
		font.setScale(0.25f);
		// stores the highscore
		prefs.putInteger("storedHighScore", highscore);
		// saves the highscore
		prefs.flush();
		
		// draws the amount of ammo the user has since the register
		font.draw(batch,"ammo: " + ammo, Gdx.graphics.getWidth() - Gdx.graphics.getWidth()/4, 70);
			
			// The instruction images are drawn in order into the same area, so the last one whose
			// condition holds ends up on top.
			batch.draw(instruct, 0, Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/2, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/3);
			batch.draw(megacoin, megaPos.x, megaPos.y, sizex, sizey);
			// The coin shrinks 1 pixel a frame from 100 to 80, then jumps back, so it pulses every
			// 20 frames. megaRect stays 70 by 70.
			sizex--;
			sizey--;
			if (sizex < 80) {
				sizex = 100;
			}
			if (sizey < 80) {
				sizey=100;
			}
		
			
			// when paper is falling on screen, show this image
			if (paperPos.y < Gdx.graphics.getHeight()) {
			batch.draw(instruct2, 0, Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/2, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/3);
			}
			// test out to see if the paper is in the lower half and has not been shot
			if (paperPos.y < Gdx.graphics.getHeight()/2 && !exploding) {
				batch.draw(instruct3, 0, Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/2, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/3);
				}
			// The heart starts 5 screens up and falls 4 pixels a frame. At a height of 1280 this
			// image appears only after about 1280 frames.
			if (heartPos.y < Gdx.graphics.getHeight()) {
				batch.draw(instruct4, 0, Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/2, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/3);
				}
			if (megaPos.y < Gdx.graphics.getHeight()) {
				batch.draw(instruct5, 0, Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/2, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()/3);
				}
			
			
			// ends the batch drawings
		batch.end();
		
		// used to make the heart and papers seem like they're actually doing something real.
		movePowerUp();
		// The text is rebuilt after drawing, so the shown lives and score lag one frame behind.
		life = "lives left: " + lives;
		score = "score: " + points;
		// This must run after all checks. The rectangles it sets are the ones the next frame
		// tests.
		update();
		// sets the paper falling speed
		posSpeed = 6.f;
		i++;
	}

	@Override
	public void resize(int width, int height) {
	}

	public void highscoreCount() {

		// highscore is static, so it outlives this screen instance within the process.
		if (points > highscore) {
			highscore = points;
		}
	}

	@Override
	public void show() {
		
				 instruct5 = new Texture(Gdx.files.internal("data/real4.png"));
				
				 fireworks = new FireworksSpriteFrame();
			
			megacoin = new Texture(Gdx.files.internal("data/megacoin.png"));
			// Start heights in screens above the bottom: coin 7, heart 5, paper 2. This staggers
			// when each instruction image appears.
			megaPos = new Vector2(80, Gdx.graphics.getHeight()*7);
			megaRect = new Rectangle(megaPos.x, megaPos.y, 70, 70);
			// this class handles all the input
			Gdx.input.setInputProcessor(this);
			
			instruct4 = new Texture(Gdx.files.internal("data/instructions70.png"));
						
			// the laser sound -- don't forget to add this and all your own
			// sounds to the assets folder
			effect = Gdx.audio.newSound(Gdx.files.internal("data/laser.mp3"));	
								
				// the instructions
			instruct = new Texture(Gdx.files.internal("data/real1.png"));
					
			// opens the preferences used to store the highscore
			prefs = Gdx.app.getPreferences("My Preferences");
							
			// the background image
			background = new Texture(Gdx.files.internal("data/spaceforgame.jpg"));
							
			// wraps the texture so that it repeats x times after it makes one
			// image
			background.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
			
			// gets the stored highscore, and keeps counting up from it
			storedScore = highscore = prefs.getInteger("storedHighScore", highscore);
			
			// the bitmap font
			font = new BitmapFont(Gdx.files.internal("data/dude.fnt"));
							
							// the main batch drawer that draws everything
			batch = new SpriteBatch();
						
				// another image showed up in the instructions
			instruct3 = new Texture(Gdx.files.internal("data/real3.png"));
					
			// the blast sound that shows up when you shoot the paper
			blast = Gdx.audio.newSound(Gdx.files.internal("data/blast.mp3"));
					
				// a heart powerup
			heart = new Texture(Gdx.files.internal("data/heart.png"));
			heartPos = new Vector2(0, Gdx.graphics.getHeight()*5);
						
			// initializes trashPos; this is where the trash can first shows up.
			trashPos = new Vector2(50, 50);
					
			// At speed 6 and a height of 1280, the paper takes about 213 frames to reach the top
			// edge.
			paperPos = new Vector2(50, Gdx.graphics.getHeight()*2);
					
			// the trash that the user controls
			trash = new Texture(Gdx.files.internal("data/awesomeimage.png"));
					
				// the paper texture
			paper = new Texture(Gdx.files.internal("data/anamazingcapture.png"));
							
			// the bullet
			bullet = new Texture(Gdx.files.internal("data/awesomesystemimage.png"));
						
			// the vector position of the bullet which is sent as input for the batcher
			bulletPos = new Vector2(trashPos.x, trashPos.y);
							
							// the paper rectangle used for collision detection
			paperRect = new Rectangle(paperPos.x, paperPos.y, 60, 100);
						
			// the bullet rectangle used for collision detection
			bulletRect = new Rectangle(bulletPos.x, bulletPos.y, 32, 32);
					
				// the player rectangle used for collision detection
			trashRect = new Rectangle(trashPos.x, trashPos.y, 60, 60);
			heartRect = new Rectangle(heartPos.x, heartPos.y, 90, 90);
					
				explosion = new Texture(Gdx.files.internal("data/crumpledCan2.png"));
			
			instruct2 = new Texture(Gdx.files.internal("data/real2.png"));
			
			
	}

	// When cellphone not found, can still make 
	// game playable using keys A and D
	public void trashControl() {
		if (Gdx.input.isKeyPressed(Keys.A)) {
			trashPos.x -= 5;
		}
		if (Gdx.input.isKeyPressed(Keys.D)) {
			trashPos.x += 5;
		}
	}

	// moves the paper and the megacoin down,
	// and resets them when they leave the screen.
	public void movePaper() {

		// moves paper down, then if off screen, makes it appear in a random
		// x location at the top,
		// and sets it to a non-exploding paper
		paperPos.y -= posSpeed;
		if (paperPos.y < 0  || paperRect.overlaps(trashRect)) {
			// Respawn 1.9 screens up. nextInt needs a positive bound, so the screen must be wider
			// than 70 pixels.
			paperPos.y = (float) (Gdx.graphics.getHeight()*1.9);
			Random random = new Random();
			paperPos.x = random.nextInt(Gdx.graphics.getWidth() - 70);
			exploding = false;

		}
	
		
			megaPos.y -= 7;
			if (megaPos.y < 0  || megaRect.overlaps(bulletRect)) {
				Random random = new Random();
				// The coin's new height is drawn from the width times 30, so it may land already
				// on screen.
				megaPos.y = random.nextInt(Gdx.graphics.getWidth() * 30);
				megaPos.x = random.nextInt(Gdx.graphics.getWidth() - 70);

			}
			
			// megaRect is not moved until update(), so the hit that caused the respawn above still
			// scores 1000 here, once.
			if (megaRect.overlaps(bulletRect)) {
				points += 1000;
			}

	}

	public void movePowerUp() {

		// The life is granted before the heart moves and respawns, using the rectangle from the
		// last update().
		if (heartRect.overlaps(bulletRect)) {
			lives++;
		}
		heartPos.y -= 4;
		if (heartPos.y < 0 ||heartRect.overlaps(bulletRect)) {
			Random random = new Random();
			heartPos.y = random.nextInt(Gdx.graphics.getHeight() * 20);
			heartPos.x = random.nextInt(Gdx.graphics.getWidth() - 70);
			

		}
	}
	
	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void pause() {
		prefs.flush();
		prefs.putInteger("storedHighScore", highscore);
		
	}

	public void update()
	{
		// updates the collision rectangles for the heart, bullet, trash can and megacoin
		heartRect.set(heartPos.x, heartPos.y, 90, 90);

		bulletRect.set(bulletPos.x, bulletPos.y, 32, 32);

		// The can's hit box becomes 70 by 100 here, replacing the 60 by 60 set in show().
		trashRect.set(trashPos.x, trashPos.y, 70, 100);

		megaRect.set(megaPos.x, megaPos.y,70, 70);
	}
	
	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Only points resets here. The static highscore is kept for the next game.
		points = 0;
		prefs.flush();
		prefs.putInteger("storedHighScore", highscore);
		explosion.dispose();
		// always make sure to dispose of ALL music and other sound effects or 
		// per every time that the game closes and reopens, another copy is created.
		background.dispose();
		font.dispose();
		bullet.dispose();
		trash.dispose();
		paper.dispose();
		blast.dispose();
		// disposes the effect here
		effect.dispose();
		heart.dispose();
		megacoin.dispose();
		instruct.dispose();
		instruct2.dispose();
		instruct3.dispose();
		instruct4.dispose();
		instruct5.dispose();
		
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
		// this is the custom method I use to check to make sure it's been touched or not
		touchUp = false;
		// Returning true marks the touch as handled.
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// this is the custom method I use to check to make sure it's been touched or not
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
