/*
 * Stand-in (test class path only) for android-all's EGLContextImpl, whose constructor creates a
 * GLImpl with JNI natives that cannot load on the JVM. EGL10's static initializer builds
 * EGL_NO_CONTEXT with it as soon as libGDX touches EGL10. There is no GL here: getGL() is null.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EGLContextImpl && ((EGLContextImpl) o).mEGLContext == mEGLContext;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mEGLContext);
    }
}
