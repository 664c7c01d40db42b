/*
 * Joins two predicates into one, testing first and then second with short-circuit or when mode is
 * 0, and with and for any other mode. The and, or and negate methods wrap this instance again
 * through Predicates, so chained calls build nested trees.
 */
package predicates;

import androidx.core.util.Predicate;

public final class CombinedPredicate implements Predicate {
    // 0: logical or of both predicates, otherwise logical and
    public final int mode;
    public final Predicate first;
    public final Predicate second;

    public CombinedPredicate(Predicate predicate, Predicate other, int mode) {
        this.mode = mode;
        this.first = predicate;
        this.second = other;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        switch (this.mode) {
            case 0:
                return Predicates.andPredicates(this, predicate);
            default:
                return Predicates.andPredicates(this, predicate);
        }
    }

    @Override
    public final Predicate negate() {
        switch (this.mode) {
            case 0:
                return Predicates.negatePredicate(this);
            default:
                return Predicates.negatePredicate(this);
        }
    }

    @Override
    public final Predicate or(Predicate predicate) {
        switch (this.mode) {
            case 0:
                return Predicates.orPredicates(this, predicate);
            default:
                return Predicates.orPredicates(this, predicate);
        }
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                // Short-circuits, so second is not evaluated when first already returns true, and
                // any side effects of second are skipped.
                return this.first.test(obj) || this.second.test(obj);
            default:
                // second runs only when first returns true.
                return this.first.test(obj) && this.second.test(obj);
        }
    }
}
