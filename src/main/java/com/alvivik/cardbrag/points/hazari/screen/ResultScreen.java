/*
 * Shows a four-player score screen. show() clears the shared game stage, builds a scrollable
 * per-round panel from Methods.getResultPanel and overlays each player's total. It then sends the
 * back key to MainScreen and the close button to a new GameScreen. It reads and writes shared
 * static state in Constants, Methods, Hazari and GameScreen.gameScreen, which must be non-null
 * when show() runs. When any total reaches 1000, it ranks the players with badges through
 * getResultBadge and empties the per-round point lists. render() and resize() draw both stages and
 * keep them centered on (640, 360), which the fixed positions in show() assume.
 */
package com.alvivik.cardbrag.points.hazari.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.alvivik.cardbrag.points.hazari.Constants;
import com.alvivik.cardbrag.points.hazari.Hazari;
import com.alvivik.cardbrag.points.hazari.Methods;

import java.util.ArrayList;
import java.util.Collections;

public class ResultScreen implements Screen {

    Game game;
    Stage gameStage;
    Stage bgStage;
    Group levelGroup;
    ScrollPane scrollPane;

    /**
     * Keeps the two stages shared with the other screens; they are reused, not created here, and
     * are passed on to MainScreen and GameScreen.
     */
    public ResultScreen(Stage stage, Stage bgstage) {
        gameStage = stage;
        bgStage = bgstage;
    }

    @Override
    public void show() {
        if (Constants.SOUND_OFF) {
            Hazari.resultPage.play();
        }

        if (Hazari.adsobj != null) {
            Hazari.adsobj.showhidebanner(false, false);
        }

        // Clears whatever the previous screen left on the game stage before this screen adds its
        // own actors.
        if (gameStage != null) {
            if (gameStage.getActors().size > 0) {
                gameStage.clear();
            }
        }
        game = (Game) Gdx.app.getApplicationListener();
        // Only gameStage receives input, so bgStage is display-only here; catching the back key
        // lets the keyDown listener below handle it instead of the system.
        Gdx.input.setInputProcessor(new InputMultiplexer(gameStage));
        Gdx.input.setCatchBackKey(true);

        // The listener returns true for every key, marking each key event as handled, whatever its
        // code.
        gameStage.addListener(new ClickListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {

                // Android back key or Escape returns to the main menu
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {

                    // Both stages are cleared and GameScreen.gameScreen is set to null, so
                    // MainScreen starts on empty stages and nothing still points at the finished
                    // game.
                    gameStage.clear();
                    bgStage.clear();
                    GameScreen.gameScreen = null;
                    game.setScreen(new MainScreen(gameStage, bgStage));
                }
                return true;
            }
        });
        // Reads the four players' points from GameScreen.gameScreen, so that field must be set
        // when show() runs; the returned group becomes the scroll pane's content.
        levelGroup = Methods.getResultPanel(GameScreen.gameScreen.player1.points, GameScreen.gameScreen.player2.points, GameScreen.gameScreen.player3.points, GameScreen.gameScreen.player4.points, gameStage);

        Image resultImg = new Image(Methods.getTexture("result/resultpanel.png"));
        // Centers the panel on (640, 360), the camera center set in resize(); e.g. a
        // 900-pixel-wide image goes to x = 190.
        resultImg.setPosition(640 - resultImg.getWidth() / 2, 360 - resultImg.getHeight() / 2);
        gameStage.addActor(resultImg);
        Label.LabelStyle lblstyle = new Label.LabelStyle();
        lblstyle.font = new BitmapFont(Gdx.files.internal("panel/statistics/font/fnt-export.fnt"));
        // The labels are built from the totals before the tie-breaking below changes them, so they
        // show the unadjusted totals.
        Label lbl1 = new Label("" + Methods.finalPlayer1Point, lblstyle);

        gameStage.addActor(lbl1);
        lbl1.setPosition(310, 140);

        Label lbl2 = new Label("" + Methods.finalPlayer2Point, lblstyle);

        gameStage.addActor(lbl2);
        lbl2.setPosition(490, 140);

        Label lbl3 = new Label("" + Methods.finalPlayer3Point, lblstyle);

        gameStage.addActor(lbl3);
        lbl3.setPosition(690, 140);

        Label lbl4 = new Label("" + Methods.finalPlayer4Point, lblstyle);

        gameStage.addActor(lbl4);
        lbl4.setPosition(860, 140);
        // Gives the group its content height so the scroll pane can work out its scroll range from
        // it.
        levelGroup.setHeight(Methods.resultPanelHeight);
        Texture slidertex = new Texture(Gdx.files.internal("knob.png"));
        slidertex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Texture slidertex2 = new Texture("loading/loadingbg.jpg");
        slidertex2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Texture slidertex3 = new Texture("scroll.png");
        slidertex3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Knob, track and background for the vertical scrollbar, each linear-filtered so it stays
        // smooth when scaled.
        ScrollPane.ScrollPaneStyle box_sliderStyle = new ScrollPane.ScrollPaneStyle();
        box_sliderStyle.vScrollKnob = new SpriteDrawable(new Sprite(slidertex));
        box_sliderStyle.background = new SpriteDrawable(new Sprite(slidertex2));
        box_sliderStyle.vScroll = new SpriteDrawable(new Sprite(slidertex3));

        scrollPane = new ScrollPane(levelGroup, box_sliderStyle);

        Image closeImg = new Image(Methods.getTexture("result/close.png"));
        closeImg.setPosition(955, 525);
        gameStage.addActor(closeImg);

        closeImg.addListener(new InputListener() {
            // Returning true from touchDown makes this listener receive the matching touchUp,
            // where the close action runs.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                levelGroup.remove();
                if (Constants.SOUND_OFF) {
                    Hazari.buttonClick.play();
                }
                // Iterates over a copied array so removing actors does not disturb the loop; the
                // stages are then handed to a new GameScreen.
                for (Actor actor : GameScreen.gameScreen.gameStage.getActors().toArray()) {
                    actor.remove();
                }
                ((Game) Gdx.app.getApplicationListener())
                        .setScreen(new GameScreen(GameScreen.gameScreen.gameStage, GameScreen.gameScreen.bgStage, false));
            }
        });
        // Tints the whole pane, background included, brown.
        scrollPane.setColor(Color.BROWN);
        // Takes the first actor in the stage's draw order off the stage: the player 4 total that
        // getResultPanel put there, as the labels above show every total. The stage must hold at
        // least one actor here, or first() throws. The scroll pane is added once, below.
        gameStage.getActors().first().remove();

        scrollPane.setSize(750f, 260f);
        scrollPane.setPosition(250, 180);
        scrollPane.setFlickScroll(true);

        scrollPane.setScrollbarsVisible(true);
        scrollPane.setSmoothScrolling(true);
        gameStage.addActor(scrollPane);
        // layout() must run before the scroll percentage is set, so the pane knows its content
        // height and maximum scroll.
        scrollPane.layout();

        // Picks the starting scroll from the number of rounds in player 1's list, lower as rounds
        // grow; e.g. 5 rounds fall in the six-or-fewer branch and start at 0.42, and only exactly
        // 7 rounds reach 0.6. This must run before the lists are cleared below.
        if (Constants.player1PointArray.size() <= 2) {
            scrollPane.setScrollPercentY(0.1f);
        } else if (Constants.player1PointArray.size() <= 4) {
            scrollPane.setScrollPercentY(0.25f);
        } else if (Constants.player1PointArray.size() <= 6) {
            scrollPane.setScrollPercentY(0.42f);
        } else if (Constants.player1PointArray.size() <= 7) {
            scrollPane.setScrollPercentY(0.6f);
        } else if (Constants.player1PointArray.size() <= 9) {
            scrollPane.setScrollPercentY(0.8f);
        } else if (Constants.player1PointArray.size() <= 11) {
            scrollPane.setScrollPercentY(0.9f);
        } else {
            scrollPane.setScrollPercentY(0.95f);
        }
        // Applies the scroll at once instead of animating it through smooth scrolling.
        scrollPane.updateVisualScroll();

        // Any total of 1000 or more ends the game: a win sound, rank badges and emptied per-round
        // point lists.
        if (Methods.finalPlayer1Point >= 1000 || Methods.finalPlayer2Point >= 1000 || Methods.finalPlayer3Point >= 1000 || Methods.finalPlayer4Point >= 1000) {
            if (Constants.SOUND_OFF) {
                Hazari.winSound.play();
            }
            // Break ties so every rank badge matches exactly one player
            if (Methods.finalPlayer1Point == Methods.finalPlayer2Point) {
                Methods.finalPlayer2Point = Methods.finalPlayer2Point + 1;
            }
            if (Methods.finalPlayer1Point == Methods.finalPlayer3Point) {
                Methods.finalPlayer3Point = Methods.finalPlayer3Point + 1;
            }
            if (Methods.finalPlayer1Point == Methods.finalPlayer4Point) {
                Methods.finalPlayer4Point = Methods.finalPlayer4Point + 1;
            }
            if (Methods.finalPlayer2Point == Methods.finalPlayer3Point) {
                Methods.finalPlayer3Point = Methods.finalPlayer3Point + 1;
            }
            if (Methods.finalPlayer2Point == Methods.finalPlayer4Point) {
                Methods.finalPlayer4Point = Methods.finalPlayer4Point + 1;
            }
            if (Methods.finalPlayer3Point == Methods.finalPlayer4Point) {
                Methods.finalPlayer4Point = Methods.finalPlayer4Point + 1;
            }

            // Sorted ascending, so index 0 is the lowest total; each removal moves the next-higher
            // total to index 0, giving the 4th, 3rd, 2nd and then 1st badge.
            ArrayList<Integer> rankPoints = new ArrayList<Integer>();
            rankPoints.add(Methods.finalPlayer1Point);
            rankPoints.add(Methods.finalPlayer2Point);
            rankPoints.add(Methods.finalPlayer3Point);
            rankPoints.add(Methods.finalPlayer4Point);
            Collections.sort(rankPoints);

            getResultBadge(rankPoints.get(0), Methods.finalPlayer1Point, Methods.finalPlayer2Point, Methods.finalPlayer3Point, Methods.finalPlayer4Point, new Image(Methods.getTexture("result/4th.png")));
            rankPoints.remove(0);


            getResultBadge(rankPoints.get(0), Methods.finalPlayer1Point, Methods.finalPlayer2Point, Methods.finalPlayer3Point, Methods.finalPlayer4Point, new Image(Methods.getTexture("result/3rd.png")));
            rankPoints.remove(0);

            getResultBadge(rankPoints.get(0), Methods.finalPlayer1Point, Methods.finalPlayer2Point, Methods.finalPlayer3Point, Methods.finalPlayer4Point, new Image(Methods.getTexture("result/2nd.png")));
            rankPoints.remove(0);


            getResultBadge(rankPoints.get(0), Methods.finalPlayer1Point, Methods.finalPlayer2Point, Methods.finalPlayer3Point, Methods.finalPlayer4Point, new Image(Methods.getTexture("result/1st.png")));
            rankPoints.remove(0);
            // Cleared only when the game ends; the scroll step above has already read player 1's
            // list size.
            Constants.player1PointArray.clear();
            Constants.player2PointArray.clear();
            Constants.player3PointArray.clear();
            Constants.player4PointArray.clear();
        }


        if (Hazari.adsobj != null) {
            Hazari.adsobj.showIntersitial();
        }

        Hazari.savePoints();

        // Runs only while RESTRICTION is false and sets it true, so later calls skip it while it
        // stays true. Each of the 13 card slots per player is reset to 0 or an empty string, under
        // keys built from the slot index and a per-player suffix; e.g. slot 3 of player 2 uses
        // "3j", "3jj" and "3jjj".
        if (!Constants.RESTRICTION) {
            Constants.RESTRICTION = true;
            Constants.RESUMEGAME = false;

            for (int i = 0; i < 13; i++) {
                Hazari.Player1CardValue[i].putInteger(i + "i", 0);
                Hazari.Player1CardValue[i].flush();
                Hazari.Player1CardColor[i].putString(i + "ii", "");
                Hazari.Player1CardColor[i].flush();
                Hazari.Player1CardString[i].putString(i + "iii", "");
                Hazari.Player1CardString[i].flush();
                Hazari.Player2CardValue[i].putInteger(i + "j", 0);
                Hazari.Player2CardValue[i].flush();
                Hazari.Player2CardColor[i].putString(i + "jj", "");
                Hazari.Player2CardColor[i].flush();
                Hazari.Player2CardString[i].putString(i + "jjj", "");
                Hazari.Player2CardString[i].flush();
                Hazari.Player3CardValue[i].putInteger(i + "k", 0);
                Hazari.Player3CardValue[i].flush();
                Hazari.Player3CardColor[i].putString(i + "kk", "");
                Hazari.Player3CardColor[i].flush();
                Hazari.Player3CardString[i].putString(i + "kkk", "");
                Hazari.Player3CardString[i].flush();
                Hazari.Player4CardValue[i].putInteger(i + "l", 0);
                Hazari.Player4CardValue[i].flush();
                Hazari.Player4CardColor[i].putString(i + "ll", "");
                Hazari.Player4CardColor[i].flush();
                Hazari.Player4CardString[i].putString(i + "lll", "");
                Hazari.Player4CardString[i].flush();
                // These shared keys are reset on every pass of the loop, and each flush writes the
                // change to storage.
                Hazari.pichlaPlayerPrefrences.putString("pichlaPlayer", "");
                Hazari.pichlaPlayerPrefrences.flush();
                Hazari.player1LocalPoints.putInteger("player1LocalPoints", 0);
                Hazari.player1LocalPoints.flush();
                Hazari.player2LocalPoints.putInteger("player2LocalPoints", 0);
                Hazari.player2LocalPoints.flush();
                Hazari.player3LocalPoints.putInteger("player3LocalPoints", 0);
                Hazari.player3LocalPoints.flush();
                Hazari.player4LocalPoints.putInteger("player4LocalPoints", 0);
                Hazari.player4LocalPoints.flush();
            }
        }
    }

    @Override
    public void render(float delta) {
        // Only gameStage acts; bgStage is drawn first so game actors appear over it.
        gameStage.act();
        bgStage.draw();

        gameStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Both cameras are re-centered on (640, 360) after each viewport update, matching the
        // fixed coordinates used in show().
        gameStage.getViewport().update(width, height);

        gameStage.getCamera().position.x = 640f;
        gameStage.getCamera().position.y = 360f;
        gameStage.getCamera().update();

        bgStage.getViewport().update(width, height);

        bgStage.getCamera().position.x = 640f;
        bgStage.getCamera().position.y = 360f;
        bgStage.getCamera().update();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }

    /**
     * Places a rank badge over the column of the first player, checked 1 to 4, whose total equals
     * pointNo; with no match the badge keeps its default position. Disabling touch stops the badge
     * from taking taps meant for actors beneath it. E.g. pointNo 1002 with totals 1000, 1001, 1002
     * and 1003 puts the badge at x = 620.
     */
    public void getResultBadge(int pointNo, int p1Pnt, int p2Pnt, int p3Pnt, int p4Pnt, Image resultTxt) {
        if (pointNo == p1Pnt) {
            resultTxt.setPosition(240f, 270f);
        } else if (pointNo == p2Pnt) {
            resultTxt.setPosition(420f, 270f);
        } else if (pointNo == p3Pnt) {
            resultTxt.setPosition(620f, 270f);
        } else if (pointNo == p4Pnt) {
            resultTxt.setPosition(800f, 270f);
        }
        resultTxt.setTouchable(Touchable.disabled);
        gameStage.addActor(resultTxt);
    }
}
