// Stand-in for libGDX's AndroidApplicationConfiguration: the game sets nothing on it.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
}
