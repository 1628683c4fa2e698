package com.melsano.exec;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
