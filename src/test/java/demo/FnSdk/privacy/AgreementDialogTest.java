/*
 * Follows the agreement screen from a fresh start: MainActivity launches AgreementDialog while no
 * answer is stored, and the tests drive its buttons, its links and the second-chance dialog. Each
 * answer is read back from the "protocol" preferences that ProtocolUtil writes. Each link click is
 * followed into WebViewActivity to check the page title and URL.
 */
package demo.FnSdk.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.game5a.thss.mz.R;

import demo.FnSdk.game.RealNameMoudle;
import demo.FnSdk.web.WebViewActivity;
import demo.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest {
    private MainActivity main;
    private AgreementDialog screen;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The started AgreementDialog proves no answer was stored, and the same intent is then
        // used to build the screen itself.
        assertEquals(AgreementDialog.class.getName(), opened.getComponent().getClassName());
        screen = Robolectric.buildActivity(AgreementDialog.class, opened).setup().get();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    private SharedPreferences record() {
        // Same file name and mode that ProtocolUtil uses, so the test sees exactly what it wrote.
        return main.getSharedPreferences("protocol", Context.MODE_PRIVATE);
    }

    @Test
    public void showsTextsAndLinksAndIgnoresBack() {
        // Each permission line is expected to join two string resources in a single TextView.
        assertEquals(screen.getString(R.string.protocol_permission_1)
                + screen.getString(R.string.protocol_permission_2),
                text(screen.getWindow().getDecorView(), R.id.wb_protocol_permission_1));
        assertEquals(screen.getString(R.string.protocol_permission_5)
                + screen.getString(R.string.protocol_permission_6),
                text(screen.getWindow().getDecorView(), R.id.wb_protocol_permission_3));
        TextView content = screen.findViewById(R.id.wb_protocol_content_3);
        assertEquals(screen.getString(R.string.protocol_content_3), content.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.protocol_ok).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.protocol_cannel).getVisibility());

        // Both halves of a back press are sent, and the screen must not finish, so the agreement
        // cannot be skipped this way.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(screen.isFinishing());

        Spanned spanned = (Spanned) content.getText();
        String[][] links = {{"《用户协议》", RealNameMoudle.yonghuUrl, "用户协议"},
                {"《产品隐私说明》", RealNameMoudle.yinsiUrl, "产品隐私说明"}};
        for (String[] link : links) {
            // Each link text is found in the content, and exactly one ClickableSpan must start
            // where the bracketed title starts and end right after its closing bracket.
            int at = spanned.toString().indexOf(link[0]);
            ClickableSpan[] spans = spanned.getSpans(at, at + link[0].length(), ClickableSpan.class);
            assertEquals(1, spans.length);
            assertEquals(at, spanned.getSpanStart(spans[0]));
            assertEquals(at + link[0].length(), spanned.getSpanEnd(spans[0]));
            // The click is expected to start WebViewActivity with the link's title and URL, which
            // the built activity then shows.
            spans[0].onClick(content);
            Intent page = shadowOf(screen).getNextStartedActivity();
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
            assertEquals(link[2], web.getTitle().toString());
            // WebViewActivity sets the WebView as its whole content, so it is the first child of
            // android.R.id.content.
            WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(link[1], shadowOf(view).getLastLoadedUrl());
        }
    }

    @Test
    public void agreeingIsRememberedOnTheNextStart() {
        click(R.id.protocol_ok);
        assertTrue(screen.isFinishing());
        assertTrue(record().getBoolean("agree", false));
        // A second start with "agree" stored as true must launch no further activity.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    private Dialog openSecondChance(int button) {
        click(button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(R.string.cancel_dialog_msg), shadowOf(dialog).getTitle());
        assertEquals(screen.getString(R.string.protocol_content_4),
                text(dialog.getWindow().getDecorView(), R.id.dialog_message));
        // The agreement container is hidden as INVISIBLE, not GONE, while the second-chance dialog
        // shows.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.prorocol_container).getVisibility());
        return dialog;
    }

    @Test
    public void secondChanceCloseReturnsThenAgreeContinues() {
        Dialog dialog = openSecondChance(R.id.protocol_cannel);
        // Closing the dialog returns to the screen with the container visible again and the screen
        // still open.
        dialog.findViewById(R.id.dialog_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.prorocol_container).getVisibility());
        // contains() is used rather than getBoolean, since a stored false would also read as not
        // agreed.
        assertFalse(record().contains("agree"));
        assertFalse(screen.isFinishing());

        dialog = openSecondChance(R.id.protocol_cannel);
        Button positive = dialog.findViewById(R.id.btn_positive);
        assertEquals("同意继续", positive.getText().toString());
        // Agreeing from the second chance must close the dialog, finish the screen and store true.
        positive.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
        assertTrue(record().getBoolean("agree", false));
    }

    @Test
    public void secondDeclineQuitsTheGame() {
        // protocol_close opens the same second-chance dialog as protocol_cannel.
        Dialog dialog = openSecondChance(R.id.protocol_close);
        Button negative = dialog.findViewById(R.id.btn_negative);
        assertEquals("退出应用", negative.getText().toString());
        negative.performClick();
        assertTrue(screen.isFinishing());
        // Quitting finishes the main activity as well as the screen.
        assertTrue(main.isFinishing());
        assertTrue(record().contains("agree"));
        // The default of true makes this pass only when false itself is stored.
        assertFalse(record().getBoolean("agree", true));
    }
}
