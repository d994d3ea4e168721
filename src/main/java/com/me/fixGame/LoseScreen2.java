/*
 * Shows the game-over screen for a loss caused by holding the screen too long. It displays the
 * score, the high score, two lines naming the cause, and buttons that start a new PlayScreen or a
 * TutorialMode. show builds every actor, font, texture and the sound, and render plays the sound
 * on its first frame before drawing the background under the stage. Because hide calls dispose,
 * each visit needs a fresh show before render can run again.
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
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;

public class LoseScreen2 implements Screen {
	Skin skin; 
	TextureAtlas buttonAtlas;
	BitmapFont font;
	Stage stage;
	TextButton button;
	TextButtonStyle buttonStyle;
	Game game;
	Texture background;
	SpriteBatch batch;
	Sprite sprite; 
	Texture spriteTexture;
	TextureRegion region;
	Texture hi;
	Label.LabelStyle style;
	Label.LabelStyle style2;
	Label.LabelStyle style3;
	BitmapFont font2;
	BitmapFont font3;
	Label label; 
	Label label2;
	Label label3;
	Label label4;
	Label label5;
	Label label6;
	Music fail;
	/**
	 * Guards the sound: render plays it while this is 0 and sets it to 1 in the same branch. The
	 * sound therefore starts on the first frame only and does not replay if show runs again on
	 * this object.
	 */
	int i=0;
	TextButton button2;
	TextButtonStyle buttonStyle2;
	TextureAtlas buttonAtlas2;
		public LoseScreen2(Game game) {
		this.game=game; 
		}
		@Override
		public void render(float delta) {
			Gdx.gl.glClearColor(1, 1, 1, 1);
			Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			update();
			if(i==0){
			fail.play();
			i=1;}
			stage.act(); 
			batch.begin();
			// Drawn before stage.draw so the labels and buttons appear over the full-screen
			// background.
			batch.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			batch.end();
			stage.draw();
			
		}

		@Override
		public void resize(int width, int height) {

		}

		@Override
		public void show() {
			fail=Gdx.audio.newMusic(Gdx.files.internal("data/failiure.mp3")); 
			stage= new Stage();
			// The three fonts come from the same file but stay separate, so shrinking font2 and
			// rescaling font leave the title's font3 at full size.
			font=new BitmapFont(Gdx.files.internal("data/dude.fnt"),false);
		style= new LabelStyle(font, Color.RED);
			font2=new BitmapFont(Gdx.files.internal("data/dude.fnt"),false);
			style2=new LabelStyle(font2, Color.WHITE);
			font3=new BitmapFont(Gdx.files.internal("data/dude.fnt"),false);
			style3=new LabelStyle(font3, Color.WHITE);
			label= new Label("ClashOfCans", style3);
			label.setPosition(10,Gdx.graphics.getHeight()-90);
			stage.addActor(label);
			// Adds -0.4 to the scale, so font2 drops from 1 to 0.6. All four explanation and score
			// lines share style2 and get the smaller text.
			font2.scale(-.4f);
			// The static score fields are read once when the screen opens; the labels do not
			// update afterwards.
			label2=new Label("Your score is: "+PlayScreen.points2, style2); 
			// The four text lines are centered horizontally and stacked downward at height/4, /5,
			// /10 and /20. On an 800-pixel screen that gives y = 200, 160, 80 and 40.
			label2.setPosition(Gdx.graphics.getWidth()/2-label2.getWidth()/2,Gdx.graphics.getHeight()/4);
			stage.addActor(label2);
			// This label reads PlayScreen.highscore, a different static field from the storedScore
			// shown by the other lose screen.
			label3=new Label("Your highscore is "+PlayScreen.highscore, style2); 
			label3.setPosition(Gdx.graphics.getWidth()/2-label3.getWidth()/2,Gdx.graphics.getHeight()/5);
			stage.addActor(label3);
			label4=new Label("you pressed the screen too long ", style2); 
			label4.setPosition(Gdx.graphics.getWidth()/2-label4.getWidth()/2,Gdx.graphics.getHeight()/10);
			stage.addActor(label4);
			label5=new Label("and fused the ship!", style2); 
			label5.setPosition(Gdx.graphics.getWidth()/2-label5.getWidth()/2,Gdx.graphics.getHeight()/20);
			stage.addActor(label5);
			
	  		skin = new Skin(); 
	  		 buttonAtlas= new TextureAtlas("buttons/button.pack");
	  	 	// Adding the atlas regions to the skin lets getDrawable find "buttonover" by name.
	  	 	skin.addRegions(buttonAtlas);
	  		// Both button styles use font, so this scale sets the text size of both buttons.
	  		font.setScale(.8f); 
	  		buttonStyle = new TextButtonStyle();
			buttonStyle.up= skin.getDrawable("buttonover");
			buttonStyle.over = skin.getDrawable("buttonover");
			buttonStyle.down=skin.getDrawable("buttonover");
			buttonStyle.font= font;
			button= new TextButton("play", buttonStyle);
			// The button is two thirds of the screen wide and centered: on a 480-pixel screen it
			// is 320 wide at x = 80, and at y = 800/1.8 ≈ 444 on an 800-pixel screen.
			button.setWidth((float) (Gdx.graphics.getWidth()/1.5));
			buttonStyle.fontColor= Color.WHITE;
			button.setHeight(Gdx.graphics.getHeight()/10);
			button.setPosition((Gdx.graphics.getWidth()/2)-(button.getWidth()/2),(float) (Gdx.graphics.getHeight()/1.8));
			// The stage must receive input for the touchDown listeners to fire.
			Gdx.input.setInputProcessor(stage); 
			stage.addActor(button);
			button.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
					game.setScreen(new PlayScreen(game));
					return true;
				}
			});
			
			// A second atlas from the same pack file adds its regions to the same skin, and
			// button2's style looks up the same "buttonover" drawable.
			buttonAtlas2= new TextureAtlas("buttons/button.pack");
	   	 	skin.addRegions(buttonAtlas2);

    		buttonStyle2 = new TextButtonStyle();
    		buttonStyle2.up= skin.getDrawable("buttonover");
    		buttonStyle2.over = skin.getDrawable("buttonover");
    		buttonStyle2.down=skin.getDrawable("buttonover");
    		buttonStyle2.font= font;
    		button2= new TextButton("Tutorial Mode", buttonStyle);
    		button2.setWidth((float) (Gdx.graphics.getWidth()/1.5));
    		buttonStyle2.fontColor= Color.WHITE;
    		button2.setHeight(Gdx.graphics.getHeight()/10);
    		// Integer division puts button2 at height/3 (266 on an 800-pixel screen), below the
    		// play button.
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
	  		background= new Texture(Gdx.files.internal("data/stuffing.jpg"));
	  	
		}

		@Override
		public void hide() {
	// Switching screens calls hide, so every resource built in show is released here.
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
	// Frees the stage, fonts, atlases, skin, batch, sound and background made in show, and calls
	// dispose on the game given to the constructor.
	stage.dispose();
	font.dispose();
	buttonAtlas.dispose();
	skin.dispose();
	game.dispose();
	batch.dispose();
	fail.dispose();
	font2.dispose();
	font3.dispose();
	background.dispose();
	buttonAtlas2.dispose();
		}

	}
