/*
 * Runnable that, when run, turns each string in the bid's new_sxbiao list into a styled TextView
 * and adds it to the LinearLayout held in viewTag. The layout is read from the Ref only at run
 * time, so it must be assigned before the runnable runs. If the list is null or empty, nothing is
 * added and the layout's visibility is left as it was.
 */
package adAPP

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.melrevan.up7723.sdk.admod.DetailActivity
import com.melrevan.up7723.sdk.admod.bean.Bid

import kotlin.jvm.internal.Ref

class BidTagsRunnable(@JvmField val bid: Bid, @JvmField val viewTag: Ref.ObjectRef<LinearLayout>,
                     @JvmField val activity: DetailActivity) : Runnable {
    override fun run() {
        if (bid.new_sxbiao != null && bid.new_sxbiao!!.isNotEmpty()) {
            for (tag in bid.new_sxbiao!!) {
                val tagView = TextView(activity)
                tagView.id = tagView.hashCode()
                tagView.text = tag
                tagView.textSize = 12.0f
                tagView.setTextColor(0xFFFF7B27.toInt())
                // dpToPx returns an int, so the radius is converted for GradientDrawable, while
                // setPadding below takes the int values directly.
                val radius = DisplayUtils.dpToPx(4.0f).toFloat()
                val drawable = GradientDrawable()
                drawable.setColor(0xFFFEF5EB.toInt())
                drawable.cornerRadius = radius
                tagView.setBackgroundDrawable(drawable)
                tagView.includeFontPadding = false
                tagView.gravity = Gravity.CENTER
                // The padding is 8dp on the left and right and 4dp on the top and bottom, so the
                // rounded background extends past the text.
                tagView.setPadding(DisplayUtils.dpToPx(8.0f), DisplayUtils.dpToPx(4.0f), DisplayUtils.dpToPx(8.0f), DisplayUtils.dpToPx(4.0f))
                // Each tag is sized to its text. The 8dp right margin spaces out tags that sit
                // next to each other.
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.rightMargin = DisplayUtils.dpToPx(8.0f)
                viewTag.element.addView(tagView, params)
            }
            // The container is shown only after every tag has been added, and only in this
            // non-empty branch.
            viewTag.element.visibility = View.VISIBLE
        }
    }
}
