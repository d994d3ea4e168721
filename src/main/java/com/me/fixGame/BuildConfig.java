package com.me.fixGame;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
