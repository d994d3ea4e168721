/*
 * Runs the title menu, with a repeating background track, stars that jump to random spots and two
 * spinning asteroids falling down the screen. It also shows two pulsing speaker icons, the title,
 * and buttons leading to PlayScreen or TutorialMode. show loads textures, fonts and the stage, and
 * loads the static track only while it is still null. render advances the frame counters and draws
 * the batch content before the stage. hide disposes the per-instance resources, while the static
 * Music survives them.
 */
package com.me.fixGame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;

import java.util.Random;

public class MainMenu implements Screen {
Skin skin; 
TextureAtlas buttonAtlas;
BitmapFont font;
Stage stage;
TextButton button;
TextButton button2;
TextButtonStyle buttonStyle;
TextButtonStyle buttonStyle2;
Game game;
Texture background;
Texture stars;
Texture speaker;

Vector2 starPos; 
SpriteBatch batch;
Sprite sprite; 
Texture spriteTexture;
TextureRegion region;
Texture hi;
Texture asteroid;
Label.LabelStyle style;
Label.LabelStyle style2;
BitmapFont font2;
Label label; 
Label label2;
/**
 * Static, so only the first menu render ever takes the first branch in render; later menus rely on
 * the isPlaying check.
 */
static boolean playedMusicOnce=false;
/**
 * asteroidY reads Gdx.graphics when the object is built, so the graphics backend must already
 * exist at construction.
 */
int sizex=75;int sizey=75; int asteroidY= Gdx.graphics.getHeight();
int n=0;
/**
 * Made by the first show and kept, so the one track goes on playing through every screen.
 */
static Music avicii; 
 private float angle = 360.0f;
  private float angle2 = 0.0f;
  TextureAtlas buttonAtlas2;
/**
 * Frame counter for star2 and star3; n does the same for starPos with a longer period.
 */
int b=0;
int star3x=0; int star3y=0;
int star2x=0; int star2y=0;

	public MainMenu(Game game) {
	this.game=game;
	}
	@Override
	public void render(float delta) {
// The second check restarts the track whenever it has stopped, so it repeats as long as a menu is
// rendering.
if (playedMusicOnce==false){
	avicii.setVolume(.6f);
	avicii.play(); playedMusicOnce=true;}
if (avicii.isPlaying()==false){
	avicii.setVolume(.6f);
	avicii.play();}
		Gdx.gl.glClearColor(1, 1, 1, 1);
	Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	update();
	stage.act(); 
	batch.begin();
	// every few frames the stars jump to random spots
	b++;
	// b reaches 16 and resets, so star2 and star3 move every 16 frames; n below moves starPos
	// every 21 frames.
	if(b>15){b=0;
	Random rand= new Random(); 
	 // nextInt(width - 49) yields 0 to width - 50, so a 50-pixel star always fits: on a 480-pixel
	 // screen x is at most 430, leaving its right edge at 480. A screen 49 pixels or narrower
	 // makes the bound non-positive, and nextInt throws.
	 star2x=rand.nextInt(Gdx.graphics.getWidth() - 49);
	 star2y=rand.nextInt(Gdx.graphics.getHeight() - 49);
	 star3x=rand.nextInt(Gdx.graphics.getWidth() - 49);
	 star3y=rand.nextInt(Gdx.graphics.getHeight() - 49);
	}
	n++;
	if(n>20){n=0;
	Random rand= new Random(); 

	starPos.x= rand.nextInt(Gdx.graphics.getWidth() - 49);
	starPos.y=rand.nextInt(Gdx.graphics.getHeight() - 49);
	}
	// The asteroids fall 3 pixels per frame and restart at the top once they pass -height. With
	// height 800 that takes 534 frames, since 800 - 1602 = -802.
	asteroidY-=3;
	if(asteroidY<-Gdx.graphics.getHeight()){asteroidY=Gdx.graphics.getHeight();}
// angle runs from 360 down to -1, then resets. angle2 runs from 0 up to 362, then resets.
if (angle < 0){angle =360;}
else{angle-=1;}
if (angle2 > 360){angle2 =0;}
        else{angle2 +=2;}
	batch.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	batch.draw(stars, starPos.x, starPos.y, 50, 50);
	batch.draw(stars, star2x, star2y, 50, 50);
	batch.draw(stars, star3x, star3y, 50, 50);
	// Putting the origin at half the region size makes the asteroid spin around its own centre.
	// This one is centered horizontally and turns with angle; the second, at x = 0, turns the
	// other way twice as fast with angle2, and both share asteroidY.
	batch.draw(sprite, (Gdx.graphics.getWidth() - sprite.getRegionWidth()) / 2f, asteroidY, sprite.getRegionWidth() / 2f,
             sprite.getRegionHeight() / 2f,
             sprite.getRegionWidth(), sprite.getRegionHeight(), 1, 1, angle, false);
batch.draw(sprite, 0, asteroidY, sprite.getRegionWidth() / 2f,
        sprite.getRegionHeight() / 2f,
        sprite.getRegionWidth(), sprite.getRegionHeight(), 1, 1, angle2, false);
	// Both icons keep their bottom-left corner 75 pixels below the top, so as they shrink they
	// pull toward that corner.
	batch.draw(speaker , 0, Gdx.graphics.getHeight()-75, sizex, sizey);
	batch.draw(speaker, Gdx.graphics.getWidth()-75, Gdx.graphics.getHeight()-75, sizex, sizey);
	// The drawn sizes run 75, 74 and so on down to 60. After 60 is drawn the value drops to 59 and
	// resets to 75, giving a 16-frame pulse.
	sizex--;sizey--;if(sizex<60){sizex=75;} if(sizey<60){sizey=75;}
	batch.end();
	stage.draw();
	
	}
	
	@Override
	public void resize(int width, int height) {
	
	}

	@Override
	public void show() {
 		speaker= new Texture(Gdx.files.internal("data/speaker.png"));
 		// Loaded only while the static field is empty; dispose does not touch it, so later menus
 		// reuse the same playing track.
 		if (avicii == null) avicii=Gdx.audio.newMusic(Gdx.files.internal("data/levels.mp3")); 	
 		stars= new Texture( Gdx.files.internal("data/starry.gif"));
 		// render reads starPos, speaker, stars and avicii, so show must run before the first
 		// render. starPos stays at (0, 0) until the 21st frame moves it.
 		starPos= new Vector2();
 		stage= new Stage();
	font=new BitmapFont(Gdx.files.internal("data/dude.fnt"),false);
style= new LabelStyle(font, Color.RED);
font2=new BitmapFont(Gdx.files.internal("data/dude.fnt"),false);
style2=new LabelStyle(font2, Color.WHITE);
label= new Label("ClashOfCans", style2);
// The title is centered horizontally at height/1.3, about 615 on an 800-pixel screen.
label.setPosition(Gdx.graphics.getWidth()/2-label.getWidth()/2,(float) (Gdx.graphics.getHeight()/1.3));
stage.addActor(label);
asteroid= new Texture(Gdx.files.internal("data/asteroid.png"));
sprite= new Sprite(asteroid);
	  		skin = new Skin(); 
	  		 buttonAtlas= new TextureAtlas("buttons/button.pack");

		  	 	skin.addRegions(buttonAtlas);

		  				buttonStyle = new TextButtonStyle();
		  				// up uses "button" while over and down use "buttonover", so the button
		  				// looks different when pressed.
		  				buttonStyle.up= skin.getDrawable("button");
		  				buttonStyle.over = skin.getDrawable("buttonover");
		  				buttonStyle.down=skin.getDrawable("buttonover");
		  				buttonStyle.font= font;
		  				button= new TextButton("play", buttonStyle);
		  				button.setWidth((float) (Gdx.graphics.getWidth()/1.5));
		  				buttonStyle.fontColor= Color.WHITE;
		  				button.setHeight(Gdx.graphics.getHeight()/10);
		  				// Subtracting half the button height centers it on height/1.7: on an
		  				// 800-pixel screen that is 470.6 - 40, about 430.6.
		  				button.setPosition((Gdx.graphics.getWidth()/2)-(button.getWidth()/2),(float) ((Gdx.graphics.getHeight()/1.7)-(button.getHeight()/2)));
		  				Gdx.input.setInputProcessor(stage); 
		  				stage.addActor(button);
		  				button.addListener(new InputListener(){
		  					@Override
		  					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
		  						game.setScreen(new PlayScreen(game));
		  						return true;
		  					}
		  				});
		  				// Both button styles hold font, so this 0.8 scale applies to both buttons'
		  				// text; the title uses font2 and is unaffected.
		  				font.setScale(.8f);
		  				
		  				buttonStyle2 = new TextButtonStyle();
		  				buttonStyle2.up= skin.getDrawable("button");
		  				buttonStyle2.over = skin.getDrawable("buttonover");
		  				buttonStyle2.down=skin.getDrawable("buttonover");
		  				buttonStyle2.font= font;
		  				button2= new TextButton("Tutorial Mode", buttonStyle2);
		  				button2.setWidth((float) (Gdx.graphics.getWidth()/1.5));
		  				buttonStyle2.fontColor= Color.WHITE;
		  				button2.setHeight(Gdx.graphics.getHeight()/10);
		  				button2.setPosition((Gdx.graphics.getWidth()/2)-(button2.getWidth()/2),Gdx.graphics.getHeight()/3);
		  				Gdx.input.setInputProcessor(stage); 
		  				stage.addActor(button2);
		  				button2.addListener(new InputListener(){
		  					@Override
		  					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
		  						game.setScreen(new TutorialMode(game));
		  						return true;
		  					}
		  				});
		  				
				  		batch= new SpriteBatch();
			  	  		background= new Texture(Gdx.files.internal("data/space.jpg"));
			  	
	}

	@Override
	public void hide() {
// hide runs when the Game switches screens, so the menu's resources are released on every exit.
dispose();
	}

	@Override
	public void pause() {
		
	}
	public void update(){
		
	}
	
	@Override
	public void resume() {
	
	}

	
	@Override
	public void dispose() {
// Frees each texture, font, atlas, skin, batch and the stage made in show, and calls dispose on
// the game; the static track is left playing.
stage.dispose();
font.dispose();
buttonAtlas.dispose();
skin.dispose();
game.dispose();
batch.dispose();
speaker.dispose();
stars.dispose();
asteroid.dispose();
background.dispose();
font2.dispose();
	}

}
