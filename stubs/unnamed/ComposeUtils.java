// Stand-in for Compose's Composer.materializeModifier.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ComposeUtils extends CommonUtils {
    /** Replaces each composed part by what its factory builds here, in its own group. */
    public static UiModifier materializeModifier(Composer composer, Modifier modifier) {
        composer.startGroup(0x1a365f2c);
        List<Modifier> parts = new ArrayList<>();
        modifier.collect(parts);
        Modifier result = EmptyModifier.INSTANCE;
        for (Modifier part : parts) {
            if (part instanceof ComposedModifier) {
                part = materializeModifier(composer,
                        (Modifier) ((ComposedModifier) part).factory.invoke(EmptyModifier.INSTANCE, composer, 0));
            }
            result = result.then(part);
        }
        composer.endGroup(false);
        return (UiModifier) result;
    }
}
