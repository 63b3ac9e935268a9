/*
 * Builds the main menu on two shared stages and sends the player into a game. The constructor
 * clears both stages. show() then puts a static image on the background stage and fills the game
 * stage with a pulsing play button, a sound toggle, a help view, a back/escape exit panel and a
 * row of menu buttons that folds out from a setting button. Tapping play either starts a new
 * GameScreen or, when saved points or a live GameScreen exist, shows a resume panel. The panel's
 * choice sets the GameScreen flag and decides whether saved card and point preferences are wiped.
 * Only gameStage receives input.
 */
package com.alvivik.cardbrag.points.hazari.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.alvivik.cardbrag.points.hazari.ChooseImages;
import com.alvivik.cardbrag.points.hazari.Constants;
import com.alvivik.cardbrag.points.hazari.Hazari;
import com.alvivik.cardbrag.points.hazari.Methods;

public class MainScreen implements Screen {

    Stage gameStage;
    Stage bgStage;
    Group groupBasic;

    /**
     * Clearing both stages before show() removes every actor, action and listener the previous
     * screen left on them, so the menu is built on empty stages.
     */
    public MainScreen(Stage gameStage, Stage bgStage) {

        gameStage.clear();
        bgStage.clear();

        this.gameStage = gameStage;
        this.bgStage = bgStage;

    }

    @Override
    public void show() {

        // The banner call is skipped when no ads object is set, and every other ads call here is
        // guarded the same way.
        if (Hazari.adsobj != null) {

            Hazari.adsobj.showhidebanner(false, true);

        }

        groupBasic = new Group();

        Methods.getImage(bgStage, "mainpage/gamebg.jpg", 0, 0, Constants.GAME_WIDTH, Constants.GAME_HEIGHT, 1, 1, true, Touchable.disabled);
        final Image play = Methods.getImage(gameStage, "mainpage/play.png", 490, 150, 320, 117, 1, 1, true, Touchable.enabled);
        // Each cycle waits 0.2 s, grows by 0.1 over 0.2 s and shrinks back over 0.2 s. The button
        // therefore pulses once every 0.6 s for as long as it stays on the stage.
        play.addAction(Actions.forever(Actions.sequence(Actions.delay(0.2f), Actions.scaleBy(0.1f, 0.1f, 0.2f), Actions.scaleBy(-0.1f, -0.1f, 0.2f))));

        Methods.getImage(gameStage, "mainpage/title.png", 327, 320, 672, 286, 1, 1, true, Touchable.disabled);

        play.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // touchDown returns true so this listener also receives the matching touchUp. The
                // +0.2 scale here is undone by the -0.2 there, so a full tap leaves the pulse
                // animation's scale where it was. The other buttons use the same pattern.
                play.addAction(Actions.scaleBy(0.2f,0.2f));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(Hazari.adsobj != null){
                    Hazari.adsobj.showIntersitial();
                }
                play.addAction(Actions.scaleBy(-0.2f,-0.2f));
                // The click sound plays only while Constants.SOUND_OFF is true, which is the same
                // test every button on this screen uses.
                if (Constants.SOUND_OFF){
                    Hazari.buttonClick.play();
                }

                // Disabling the button stops a second tap from starting another screen switch or
                // opening a second resume panel.
                play.setTouchable(Touchable.disabled);

                Methods.gamePlayed = true;

                // A resume is offered only when three things hold: no GameScreen instance exists,
                // at least one player has saved points, and RESTRICTION is off. RESUMEGAME is set
                // first because the resume panel's continue button reads it.
                if (GameScreen.gameScreen == null && (Constants.player1Points > 0 || Constants.player2Points > 0 || Constants.player3Points > 0 || Constants.player4Points > 0) && !Constants.RESTRICTION) {
                    Constants.RESUMEGAME = true;
                    try {
                        Hazari.getLocalCards();
                    } catch (Exception e) {

                        // If loading the saved cards throws, player 1's list is emptied. The size
                        // check below then fails, leading to a fresh game, unless every other list
                        // is empty too.
                        Constants.localPlayer1Cards.clear();
                    }
                    // Saved hands count as usable only when all four players hold the same number
                    // of cards. For example, 13, 13, 13, 13 passes, but 13, 12, 13, 13 starts a
                    // new game with RESUMEGAME cleared.
                    if (Constants.localPlayer1Cards.size() == Constants.localPlayer2Cards.size() && Constants.localPlayer2Cards.size() == Constants.localPlayer3Cards.size() && Constants.localPlayer3Cards.size() == Constants.localPlayer4Cards.size()) {

                        getPreviousGameResume(gameStage);

                    } else {
                        Constants.RESUMEGAME = false;
                        ((Game) Gdx.app.getApplicationListener()).setScreen(new GameScreen(gameStage, bgStage, false));
                    }
                } else {
                    // When a GameScreen still exists, the resume panel opens with RESUMEGAME left
                    // as it was, so the continue button takes whichever branch that flag selects.
                    if( GameScreen.gameScreen != null ){
                         getPreviousGameResume(gameStage);
                    }else{
                        ((Game) Gdx.app.getApplicationListener()).setScreen(new GameScreen(gameStage, bgStage, false));
                    }
                }
            }
        });

        // gameStage is the only input target. setCatchBackKey stops the Android back key from
        // leaving the app, so the keyDown listener below receives it.
        Gdx.input.setInputProcessor(new InputMultiplexer(gameStage));
        Gdx.input.setCatchBackKey(true);

        gameStage.addListener(new ClickListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                // Both the Android back key and Escape show the exit panel at (400, 100). The
                // listener returns true for every key, so all key events are marked as handled.
                if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {

                    if (Hazari.adsobj != null) {
                        Hazari.adsobj.showIntersitial();

                    }

                    Group exitPanel = Methods.getExitPanel(1,gameStage,bgStage);
                    exitPanel.setPosition(400,100);
                    gameStage.addActor(exitPanel);

                }
                return true;
            }
        });

        // The icon follows the flag: soundon.png while SOUND_OFF is true, soundoff.png otherwise.
        // The toggle below makes the same choice after each flip.
        final Image sound = Methods.getImage(gameStage, Constants.SOUND_OFF ? "mainpage/soundon.png" : "mainpage/soundoff.png", 140, 630, 94, 92, 1, 1, true, Touchable.enabled);
        sound.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                sound.addAction(Actions.scaleBy(0.2f, 0.2f));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                sound.addAction(Actions.scaleBy(-0.2f, -0.2f));

                // Flips SOUND_OFF and stores the new value under the key "sound". Flushing right
                // away writes the choice to the preferences store.
                if (!Constants.SOUND_OFF) {
                    Constants.SOUND_OFF = true;
                    Hazari.soundPrefrences.putBoolean("sound",true);
                    Hazari.soundPrefrences.flush();
                } else {
                    Constants.SOUND_OFF = false;
                    Hazari.soundPrefrences.putBoolean("sound",false);
                    Hazari.soundPrefrences.flush();
                }
                sound.setDrawable(new SpriteDrawable(new Sprite(Methods.getTexture(Constants.SOUND_OFF ? "mainpage/soundon.png" : "mainpage/soundoff.png"))));


            }
        });

        final Image help = Methods.getImage(gameStage, "help.png", 35, 630, 94, 94, 1, 1, true, Touchable.enabled);
        // Centring the origin makes the press scale grow from the middle of the icon instead of
        // its lower-left corner.
        help.setOrigin(help.getWidth() / 2f, help.getHeight() / 2f);
        help.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                help.addAction(Actions.scaleBy(0.2f, 0.2f));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                help.addAction(Actions.scaleBy(-0.2f, -0.2f));

                if (Constants.SOUND_OFF)
                    Hazari.buttonClick.play();

                getHelp(gameStage);
            }
        });

        // like, privacy, card, table and settingButton all start at (1170, 630). The four added
        // before settingButton sit under it, since later actors draw on top, until the setting
        // button spreads them out.
        final Image like = new Image(Methods.getTexture("mainpage/like.png"));
        gameStage.addActor(like);
        like.setOrigin(like.getWidth() / 2f, like.getHeight() / 2f);
        like.setPosition(1170, 630);
        like.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                like.addAction(Actions.scaleBy(0.2f, 0.2f));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                if (Constants.SOUND_OFF)
                    Hazari.buttonClick.play();

                like.addAction(Actions.scaleBy(-0.2f, -0.2f));

                // The rating link is opened only when an ads object exists, because the URL comes
                // from it. Without one, the tap only animates and clicks.
                if (Hazari.adsobj != null)
                    Gdx.net.openURI(Hazari.adsobj.getRateIt());
            }
        });

        final Image privacy = new Image(Methods.getTexture("mainpage/privacy.png"));
        gameStage.addActor(privacy);
        privacy.setOrigin(privacy.getWidth() / 2f, privacy.getHeight() / 2f);
        privacy.setPosition(1170, 630);
        privacy.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                privacy.addAction(Actions.scaleBy(0.2f, 0.2f));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                privacy.addAction(Actions.scaleBy(-0.2f, -0.2f));

                if (Constants.SOUND_OFF)
                    Hazari.buttonClick.play();
                // Same guard as the rating button: the privacy URL comes from the ads object, so
                // nothing opens without one.
                if (Hazari.adsobj != null)
                    Gdx.net.openURI(Hazari.adsobj.getPrivacyURL());

            }
        });

        final Image card = new Image(Methods.getTexture("mainpage/cards.png"));
        gameStage.addActor(card);
        card.setOrigin(card.getWidth() / 2f, card.getHeight() / 2f);
        card.setPosition(1170, 630);
        card.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                card.addAction(Actions.scaleBy(0.2f, 0.2f));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // This listener only animates the button and plays the click; tapping it starts
                // nothing else.
                card.addAction(Actions.scaleBy(-0.2f, -0.2f));

                if (Constants.SOUND_OFF)
                    Hazari.buttonClick.play();
            }
        });

        final Image table = new ChooseImages(groupBasic, 2, 1170, 630, 1, "mainpage/table.png", "getMainChoice");
        gameStage.addActor(table);
        table.setOrigin(table.getWidth() / 2f, table.getHeight() / 2f);
        table.setPosition(1170, 630);
        table.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                table.addAction(Actions.scaleBy(0.2f, 0.2f));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                table.addAction(Actions.scaleBy(-0.2f, -0.2f));

                if (Constants.SOUND_OFF)
                    Hazari.buttonClick.play();
            }
        });

        final Image settingButton = new Image(Methods.getTexture("mainpage/setting.png"));
        gameStage.addActor(settingButton);
        settingButton.setOrigin(settingButton.getWidth() / 2f, settingButton.getHeight() / 2f);
        settingButton.setPosition(1170, 630);
        settingButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                settingButton.addAction(Actions.scaleBy(0.2f, 0.2f));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                if (Constants.SOUND_OFF)
                    Hazari.buttonClick.play();

                settingButton.addAction(Actions.scaleBy(-0.2f, -0.2f));

                // Collapse the menu buttons back under the setting button, or spread them out to the left
                if (table.getX() < 1070) {
                    // table x below 1070 means the row is spread out, with table resting at 1065.
                    // Every button then slides back onto the setting button over 0.5 s.
                    table.addAction(Actions.moveTo(settingButton.getX(), settingButton.getY(), 0.5f));
                    card.addAction(Actions.moveTo(settingButton.getX(), settingButton.getY(), 0.5f));
                    privacy.addAction(Actions.moveTo(settingButton.getX(), settingButton.getY(), 0.5f));
                    like.addAction(Actions.moveTo(settingButton.getX(), settingButton.getY(), 0.5f));
                } else {
                    // The row spreads only from the exact collapsed position, moving left in steps
                    // of 110: table 1065, card 955, privacy 845, like 735. A tap while table is
                    // mid-move between 1070 and 1170 matches neither branch and is ignored.
                    if (table.getX() == settingButton.getX()) {
                        table.addAction(Actions.moveTo(1065, settingButton.getY(), 0.5f));
                        card.addAction(Actions.moveTo(955, settingButton.getY(), 0.5f));
                        privacy.addAction(Actions.moveTo(845, settingButton.getY(), 0.5f));
                        like.addAction(Actions.moveTo(735, settingButton.getY(), 0.5f));
                    }
                }
            }
        });


        // groupBasic is added after all the buttons, so whatever it holds draws above them.
        gameStage.addActor(groupBasic);

    }

    @Override
    public void render(float v) {

        // Acting before drawing lets each frame show the results of its own actions. bgStage is
        // only drawn, never acted, which is enough for its static image.
        gameStage.act();
        bgStage.draw();
        gameStage.draw();

    }

    @Override
    public void resize(int width, int height) {

        // Both stages take the new window size and keep their cameras centred on (640, 360), so
        // layouts placed in those coordinates stay where they were.
        gameStage.getViewport().update(width, height);
        gameStage.getCamera().position.x = 640;
        gameStage.getCamera().position.y = 360;
        gameStage.getCamera().update();

        bgStage.getViewport().update(width, height);
        bgStage.getCamera().position.x = 640;
        bgStage.getCamera().position.y = 360;
        bgStage.getCamera().update();

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }


    /**
     * Adds a 580 x 420 continue-or-leave panel to the given stage. Continue starts a GameScreen
     * whose flag is the opposite of RESUMEGAME. Leave wipes the saved game first and then starts a
     * GameScreen with false.
     */
    public void getPreviousGameResume(Stage stage) {
        final Group gameResume = new Group();
        gameResume.setSize(580, 420);
        gameResume.setOrigin(gameResume.getWidth() / 2f, gameResume.getHeight() / 2f);
        gameResume.setPosition(348, 150);

        Methods.getImage(gameResume, "panel/exit/resume panel.png", "panel/exit/resume panel.png", 0, 0, 580, 420, 1, 1, true, Touchable.enabled);

        final Image yes = Methods.getImage(gameResume, "panel/exit/continue.png", "quit/yes.png", 40, 30, 200, 80, 1, 1, true, Touchable.enabled);
        final Image no = Methods.getImage(gameResume, "panel/exit/leavenow.png", "quit/no.png", 320, 30, 200, 80, 1, 1, true, Touchable.enabled);

        stage.addActor(gameResume);
        final Game game = (Game) Gdx.app.getApplicationListener();

        yes.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                yes.addAction(Actions.scaleBy(0.2f, 0.2f));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                yes.addAction(Actions.scaleBy(-0.2f, -0.2f));

                if (Constants.SOUND_OFF)
                    Hazari.buttonClick.play();

                // The panel is removed before the screen switch, and the new GameScreen receives
                // the same two stages.
                gameResume.remove();

                // When RESUMEGAME is true, false is passed; when it is false, true is passed. The
                // flag handed on is therefore always the inverse of RESUMEGAME.
                if (Constants.RESUMEGAME) {

                        game.setScreen(new GameScreen(gameStage, bgStage,false));

                } else {

                       game.setScreen(new GameScreen(gameStage, bgStage,true));
                }
            }
        });

        no.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                no.addAction(Actions.scaleBy(0.2f, 0.2f));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                no.addAction(Actions.scaleBy(-0.2f, -0.2f));

                if (Constants.SOUND_OFF)
                    Hazari.buttonClick.play();

                // RESUMEGAME ends as false on this path, whatever its value was before.
                if (Constants.RESUMEGAME)
                    Constants.RESUMEGAME = false;

                gameResume.remove();

                // Clear the saved game state
                for (int i = 0; i < 13; i++) {

                    // Each player's 13 card slots are reset in separate preferences objects. Keys
                    // are the slot index plus a per-player suffix, so slot 3 of player 2 uses "3j"
                    // for the value, "3jj" for the colour and "3jjj" for the string. Every put is
                    // flushed immediately.
                    Hazari.Player1CardValue[i].putInteger(i +"i",0);
                            Hazari.Player1CardValue[i].flush();
                    Hazari.Player1CardColor[i].putString(i +"ii","");
                            Hazari.Player1CardColor[i].flush();
                    Hazari.Player1CardString[i].putString(i +"iii","");
                            Hazari.Player1CardString[i].flush();

                    Hazari.Player2CardValue[i].putInteger(i +"j",0);
                            Hazari.Player2CardValue[i].flush();
                    Hazari.Player2CardColor[i].putString(i +"jj","");
                            Hazari.Player2CardColor[i].flush();
                    Hazari.Player2CardString[i].putString(i +"jjj","");
                            Hazari.Player2CardString[i].flush();

                    Hazari.Player3CardValue[i].putInteger(i +"k",0);
                            Hazari.Player3CardValue[i].flush();
                    Hazari.Player3CardColor[i].putString(i +"kk","");
                            Hazari.Player3CardColor[i].flush();
                    Hazari.Player3CardString[i].putString(i +"kkk","");
                            Hazari.Player3CardString[i].flush();

                    Hazari.Player4CardValue[i].putInteger(i +"l",0);
                    Hazari.Player4CardValue[i].flush();
                    Hazari.Player4CardColor[i].putString(i +"ll","");
                    Hazari.Player4CardColor[i].flush();
                    Hazari.Player4CardString[i].putString(i +"lll","");
                    Hazari.Player4CardString[i].flush();

                    // The pichlaPlayer entry and the four point totals are reset on every pass of
                    // the loop, ending as an empty string and four zeros.
                    Hazari.pichlaPlayerPrefrences.putString("pichlaPlayer","");
                            Hazari.pichlaPlayerPrefrences.flush();
                    Hazari.player1LocalPoints.putInteger("player1LocalPoints",0);
                            Hazari.player1LocalPoints.flush();
                    Hazari.player2LocalPoints.putInteger("player2LocalPoints",0);
                            Hazari.player2LocalPoints.flush();
                    Hazari.player3LocalPoints.putInteger("player3LocalPoints",0);
                            Hazari.player3LocalPoints.flush();
                    Hazari.player4LocalPoints.putInteger("player4LocalPoints",0);
                            Hazari.player4LocalPoints.flush();
                }

                // After the wipe, a fresh GameScreen starts with false, the same flag continue
                // passes when RESUMEGAME is true.
                game.setScreen(new GameScreen(gameStage, bgStage,false));

            }

        });

    }
    /**
     * Shows a full-screen help view: a background inside the help group, text.png inside a
     * scrollable 1280 x 620 pane, and a close button. The method returns the content group that
     * holds the text, not the outer help group.
     */
    public Group getHelp(Stage stage) {

        final Group help = new Group();
        Image bg = new Image(Methods.getTexture("loading/loadingbg.jpg"));
        help.addActor(bg);
        final Group content = new Group();
        Image text = new Image(Methods.getTexture("text.png"));
        content.setSize(text.getWidth(), text.getHeight());
        content.addActor(text);
        // Shifting the text right by 65 leaves a left margin inside content, whose size was taken
        // from the unshifted image.
        text.setX(65);
        // These three textures are created on every call and disposed by the close button, so each
        // opening of help loads and frees its own copies.
        Texture knob_image = new Texture(Gdx.files.internal("knob.png"));
        knob_image.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Texture background = new Texture("loading/loadingbg.jpg");
        background.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Texture scrolling = new Texture("scroll.png");
        scrolling.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        ScrollPane.ScrollPaneStyle scrollbar = new ScrollPane.ScrollPaneStyle();
        scrollbar.vScrollKnob = new SpriteDrawable(new Sprite(knob_image));
        scrollbar.background = new SpriteDrawable(new Sprite(background));
        scrollbar.vScroll = new SpriteDrawable(new Sprite(scrolling));
        final ScrollPane scrollPane = new ScrollPane(content, scrollbar);
        scrollPane.setColor(Color.BROWN);
        scrollPane.setSize(1280, 620);
        scrollPane.setPosition(0, 0);
        scrollPane.setFlickScroll(true);
        scrollPane.setScrollbarsVisible(true);
        scrollPane.setSmoothScrolling(true);
        // help goes onto the given stage and the pane onto gameStage. show() passes gameStage, so
        // both end up on one stage, and the pane, added later, draws above the help background.
        stage.addActor(help);
        gameStage.addActor(scrollPane);
        // The close button sits at y 630, just above the pane's 620-high area, so the pane never
        // covers it.
        final Image close = Methods.getImage(help, "mainpage/share.png", "panel/exit/close.png", 1130, 630, 94, 94, 1, 1, true, Touchable.enabled);
        close.setOrigin(close.getWidth() / 2f, close.getHeight() / 2f);
        close.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                close.addAction(Actions.scaleBy(0.2f,0.2f));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                close.addAction(Actions.scaleBy(-0.2f,-0.2f));
                if (Constants.SOUND_OFF)
                    Hazari.buttonClick.play();

                // Both groups are removed before their textures are disposed, so the stage no
                // longer draws anything that uses them.
                scrollPane.remove();
                help.remove();
                knob_image.dispose();
                background.dispose();
                scrolling.dispose();
            }
        });

        return content;
    }
}
