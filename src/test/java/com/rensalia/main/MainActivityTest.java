/*
 * Runs MainActivity under Robolectric as a live wallpaper service. Each test drives it through its
 * engine callbacks and advances the main looper to play frames. The tests check the scene's
 * children, item motion, touches, offsets, visibility, background and sticker changes, the
 * width-based Constants and the DetailObject editor. start must run, or its steps be repeated by
 * hand, before service, engine and scene can be used. Tests that write data.obj do so before
 * start, because the stickers are restored while the service starts.
 */
package com.rensalia.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lw.libs.R;
import com.rensalia.advest.AdsBanner;

import com.rensalia.bean.Item;
import com.rensalia.bean.Sticker;
import com.rensalia.bean.StickerTemp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	MainActivity service;
	WallpaperService.Engine engine;
	Scene scene;

	// Binds the service, takes its wallpaper engine, creates the surface and shows it.
	void start() {
		service = Robolectric.buildService(MainActivity.class).create().get();
		engine = service.onCreateEngine();
		engine.onSurfaceCreated(null);
		engine.onVisibilityChanged(true);
		scene = service.getmScene();
	}

	static void frames(int count) {
		// The stub Engine posts a frame every (long)(1000/60) = 16 ms, so each 16 ms of looper
		// time plays one update.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16 * count));
	}

	static SharedPreferences.Editor preferences() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
	}

	Sprite item(int index) {
		// This reaches into the manager's package-private item list.
		return service.mManagerSnow.listItem.get(index).getmSprite();
	}

	void touch(float x, float y) {
		// Sends a single ACTION_DOWN at (x, y) with event times 0.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	static void writeDataFile(Object... objects) throws Exception {
		// data.obj is read back in write order; called with no objects, it writes a file holding
		// only the stream header.
		File dir = new File(Environment.getExternalStorageDirectory(),
				"Android/data/com.rensalia.lovetreelivewallpaper");
		dir.mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, "data.obj")))) {
			for (Object o : objects)
				out.writeObject(o);
		}
	}

	@Test
	public void startBuildsSceneFromDisplay() {
		start();
		DisplayMetrics metrics = service.getResources().getDisplayMetrics();
		assertEquals(metrics.widthPixels, Config.CAMERA_WIDTH);
		assertEquals(metrics.heightPixels, Config.CAMERA_HEIGHT);
		assertEquals(Config.CAMERA_WIDTH / 480f, Config.SCALEW, 0);
		assertEquals(Config.CAMERA_HEIGHT / 800f, Config.SCALEH, 0);
		// the background first, the items, then the default stickers' sprites
		assertEquals(-1, scene.getChildByIndex(0).getZIndex());
		// The count is 1 background plus numObject items plus 3 default stickers with num_def
		// sprites each.
		assertEquals(1 + Constants.numObject() + 3 * Constants.num_def, scene.getChildCount());
	}

	@Test
	public void cameraTakesShorterSideInLandscape() {
		RuntimeEnvironment.setQualifiers("land");
		start();
		// In landscape the display height is the shorter side, and it becomes the camera width.
		assertEquals(service.getResources().getDisplayMetrics().heightPixels, Config.CAMERA_WIDTH);
	}

	@Test
	public void restoresStickersFromDataFile() throws Exception {
		// The first sticker has num 4 and the second num 0, so 4 sticker sprites join the scene.
		writeDataFile(new StickerTemp("square.png", 7, 0.5f, 10, 20, 30, true, 4),
				new StickerTemp("circle.png", 5, 1, 255, 0, 0, false, 0));
		start();
		assertEquals(2, service.listObject.size());
		Sticker sticker = service.listObject.get(0);
		assertEquals(7, sticker.getAnimation());
		assertEquals(0.5f, sticker.getAlpha(), 0);
		assertEquals(20, sticker.getG());
		assertTrue(sticker.isRandomColor());
		assertEquals(0, service.listObject.get(1).getNum());
		assertEquals(1 + Constants.numObject() + 4, scene.getChildCount());
	}

	@Test
	public void dataFileWithOtherClassOrNothingGivesDefaults() throws Exception {
		// A file starting with an object of another class gives the three stickers from
		// Config.getListObject. So does a file with no objects.
		writeDataFile(Integer.valueOf(1));
		start();
		assertEquals(3, service.listObject.size());
		writeDataFile();
		start();
		assertEquals(3, service.listObject.size());
	}

	@Test
	public void itemsFallRestAndRespawnSizedByPreferences() {
		// Size and speed 20 over 10 double both the item width and the distance moved per frame.
		preferences().putInt(Config.KEY_SIZE, 20).putInt(Config.KEY_SPEED, 20).commit();
		start();
		Sprite sprite = item(0);
		assertEquals(Constants.sizeObject() * 2, sprite.getWidth(), 0.01);
		float y = sprite.getY();
		frames(1);
		assertEquals(y + sprite.getSpeedY() * 2, sprite.getY(), 0.01);
		// at the bottom it rests 200..600 frames, then respawns higher up
		sprite.setPosition(sprite.getX(), Config.CAMERA_HEIGHT);
		int count = 0;
		// The 700-frame cap makes a stuck item fail the test rather than loop forever.
		while (sprite.getY() >= Config.CAMERA_HEIGHT && count < 700) {
			frames(1);
			count++;
		}
		assertTrue(count > 200 && count <= 602);
	}

	@Test
	public void touchPushesNearItemOnce() {
		start();
		// Stopping the manager keeps items still, so positions change only through the push.
		service.mManagerSnow.stopSnow(scene);
		frames(61);
		Sprite sprite = item(0);
		float x = sprite.getX(), y = sprite.getY();
		touch(x, y);
		touch(x, y);
		// A second touch at the same point adds no second modifier. After 20 frames the item sits
		// 120 left of and 120 above where it was touched.
		assertEquals(1, sprite.getEntityModifierCount());
		frames(20);
		assertEquals(x - 120, sprite.getX(), 0.01);
		assertEquals(y - 120, sprite.getY(), 0.01);
		touch(x - 120, y - 120);
		assertEquals(1, sprite.getEntityModifierCount());
		// a respawn during the push leaves the item pushable
		service.mManagerSnow.listItem.get(0).reset(1);
		frames(61);
		touch(sprite.getX(), sprite.getY());
		assertEquals(1, sprite.getEntityModifierCount());
	}

	@Test
	public void offsetsScrollBackgroundAndTurnItems() {
		// The offset arrives before the surface exists and is kept. Offset 1 then puts the
		// background at -(width - CAMERA_WIDTH), and 0.5 puts it at half that.
		service = Robolectric.buildService(MainActivity.class).create().get();
		engine = service.onCreateEngine();
		engine.onOffsetsChanged(1, 0, 0, 0, 0, 0);
		engine.onSurfaceCreated(null);
		Sprite background = (Sprite) service.getmScene().getChildByIndex(0);
		float room = background.getWidth() - Config.CAMERA_WIDTH;
		assertTrue(room > 0);
		assertEquals(-room, background.getX(), 0.01);
		engine.onOffsetsChanged(0.5f, 0, 0, 0, 0, 0);
		assertEquals(-room / 2, background.getX(), 0.01);
		// Offset 0.5 to 0.25 shrinks, which turns items right; 0.25 to 0.75 grows, which turns
		// them left.
		engine.onOffsetsChanged(0.25f, 0, 0, 0, 0, 0);
		assertEquals(Item.huong_right, service.mManagerSnow.listItem.get(0).getHuong());
		engine.onOffsetsChanged(0.75f, 0, 0, 0, 0, 0);
		assertEquals(Item.huong_left, service.mManagerSnow.listItem.get(0).getHuong());
	}

	@Test
	public void hiddenStopsItemsShownMovesThemOnce() {
		start();
		// While hidden, 5 frames leave the item in place. Once shown again, one frame moves it by
		// one speedY.
		engine.onVisibilityChanged(false);
		Sprite sprite = item(0);
		float y = sprite.getY();
		frames(5);
		assertEquals(y, sprite.getY(), 0);
		engine.onVisibilityChanged(true);
		frames(1);
		assertEquals(y + sprite.getSpeedY(), sprite.getY(), 0.01);
	}

	@Test
	public void changBGFollowsPreference() throws Exception {
		start();
		int children = scene.getChildCount();
		preferences().putInt(Config.KEY_BG, 3).commit();
		// The background sprite is swapped rather than added, so the child count is unchanged. Its
		// width is image width times CAMERA_HEIGHT over image height, read from 3.png's bounds.
		service.changBG();
		frames(1);
		assertEquals(children, scene.getChildCount());
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(service.getAssets().open(Constants.getbgFolder() + "3.png"), null, options);
		Sprite background = (Sprite) scene.getChildByIndex(0);
		assertEquals(options.outWidth * Config.CAMERA_HEIGHT / (float) options.outHeight,
				background.getWidth(), 0.01);
		Item item = service.mManagerSnow.listItem.get(0);
		item.reset(1);
		assertEquals(0.8745098f, item.getmSprite().getRed(), 0);
	}

	@Test
	public void stickersShowAndFollowSetters() {
		start();
		Sticker sticker = service.listObject.get(0);
		// The first sticker's sprites come right after the background and the items.
		Entity first = scene.getChildByIndex(1 + Constants.numObject());
		Entity second = scene.getChildByIndex(2 + Constants.numObject());
		assertEquals(1, first.getGreen(), 0);
		// 255, 0, 51 gives green 0 and blue 51/255 = 0.2 on every sprite of the sticker.
		sticker.setRGB(255, 0, 51);
		assertEquals(0, first.getGreen(), 0);
		assertEquals(0.2f, second.getBlue(), 0.001);
		sticker.setAlpha(0.5f);
		assertEquals(0.5f, second.getAlpha(), 0);
		sticker.setRandomColor(true);
		assertNotEquals(first.getRed() + first.getGreen() + first.getBlue(),
				second.getRed() + second.getGreen() + second.getBlue(), 0);
	}

	@Test
	public void stickerAnimationsMoveSprites() {
		start();
		Sticker sticker = service.listObject.get(0);
		Entity sprite = scene.getChildByIndex(1 + Constants.numObject());
		int[] codes = { 6, 5, 7, 9, 10, 12 };
		for (int code : codes) {
			// setAnimation resets time, scale, rotation and alpha, so the previous code leaves no
			// trace. After 20 frames (1/3 s), code 9 has turned 30°, code 10 has scale 1 +
			// 0.2·sin(π/3) ≈ 1.17, and code 12 has alpha cos(π/6) ≈ 0.87.
			sticker.setAnimation(code);
			sprite.setPosition(10, 10);
			frames(20);
			assertEquals(code == 6, sprite.getY() > 10);
			assertEquals(code == 5, sprite.getY() < 10);
			assertEquals(code == 7, sprite.getX() > 10);
			assertEquals(code == 9, sprite.getRotation() > 0);
			assertEquals(code == 10, sprite.getScale() != 1);
			assertEquals(code == 12, sprite.getAlpha() < 1);
		}
	}

	@Test
	public void deleteObjectRemovesSpritesAndSticker() {
		start();
		int children = scene.getChildCount();
		Sticker sticker = service.listObject.get(0);
		service.deleteObject(0);
		assertFalse(service.listObject.contains(sticker));
		// The count is checked only after one frame has run.
		frames(1);
		assertEquals(children - Constants.num_def, scene.getChildCount());
	}

	@Test
	public void constantsFollowWidthBands() {
		// Each case is a camera width, the expected sizeObject and the expected numObject; widths
		// up to 320 use bglow/.
		int[][] cases = { { 320, 10, 17 }, { 480, 16, 26 }, { 800, 26, 33 }, { 1200, 30, 40 },
				{ 1600, 40, 40 }, { 10000, 200, 40 }, { 20000, 666, 40 } };
		for (int[] c : cases) {
			Config.CAMERA_WIDTH = c[0];
			assertEquals(c[1], Constants.sizeObject());
			assertEquals(c[2], Constants.numObject());
			assertEquals(c[0] <= 320 ? "bglow/" : "bg/", Constants.getbgFolder());
		}
		int min = 5, max = 2;
		// 1000 draws from 2..5 are expected to hit both ends, which shows that min and max are
		// both included.
		for (int i = 0; i < 1000; i++) {
			min = Math.min(min, Config.getRandomIndex(2, 5));
			max = Math.max(max, Config.getRandomIndex(2, 5));
		}
		assertEquals(2, min);
		assertEquals(5, max);
	}

	@Test
	public void editorShowsAndSavesSticker() {
		start();
		Sticker sticker = service.listObject.get(1);
		sticker.setRGB(10, 20, 30);
		sticker.setAlpha(0.4f);
		ActivityController<DetailObject> controller = Robolectric.buildActivity(DetailObject.class,
				new Intent(service, DetailObject.class).putExtra("index", 1)).setup();
		DetailObject editor = controller.get();
		TextView label = editor.findViewById(R.id.txt_alpha);
		assertEquals(20, editor.seekBar_G.getProgress());
		// Alpha 0.4 shows as 40 in the label.
		assertEquals(editor.getString(R.string.setting_color) + 40, label.getText().toString());
		assertTrue(((RadioButton) editor.findViewById(R.id.radio3)).isChecked());
		assertTrue(editor.findViewById(com.rensalia.lovetreelivewallpaper.R.id.bannerView) instanceof AdsBanner);

		((RadioButton) editor.findViewById(R.id.radio5)).performClick();
		assertEquals(12, sticker.getAnimation());
		((CheckBox) editor.findViewById(R.id.checkBox_randomcolor)).performClick();
		assertTrue(sticker.isRandomColor());
		editor.seekBar_R.setProgress(200);
		// 0xFFC8141E is the opaque colour with red 200, green 20 and blue 30.
		assertEquals(0xFFC8141E, ((ColorDrawable) editor.layout_color.getBackground()).getColor());
		editor.onStopTrackingTouch(editor.seekBar_R);
		editor.seekBar_alpha.setProgress(70);
		assertEquals(editor.getString(R.string.setting_color) + 70, label.getText().toString());
		// After teardown the sticker holds R 200 and alpha 0.7, from progress 70 over 100.
		controller.pause().stop().destroy();
		assertEquals(200, sticker.getR());
		assertEquals(0.7f, sticker.getAlpha(), 0.001);
	}

	@Test
	public void editorWithoutExtrasCloses() {
		// Without an "index" extra the editor finishes during create.
		assertTrue(Robolectric.buildActivity(DetailObject.class).create().get().isFinishing());
	}
}
