/*
 * A TextView that asks for a hardware layer in each of its constructors. If setLayerType throws, a
 * short CustomToast is shown with the application context instead of letting construction fail.
 */
package com.galdevik.tvmarket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galdevik.tvmarket.app.BaseApplication;

public class CloseAcceTextView extends TextView {

    public CloseAcceTextView(Context context) {
        super(context);
        useSoftwareLayer();
    }

    public CloseAcceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        useSoftwareLayer();
    }

    public CloseAcceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        useSoftwareLayer();
    }

    private void useSoftwareLayer() {

        try {
            //设置为硬件层
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            
        } catch (Throwable e) {
            // Catching Throwable means even an Error from setLayerType does not escape the
            // constructor.
            CustomToast.makeText(BaseApplication.getContext(), "出现 异常了", Toast.LENGTH_SHORT).show();
        }

    }

}
