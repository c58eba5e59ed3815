/*
 * A single-method interface, so a lambda can receive each (copied, total) pair.
 */
package unnamed;

/** Told how many bytes of the total were copied so far. */
public interface ProgressListener {
    void onProgress(long copied, long total);
}
