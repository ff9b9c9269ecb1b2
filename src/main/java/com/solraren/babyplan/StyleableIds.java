/*
 * Holds fixed int constants in groups, one group per custom view name: each group is an int array
 * of attribute numbers plus index constants that give the position of each named attribute inside
 * that array. A lookup reads an array entry through its index constant, so
 * Circle[Circle_rotateToCenter] is Circle[2], the third number. Index constants share their
 * array's prefix, and every index in a group is below that array's length. All values are
 * compile-time constants or static array initializers.
 */
package com.solraren.babyplan;

/**
 * The Class StyleableIds.辅助类，获取res/values$styles中自定义的属性的编号。
 */
public final class StyleableIds {
    /** 自定义属性:circleBackground */
    public static final int Circle_circleBackground = 0;
    /** 自定义属性:firstChildPosition */
    public static final int Circle_firstChildPosition = 1;
    /** 自定义属性:rotateToCenter */
    public static final int Circle_rotateToCenter = 2;
    /** 自定义属性:isRotating */
    public static final int Circle_isRotating = 3;
    /**
     * Four entries, indexed 0 to 3 by the Circle_ constants in declaration order, so
     * Circle_isRotating selects the last entry.
     */
    public static final int[] Circle = {0x7f010003,0x7f010004,0x7f010005,0x7f010006};
    /** 自定义属性:name */
    public static final int CircleImageView_name = 0;
    /**
     * One entry; CircleImageView_name is 0, the only valid index.
     */
    public static final int[] CircleImageView = {0x7f010007};
    /** 自定义属性:cpb_selectorIdle */
    public static final int CircularProgressButton_cpb_selectorIdle = 0;
    /** 自定义属性:cpb_selectorComplete */
    public static final int CircularProgressButton_cpb_selectorComplete = 1;
    /** 自定义属性:cpb_selectorError */
    public static final int CircularProgressButton_cpb_selectorError = 2;
    /** 自定义属性:cpb_textComplete */
    public static final int CircularProgressButton_cpb_textComplete = 3;
    /** 自定义属性:cpb_textIdle */
    public static final int CircularProgressButton_cpb_textIdle = 4;
    /** 自定义属性:cpb_textError */
    public static final int CircularProgressButton_cpb_textError = 5;
    /** 自定义属性:cpb_textProgress */
    public static final int CircularProgressButton_cpb_textProgress = 6;
    /** 自定义属性:cpb_colorProgress */
    public static final int CircularProgressButton_cpb_colorProgress = 7;
    /** 自定义属性:cpb_colorIndicator */
    public static final int CircularProgressButton_cpb_colorIndicator = 8;
    /** 自定义属性:cpb_colorIndicatorBackground */
    public static final int CircularProgressButton_cpb_colorIndicatorBackground = 9;
    /** 自定义属性:cpb_iconError */
    public static final int CircularProgressButton_cpb_iconError = 10;
    /** 自定义属性:cpb_iconComplete */
    public static final int CircularProgressButton_cpb_iconComplete = 11;
    /** 自定义属性:cpb_cornerRadius */
    public static final int CircularProgressButton_cpb_cornerRadius = 12;
    /** 自定义属性:cpb_paddingProgress */
    public static final int CircularProgressButton_cpb_paddingProgress = 13;
    /**
     * Fourteen entries for the fourteen cpb_ index constants 0 to 13; cpb_paddingProgress at 13
     * selects the last entry, so any new constant must match a new entry's position.
     */
    public static final int[] CircularProgressButton = {0x7f010030,0x7f010031,0x7f010032,0x7f010033,0x7f010034,0x7f010035,0x7f010036,0x7f010037,0x7f010038,0x7f010039,0x7f01003a,0x7f01003b,0x7f01003c,0x7f01003d};
    /** 自定义属性:type */
    public static final int CustomImageView_type = 1;
    /** 自定义属性:src */
    public static final int CustomImageView_src = 2;
    /** 自定义属性:borderRadius */
    public static final int CustomImageView_borderRadius = 0;
    /**
     * Three entries, but the index constants are not in declaration order: borderRadius is 0, type
     * is 1 and src is 2, so CustomImageView[CustomImageView_src] is the third entry.
     */
    public static final int[] CustomImageView = {0x7f010010,0x7f010011,0x7f010012};
    /** 自定义属性:pstsIndicatorColor */
    public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
    /** 自定义属性:pstsUnderlineColor */
    public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
    /** 自定义属性:pstsDividerColor */
    public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
    /** 自定义属性:pstsIndicatorHeight */
    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
    /** 自定义属性:pstsUnderlineHeight */
    public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
    /** 自定义属性:pstsDividerPadding */
    public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
    /** 自定义属性:pstsTabPaddingLeftRight */
    public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
    /** 自定义属性:pstsScrollOffset */
    public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
    /** 自定义属性:pstsTabBackground */
    public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
    /** 自定义属性:pstsShouldExpand */
    public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
    /** 自定义属性:pstsTextAllCaps */
    public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
    /**
     * Eleven entries, indexed 0 to 10 by the psts constants in declaration order; pstsTextAllCaps
     * at 10 is the last.
     */
    public static final int[] PagerSlidingTabStrip = {0x7f010024,0x7f010025,0x7f010026,0x7f010027,0x7f010028,0x7f010029,0x7f01002a,0x7f01002b,0x7f01002c,0x7f01002d,0x7f01002e};
    /** 自定义属性:parallexOffset */
    public static final int ParallaxScrollView_parallexOffset = 0;
    /**
     * Single entry at index 0, named by ParallaxScrollView_parallexOffset.
     */
    public static final int[] ParallaxScrollView = {0x7f010021};
    /** 自定义属性:rfab_size */
    public static final int RapidFloatingActionButton_rfab_size = 0;
    /** 自定义属性:rfab_drawable */
    public static final int RapidFloatingActionButton_rfab_drawable = 1;
    /** 自定义属性:rfab_color_normal */
    public static final int RapidFloatingActionButton_rfab_color_normal = 2;
    /** 自定义属性:rfab_color_pressed */
    public static final int RapidFloatingActionButton_rfab_color_pressed = 3;
    /** 自定义属性:rfab_shadow_radius */
    public static final int RapidFloatingActionButton_rfab_shadow_radius = 4;
    /** 自定义属性:rfab_shadow_color */
    public static final int RapidFloatingActionButton_rfab_shadow_color = 5;
    /** 自定义属性:rfab_shadow_dx */
    public static final int RapidFloatingActionButton_rfab_shadow_dx = 6;
    /** 自定义属性:rfab_shadow_dy */
    public static final int RapidFloatingActionButton_rfab_shadow_dy = 7;
    /** 自定义属性:rfab_identification_code */
    public static final int RapidFloatingActionButton_rfab_identification_code = 8;
    /**
     * Nine entries for the nine rfab_ constants 0 to 8; rfab_identification_code at 8 selects the
     * last.
     */
    public static final int[] RapidFloatingActionButton = {0x7f010018,0x7f010019,0x7f01001a,0x7f01001b,0x7f01001c,0x7f01001d,0x7f01001e,0x7f01001f,0x7f010020};
    /** 自定义属性:rfal_frame_color */
    public static final int RapidFloatingActionLayout_rfal_frame_color = 0;
    /** 自定义属性:rfal_frame_alpha */
    public static final int RapidFloatingActionLayout_rfal_frame_alpha = 1;
    /**
     * Two entries: frame color at index 0, frame alpha at index 1.
     */
    public static final int[] RapidFloatingActionLayout = {0x7f010016,0x7f010017};
    /** 自定义属性:roundWidth */
    public static final int RoundAngleImageView_roundWidth = 0;
    /** 自定义属性:roundHeight */
    public static final int RoundAngleImageView_roundHeight = 1;
    /**
     * Two entries: roundWidth at index 0 and roundHeight at index 1.
     */
    public static final int[] RoundAngleImageView = {0x7f010013,0x7f010014};
    /** 自定义属性:type */
    public static final int RoundImageView_type = 1;
    /** 自定义属性:borderRadius */
    public static final int RoundImageView_borderRadius = 0;
    /**
     * Holds the same two numbers as the first two entries of CustomImageView, with the same
     * indices, borderRadius 0 and type 1; the arrays are separate, so editing one leaves the other
     * unchanged.
     */
    public static final int[] RoundImageView = {0x7f010010,0x7f010011};
    /** 自定义属性:rightPadding */
    public static final int SlidingMenu_rightPadding = 0;
    /**
     * One entry, selected by SlidingMenu_rightPadding at 0.
     */
    public static final int[] SlidingMenu = {0x7f01002f};
    /** 自定义属性:column_count */
    public static final int StaggeredGridView_column_count = 0;
    /** 自定义属性:column_count_portrait */
    public static final int StaggeredGridView_column_count_portrait = 1;
    /** 自定义属性:column_count_landscape */
    public static final int StaggeredGridView_column_count_landscape = 2;
    /** 自定义属性:item_margin */
    public static final int StaggeredGridView_item_margin = 3;
    /** 自定义属性:grid_paddingLeft */
    public static final int StaggeredGridView_grid_paddingLeft = 4;
    /** 自定义属性:grid_paddingRight */
    public static final int StaggeredGridView_grid_paddingRight = 5;
    /** 自定义属性:grid_paddingTop */
    public static final int StaggeredGridView_grid_paddingTop = 6;
    /** 自定义属性:grid_paddingBottom */
    public static final int StaggeredGridView_grid_paddingBottom = 7;
    /**
     * Eight entries: column counts at 0 to 2, item margin at 3, and the grid paddings left, right,
     * top and bottom at 4 to 7.
     */
    public static final int[] StaggeredGridView = {0x7f010008,0x7f010009,0x7f01000a,0x7f01000b,0x7f01000c,0x7f01000d,0x7f01000e,0x7f01000f};
    /** 自定义属性:orientation */
    public static final int ViewPager_orientation = 0;
    /**
     * One entry, selected by ViewPager_orientation at 0.
     */
    public static final int[] ViewPager = {0x7f010015};
    /** 自定义属性:border_thickness */
    public static final int roundedimageview_border_thickness = 0;
    /** 自定义属性:border_inside_color */
    public static final int roundedimageview_border_inside_color = 1;
    /** 自定义属性:border_outside_color */
    public static final int roundedimageview_border_outside_color = 2;
    /**
     * Three entries, indexed by the lower-case roundedimageview_ constants: border thickness 0,
     * inside color 1, outside color 2.
     */
    public static final int[] roundedimageview = {0x7f010000,0x7f010001,0x7f010002};
}
