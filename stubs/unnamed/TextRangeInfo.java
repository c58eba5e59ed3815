// Stand-in for a named entry that findByKey chooses among.
package unnamed;

public final class TextRangeInfo {
    public final String name;

    public TextRangeInfo(String name) {
        this.name = name;
    }
}
