/*
 * Receives a list along with the String name it is stored under.
 */
package app.events2;

import com.google.common.collect.ImmutableList;

import app.model4.Refreshable;

public interface NamedListListener extends Refreshable {
	void onListNamed(ImmutableList list, String name);
}
