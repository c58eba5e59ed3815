/*
 * A single-method interface, so a lambda can answer isEnabled.
 */
package unnamed;

/** Whether a feature is switched on. */
public interface FeatureToggle {
    boolean isEnabled();
}
