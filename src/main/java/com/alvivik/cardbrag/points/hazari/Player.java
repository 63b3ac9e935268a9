/*
 * A seat at the table: a Group showing the avatar and holding 13 cards copied by index from
 * Constants.allCards, starting at startIndex. It also has an empty group for played cards and a
 * hidden turn marker. The constructor adds itself, the play group and the marker to the parent
 * group in that order, so the marker draws above both.
 */
package com.alvivik.cardbrag.points.hazari;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

public class Player extends  Group {
    public boolean status;
    public Group playerPlayGroup;
    public Image avatar,turnMarker;
    public int points;
    public int currentValueOfPlayingCardGroups;
    public ArrayList<Card>playerCardList = new ArrayList<>();
    public ArrayList<Card>playerPlayList = new ArrayList<>();


    public Player(float x,float y,String name,String texturePath,boolean status,int startIndex,Group group) {
        playerPlayGroup = new Group();
        this.status=status;
        // Constants.allCards must hold at least startIndex + 13 cards, or get throws.
        for (int i = startIndex; i < startIndex+13; i++)
        {
            playerCardList.add(Constants.allCards.get(i));
        }

        avatar= new Image(Methods.getTexture(texturePath));
        avatar.setSize(130,130);
        this.setOrigin(this.getWidth()/2.0f,this.getHeight()/2.0f);
        avatar.setOrigin(avatar.getWidth()/2.0f,avatar.getHeight()/2.0f);
        avatar.setName(name);
        this.setName(name);
        this.addActor(avatar);
        this.setSize(avatar.getWidth(),avatar.getHeight());
        this.setPosition(x,y);
        group.addActor(this);
        group.addActor(playerPlayGroup);

        // The marker texture path is startIndex prefixed to the avatar path, e.g. startIndex 13
        // with "p.png" gives "13p.png".
        turnMarker= new Image(Methods.getTexture(startIndex+texturePath));
        turnMarker.setOrigin(turnMarker.getWidth()/2.0f,turnMarker.getHeight()/2.0f);
        turnMarker.setPosition(640.0f-turnMarker.getWidth()/2.0f,360.0f-turnMarker.getHeight()/2.0f-15);
        group.addActor(turnMarker);
        turnMarker.setVisible(false);

    }

}
