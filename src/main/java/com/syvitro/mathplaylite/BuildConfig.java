package com.syvitro.mathplaylite;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
