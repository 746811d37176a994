/*
 * Merges received homes into the home list and returns a new immutable list sorted by home id.
 */
package com.dordatix.legacy.base.netflux.action.handlers.home;

import com.dordatix.legacy.base.netflux.action.actions.home.GetDataReceivedHomeAction;
import com.dordatix.legacy.base.netflux.models.Home;
import com.dordatix.netflux.actions.Action;
import com.dordatix.netflux.actions.ActionHandler;
import com.dordatix.netflux.actions.ActionResult;
import com.dordatix.netflux.dispatchers.Dispatcher;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetDataReceivedHomeActionHandler implements ActionHandler<ImmutableList<Home>, GetDataReceivedHomeAction> {

  @Override
  public ActionResult<ImmutableList<Home>> execute(final Dispatcher<?> dispatcher, ImmutableList<Home> state, final GetDataReceivedHomeAction action, final Action<?> actionContext) {
    List<Home> homeList;
    // A null home id replaces the whole list with the received homes and ignores the current
    // state; otherwise only homes with that id are dropped and the received ones appended, so an
    // empty received list removes that home.
    if (action.getHomeId() == null) {
      homeList = new ArrayList<>(action.getHomes());
    } else {
      homeList = new ArrayList<>(state.size());
      homeList.addAll(Collections2.filter(state, new Predicate<Home>() {
        @Override
        public boolean apply(Home home) {
          return !home.id().equals(action.getHomeId());
        }
      }));
      homeList.addAll(action.getHomes());
    }

    // Sorting by id restores order after appending; e.g. state [A, B, C], home id B, received [B2
    // with id B] gives [A, C, B2], then [A, B2, C].
    Collections.sort(homeList, new Comparator<Home>() {
      @Override
      public int compare(Home lhs, Home rhs) {
        return lhs.id().compareTo(rhs.id());
      }
    });

    return new ActionResult<>(ImmutableList.copyOf(homeList));
  }

}
