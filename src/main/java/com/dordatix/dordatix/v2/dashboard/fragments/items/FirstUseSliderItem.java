package com.dordatix.dordatix.v2.dashboard.fragments.items;

/**
 * One page of the dashboard's first-use slider: the key under which the page is remembered as
 * seen, its title, its description and the drawable shown above them. The newer slider layout
 * reads the same values under the names titleInfo, labelInfo and drawableId.
 */
public class FirstUseSliderItem {
    public final String key;
    public final CharSequence title;
    public final CharSequence description;
    public final int iconRes;

    public final CharSequence titleInfo;
    public final CharSequence labelInfo;
    public final int drawableId;

    public FirstUseSliderItem(String key, CharSequence title, CharSequence description, int iconRes) {
        this.key = key;
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.titleInfo = title;
        this.labelInfo = description;
        this.drawableId = iconRes;
    }
}
