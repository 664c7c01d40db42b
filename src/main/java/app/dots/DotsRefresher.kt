/*
 * Wraps the indicator's refreshDots call in a Runnable, ready to post or schedule.
 */
package app.dots

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator

class DotsRefresher(private val dotsIndicator: BaseDotsIndicator) : Runnable {
    override fun run() {
        dotsIndicator.refreshDots()
    }
}
