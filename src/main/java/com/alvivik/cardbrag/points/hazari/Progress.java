/*
 * A fill bar that draws the left part of a texture, as wide as setxy has moved x from its start.
 * setTextureSrc turns that offset into a ratio of sizex, capped at 1, and from it sets both the
 * source width in texels and the drawn width. act recomputes this each frame and copies rotation
 * and scale for draw to use.
 */
package com.alvivik.cardbrag.points.hazari;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Progress extends Actor {
    public float x, y, rotation, startx, starty, sizex, sizey, scalex, scaley, drawx, drawy;
    Texture texture;
    int srcw, srch, srcx, srcy;
    float ratio;


    public Progress(Group g, Texture t, float x, float y, float sx, float sy) {
        this.texture = t;
        this.x = x;
        this.y = y;
        this.sizex = sx;
        this.sizey = sy;
        startx = x;
        starty = y;
        texture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        g.addActor(this);
        setScale(1);
        setRotation(0);
        setSize(sx, sy);
        setOrigin(getWidth() / 2, getHeight() / 2);
        srcw = 0;
        srch = texture.getHeight();
        drawx = 0.0f;
        // The drawn height stays the full size, so only the width changes.
        drawy = sy;

        setTextureSrc();
        setPosition(x, y);
        setSize(sx, sy);


    }


    public void setxy(float a) {
        x = startx + a;
        setPosition(x, y);

        setTextureSrc();
    }

    private void setTextureSrc() {
        // Example: sizex 200 and setxy(50) give ratio 0.25; with a 400-texel texture, srcw becomes
        // 100 and drawx becomes 50.
        ratio = (x - startx) / sizex;

        if (ratio >= 1f) {
            srcw = texture.getWidth();
            ratio = 1;
        } else
            srcw = (int) (texture.getWidth() * ratio);
        drawx = ratio * sizex;
        texture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

    }
    public float getRatio()
    {
        return ratio;
    }

    @Override
    public void act(float dt) {
        super.act(dt);
        rotation = getRotation();
        scalex = getScaleX();
        scaley = getScaleY();
        setTextureSrc();

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Draws at startx and starty, not at the moved x, so the bar grows rightward from a fixed
        // left edge. It rotates and scales about the center of the full bar size.
        batch.draw(texture, (startx), (starty), sizex / 2, sizey / 2, drawx, drawy, scalex, scaley, rotation, srcx, srcy, srcw, srch, false, false);
    }
}
