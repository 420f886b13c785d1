/*
 * Latches new SurfaceTexture frames on a Handler's thread. The frame-available callback may arrive
 * on another thread, so it only posts this object, and run then calls updateTexImage on the thread
 * where the handler runs.
 */
package app.media;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;

public final class FrameUpdater implements SurfaceTexture.OnFrameAvailableListener, Runnable {
    public static final int[] EGL_CONFIG_ATTRIBUTES = {12352, 4, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12325, 0, 12327, 12344, 12339, 4, 12344};
    public EGLDisplay display;
    public final Handler handler;
    public EGLContext eglContext;
    public EGLSurface surface;
    public SurfaceTexture surfaceTexture;
    public final int[] textureHolder;

    public FrameUpdater(Handler handler) {
        this.handler = handler;
        this.textureHolder = new int[1];
    }

    @Override // android.graphics.SurfaceTexture.OnFrameAvailableListener
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.handler.post(this);
    }

    @Override // java.lang.Runnable
    public final void run() {
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        // surfaceTexture is read once into a local, so a null field makes the run do nothing.
        if (surfaceTexture != null) {
            // A RuntimeException from updateTexImage is dropped so it does not escape run on the
            // handler's thread.
            try {
                surfaceTexture.updateTexImage();
            } catch (RuntimeException unused) {
            }
        }
    }
}
