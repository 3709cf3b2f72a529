// HUAWEI Ads stand-in: the plain views that its ads show as.
package com.huawei.hms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdViews {
    /** A view labelled with the ad's kind. */
    public static TextView label(Context context, String kind) {
        TextView label = new TextView(context);
        label.setText(kind);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.DKGRAY);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    /** A full-screen ad with a close control in its corner, which calls onClose. */
    public static FrameLayout closable(Context context, String kind, Runnable onClose) {
        FrameLayout ad = new FrameLayout(context);
        ad.addView(label(context, kind), new FrameLayout.LayoutParams(-1, -1));
        TextView close = label(context, "X");
        close.setBackgroundColor(Color.RED);
        close.setOnClickListener(v -> onClose.run());
        ad.addView(close, new FrameLayout.LayoutParams(96, 96, Gravity.TOP | Gravity.END));
        return ad;
    }
}
