/*
 * Stateless helpers, mostly joining strings, ints and longs through StringBuilder. There are also
 * a few integer formulas, a Binder read from a Parcel, an error log and a click-listener binding
 * for MoreFragment menu cards. Methods that take a StringBuilder append to the caller's builder,
 * so its contents change even when a string is returned.
 */
package app.util;

import android.os.Parcel;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.garbedor.commondiseases.fragment.MoreFragment;
import com.garbedor.commondiseases.fragment.MoreMenuClickListener;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public final class AppUtils {

    public static void appendClassName(Class clazz, StringBuilder builder, String suffix) {
        builder.append(clazz.getName());
        builder.append(suffix);
    }

    public static void appendIntAndLog(StringBuilder builder, int value, String tag) {
        builder.append(value);
        // Logs the builder's full contents at error level, including anything it held before the
        // call.
        Log.e(tag, builder.toString());
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    public static IObjectWrapper readWrapperFromParcel(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled after the read, so the caller must not touch it afterwards.
        parcel.recycle();
        return wrapper;
    }

    public static String appendClassNameToString(Class clazz, StringBuilder builder, String suffix) {
        builder.append(clazz.getName());
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatWithInt(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatWithIntsAndStrings(String prefix, int a, String middle, int b) {
        return new StringBuilder(prefix).append(a).append(middle).append(b).toString();
    }

    public static String concatWithLong(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        // The fragment is appended through its toString, and a null fragment appears as the text
        // null.
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String concatPair(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    public static String concatTriple(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatQuad(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendLongAndString(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static StringBuilder buildIntString(String prefix, int value, String suffix) {
        // A null prefix throws NullPointerException from the StringBuilder constructor.
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder buildMixedString(String prefix, int a, String middle, int b, String suffix) {
        return new StringBuilder(prefix).append(a).append(middle).append(b).append(suffix);
    }

    public static StringBuilder buildLongString(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder buildPairString(String a, String b) {
        // Starts from an empty builder, so a null first argument gives the text null instead of an
        // exception.
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder buildTripleString(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder buildQuadString(String a, String b, String c, String d, String e) {
        // Joins all five arguments in order.
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static int scaleAndClamp(int value, int scale, int divisor, int offset, int min) {
        // Multiplies before dividing, and division truncates. Example: value 10, scale 3, divisor
        // 4, offset 1 and min 5 give 30 / 4 = 7, plus 1 is 8, and max(8, 5) = 8. A divisor of 0
        // throws ArithmeticException.
        return Math.max(value * scale / divisor + offset, min);
    }

    public static int scaleWithOffset(int value, int scale, int divisor, int offset) {
        return value * scale / divisor + offset;
    }

    public static int hashScaled(String s, int offset, int multiplier) {
        // The sum and product wrap on int overflow, and a null string throws NullPointerException.
        return (s.hashCode() + offset) * multiplier;
    }

    public static int sizeScaled(List list, int scale, int offset) {
        // Example: three elements, scale 2 and offset 1 give 3 * 2 + 1 = 7.
        return list.size() * scale + offset;
    }

    public static long doubleLinear(long a, long b, long c) {
        long value = a * b + c;
        // Doubles the linear value: a 2, b 3 and c 1 give 7, which is returned as 14.
        return value + value;
    }

    public static void bindClickListener(MoreFragment fragment, int pos, LinearLayout card) {
        // Each call installs a new listener holding the fragment and the card's position.
        card.setOnClickListener(new MoreMenuClickListener(fragment, pos));
    }
}
