package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/** Test-side stand-in for the device's EGL context: the real one builds a GL whose static init is native. */
public class EGLContextImpl extends javax.microedition.khronos.egl.EGLContext {

	long mEGLContext;

	public EGLContextImpl(long ctx) {
		mEGLContext = ctx;
	}

	@Override
	public GL getGL() {
		return null;
	}
}
