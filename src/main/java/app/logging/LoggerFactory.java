package app.logging;

/*
    `Logger` objects are created using the LoggerFactory
    `getLogger` method.  
 */
public interface LoggerFactory {


    /**
        Returns a logger instance by name.
        @param name The name of the logging instance.
     */
    public Logger getLogger(String name);
}
