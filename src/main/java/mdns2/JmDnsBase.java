package mdns2;

import java.io.Closeable;
import java.io.InputStream;
import java.util.Properties;

public abstract class JmDnsBase implements Closeable {

    public static final String version;

    static {
        // Stays null unless set below; a missing resource leaves is null, and the resulting
        // exception is caught so class loading goes on.
        String value = null;
        try {
            InputStream is = JmDnsBase.class.getClassLoader().getResourceAsStream("version.properties");
            try {
                Properties prop = new Properties();
                prop.load(is);
                value = prop.getProperty("jmdns.version");
            } finally {
                // Closing in finally releases the stream even when load throws.
                is.close();
            }
        } catch (Exception ignore) {
        }
        version = value;
    }

    /**
     * Implementations must shut down everything they opened, not just one listener or service.
     */
    public abstract void closeAll();

    /**
     * @param type     service type
     * @param listener listener for service events
     */
    public abstract void addServiceListener(String type, ServiceListener listener);

    /**
     * @param type     service type
     * @param listener listener for service events
     */
    public abstract void removeServiceListener(String type, ServiceListener listener);

    /**
     * @param type type
     * @param name name
     */
    public abstract void registerServiceType(String type, String name);

    /**
     * @param type       service type
     * @param name       service name
     * @param persistent persistent flag
     */
    public abstract void requestServiceInfo(String type, String name, boolean persistent);
}
