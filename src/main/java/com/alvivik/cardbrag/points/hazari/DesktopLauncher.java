package com.alvivik.cardbrag.points.hazari;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Stand-in for the phone's screen on a desktop: the game's own code in a 1280x720 window, with no
 * platform hooks (the constructor's null branch leaves Hazari.adsobj null).
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Hazari");
        config.setWindowedMode(Constants.GAME_WIDTH, Constants.GAME_HEIGHT);
        config.setForegroundFPS(60);
        new Lwjgl3Application(new Hazari(null), config);
    }
}
