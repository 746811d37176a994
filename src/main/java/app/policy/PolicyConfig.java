package app.policy;

/**
 * Module instance that RepositoryFactory.createRequestPriorityPolicy takes (like the other module
 * instances AppComponent creates and passes first); it holds no state and nothing reads it.
 */
public final class PolicyConfig {
}
