package org.qualador.games.util;

/**
 * An interface for objects that can be toggled.
 */
@FunctionalInterface
public interface Toggle {
    /**
     * Toggles the object.
     */
    void toggle(boolean enabled);
}
