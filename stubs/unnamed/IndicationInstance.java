// Stand-in for Compose's IndicationNodeFactory: an indication a clickable element draws itself.
package unnamed;

import androidx.compose.foundation.Indication;

public interface IndicationInstance extends Indication {
}
