// Stand-in for libGDX's GlyphLayout under its real name: the same layout as d.
package com.badlogic.gdx.graphics.g2d;

public class GlyphLayout extends d {
}
