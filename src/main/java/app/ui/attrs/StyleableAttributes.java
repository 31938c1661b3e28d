/*
 * Holds 28 fixed tables of integer attribute identifiers, one public static array per group, with
 * no methods that read or change them. Every array lists its values in strictly ascending order,
 * and many tables repeat values from others, so editing a value in one table may need the same
 * edit wherever it recurs. The arrays are only declared here; how each position is consumed lies
 * outside this class.
 */
package app.ui.attrs;

/**
 * Declared abstract with no members besides the static tables, so it is never instantiated
 * directly and its arrays are reached through the class name.
 */
public abstract class StyleableAttributes {
    /**
     * The final modifier fixes only the reference; the elements stay writable and are shared by
     * every reader, so changing one entry changes it for all users. Its 24 values rise from
     * 16843039 to 2130904009; the first three match the first three of imageViewAttrs and the last
     * two are exactly marginAttrs.
     */
    public static final int[] commonAttrs = new int[]{
            16843039,
            16843040,
            16843840,
            2130903126,
            2130903151,
            2130903152,
            2130903153,
            2130903154,
            2130903155,
            2130903157,
            2130903158,
            2130903159,
            2130903160,
            2130903573,
            2130903770,
            2130903771,
            2130903772,
            2130903915,
            2130903917,
            2130903918,
            2130903922,
            2130903997,
            2130904005,
            2130904009};

    /**
     * An unbroken run of eleven consecutive values, 2130903209 through 2130903219.
     */
    public static final int[] spinnerAttrs = new int[]{
            2130903209,
            2130903210,
            2130903211,
            2130903212,
            2130903213,
            2130903214,
            2130903215,
            2130903216,
            2130903217,
            2130903218,
            2130903219};

    /**
     * Holds 42 values, including 2130903997 and 2130904005 from marginAttrs. Inserting a value
     * anywhere but the end shifts the position of every later entry.
     */
    public static final int[] compoundButtonAttrs = new int[]{
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130903228,
            2130903229,
            2130903233,
            2130903234,
            2130903237,
            2130903238,
            2130903239,
            2130903241,
            2130903242,
            2130903243,
            2130903244,
            2130903245,
            2130903246,
            2130903247,
            2130903252,
            2130903253,
            2130903254,
            2130903256,
            2130903271,
            2130903272,
            2130903273,
            2130903274,
            2130903275,
            2130903276,
            2130903277,
            2130903477,
            2130903585,
            2130903599,
            2130903603,
            2130903977,
            2130903997,
            2130904005,
            2130904015,
            2130904165,
            2130904180};

    /**
     * The values 2130903267 and 2130903270 bracket 2130903268, the first entry of flowLayoutAttrs.
     */
    public static final int[] gridLayoutAttrs = new int[]{
            2130903267,
            2130903270};

    /**
     * The middle value, 2130903801, is also the only entry of fabAttrs.
     */
    public static final int[] flowLayoutAttrs = new int[]{
            2130903268,
            2130903801,
            2130903995};

    /**
     * The first value here is the whole of singlePaddingAttrs.
     */
    public static final int[] paddingAttrs = new int[]{
            2130903149,
            2130903150};

    /**
     * A separate one-element array, so editing paddingAttrs leaves this table unchanged.
     */
    public static final int[] singlePaddingAttrs = new int[]{
            2130903149};

    public static final int[] textAppearanceAttrs = new int[]{
            16843017,
            16843264,
            2130903570};

    /**
     * The last four values form a consecutive run, 2130904022 through 2130904025.
     */
    public static final int[] progressBarAttrs = new int[]{
            16843296,
            16843916,
            2130903453,
            2130904022,
            2130904023,
            2130904024,
            2130904025};

    /**
     * 22 values. It shares the run 16843191 to 16843194 with searchViewAttrs and 2130903126,
     * 2130903127 and 2130903461 with textInputAttrs.
     */
    public static final int[] toolbarAttrs = new int[]{
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130903126,
            2130903127,
            2130903386,
            2130903461,
            2130903598,
            2130903600,
            2130903601,
            2130903602,
            2130903604,
            2130903605,
            2130903977,
            2130903997,
            2130904005,
            2130904066,
            2130904067,
            2130904229};

    /**
     * Its first value, 16842766, is also the first value of themeOverlayAttrs.
     */
    public static final int[] tabLayoutAttrs = new int[]{
            16842766,
            2130903226,
            2130903994,
            2130904028};

    /**
     * Ends with the consecutive run 2130904297 to 2130904299, which no other table uses.
     */
    public static final int[] cardViewAttrs = new int[]{
            16843277,
            2130903126,
            2130903413,
            2130903414,
            2130903415,
            2130903416,
            2130903901,
            2130903962,
            2130904297,
            2130904298,
            2130904299};

    public static final int[] searchViewAttrs = new int[]{
            16843191,
            16843192,
            16843193,
            16843194,
            2130903632,
            2130903644,
            2130903645,
            2130903652,
            2130903653,
            2130903658};

    /**
     * Contains both values of switchAttrs, 2130903199 and 2130904269, at positions 5 and 10 when
     * counted from zero.
     */
    public static final int[] dialogAttrs = new int[]{
            16843015,
            2130903189,
            2130903191,
            2130903193,
            2130903194,
            2130903199,
            2130903220,
            2130903235,
            2130903478,
            2130903485,
            2130904269};

    public static final int[] switchAttrs = new int[]{
            2130903199,
            2130904269};

    /**
     * These two values end commonAttrs, imageViewAttrs and textInputAttrs and also appear inside
     * compoundButtonAttrs, toolbarAttrs and themeOverlayAttrs.
     */
    public static final int[] marginAttrs = new int[]{
            2130903997,
            2130904005};

    /**
     * This array and chipGroupAttrs differ only in their first value; both end with 16844159 and
     * 2130903747.
     */
    public static final int[] chipAttrs = new int[]{
            16843958,
            16844159,
            2130903747};

    public static final int[] chipGroupAttrs = new int[]{
            16842804,
            16844159,
            2130903747};

    public static final int[] navigationAttrs = new int[]{
            2130903766,
            2130903768,
            2130903895,
            2130904075,
            2130904215};

    public static final int[] fabAttrs = new int[]{
            2130903801};

    public static final int[] badgeAttrs = new int[]{
            2130903156};

    /**
     * Ten values from 2130903381 to 2130903391 with 2130903386 skipped; that skipped value appears
     * in toolbarAttrs instead.
     */
    public static final int[] sliderAttrs = new int[]{
            2130903381,
            2130903382,
            2130903383,
            2130903384,
            2130903385,
            2130903387,
            2130903388,
            2130903389,
            2130903390,
            2130903391};

    public static final int[] imageViewAttrs = new int[]{
    		16843039,
            16843040,
            16843840,
            2130903126,
            2130903151,
            2130903380,
            2130903997,
            2130904005};

    /**
     * Of its ten values, the last two equal marginAttrs and the first equals the first value of
     * commonAttrs.
     */
    public static final int[] textInputAttrs = new int[]{
            16843039,
            2130903076,
            2130903096,
            2130903123,
            2130903126,
            2130903127,
            2130903461,
            2130903821,
            2130903997,
            2130904005};

    /**
     * 16 values, twelve below 16844166 and four above 2130903556, kept in one ascending sequence.
     */
    public static final int[] menuAttrs = new int[]{
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130903557,
            2130903566,
            2130904120,
            2130904175};

    /**
     * A one-element table holding 2130904170, a value no other table shares.
     */
    public static final int[] divierAttrs = new int[]{
            2130904170};

    /**
     * The largest table, with 74 values, mostly in short consecutive runs such as 2130903172 to
     * 2130903182 and 2130904047 to 2130904053.
     */
    public static final int[] themeOverlayAttrs = new int[]{
    		16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            16843095,
            16843098,
            2130903172,
            2130903173,
            2130903174,
            2130903175,
            2130903176,
            2130903177,
            2130903178,
            2130903179,
            2130903180,
            2130903181,
            2130903182,
            2130903392,
            2130903393,
            2130903394,
            2130903395,
            2130903396,
            2130903397,
            2130903400,
            2130903401,
            2130903467,
            2130903468,
            2130903469,
            2130903470,
            2130903471,
            2130903472,
            2130903473,
            2130903474,
            2130903479,
            2130903480,
            2130903481,
            2130903482,
            2130903483,
            2130903484,
            2130903486,
            2130903487,
            2130903490,
            2130903580,
            2130903581,
            2130903582,
            2130903583,
            2130903589,
            2130903590,
            2130903591,
            2130903592,
            2130903926,
            2130903927,
            2130903928,
            2130903929,
            2130903930,
            2130903939,
            2130903940,
            2130903941,
            2130903948,
            2130903949,
            2130903950,
            2130903997,
            2130904005,
            2130904047,
            2130904048,
            2130904049,
            2130904050,
            2130904051,
            2130904052,
            2130904053,
            2130904079,
            2130904080,
            2130904081};

    /**
     * Its first value, 16842804, also opens compoundButtonAttrs and chipGroupAttrs.
     */
    public static final int[] bottomSheetAttrs = new int[]{
            16842804,
            2130903475,
            2130903476};
}
