package com.Garsazo.PanicFlightGameStickF2P;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
