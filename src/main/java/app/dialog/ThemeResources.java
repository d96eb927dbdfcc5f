/*
 * Keeps the background and font resource ids offered for decoration and turns a stored id back
 * into a display name. Backgrounds form one numbered run: the 12 base images, then the 30 extras,
 * so names go from 背景1 to 背景42. Fonts pair with FONT_NAMES by position, and getFontName maps an id
 * to the name at the same index.
 */
package app.dialog;

import com.suvc.cbh.q1b.R;

/**
 * The background images and fonts the decoration screen offers. Records keep the resource ids,
 * and the names are looked up from them.
 */
public class ThemeResources {

    /**
     * Base images; position i here gives the name 背景(i+1).
     */
    public static final int[] BACKGROUNDS = {
            R.mipmap.background_0, R.mipmap.background_1, R.mipmap.background_2, R.mipmap.background_3,
            R.mipmap.background_4, R.mipmap.background_5, R.mipmap.background_6, R.mipmap.background_7,
            R.mipmap.background_8, R.mipmap.background_9, R.mipmap.background_10, R.mipmap.background_11};

    /**
     * Extra images, numbered after the base ones: position i gives 背景(13+i).
     */
    public static final int[] EXTRA_BACKGROUNDS = {
            R.mipmap.background_extra_0, R.mipmap.background_extra_1, R.mipmap.background_extra_2,
            R.mipmap.background_extra_3, R.mipmap.background_extra_4, R.mipmap.background_extra_5,
            R.mipmap.background_extra_6, R.mipmap.background_extra_7, R.mipmap.background_extra_8,
            R.mipmap.background_extra_9, R.mipmap.background_extra_10, R.mipmap.background_extra_11,
            R.mipmap.background_extra_12, R.mipmap.background_extra_13, R.mipmap.background_extra_14,
            R.mipmap.background_extra_15, R.mipmap.background_extra_16, R.mipmap.background_extra_17,
            R.mipmap.background_extra_18, R.mipmap.background_extra_19, R.mipmap.background_extra_20,
            R.mipmap.background_extra_21, R.mipmap.background_extra_22, R.mipmap.background_extra_23,
            R.mipmap.background_extra_24, R.mipmap.background_extra_25, R.mipmap.background_extra_26,
            R.mipmap.background_extra_27, R.mipmap.background_extra_28, R.mipmap.background_extra_29};

    /**
     * 0 stands for the default typeface; the others are font resources.
     */
    public static final int[] FONTS = {0, R.font.font_1, R.font.font_2, R.font.font_3, R.font.font_4, R.font.font_5};

    /**
     * Must keep the same length and order as FONTS, since getFontName reads FONT_NAMES at the
     * index where the id matched.
     */
    public static final String[] FONT_NAMES = {"默认字体", "衬线体", "细体", "等宽体", "等宽粗斜体", "粗斜衬线体"};

    /**
     * The index is not checked: outside 0 to 11 the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int getBackgroundRes(int index) {
        return BACKGROUNDS[index];
    }

    /**
     * Valid indexes are 0 to 29; any other throws.
     */
    public static int getExtraBackgroundRes(int index) {
        return EXTRA_BACKGROUNDS[index];
    }

    /**
     * The title of a background image: "背景1" for the first of all 42, then on in order.
     */
    public static String getBackgroundName(int image) {
        // The base array is searched first, so its numbering starts at 1.
        for (int i = 0; i < BACKGROUNDS.length; i++) {
            if (BACKGROUNDS[i] == image) {
                return "背景" + (i + 1);
            }
        }
        for (int i = 0; i < EXTRA_BACKGROUNDS.length; i++) {
            if (EXTRA_BACKGROUNDS[i] == image) {
                // For example, extra index 2 gives 12 + 2 + 1 = 13 + 2, so 背景15.
                return "背景" + (BACKGROUNDS.length + i + 1);
            }
        }
        // An id found in neither array gives an empty name.
        return "";
    }

    public static int getFontRes(int index) {
        return FONTS[index];
    }

    public static String getFontName(int font) {
        // Font id 0 matches the first entry, the default typeface; an id not in FONTS gives "".
        for (int i = 0; i < FONTS.length; i++) {
            if (FONTS[i] == font) {
                return FONT_NAMES[i];
            }
        }
        return "";
    }
}
