/*
 * Combines two comparators: the first decides, and the second is used only when the first returns
 * 0. With id 0 the tie-break keeps the second comparator's order; any other id swaps the arguments
 * to reverse it. For example, ties on the first key whose second keys are 3 and 5 sort 5 before 3.
 */
package app.sort

import java.util.Comparator

class ChainedComparator(
    private val comparator1: Comparator<Any?>,
    private val comparator2: Comparator<Any?>,
    private val id: Int
) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        when (id) {
            0 -> {
                val result1 = comparator1.compare(o1, o2)
                return if (result1 == 0) {
                    comparator2.compare(o1, o2)
                } else {
                    result1
                }
            }
            else -> {
                // Tie-break in descending order
                val result2 = comparator1.compare(o1, o2)
                return if (result2 == 0) {
                    comparator2.compare(o2, o1)
                } else {
                    result2
                }
            }
        }
    }
}
