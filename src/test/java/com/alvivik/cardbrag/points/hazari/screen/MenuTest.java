/*
 * Drives the main menu and the game screen headless through HeadlessGame. It taps at world
 * coordinates and identifies buttons by the image file under the tap. Each test starts its own
 * game on fresh preferences. Tests about what persists then start another HeadlessGame on the same
 * prefsDir, which resets the statics like a restart. They check that sound, a left game and
 * finished deals come back from the preferences alone.
 */
package com.alvivik.cardbrag.points.hazari.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.alvivik.cardbrag.points.hazari.Card;
import com.alvivik.cardbrag.points.hazari.Constants;
import com.alvivik.cardbrag.points.hazari.Hazari;
import com.alvivik.cardbrag.points.hazari.HeadlessGame;
import com.alvivik.cardbrag.points.hazari.MyAds;
import com.alvivik.cardbrag.points.hazari.Player;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Menus, panels and what survives a restart, through Hazari and the screens' stages. */
public class MenuTest {

    private static HeadlessGame atMainMenu(HeadlessGame g) {
        // Frames run for up to 6 seconds of game time until MainScreen is current; otherwise the
        // test fails.
        g.until("main menu", 6, () -> g.game.getScreen() instanceof MainScreen);
        return g;
    }

    private static String imageAt(HeadlessGame g, float x, float y) {
        // hit with touchable true gives the topmost touchable actor there; texturePath casts it to
        // Image, so a miss or another actor type throws.
        return HeadlessGame.texturePath(g.stage().hit(x, y, true));
    }

    @Test
    public void soundChoiceSurvivesARestart() {
        HeadlessGame g = atMainMenu(new HeadlessGame());
        // With SOUND_OFF true from resetStatics the button shows soundon.png; after the tap and a
        // restart it shows soundoff.png.
        assertEquals("mainpage/soundon.png", imageAt(g, 187, 676));
        g.tap(187, 676);
        assertFalse(Constants.SOUND_OFF);

        // resetStatics set SOUND_OFF back to true, so false here can only have come from the saved
        // preferences.
        HeadlessGame again = atMainMenu(new HeadlessGame(g.prefsDir));
        assertFalse(Constants.SOUND_OFF);
        assertEquals("mainpage/soundoff.png", imageAt(again, 187, 676));
    }

    private static ScrollPane scrollPane(HeadlessGame g) {
        for (Actor a : g.stage().getActors()) {
            if (a instanceof ScrollPane) {
                return (ScrollPane) a;
            }
        }
        return null;
    }

    @Test
    public void helpIsAScrollablePageThatItsButtonCloses() {
        HeadlessGame g = atMainMenu(new HeadlessGame());
        g.tap(82, 677);
        ScrollPane help = scrollPane(g);
        assertTrue("the help text is taller than its pane", help.getMaxY() > 0);
        // The close button is at the top right; after it no ScrollPane is left on the stage.
        g.tap(1177, 677);
        assertNull(scrollPane(g));
    }

    @Test
    public void settingsSpreadTheLinksAndBoardsAndTheChosenBoardIsTheNextDeals() {
        HeadlessGame g = atMainMenu(new HeadlessGame());
        // The settings button spreads four buttons out; 0.6 s lets them reach their places before
        // they are tapped.
        g.tap(1215, 675);
        g.seconds(0.6f);
        g.tap(780, 675); // like and privacy without the phone's hooks (the desktop start)
        g.tap(890, 675);

        // The two taps above must not throw with adsobj null; only now are the hooks and Gdx.net
        // mocked, to see which URLs the buttons open.
        MyAds phone = mock(MyAds.class);
        when(phone.getRateIt()).thenReturn("https://rate.example/hazari");
        when(phone.getPrivacyURL()).thenReturn("https://privacy.example/hazari");
        Hazari.adsobj = phone;
        Gdx.net = mock(Net.class);
        assertEquals(Arrays.asList("mainpage/like.png", "mainpage/privacy.png", "mainpage/cards.png", "mainpage/table.png"),
                Arrays.asList(imageAt(g, 780, 675), imageAt(g, 890, 675), imageAt(g, 1000, 675), imageAt(g, 1110, 675)));
        g.tap(780, 675);
        verify(Gdx.net).openURI("https://rate.example/hazari");
        g.tap(890, 675);
        verify(Gdx.net).openURI("https://privacy.example/hazari");

        // The table button lists three boards at x 1120; picking the second sets BOARD_SELECTION
        // to 2 and removes the list.
        g.tap(1110, 675);
        assertEquals(Arrays.asList("board1.png", "board2.png", "board3.png"),
                Arrays.asList(imageAt(g, 1120, 115), imageAt(g, 1120, 305), imageAt(g, 1120, 505)));
        g.tap(1120, 305);
        assertEquals(2, Constants.BOARD_SELECTION);
        assertNull("the boards are gone", g.stage().hit(1120, 305, true));

        g.tap(1215, 675);
        g.seconds(0.6f);
        assertNull("folded back under the settings button", g.stage().hit(780, 675, true));
        // The menu keeps gamebg.jpg; the board shows in the next game, where board 2 gives
        // bg/3.jpg and b3.png.
        assertEquals("mainpage/gamebg.jpg", HeadlessGame.texturePath(((MainScreen) g.game.getScreen()).bgStage.getActors().first()));

        g.tap(650, 208); // Play
        GameScreen s = GameScreen.gameScreen;
        assertEquals("allcards/bg/3.jpg", HeadlessGame.texturePath(s.bgStage.getActors().first()));
        assertEquals("allcards/b3.png", HeadlessGame.texturePath(s.gameStage.getActors().first()));
    }

    @Test
    public void backKeyOpensTheExitPanelOnTheMenuAndInAGame() {
        HeadlessGame g = atMainMenu(new HeadlessGame());
        // The actor count before the panel lets the test check that Continue removes all that the
        // exit panel added.
        int menuActors = g.stage().getActors().size;
        g.back();
        assertEquals("panel/exit/continue.png", imageAt(g, 560, 192));
        g.tap(560, 192); // Continue
        assertEquals(menuActors, g.stage().getActors().size);
        assertFalse(g.exitRequested());

        g.tap(650, 208); // Play
        GameScreen s = GameScreen.gameScreen;
        g.back();
        // In a game the back key also pauses the screen, and Leave now goes to the menu, not out
        // of the app.
        assertTrue(s.pause);
        g.tap(820, 192); // Leave now
        assertTrue(g.game.getScreen() instanceof MainScreen);
        assertFalse(g.exitRequested());
    }

    /**
     * Sorted, so hands compare by their cards whatever order they were saved or restored in.
     */
    private static List<String> names(List<Card> cards) {
        List<String> names = new ArrayList<>();
        for (Card c : cards) {
            names.add(c.value + c.color);
        }
        Collections.sort(names);
        return names;
    }

    private static Player[] players(GameScreen s) {
        return new Player[] {s.player1, s.player2, s.player3, s.player4};
    }

    /**
     * 2.5 s lets the deal finish before Start; the first round is over once any player has points.
     */
    private static GameScreen afterTheFirstRound(HeadlessGame g) {
        g.tap(650, 208); // Play
        GameScreen s = GameScreen.gameScreen;
        g.seconds(2.5f);
        g.tap(640, 360); // Start
        g.until("the first round", 15, () -> s.player1.points + s.player2.points + s.player3.points + s.player4.points > 0);
        return s;
    }

    /**
     * The first exit goes from the game to the menu; the second, from the menu, saves the game and
     * asks the app to quit.
     */
    private static void leaveAndQuit(HeadlessGame g) {
        g.back();
        g.tap(820, 192); // Leave now: to the main menu
        g.back();
        g.tap(820, 192); // Leave now: the game is saved and the app quits
    }

    @Test
    public void aLeftGameIsSavedAndAfterARestartPlayOffersToContinueOrLeaveIt() {
        HeadlessGame g = atMainMenu(new HeadlessGame());
        GameScreen s = afterTheFirstRound(g);
        List<List<String>> hands = new ArrayList<>();
        List<Integer> points = new ArrayList<>();
        for (Player p : players(s)) {
            hands.add(names(p.playerCardList));
            points.add(p.points);
        }
        // The name of GameScreen.pichlaPlayer after the first round is kept; the continued game
        // must give that player the first throw.
        String firstThrower = GameScreen.pichlaPlayer.getName();

        leaveAndQuit(g);
        assertTrue(g.exitRequested());

        HeadlessGame again = atMainMenu(new HeadlessGame(g.prefsDir));
        again.tap(650, 208); // Play
        // With a saved game, Play opens a panel: the button at 488 continues, the one at 768
        // leaves the save.
        assertEquals("quit/yes.png", imageAt(again, 488, 220));
        again.tap(488, 220); // Continue
        GameScreen resumed = GameScreen.gameScreen;
        assertSame(resumed, again.game.getScreen());
        for (int i = 0; i < 4; i++) {
            assertEquals(hands.get(i), names(players(resumed)[i].playerCardList));
            assertEquals(points.get(i), (Integer) players(resumed)[i].points);
        }
        assertEquals(firstThrower, GameScreen.pichlaPlayer.getName());
        float[] delays = {resumed.delayPlayer1, resumed.delayPlayer2, resumed.delayPlayer3, resumed.delayPlayer4};
        // Names run player1 to player4, so substring(6) is the player number; that player's delay
        // of 1 means the first throw.
        assertEquals(1, delays[Integer.parseInt(firstThrower.substring(6)) - 1], 0);

        again.seconds(0.5f);
        again.tap(640, 360); // Start
        // Each round takes three cards from every hand, so 7 left means one round of the continued
        // game, from 10, is done.
        again.until("a round of the continued game", 15, () -> resumed.player1.playerCardList.size() == 7);
        again.tap(67, 547); // Home
        again.tap(650, 208); // Play
        again.tap(488, 220); // Continue: back to the game in progress
        assertSame(resumed, GameScreen.gameScreen);
        assertEquals(7, resumed.player1.playerCardList.size());
        again.back(); // the exit panel holds the game behind it
        // 12 s behind the open exit panel must not advance play: the hand still holds 7.
        again.seconds(12);
        assertEquals(7, resumed.player1.playerCardList.size());
        again.tap(560, 192); // Continue
        again.until("the next round", 15, () -> resumed.player1.playerCardList.size() == 4);

        // A restart on the same preferences: after Continue, Refresh must deal 13 fresh cards
        // rather than reload the saved hands.
        HeadlessGame renewed = atMainMenu(new HeadlessGame(g.prefsDir));
        renewed.tap(650, 208); // Play
        renewed.tap(488, 220); // Continue
        renewed.seconds(0.5f);
        renewed.tap(1196, 547); // Refresh: a fresh deal, not the saved hands again
        for (Player p : players(GameScreen.gameScreen)) {
            assertEquals(13, p.playerCardList.size());
        }

        HeadlessGame third = atMainMenu(new HeadlessGame(g.prefsDir));
        third.tap(650, 208); // Play
        // Leave drops the save: a 13-card deal starts and the saved card and point entries read 0.
        third.tap(768, 220); // Leave
        assertEquals(13, GameScreen.gameScreen.player1.playerCardList.size());
        assertEquals(0, Hazari.Player1CardValue[0].getInteger("0i"));
        assertEquals(0, Hazari.player1LocalPoints.getInteger("player1LocalPoints"));
        // After Leave, the next restart's Play opens no panel and deals afresh.
        HeadlessGame fourth = atMainMenu(new HeadlessGame(g.prefsDir));
        fourth.tap(650, 208); // Play: no saved game, a fresh deal
        assertEquals(13, GameScreen.gameScreen.player1.playerCardList.size());
    }

    @Test
    public void leavingMidRoundSavesTheCardsOnTheTableWithTheHands() {
        HeadlessGame g = atMainMenu(new HeadlessGame());
        GameScreen s = afterTheFirstRound(g);
        // Second-round throw order: player 2 first and player 1 last, so leaving after player 2's
        // throw catches cards on the table.
        s.delayPlayer1 = 4; // player 1 throws last in the second round
        s.delayPlayer2 = 1;
        s.delayPlayer3 = 2;
        s.delayPlayer4 = 3;
        g.until("player 2's throw", 5, () -> s.player2.playerPlayList.size() > 0);
        leaveAndQuit(g);

        HeadlessGame again = atMainMenu(new HeadlessGame(g.prefsDir));
        again.tap(650, 208); // Play
        again.tap(488, 220); // Continue
        // Player 2's thrown cards come back into the hand, so every hand holds 10, as after the
        // first round.
        for (Player p : players(GameScreen.gameScreen)) {
            assertEquals(10, p.playerCardList.size());
        }
    }

    @Test
    public void refreshDealsAgainHomeGoesToTheMenuAndFinishedDealsComeBackAfterARestart() {
        HeadlessGame g = atMainMenu(new HeadlessGame());
        g.tap(650, 208); // Play
        GameScreen first = GameScreen.gameScreen;
        g.tap(1196, 547); // Refresh
        GameScreen s = GameScreen.gameScreen;
        // Refresh builds a new GameScreen and makes it current.
        assertNotSame(first, s);
        assertSame(s, g.game.getScreen());
        assertEquals(13, s.player1.playerCardList.size());

        // Points are set directly so the result shows known numbers without playing a deal.
        s.player1.points = 90;
        s.player2.points = 120;
        s.player3.points = 50;
        s.player4.points = 100;
        g.game.setScreen(new ResultScreen(s.gameStage, s.bgStage)); // as the last round does
        // Close stores this deal's points in the point arrays and deals again; Home then returns
        // to the menu.
        g.tap(995, 565); // Close: the next deal
        g.tap(67, 547); // Home
        assertTrue(g.game.getScreen() instanceof MainScreen);

        atMainMenu(new HeadlessGame(g.prefsDir));
        // resetStatics cleared the arrays, so these single entries were read back from the
        // preferences.
        assertEquals(Arrays.asList(90), Constants.player1PointArray);
        assertEquals(Arrays.asList(120), Constants.player2PointArray);
        assertEquals(Arrays.asList(50), Constants.player3PointArray);
        assertEquals(Arrays.asList(100), Constants.player4PointArray);
    }
}
