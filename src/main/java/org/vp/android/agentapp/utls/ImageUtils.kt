/*
 * Produces map marker bitmaps in two ways. Sign markers load a drawable by name through Picasso
 * and draw text over it with DrawSignTransformation. Cluster bubbles are painted directly on a
 * Canvas as two nested ovals with a count label. The sign path loads through Picasso's blocking
 * get(), so callers must run it off the main thread, as MapPointUtils does on its IO dispatcher.
 * Every dimension is given in dp and converted through VPUtil.dpToPx.
 */
package org.vp.android.agentapp.utls

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface

import com.google.android.gms.maps.model.LatLng
import com.squareup.picasso.Picasso

import org.vp.android.agentapp.common.helpers.VPUtil
import org.vp.android.agentapp.common.views.transformations.DrawSignTransformation

class ImageUtils(private val context: Context) {

    /**
     * Resolves the drawable by name and returns it scaled to 50dp square, with the point's display
     * price and coordinate passed to the transformation; get() blocks until the bitmap is ready.
     */
    fun drawTextOnImage(signImageString:String,point:UIMapPoint):Bitmap{
        val imageID = VPUtil.getIdentifierWithString(context,signImageString,"drawable")
        return Picasso.get()
            .load(imageID)
            .transform(DrawSignTransformation(context,point.displayPrice,point.coordinate.toString()))
            .resize(VPUtil.dpToPx(50, context.resources),VPUtil.dpToPx(50,context.resources))
            .get()
    }
    /**
     * Does the same work as the overload above, but takes the price and coordinate directly and
     * can return null.
     */
    fun drawTextOnImage(signImageString:String,price:String,point:LatLng):Bitmap?{
        val imageID = VPUtil.getIdentifierWithString(
            context,
            signImageString,
            "drawable"
        )
        // A non-positive identifier means no drawable matched the name, so null is returned
        // instead of asking Picasso to load it.
        if(imageID > 0){
            return Picasso.get()
                .load(imageID)
                .transform(DrawSignTransformation(context,price,point.toString()))
                .resize(VPUtil.dpToPx(50, context.resources),VPUtil.dpToPx(50,context.resources))
                .get()
        }
       return null
    }

    fun drawBubbleMarker(smallBubbleSizeMax: Int,medBubbleSizeMax: Int, count: Int): Bitmap {
        return drawBubbleMarker(
            context.resources,
            smallBubbleSizeMax,
            medBubbleSizeMax,
            count
        )
    }

    /**
     * The size follows the count: with thresholds 10 and 50, a count of 5 gives 25x50dp, 30 gives
     * 31x64dp and 60 gives 50x100dp. If either threshold is zero or less, every count keeps the
     * smallest size.
     */
    fun drawBubbleMarker(r: Resources, smallBubbleSizeMax: Int,medBubbleSizeMax: Int, lbl: Int): Bitmap {
        var bubbleSize = 25
        var bubbleWidth = 50

        // Bubble grows with the count when both thresholds are set
        if (!(smallBubbleSizeMax <= 0 || medBubbleSizeMax <= 0)) {
            if (lbl in (smallBubbleSizeMax + 1)..medBubbleSizeMax) {
                bubbleSize = 31
                bubbleWidth = 64
            } else if(lbl > medBubbleSizeMax){
                bubbleSize = 50
                bubbleWidth = 100
            }
        }

        // Width is twice the height in every case, so both ovals are wide ellipses rather than
        // circles.
        val width = VPUtil.dpToPx(bubbleWidth, r)
        val height = VPUtil.dpToPx(bubbleSize,r)

        val countBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(countBmp)
        val canvasPaint = Paint()
        canvasPaint.isAntiAlias = true
        canvasPaint.color = Color.argb(120, 19, 152, 35)
        canvasPaint.style = Paint.Style.FILL
        var rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawOval(rectF, canvasPaint)

        // The darker inner oval is inset 5dp on each side and drawn over the outer one, which
        // leaves a translucent ring around it.
        canvasPaint.color = Color.argb(170, 41, 90, 38)
        rectF = RectF(
            VPUtil.dpToPx(5, r).toFloat(),
            VPUtil.dpToPx(5,r).toFloat(),
            width.toFloat() - VPUtil.dpToPx(5, r),
            height.toFloat() - VPUtil.dpToPx(5, r)
        )
        canvas.drawOval(rectF, canvasPaint)

        val textPaint = Paint()
        textPaint.isAntiAlias = true
        textPaint.textSize = VPUtil.dpToPx(11, r).toFloat()
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.style = Paint.Style.FILL_AND_STROKE
        textPaint.typeface = Typeface.SANS_SERIF
        textPaint.color = Color.WHITE
        textPaint.isFakeBoldText = true
        // drawText places the text baseline, so adding 4dp to half the height lowers the 11dp
        // label until it looks vertically centred.
        canvas.drawText(
            "" + lbl,
            width.toFloat() / 2,
            height / 2 + VPUtil.dpToPx(4, r).toFloat(),
            textPaint
        )
        return countBmp
    }

}
