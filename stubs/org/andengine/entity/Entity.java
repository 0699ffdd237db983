// Stand-in for AndEngine (not rebuilt; no drawing): only the members this project calls.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.EntityModifier;

public class Entity implements IEntity {
	protected final List<Entity> mChildren = new ArrayList<Entity>();
	final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	final List<EntityModifier> mEntityModifiers = new ArrayList<EntityModifier>();
	float mX, mY, mRotation, mScale = 1, mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	boolean mVisible = true;
	int mZIndex;

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	/**
	 * The stub adds the child without setting or checking a parent, unlike AndEngine, which throws
	 * when the entity already has one.
	 */
	public void attachChild(Entity pEntity) {
		mChildren.add(pEntity);
	}

	public boolean detachChild(Entity pEntity) {
		return mChildren.remove(pEntity);
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public void registerEntityModifier(EntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public int getEntityModifierCount() {
		return mEntityModifiers.size();
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	// Handlers, then modifiers (dropped once finished), then the children.
	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler h : new ArrayList<IUpdateHandler>(mUpdateHandlers))
			h.onUpdate(pSecondsElapsed);
		for (EntityModifier m : new ArrayList<EntityModifier>(mEntityModifiers))
			if (m.onUpdate(pSecondsElapsed, this))
				mEntityModifiers.remove(m);
		for (Entity e : new ArrayList<Entity>(mChildren))
			e.onUpdate(pSecondsElapsed);
	}

	public void dispose() {
		mChildren.clear();
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setScale(float pScale) {
		mScale = pScale;
	}

	public float getScale() {
		return mScale;
	}

	/**
	 * The stub only stores the flag, since nothing is drawn here; AndEngine skips drawing
	 * invisible entities and their children.
	 */
	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public float getRed() {
		return mRed;
	}

	public float getGreen() {
		return mGreen;
	}

	public float getBlue() {
		return mBlue;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	public int getZIndex() {
		return mZIndex;
	}
}
