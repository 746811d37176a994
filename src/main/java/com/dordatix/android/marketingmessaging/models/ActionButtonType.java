/*
 * Two action button kinds; each carries the same string in its EnumValue annotation and in the
 * name field, which getName returns.
 */
package com.dordatix.android.marketingmessaging.models;

import serialization.EnumValue;

public enum ActionButtonType {
    @EnumValue("share_text")
    SHARE_TEXT("share_text"),

    @EnumValue("go_to_url")
    GO_TO_URL("go_to_url");

    private String name;

    ActionButtonType(String name) {
        this.name = name;
    }


    public String getName() {
        return name;
    }
}
