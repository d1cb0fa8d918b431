// Stand-in for libGDX's SpriteBatch under its real name: the same batch as l.
package com.badlogic.gdx.graphics.g2d;

public class SpriteBatch extends l {
}
