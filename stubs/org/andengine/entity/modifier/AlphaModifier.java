// Stand-in for AndEngine (not rebuilt; no drawing): only the members this project calls.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class AlphaModifier extends EntityModifier {
	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		super(pDuration, pFromAlpha, pToAlpha);
	}

	@Override
	void onSetValue(Entity pEntity, float pPercent) {
		pEntity.setAlpha(value(mFrom, mTo, pPercent));
	}
}
