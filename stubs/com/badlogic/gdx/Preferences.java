// Stand-in for libGDX's Preferences under its real name: the same preferences as n.
package com.badlogic.gdx;

public interface Preferences extends n {
}
