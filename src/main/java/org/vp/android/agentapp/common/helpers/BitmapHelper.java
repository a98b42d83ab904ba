/*
 * Bitmap utilities: a RenderScript blur, a snapshot of a view's drawing, and vertical stacking of
 * several bitmaps, either returned or written out as a PNG. The blur first copies its input into a
 * new ARGB_8888 bitmap through a private pixel copy, because the blur script is created for four
 * 8-bit channels. The snapshot and merge methods share one resize step that scales the result by a
 * factor unless the factor is -1 or lower.
 */
package org.vp.android.agentapp.common.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.vp.android.agentapp.dataModule.utils.VPLog;

public class BitmapHelper {
    private static final String _TAG = BitmapHelper.class.getCanonicalName();

    /**
     * Android Blurring using RenderScript
     *
     * @param context
     * @param bitmap
     * @param blurRadius radius of the blur
     * @return the blurred bitmap
     */
    public static Bitmap blur(Context context, Bitmap bitmap, int blurRadius){
        // If the copy fails, the exception is only printed and the original bitmap is blurred as
        // it is.
        try {
            bitmap = RGB565toARGB888(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        // A new RenderScript context is made on every call and released by rs.destroy() before the
        // result is returned.
        RenderScript rs = RenderScript.create(context);
        //Load the bitmap into an Allocation
        Allocation inputAllocation = Allocation.createFromBitmap(rs, bitmap);

        //Create a blank output Allocation
        Allocation outputAllocation = Allocation.createFromBitmap(rs, outBitmap);

        //Create a ScriptIntrinsicBlur
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        //Set the radius of the blur
        blurScript.setInput(inputAllocation);
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25; values outside that range make
        // setRadius throw.
        blurScript.setRadius(blurRadius);

        //Invoke a worker thread on multiple cores to blur the image
        blurScript.forEach(outputAllocation);

        //Copy the output to the blurred bitmap
        outputAllocation.copyTo(outBitmap);
        rs.destroy();

        return outBitmap;

    }

    /**
     * Works for any source config: reads every pixel as an ARGB int with getPixels and writes them
     * into a new ARGB_8888 bitmap of the same size, using width × height ints of memory, e.g. 1000
     * × 800 gives 800,000.
     */
    private static Bitmap RGB565toARGB888(Bitmap img) throws Exception
    {
        int numPixels = img.getWidth() * img.getHeight();
        int[] pixels = new int[numPixels];

        //Get the source pixels.
        img.getPixels(pixels, 0, img.getWidth(), 0, 0, img.getWidth(),img.getHeight());

        //Create a Bitmap of the appropriate format.
        Bitmap result = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888);

        //Set RGB pixels.
        result.setPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
        return result;
    }

    /**
     * Snapshot on a transparent background, since a colour value of 0 has zero alpha.
     */
    public static Bitmap bitmapFromView(View view, float scale) {
        return bitmapFromView(view, 0, scale);
    }

    /**
     * Draws the view into an ARGB_8888 bitmap filled first with bgColor. For a ScrollView the
     * height comes from its first child, so content below the visible area is included, while the
     * width stays the view's own. The view must already be laid out, since a zero width or height
     * makes createBitmap throw.
     */
    public static Bitmap bitmapFromView(View view, int bgColor, float scale) {
        int totalHeight = view.getHeight();
        if (view instanceof ScrollView) {
            ScrollView v = (ScrollView)view;
            totalHeight = v.getChildAt(0).getHeight();
        }
        Bitmap image = Bitmap.createBitmap(view.getWidth(), totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(bgColor);
        view.draw(canvas);

        // re-size bitmap
        if (scale > -1) {
            Matrix m = new Matrix();
            m.setRectToRect(new RectF(0, 0, image.getWidth(), image.getHeight()),
                    new RectF(0, 0, image.getWidth() * scale, image.getHeight() * scale),
                    Matrix.ScaleToFit.CENTER);
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), m, true);
        }

        return image;
    }

    /**
     * Stacks the bitmaps top to bottom on a white canvas as wide as the widest and as tall as
     * their sum, each centered horizontally. The returned string is the path of the written file.
     */
    public static String mergeBitmapsToFile(Bitmap[] bitmaps, String path, String fileName, float scale) throws FileNotFoundException {
        // Width is the widest input and height the sum of all heights; an empty array leaves both
        // at 0, and createBitmap then throws.
        int width = 0;
        int height = 0;
        for (int i = 0; i < bitmaps.length; i++) {
            Bitmap bitmap = bitmaps[i];
            if (bitmap.getWidth() >= width) {
                width = bitmap.getWidth();
            }
            height += bitmap.getHeight();
        }

        Bitmap combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combinedBitmap);
        canvas.drawColor(Color.WHITE);

        // Each bitmap is centred on the half-width: for widths 300 and 200 with heights 100 and
        // 50, the canvas is 300 × 150 and the second bitmap is drawn at left 150 − 100 = 50, top
        // 100.
        int designedWidth = width / 2;
        int yOffset = 0;
        for (int i = 0; i < bitmaps.length; i++) {
            int left = designedWidth - (bitmaps[i].getWidth() / 2);
            canvas.drawBitmap(bitmaps[i], left, yOffset, null);
            yOffset = yOffset + bitmaps[i].getHeight();
        }

        // re-size bitmap
        if (scale > -1) {
            Matrix m = new Matrix();
            m.setRectToRect(new RectF(0, 0, width, height),
                    new RectF(0, 0, width * scale, height * scale),
                    Matrix.ScaleToFit.CENTER);
            combinedBitmap = Bitmap.createBitmap(combinedBitmap, 0, 0, combinedBitmap.getWidth(), combinedBitmap.getHeight(), m, true);
        }

        // The stream is closed in finally, and a failure to close is only printed, so the path is
        // still returned; PNG ignores the quality value of 100 because it is lossless.
        File file = new File(path, fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            combinedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        VPLog.d(_TAG, "File wrote to: " + file.getPath());
        return file.getPath();
    }

    /**
     * Same stacking, centring and resize as mergeBitmapsToFile, but returns the bitmap in memory
     * instead of writing it out.
     */
    public static Bitmap mergeBitmaps(Bitmap[] bitmaps, float scale) throws FileNotFoundException {
        int width = 0;
        int height = 0;
        for (int i = 0; i < bitmaps.length; i++) {
            Bitmap bitmap = bitmaps[i];
            if (bitmap.getWidth() >= width) {
                width = bitmap.getWidth();
            }
            height += bitmap.getHeight();
        }

        Bitmap combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combinedBitmap);
        canvas.drawColor(Color.WHITE);

        int designedWidth = width / 2;
        int yOffset = 0;
        for (int i = 0; i < bitmaps.length; i++) {
            int left = designedWidth - (bitmaps[i].getWidth() / 2);
            canvas.drawBitmap(bitmaps[i], left, yOffset, null);
            yOffset = yOffset + bitmaps[i].getHeight();
        }

        // re-size bitmap
        if (scale > -1) {
            Matrix m = new Matrix();
            m.setRectToRect(new RectF(0, 0, width, height),
                    new RectF(0, 0, width * scale, height * scale),
                    Matrix.ScaleToFit.CENTER);
            combinedBitmap = Bitmap.createBitmap(combinedBitmap, 0, 0, combinedBitmap.getWidth(), combinedBitmap.getHeight(), m, true);
        }

        return combinedBitmap;
    }
}
