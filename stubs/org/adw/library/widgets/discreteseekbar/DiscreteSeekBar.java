// Stand-in for DiscreteSeekBar (org.adw.library.widgets.discreteseekbar): a SeekBar whose value is formatted through its
// NumericTransformer each time it changes and when the transformer is set.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DiscreteSeekBar extends SeekBar {
    private NumericTransformer transformer;

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                format();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setNumericTransformer(NumericTransformer transformer) {
        this.transformer = transformer;
        format();
    }

    /** The formatted value is what the bar describes itself with. */
    private void format() {
        if (transformer != null) {
            setContentDescription(String.valueOf(transformer.transform(getProgress())));
        }
    }

    public abstract static class NumericTransformer {
        public abstract int transform(int value);
    }
}
