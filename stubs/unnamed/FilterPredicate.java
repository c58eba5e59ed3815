// Stand-in for the name predicate filterByPredicate applies.
package unnamed;

public interface FilterPredicate {
    boolean matches(String name);
}
