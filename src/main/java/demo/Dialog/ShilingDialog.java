/*
 * Shows a full-width tip dialog from the shiling_tip layout that can be left only through its
 * close button, because back presses and outside taps are disabled. After that button dismisses
 * the dialog, an optional IOnVerifyListener set through setConfirm is told via onClose.
 */
package demo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.sxygame.fengkuanggaoqian.cn.R;

public class ShilingDialog extends Dialog implements View.OnClickListener {
    private Context _context;
    private Button bt_close;
    private String confirm;
    private IOnVerifyListener confirmListener;

    public ShilingDialog(Context context) {
        super(context);
        _context = context;
    }

    public ShilingDialog(Context context, int themeResId) {
        super(context, themeResId);
        _context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shiling_tip);
        // Clearing the decor background removes the window's default frame, so only the layout's
        // own drawing shows.
        getWindow().getDecorView().setBackground(null);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point point = new Point();
        display.getSize(point);
        // display.getSize fills point with the display size in pixels. Only the width is copied,
        // so the height stays as the window attributes already set it.
        lp.width = point.x; // 设置宽度为屏幕宽度
        getWindow().setAttributes(lp);
        bt_close = findViewById(R.id.btn_shiling_close);
        bt_close.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so onClose receives a dialog that is already dismissed. A
        // null listener simply skips the notice.
        if (v.getId() == R.id.btn_shiling_close) {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onClose(this);
            }
        }
    }

    public static interface IOnVerifyListener {
        public void onClose(ShilingDialog dialog);
    }

    public void setConfirm(String confirm, IOnVerifyListener confirmListener) {
        this.confirm = confirm;
        this.confirmListener = confirmListener;
    }
}
