// Stand-in for AndEngine (not rebuilt; no drawing): only the members this project calls.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

// Sets the entity's value from start to end over the duration, then calls onModifierFinished.
public abstract class EntityModifier {
	final float mDuration, mFrom, mTo;
	float mSecondsElapsed;

	EntityModifier(float pDuration, float pFrom, float pTo) {
		mDuration = pDuration;
		mFrom = pFrom;
		mTo = pTo;
	}

	// Returns true once finished.
	public boolean onUpdate(float pSecondsElapsed, Entity pEntity) {
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		onSetValue(pEntity, mSecondsElapsed / mDuration);
		if (mSecondsElapsed < mDuration)
			return false;
		onModifierFinished(pEntity);
		return true;
	}

	float value(float pFrom, float pTo, float pPercent) {
		return pFrom + (pTo - pFrom) * pPercent;
	}

	abstract void onSetValue(Entity pEntity, float pPercent);

	protected void onModifierFinished(IEntity pItem) {
	}
}
