package app.attrs;

public abstract class AttrIds {
    // Attribute resource ids read together as one styleable set
    public static final int[] themeAttrIds;
    static {
        // Kept in ascending order; readers index styled values by position here.
        themeAttrIds = new int[]{0x10100c4, 0x10100eb, 0x10100f1, 0x7f0401ca, 0x7f0401cb,
                0x7f0401cc, 0x7f0401cd, 0x7f0401ce, 0x7f040262, 0x7f04038d, 0x7f0403c5, 0x7f0403d0};
    }
}
