package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/** Device stand-in for tests: Android's GL implementation is native code that Robolectric never loads. */
public class GLImpl implements GL {
}
