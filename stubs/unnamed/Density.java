// Stand-in for Compose's Density.
package unnamed;

public final class Density {
    private final float density;
    private final float fontScale;

    public Density(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    public float fontScale() {
        return fontScale;
    }

    /** An sp TextUnit in pixels. */
    public float toPx(long sp) {
        return TextUnits.valueOf(sp) * fontScale * density;
    }

    /** Pixels as an sp TextUnit. */
    public long toSp(float px) {
        return 4294967296L | (Float.floatToRawIntBits(px / (fontScale * density)) & 0xFFFFFFFFL);
    }

    /** Despite its name, dp in pixels. */
    public float toDp(float dp) {
        // Compose's Density.toDp(Float) divides pixels by density; this multiplies.
        return dp * density;
    }
}
