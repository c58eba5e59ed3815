// Stand-in for Compose's Saver (invoke restores).
package unnamed;

public interface Transform {
    Object save(Cache scope, Object value);

    Object invoke(Object stored);
}
