package com.dordatix.dordatix.v2.wmap.foreground.items;

/**
 * One page of the weather map's first-use slider: the key under which the page is remembered as
 * seen, its title, its description and the drawable shown above them.
 */
public class FirstUseSliderItem {
    public final String key;
    public final CharSequence title;
    public final CharSequence description;
    public final int iconRes;

    public FirstUseSliderItem(String key, CharSequence title, CharSequence description, int iconRes) {
        this.key = key;
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
    }
}
