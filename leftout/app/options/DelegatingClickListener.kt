/*
 * Routes one click to one of three owners picked by id: 0 reports the clicked drop-down entry to
 * the drop-down adapter's listener, 1 reports the clicked child to the expand-child adapter's
 * listener, and any other id moves the indicator's pager. Each branch casts ctx with as, so ctx
 * must match its id.
 */
package app.options

import android.view.View
import com.garbedor.commondiseases.utiTrackers.adapter.DropDownAdapter
import com.garbedor.commondiseases.utiTrackers.adapter.TrackerExpandChildAdapter
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator

class DelegatingClickListener(
    private val position: Int,
    private val id: Int,
    private val ctx: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                val ctx = ctx as DropDownAdapter
                ctx.dropDownListener!!.onDropDownClick(
                    ctx.dropDownList[position], position,
                    ctx.childPosition
                )
            }
            1 -> {
                val ctx = ctx as TrackerExpandChildAdapter
                ctx.listener.onChildExpanded(ctx.childList[position], ctx.parent)
            }
            else -> {
                val ctx = ctx as SpringDotsIndicator
                // A missing pager gives a count of 0, so clicks are ignored then, as they are for
                // positions past the last page.
                if (ctx.dotsClickable && position < (ctx.pager?.count ?: 0)) {
                    ctx.pager!!.setCurrentItem(position, true)
                }
            }
        }
    }
}
