// Stand-in for AndEngine (not rebuilt; no drawing): only the members this project calls.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveModifier extends EntityModifier {
	final float mFromY, mToY;

	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
		super(pDuration, pFromX, pToX);
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	void onSetValue(Entity pEntity, float pPercent) {
		pEntity.setPosition(value(mFrom, mTo, pPercent), value(mFromY, mToY, pPercent));
	}
}
