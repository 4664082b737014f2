/*
 * Declares one method through which implementers return an OpenGL ES GL object.
 */
package com.melrifen.twister.board;

import javax.microedition.khronos.opengles.GL;

public interface GlProvider<T> {
    public GL getGl();
}
