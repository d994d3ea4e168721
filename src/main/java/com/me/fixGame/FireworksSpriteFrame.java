/*
 * Cuts one sprite sheet into a looping animation and keeps the frame to draw for the current
 * elapsed time. A caller calls update() once per rendered frame and then draws getCurrentFrame().
 */
package com.me.fixGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The explosion animation shown where the paper was shot: it loops over the frames of the sprite
 * sheet data/fireworks.png, cut into FRAME_COLS by FRAME_ROWS equal frames.
 */
public class FireworksSpriteFrame {

	static final int FRAME_COLS = 4;
	static final int FRAME_ROWS = 4;

	Animation animation;
	TextureRegion currentFrame;
	float stateTime = 0;

	public FireworksSpriteFrame() {
		Texture sheet = new Texture(Gdx.files.internal("data/fireworks.png"));
		// Each frame is the sheet's width over 4 and height over 4, so the sheet's sides should
		// divide evenly by those counts.
		TextureRegion[][] tmp = TextureRegion.split(sheet, sheet.getWidth() / FRAME_COLS,
				sheet.getHeight() / FRAME_ROWS);
		TextureRegion[] frames = new TextureRegion[FRAME_COLS * FRAME_ROWS];
		// Copies the grid row by row, left to right, so the animation plays across each row before
		// the next one down.
		int index = 0;
		for (int i = 0; i < FRAME_ROWS; i++) {
			for (int j = 0; j < FRAME_COLS; j++) {
				frames[index++] = tmp[i][j];
			}
		}
		// Each of the 16 frames shows for 0.025 seconds, so one full loop takes 16 × 0.025 = 0.4
		// seconds before it wraps.
		animation = new Animation(0.025f, frames);
		// so getCurrentFrame() has a frame even before the first update()
		currentFrame = animation.getKeyFrame(stateTime, true);
	}

	// advances the animation by the time since the last frame
	public void update() {
		stateTime += Gdx.graphics.getDeltaTime();
		currentFrame = animation.getKeyFrame(stateTime, true);
	}

	public TextureRegion getCurrentFrame() {
		return currentFrame;
	}
}
