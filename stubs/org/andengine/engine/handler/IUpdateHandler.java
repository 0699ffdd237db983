// Stand-in for AndEngine (not rebuilt; no drawing): only the members this project calls.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
