/*
 * Defines the single draw(Canvas) method that each shape class implements.
 */
package com.belneza.test1;

import android.graphics.Canvas;

public interface DrawGraphics {

		public void draw(Canvas canvas);//定义一个基础函数接口
	}
