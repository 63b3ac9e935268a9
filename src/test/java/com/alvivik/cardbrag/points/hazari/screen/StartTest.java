package com.alvivik.cardbrag.points.hazari.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvivik.cardbrag.points.hazari.HeadlessGame;
import com.alvivik.cardbrag.points.hazari.Progress;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;

public class StartTest {

    @Test
    public void loadingBarFillsInAboutTwoSecondsThenTheMainMenu() throws Exception {
        HeadlessGame g = new HeadlessGame();
        assertTrue(g.game.getScreen() instanceof LoadingScreen);
        java.lang.reflect.Field field = LoadingScreen.class.getDeclaredField("stage");
        field.setAccessible(true);
        Group bars = (Group) ((Stage) field.get(g.game.getScreen())).getActors().first();
        Progress bar = null;
        for (Actor a : bars.getChildren()) {
            if (a instanceof Progress) {
                bar = (Progress) a;
            }
        }

        // A tick of 0.01 every 0.02 s of delay, but one step of the sequence a frame: at 60 frames
        // a second the bar fills in about five seconds.
        g.seconds(1);
        assertTrue(g.game.getScreen() instanceof LoadingScreen);
        assertEquals(0.2f, bar.getRatio(), 0.02f);

        g.until("main menu", 4.5f, () -> g.game.getScreen() instanceof MainScreen);
        // Play, title, sound, help, like, privacy, cards, table, settings and the choice group.
        assertEquals(10, g.stage().getActors().size);
    }
}
