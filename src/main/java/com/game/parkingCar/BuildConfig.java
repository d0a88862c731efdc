package com.game.parkingCar;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
