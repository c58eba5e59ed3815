/*
 * Static forwarders to two Kotlin library helpers. areEqual is null-safe equality, so two nulls
 * are equal. checkRadix returns radix when it lies in 2..36 and throws IllegalArgumentException
 * otherwise.
 */
package unnamed;

/** kotlin.jvm.internal.Intrinsics.areEqual and kotlin.text's checkRadix. */
public final class Comparisons {
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static int checkRadix(int radix) {
        return kotlin.text.CharsKt.checkRadix(radix);
    }
}
