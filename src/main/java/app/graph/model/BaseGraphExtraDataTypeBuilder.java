package app.graph.model;

/**
 * Base of the builder of an extra graph measure (GraphExtraDataType.GraphExtraDataTypeBuilder).
 */
public abstract class BaseGraphExtraDataTypeBuilder {
}
