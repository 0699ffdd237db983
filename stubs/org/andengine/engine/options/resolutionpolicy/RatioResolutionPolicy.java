// Stand-in for AndEngine (not rebuilt; no drawing): only the members this project calls.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float pWidth, float pHeight) {
	}
}
