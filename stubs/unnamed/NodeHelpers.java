// Stand-in for the outlined "remember and apply the compound key hash" step of Compose's layout nodes.
package unnamed;

public final class NodeHelpers {
    private NodeHelpers() {
    }

    public static void applyKeyHash(int remembered, Composer composer, int hash, NodeSetter setter) {
        composer.setRemembered(remembered);
        setter.apply(composer.currentNode(), hash);
    }
}
