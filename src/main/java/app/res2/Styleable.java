package app.res2;

import com.normevia.soapoo.R;

/**
 * The styleable of the round-corner layouts, as aapt numbers it in R.
 */
public final class Styleable {
    public static final int[] ZhaoRoundCornerLayout = R.styleable.ZhaoRoundCornerLayout;
    public static final int ZhaoRoundCornerLayout_cornerRadius = R.styleable.ZhaoRoundCornerLayout_cornerRadius;
    public static final int ZhaoRoundCornerLayout_topEnabled = R.styleable.ZhaoRoundCornerLayout_topEnabled;
    public static final int ZhaoRoundCornerLayout_topLeftEnabled = R.styleable.ZhaoRoundCornerLayout_topLeftEnabled;
    public static final int ZhaoRoundCornerLayout_topRightEnabled = R.styleable.ZhaoRoundCornerLayout_topRightEnabled;
    public static final int ZhaoRoundCornerLayout_bottomEnabled = R.styleable.ZhaoRoundCornerLayout_bottomEnabled;
    public static final int ZhaoRoundCornerLayout_bottomLeftEnabled = R.styleable.ZhaoRoundCornerLayout_bottomLeftEnabled;
    public static final int ZhaoRoundCornerLayout_bottomRightEnabled = R.styleable.ZhaoRoundCornerLayout_bottomRightEnabled;
}
