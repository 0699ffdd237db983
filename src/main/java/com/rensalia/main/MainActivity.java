/*
 * Live wallpaper service on AndEngine that holds the scene, the background, the falling items run
 * by ManagerSnow, and the sticker list. onCreateEngineOptions runs first: it loads the sticker
 * list once, from a serialised data file or from Config's defaults, and fills the static Config
 * screen sizes that later sizing code reads. onCreateScene then builds the scene, the item texture
 * and the snow manager, and loads each sticker that has a count. Scroll offsets, touches, pause
 * and resume are passed on to the background and ManagerSnow. Other classes reach the service
 * through the static mMainActivity and remove entities through remove.
 */
package com.rensalia.main;

import android.content.res.Configuration;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.rensalia.bean.Background;
import com.rensalia.bean.Item;
import com.rensalia.bean.Sticker;
import com.rensalia.bean.StickerTemp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.IGameInterface;

public class MainActivity extends BaseLiveWallpaperService {

	/**
	 * Static handle to the running service, set in onCreate and again in onCreateEngineOptions.
	 * Item and DetailObject reach the service through it.
	 */
	public static MainActivity mMainActivity;

	Scene mCurrentScene;
	Camera camera;

	Background mBackground;
	/**
	 * Stickers shown on the wallpaper. DetailObject edits entries by index, and deleteObject
	 * removes them under a lock on the list.
	 */
	ArrayList<Sticker> listObject;
	ManagerSnow mManagerSnow;

	boolean isFirst = false;
	
	@Override
	public void onCreate() {
		super.onCreate();
		mMainActivity = this;
	}
	
	List<TextureRegion> listItem = new ArrayList<TextureRegion>();

	public MySharedPreferences mySharedPreferences;

	@Override
	public EngineOptions onCreateEngineOptions() {
		mMainActivity = this;
		// The list is loaded only once per service instance, and later calls go straight to screen
		// setup.
		if(!isFirst && listObject == null){
			listObject = new ArrayList<Sticker>();
			File dir = new File(Environment.getExternalStorageDirectory()
					.toString() + "/Android/data/" + getPackageName() + "/");
			dir.mkdirs();
			File file = new File(dir, "data.obj");
			if(file.exists()){
				// resolveClass rejects any class other than StickerTemp with
				// InvalidClassException, which ends loading in the catch below.
				try (ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(file)) {
						@Override
						protected Class<?> resolveClass(ObjectStreamClass desc)
								throws IOException, ClassNotFoundException {
							if (!StickerTemp.class.getName().equals(desc.getName())) {
								throw new InvalidClassException(desc.getName(),
										"Unexpected class in data file");
							}
							return super.resolveClass(desc);
						}
					}) {
					StickerTemp item;
					// Objects are read until readObject throws, for example at end of file, and
					// the stickers read before that stay in the list.
					do {
						item = (StickerTemp) inputStream
								.readObject();
						Sticker i = new Sticker(this,item.getName(),item.getTYPE_ANIMATION());
						i.setAlpha(item.getAlpha());
						i.setRGB(item.getR(), item.getG(), item.getB());
						i.setRandomColor(item.isRandomColor());
						i.setNum(item.getNum());
						listObject.add(i);
					} while (item != null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// If the file is empty or unreadable, the defaults from Config are used.
				if(listObject.size() == 0)
					getListObject();
			} else{
				getListObject();
			}
		}
		isFirst = true;
		mySharedPreferences = new MySharedPreferences(this);

		mBackground = new Background(this);

		WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display mDisplay = windowManager.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		mDisplay.getMetrics(displayMetrics);

		Config.CAMERA_HEIGHT = displayMetrics.heightPixels;
		Config.CAMERA_WIDTH = displayMetrics.widthPixels;

		// In landscape the smaller side becomes the width, so a 1920 by 1080 display gives a 1080
		// by 1080 camera. Portrait 1080 by 1920 stays as it is.
		if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
			Config.CAMERA_WIDTH = displayMetrics.heightPixels;
		}

		// Scale factors relative to a 480 by 800 base, for example 2.25 and 2.4 for 1080 by 1920.
		// Item uses SCALEW for its touch radius.
		Config.SCALEW = Config.CAMERA_WIDTH / 480f;
		Config.SCALEH = Config.CAMERA_HEIGHT / 800f;

		// These Config values must be set before onCreateScene, because Constants.sizeObject and
		// the items read them.
		camera = new Camera(0, 0, Config.CAMERA_WIDTH, Config.CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(Config.CAMERA_WIDTH,
						Config.CAMERA_HEIGHT), camera);
	}
	
	public void getListObject(){
		List<StickerTemp> l = new Config().getListObject();
		for (StickerTemp i : l) {
			listObject.add(new Sticker(mMainActivity,i.getName(),i.getTYPE_ANIMATION()));
		}
	}

	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		mCurrentScene = new Scene();

		// changBG runs before the snow manager below is created, so on the first scene only the
		// background image changes.
		changBG();

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("item/");

		// The atlas is sized to hold itemmain1.png at its origin, and each Item deep-copies the
		// region it is given.
		BitmapTextureAtlas mBitmapTextureAtlas1 = new BitmapTextureAtlas(
				getTextureManager(), 37, 95);
		TextureRegion mTTR_Snow1 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas1, mMainActivity,
						"itemmain1.png", 0, 0);
		mBitmapTextureAtlas1.load();

		listItem.clear();
		listItem.add(mTTR_Snow1);

		mManagerSnow = new ManagerSnow(this, Item.huong_left);
		mManagerSnow.addSnow(listItem, mCurrentScene);

		pOnCreateSceneCallback.onCreateSceneFinished(mCurrentScene);
	
		// Only stickers with a positive count are loaded and given that many instances.
		if(listObject!= null && listObject.size()>0){
			for(Sticker i:listObject){
				if(i.getNum() > 0){
					i.load();
					i.addAndDelete(i.getNum());
					i.checkAll();
				}
			}
		}
		mEngineOptions.getRenderOptions().setDithering(true);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();

		// Item motion starts once the scene is populated.
		mManagerSnow.move(mCurrentScene);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onOffsetsChanged(float pXOffset, float pYOffset,
			float pXOffsetStep, float pYOffsetStep, int pXPixelOffset,
			int pYPixelOffset) {
		super.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep,
				pXPixelOffset, pYPixelOffset);

		// The home-screen scroll offset moves the background and sets the direction of the falling
		// items.
		mBackground.change(pXOffset);
		if (mManagerSnow != null)
			mManagerSnow.setHuong(pXOffset);
	}

	public void sortchildren(){
		try {
			mCurrentScene.sortChildren();
		} catch (Exception e) {
		}
	}
	
	@Override
	protected void onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		try {
			mManagerSnow.onTouchEvent(event.getX(), event.getY());
		} catch (Exception e) {
		}
	}

	public void changBG() {
		mBackground.changeBackgroundImage();
		if (mManagerSnow != null)
			mManagerSnow.setBG();
	}

	/**
	 * Removal is posted to the update thread, so detaching and disposing happen between engine
	 * updates and not on the caller's thread.
	 */
	public void remove(final Entity mEntity) {
		mEngine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				destroy(mEntity);
			}
		});
	}

	public void destroy(Entity mEntity) {
		try {
			// Modifiers and handlers are cleared before detach and dispose. Any exception is
			// printed, and the entity may then stay attached.
			mEntity.clearEntityModifiers();
			mEntity.clearUpdateHandlers();
			mCurrentScene.detachChild(mEntity);
			mEntity.dispose();
		} catch (Exception e) {
			System.out.println("destroy e = " + e.toString());
		}
	}

	public Scene getmScene() {
		return mCurrentScene;
	}

	public MySharedPreferences getMySharedPreferences() {
		return mySharedPreferences;
	}

	public void deleteObject(int index) {
		try {
			// The sticker's own cleanup runs before it leaves the list, and a bad index is caught
			// and printed.
			synchronized (listObject) {
				listObject.get(index).onDestroyObject();
				listObject.remove(index);
			}
		} catch (Exception e) {
			System.out.println("deleteObject e = " + e.toString());
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (mManagerSnow != null) {
			// Pausing stops the items, and onResume restarts both the engine, if it is not
			// running, and the items' motion.
			mManagerSnow.stopSnow(mCurrentScene);
		}
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		if (!this.mEngine.isRunning()) {
			this.mEngine.start();
		}

		if (mManagerSnow != null) {
			mManagerSnow.move(mCurrentScene);
		}
	}
}
