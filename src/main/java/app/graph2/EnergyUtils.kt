package app.graph2

/** Energy (piled bars) data of the graph scope. */
class EnergyUtils(val graphCommonUtils: GraphCommonUtils)
