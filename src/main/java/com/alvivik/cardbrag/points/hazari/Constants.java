/*
 * Shared game state held in static fields: screen size, menu selections written by ChooseImages,
 * sound and music flags, created cards, and point lists, point totals and hands for four players.
 */
package com.alvivik.cardbrag.points.hazari;

import java.util.ArrayList;

public class Constants {

    public static final int GAME_WIDTH = 1280;
    public static final int GAME_HEIGHT = 720;

    public static int CARD_SELECTION;
    public static int ROUND_SELECTION;


    /**
     * ChooseImages plays its click sound when this is true, so the default of true leaves sound
     * on.
     */
    public static boolean SOUND_OFF = true;
    public static boolean MUSIC_OFF;


    public static ArrayList<Card> allCards = new ArrayList<>();

    /**
     * Starts at 1, while CARD_SELECTION and ROUND_SELECTION stay 0 until a menu image sets them.
     */
    public static int BOARD_SELECTION = 1;


    public static ArrayList<Integer> player1PointArray = new ArrayList<>();
    public static ArrayList<Integer> player2PointArray = new ArrayList<>();
    public static ArrayList<Integer> player3PointArray = new ArrayList<>();
    public static ArrayList<Integer> player4PointArray = new ArrayList<>();



    public static int player1Points;
    public static int player2Points;
    public static int player3Points;
    public static int player4Points;




    public static ArrayList<Card> localPlayer1Cards = new ArrayList<>();
    public static ArrayList<Card> localPlayer2Cards = new ArrayList<>();
    public static ArrayList<Card> localPlayer3Cards = new ArrayList<>();
    public static ArrayList<Card> localPlayer4Cards = new ArrayList<>();


    public static boolean RESUMEGAME = false;
    public static boolean RESTRICTION = false;

}
