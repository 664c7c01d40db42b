/*
 * Passes each click, in both id branches, to the CommonDialog's own onClick with the clicked view,
 * so the id does not change the outcome.
 */
package app.dialog

import android.view.View
import com.garbedor.commondiseases.common.CommonDialog

class CommonDialogClickListener(val ctx: CommonDialog, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                val ctx = ctx as CommonDialog
                ctx.onClick(view)


            }
            else -> {
                val ctx = ctx as CommonDialog
                ctx.onClick(view)
            }
        }
    }
}
