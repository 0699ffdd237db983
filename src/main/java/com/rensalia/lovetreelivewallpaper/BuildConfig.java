package com.rensalia.lovetreelivewallpaper;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}
