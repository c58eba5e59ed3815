// Stand-in for the value binding of Compose's Switch and TextField.
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.TextView;

/** Keeps a Switch or EditText showing its composed value; user changes go to onChange while enabled. */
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

    /** Binds the open leaf's view; the hook is remembered in the leaf's group. */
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
        // afterTextChanged reports the change.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
