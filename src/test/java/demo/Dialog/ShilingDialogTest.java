/*
 * Checks that a ShilingDialog over MainActivity spans the display's full width, stays open after a
 * back press or an outside touch, and closes only through its close button, which passes the
 * dialog itself to the listener given to setConfirm.
 */
package demo.Dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.MotionEvent;

import com.sxygame.fengkuanggaoqian.cn.R;

import demo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShilingDialogTest {
    @Test
    public void onlyTheCloseButtonDismissesIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the anonymous listener hand back the dialog it received.
        final ShilingDialog[] closed = new ShilingDialog[1];
        ShilingDialog dialog = new ShilingDialog(activity);
        dialog.setConfirm("", new ShilingDialog.IOnVerifyListener() {
            @Override
            public void onClose(ShilingDialog d) {
                closed[0] = d;
            }
        });
        dialog.show();
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        assertEquals(size.x, dialog.getWindow().getAttributes().width);

        dialog.onBackPressed();
        // ACTION_OUTSIDE at negative coordinates is a touch beyond the window, and the dialog must
        // still be showing after it and after the back press.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -10, -10, 0));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_shiling_close).performClick();
        assertFalse(dialog.isShowing());
        assertSame(dialog, closed[0]);

        // A dialog that never had setConfirm called must still close on its button, so no listener
        // is required.
        ShilingDialog plain = new ShilingDialog(activity);
        plain.show();
        plain.findViewById(R.id.btn_shiling_close).performClick();
        assertFalse(plain.isShowing());
    }
}
