/*
 * Wraps a java.util.function.Predicate as an androidx Predicate over ClipData items. test casts
 * its argument before delegating, and the and, or and negate combinators build composed predicates
 * through the Predicates helpers.
 */
package app.compat;

import android.content.ClipData;

import androidx.core.util.Predicate;
import predicates.Predicates;

public final class PredicateAdapter implements Predicate {
    public final java.util.function.Predicate delegate;

    public PredicateAdapter(java.util.function.Predicate predicate) {
        this.delegate = predicate;
    }

    @Override // androidx.core.util.Predicate
    public final Predicate and(Predicate predicate) {
        return Predicates.andPredicates(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // An argument that is neither a ClipData.Item nor null throws ClassCastException before
        // the delegate is reached.
        return this.delegate.test((ClipData.Item) obj);
    }

    @Override // androidx.core.util.Predicate
    public final Predicate negate() {
        return Predicates.negatePredicate(this);
    }

    @Override // androidx.core.util.Predicate
    public final Predicate or(Predicate predicate) {
        return Predicates.orPredicates(this, predicate);
    }
}
