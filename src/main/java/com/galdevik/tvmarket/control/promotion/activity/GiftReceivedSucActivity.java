/*
 * Shows a received gift's code and name, both taken from the launching intent, and copies the code
 * to the clipboard when the button is pressed. onCreate stores the "giftCode" and "giftName"
 * extras in fields, fills the two text views and gives the copy button focus. onClick reads the
 * stored giftCode, so it relies on onCreate having run first. onResume calls refreshUserInfo each
 * time the screen returns to the front.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.BaseImageView;
import com.galdevik.tvmarket.view.CloseAcceTextView;
import com.galdevik.tvmarket.view.CustomToast;

public class GiftReceivedSucActivity extends BaseActivity implements View.OnClickListener {

    private Button copyButton;
    private CloseAcceTextView codeView;
    private CloseAcceTextView nameView;
    private BaseImageView imageView;
    private ClipboardManager clipboardManager;
    /**
     * Set once from the "giftCode" extra. If the extra is missing, this is null, and string
     * concatenation then shows the text "null" after the prefix.
     */
    private String giftCode;
    private String giftName;


    @Override
    public void onClick(View v) {
        // The android.text ClipboardManager's setText replaces whatever the clipboard held with
        // the code.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(giftCode);
        // The toast uses the same prefix plus code as codeView, so the user sees exactly what was
        // copied.
        CustomToast.makeText(getApplicationContext(), BaseApplication.getContext().getResources().getString(Layouts.gift_code_prefix) + giftCode, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; Android throws if it is called
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.activity_gift_received_suc);
        ViewUtils.initDisplay((Context) this);
        ViewUtils.adaptView(this.getWindow().getDecorView());
        imageView = (BaseImageView) findViewById(ViewIds.gift_image);
        copyButton = (Button) findViewById(ViewIds.copy_button);
        codeView = (CloseAcceTextView) findViewById(ViewIds.gift_code_text);
        nameView = (CloseAcceTextView) findViewById(ViewIds.gift_name_text);

        imageLoader.displayDrawable(DrawableIds.gift_received_image, imageView, DrawableIds.gift_received_image);
        // Starting focus on the copy button means the remote's OK key fires onClick with no
        // navigation first.
        copyButton.requestFocus();
        copyButton.setOnClickListener(this);
        giftCode = this.getIntent().getStringExtra("giftCode");
        giftName = this.getIntent().getStringExtra("giftName");

        codeView.setText(BaseApplication.getContext().getResources().getString(Layouts.gift_code_prefix) + giftCode);
        nameView.setText(giftName);
        applyViewState(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
    }
}
