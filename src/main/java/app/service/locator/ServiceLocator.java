package app.service.locator;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds a service by key: the key names the service class, which is created once per locator.
 * Gives null when no such class can be created or it is not of the requested type.
 */
public class ServiceLocator {
    private final Map<String, Object> services = new HashMap<>();

    public synchronized <T> T get(String key, Class<T> type) {
        Object service = services.get(key);
        if (service == null) {
            try {
                // The class needs a no-argument constructor. A key that fails to load or construct
                // is not cached, so it is tried again on each call.
                service = Class.forName(key).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | LinkageError e) {
                return null;
            }
            services.put(key, service);
        }
        // A service of the wrong type gives null but stays cached under its key.
        return type.isInstance(service) ? type.cast(service) : null;
    }
}
