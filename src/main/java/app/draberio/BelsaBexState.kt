package app.draberio

/**
 * What the install assistant shows for a home: pending entries (BelsaBexPending), all done
 * (ConstantProviderAlt) or nothing to show (ConstantProvider).
 */
interface BelsaBexState
