/*
 * Dispatches a click by id: 0 shows an interstitial ad for the NewsActivity, 1 dismisses the
 * ReportDialog, and any other id toggles the ExpandableTextView. Each branch casts ctx with as,
 * which throws if ctx is not the type its id expects.
 */
package app.click

import android.view.View
import com.garbedor.commondiseases.MoreActivity.NewsActivity
import com.garbedor.commondiseases.ads.InterstitialAdManager
import com.garbedor.commondiseases.utiTrackers.ReportDialog
import com.garbedor.commondiseases.utils.ExpandableTextView

class ClickActionListener(private val ctx: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                val ctx = ctx as NewsActivity
                InterstitialAdManager.showAd(ctx)
            }
            1 -> {
                val ctx = ctx as ReportDialog
                ctx.dismiss()
            }
            else -> {
                val ctx = ctx as ExpandableTextView
                ctx.toggle()
            }
        }
    }
}
