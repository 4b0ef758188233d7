/*
 * Holds a notification row's name text and checkbox image views.
 */
package com.belneza.listadapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

	public TextView noti_name;// name

	public ImageView noti_check_img;// Pictures

}
