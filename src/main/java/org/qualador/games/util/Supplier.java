/*
 * Declares a no-argument factory, used by InstancePool to build new instances.
 */
package org.qualador.games.util;

public interface Supplier<T> {
    T get();
}
