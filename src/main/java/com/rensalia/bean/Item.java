/*
 * Drives one falling sprite in an AndEngine scene. The constructor sizes it from the screen width
 * and the saved size preference, places it with reset and attaches it. The caller then calls move
 * again and again, which steps the sprite down and sideways while it spins. When the sprite leaves
 * the left edge, or after it rests near the bottom for a random number of calls, reset puts it
 * back at a random spot with a new speed, scale, tint and fade in. A touch near the sprite pushes
 * it with a short move, and onDestroy hands it to the wallpaper service for removal.
 */
package com.rensalia.bean;

import com.rensalia.main.Config;
import com.rensalia.main.Constants;
import com.rensalia.main.MainActivity;
import com.rensalia.main.MySharedPreferences;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;

public class Item {

	/**
	 * Values for huong: with huong_left, move steps x by a negative amount, and any other value
	 * steps it to the right.
	 */
	public static final int huong_left = 0;
	public static final int huong_right = 1;
	
	Sprite mSprite;
	/**
	 * Current rotation in degrees, raised by roat on each moving step.
	 */
	float ro = 0;
	float dX = 0.2f, dY = 0.8f;
	/**
	 * dem counts move calls spent at the bottom, and time_show is the count it must pass before
	 * reset.
	 */
	int dem = 0;
	int time_show = 0;
	/**
	 * True from the moment a touch push is registered until it finishes or reset clears it.
	 */
	boolean registerEntityModifier = false;

	int huong = huong_right;
	float speedChange =10;
	int bg = 1;
	float roat = 0.5f;

	public Item(MainActivity context, TextureRegion mTTR_Snow, Scene mScene) {
		mSprite = new Sprite(0, 0, mTTR_Snow.deepCopy(),
				context.getVertexBufferObjectManager());
		mSprite.setColor(1, 1, 1);
		Sprite.setCAMERA_WIDTH(Config.CAMERA_WIDTH);

		float sizeChange = new MySharedPreferences(context).getInt(
				Config.KEY_SIZE, Constants.size_def);
		// Both preferences are stored as integers and divided by 10, so the default 10 gives a
		// factor of 1.0 and 15 gives 1.5.
		sizeChange = sizeChange / 10;
		speedChange = new MySharedPreferences(context).getInt(
				Config.KEY_SPEED, Constants.speed_def);
		speedChange = speedChange / 10;
		
		int w = Constants.sizeObject();
		// Height keeps the texture's aspect ratio at width w. For a region 37 wide and 95 high
		// with w 24, the height is 24/37 of 95, cut to 61, and a size factor of 1.5 then gives 36
		// by 91.5.
		int h = (int) (mSprite
				.getHeight() * (w / mSprite.getWidth()));
		float w2 = w * sizeChange;
		float h2 = h * sizeChange;
		mSprite.setWidth(w2);
		mSprite.setHeight(h2);
		// reset runs before attachChild, so the sprite first appears at a random spot that is
		// already fading in.
		reset(-1);
		mScene.attachChild(mSprite);
	}

	public void move(int direction) {

		int i = 1;
		if (huong == huong_left) {
			i = -1;
		}
		// Each call takes one of three cases: past the left edge the sprite is reset at once,
		// below the bottom bound it waits time_show calls, and otherwise it moves.
		if (mSprite.getX() <= -mSprite.getWidthScaled()) {
			reset(i);
		} else if (mSprite.getY() > Config.CAMERA_HEIGHT
				- mSprite.getHeightScaled()) {
			dem++;
			if (dem > time_show) {
				dem = 0;
				reset(1);
			}

		} else {
			// Each step adds the sprite's speed times speedChange. With speedX 0.6, speedChange
			// 1.5 and huong_left, x moves by -0.9.
			mSprite.setPosition(mSprite.getX()
					+ mSprite.getSpeedX() * speedChange * i,
					mSprite.getY() + mSprite.getSpeedY()* speedChange);

			ro += roat;
			// Rotation wraps to 0 once it passes 360.
			if (ro > 360)
				ro = 0;
			mSprite.setRotation(ro);
		}
	}

	public void reset(int direction) {

		// The new spot lies within the middle half of the width and between one sixth and three
		// quarters of the height.
		float pX = 0;
		
		if (direction == 1) {
			pX = Config.getRandomIndex(
					Config.CAMERA_WIDTH / 4, Config.CAMERA_WIDTH * 3 / 4); 
		} else {
			pX = Config.getRandomIndex(
					Config.CAMERA_WIDTH / 4, Config.CAMERA_WIDTH * 3 / 4);
		}
		
		float pY = Config.getRandomIndex(
				Config.CAMERA_HEIGHT / 6, Config.CAMERA_HEIGHT * 3 / 4);

		mSprite.setPosition(pX, pY);
		changeColor();
		int scale = Constants.getScale();
		// The random scale picks speed and size together. Scale 3 gives speedX 0.3 times a random
		// factor, speedY 1.8 and setScale 0.6, and a value outside 2 to 5 keeps the previous
		// speeds.
		switch (scale) {
		case 2:
			mSprite.setSpeedX(0.2f * Config.getRandomIndex(1, 5));
			mSprite.setSpeedY(1.2f);
			break;
		case 3:
			mSprite.setSpeedX(0.3f * Config.getRandomIndex(1, 5));
			mSprite.setSpeedY(1.8f);
			break;
		case 4:
			mSprite.setSpeedX(0.4f * Config.getRandomIndex(1, 5));
			mSprite.setSpeedY(2.9f);
			break;
		case 5:
			mSprite.setSpeedX(0.2f * Config.getRandomIndex(1, 5));
			mSprite.setSpeedY(0.9f + Config.getRandomIndex(0, 6) / 10f);
			break;
		default:
			break;
		}
		mSprite.setScale(scale / 5f);
		ro = Config.getRandomIndex(1, 180);
		time_show = Config.getRandomIndex(200, 600);
		// roat is the spin added on each move step, so a drawn 4 gives 0.4 degrees.
		roat = Config.getRandomIndex(3, 10) / 10f;
		AlphaModifier mAlphaModifier1 = new AlphaModifier(1.0f, 0.0f, 1.0f);
		// Any running modifier, such as a touch MoveModifier, is dropped before the one-second
		// fade in from alpha 0 to 1 starts. A dropped push never finishes, so its flag is cleared.
		mSprite.clearEntityModifiers();
		registerEntityModifier = false;
		mSprite.setVisible(true);
		mSprite.registerEntityModifier(mAlphaModifier1);
	}

	private void changeColor() {

		// bg picks a tint, and some cases randomise one channel so the sprites differ slightly. A
		// bg outside 1 to 7 keeps the last colour.
		if (bg == 1 || bg == 7) {
			mSprite.setColor(Config.getRandomIndex(220, 255) / 255f,
					0.13333334f, 0.13333334f);
		} else if (bg == 2) {
			mSprite.setColor(0.64705884f, 0.13333334f, 0.9843137f);
		} else if (bg == 3) {
			mSprite.setColor(0.8745098f, 0.078431375f, 0.69803923f);
		} else if (bg == 4) {
			mSprite.setColor(0.07450981f,
					Config.getRandomIndex(185, 208) / 255f,
					0.05490196f);
		} else if (bg == 5) {
			mSprite.setColor(0.16862746f, 0.5803922f, 0.9647059f);
		} else if (bg == 6) {
			mSprite.setColor(
					Config.getRandomIndex(221, 241) / 255f,
					0.54901963f, 0.16078432f);
		}

	}

	public void onTouchEvent(float pX, float pY) {
		// Because this checks for running modifiers, a sprite still fading in after reset ignores
		// touches.
		if (mSprite.getEntityModifierCount() == 0 && !registerEntityModifier) {
			// The hit radius scales with screen width, giving 120 pixels at SCALEW 1.5, and is
			// tested against the sprite's position values.
			int MINDISTANCE = (int) (80 * Config.SCALEW);
			if (mSprite.getX() > pX - MINDISTANCE
					&& mSprite.getX() < pX + MINDISTANCE
					&& mSprite.getY() > pY - MINDISTANCE
					&& mSprite.getY() < pY + MINDISTANCE) {

				// The push moves the sprite over 0.3 seconds to 120 pixels left of and above the
				// touch point. The flag is set before registering the push so that no second push
				// can start while it runs.
				MoveModifier moveModifier = new MoveModifier(0.3f,
						mSprite.getX(), pX - 120, mSprite.getY(), pY - 120) {
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						registerEntityModifier = false;
					}
				};
				registerEntityModifier = true;
				mSprite.registerEntityModifier(moveModifier);

			}
		}
	}

	public void onDestroy(Scene mScene) {
		// MainActivity.remove detaches and disposes the sprite later, on the engine's update
		// thread.
		if (mSprite != null && MainActivity.mMainActivity != null) {
			MainActivity.mMainActivity.remove(mSprite);
		}
	}

	public Sprite getmSprite() {
		return mSprite;
	}

	public void setmSprite(Sprite mSprite) {
		this.mSprite = mSprite;
	}

	public int getHuong() {
		return huong;
	}

	public void setHuong(int huong) {
		this.huong = huong;
	}

	public int getBg() {
		return bg;
	}

	public void setBg(int bg) {
		this.bg = bg;
	}

}
