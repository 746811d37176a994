package com.dordatix.graph.actionbar

import app.graph.input.HomesSpinnerAdapter

/** Listens to the graph action bar's homes list on behalf of the bar: the homes spinner is bound to it once its homes are known. */
class ActionBarOwner(@JvmField val actionBar: GraphActionBarView) : HomesSpinnerAdapter.HomeSelectionListener
