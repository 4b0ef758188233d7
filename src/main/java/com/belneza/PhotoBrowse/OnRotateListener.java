/*
 * Callback interface taking a rotation delta angle and two float coordinates.
 */
package com.belneza.PhotoBrowse;

interface OnRotateListener {
	void onRotate(float deltaAngle, float fx, float fy);
}
