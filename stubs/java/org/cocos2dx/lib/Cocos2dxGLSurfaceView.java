// Stand-in for the cocos2d-x engine's GL view: a plain GLSurfaceView with no renderer set.
// It logs the EGL configuration that it is given under the tag "cocos2dx".
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
        super.setEGLConfigChooser(red, green, blue, alpha, depth, stencil);
        Log.i("cocos2dx", "setEGLConfigChooser " + red + "," + green + "," + blue + "," + alpha + "," + depth + "," + stencil);
    }
}
