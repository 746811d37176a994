package app.configurators

/**
 * The configurators of one kind that the installed kits contribute (none for a kit that has
 * nothing to add), kept in contribution order without duplicates.
 */
class ConfiguratorSet<T>(configurators: Iterable<T>) : Set<T> by LinkedHashSet(configurators.toList())
