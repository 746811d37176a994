package res;

/**
 * The styleable attribute arrays read by the nui views and text appearances. The attribute
 * indices the views read follow each array's order (declare-styleable in src/main/res/values).
 */
public final class Styleables {

    private Styleables() {
    }

    public static final int[] TEXT_APPEARANCE = com.google.android.material.R.styleable.TextAppearance;
    public static final int[] MATERIAL_TEXT_APPEARANCE = com.google.android.material.R.styleable.MaterialTextAppearance;
    public static final int[] LoadingButton = com.dordatix.dordatix.R.styleable.LoadingButton;
    public static final int[] HorizontalLoadingView = com.dordatix.dordatix.R.styleable.HorizontalLoadingView;
    public static final int[] SimpleProgressBar = com.dordatix.dordatix.R.styleable.SimpleProgressBar;
}
