/*
 * Runs the privacy agreement as a FragmentActivity sized and centered like a dialog, which the
 * user must answer. onCreate fills in the permission texts and a paragraph whose two clickable
 * ranges open the user agreement and the privacy policy in WebViewActivity. Accepting calls
 * RealNameMoudle.agreementDeal() and finishes. Closing or declining hides the panel and opens a
 * second dialog: "同意继续" records agreement through ProtocolUtil and accepts, "退出应用" calls
 * agreementNoDeal() and finishes both this activity and the game's main activity, and its close
 * icon brings the panel back. Back presses are swallowed, so a choice is required.
 */
package demo.FnSdk.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.game5a.thss.mz.R;

import demo.FnSdk.config.helper;
import demo.FnSdk.game.RealNameMoudle;
import demo.FnSdk.web.WebViewActivity;
import demo.JSBridge;

public class AgreementDialog extends FragmentActivity implements View.OnClickListener{
    private String confirm;
    private Button closeBtn;
    private Button negativeBtn;
    private Button positiveBtn;
    private Button btn_confirm;
    private Button btn_cancel;
    private Context _context;
    private IOnConfirmListener confirmListener;
    private ImageView ageAppropriateTips;
    private String cancel;
    private IOnCancelListener cancelListener;
    private Dialog cancelDialog;
    private View rootView = null;
	/**
	 * Captured from JSBridge.mMainActivity in onCreate. cancel() finishes it, so it must be
	 * non-null by then.
	 */
	private Activity mActivity;

    /**
     * Builds the confirm-again dialog as a MyCustomDialog with width argument 330 and wrapping
     * height, titled with the given string. Its body text is always createSpannableString2(0). The
     * three handlers go to the positive button, the negative button and the close icon, and a null
     * handler leaves that control without a listener.
     */
    private Dialog createMyDialog(Context context, String title,
                                  String btnText1, String btnText2,
                                  View.OnClickListener listener1,
                                  View.OnClickListener listener2,
                                  View.OnClickListener listener3) {
        MyCustomDialog dialog = new MyCustomDialog(context, 330, ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.dialog_layout, R.style.fullDialogTheme);


        dialog.setContentView(R.layout.dialog_layout);
        dialog.setTitle(title);
        Button positiveBtn = dialog.findViewById(R.id.btn_positive);
        Button negativeBtn = dialog.findViewById(R.id.btn_negative);
        AppCompatImageView close = dialog.findViewById(R.id.dialog_close);
        TextView contentTxt = dialog.findViewById(R.id.dialog_message);
        contentTxt.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod must be set for the ClickableSpans to get taps.
        contentTxt.setText(createSpannableString2(0), TextView.BufferType.SPANNABLE);


		positiveBtn.setText(btnText1);
        negativeBtn.setText(btnText2);
        if (listener1 != null) {
            positiveBtn.setOnClickListener(listener1);
        }
        if (listener2 != null) {
            negativeBtn.setOnClickListener(listener2);
        }
        if (listener3 != null) {
            close.setOnClickListener(listener3);
        }
        return dialog;
    }
	/**
	 * Records a decline through ProtocolUtil and notifies its protocolCallBack when one is set,
	 * then finishes this activity. Unlike cancel(), it leaves mActivity running.
	 */
	private void closeDialog() {
		ProtocolUtil.getInstance(this).userDecline();
        if(ProtocolUtil.getInstance(this).protocolCallBack != null)
        {
            ProtocolUtil.getInstance(this).protocolCallBack.onUserDecline();
        }
        finish();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		helper.instance().setFullScreen(this);
        super.onCreate(savedInstanceState);
        mActivity = JSBridge.mMainActivity;
        setContentView(R.layout.activity_wb_protocol_dialog);
		rootView = findViewById(R.id.prorocol_container);
        // Full width with content height, centered, so the activity lays out like a dialog.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
		 TextView textView1 = findViewById(R.id.wb_protocol_permission_1);
        textView1.setText(getResources().getString(R.string.protocol_permission_1)
                +getResources().getString(R.string.protocol_permission_2));
        TextView textView2 = findViewById(R.id.wb_protocol_permission_2);
        textView2.setText(getResources().getString(R.string.protocol_permission_3)
                +getResources().getString(R.string.protocol_permission_4));

        TextView textView3 = findViewById(R.id.wb_protocol_permission_3);
        textView3.setText(getResources().getString(R.string.protocol_permission_5)
                +getResources().getString(R.string.protocol_permission_6));
        // Defaults to 0 when the launching intent has no "companyIndex" extra. Further on it
        // appears only in log messages, because both link targets are fixed RealNameMoudle URLs.
        int companyIndex = getIntent().getIntExtra("companyIndex", 0);
        TextView contentTxt = findViewById(R.id.wb_protocol_content_3);
        contentTxt.setMovementMethod(LinkMovementMethod.getInstance());
        contentTxt.setText(createSpannableString(companyIndex), TextView.BufferType.SPANNABLE);

        closeBtn = findViewById(R.id.protocol_close);
        // onClick does not read these tags; it dispatches on the view id.
        closeBtn.setTag(1);
        negativeBtn = findViewById(R.id.protocol_cannel);
        negativeBtn.setTag(3);
        positiveBtn = findViewById(R.id.protocol_ok);
        positiveBtn.setTag(2);
        ageAppropriateTips = findViewById(R.id.protocol_age_appropriate_tips);

        // The age tip starts invisible. onClick has no branch for its id, so a tap on it falls
        // through with no effect.
        ageAppropriateTips.setVisibility(View.INVISIBLE);
        ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.limit_sixteen));

        closeBtn.setOnClickListener(this);
        negativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);
        negativeBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the confirm-again dialog, then hides rootView so that only the new dialog is visible.
     * The new dialog cannot be cancelled by back or by outside taps, so one of its three controls
     * must be used.
     */
    private void showCancelDialog(int showType) {
        cancelDialog = createMyDialog(this,
                this.getString(R.string.cancel_dialog_msg),
                "同意继续",
                "退出应用",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the main ok button, this path records agreement in ProtocolUtil
                        // before calling confirm().
                        cancelDialog.cancel();
						ProtocolUtil.getInstance(AgreementDialog.this).userAgree();
                        confirm();
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // cancel() already finishes this activity and mActivity, so the finish()
                        // that follows repeats it for this activity.
                        helper.printMessage("第二次拒绝");
                        // Second decline: cancel() finishes this activity and mActivity, the
                        // game's main activity.
                        cancel();
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close icon drops the second dialog and shows the agreement panel
                        // again, returning the user to the first choice.
                        cancelDialog.cancel();
						rootView.setVisibility(View.VISIBLE);
                    }
                }
        );
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
		rootView.setVisibility(View.INVISIBLE);
    }

    /**
     * Colors and links two fixed ranges of R.string.protocol_content_3. Characters 7 up to 13 (end
     * exclusive, six characters) open the user agreement, and 14 up to 22 open the privacy policy.
     * The string must be at least 22 characters long or setSpan throws IndexOutOfBoundsException.
     * Rewording it moves the links onto other text.
     */
    private SpannableStringBuilder createSpannableString(final int companyIndex) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        String p = getResources().getString(R.string.protocol_content_3);
        stringBuilder.append(p);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3db8f1")), 7, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3db8f1")), 14, 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                helper.printMessage("协议点击1：" + companyIndex);
                        openAgreement(companyIndex);
            }

            // Draws each link in #364c7d with no underline. A ForegroundColorSpan also sets a
            // color on the same range.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#364c7d"));
                ds.setUnderlineText(false);
            }
        }, 7, 13, 0);
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                helper.printMessage("协议点击2：" + companyIndex);
                        openPolicy(companyIndex);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#364c7d"));
                ds.setUnderlineText(false);
            }
        }, 14, 22, 0);
        return stringBuilder;
    }


    /**
     * Uses the same scheme for R.string.protocol_content_4, with the ranges shifted to 9–15 and
     * 16–24. That string therefore needs at least 24 characters.
     */
    private SpannableStringBuilder createSpannableString2(final int companyIndex) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        String p = getResources().getString(R.string.protocol_content_4);
        stringBuilder.append(p);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3db8f1")), 9, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3db8f1")), 16, 24, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                helper.printMessage("协议点击1：" + companyIndex);
                openAgreement(companyIndex);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#364c7d"));
                ds.setUnderlineText(false);
            }
        }, 9, 15, 0);
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                helper.printMessage("协议点击2：" + companyIndex);
                openPolicy(companyIndex);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#364c7d"));
                ds.setUnderlineText(false);
            }
        }, 16, 24, 0);
        return stringBuilder;
    }
    /**
     * The URL and the title are fixed, and companyIndex has no effect on them.
     */
    private void openAgreement(int companyIndex) {
        openDialogWebView(this, RealNameMoudle.yonghuUrl, "用户协议", "");
    }

    private void openPolicy(int companyIndex) {
        openDialogWebView(this, RealNameMoudle.yinsiUrl, "产品隐私说明", "");
    }

    /**
     * Starts WebViewActivity with the URL, the title and a "flag" extra carrying landscape, which
     * is empty at both call sites. A context that is not an Activity would need
     * FLAG_ACTIVITY_NEW_TASK to start an activity; this method logs and skips instead.
     */
    public void openDialogWebView(Context context, String url, String title, String landscape) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("linkUrl", url);
            intent.putExtra("title", title);
            intent.putExtra("flag", landscape);
            context.startActivity(intent);
        } else {
            helper.printMessage("openDialogWebView fail, context is null or context can't instanceof Activity! url is " + url);
        }
    }

    /**
     * Reports the decline to RealNameMoudle, then finishes this activity and the game's main
     * activity. It needs mActivity set by onCreate.
     */
    public void cancel() {
        RealNameMoudle.getInstance().agreementNoDeal();

        finish();
		mActivity.finish();
    }
    /**
     * Only forwards acceptance to RealNameMoudle. Callers finish the activity themselves.
     */
    public void confirm() {
           RealNameMoudle.getInstance().agreementDeal();
    }

    public static interface IOnConfirmListener {
        public void onConfirm(AgreementDialog dialog);
    }

    public void setConfirm(String confirm, IOnConfirmListener confirmListener) {
        this.confirm = confirm;
        this.confirmListener = confirmListener;
    }

    public static interface IOnCancelListener {
        public void onCancel(AgreementDialog dialog);
    }

    public void setCancel(String cancel, IOnCancelListener cancelListener) {
        this.cancel = cancel;
        this.cancelListener = cancelListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming BACK stops the user from leaving the activity without choosing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Both close and cancel lead to the confirm-again dialog. The ok button is the only direct
        // accept.
        if (v.getId() == R.id.protocol_cannel || v.getId() == R.id.protocol_close) {
            showCancelDialog(6);
        } else if (v.getId() == R.id.protocol_ok) {
            // The panel is hidden and detached from its parent before agreement is forwarded and
            // the activity finishes.
            rootView.setVisibility(View.GONE);
			    if(rootView.getParent() != null) {
        ((ViewGroup)rootView.getParent()).removeView(rootView);
    }
			confirm();
            finish();
        }
    }
}
