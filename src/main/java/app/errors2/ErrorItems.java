/*
 * Carries a public list of module types; the int constructor leaves it null.
 */
package app.errors2;

import app.sync.ModuleType;

import java.util.List;

public class ErrorItems {
    public List<ModuleType> items;

    public ErrorItems() {
        throw null;
    }

    public ErrorItems(int i) {
    }
}
