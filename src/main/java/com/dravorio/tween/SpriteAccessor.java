/*
 * Lets the tween engine read and write five properties of a libGDX Sprite, chosen by the numeric
 * tween type: getValues copies the current values into the buffer and reports how many it used,
 * and setValues writes the interpolated values back through the sprite's setters.
 */
package com.dravorio.tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Tween accessor of sprites. Types: 3 position (x, y), 4 scale (x, y), 6 origin (x, y), 7 rotation,
 * 8 alpha.
 */
public class SpriteAccessor implements TweenAccessor<Sprite> {

	@Override
	public int getValues(Sprite sprite, int tweenType, float[] values) {
		// The count returned tells the engine how many slots of values this type fills: two for
		// position, scale and origin, one for rotation and alpha.
		switch (tweenType) {
		case 3:
			values[0] = sprite.getX();
			values[1] = sprite.getY();
			return 2;
		case 4:
			values[0] = sprite.getScaleX();
			values[1] = sprite.getScaleY();
			return 2;
		case 6:
			values[0] = sprite.originX;
			values[1] = sprite.originY;
			return 2;
		case 7:
			values[0] = sprite.rotation;
			return 1;
		case 8:
			values[0] = sprite.color.a;
			return 1;
		// An unknown type reports -1 and leaves the buffer untouched.
		default:
			return -1;
		}
	}

	@Override
	public void setValues(Sprite sprite, int tweenType, float[] values) {
		switch (tweenType) {
		case 3:
			sprite.setPosition(values[0], values[1]);
			break;
		case 4:
			sprite.setScale(values[0], values[1]);
			break;
		case 6:
			sprite.setOrigin(values[0], values[1]);
			break;
		case 7:
			sprite.setRotation(values[0]);
			break;
		case 8:
			sprite.setAlpha(values[0]);
			break;
		// An unknown type changes nothing on the sprite.
		default:
			break;
		}
	}
}
