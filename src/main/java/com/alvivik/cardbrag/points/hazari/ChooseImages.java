/*
 * A clickable menu image that adds itself to the group and grows by 0.2 scale while pressed, then
 * shrinks back on release. On release it either opens the game choice panel for choice, when
 * methodName is "getMainChoice", or writes value into the shared Constants selection chosen by
 * choice.
 */
package com.alvivik.cardbrag.points.hazari;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ChooseImages extends Image{


    /**
     * Points to this actor so the anonymous listener can scale it.
     */
    Image ag;


    public ChooseImages(final Group group, final int choice, float x, float y, final int value, String s, final String methodName){

        super(Methods.getTexture(s));
        setPosition(x, y);
        setOrigin(getWidth() / 2, getHeight() / 2);

        ag = this;

        group.addActor(this);

        addListener(new ClickListener(){

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                ag.scaleBy(0.2f);

                System.out.println("9999");
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // The sound plays when SOUND_OFF is true, which is its default.
                if(Constants.SOUND_OFF) Hazari.buttonClick.play();
                ag.scaleBy(-0.2f);

                if(methodName.equals("getMainChoice")){
                    Methods.getGameChoicePanel(choice, group);
                }else {

                    if(choice == 1){
                        Constants.CARD_SELECTION = value;
                    }else if (choice == 2){
                        Constants.BOARD_SELECTION = value;
                        // Only choice 2 clears the group, removing this image and its sibling
                        // images.
                        group.clearChildren();
                    }else if (choice == 3){
                        Constants.ROUND_SELECTION = value;
                    }
                }
            }
        });

    }
}
