/*
 * Declares one generic lookup that returns a value of the requested type for a key.
 */
package app.privacy.provider;

public interface Provider {

    <T> T provide(String key, Class<T> type);

}
