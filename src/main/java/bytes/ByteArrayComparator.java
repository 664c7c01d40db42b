/*
 * Gives byte arrays a total ordering suitable for sorting them or keying sorted collections by raw
 * contents.
 */
package bytes;

import java.util.Comparator;

/** Orders byte arrays by length first, then by their signed bytes. */
public final class ByteArrayComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object other) {
        byte[] left = (byte[]) obj;
        byte[] right = (byte[]) other;
        if (left.length != right.length) {
            return left.length - right.length;
        }
        for (int i = 0; i < left.length; i++) {
            // Bytes are compared signed, so {-128} against {1} returns -129 and 0x80 sorts before
            // 0x01.
            int diff = left[i] - right[i];
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}
