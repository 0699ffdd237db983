// Stand-in for AndEngine (not rebuilt; no drawing): only the members this project calls.
package org.andengine.entity.scene;

import java.util.Comparator;

import org.andengine.entity.Entity;

public class Scene extends Entity {
	public Scene() {
		super(0, 0);
	}

	public void sortChildren() {
		mChildren.sort(Comparator.comparingInt(Entity::getZIndex));
	}
}
