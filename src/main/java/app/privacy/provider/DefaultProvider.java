/*
 * Answers each provide request by passing the key and type to its own ServiceLocator instance.
 */
package app.privacy.provider;

import app.service.locator.ServiceLocator;

public class DefaultProvider implements Provider {

    private ServiceLocator serviceLocator = new ServiceLocator();

    @Override
    public <T> T provide(String key, Class<T> type) {
        return serviceLocator.get(key, type);
    }
}
