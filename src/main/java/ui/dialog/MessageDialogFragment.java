/*
 * Builds a bottom-anchored dialog that the back key and outside touches can't close. It shows a
 * title, a message with clickable links, an optional extra line, an OK button and an optional
 * cancel button. Callers set the fields through chained setters before the dialog is created, and
 * onCreateDialog reads them once. The night mode picks the dark or light layout and the dim
 * amount. A button click runs the matching listener and then dismisses the dialog, while onResume
 * and onConfigurationChanged size the window to a share of the screen width.
 */
package ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import billing.sdk.lib.purchase.core.base.DimenIds;
import billing.sdk.lib.purchase.core.base.LayoutIds;
import billing.sdk.lib.purchase.core.base.StringIds;
import billing.sdk.lib.purchase.core.base.StyleIds;
import billing.sdk.lib.purchase.core.base.ViewIds;

public class MessageDialogFragment extends DialogFragment implements View.OnClickListener {

    public interface OnButtonClickListener {
        void onClick();
    }
    /**
     * Recomputed in onResume and onConfigurationChanged, so the width follows changes in display
     * width such as rotation.
     */
    private int dialogWidth;

    private String okText;
    private String cancelText;

    private CharSequence message;
    /**
     * Starts empty, so the extra line stays hidden unless setExtraMessage gets non-empty text.
     */
    private String extraMessage = "";
    private String title;

    /**
     * The setters ignore null listeners, so once a listener is set it can't be cleared through
     * them; a null cancelListener hides the cancel button.
     */
    private MessageDialogFragment.OnButtonClickListener okListener = null;
    private MessageDialogFragment.OnButtonClickListener cancelListener = null;

    // Dialog width as a fraction of the screen width
    private int getDialogWidth() {
        TypedValue tv = new TypedValue();
        getResources().getValue(DimenIds.dialog_width_percentage, tv, true);
        float percentage = tv.getFloat();
        // For example, a resource value of 0.9 on a 1080-pixel-wide display gives (int)972.0 = 972
        // pixels; the cast truncates any fraction.
        return (int) (getResources().getDisplayMetrics().widthPixels * percentage);
    }

    /**
     * Reports light below API 23, for an undefined night mode, or when reading the configuration
     * throws; only UI_MODE_NIGHT_YES gives dark.
     */
    private boolean isDarkTheme(){
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int currentNightMode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                switch (currentNightMode) {
                    case Configuration.UI_MODE_NIGHT_NO:
                        return false;
                    case Configuration.UI_MODE_NIGHT_YES:
                        return true;
                    default:
                        return false;
                }
            }
            return false;

        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Null or empty input is ignored and the earlier value is kept, so calls can be chained
     * without wiping fields set before.
     */
    public MessageDialogFragment setMessage(CharSequence message){
        if (!TextUtils.isEmpty(message)) {
            this.message = message;
        }
        return this;
    }

    public MessageDialogFragment setExtraMessage(String extraMessage) {
        if (!TextUtils.isEmpty(extraMessage)) {
            this.extraMessage = extraMessage;
        }
        return this;
    }

    public MessageDialogFragment setCancelButton(String cancelText, MessageDialogFragment.OnButtonClickListener listener){
        if(!TextUtils.isEmpty(cancelText)){
            this.cancelText = cancelText;
        }
        if(listener != null) {
            this.cancelListener = listener;
        }
        return this;
    }

    public MessageDialogFragment setTitle(String title){
        if(!TextUtils.isEmpty(title)){
            this.title = title;
        }
        return this;
    }

    /**
     * Unlike the other setters, empty text falls back to the platform OK label, which needs the
     * fragment's resources, so the fragment must already be attached when this branch runs.
     */
    public MessageDialogFragment setOkButton(String okText, MessageDialogFragment.OnButtonClickListener listener){
        if(TextUtils.isEmpty(okText)){
            this.okText = (String)getText(android.R.string.ok);
        }else {
            this.okText = okText;
        }
        if(listener != null) {
            this.okListener = listener;
        }
        return this;
    }

    @Override
    public void onClick(View v) {

        Runnable run = null;
        // The cancel button is only wired when it has a listener; the OK button may have none.
        if(v.getId() == ViewIds.dialog_ok_btn) {
            run = new Runnable() {
                @Override
                public void run() {
                    if (okListener != null) {
                        okListener.onClick();
                    }
                }
            };
            // The listener runs before dismiss, so it is called while the dialog is still showing.
            run.run();
        }else if(v.getId() == ViewIds.dialog_cancel_btn) {
            run = new Runnable() {
                @Override
                public void run() {
                    cancelListener.onClick();
                }
            };
            run.run();
        }
        // Reached for every click routed here, after the listener returns.
        dismiss();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dialogWidth = getDialogWidth();
        // Recomputing the width is needed because the display width can change with the
        // configuration.
        getDialog().getWindow().setLayout(dialogWidth,WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView;
        // Both layouts must contain every view id used below, since the views are cast and used
        // without null checks.
        if(isDarkTheme()) {
            rootView = getActivity().getLayoutInflater().inflate(LayoutIds.dialog_dark, null);
        }else{
            rootView = getActivity().getLayoutInflater().inflate(LayoutIds.dialog_light, null);
        }
        ((TextView) rootView.findViewById(ViewIds.dialog_title)).setText(title);
        ((TextView) rootView.findViewById(ViewIds.dialog_message)).setText(message);
        ((TextView) rootView.findViewById(ViewIds.dialog_message)).setLinksClickable(true);
        ((TextView) rootView.findViewById(ViewIds.dialog_message)).setMovementMethod(LinkMovementMethod.getInstance());
        // The extra line is the error-code string resource, a space, then extraMessage, so "E12"
        // shows as that label followed by " E12".
        if(extraMessage != null && !extraMessage.isEmpty()) {
            ((TextView) rootView.findViewById(ViewIds.dialog_message_extra)).setText(getString(StringIds.ids_com_body_error_code_c) +" "+ extraMessage);
            rootView.findViewById(ViewIds.dialog_message_extra).setVisibility(View.VISIBLE);
        }else{
            rootView.findViewById(ViewIds.dialog_message_extra).setVisibility(View.GONE);
        }
        ((Button) rootView.findViewById(ViewIds.dialog_ok_btn)).setText(okText);
        rootView.findViewById(ViewIds.dialog_ok_btn).setOnClickListener(this);

        // With no cancel listener, the cancel button and its padding view are both hidden, and OK
        // stands alone.
        if(cancelListener == null){
            rootView.findViewById(ViewIds.dialog_cancel_btn).setVisibility(View.GONE);
            rootView.findViewById(ViewIds.dialog_btn_padding).setVisibility(View.GONE);
        }else {
            ((Button) rootView.findViewById(ViewIds.dialog_cancel_btn)).setText(cancelText);
            rootView.findViewById(ViewIds.dialog_cancel_btn).setVisibility(View.VISIBLE);
            rootView.findViewById(ViewIds.dialog_cancel_btn).setOnClickListener(this);
            rootView.findViewById(ViewIds.dialog_btn_padding).setVisibility(View.VISIBLE);
        }

        Dialog dialog = new Dialog(getActivity(), StyleIds.Theme_DialogTransparent);


        dialog.setContentView(rootView);

        // Back presses and outside touches can't close the dialog, so the user leaves it through
        // its buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        TypedValue tv = new TypedValue();
        // Uses the same night-mode check as the layout choice, so the dim amount matches the
        // inflated theme.
        if(isDarkTheme()) {
            getResources().getValue(DimenIds.dim_dark, tv, true);
        }else{
            getResources().getValue(DimenIds.dim_light, tv, true);
        }
        dialog.getWindow().setDimAmount(tv.getFloat());

        return dialog;
    }

    @Override
    public void onDestroyView() {
        // For a retained instance, clearing the dismiss message keeps destroying the view during a
        // configuration change from dismissing the dialog.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The width is applied here, after the dialog window exists and is shown, instead of in
        // onCreateDialog.
        dialogWidth = getDialogWidth();
        getDialog().getWindow().setLayout(dialogWidth,WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
