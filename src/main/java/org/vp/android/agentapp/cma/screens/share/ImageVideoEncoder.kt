/*
 * Renders still frames as new 640 by 480 ARGB_8888 bitmaps, one per call, with white text drawn at
 * fixed pixel coordinates. A title frame draws three caller-supplied lines and a small bitmap in
 * the lower right. Two table frames read the presentation entries at index 1 and index 2 of a
 * CreatePresentationResponse. An image frame lays a picture over black, with captions taken from
 * the entry at a caller-chosen index. The methods share no state and can be called in any order,
 * and each returns a bitmap that only the caller holds.
 */
package org.vp.android.agentapp.cma.screens.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import org.vp.android.agentapp.dataModule.model.response.cma.create_presentation.CreatePresentationResponse

/**
 * Keeps only the constructor's Context. Each method below builds its output from its own
 * arguments, so one instance can serve any number of calls.
 */
class ImageVideoEncoder(private val context: Context) {

    /**
     * Draws the three lines at x = 100 with baselines at y = 100, 200 and 300. It then paints the
     * given bitmap with its top-left corner at (490, 380). Nothing fills the canvas, so every
     * pixel outside the text and the bitmap stays transparent.
     */
    fun createFrame1(
        firstWeberBitmap: Bitmap,
        line1: String,
        line2: String,
        line3: String
    ): Bitmap {
        // Text positions below are absolute pixels, but the corner bitmap is placed from
        // bitmap.width and bitmap.height. Changing these sizes therefore moves the bitmap and
        // leaves the text where it is.
        val width = 640
        val height = 480
        // A freshly created ARGB_8888 bitmap starts with every pixel transparent, so the white
        // text has no backdrop of its own in this frame.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)


        // drawText treats y as the baseline, so each 24-pixel line sits above the y value it is
        // given rather than below it.
        val textPaint = Paint().apply {
            color = Color.WHITE
            textSize = 24f
            style = Paint.Style.FILL
        }

        // Lines are neither measured nor wrapped. At this size, a string wider than 540 pixels
        // (640 - 100) runs past the right edge and is clipped.
        canvas.drawText(line1, 100f, 100f, textPaint)
        canvas.drawText(line2, 100f, 200f, textPaint)
        canvas.drawText(line3, 100f, 300f, textPaint)
        // 640 - 150 = 490 and 480 - 100 = 380, which leaves a 150 by 100 area to the bottom-right
        // corner. A larger bitmap is clipped at the frame edges, not scaled down.
        val x = bitmap.width - 150f
        val y = bitmap.height - 100f
        // A null paint draws the bitmap at its own pixel size with default settings.
        canvas.drawBitmap(firstWeberBitmap, x, y, null)

        return bitmap
    }

    /**
     * Builds a summary table from presentation entry 1. A row-label column is followed by seven
     * value columns for total, average, minimum, maximum, median, aaverage and dom. Each column
     * has a header at y = 100 and one cell per group at y = 150, 200, 250 and 300.
     */
    fun createFrame2(
        firstWeberBitmap: Bitmap,
        createPresentationResponse: CreatePresentationResponse
    ): Bitmap {
        val width = 640
        val height = 480
        // As in createFrame1, nothing fills the background before drawing, so the frame stays
        // transparent behind the text.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)


        // 8-pixel text for headers and cells; the 16-pixel paint below is used only for the title.
        val textPaint = Paint().apply {
            color = Color.WHITE
            textSize = 8f
            style = Paint.Style.FILL
        }
        val textPaint1 = Paint().apply {
            color = Color.WHITE
            textSize = 16f
            style = Paint.Style.FILL
        }

        // The title is placed at x = 250 with its baseline at y = 25; it is not centred by
        // measuring its width.
        canvas.drawText("Comparable Summary", 250f, 25f, textPaint1)

        //1st Column

        canvas.drawText("Status", 50f, 100f, textPaint)
        // These labels fix the y positions that every value column reuses: 150 On Market, 200
        // Under Contract, 250 Recently Sold and 300 Off Market. The columns read active, pending,
        // sold and offmarket in that order. A new row therefore needs a label here and a cell at
        // the same y in all seven columns.
        canvas.drawText("On Market", 50f, 150f, textPaint)
        canvas.drawText("Under Contract", 50f, 200f, textPaint)
        canvas.drawText("Recently Sold", 50f, 250f, textPaint)
        canvas.drawText("Off Market", 50f, 300f, textPaint)

        //second column
        canvas.drawText("Homes", 150f, 100f, textPaint)
        // The draw falls back to "-" when the list, the entry, the group or the field is null, so
        // a missing value still leaves a visible cell. The ?. chain covers only nulls:
        // presentation is expected to hold at least two entries for get(1).
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.active?.total ?: "-",
            150f,
            150f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.pending?.total ?: "-",
            150f,
            200f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.sold?.total ?: "-",
            150f,
            250f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.offmarket?.total ?: "-",
            150f,
            300f,
            textPaint
        )

        //3rd column
        canvas.drawText("Avg", 200f, 100f, textPaint)
        // Value columns sit 50 pixels apart at x = 150, 200, 250, 300 and 350, then at 450 and
        // 500. At 8-pixel text, a value wider than its gap overlaps the column to its right.
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.active?.average ?: "-",
            200f,
            150f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.pending?.average ?: "-",
            200f,
            200f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.sold?.average ?: "-",
            200f,
            250f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.offmarket?.average ?: "-",
            200f,
            300f,
            textPaint
        )

        //4th column
        canvas.drawText("Low", 250f, 100f, textPaint)
        // Each column repeats the same four reads, changing only the field name and x, so columns
        // must stay in step with the row order above.
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.active?.minimum ?: "-",
            250f,
            150f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.pending?.minimum ?: "-",
            250f,
            200f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.sold?.minimum ?: "-",
            250f,
            250f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.offmarket?.minimum ?: "-",
            250f,
            300f,
            textPaint
        )

        //5th column
        canvas.drawText("High", 300f, 100f, textPaint)
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.active?.maximum ?: "-",
            300f,
            150f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.pending?.maximum ?: "-",
            300f,
            200f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.sold?.maximum ?: "-",
            300f,
            250f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.offmarket?.maximum ?: "-",
            300f,
            300f,
            textPaint
        )

        //6th column
        canvas.drawText("Median", 350f, 100f, textPaint)
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.active?.median ?: "-",
            350f,
            150f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.pending?.median ?: "-",
            350f,
            200f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.sold?.median ?: "-",
            350f,
            250f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.offmarket?.median ?: "-",
            350f,
            300f,
            textPaint
        )

        //7th column
        canvas.drawText("Adjusted Avg", 450f, 100f, textPaint)
        // This column starts at x = 450, leaving a 100-pixel gap after the Median column at 350
        // for its wider header.
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.active?.aaverage ?: "-",
            450f,
            150f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.pending?.aaverage ?: "-",
            450f,
            200f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.sold?.aaverage ?: "-",
            450f,
            250f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.offmarket?.aaverage ?: "-",
            450f,
            300f,
            textPaint
        )

        //8th column
        canvas.drawText("Dom", 500f, 100f, textPaint)
        // The last column is at x = 500. A value longer than about 140 pixels runs past the
        // 640-pixel edge and is clipped.
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.active?.dom ?: "-",
            500f,
            150f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.pending?.dom ?: "-",
            500f,
            200f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.sold?.dom ?: "-",
            500f,
            250f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(1)?.offmarket?.dom ?: "-",
            500f,
            300f,
            textPaint
        )

        // The caller receives the finished table bitmap and is its only holder.
        return bitmap
    }

    /**
     * Builds a market-activity grid from presentation entry 2. Eight row labels at x = 50 are
     * followed by three value columns at x = 200, 350 and 500. Each column has a header at y = 50
     * and reads the matching 90Rect, 180Rect or 365Rect field for each row.
     */
    fun createFrame3(
        firstWeberBitmap: Bitmap,
        createPresentationResponse: CreatePresentationResponse
    ): Bitmap {
        val width = 640
        val height = 480
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)


        val textPaint = Paint().apply {
            color = Color.WHITE
            textSize = 8f
            style = Paint.Style.FILL
        }
        val textPaint1 = Paint().apply {
            color = Color.WHITE
            textSize = 16f
            style = Paint.Style.FILL
        }

        // The title uses the same position and 16-pixel size as the createFrame2 title.
        canvas.drawText("Market Activity", 250f, 25f, textPaint1)

        //1st Column

        canvas.drawText("New Listings", 50f, 100f, textPaint)
        // Rows are 25 pixels apart. A 50-pixel gap between Price Range at 150 and Sold Listings at
        // 200 separates the listing rows from the sale rows, and every value column repeats these
        // exact y values.
        canvas.drawText("Median Price", 50f, 125f, textPaint)
        canvas.drawText("Price Range", 50f, 150f, textPaint)
        canvas.drawText("Sold Listings", 50f, 200f, textPaint)
        canvas.drawText("Median Sale Price", 50f, 225f, textPaint)
        canvas.drawText("Sale Price Range", 50f, 250f, textPaint)
        canvas.drawText("Avg. Sale/List %", 50f, 275f, textPaint)
        canvas.drawText("Avg. Days on Mkt", 50f, 300f, textPaint)

        //second column
        canvas.drawText("90 Days", 200f, 50f, textPaint)
        // This frame reads index 2, so presentation is expected to hold at least three entries. A
        // null list, entry or field draws "-".
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.newListings90Rect ?: "-",
            200f,
            100f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.medianPrice90Rect ?: "-",
            200f,
            125f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.priceRange90Rect ?: "-",
            200f,
            150f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.soldListings90Rect ?: "-",
            200f,
            200f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.medianSalePrice90Rect ?: "-",
            200f,
            225f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.salePriceRange90Rect ?: "-",
            200f,
            250f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.avgSaleList90Rect ?: "-",
            200f,
            275f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.avgDaysOnMarket90Rect ?: "-",
            200f,
            300f,
            textPaint
        )

        //3rd column
        canvas.drawText("180 Days", 350f, 50f, textPaint)
        // These columns are 150 pixels apart, so a value has more room here than in createFrame2
        // before it reaches the next column.
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.newListings180Rect ?: "-",
            350f,
            100f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.medianPrice180Rect ?: "-",
            350f,
            125f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.priceRange180Rect ?: "-",
            350f,
            150f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.soldListings180Rect ?: "-",
            350f,
            200f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.medianSalePrice180Rect ?: "-",
            350f,
            225f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.salePriceRange180Rect ?: "-",
            350f,
            250f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.avgSaleList180Rect ?: "-",
            350f,
            275f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.avgDaysOnMarket180Rect ?: "-",
            350f,
            300f,
            textPaint
        )

        //4th column
        canvas.drawText("365 Days", 500f, 50f, textPaint)
        // The 365-day column starts at x = 500, so a value wider than about 140 pixels is clipped
        // at the right edge.
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.newListings365Rect ?: "-",
            500f,
            100f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.medianPrice365Rect ?: "-",
            500f,
            125f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.priceRange365Rect ?: "-",
            500f,
            150f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.soldListings365Rect ?: "-",
            500f,
            200f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.medianSalePrice365Rect ?: "-",
            500f,
            225f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.salePriceRange365Rect ?: "-",
            500f,
            250f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.avgSaleList365Rect ?: "-",
            500f,
            275f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(2)?.avgDaysOnMarket365Rect ?: "-",
            500f,
            300f,
            textPaint
        )

        // Returns the grid bitmap, which has a transparent background like the other table frame.
        return bitmap
    }

    /**
     * Composes a photo frame: a black background, the image at the top-left corner, then three
     * caption lines from the presentation entry at pageIndex. pageIndex must name an existing
     * entry. Caption baselines are measured from the image's height, not the frame's. A
     * 480-pixel-high image puts them at y = 280, 330 and 380, while an image shorter than 200
     * pixels puts the first caption above the top edge.
     */
    fun createFrameImage(
        imageBitmap: Bitmap,
        createPresentationResponse: CreatePresentationResponse,
        pageIndex: Int
    ): Bitmap {
        val width = 640
        val height = 480
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 16-pixel white text for the captions. The same paint is also passed to drawBitmap below.
        val textPaint = Paint().apply {
            color = Color.WHITE
            textSize = 16f
            style = Paint.Style.FILL
        }
        // Opaque black fill, used once to cover the whole frame; of the four frames, only this one
        // gets a background.
        val rectpaint = Paint().apply {
            color = Color.BLACK
            style = Paint.Style.FILL
        }
        // The fill is drawn first so that any part of the 640 by 480 frame the image does not
        // cover shows black behind the captions.
        canvas.drawRect(Rect(0, 0, bitmap.width, bitmap.height), rectpaint)
        val x = 0f
        val y = 0f
        // The image is drawn at its own pixel size with no scaling. An image larger than 640 by
        // 480 is cropped on the right and bottom, and a smaller one leaves black margins.
        canvas.drawBitmap(imageBitmap, x, y, textPaint)
        // Joins STATUS and ADDRESS with a single space on one line, 200 pixels above the image's
        // bottom edge.
        canvas.drawText(
            "${createPresentationResponse.presentation?.get(pageIndex)?.STATUS} ${createPresentationResponse.presentation?.get(pageIndex)?.ADDRESS}",
            25f,
            imageBitmap.height - 200f,
            textPaint
        )
        // LINE1 and LINE2 fall back to an empty string. A missing value then draws nothing, but
        // its slot at height - 150 or height - 100 stays empty rather than letting the other line
        // move up.
        canvas.drawText(
            createPresentationResponse.presentation?.get(pageIndex)?.LINE1 ?: "",
            25f,
            imageBitmap.height - 150f,
            textPaint
        )
        canvas.drawText(
            createPresentationResponse.presentation?.get(pageIndex)?.LINE2 ?: "",
            25f,
            imageBitmap.height - 100f,
            textPaint
        )

        // Returns the composed frame, which is independent of imageBitmap once drawn.
        return bitmap
    }
}
