package app.marketing2;

import java.io.IOException;

import app.di2.AppComponent;

public final class MessagingHelpers {
    public static iy.f_2 scopedFactory(AppComponent component, int id) {
        return iy.c_2.d(new AppComponent.ComponentProvider<>(component, id));
    }

    /**
     * Returns the prefix followed by the exception's toString().
     */
    public static String errorMessage(String prefix, IOException e){
        return new StringBuilder(prefix).append(e).toString();
    }
}
