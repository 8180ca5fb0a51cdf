package demo.FnSdk.privacy;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog in the given theme showing the given layout, width in dp and height in pixels or a
 * ViewGroup.LayoutParams constant.
 */
public class MyCustomDialog extends Dialog {
    public MyCustomDialog(Context context, int width, int height, int layoutId, int themeId) {
        super(context, themeId);
        setContentView(layoutId);
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 101 dp at density
        // 2.75 is 277.75, which becomes 278 instead of 277. The height is passed on unscaled.
        float density = context.getResources().getDisplayMetrics().density;
        getWindow().setLayout((int) (width * density + 0.5f), height);
    }
}
