package com.rensalia.main;

import com.rensalia.bean.Item;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Owns the falling items and moves them once a frame while registered on the scene.
 */
public class ManagerSnow implements IUpdateHandler {

	MainActivity mMainActivity;
	List<Item> listItem = new ArrayList<Item>();
	int huong;
	float offset = 0;

	public ManagerSnow(MainActivity context, int huong) {
		mMainActivity = context;
		this.huong = huong;
	}

	public void addSnow(List<TextureRegion> listTexture, Scene mScene) {
		for (int i = 0; i < Constants.numObject(); i++) {
			Item item = new Item(mMainActivity, listTexture.get(i % listTexture.size()), mScene);
			item.setHuong(huong);
			listItem.add(item);
		}
		setBG();
	}

	// Registered once, however often it is called.
	public void move(Scene mScene) {
		mScene.unregisterUpdateHandler(this);
		mScene.registerUpdateHandler(this);
	}

	public void stopSnow(Scene mScene) {
		mScene.unregisterUpdateHandler(this);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		for (Item item : listItem)
			item.move(huong);
	}

	// A growing offset turns the items left, a shrinking one right.
	public void setHuong(float pOffset) {
		if (pOffset > offset)
			huong = Item.huong_left;
		else if (pOffset < offset)
			huong = Item.huong_right;
		offset = pOffset;
		for (Item item : listItem)
			item.setHuong(huong);
	}

	public void onTouchEvent(float pX, float pY) {
		for (Item item : listItem)
			item.onTouchEvent(pX, pY);
	}

	public void setBG() {
		int bg = mMainActivity.getMySharedPreferences().getInt(Config.KEY_BG, 1);
		for (Item item : listItem)
			item.setBg(bg);
	}
}
