// Stand-in for Compose's Updater.set and updateChangedFlags.
package unnamed;

public final class RuntimeHelpers {
    /** Applies value to the current node; no slot is used. */
    public static void set(Composer composer, NodeSetter setter, Object value) {
        // Unlike Updater.set, it applies even when value is unchanged.
        setter.apply(composer.currentNode(), value);
    }

    public static int updateChangedFlags(int flags) {
        int low = flags & 0x12492492;
        int high = flags & (0x12492492 << 1);
        return (flags & ~(0x12492492 | (0x12492492 << 1))) | (low | (high >> 1)) | ((low << 1) & high);
    }
}
