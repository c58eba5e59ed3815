// Stand-in for the controlled-input binding of Compose's Switch and TextField: the widget shows the composed value.
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.TextView;

final class WidgetHook implements CompoundButton.OnCheckedChangeListener, TextWatcher {
    private final TextView view;
    private Callback1 onChange;
    private Object value;
    private boolean enabled, muted;

    private WidgetHook(TextView view) {
        this.view = view;
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setOnCheckedChangeListener(this);
        } else {
            view.addTextChangedListener(this);
        }
    }

    /** Binds the current leaf's view (its hook is remembered in the leaf's group) to value and onChange. */
    static void bind(Composer composer, TextView view, Object value, Callback1 onChange, boolean enabled) {
        Object hook = composer.rememberedValue();
        if (hook == ComposerKt.EMPTY) {
            hook = new WidgetHook(view);
            composer.updateRememberedValue(hook);
        }
        WidgetHook h = (WidgetHook) hook;
        h.onChange = onChange;
        h.enabled = enabled;
        view.setEnabled(enabled);
        h.show(value);
    }

    private void show(Object value) {
        this.value = value;
        muted = true;
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked((Boolean) value);
        } else if (!view.getText().toString().equals(value)) {
            view.setText((String) value);
        }
        muted = false;
    }

    /** A user change goes to onChange (when enabled); then the view shows the value composed since. */
    private void report(Object change) {
        if (!muted) {
            if (enabled) {
                onChange.invoke(change);
            }
            show(value);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        report(checked);
    }

    @Override
    public void afterTextChanged(Editable text) {
        report(text.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only the finished change is reported.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the finished change is reported.
    }
}
