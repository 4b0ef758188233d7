/*
 * Shows a GameView as the activity's whole content; the view starts its own once-a-second redraw
 * thread when constructed.
 */
package com.belneza.test1;

import android.app.Activity;
import android.os.Bundle;

public class GameStart extends Activity {
	private GameView mGameView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGameView = new GameView(this);
		setContentView(mGameView);
	}

}
