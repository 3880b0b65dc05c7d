/*
 * Sets up EGL10 for a GLTextureView held only weakly. start() must run first: it opens and
 * initializes the default display, chooses a config matching configSpec and the size fields, and
 * creates a context. createSurface2 then builds a window surface on the view's SurfaceTexture and
 * makes it current. destroySurface unbinds and releases that surface. A cleared view reference
 * yields no context in start and a false result from createSurface2.
 */
package com.hihonor.quickengine;

import android.graphics.SurfaceTexture;
import android.util.Log;

import com.dorbebex.vieweffect.glview.GLTextureView;

import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public final class EglHelper {
    /**
     * A weak reference lets the view be collected; each use calls get() and handles null.
     */
    public final WeakReference<GLTextureView> viewRef;
    public EGL10 egl;
    public EGLDisplay eglDisplay;
    public EGLConfig eglConfig;
    public EGLContext eglContext;
    public EGLSurface eglSurface;
    /**
     * configSpec and the size fields must be set before start(). configSpec filters through
     * eglChooseConfig, and the size fields then select among the results.
     */
    public int[] configSpec;
    public int redSize;
    public int greenSize;
    public int blueSize;
    public int alphaSize;
    public int depthSize;
    public int stencilSize;
    /**
     * A value of 0 creates the context without an attribute list.
     */
    public int eglContextClientVersion = 3;

    public EglHelper(WeakReference reference) {
        viewRef = reference;
    }

    /**
     * Initialize EGL for a given configuration spec.
     */
    public void start() {
        Log.w("EGLCore", "start() tid=" + Thread.currentThread().getId());
        egl = (EGL10) EGLContext.getEGL();
        eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        if (eglDisplay == EGL10.EGL_NO_DISPLAY) {
            throw new RuntimeException("eglGetDisplay failed");
        }

        int[] version = new int[2];
        if (!egl.eglInitialize(eglDisplay, version)) {
            throw new RuntimeException("eglInitialize failed");
        }
        // With no view, config and context stay null, so the check below throws.
        GLTextureView view = viewRef.get();
        if (view == null) {
            eglConfig = null;
            eglContext = null;
        } else {
            eglConfig = chooseEglConfig();
            eglContext = createContext(eglConfig);
        }
        if (eglContext == null || eglContext == EGL10.EGL_NO_CONTEXT) {
            // Cleared before throwing so no EGL_NO_CONTEXT handle remains stored.
            eglContext = null;
            throwEglException(egl.eglGetError(), "createContext");
        }
        Log.w("EGLCore", "createContext " + eglContext + " tid=" + Thread.currentThread().getId());

        // The surface is made separately by createSurface2 once the view's texture exists.
        eglSurface = null;
    }

    private EGLContext createContext(EGLConfig egLConfig) {
        // 0x3098 is EGL_CONTEXT_CLIENT_VERSION
        int[] attrib_list = {
            0x3098, eglContextClientVersion,
            EGL10.EGL_NONE
        };
        // EGL_NO_CONTEXT as the share argument means the new context shares no objects with
        // another context.
        return egl.eglCreateContext(eglDisplay, egLConfig, EGL10.EGL_NO_CONTEXT,
            eglContextClientVersion != 0 ? attrib_list : null);
    }

    /**
     * Create an EGL surface for the view's SurfaceTexture
     */
    public boolean createSurface2() {
        Log.w("EGLCore", "createSurface()  tid=" + Thread.currentThread().getId());
        if (egl == null) {
            throw new RuntimeException("egl not initialized");
        }
        if (eglDisplay == null) {
            throw new RuntimeException("eglDisplay not initialized");
        }
        if (eglConfig == null) {
            throw new RuntimeException("eglConfig not initialized");
        }
        // Releases any earlier surface before a new one replaces it.
        destroySurface();

        GLTextureView view = viewRef.get();
        if (view != null) {
            SurfaceTexture surfaceTexture = view.getSurfaceTexture();
            try {
                eglSurface = egl.eglCreateWindowSurface(eglDisplay, eglConfig, surfaceTexture, null);
            } catch (IllegalArgumentException e) {
                Log.e("EGLCore", "eglCreateWindowSurface", e);
                eglSurface = null;
            }
        } else {
            eglSurface = null;
        }

        // Surface failure returns false rather than throwing; only EGL_BAD_NATIVE_WINDOW gets a
        // specific log line.
        if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE) {
            int error = egl.eglGetError();
            if (error == EGL10.EGL_BAD_NATIVE_WINDOW) {
                Log.e("EGLCore", "createWindowSurface returned EGL_BAD_NATIVE_WINDOW.");
            }
            return false;
        }

        // Binds the context with the same surface for drawing and reading on the calling thread.
        if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            Log.w("EGLHelper", "eglMakeCurrent failed: " + egl.eglGetError());
            return false;
        }

        return true;
    }

    public void destroySurface() {
        if (eglSurface != null && eglSurface != EGL10.EGL_NO_SURFACE) {
            // Unbinds first so the surface is no longer current on this thread when it is
            // destroyed.
            egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            GLTextureView view = viewRef.get();
            // The surface is destroyed only while the view is still reachable, but the field is
            // cleared either way.
            if (view != null) {
                egl.eglDestroySurface(eglDisplay, eglSurface);
            }
            eglSurface = null;
        }
    }

    private EGLConfig chooseEglConfig() {
        int[] configsCount = new int[1];
        EGLConfig[] configs;
        // This first call passes a null array, so it only reports how many configs match.
        if (!egl.eglChooseConfig(eglDisplay, configSpec, null, 0, configsCount)) {
            throw new IllegalArgumentException("eglChooseConfig failed");
        }
        int count = configsCount[0];
        if (count <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }

        configs = new EGLConfig[count];
        // The second call fills an array sized from the first count.
        if (!egl.eglChooseConfig(eglDisplay, configSpec, configs, count, configsCount)) {
            throw new IllegalArgumentException("eglChooseConfig#2 failed");
        } else {
            EGLConfig config = chooseConfig(egl, eglDisplay, configs);
            if (config != null) {
                return config;
            } else {
                throw new IllegalArgumentException("No config chosen");
            }
        }
    }

    private EGLConfig chooseConfig(EGL10 egl2, EGLDisplay display, EGLConfig[] configs) {
        for (EGLConfig config : configs) {
            int depth = getConfigAttrib(egl2, display, config, EGL10.EGL_DEPTH_SIZE);
            int stencil = getConfigAttrib(egl2, display, config, EGL10.EGL_STENCIL_SIZE);
            // Depth and stencil are minimums, while red, green, blue and alpha must match exactly;
            // the first match in EGL's order wins. Example: wanting 8/8/8/8 with depth 16 accepts
            // 8/8/8/8 with depth 24 but rejects 8/8/8/0.
            if (depth >= depthSize && stencil >= stencilSize) {
                int tmpRedSize = getConfigAttrib(egl2, display, config, EGL10.EGL_RED_SIZE);
                int tmpGreenSize = getConfigAttrib(egl2, display, config, EGL10.EGL_GREEN_SIZE);
                int tmpBlueSize = getConfigAttrib(egl2, display, config, EGL10.EGL_BLUE_SIZE);
                int tmpAlphaSize = getConfigAttrib(egl2, display, config, EGL10.EGL_ALPHA_SIZE);
                if (tmpRedSize == redSize && tmpGreenSize == greenSize && tmpBlueSize == blueSize
                    && tmpAlphaSize == alphaSize) {
                    return config;
                }
            }
        }
        return null;
    }

    public static int getConfigAttrib(EGL10 egl2, EGLDisplay display, EGLConfig config, int attribute) {
        int[] attrib_list = new int[1];
        if (egl2.eglGetConfigAttrib(display, config, attribute, attrib_list)) {
            return attrib_list[0];
        }
        // A failed query reads as 0, which passes a requested minimum of 0 and matches only a
        // requested colour size of 0.
        return 0;
    }

    public static void throwEglException(int error, String message) {
        // Always throws; the message joins the call name with the numeric EGL error code.
        String errorMessage = message + " failed: " + error;
        Log.e("EGLCore", "throwEglException tid=" + Thread.currentThread().getId() + " " + errorMessage);
        throw new RuntimeException(errorMessage);
    }
}
