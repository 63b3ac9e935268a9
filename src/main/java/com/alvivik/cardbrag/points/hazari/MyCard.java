/*
 * Card image actor, rotated about its center, that records its value, suit and path and adds
 * itself to the given list. It scores 5 points below value 10 and 10 otherwise, so value 9 gives 5
 * and value 14 gives 10.
 */
package com.alvivik.cardbrag.points.hazari;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

public class MyCard extends Image {
    public int value;
    public String color;
    public int points;
    public   String path;
    public MyCard(int value, String colour, String path, ArrayList<MyCard> list) {
        super(Methods.getTexture(path));
        this.setOrigin(this.getWidth()/2,this.getHeight()/2);
        this.value = value;
        this.color = colour;
        list.add(this);
        setName(value + "");
        if(value<10)
        {
         points=5;
        }
        else
        {
            points=10;
        }
        this.path=path;
    }


}
