package com.dordatix.workflow.exceptions;

/**
 * A block asked for a required parameter that no earlier block set (or that was set to null).
 */
public class MissingParameterException extends BlockException {
    public final Object parameter;
    public final Object block;

    public MissingParameterException(Object parameter, Object block) {
        this.parameter = parameter;
        this.block = block;
    }

    @Override
    public String getMessage() {
        return "Missing parameter " + parameter + " in block " + block;
    }
}
