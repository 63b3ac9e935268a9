/*
 * Static helpers for a four-player card game on libGDX scene2d: they build images and panels, sort
 * a hand into ranked card groups, resolve each round, lay out score columns and save state when
 * the player leaves. getSortedCards runs the grouping passes, getTrail through getWithBase, in a
 * fixed order over one shared list of unplaced cards, and stores on the Player the rank of the
 * pass that first moved cards. getPlayer compares that same rank field, then the played card
 * values, to pick the round winner for playingCardsLogic. playingCardsLogic animates every played
 * card to the winner, sums their points in the static roundPoints and credits them once the moves
 * are done. getResultPanel keeps a per-round history in the Constants point lists, and
 * getExitPanel either returns to MainScreen (setting gamePlayed) or writes points and hands
 * through the Hazari stores and exits.
 */
package com.alvivik.cardbrag.points.hazari;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.alvivik.cardbrag.points.hazari.screen.GameScreen;
import com.alvivik.cardbrag.points.hazari.screen.MainScreen;
import com.alvivik.cardbrag.points.hazari.screen.ResultScreen;

import java.util.ArrayList;
import java.util.Collections;

public class Methods {



    /**
     * Points of the cards collected in the current round. playingCardsLogic sets it to zero, each
     * card's arrival Runnable adds to it, and the delayed Runnable credits the total to the round
     * winner.
     */
    static int roundPoints;
    /**
     * Static, so once set it stays set across screen changes for the rest of the process.
     */
    public static boolean gamePlayed;
    /**
     * Builds an Image from a new texture and adds it to the stage. The origin is set after
     * setSize, so it is the centre of w by h (w 200, h 84 gives origin 100, 42), and sX, sY scale
     * around that centre. Each call loads its own Texture through getTexture, so two images with
     * the same path do not share one.
     */
    public static Image getImage(Stage stage, String path, float x, float y, float w, float h, float sX, float sY, boolean visible, 				
                                 Touchable touchable){
        Image image=new Image(getTexture(path));
        image.setPosition(x, y);
        image.setSize(w,h);
        image.setTouchable(touchable);
        image.setOrigin(image.getWidth()/2, image.getHeight()/2);
        image.setScale(sX,sY);
        image.setAlign(Align.top);
        image.setVisible(visible);
        stage.addActor(image);
        return image;
    }
    /**
     * Same setup as the Stage version, but the image is named and added to a group, so it can be
     * found by name among that group's children.
     */
    public static Image getImage(Group group, String name,String path, float x, float y, float w, float h, float sX, float sY, boolean visible, 				
                                 Touchable touchable){
        Image image=new Image(getTexture(path));
        image.setPosition(x, y);
        image.setSize(w,h);
        image.setTouchable(touchable);
        image.setOrigin(image.getWidth()/2, image.getHeight()/2);
        image.setScale(sX,sY);
        image.setAlign(Align.top);
        image.setName(name);
        image.setVisible(visible);
        group.addActor(image);
        return image;
    }
    /**
     * Linear min and mag filters sample between texels, so textures drawn scaled, by setScale or
     * by the viewport, look smooth rather than blocky.
     */
    public static Texture getTexture(String path){
        Texture t=new Texture(path);
        t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return t;
    }
    /**
     * Reorders a hand into play groups and returns the caller's own list, now holding the same
     * cards group by group. Passes run from strongest to weakest, each moving any group it finds
     * from cardList to cards, and the last pass sweeps up whatever is left. As a side effect it
     * sets player.currentValueOfPlayingCardGroups, ten down to one, to the rank of the pass that
     * first moved cards.
     */
    public static ArrayList<Card> getSortedCards(Player player, ArrayList<Card> cards){
        ArrayList<Card> cardList=new ArrayList<>();
        System.out.println(cards);
        //        getting the cards of player
        for(int i=0;i<cards.size();i++){
                cardList.add(cards.get(i));
        }
        // From here on cards is the output and cardList holds what is still unplaced; every pass
        // takes both lists and moves cards from the first to the second.
        cards.clear();
        // The rank is written before a pass only while the output is still empty, so the first
        // pass that moves cards leaves its rank behind and later passes do not change it. Example:
        // with three 9s, the rank is set to 10, getTrail moves them, and each later check sees a
        // non-empty list, so the rank stays 10. With no group until getWithBase "colored", earlier
        // passes overwrite it in turn down to 3.
        if(cardList.size()> 4 || cardList.size()==3) {
            if(cards.size()==0)
            player.currentValueOfPlayingCardGroups=10;
            getTrail(cardList, cards, player);
        }
        if(cardList.size()> 4  || cardList.size()==3 ) {
            if(cards.size()==0)
            player.currentValueOfPlayingCardGroups=9;
            getAKQ(cardList, cards, player,"colored");
        }
        if(cardList.size()> 4 || cardList.size()==3) {
            if(cards.size()==0)
            player.currentValueOfPlayingCardGroups=8;
            getA23(cardList, cards, player, "colored");
        }
        // Unlike the three passes above, series passes also run with exactly four cards left,
        // since getSeries has its own four-card case.
        if(cardList.size()>= 3) {
            if (cards.size() == 0)
                player.currentValueOfPlayingCardGroups = 7;

            getSeries(cardList, cards, player, "colored");
        }
        if(cardList.size()> 4 || cardList.size()==3 ) {
            if(cards.size()==0)
            player.currentValueOfPlayingCardGroups=6;
            getAKQ(cardList,cards,player, "uncolored");
        }
        if(cardList.size()> 4 || cardList.size()==3) {
            if(cards.size()==0)
            player.currentValueOfPlayingCardGroups=5;
            getA23(cardList,cards,player, "uncolored");
        }
        if(cardList.size()>= 3) {
            if(cards.size()==0)
            player.currentValueOfPlayingCardGroups=4;
            getSeries(cardList, cards, player, "uncolored");
        }
        if(cardList.size()>= 3) {
            if(cards.size()==0)
            player.currentValueOfPlayingCardGroups=3;
            getWithBase(cardList, cards, player, "colored");
        }
        if(cardList.size()>= 3) {
            if(cards.size()==0)
            player.currentValueOfPlayingCardGroups=2;
            getDoubleWithBase(cardList, cards, player);
        }
        // The final uncolored getWithBase moves every remaining card when at least three are left,
        // so after it cardList is empty for any hand of three or more.
        if(cardList.size()>= 3) {
            if(cards.size()==0)
            player.currentValueOfPlayingCardGroups=1;
            getWithBase(cardList, cards, player, "uncolored");
        }
        return cards;
    }
    /**
     * Scans values from 14 down to 2 and, for each value, moves the first three cards found with
     * it into cards, so at most one triple per value per call. Example: 13 cards with three 9s and
     * three 5s: the 9s go at i=9, leaving 10 cards, and the 5s at i=5, leaving 7.
     */
    public static void getTrail(ArrayList<Card> cardList, ArrayList<Card> cards,Player player){
        System.out.println(cardList.size()+"getTrail");
        for(int i=14;i>1;i--)
        {
            int count=0;
            ArrayList<Card> group=new ArrayList<>();
            for(int j=0;j<cardList.size();j++){

                if(i==cardList.get(j).value){
                    group.add(cardList.get(j));
                    count++;
                }
                // Checked after every add, so the scan stops as soon as the third match appears. A
                // triple is taken only while more than four cards (or exactly three) are left, so
                // the last round keeps four.
                if(count==3 && (cardList.size()> 4 || cardList.size()==3)){
                    // The triple keeps the order its cards had in cardList; if a value has four
                    // cards, the break leaves the fourth in cardList.
                    for(int k=0;k<3;k++){
                        cards.add(group.get(k));
                        cardList.remove(group.get(k));
                    }
                    break;
                }
            }
        }
    }
    /**
     * Looks for one card each of 14, 13 and 12. "colored" also requires all three to share a
     * color, "uncolored" does not, and any other type moves nothing. The outer loop makes up to
     * three attempts, each with a fresh group, and a group is taken only while more than four
     * cards (or exactly three) are left.
     */
    public static void getAKQ(ArrayList<Card> cardList, ArrayList<Card> cards,Player player,String type){
        System.out.println(cardList.size()+"getAKQ");
        for(int l=0;l<3;l++) {
            ArrayList<Card> group = new ArrayList<>();
            int count = 0;
            // i runs over 14, 13 and 12. The break keeps only the first card in list order for
            // each value, so for colored a later card of that value in the matching color is never
            // tried.
            for (int i = 14; i > 11; i--) {


                for (int j = 0; j < cardList.size(); j++) {

                    if (i == cardList.get(j).value) {
                        count++;
                        group.add(cardList.get(j));
                        break;
                    }
                }
                // count goes up once per value found, so in a sweep it reaches 3 only after cards
                // for all three values are found.
                if (type.equals("colored")) {
                    if (count == 3 && (cardList.size() > 4 || cardList.size() == 3) && group.get(0).color.equals(group.get(1).color) && group.get(1).color.equals(group.get(2).color)) {
                        for (Card e : group) {
                            cards.add(e);
                            cardList.remove(e);
                        }
                    } else {
                        continue;
                    }
                } else if(type.equals("uncolored")){
                    if (count == 3 && (cardList.size() > 4 || cardList.size() == 3)) {
                        for (Card e : group) {
                            cards.add(e);
                            cardList.remove(e);
                        }
                    } else {
                        continue;
                    }
                } else {
                    continue;
                }
                i=14;
                count=0;

            }
        }
    }
    /**
     * Same search as getAKQ, but the loop values 14, 13 and 12 are mapped through invI to 14, 2
     * and 3: i=13 looks for a card of value 2 and i=12 for value 3. Up to three sweeps, each with
     * a fresh group; colored needs all three cards in one color, uncolored does not, and any other
     * type moves nothing.
     */
    public static void getA23(ArrayList<Card> cardList, ArrayList<Card> cards,Player player,String type){
        System.out.println(cardList.size()+"getA23");
        System.out.println(22);
       for(int l=0;l<3;l++) {
            ArrayList<Card> group = new ArrayList<>();
            int count = 0;
            for (int i = 14; i > 11; i--) {
                int invI = i;
                if (invI == 13) {
                    invI = 2;
                }
                if (invI == 12) {
                    invI = 3;
                }



                for (int j = 0; j < cardList.size(); j++) {

                    if (invI == cardList.get(j).value) {
                        count++;
                        group.add(cardList.get(j));
                        break;
                    }
                }
                if (type.equals("colored")) {
                    if (count == 3 && (cardList.size() > 4 || cardList.size() == 3) && group.get(0).color.equals(group.get(1).color) && group.get(1).color.equals(group.get(2).color)) {
                        for (Card e : group) {
                            cards.add(e);
                            cardList.remove(e);
                        }
                    } else {
                        continue;
                    }
                } else if(type.equals("uncolored")) {
                    if (count == 3 && (cardList.size() > 4 || cardList.size() == 3)) {
                        for (Card e : group) {
                            cards.add(e);
                            cardList.remove(e);
                        }
                    } else {
                        continue;
                    }
                } else {
                    continue;
                }
                count=0;


            }
        }
    }
    /**
     * Finds runs of consecutive values. With exactly four cards left it takes all four only if
     * they form one run of four; with three or more than four it looks for three-card runs, and
     * for a four-card run once the list has shrunk to four. Colored also needs all cards of the
     * run in one color.
     */
    public static void getSeries(ArrayList<Card> cardList, ArrayList<Card> cards,Player player,String type) {
        System.out.println(cardList.size()+"getSeries");
        // Four-card case: the run test works on a sorted copy of the values, so the order of
        // cardList does not matter for it.
        if (cardList.size() == 4) {
            ArrayList<Integer> values = new ArrayList<>();
            for (Card e : cardList) {
                values.add(e.value);
            }
            Collections.sort(values, Collections.<Integer>reverseOrder());
            int requiredConsecutives = 0;
            // A step counts only when the next value is exactly one lower, so three steps means
            // four distinct consecutive values. Example: 9, 8, 7, 6 gives 3 and qualifies; 9, 9,
            // 8, 7 gives 2 (the 9 to 9 step fails) and nothing moves.
            for (int i = 0; i < values.size() - 1; i++) {
                if (values.get(i) == values.get(i + 1) + 1) {
                    requiredConsecutives++;
                }
            }
            // The color test compares the cards in their cardList positions 0 to 3; the value
            // order only decides the order of the output, highest first.
            if (requiredConsecutives == 3 && type.equals("colored") && cardList.get(0).color.equals(cardList.get(1).color) && cardList.get(1).color.equals(cardList.get(2).color) && cardList.get(2).color.equals(cardList.get(3).color)) {

                // Matches for each value are gathered in temp and removed after the for-each ends,
                // because removing from cardList inside its own for-each would throw
                // ConcurrentModificationException.
                for (int i = 0; i < values.size(); i++) {
                    ArrayList<Card> temp = new ArrayList<>();
                    for (Card e : cardList) {
                        if (values.get(i) == e.value) {
                            cards.add(e);
                            temp.add(e);
                        }
                    }
                    for (Card e : temp) {
                        cardList.remove(e);
                    }


                }
            } else if (requiredConsecutives == 3 && type.equals("uncolored")) {
                for (int i = 0; i < values.size(); i++) {
                    ArrayList<Card> temp = new ArrayList<>();
                    for (Card e : cardList) {
                        if (values.get(i) == e.value) {
                            cards.add(e);
                            temp.add(e);
                        }
                    }
                    for (Card e : temp) {
                        cardList.remove(e);
                    }
                }
            }


        } else if (cardList.size() == 3 || cardList.size()>4) {
            // Start values go from 13 down to 3, and each window is the start value and the
            // cCardNo-1 values below it: i=9 with three needed checks 9, 8 and 7.
            for (int i = 13; i > 2; i--) {
                // With four cards left, a window starting at 3 would reach down to value 0, so the
                // scan ends there.
                if (cardList.size() == 4 && i == 3) {
                    break;
                }

                // each starting value is tried three times
                for (int l = 0; l < 3; l++) {
//                    number of consecutive cards needed: 3, or 4 when four cards are left
                    int cCardNo = 3;
                    if (cardList.size() == 4) {
                        cCardNo = 4;
                    }
                    int count = 0;

                    // group and count restart on every attempt, so after one run is taken a second
                    // identical run in the hand, such as another 9, 8, 7, can be taken by the next
                    // attempt at the same start value.
                    ArrayList<Card> group = new ArrayList<>();
                    for (int j = i; j > i - cCardNo; j--) {


                        // Takes the first card in list order with value j; the break keeps one
                        // card per value in the window.
                        for (int k = 0; k < cardList.size(); k++) {

                            if (j == cardList.get(k).value) {
                                count++;
                                group.add(cardList.get(k));
                                break;
                            }
                        }
                        // A three-card take leaves three fewer cards, which can bring the list
                        // down to four, and cCardNo is then recomputed as 4 on the next attempt.
                        if (cardList.size() != 4 && type.equals("colored") && count == 3 && group.get(0).color.equals(group.get(1).color) && group.get(1).color.equals(group.get(2).color)) {
                            for (Card e : group) {
                                cards.add(e);
                                cardList.remove(e);
                            }
                            break;
                        } else if (type.equals("uncolored") && count == 3 && cardList.size() != 4) {
                            for (Card e : group) {
                                cards.add(e);
                                cardList.remove(e);
                            }
                            break;
                        }
                        if (cardList.size() == 4) {
                            // With four cards left, all four values of the window must be found
                            // (count 4), plus one shared color for colored.
                            if (type.equals("colored") && count == 4 && group.get(0).color.equals(group.get(1).color) && group.get(1).color.equals(group.get(2).color) && group.get(2).color.equals(group.get(3).color)) {
                                for (Card e : group) {
                                    cards.add(e);
                                    cardList.remove(e);
                                }
                                break;
                            } else if (type.equals("uncolored") && count == 4) {
                                for (Card e : group) {
                                    cards.add(e);
                                    cardList.remove(e);
                                }

                                break;
                            }
                            break;
                        }
                    }
                }
            }

        }


    }
    /**
     * Groups cards by color or sweeps up the rest. With exactly four left, colored takes all four
     * only if they share one color, and uncolored takes all four regardless; both output them in
     * descending value. With three or more than four left, colored takes same-colored groups of
     * three with distinct values, and uncolored moves every remaining card.
     */
    public static void getWithBase(ArrayList<Card> cardList, ArrayList<Card> cards,Player player,String type) {

        if (type.equals("colored") && cardList.size() == 4 && cardList.get(0).color.equals(cardList.get(1).color) && cardList.get(1).color.equals(cardList.get(2).color) && cardList.get(2).color.equals(cardList.get(3).color)) {
            ArrayList<Integer> values = new ArrayList<>();
            for (Card c : cardList) {
                values.add(c.value);
            }
            Collections.sort(values, Collections.<Integer>reverseOrder());
            if (type.equals("colored")) {
                for (int i = 0; i < values.size(); i++) {
                    // The break right after remove ends the for-each before its iterator is used
                    // again, so removing from the list being iterated does not throw
                    // ConcurrentModificationException.
                    for (Card c : cardList) {
                        if (values.get(i) == c.value) {
                            cardList.remove(c);

                            cards.add(c);
                            break;
                        }
                    }

                }
                cardList.clear();
            }
            cardList.clear();
        } else if (type.equals("uncolored") && cardList.size() == 4) {
            ArrayList<Integer> values = new ArrayList<>();
            for (Card c : cardList) {
                values.add(c.value);
            }
            Collections.sort(values, Collections.<Integer>reverseOrder());
            if (type.equals("uncolored")) {
                for (int i = 0; i < values.size(); i++) {
                    for (Card c : cardList) {
                        if (values.get(i) == c.value) {

                            cards.add(c);
                            cardList.remove(c);
                            break;
                        }
                    }

                }
                cardList.clear();
            }
            cardList.clear();
        }else if(cardList.size() == 3 || cardList.size()> 4) {
            System.out.println(cardList);
            if (type.equals("colored")) {
                // Each attempt starts its group from position l in the freshly sorted list.
                for (int l = 0; l < cardList.size(); l++) {
                    System.out.println(cardList);
                    ArrayList<Integer> values = new ArrayList<>();
                    for (Card c : cardList) {
                        values.add(c.value);
                    }
                    ArrayList<Card> temp = new ArrayList<>();
                    Collections.sort(values, Collections.<Integer>reverseOrder());
                    for (Card c : cardList) {
                        temp.add(c);
                    }
//                    this code is to change the left side cards in order so we can extract triplets
                    cardList.clear();
                    // For each sorted value the first still-unplaced card with that value is moved
                    // from temp back into cardList, so repeated values come back once per card.
                    // Example: values 12, 9, 9 give cardList 12, first 9, second 9.
                    for (int i = 0; i < values.size(); i++) {
                        for (Card c : temp) {
                            if (values.get(i) == c.value) {
                                temp.remove(c);

                                cardList.add(c);
                                break;
                            }
                        }

                    }
                    String color = cardList.get(l).color;
                    // The scan from index 0 adds a card whose value differs from both the first
                    // and the latest group card and whose color matches the latest group card.
                    // Example with five cards, sorted 13/A, 11/B, 9/A, 6/A, 4/B and l=0: 13 is
                    // skipped for its value, 11/B for its color, then 9/A and 6/A are added and
                    // the three cards are taken.
                    ArrayList<Card> group = new ArrayList<>();
                    group.add(cardList.get(l));

                    int count = 0;

                    for (int i = 0; i < cardList.size(); i++) {
                        if (group.get(group.size() - 1).value != cardList.get(i).value && cardList.get(i).value != group.get(0).value) {
                            if (group.get(group.size() - 1).color.equals(cardList.get(i).color)) {
                                count++;
                                group.add(cardList.get(i));
                            }
                        }
                        if (cardList.size() != 4 && count == 2 && group.size() == 3) {
                            for (Card c : group) {
                                cards.add(c);
                                cardList.remove(c);
                            }
                            // l=-1 makes the loop's l++ start again at index 0 on the re-sorted,
                            // smaller list.
                            l = -1;
                            break;


                        } else if (cardList.size() == 4 && count == 3 && group.size() == 4) {
                            for (Card c : group) {
                                cards.add(c);
                                cardList.remove(c);
                            }
                            l = 0;
                            break;
                        }
                    }
                }

            } else if (type.equals("uncolored")) {
                // Uncolored with three or more than four left: no grouping test at all. The
                // remaining cards are sorted and moved highest value first, e.g. 5, 12, 9 become
                // 12, 9, 5, which empties cardList.
                System.out.println(cardList);
                ArrayList<Integer> values = new ArrayList<>();
                for (Card c : cardList) {
                    values.add(c.value);
                }
                ArrayList<Card> temp = new ArrayList<>();
                Collections.sort(values, Collections.<Integer>reverseOrder());
                for (Card c : cardList) {
                    temp.add(c);
                }
//                    this code is to change the left side cards in order so we can extract triplets
                cardList.clear();
                for (int i = 0; i < values.size(); i++) {
                    for (Card c : temp) {
                        if (values.get(i) == c.value) {
                            cardList.add(c);
                            temp.remove(c);
                            break;
                        }
                    }

                }
                // Removal iterates over the copy in group, not over cardList itself, so cardList
                // is not changed under its own iterator.
                ArrayList<Card> group = new ArrayList<>();
                for (int l = 0; l < cardList.size(); l++) {
                    group.add(cardList.get(l));
                }
                for (Card c : group) {
                    cards.add(c);
                    cardList.remove(c);
                }
                group.clear();
            }
        }
    }
    /**
     * Takes a pair plus base cards. With four left it outputs the first pair in descending order
     * followed by the other two. With three or more than four it takes a pair with one
     * neighbouring card, repeating on the re-sorted list, and finishes any four or three left in
     * one go.
     */
    public static void getDoubleWithBase(ArrayList<Card> cardList, ArrayList<Card> cards,Player player) {
        System.out.println(cardList);
        if (cardList.size() == 4) {
            ArrayList<Integer> values = new ArrayList<>();
            for (Card c : cardList) {
                values.add(c.value);
            }
            ArrayList<Card> temp = new ArrayList<>();
            Collections.sort(values, Collections.<Integer>reverseOrder());
            for (Card c : cardList) {
                temp.add(c);
            }
//                    this code is to change the cards in order so we can extract triplets
            cardList.clear();
            for (int i = 0; i < values.size(); i++) {
                for (Card c : temp) {
                    if (values.get(i) == c.value) {

                        cardList.add(c);
                        temp.remove(c);
                        break;
                    }
                }

            }
            // The first adjacent equal pair in the sorted list is used. Example: 11, 7, 7, 3 finds
            // the pair at k=1, giving output 7, 7, 11, 3.
            for (int k = 0; k < cardList.size()-1; k++) {
                if (cardList.get(k).value == cardList.get(k + 1).value) {

                    cards.add(cardList.get(k));
                    cards.add(cardList.get(k + 1));
                    // The two other cards follow the pair in their sorted order: for k=0 they are
                    // positions 2 and 3, for k=1 positions 0 and 3, for k=2 positions 0 and 1.
                    if (k == 0) {
                        cards.add((cardList.get(k + 2)));
                        cards.add((cardList.get(k + 3)));
                    } else if (k == 1) {
                        cards.add((cardList.get(k - 1)));
                        cards.add((cardList.get(k + 2)));
                    } else if (k == 2) {
                        cards.add((cardList.get(k - 2)));
                        cards.add((cardList.get(k - 1)));

                    }

                    // cardList is emptied only when a pair was found; with no pair all four cards
                    // stay unplaced.
                    cardList.clear();

                    break;
                }
            }
        }else if(cardList.size()>4 || cardList.size() ==3) {


            // Each iteration re-sorts cardList by descending value, then tests whether positions l
            // and l+1 hold a pair.
            for (int l = 0; l < cardList.size() - 1; l++) {
                ArrayList<Integer> values = new ArrayList<>();
                for (Card c : cardList) {
                    values.add(c.value);
                }
                ArrayList<Card> temp = new ArrayList<>();
                Collections.sort(values, Collections.<Integer>reverseOrder());
                for (Card c : cardList) {
                    temp.add(c);
                }
//                    this code is to change the cards in order so we can extract triplets
                cardList.clear();
                for (int i = 0; i < values.size(); i++) {
                    for (Card c : temp) {
                        if (values.get(i) == c.value) {

                            cardList.add(c);
                            temp.remove(c);
                            break;
                        }
                    }

                }
                if (cardList.get(l).value == cardList.get(l + 1).value) {
                    // With more than four left, three cards go out: the pair and the card just
                    // above it, or the card just below it when the pair is at the top. Example:
                    // sorted 13, 9, 9, 4, 2 with l=1 outputs 9, 9, 13 and leaves 4, 2.
                    if (cardList.size() > 4) {

                        // The three removals each target the card now at index l-1; as each
                        // leaves, the next one shifts into that index, so the three cards l-1, l
                        // and l+1 go out.
                        if (l != 0) {
                            cards.add(cardList.get(l));
                            cards.add(cardList.get(l + 1));
                            cards.add((cardList.get(l - 1)));
                            cardList.remove(cardList.get(l - 1));
                            cardList.remove(cardList.get(l - 1));
                            cardList.remove(cardList.get(l - 1));
                        } else if (l ==0) {
                            cards.add(cardList.get(l));
                            cards.add(cardList.get(l + 1));

                            cards.add((cardList.get(l + 2)));
                            cardList.remove(cardList.get(l));
                            cardList.remove(cardList.get(l));
                            cardList.remove(cardList.get(l));
                        }
                        // Back to the top of the re-sorted list: the loop's l++ makes -1 test index 0
                        // next, while four cards left go to the block below from index 0.
                        l = cardList.size() > 4 ? -1 : 0;


                    }

                    // Four left: all four go out, the cards at l and l+1 first, then the two
                    // others in the same arrangement as the four-card branch.
                    if (cardList.size() == 4) {

                        cards.add(cardList.get(l));
                        cards.add(cardList.get(l + 1));
                        if (l == 0) {

                            cards.add((cardList.get(l + 2)));
                            cards.add((cardList.get(l + 3)));
                        } else if (l == 1) {

                            cards.add((cardList.get(l - 1)));
                            cards.add((cardList.get(l + 2)));
                        } else if (l == 2) {

                            cards.add((cardList.get(l - 2)));
                            cards.add((cardList.get(l - 1)));

                        }


                        cardList.clear();


                        break;
                    } else if (cardList.size() == 3) {
                        // Three left: l can only be 0 or 1 here, since the loop stops before
                        // size-1. At 0 the output keeps sorted order; at 1 the pair comes first
                        // and the top card last, e.g. 10, 4, 4 becomes 4, 4, 10.
                        if (l == 0) {
                            cards.add(cardList.get(l));
                            cards.add(cardList.get(l + 1));
                            cards.add((cardList.get(l + 2)));
                        } else {
                            cards.add(cardList.get(l));
                            cards.add(cardList.get(l + 1));
                            cards.add((cardList.get(l - 1)));
                        }


                        cardList.clear();

                        break;
                    }
                }
            }
        }


    }
    /**
     * Replaces every card in the list with a freshly constructed Card of the same value, color and
     * path, keeping the list's order. The new cards are gathered through redrawnCards, and their
     * contents then replace those of cards, so callers holding the same list object see the new
     * cards.
     */
    public static void drawCards(ArrayList<Card> cards){

        ArrayList<Card> redrawnCards=new ArrayList<>();
        for(Card e: cards){
            int value=e.value;
            String color=e.color;
            String path=e.path;
            try{
                new Card(value,color,path,redrawnCards);
            }catch (Exception exp){
                // If construction with the card's own path throws, the card is rebuilt with the
                // same value and color but a fixed fallback image path.
                new Card(value,color,"allcards/5.png",redrawnCards);
            }
        }
        cards.clear();
        for(Card e:redrawnCards){
            cards.add(e);
        }
        System.out.println("getCards");
    }
    /**
     * Grand totals per player over every recorded round; getResultPanel sets them back to zero and
     * rebuilds them from the Constants point lists on each call.
     */
    public static int finalPlayer1Point;
    public static int finalPlayer2Point;
    public static int finalPlayer3Point;
    public static int finalPlayer4Point;
    /**
     * Resolves a played round. The winner is found first, then after a 0.4 s delay every card in
     * the four play groups slides to the winner and adds its points, and a later step clears the
     * play groups and lists, credits the round's points to the winner and switches to ResultScreen
     * when player1 has no cards left.
     */
    public static void playingCardsLogic(Player player1, Player player2, Player player3, Player player4){
        // roundPoints is a static field rather than a local because the Runnables below add to
        // it. An anonymous class can only read effectively final locals.
        roundPoints=0;
        System.out.println("p-layingCardLogic");
        // Pairwise knockout: player1 against player2, the winner against player3, and that winner
        // against player4, so ties always favour the later player.
        Player pichlaPlayer=getPlayer(player1,player2);
        pichlaPlayer=getPlayer(pichlaPlayer,player3);
        pichlaPlayer=getPlayer(pichlaPlayer,player4);
        Player mainPlayer=pichlaPlayer;
       mainPlayer.addAction(Actions.sequence(Actions.delay(0.4f), Actions.run(new Runnable() {
    
            @Override
           public void run() {

               // The hand sound plays only when Constants.SOUND_OFF is true.
               if(Constants.SOUND_OFF){
                   Hazari.hand.play();
               }
               mainPlayer.turnMarker.setVisible(false);

               // Each iteration declares its own final local, so each Runnable adds the points of
               // its own card. The cards are removed only inside those Runnables, after the loop
               // has finished, so the children array is not changed while it is being walked.
               for(int i=0;i<player1.playerPlayGroup.getChildren().size;i++){
                   Card c=(Card)player1.playerPlayGroup.getChildren().get(i);
        
                    c.addAction(Actions.sequence(Actions.moveTo(mainPlayer.getX(),mainPlayer.getY(),0.3f),
                                      Actions.run(new Runnable() {
                                           @Override
                                           public void run() {
                                               roundPoints+=c.points;
                                               c.remove();
                                               

                                           }
                                       })));
               }
        
               for(int i=0;i<player2.playerPlayGroup.getChildren().size;i++){
                   Card d=(Card)player2.playerPlayGroup.getChildren().get(i);

                    d.addAction(Actions.sequence(Actions.moveTo(mainPlayer.getX(),mainPlayer.getY(),0.3f),
                                      Actions.run(new Runnable() {
                                           @Override
                                           public void run() {
                                               roundPoints+=d.points;
                                               d.remove();
                                               

                                           }
                                       })));
               }
        
               for(int i=0;i<player3.playerPlayGroup.getChildren().size;i++){
                   Card e=(Card)player3.playerPlayGroup.getChildren().get(i);
        
                    e.addAction(Actions.sequence(Actions.moveTo(mainPlayer.getX(),mainPlayer.getY(),0.3f),
                                      Actions.run(new Runnable() {
                                           @Override
                                           public void run() {
                                               roundPoints+=e.points;
                                               e.remove();
                                               

                                           }
                                       })));
               }

               for(int i=0;i<player4.playerPlayGroup.getChildren().size;i++){
                   Card f=(Card)player4.playerPlayGroup.getChildren().get(i);

                    f.addAction(Actions.sequence(Actions.moveTo(mainPlayer.getX(),mainPlayer.getY(),0.3f),
                                      Actions.run(new Runnable() {
                                           @Override
                                           public void run() {
                                               roundPoints+=f.points;
                                               f.remove();
                                               

                                           }
                                       })));
               }
        
                  // The 0.35 s delay is longer than the 0.3 s card moves, so each card's Runnable
                  // has added its points to roundPoints before they are credited to mainPlayer
                  // and the groups are cleared.
                  player1.playerPlayGroup.addAction(Actions.sequence(Actions.delay(0.35f), Actions.run(new Runnable() {
    
                           @Override
                          public void run() {
                               // Clearing children and play lists here, after the moves, means the
                               // next round starts with empty play groups on every player.
                               player1.playerPlayGroup.clearChildren();
                               player2.playerPlayGroup.clearChildren();
                               player3.playerPlayGroup.clearChildren();
                               player4.playerPlayGroup.clearChildren();
                               player1.playerPlayList.clear();
                               player2.playerPlayList.clear();
                               player3.playerPlayList.clear();
                               player4.playerPlayList.clear();
                               GameScreen.gameScreen.getDelay();
                               GameScreen.gameScreen.count=0;
                             // roundPoints holds the sum of every played card's points by now,
                             // which this adds to the winner's total.
                             mainPlayer.points+=roundPoints;

                               // player1's empty hand marks the end of the hand, and the game
                               // switches to ResultScreen using the current GameScreen's stages.
                               if(player1.playerCardList.size()==0){
                                   System.out.println("kkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkk");
                                   Game game=(Game) Gdx.app.getApplicationListener();
                                   game.setScreen(new ResultScreen(GameScreen.gameScreen.gameStage,GameScreen.gameScreen.bgStage));
                               }
                          }
        
        
                      })));
               }
                      })));
       
    }
    /**
     * Returns whichever of two players holds the stronger play. A higher
     * currentValueOfPlayingCardGroups wins outright; on equal ranks the play lists are compared
     * position by position and the first higher value wins. Example: both rank 7, values 9, 8, 7
     * against 9, 8, 6 gives player1. Also writes the result to GameScreen.pichlaPlayer.
     */
    public static Player getPlayer(Player player1,Player player2){
        System.out.println("getPlayer");
        Player pichlaPlayer=null;
        if(player1.currentValueOfPlayingCardGroups >player2.currentValueOfPlayingCardGroups ){
            pichlaPlayer=player1;
        }else if(player1.currentValueOfPlayingCardGroups ==player2.currentValueOfPlayingCardGroups ){
            // On equal ranks player2's play list is indexed up to player1's size, so it must be at
            // least as long.
            for(int i=0;i<player1.playerPlayList.size();i++){
                if(player1.playerPlayList.get(i).value>player2.playerPlayList.get(i).value){
                    pichlaPlayer=player1;
                    break;
                }else if(player1.playerPlayList.get(i).value<player2.playerPlayList.get(i).value){
                    pichlaPlayer=player2;
                    break;
                }
            }
            // Identical values at every position go to player2, the second argument.
            if(pichlaPlayer==null){
                pichlaPlayer=player2;
            }
        }else if(player1.currentValueOfPlayingCardGroups <player2.currentValueOfPlayingCardGroups ){
            pichlaPlayer=player2;
        }
        System.out.println("getPlayer");
        // In playingCardsLogic's chain of three calls, the last call leaves the overall round
        // winner here.
        GameScreen.pichlaPlayer=pichlaPlayer;
        return pichlaPlayer;





    }
       /**
        * Height to use for the result panel, set by each getResultPanel call from the number of
        * recorded rounds.
        */
       public static float resultPanelHeight;
        /**
         * Appends this round's four scores to the Constants history and returns a group with one
         * label per recorded round in four columns, at x 60, 250, 430 and 610. Each call appends
         * again, so calling it twice for one round records that round twice. The totals in the
         * final fields are summed from the whole history.
         */
        public static Group getResultPanel(int player1Points, int player2Points, int player3Points, int player4Points, Stage stage){

        finalPlayer1Point=0;
        finalPlayer2Point=0;
           finalPlayer3Point=0;
           finalPlayer4Point=0;
        Group useGroup=new Group();
        Constants.player1PointArray.add(player1Points);
        Constants.player2PointArray.add(player2Points);
        Constants.player3PointArray.add(player3Points);
        Constants.player4PointArray.add(player4Points);
            Label.LabelStyle style=new Label.LabelStyle();
            style.font=new BitmapFont(Gdx.files.internal("panel/statistics/font/fnt-export.fnt"));


            float player3Y=25;
            float player1Y=20;
            float player2Y=420;
            float player4Y=120;
        float size;
        float size1;
        // With fewer than 8 rounds recorded, rows start at y 600 and step down by 60 (3 rounds sit
        // at 600, 540, 480); with 8 or more they start at 120 and step up by 60.
        if(Constants.player1PointArray.size()<8){
            size=-60;
            size1=-60;
            player3Y=600;
            player1Y=600;
            player2Y=600;
        }else {
            size=60;
            size1=60;
            player1Y=120;
            player2Y=120;
            player4Y=120;
        }
        // Column one also adds each row into finalPlayer1Point, and the other three columns do the
        // same for their players.
        for(Integer e:Constants.player1PointArray){
            Label label=new Label(e+"",style);
            useGroup.addActor(label);
            label.setPosition(60,player1Y);
            player1Y+=size;
            finalPlayer1Point+=e;
        }
            Label finalLabel=new Label(finalPlayer1Point+"",style);
            finalLabel.setPosition(200,145);
            if(Constants.player1PointArray.size()<8){
                size1=-60;
                player2Y=600;
            }else {
            size1=60;
                player2Y=120;
            }
            for(Integer e:Constants.player2PointArray){
                Label label=new Label(e+"",style);
                useGroup.addActor(label);
                label.setPosition(250,player2Y);
                player2Y+=size1;
                finalPlayer2Point+=e;
            }

            Label finalLabel2=new Label(finalPlayer2Point+"",style);
            finalLabel2.setPosition(250,145);

            if(Constants.player1PointArray.size()<8){
                size1=-60;
                player3Y=600;
            }else {
                size=60;
                player3Y=120;
            }
            for(Integer e:Constants.player3PointArray){
                Label label=new Label(e+"",style);
                useGroup.addActor(label);
                label.setPosition(430,player3Y);
                player3Y+=size;
                finalPlayer3Point+=e;
            }
            if(Constants.player1PointArray.size()<8){
                player4Y=600;
            }else {
                player4Y=120;
                size1=60;
            }
            Label finalLabel3=new Label(finalPlayer3Point+"",style);
            finalLabel3.setPosition(430,150);
            for(Integer e:Constants.player4PointArray){
                Label label=new Label(e+"",style);
                useGroup.addActor(label);
                label.setPosition(610,player4Y);
                player4Y+=size1;
                finalPlayer4Point+=e;
            }
            Label finalLabel4=new Label(finalPlayer4Point+"",style);
            // This total label is added straight to stage, not to the returned group, so it is not
            // moved or removed along with that group.
            stage.addActor(finalLabel4);
            finalLabel4.setPosition(600,150);

            // With more than 8 rows, the height follows the last row of column 4: 9 rows end
            // at player4Y = 120 + 9*60 = 660, giving 760. Otherwise the height is a fixed 720.
            if(Constants.player1PointArray.size()>8){
                resultPanelHeight=player4Y+100;
            }else {
                resultPanelHeight=720;
            }
        return useGroup;

    }
    /**
     * Only x equal to 2 adds anything: three ChooseImages at x 1000 and y 30, 220 and 420,
     * numbered 1 to 3. Any other x returns the group unchanged.
     */
    public static Group getGameChoicePanel(int x,Group group){
        if (x == 2) {
            new ChooseImages(group, 2, 1000, 30, 1, "board1.png", "");
            new ChooseImages(group, 2, 1000, 220, 2, "board2.png", "");
            new ChooseImages(group, 2, 1000, 420, 3, "board3.png", "");


        }
        return group;
    }
    /**
     * Returns a new group holding a close image at 500, 500 and a ChooseImages. Pressing the close
     * image grows it by 0.2 and releasing shrinks it back and removes the whole group from its
     * parent.
     */
    public static Group getMainChoice(){
        Group group=new Group();
        Image exit= getImage(group, "exit", "start.png", 500, 500, 80, 80, 1, 1, true, Touchable.enabled);
        new ChooseImages(group,2,100,100,1,"start.png","getMainChoice");


        // touchDown has to return true for this listener to receive the matching touchUp, where
        // the group is removed.
        exit.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                exit.scaleBy(0.2f);
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                exit.scaleBy(-0.2f);
               group.remove();
            }
        });
        return group;
    }
    /**
     * Builds a confirmation panel and pauses GameScreen while it is open. Continue unpauses and
     * closes the panel. Leave with choice 1 saves the game when gamePlayed is set, then quits the
     * app; with choice 0 it sets gamePlayed and opens MainScreen. With any other choice, leave
     * only closes the panel.
     */
    public static Group getExitPanel(int choice, Stage mainStage, Stage bgStage){
        Group group=new Group();
        if(GameScreen.gameScreen!=null) {
            GameScreen.gameScreen.pause = true;
        }
        // A large black, touchable backdrop behind the panel: scene2d sends a touch to the topmost
        // touchable actor hit, so touches on it do not reach the game actors behind.
        getImage(group,"label","allcards/bg/black.png",-500,-500,2400,1400,2,2,true, Touchable.enabled);
        getImage(group,"label","panel/exit/exitpanel.png",0,0,580,420,1,1,true, Touchable.enabled);
        Image continueButton=getImage(group,"label","panel/exit/continue.png",60,50,200,84,1,1,true, Touchable.enabled);
        Image leaveButton=getImage(group,"label","panel/exit/leavenow.png",320,50,200,84,1,1,true, Touchable.enabled);
        continueButton.setOrigin(continueButton.getWidth()/2,continueButton.getHeight()/2);
        leaveButton.setOrigin(leaveButton.getWidth()/2,leaveButton.getHeight()/2);
        // Releasing continue clears the pause flag, so GameScreen resumes, and removes the panel.
        continueButton.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                continueButton.addAction(Actions.scaleBy(0.2f,0.2f));
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(Constants.SOUND_OFF){
                    Hazari.buttonClick.play();
                }
                if(GameScreen.gameScreen!=null) {
                    GameScreen.gameScreen.pause = false;
                }
                group.remove();
            }
        });

        leaveButton.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                leaveButton.addAction(Actions.scaleBy(0.2f,0.2f));
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Order on release: click sound, then the choice branch, then the panel is
                // removed.
                if(Constants.SOUND_OFF){
                    Hazari.buttonClick.play();
                }  if(choice==1 ) {
                    // Saving runs only when gamePlayed is set; within this class it is set by the
                    // choice 0 branch.
                    if(gamePlayed){
                  // The current round winner's name is stored, or "player1" when none has been set
                  // yet.
                  if(GameScreen.pichlaPlayer!=null){

                        Hazari.pichlaPlayerPrefrences.putString("pichlaPlayer", GameScreen.pichlaPlayer.getName());
                        Hazari.pichlaPlayerPrefrences.flush();
                        }else{
                      Hazari.pichlaPlayerPrefrences.putString("pichlaPlayer", "player1");
                      Hazari.pichlaPlayerPrefrences.flush();
                  }
                        // Point saving is guarded and wrapped in try so that a missing store or
                        // player is printed instead of stopping the rest of the save.
                        try{
                        if(GameScreen.gameScreen!=null && Hazari.player1LocalPoints != null && GameScreen.gameScreen.player1 != null){
                            Hazari.player1LocalPoints.putInteger("player1LocalPoints",GameScreen.gameScreen.player1.points);
                            Hazari.player1LocalPoints.flush();
                            Hazari.player2LocalPoints.putInteger("player2LocalPoints",GameScreen.gameScreen.player2.points);
                            Hazari.player2LocalPoints.flush();
                            Hazari.player3LocalPoints.putInteger("player3LocalPoints",GameScreen.gameScreen.player3.points);
                            Hazari.player3LocalPoints.flush();
                            Hazari.player4LocalPoints.putInteger("player4LocalPoints",GameScreen.gameScreen.player4.points);
                            Hazari.player4LocalPoints.flush();
                        }
                        }catch (Exception e){
                            System.out.println(e);
                        }
                       // Cards still on the table are put back at the front of each hand so the
                       // saved hand includes them, whoever has thrown so far: a play list holds
                       // only this round's cards, as it is emptied when the round is taken.
                       // Because of add(0), the last card in the play list ends up first.
                       if(GameScreen.gameScreen!=null && GameScreen.gameScreen.player1.playerPlayGroup != null){
                            for(Actor e:GameScreen.gameScreen.player1.playerPlayList){
                                GameScreen.gameScreen.player1.playerCardList.add(0,(Card)e);
                            }
                            for(Actor e:GameScreen.gameScreen.player2.playerPlayList){
                                GameScreen.gameScreen.player2.playerCardList.add(0,(Card)e);
                            }
                            for(Actor e:GameScreen.gameScreen.player3.playerPlayList){
                                GameScreen.gameScreen.player3.playerCardList.add(0,(Card)e);
                            }
                            for(Actor e:GameScreen.gameScreen.player4.playerPlayList){
                                GameScreen.gameScreen.player4.playerCardList.add(0,(Card)e);
                            }

                        }
                        // All 13 slots of every player are cleared first, so any slot not written
                        // below is left cleared. Keys are the slot number plus a player suffix,
                        // e.g. slot 4 for player2 uses "4j", "4jj" and "4jjj".
                        for(int i=0;i<13;i++){
                            Hazari.Player1CardValue[i].putInteger(i+"i",0);
                            Hazari.Player1CardValue[i].flush();
                            Hazari.Player1CardColor[i].putString(i+"ii","");
                            Hazari.Player1CardColor[i].flush();
                            Hazari.Player1CardString[i].putString(i+"iii","");
                            Hazari.Player1CardString[i].flush();
                            Hazari.Player2CardValue[i].putInteger(i+"j",0);
                            Hazari.Player2CardValue[i].flush();
                            Hazari.Player2CardColor[i].putString(i+"jj","");
                            Hazari.Player2CardColor[i].flush();
                            Hazari.Player2CardString[i].putString(i+"jjj","");
                            Hazari.Player2CardString[i].flush();
                            Hazari.Player3CardValue[i].putInteger(i+"k",0);
                            Hazari.Player3CardValue[i].flush();
                            Hazari.Player3CardColor[i].putString(i+"kk","");
                            Hazari.Player3CardColor[i].flush();
                            Hazari.Player3CardString[i].putString(i+"kkk","");
                            Hazari.Player3CardString[i].flush();
                            Hazari.Player4CardValue[i].putInteger(i+"l",0);
                            Hazari.Player4CardValue[i].flush();
                            Hazari.Player4CardColor[i].putString(i+"ll","");
                            Hazari.Player4CardColor[i].flush();
                            Hazari.Player4CardString[i].putString(i+"lll","");
                            Hazari.Player4CardString[i].flush();
                        }
                      // Hands are written only when all four have the same size; otherwise every
                      // slot stays as just cleared.
                      if (GameScreen.gameScreen!=null && GameScreen.gameScreen.player1.playerCardList.size() == GameScreen.gameScreen.player2.playerCardList.size() && GameScreen.gameScreen.player1.playerCardList.size() == GameScreen.gameScreen.player3.playerCardList.size() && GameScreen.gameScreen.player1.playerCardList.size() == GameScreen.gameScreen.player4.playerCardList.size()) {
                            int k = 0;
                            for (Card e : GameScreen.gameScreen.player1.playerCardList) {
                                // Only the first 13 cards of a hand fit the 13 slots; k stops
                                // counting there.
                                if(k<13) {
                                    Hazari.Player1CardValue[k].putInteger(k + "i", e.value);
                                    Hazari.Player1CardValue[k].flush();
                                    Hazari.Player1CardColor[k].putString(k + "ii", e.color);
                                    Hazari.Player1CardColor[k].flush();
                                    Hazari.Player1CardString[k].putString(k + "iii", e.path);
                                    Hazari.Player1CardString[k].flush();
                                    k++;
                                }
                            }
                            k = 0;
                            for (Card e : GameScreen.gameScreen.player2.playerCardList) {
                                if(k<13) {
                                    Hazari.Player2CardValue[k].putInteger(k + "j", e.value);
                                    Hazari.Player2CardValue[k].flush();
                                    Hazari.Player2CardColor[k].putString(k + "jj", e.color);
                                    Hazari.Player2CardColor[k].flush();
                                    Hazari.Player2CardString[k].putString(k + "jjj", e.path);
                                    Hazari.Player2CardString[k].flush();
                                    k++;
                                }
                            }
                            k = 0;
                            for (Card e : GameScreen.gameScreen.player3.playerCardList) {
                                if(k<13) {
                                    Hazari.Player3CardValue[k].putInteger(k + "k", e.value);
                                    Hazari.Player3CardValue[k].flush();
                                    Hazari.Player3CardColor[k].putString(k + "kk", e.color);
                                    Hazari.Player3CardColor[k].flush();
                                    Hazari.Player3CardString[k].putString(k + "kkk", e.path);
                                    Hazari.Player3CardString[k].flush();
                                    k++;
                                }
                            }
                         k = 0;
                            for (Card e : GameScreen.gameScreen.player4.playerCardList) {
                                if(k<13) {
                                    Hazari.Player4CardValue[k].putInteger(k + "l", e.value);
                                    Hazari.Player4CardValue[k].flush();
                                    Hazari.Player4CardColor[k].putString(k + "ll", e.color);
                                    Hazari.Player4CardColor[k].flush();
                                    Hazari.Player4CardString[k].putString(k + "lll", e.path);
                                    Hazari.Player4CardString[k].flush();
                                    k++;
                                }
                            }

                        }
                }
                    // The app quits after the save, and also when gamePlayed is false and nothing
                    // was saved.
                    Gdx.app.exit();
                }else if(choice==0){
                    Game game=(Game)Gdx.app.getApplicationListener();
                    gamePlayed=true;
                    System.out.println(GameScreen.gameScreen);
                    // A fresh MainScreen gets two new stages at the game size, an ExtendViewport
                    // stage and a StretchViewport stage.
                    game.setScreen(new MainScreen(new Stage(new ExtendViewport(Constants.GAME_WIDTH,Constants.GAME_HEIGHT)),new Stage(new StretchViewport(Constants.GAME_WIDTH,Constants.GAME_HEIGHT))));

                }
                // Runs after either choice, so the panel closes whichever branch ran.
                group.remove();
            }
        });

        return group;
    }
}
