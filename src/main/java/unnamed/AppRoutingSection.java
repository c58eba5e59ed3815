/*
 * Holds the five arguments for one routing-mode option row, fixed at construction, and when
 * invoked with a composer passes them unchanged to RoutingOptionViews.modeOption and returns Unit;
 * the second invoke argument is never read.
 */
package unnamed;

public final class AppRoutingSection implements Callback2 {
   public final String title;
   public final AppRoutingMode selectedOption;
   public final AppRoutingMode option;
   public final boolean enabled;
   public final Callback1 onSelect;

   public AppRoutingSection(String title, AppRoutingMode selectedOption, AppRoutingMode option, boolean enabled,
         Callback1 onSelect, int changed) {
      this.title = title;
      this.selectedOption = selectedOption;
      this.option = option;
      this.enabled = enabled;
      this.onSelect = onSelect;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      UiComposer composer = (UiComposer) composerArg;
      // The flags come from a fixed constant rather than from changedArg, so every call uses the
      // same change flags.
      int flags = RuntimeHelpers.updateChangedFlags(24631);
      RoutingOptionViews.modeOption(title, selectedOption, option, enabled, onSelect, composer, flags);
      return kotlin.Unit.INSTANCE;
   }
}
