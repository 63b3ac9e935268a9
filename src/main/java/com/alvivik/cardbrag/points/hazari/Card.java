/*
 * Card image actor that adds itself to the list passed in while it is built and takes its score
 * from its value.
 */
package com.alvivik.cardbrag.points.hazari;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

public class Card extends Image{

    public int value;
    public int points;
    public String path;
    public String color;


    public Card(int value, String color, String path, ArrayList<Card> arrayList){
        super(Methods.getTexture(path));
        setOrigin(getWidth() / 2, getHeight() / 2);

        this.value = value;
        this.color = color;

        arrayList.add(this);
        setName(value + "");

        // A value of 9 scores 5; a value of 10 or more scores 10.
        if(value < 10){
            points = 5;
        }else {
            points = 10;
        }
        this.path = path;

    }



}
