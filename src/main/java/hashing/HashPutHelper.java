package hashing;

import com.google.common.hash.Hasher;
import com.google.common.hash.PrimitiveSink;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Static forwarders: each method hands its argument to the matching put method of the given Hasher
 * and returns that call's result, so puts can be chained on the returned sink.
 */
public final class HashPutHelper {
    public static PrimitiveSink putBoolean(Hasher hasher, boolean value) {
        return hasher.putBoolean_2(value);
    }

    public static PrimitiveSink putByte(Hasher hasher, byte value) {
        return hasher.putByte_2(value);
    }

    public static PrimitiveSink putByteBuffer(Hasher hasher, ByteBuffer byteBuffer) {
        return hasher.putBytes_2(byteBuffer);
    }

    public static PrimitiveSink putByteArray(Hasher hasher, byte[] bytes) {
        return hasher.putBytes_3(bytes);
    }

    /**
     * The caller's offset and length alone select the bytes; nothing here checks them against the
     * array size.
     */
    public static PrimitiveSink putByteArrayRange(Hasher hasher, byte[] bytes, int offset, int length) {
        return hasher.putBytes_4(bytes, offset, length);
    }

    public static PrimitiveSink putChar(Hasher hasher, char value) {
        return hasher.putChar_2(value);
    }

    public static PrimitiveSink putDouble(Hasher hasher, double value) {
        return hasher.putDouble_2(value);
    }

    public static PrimitiveSink putFloat(Hasher hasher, float value) {
        return hasher.putFloat_2(value);
    }

    public static PrimitiveSink putInt(Hasher hasher, int value) {
        return hasher.putInt_2(value);
    }

    public static PrimitiveSink putLong(Hasher hasher, long value) {
        return hasher.putLong_2(value);
    }

    public static PrimitiveSink putShort(Hasher hasher, short value) {
        return hasher.putShort_2(value);
    }

    /**
     * putString passes the charset along, while putUnencodedChars below takes none.
     */
    public static PrimitiveSink putString(Hasher hasher, CharSequence charSequence, Charset charset) {
        return hasher.putString_2(charSequence, charset);
    }

    public static PrimitiveSink putUnencodedChars(Hasher hasher, CharSequence charSequence) {
        return hasher.putUnencodedChars_2(charSequence);
    }
}
