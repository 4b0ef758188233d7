/*
 * Draws a round file-type badge: a soft outer glow, a thin ring, a filled inner disc and centered
 * label text. setType picks the fill colors, label and text scale from a suffix string, and
 * changeSelectedStatus switches between the normal and selected fill. Both only store state and
 * post an invalidate, so onDraw reads that state and rebuilds the circle bounds from the measured
 * size on every pass. All insets and the ring width scale from one dimension resource read at
 * construction.
 */
package com.belneza.DocumentManagement.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cyrovio.legacy.R;

public class CircleColorButtonView extends View {
    
    /**
     * Bounds of the inner filled disc, inset two units from every edge.
     */
    private RectF mRectf;
    /**
     * Bounds shared by the glow and the ring, inset one unit from every edge so they surround the
     * inner disc.
     */
    private RectF mRectf_w;
    private Paint mPaint_color;
    private Paint mPaint_bule_w;
    private Paint mPaint_bule_solid;
    private Paint mPaint_text;
    private int width;
    private int height;
    /**
     * Base length from R.dimen.loading_view; the ring stroke is 0.3 of it and the two insets are
     * 1x and 2x.
     */
    private float unitage;
    private Rect mRect_text;
    private String text = "？";
    private String color = "#ffd8a5";
    /**
     * Has no default and is set only by setType, while onDraw parses it whenever selectedStatus is
     * true, so setType must run before the badge is drawn selected.
     */
    private String selectedColor;
    /**
     * Divisor, not a size: text size is view height / textSize, e.g. height 120 px gives about
     * 34.3 px at 3.5 and 60 px at 2.
     */
    private float textSize = 3.5f;
    private boolean selectedStatus = false;
    
    public CircleColorButtonView(Context context) {
        super(context);
        initView();
    }
    public CircleColorButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    public CircleColorButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    
    private void initView(){
        // BlurMaskFilter is not applied under hardware acceleration, so the view draws in a
        // software layer to keep the glow.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        unitage = getResources().getDimension(R.dimen.loading_view);
        mPaint_bule_w = initPaints(Color.parseColor("#bae2f8"));
        mPaint_bule_solid = initPaints(Color.parseColor("#bae2f8"));
        // OUTER blur of radius 12 paints only a halo outside the drawn shape, which gives the glow
        // around the ring; alpha 180 of 255 softens it.
        mPaint_bule_solid.setMaskFilter(new BlurMaskFilter(12f, BlurMaskFilter.Blur.OUTER));
        mPaint_bule_solid.setAlpha(180);
        mPaint_bule_w.setStyle(Paint.Style.STROKE);
        mPaint_bule_w.setStrokeWidth(unitage * 0.3f);
        mPaint_color = initPaints(Color.parseColor("#ffd8a5"));
        mPaint_text = initPaints(Color.WHITE);
        
        mRectf = new RectF();
        mRectf_w = new RectF();
        mRect_text = new Rect();
    }
    
    private Paint initPaints(int color){
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);
        p.setColor(color);
        return p;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size is read on each draw, so the bounds follow any relayout; e.g. unitage 4 and width
        // 100 give an inner disc from 8 to 92 and a ring from 4 to 96.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        mRectf.set(unitage * 2, unitage * 2, width - unitage * 2, height - unitage * 2);
        mRectf_w.set(unitage, unitage, width - unitage, height - unitage);
        
        if (selectedStatus) {
            mPaint_color.setColor(Color.parseColor(selectedColor));
            mPaint_bule_solid.setColor(Color.parseColor("#91cff3"));
        } else {
            mPaint_color.setColor(Color.parseColor(color));
            mPaint_bule_solid.setColor(Color.parseColor("#bae2f8"));
        }
        mPaint_text.setTextSize(height / textSize);
        mPaint_text.getTextBounds(text, 0, text.length(), mRect_text);
        // Integer division runs before the float conversion: width 101 and text width 31 give x =
        // 50 - 15 = 35. The y offset of a third of the text height roughly centers the glyphs on
        // the baseline.
        float x = getWidth() / 2 - mRect_text.width() / 2;
        float y = getHeight() / 2 + mRect_text.height() / 3;
        
        // Order matters: glow, then ring on the same bounds, then the inner fill, then the text on
        // top.
        canvas.drawArc(mRectf_w, 0, 360, false, mPaint_bule_solid);
        canvas.drawArc(mRectf_w, 0, 360, false, mPaint_bule_w);
        canvas.drawArc(mRectf, 0, 360, false, mPaint_color);
        canvas.drawText(text, x, y, mPaint_text);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call gives a default; only sides in AT_MOST mode are replaced, using the width
        // and height fields that onDraw records, and with no AT_MOST side the default stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mHeight, mWidth;
        mHeight = height;
        mWidth = width;
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(mWidth, mHeight);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(mWidth, heightSpecSize);
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSpecSize, mHeight);
        }
    }
    
    /**
     * Comparison is case-sensitive, so "PDF" takes the generic branch; doc and docx share one
     * palette. A null type throws at equals, and an empty one shows "?" with divisor 2, i.e.
     * larger text.
     */
    public void setType(String  type){
        if (type.equals("doc")){
            color = "#2ea7ee";
            selectedColor = "#328fee";
            text = "." + type;
            textSize = 3.5f;
        }else if (type.equals("docx")){
            color = "#2ea7ee";
            selectedColor = "#328fee";
            text = "." + type;
            textSize = 3.5f;
        }else if (type.equals("ppt")){
            selectedColor = "#fe9600";
            color = "#ffd8a5";
            text = "." + type;
            textSize = 3.5f;
        }else if (type.equals("xls")){
            selectedColor = "#6ada29";
            color = "#cdf3b9";
            text = "." + type;
            textSize = 3.5f;
        }else if (type.equals("pdf")){
            selectedColor = "#fe9600";
            color = "#d36553";
            text = "." + type;
            textSize = 3.5f;
        }else if (type.equals("txt")){
            selectedColor = "#5eddc4";
            color = "#74cfbd";
            text = "." + type;
            textSize = 3.5f;
        }else if (type.length() != 0){
            selectedColor = "#2ea7ee";
            color = "#bae2f8";
            text = "." + type;
            textSize = 3.5f;
        }else {
            selectedColor = "#2ea7ee";
            color = "#bae2f8";
            text = "?";
            textSize = 2f;
        }
        // postInvalidate may be called from any thread and schedules onDraw, which applies the new
        // fields.
        this.postInvalidate();
    }
    
    public void changeSelectedStatus(boolean selectedStatus){
        this.selectedStatus = selectedStatus;
        this.postInvalidate();
    }
}
