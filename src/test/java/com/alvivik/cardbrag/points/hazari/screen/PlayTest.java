/*
 * Plays a deal headless from the main menu. playFromTheMainMenu taps Play and keeps the new
 * GameScreen; each test then drives frames, taps and drags on it. The tests check the deal: 52
 * distinct cards, and player 1's hand sorted and laid out. They also check reordering by drag, and
 * a whole deal to the result screen in auto mode and with the play button. The last test checks
 * the result screen's rank badges once a total passes 1000.
 */
package com.alvivik.cardbrag.points.hazari.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alvivik.cardbrag.points.hazari.Card;
import com.alvivik.cardbrag.points.hazari.Constants;
import com.alvivik.cardbrag.points.hazari.HeadlessGame;
import com.alvivik.cardbrag.points.hazari.Methods;
import com.alvivik.cardbrag.points.hazari.Player;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

/** A deal from the main menu's Play to the result screen, tapped and dragged as a player does. */
public class PlayTest {

    private HeadlessGame g;
    private GameScreen s;

    @Before
    public void playFromTheMainMenu() {
        g = new HeadlessGame();
        // The menu must be current before the Play tap at 650,208 can reach its button.
        g.until("main menu", 6, () -> g.game.getScreen() instanceof MainScreen);
        g.tap(650, 208); // Play
        s = GameScreen.gameScreen;
        assertSame(s, g.game.getScreen());
    }

    private static List<String> names(List<Card> cards) {
        List<String> names = new ArrayList<>();
        for (Card c : cards) {
            names.add(c.value + c.color);
        }
        return names;
    }

    private Player[] players() {
        return new Player[] {s.player1, s.player2, s.player3, s.player4};
    }

    @Test
    public void playDealsSortedHandsAndShowsPlayerOnesHand() {
        // Names are value plus suit; 52 distinct names over four 13-card hands means no card was
        // dealt twice.
        Set<String> dealt = new HashSet<>();
        for (Player p : players()) {
            assertEquals(13, p.playerCardList.size());
            dealt.addAll(names(p.playerCardList));
        }
        assertEquals(52, dealt.size());

        // Player 1 holds the first 13 of the shuffled deck, in the order getSortedCards gives.
        ArrayList<Card> sorted = new ArrayList<>(Constants.allCards.subList(0, 13));
        // player 2 only receives the group value getSortedCards stores, leaving player 1's own
        // value as the game set it.
        Methods.getSortedCards(s.player2, sorted);
        assertEquals(names(sorted), names(s.player1.playerCardList));

        // The deal: the hand flies from the middle of the table to the bottom, at 1.2 by 1.0.
        assertEquals(360, s.player1DisplayGroup.getY(), 0);
        // After 2.5 s the group sits at y 0 at scale 1.2, card i at x 175 + 70 i inside it; card 3
        // is at 385.
        g.seconds(2.5f);
        assertEquals(0, s.player1DisplayGroup.getY(), 0);
        assertEquals(1.2f, s.player1DisplayGroup.getScaleX(), 0.001f);
        for (int i = 0; i < 13; i++) {
            Actor shown = s.player1DisplayGroup.getChildren().get(i);
            assertSame(s.player1.playerCardList.get(i), shown);
            assertEquals(175 + 70 * i, shown.getX(), 0);
        }
    }

    /** Stage x of the middle of the visible part of card i of the dealt hand. */
    private float cardX(int i) {
        // Each card shows 70 units before the next overlaps it; 35 is half of that and 1.2 the
        // group's scale, so card 0 is at group x + 1.2 × 210 = group x + 252.
        return s.player1DisplayGroup.getX() + 1.2f * (175 + 70 * i + 35);
    }

    @Test
    public void dragPutsACardRightAfterTheOneItIsDroppedOn() {
        g.seconds(2.5f);
        List<Card> before = new ArrayList<>(s.player1.playerCardList);
        // Press on card 0, drag over card 3, drop on card 5: card 0 lands right after the old card
        // 5, so cards 1 to 5 move one place left.
        g.press(cardX(0), 60);
        g.drag(cardX(3), 60);
        g.release(cardX(5), 60);
        List<Card> expected = new ArrayList<>(before.subList(1, 6));
        expected.add(before.get(0));
        expected.addAll(before.subList(6, 13));
        assertEquals(expected, s.player1.playerCardList);
        // The display group's children must follow the card list's new order.
        assertEquals(Arrays.asList(s.player1DisplayGroup.getChildren().toArray()), expected);

        // Dropped left of the first card, a card goes to the front.
        g.press(cardX(12), 60);
        // Group x + 100 lies left of card 0's start at group x + 210 (1.2 × 175), so the card goes
        // to the front.
        g.release(s.player1DisplayGroup.getX() + 100, 60);
        assertSame(expected.get(12), s.player1.playerCardList.get(0));

        // Dropped right of the last card, a card goes to the end.
        Card first = s.player1.playerCardList.get(0);
        g.press(cardX(0), 60);
        g.drag(cardX(12) + 100, 60);
        g.release(cardX(12) + 100, 60);
        assertSame(first, s.player1.playerCardList.get(12));
    }

    /**
     * Records player 1's hand size only when it changes, so the list traces the rounds; eachFrame
     * runs first on each check and may tap.
     */
    private List<Integer> playToTheResult(Runnable eachFrame) {
        List<Integer> handSizes = new ArrayList<>();
        g.until("result screen", 60, () -> {
            eachFrame.run();
            int size = s.player1.playerCardList.size();
            if (handSizes.isEmpty() || handSizes.get(handSizes.size() - 1) != size) {
                handSizes.add(size);
            }
            return g.game.getScreen() instanceof ResultScreen;
        });
        return handSizes;
    }

    @Test
    public void autoPlayRunsTheRoundsToTheResultScreenAndItsCloseDealsAgain() {
        g.seconds(2.5f);
        g.tap(640, 360); // Start
        List<Integer> handSizes = playToTheResult(() -> { });
        // Three rounds of three cards, then the last four: 13, 10, 7, 4, 0.
        assertEquals(Arrays.asList(13, 10, 7, 4, 0), handSizes);

        int[] points = {s.player1.points, s.player2.points, s.player3.points, s.player4.points};
        // The four players' points for the deal add up to 360.
        assertEquals(360, points[0] + points[1] + points[2] + points[3]);
        ResultScreen result = (ResultScreen) g.game.getScreen();
        List<String> row = new ArrayList<>();
        for (Actor a : result.levelGroup.getChildren()) {
            row.add(((Label) a).getText().toString());
        }
        List<String> totals = new ArrayList<>();
        for (Actor a : g.stage().getActors()) {
            // Totals are the labels at y 140, one per player in player order; with no earlier
            // deals they equal this deal's points.
            if (a instanceof Label && a.getY() == 140) {
                totals.add(((Label) a).getText().toString());
            }
        }
        List<String> expected = new ArrayList<>();
        for (int p : points) {
            expected.add(String.valueOf(p));
        }
        assertEquals(expected, row);
        assertEquals(expected, totals);
        int panes = 0;
        for (Actor a : g.stage().getActors()) {
            panes += a instanceof ScrollPane ? 1 : 0;
        }
        assertEquals("the points table is on the stage once", 1, panes);

        g.tap(995, 565); // Close
        assertNotSame(s, GameScreen.gameScreen);
        assertSame(GameScreen.gameScreen, g.game.getScreen());
        assertEquals(13, GameScreen.gameScreen.player1.playerCardList.size());
        // Close starts a new GameScreen with 13 cards and stores the finished deal's points as
        // each player's first array entry.
        assertEquals(points[2], (int) Constants.player3PointArray.get(0));
    }

    @Test
    public void withAutoOffThePlayButtonThrowsEachRound() {
        g.seconds(2.5f);
        // With auto off, the test taps the play button at 905,220 whenever it is enabled and
        // player 1 has nothing on the table.
        g.tap(1015, 220); // Auto off
        g.tap(640, 360); // Start
        Group table = s.player1.playerPlayGroup;
        // The button is found once; its touchable state then tells each frame whether a tap would
        // throw.
        Actor play = g.stage().hit(905, 220, true);
        g.seconds(3);
        assertEquals("nothing is thrown before the play button", 13, s.player1.playerCardList.size());
        List<Integer> handSizes = playToTheResult(() -> {
            if (play.getTouchable() == Touchable.enabled && table.getChildren().size == 0) {
                g.tap(905, 220);
            }
        });
        assertEquals(Arrays.asList(13, 10, 7, 4, 0), handSizes);
        assertEquals(360, s.player1.points + s.player2.points + s.player3.points + s.player4.points);
    }

    @Test
    public void atOneThousandTheRankBadgesGoOnTheirColumnsAndTheTableIsCleared() {
        // Earlier deals add up to 900, 30, 90 and 110 for players 1 to 4.
        int[][] earlierDeals = {{300, 300, 300}, {10, 10, 10}, {30, 30, 30}, {40, 40, 30}};
        List<List<Integer>> table = Arrays.asList(Constants.player1PointArray, Constants.player2PointArray,
                Constants.player3PointArray, Constants.player4PointArray);
        for (int p = 0; p < 4; p++) {
            for (int points : earlierDeals[p]) {
                table.get(p).add(points);
            }
        }
        // This deal: totals 1020, 140, 190 and 140, the tie broken upwards for the later player.
        s.player1.points = 120;
        s.player2.points = 110;
        s.player3.points = 100;
        s.player4.points = 30;
        g.game.setScreen(new ResultScreen(s.gameStage, s.bgStage)); // as the last round does

        List<String> badges = new ArrayList<>();
        for (Actor a : g.stage().getActors()) {
            if (a instanceof Image) {
                String path = HeadlessGame.texturePath(a);
                if (path.matches("result/\\d\\w\\w\\.png")) {
                    badges.add(path + "@" + a.getX() + "," + a.getY());
                }
            }
        }
        // Columns sit at x 240, 420, 620 and 800 for players 1 to 4. Player 1 (1020) is 1st at 240
        // and player 3 (190) 2nd at 620; of the two at 140, player 4 is 3rd at 800 and player 2
        // 4th at 420. The list follows the stage's actor order.
        assertEquals(Arrays.asList("result/4th.png@420.0,270.0", "result/3rd.png@800.0,270.0",
                "result/2nd.png@620.0,270.0", "result/1st.png@240.0,270.0"), badges);
        // Once a total passes 1000, the result screen clears all four point arrays.
        for (List<Integer> column : table) {
            assertTrue(column.isEmpty());
        }
    }
}
