/*
 * Static factories for composed predicates. and and or return a CombinedPredicate in mode 1 or 0,
 * while negation wraps the predicate in a TaskCompleteListener of type 1.
 */
package predicates;

import androidx.core.util.Predicate;

import java.util.Objects;

import ads.TaskCompleteListener;

public final class Predicates<T> {
    public static Predicate andPredicates(Predicate predicate, Predicate other) {
        Objects.requireNonNull(other);
        return new CombinedPredicate(predicate, other, 1);
    }

    public static Predicate negatePredicate(Predicate predicate) {
        return new TaskCompleteListener(predicate, 1);
    }

    public static Predicate orPredicates(Predicate predicate, Predicate other) {
        Objects.requireNonNull(other);
        return new CombinedPredicate(predicate, other, 0);
    }

    public static <T> Predicate<T> isNullOrEqual(Object obj) {
        // A null target yields MultiTypeCallback(0), whose test is true only for null input. Any
        // other target goes into a TaskCompleteListener of type 0.
        return obj == null ? new MultiTypeCallback(0) : new TaskCompleteListener(obj, 0);
    }

    public static <T> Predicate<T> negateWildcard(Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        return (Predicate<T>) predicate.negate();
    }
}
