/*
 * Describes one setup failure by its code, reason, message, the flow step it happened in (state)
 * and the configuration. The constructor order is code, reason, message, state, config, for
 * example (5, 32, ..., failedStep, configuration) in ConfigureCallback. toString leaves out state
 * and config.
 */
package discovery;

import com.dordatix.wacmanager.WacConfiguration;

public final class WacError
{
    public final int code;
    public final int state;
    public final WacConfiguration config;
    public final int reason;
    public final String message;

    public WacError(final int code, final int reason, final String message, final int state, final WacConfiguration config)
    {
        this.reason = reason;
        this.code = code;
        this.message = message;
        this.state = state;
        this.config = config;
    }

    @Override
    public String toString()
    {
        return "WacError{" +
                "code=" + code +
                ", reason=" + reason +
                ", message='" + message + '\'' +
                '}';
    }
}
