/*
 * Stand-in for the engine's GL thread: GLSurfaceView keeps no real render thread under Robolectric,
 * so the renderer is kept and each queued event runs in turn on the main looper.
 */
package engine;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(GLSurfaceView.class)
public class ShadowGlThread extends ShadowSurfaceView {
    public GLSurfaceView.Renderer renderer;

    @Implementation protected void setRenderer(GLSurfaceView.Renderer renderer) { this.renderer = renderer; }
    @Implementation protected void queueEvent(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
    @Implementation protected void onPause() {}
    @Implementation protected void onResume() {}
}
