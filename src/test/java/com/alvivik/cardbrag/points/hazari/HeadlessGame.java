package com.alvivik.cardbrag.points.hazari;

import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.alvivik.cardbrag.points.hazari.screen.GameScreen;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.nio.IntBuffer;
import java.util.function.BooleanSupplier;

/**
 * Starts the game through Hazari itself, as a fresh process would, on libGDX's headless backend:
 * a mocked GL20, a 1280x720 screen, a fixed frame step, and preferences in a folder of their own
 * under target/. The test drives the frames and the input.
 */
public class HeadlessGame {
    public static final float STEP = 1 / 60f;

    public final Hazari game = new Hazari(null);
    public final String prefsDir;
    private final TestApplication app;
    private InputProcessor processor;

    /** A fresh start with new, empty preferences. */
    public HeadlessGame() {
        this(".prefs-" + ProcessHandle.current().pid() + "-" + System.nanoTime());
    }

    /** A start on the preferences an earlier start left in prefsDir. */
    public HeadlessGame(String prefsDir) {
        this.prefsDir = prefsDir;
        resetStatics();
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = prefsDir;
        // Its loop thread only runs an empty listener once: this test renders the frames itself.
        config.updatesPerSecond = -1;
        app = new TestApplication(game, config);
        Gdx.gl = Gdx.gl20 = mockGl20();
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return 1280; }
            @Override public int getHeight() { return 720; }
            @Override public int getBackBufferWidth() { return 1280; }
            @Override public int getBackBufferHeight() { return 720; }
            @Override public float getDeltaTime() { return STEP; }
        };
        Gdx.input = new MockInput() {
            @Override public void setInputProcessor(InputProcessor p) { processor = p; }
            @Override public InputProcessor getInputProcessor() { return processor; }
        };
        game.create();
    }

    /** The statics as a new process has them. */
    private static void resetStatics() {
        Hazari.adsobj = null;
        Constants.SOUND_OFF = true;
        Constants.BOARD_SELECTION = 1;
        Constants.RESUMEGAME = false;
        Constants.RESTRICTION = false;
        Constants.allCards.clear();
        Constants.player1PointArray.clear();
        Constants.player2PointArray.clear();
        Constants.player3PointArray.clear();
        Constants.player4PointArray.clear();
        Constants.localPlayer1Cards.clear();
        Constants.localPlayer2Cards.clear();
        Constants.localPlayer3Cards.clear();
        Constants.localPlayer4Cards.clear();
        GameScreen.gameScreen = null;
        GameScreen.pichlaPlayer = null;
        Methods.gamePlayed = false;
    }

    /** The smallest set of stubbings that lets SpriteBatch's shader compile and link. */
    private static GL20 mockGl20() {
        GL20 gl = mock(GL20.class, withSettings().stubOnly());
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(inv -> { inv.<IntBuffer>getArgument(2).put(0, 1); return null; })
                .when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(inv -> { inv.<IntBuffer>getArgument(2).put(0, 1); return null; })
                .when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        return gl;
    }

    public void frames(int n) {
        for (int i = 0; i < n; i++) {
            game.render();
        }
    }

    public void seconds(float s) {
        frames(Math.round(s / STEP));
    }

    /** Renders frames until the condition holds, failing after the given seconds of game time. */
    public void until(String what, float maxSeconds, BooleanSupplier condition) {
        for (int i = 0; i < maxSeconds / STEP; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            game.render();
        }
        if (!condition.getAsBoolean()) {
            fail("not within " + maxSeconds + " s: " + what);
        }
    }

    /** The stage that takes the input of the current screen. */
    public Stage stage() {
        return (Stage) ((InputMultiplexer) processor).getProcessors().first();
    }

    /** A tap at a point of the 1280x720 world (y up), as the screen reports it (y down). */
    public void tap(float x, float y) {
        press(x, y);
        release(x, y);
        frames(1);
    }

    public void press(float x, float y) {
        processor.touchDown(Math.round(x), 720 - Math.round(y), 0, 0);
    }

    public void drag(float x, float y) {
        processor.touchDragged(Math.round(x), 720 - Math.round(y), 0);
    }

    public void release(float x, float y) {
        processor.touchUp(Math.round(x), 720 - Math.round(y), 0, 0);
    }

    /** The back key as the desktop has it: Escape. */
    public void back() {
        processor.keyDown(Input.Keys.ESCAPE);
        processor.keyUp(Input.Keys.ESCAPE);
        frames(1);
    }

    /** The file an image of the game was loaded from. */
    public static String texturePath(Actor image) {
        Texture t = ((TextureRegionDrawable) ((Image) image).getDrawable()).getRegion().getTexture();
        return ((FileTextureData) t.getTextureData()).getFileHandle().path();
    }

    public boolean exitRequested() {
        return app.exitRequested;
    }

    private static class TestApplication extends HeadlessApplication {
        private final ApplicationListener game;
        boolean exitRequested;

        TestApplication(ApplicationListener game, HeadlessApplicationConfiguration config) {
            super(new ApplicationAdapter() {
            }, config);
            this.game = game;
        }

        @Override
        public ApplicationListener getApplicationListener() {
            return game;
        }

        @Override
        public void exit() {
            exitRequested = true;
        }
    }
}
