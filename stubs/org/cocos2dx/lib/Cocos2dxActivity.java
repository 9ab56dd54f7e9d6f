/*
 * Stand-in for cocos2d-x's Cocos2dxActivity (the engine is not here): on create it puts the
 * game's view, a Cocos2dxGLSurfaceView, on screen. Nothing is rendered.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new Cocos2dxGLSurfaceView(this));
    }
}
