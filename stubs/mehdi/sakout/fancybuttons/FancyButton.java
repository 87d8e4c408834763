// Stand-in for FancyButton (mehdi.sakout.fancybuttons): a plain clickable button that carries its word from the layout.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FancyButton extends Button {

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
