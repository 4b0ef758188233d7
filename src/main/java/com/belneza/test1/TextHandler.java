/*
 * Animates a BounceView: a worker thread adds 1 to its x every 10 ms, and for each step it sends
 * UPMSG to a Handler that invalidates the view on the thread that created the activity.
 */
package com.belneza.test1;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.belneza.tools.L;

public class TextHandler extends Activity {
	protected static final int UPMSG = 111;
	Thread myRefreshThread = null;
	BounceView myBounceView = null;
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == UPMSG) {
				myBounceView.invalidate();
			}
			super.handleMessage(msg);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(myBounceView);
		new Thread(new myThread()).start();

	}

	class myThread implements Runnable {
		@Override
		public void run() {
			label:while (true) {
				// i runs 0 through 360, 361 steps, leaving x at 361 from 0, the value BounceView
				// checks; the return makes the outer loop run once.
				for (int i = 0; !Thread.currentThread().isInterrupted() && i <= 360; i++) {
					Message msg = new Message();
					msg.what = UPMSG;
					myHandler.sendMessage(msg);
					// 通知界面改变
					L.s("!!!! i = " + i);
					try {
						Thread.sleep(10);
						myBounceView.x = myBounceView.x + 1f;// 通过x的增加来控制圆圈的转动
					}
					catch(InterruptedException e)
					{
						// On interrupt the flag is restored, x resets to 0 and both loops are
						// left.
						Thread.currentThread().interrupt();
						myBounceView.x = 0f;
						break label;
					}
				}
				return;
			}
		}
	}
}
