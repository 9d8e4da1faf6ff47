// Stand-in for the cocos2d-x engine's web view helper, which is not rebuilt: it only keeps the
// layout that the engine's web views would go in.
package org.cocos2dx.lib;

import android.widget.FrameLayout;

public class Cocos2dxWebViewHelper {

	private FrameLayout layout;

	public Cocos2dxWebViewHelper(FrameLayout layout) {
		this.layout = layout;
	}
}
