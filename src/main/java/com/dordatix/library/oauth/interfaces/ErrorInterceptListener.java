package com.dordatix.library.oauth.interfaces;

/** Gets the first look at request errors; returning true stops the error from being dispatched. */
public interface ErrorInterceptListener {
    boolean intercept();
}
