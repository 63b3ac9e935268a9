/*
 * Checks the grouping and comparison rules of Methods on hands written as text. start brings up
 * one headless game, loads the deck through Hazari.getCards and makes the one player that every
 * sort writes its value into. hand turns text like "14h 2h" into Card objects, each added to the
 * list it is given, and written turns them back. Each sort assertion therefore compares the group
 * value getSortedCards stores on the player and the order it leaves the list in.
 */
package com.alvivik.cardbrag.points.hazari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.alvivik.cardbrag.points.hazari.screen.GameScreen;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the rounds rest on, on hands built here. */
public class RulesTest {

    private static Player player;

    @BeforeClass
    public static void start() {
        // Resets the statics and runs the game's create before any Card or Player is built.
        new HeadlessGame();
        Hazari.getCards();
        player = newPlayer("player1");
    }

    private static Player newPlayer(String name) {
        return new Player(0, 0, name, "person1.png", true, 0, new Group());
    }

    /** Cards written as value and suit letter: "14h 2h 3h". */
    private static ArrayList<Card> hand(String cards) {
        ArrayList<Card> hand = new ArrayList<>();
        for (String c : cards.split(" ")) {
            String suit = c.substring(c.length() - 1);
            // Any letter other than s, h or c reads as diamond.
            String color = suit.equals("s") ? "spade" : suit.equals("h") ? "heart" : suit.equals("c") ? "clover" : "diamond";
            new Card(Integer.parseInt(c.substring(0, c.length() - 1)), color, "allcards/1.png", hand);
        }
        return hand;
    }

    private static String written(ArrayList<Card> cards) {
        StringBuilder b = new StringBuilder();
        for (Card c : cards) {
            b.append(b.length() > 0 ? " " : "").append(c.value).append(c.color.charAt(0));
        }
        return b.toString();
    }

    /** The group value getSortedCards gives, and the order it leaves the cards in. */
    private static void assertSorted(String cards, int value, String order) {
        ArrayList<Card> hand = hand(cards);
        Methods.getSortedCards(player, hand);
        // getSortedCards returns no value; it stores the group value in the player's
        // currentValueOfPlayingCardGroups.
        assertEquals(cards, value, player.currentValueOfPlayingCardGroups);
        assertEquals(cards, order, written(hand));
    }

    @Test
    public void threeCardGroupsRankTenDownToOne() {
        // From 10 down: trio, same-suit A K Q, same-suit A 2 3, other same-suit run, mixed A K Q,
        // mixed A 2 3, other mixed run, same suit, pair, high card. For example 3h 14h 2h scores 8
        // and is reordered ace first.
        assertSorted("7s 7h 7c", 10, "7s 7h 7c");
        assertSorted("12h 13h 14h", 9, "14h 13h 12h");
        assertSorted("3h 14h 2h", 8, "14h 2h 3h");
        assertSorted("7c 9c 8c", 7, "9c 8c 7c");
        assertSorted("14h 13s 12h", 6, "14h 13s 12h");
        assertSorted("14h 2s 3h", 5, "14h 2s 3h");
        assertSorted("9c 8s 7c", 4, "9c 8s 7c");
        assertSorted("4h 13h 9h", 3, "13h 9h 4h");
        assertSorted("10c 7s 7h", 2, "7s 7h 10c");
        assertSorted("2s 13h 7s", 1, "13h 7s 2s");
    }

    @Test
    public void fourCardsAreOneGroup() {
        // Four cards score as one group: a four-card same-suit run scores 7 like a three-card one,
        // while 14h 13h 12h 2s scores only 1.
        assertSorted("6c 9c 7c 8c", 7, "9c 8c 7c 6c");
        assertSorted("14c 13h 12h 11d", 4, "14c 13h 12h 11d");
        assertSorted("2h 13h 4h 9h", 3, "13h 9h 4h 2h");
        assertSorted("10s 7h 3d 7c", 2, "7h 7c 10s 3d");
        assertSorted("14h 13h 12h 2s", 1, "14h 13h 12h 2s");
    }

    @Test
    public void aThirteenCardHandIsSortedIntoGroupsWithNoCardLost() {
        // The best group leads, here the trio of nines worth 10, and the player's value is that
        // group's; the other cards follow group by group.
        assertSorted("2s 5h 14h 9c 13h 7d 12h 9s 9h 3c 4d 8d 2c", 10,
                "9c 9s 9h 14h 13h 12h 5h 4d 3c 2s 2c 8d 7d");
        // More groups than rounds: the last four cards stay together.
        assertSorted("2s 2h 2c 5s 5h 5c 9s 9h 9c 12s 12h 12c 7d", 10,
                "12s 12h 12c 9s 9h 9c 5s 5h 5c 2s 2h 7d 2c");
        assertSorted("2s 2h 2c 5s 5h 5c 14h 13h 12h 14s 13s 12s 7d", 10,
                "5s 5h 5c 2s 2h 2c 14h 13h 12h 14s 13s 12s 7d");
        // After a colour group, the next one may start with the highest card left.
        assertSorted("13h 12s 9h 9c 8s 6d 6c 4h 3s 3d", 3, "13h 9h 4h 12s 8s 3s 6d 6c 9c 3d");
    }

    /**
     * The group value is set by hand, so getPlayer is tested apart from the sorting.
     */
    private static Player played(String name, int value, String cards) {
        Player p = newPlayer(name);
        p.currentValueOfPlayingCardGroups = value;
        p.playerPlayList = hand(cards);
        return p;
    }

    @Test
    public void theStrongerGroupTakesTheRoundAndTiesGoByCardThenToTheLaterPlayer() {
        Player pair = played("player1", 2, "7s 7h 10c");
        Player run = played("player2", 4, "9c 8s 7c");
        // A run (4) beats a pair (2) whichever argument comes first, and the winner is recorded in
        // GameScreen.pichlaPlayer.
        assertSame(run, Methods.getPlayer(pair, run));
        assertSame(run, Methods.getPlayer(run, pair));
        assertSame(run, GameScreen.pichlaPlayer);

        Player higherKicker = played("player3", 2, "7c 7d 12s");
        // Equal value: the side card decides, 12 against 10 beside the same pair of sevens.
        assertSame(higherKicker, Methods.getPlayer(pair, higherKicker));
        assertSame(higherKicker, Methods.getPlayer(higherKicker, pair));

        Player same = played("player4", 2, "7c 7d 10s");
        // Identical groups: the second argument wins, so the later player takes the round.
        assertSame(same, Methods.getPlayer(pair, same));
        assertSame(pair, Methods.getPlayer(same, pair));
    }
}
