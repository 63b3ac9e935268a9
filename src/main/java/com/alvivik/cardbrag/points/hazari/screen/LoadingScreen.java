/*
 * Shows a timed loading bar and then hands control to the main menu. show() puts the background on
 * the background stage and a bar on the game stage. It then attaches a repeating action to the
 * Progress bar. Every 0.02 seconds that action raises a shared fraction by 0.01 and stretches the
 * bar to that fraction of its base width. When the fraction reaches 1, after about 100 steps or
 * roughly two seconds, the game switches to MainScreen with the same two stages.
 */
package com.alvivik.cardbrag.points.hazari.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.alvivik.cardbrag.points.hazari.Methods;
import com.alvivik.cardbrag.points.hazari.Progress;

public class LoadingScreen implements Screen {

    private Stage stage;
    Stage bgStage;
    /**
     * Share of the bar that is filled, starting at 0; the action reads and writes it on every
     * step.
     */
    private float loadedFraction;
    float p_barsize = 0f;



    public LoadingScreen(Stage gameStage, Stage bgStage) {

        this.stage = gameStage;
        this.bgStage = bgStage;

    }

    @Override
    public void show() {

        Image bg = new Image(Methods.getTexture("loading/loadingbg.jpg"));
        bgStage.addActor(bg);

        final Group group = new Group();
        stage.addActor(group);

        Image barbase = new Image(Methods.getTexture("loading/barbase.png"));
        // Subtracting half the width from 640 centres the bar on x 640, the same x that resize()
        // centres the camera on.
        barbase.setPosition(640 - barbase.getWidth() / 2, 288);
        group.addActor(barbase);

        Image barbase1 = new Image(Methods.getTexture("loading/barbase.png"));
        barbase1.setPosition(640 - barbase.getWidth() / 2, 288);
        group.addActor(barbase1);

        Texture bartop_img = new Texture(Gdx.files.internal("loading/bartop.png"));
        bartop_img.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        final Progress progressBar = new Progress(group, bartop_img, 640 - barbase.getWidth() / 2, 288, barbase.getWidth(), barbase.getHeight());

        p_barsize = barbase.getWidth();

        loadedFraction = 0;

        progressBar.addAction(Actions.forever(Actions.sequence(Actions.delay(0.02f), Actions.run(new Runnable() {
            @Override
            public void run() {
                loadedFraction = loadedFraction + 0.01f;

                progressBar.setxy(loadedFraction * p_barsize);

                // Using >= instead of == catches whichever step first reaches or passes 1. The
                // bar's top texture is disposed only after the next screen has been set.
                if (loadedFraction >= 1) {
                    ((Game) Gdx.app.getApplicationListener()).setScreen(new MainScreen(stage, bgStage));
                    bartop_img.dispose();
                }
            }

        }))));

    }

    @Override
    public void hide() {

    }

    @Override
    public void render(float v) {

        Gdx.gl.glClearColor(0,0,0,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        bgStage.draw();
        stage.draw();

        // This is the only stage that is acted, and acting it drives the progress action. Because
        // drawing comes first, each frame shows the state left by the previous act.
        stage.act();

    }

    @Override
    public void resize(int width, int height) {

        stage.getViewport().update(width, height);
        stage.getCamera().position.x = 640;
        stage.getCamera().position.y = 360;
        stage.getCamera().update();

    }

    @Override
    public void dispose() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
