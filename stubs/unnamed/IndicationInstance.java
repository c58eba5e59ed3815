// Stand-in for Compose's IndicationNodeFactory.
package unnamed;

import androidx.compose.foundation.Indication;

public interface IndicationInstance extends Indication {
}
