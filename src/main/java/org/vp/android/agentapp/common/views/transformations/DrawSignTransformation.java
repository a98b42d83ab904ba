/*
 * Picasso transformation that draws one line of bold black sans-serif text onto a copy of the
 * source bitmap, used for price labels on map signs.
 */
package org.vp.android.agentapp.common.views.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.squareup.picasso.Transformation;

import org.vp.android.agentapp.common.helpers.VPUtil;

public class DrawSignTransformation implements Transformation {
    private static final String _TAG = DrawSignTransformation.class.getName();

    private Context ctx;
    private String signText;
    private String key;

    public DrawSignTransformation(Context ctx, String signText, String key)   {
        super();
        this.ctx = ctx;
        this.signText = signText;
        this.key = key;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        return makeSignBitmap(ctx, source, this.signText);
    }

    /**
     * Picasso uses this key to tell cached transformation results apart, so two instances with the
     * same key are treated as producing the same output.
     */
    @Override
    public String key() {
        return this.key;
    }

    public static Bitmap makeSignBitmap(Context ctx, Bitmap source, String text)  {
        // Default text size is 10dp.
        return makeSignBitmap(ctx, source, text, 10);
    }

    public static Bitmap makeSignBitmap(Context ctx, Bitmap source, String text, float textSize)  {
        Bitmap workingBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(workingBitmap);
        Paint paint = new Paint();
        paint.setTextSize(VPUtil.dpToPx(textSize, ctx.getResources()));
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.SANS_SERIF);
        paint.setColor(Color.BLACK);
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.RIGHT);

        canvas.drawBitmap(source, 0, 0, paint);
        // Text is right-aligned, so x is its right edge and y its baseline: on a 120 by 120 px
        // bitmap the text ends at x 100, with its baseline near y 53.3.
        canvas.drawText(text, (float) (workingBitmap.getWidth() / 1.2), (float)(workingBitmap.getHeight() / 2.25), paint);

        // Picasso requires the source to be recycled when a new bitmap is returned, so callers
        // must not use source after this.
        source.recycle();


        return workingBitmap;
    }

}
