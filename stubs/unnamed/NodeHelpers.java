// Stand-in for Compose's outlined compound-key-hash update of a layout node.
package unnamed;

public final class NodeHelpers {
    public static void applyKeyHash(int remembered, Composer composer, int hash, NodeSetter setter) {
        composer.setRemembered(remembered);
        setter.apply(composer.currentNode(), hash);
    }
}
