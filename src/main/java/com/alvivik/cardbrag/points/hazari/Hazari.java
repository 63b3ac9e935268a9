/*
 * Sets up the libGDX game. It loads seven Music clips, opens many one-value Preferences stores,
 * restores saved score totals and per-round score rows into Constants, and then shows a
 * LoadingScreen. The audio and preference handles are static so other code can reach them without
 * a reference to the game. getPoints, savePoints and getLocalCards read the Preferences arrays
 * that create fills, so create must run first. Each stored value has its own Preferences file
 * whose name equals its key. For example, player 2's score for row 3 lives in file "3b" under key
 * "3b".
 */
package com.alvivik.cardbrag.points.hazari;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.alvivik.cardbrag.points.hazari.screen.LoadingScreen;

public class Hazari extends Game {
    /**
     * Static clips created in create and released in dispose; any play call made before create or
     * after dispose has no valid clip.
     */
    public static Music hand;
    public static Music shuffle;
    public static Music buttonClick;
    public static Music winSound;
    public static Music userTurn;
    public static Music throwCard;
    public static Music resultPage;


    public static Preferences soundPrefrences;
    public static Preferences musicPrefrences;
    public static Preferences pichlaPlayerPrefrences;
    public static Preferences player1LocalPoints;
    public static Preferences player2LocalPoints;
    public static Preferences player3LocalPoints;
    public static Preferences player4LocalPoints;
    /**
     * Thirteen slots per array, one per card of a hand; the value, color and path arrays share an
     * index, so slot i of all three describes the same card.
     */
    public static Preferences[] Player1CardValue = new Preferences[13];
    public static Preferences[] Player1CardColor = new Preferences[13];
    public static Preferences[] Player1CardString = new Preferences[13];
    public static Preferences[] Player2CardValue = new Preferences[13];
    public static Preferences[] Player2CardColor = new Preferences[13];
    public static Preferences[] Player2CardString = new Preferences[13];
    public static Preferences[] Player3CardValue = new Preferences[13];
    public static Preferences[] Player3CardColor = new Preferences[13];
    public static Preferences[] Player3CardString = new Preferences[13];
    public static Preferences[] Player4CardValue = new Preferences[13];
    public static Preferences[] Player4CardColor = new Preferences[13];
    public static Preferences[] Player4CardString = new Preferences[13];
    /**
     * Slot i holds one score row for a player; a stored 0 means the row is empty, which getPoints
     * relies on to skip it.
     */
    public static Preferences[] Player1Points = new Preferences[13];
    public static Preferences[] Player2Points = new Preferences[13];
    public static Preferences[] Player3Points = new Preferences[13];
    public static Preferences[] Player4Points = new Preferences[13];


    /**
     * Assigned only when the constructor gets a non-null MyAds; otherwise it keeps its current
     * static value, null at first.
     */
    public static MyAds adsobj;


    public Hazari(MyAds ads) {
        if (ads != null) {
            adsobj = ads;
        }
    }

    @Override
    public void create() {

        // Internal handles resolve against packaged assets; each clip is opened as streamed Music
        // rather than a preloaded Sound.
        hand = Gdx.audio.newMusic(Gdx.files.internal("music/hand.mp3"));
        shuffle = Gdx.audio.newMusic(Gdx.files.internal("music/shuffle.mp3"));
        buttonClick = Gdx.audio.newMusic(Gdx.files.internal("music/sound_buttonclick.mp3"));
        winSound = Gdx.audio.newMusic(Gdx.files.internal("music/sound_gamewinner.mp3"));
        userTurn = Gdx.audio.newMusic(Gdx.files.internal("music/sound_userturn.mp3"));
        throwCard = Gdx.audio.newMusic(Gdx.files.internal("music/throw.mp3"));
        resultPage = Gdx.audio.newMusic(Gdx.files.internal("music/s8.mp3"));

        soundPrefrences = Gdx.app.getPreferences("sound");
        // The choice the sound icon flushed; true, the default, when it was never set.
        Constants.SOUND_OFF = soundPrefrences.getBoolean("sound", true);
        musicPrefrences = Gdx.app.getPreferences("music");
        pichlaPlayerPrefrences = Gdx.app.getPreferences("pichlaPlayer");
        player1LocalPoints = Gdx.app.getPreferences("player1LocalPoints");
        player2LocalPoints = Gdx.app.getPreferences("player2LocalPoints");
        player3LocalPoints = Gdx.app.getPreferences("player3LocalPoints");
        player4LocalPoints = Gdx.app.getPreferences("player4LocalPoints");

        // Store names are the slot index plus a suffix. The letters i, j, k and l mark players 1
        // to 4, and one, two or three letters mark value, color or image path, e.g. "5kk" is
        // player 3's color in slot 5. The letters a to d hold the points rows.
        for (int i = 0; i < 13; i++) {
            Player1CardValue[i] = Gdx.app.getPreferences(i + "i");
            Player1CardColor[i] = Gdx.app.getPreferences(i + "ii");
            Player1CardString[i] = Gdx.app.getPreferences(i + "iii");
            Player2CardValue[i] = Gdx.app.getPreferences(i + "j");
            Player2CardColor[i] = Gdx.app.getPreferences(i + "jj");
            Player2CardString[i] = Gdx.app.getPreferences(i + "jjj");
            Player3CardValue[i] = Gdx.app.getPreferences(i + "k");
            Player3CardColor[i] = Gdx.app.getPreferences(i + "kk");
            Player3CardString[i] = Gdx.app.getPreferences(i + "kkk");
            Player4CardValue[i] = Gdx.app.getPreferences(i + "l");
            Player4CardColor[i] = Gdx.app.getPreferences(i + "ll");
            Player4CardString[i] = Gdx.app.getPreferences(i + "lll");

            Player1Points[i] = Gdx.app.getPreferences(i + "a");
            Player2Points[i] = Gdx.app.getPreferences(i + "b");
            Player3Points[i] = Gdx.app.getPreferences(i + "c");
            Player4Points[i] = Gdx.app.getPreferences(i + "d");

        }
        // getInteger yields 0 for a key that was never written, so on a first launch every total
        // starts at zero.
        Constants.player1Points = player1LocalPoints.getInteger("player1LocalPoints");
        Constants.player2Points = player2LocalPoints.getInteger("player2LocalPoints");
        Constants.player3Points = player3LocalPoints.getInteger("player3LocalPoints");
        Constants.player4Points = player4LocalPoints.getInteger("player4LocalPoints");

        // Must come after the loop, because getPoints reads the Player1Points to Player4Points
        // arrays filled there.
        getPoints();


        // Both stages use the same world size from Constants: ExtendViewport keeps the aspect
        // ratio by widening the world, while StretchViewport scales to fill the screen.
        setScreen(new LoadingScreen(new Stage(new ExtendViewport(Constants.GAME_WIDTH, Constants.GAME_HEIGHT)), new Stage(new StretchViewport(Constants.GAME_WIDTH, Constants.GAME_HEIGHT))));
    }

    @Override
    public void render() {
        super.render();
    }


    @Override
    public void dispose() {
        // Game.dispose hides the current screen first; the static clips are then released and must
        // not be played again.
        super.dispose();
        hand.dispose();
        shuffle.dispose();
        buttonClick.dispose();
        winSound.dispose();
        userTurn.dispose();
        throwCard.dispose();
        resultPage.dispose();
    }

    /**
     * Rebuilds the 52-card deck in Constants.allCards. Existing cards get remove() called on them
     * and the list is cleared before any new card is made.
     */
    public static void getCards() {
        if (Constants.allCards.size() > 0) {
            for (Card card : Constants.allCards) {
                card.remove();
            }
        }
        Constants.allCards.clear();
        // Runs from 1 to 52 across all suits, so image files are numbered in suit order, e.g.
        // heart 5 gets 13 + 3 + 1 = 17.png.
        int imageNumber = 1;
        String color = "";
        for (int i = 0; i < 4; i++) {
            // Resets for each suit and climbs from 2 to 14. The j counter only fixes the 13
            // iterations; value is what each card gets.
            int value=2;
            if (i == 0) {
                color = "spade";

            }
            else if (i == 1)
            {
                 color = "heart";
            }
             else if (i == 2)
             {
                color = "clover";
            }
             else if (i == 3)
             {
                color = "diamond";
            }


            for (int j = 2; j < 15; j++) {
                 // The card is not kept here; the list argument is what puts it in
                 // Constants.allCards, which Player later reads by index.
                 new Card(value, color, "allcards/" + imageNumber + ".png", Constants.allCards);
                value++;
                imageNumber++;
            }
        }
    }

    /**
     * All 13 rows are zeroed first, so rows past the current list size hold no scores from an
     * earlier, longer game. The second loop indexes all four lists with player 1's size, so the
     * four lists must have equal length, and at most 13 rows fit the store arrays.
     */
    public static void savePoints() {

        for (int i = 0; i < 13; i++) {
            // Flushing after each put writes the store to disk at once instead of batching.
            Player1Points[i].putInteger(i + "a", 0);
            Player1Points[i].flush();

            Player2Points[i].putInteger(i + "b", 0);
            Player2Points[i].flush();

            Player3Points[i].putInteger(i + "c", 0);
            Player3Points[i].flush();

            Player4Points[i].putInteger(i + "d", 0);
            Player4Points[i].flush();
        }

        for (int i = 0; i < Constants.player1PointArray.size(); i++) {
            Player1Points[i].putInteger(i + "a",Constants.player1PointArray.get(i));
            Player1Points[i].flush();

            Player2Points[i].putInteger(i + "b",Constants.player2PointArray.get(i));
            Player2Points[i].flush();

            Player3Points[i].putInteger(i + "c",Constants.player3PointArray.get(i));
            Player3Points[i].flush();

            Player4Points[i].putInteger(i + "d",Constants.player4PointArray.get(i));
            Player4Points[i].flush();
        }

    }

    /**
     * Reloads the four score lists from the 13 stored rows. A row is added only when at least one
     * player has a nonzero value there, so cleared rows are skipped and the lists stay the same
     * length. With rows 0 and 1 written and the rest zero, each list ends with size 2.
     */
    public static void getPoints() {
        Constants.player1PointArray.clear();
        Constants.player2PointArray.clear();
        Constants.player3PointArray.clear();
        Constants.player4PointArray.clear();
        for (int i = 0; i < 13; i++) {
            if (Player1Points[i].getInteger(i + "a") != 0 || Player2Points[i].getInteger(i + "b") != 0 || Player3Points[i].getInteger(i + "c") != 0 || Player4Points[i].getInteger(i + "d") != 0) {
                Constants.player1PointArray.add(Player1Points[i].getInteger(i + "a"));
                Constants.player2PointArray.add(Player2Points[i].getInteger(i + "b"));
                Constants.player3PointArray.add(Player3Points[i].getInteger(i + "c"));
                Constants.player4PointArray.add(Player4Points[i].getInteger(i + "d"));

            }
        }


    }

    /**
     * Rebuilds each player's saved hand into the matching Constants list. A slot is skipped when
     * its stored value is 0, which is the default for an unwritten key, and each player is checked
     * on their own, so hands may differ in size.
     */
    public static void getLocalCards() throws Exception {
        for (int i = 0; i < 13; i++) {
            if (Player1CardValue[i].getInteger(i + "i") != 0) {
                new Card(Player1CardValue[i].getInteger(i + "i"), Player1CardColor[i].getString(i + "ii"), Player1CardString[i].getString(i + "iii"), Constants.localPlayer1Cards);
            }
            if (Player2CardValue[i].getInteger(i + "j") != 0) {
                new Card(Player2CardValue[i].getInteger(i + "j"), Player2CardColor[i].getString(i + "jj"), Player2CardString[i].getString(i + "jjj"), Constants.localPlayer2Cards);
            }

            if (Player3CardValue[i].getInteger(i + "k") != 0) {
                new Card(Player3CardValue[i].getInteger(i + "k"), Player3CardColor[i].getString(i + "kk"), Player3CardString[i].getString(i + "kkk"), Constants.localPlayer3Cards);
            }

            if (Player4CardValue[i].getInteger(i + "l") != 0) {
                new Card(Player4CardValue[i].getInteger(i + "l"), Player4CardColor[i].getString(i + "ll"), Player4CardString[i].getString(i + "lll"), Constants.localPlayer4Cards);
            }

        }
    }


}
