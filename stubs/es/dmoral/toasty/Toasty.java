// Stand-in for es.dmoral.toasty.Toasty (the Toasty library is not available to this build).
// Written from the app's callers: Toasty.Config.getInstance().setToastTypeface(..).setTextSize(..)
// .allowQueue(..).apply() and Toasty.normal(context, message, duration). normal() builds a Toast whose view
// is a TextView showing the message in the configured typeface and text size (sp); with allowQueue(false)
// a new toast cancels the previous one instead of queueing behind it.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public final class Toasty {

    private static Typeface currentTypeface = null; // null: the TextView's default typeface
    private static int textSizeSp = 16;
    private static boolean allowQueue = true;
    private static Toast lastToast = null;

    private Toasty() {
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        float density = context.getResources().getDisplayMetrics().density;

        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        if (currentTypeface != null) text.setTypeface(currentTypeface);
        text.setGravity(Gravity.CENTER);
        int padH = Math.round(24 * density);
        int padV = Math.round(12 * density);
        text.setPadding(padH, padV, padH, padV);

        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6353A3E);
        background.setCornerRadius(24 * density);
        text.setBackground(background);

        Toast toast = new Toast(context);
        toast.setView(text);
        toast.setDuration(duration);

        synchronized (Toasty.class) {
            if (!allowQueue && lastToast != null) lastToast.cancel();
            lastToast = toast;
        }
        return toast;
    }

    /** Settings applied to every later toast once apply() is called. */
    public static final class Config {
        private Typeface typeface = currentTypeface;
        private int textSize = textSizeSp;
        private boolean queue = allowQueue;

        private Config() {
        }

        public static Config getInstance() {
            return new Config();
        }

        public Config setToastTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Config setTextSize(int sizeInSp) {
            this.textSize = sizeInSp;
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            this.queue = allowQueue;
            return this;
        }

        public void apply() {
            synchronized (Toasty.class) {
                currentTypeface = typeface;
                textSizeSp = textSize;
                allowQueue = queue;
            }
        }
    }
}
