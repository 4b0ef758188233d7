/*
 * Wraps a single ImageView in a LinearLayout: the constructor inflates normal_img_model into this
 * view and looks up the image by id, and setImageResource forwards the resource id to it.
 */
package com.belneza.common.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrovio.legacy.R;

public class ImageModel extends LinearLayout {
    ImageView imageModel50px;

    public ImageModel(Context context){
        super(context);
        LayoutInflater.from(context).inflate(R.layout.normal_img_model,this);
        onCreate();
    }

    private void onCreate(){
        imageModel50px=(ImageView) findViewById(R.id.image_model_50px);
    }

    public void setImageResource(int ImageResource){
        imageModel50px.setImageResource(ImageResource);
    }
}
