// Stand-in for libGDX's Matrix4: the camera's projection, which the batch, drawing nothing, does not read.
package com.badlogic.gdx.math;

public class Matrix4 {
}
