/*
 * Text view that turns two marker strings into coloured links. Every setText call passes through
 * the override, which wraps the text in a SpannableString and puts a ClickableSpan on the first
 * occurrence of each marker. The LinkMovementMethod set in the constructor delivers taps to those
 * spans. Each span looks up its callback only when clicked, so the callbacks can be set before or
 * after the text.
 */
package com.mm.sdk;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Text whose 《用户协议》 and 《隐私政策》 parts are coloured links that call the user-agreement and
 * privacy callbacks.
 */
public class DiscolorationTextView extends AppCompatTextView {
    /**
     * Only the first occurrence of each marker becomes a link.
     */
    private static final String USER_LINK = "《用户协议》";
    private static final String PRIVACY_LINK = "《隐私政策》";
    private static final int LINK_COLOR = 0xFF2F80ED;
    private Function0<Unit> userClickCallback;
    private Function0<Unit> privateClickCallback;

    public DiscolorationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ClickableSpans receive no taps without this movement method.
        setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a tapped link from showing a shaded background.
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setUserClickCallback(Function0<Unit> callback) {
        this.userClickCallback = callback;
    }

    public void setPrivateClickCallback(Function0<Unit> callback) {
        this.privateClickCallback = callback;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null becomes empty text, and the copy keeps any spans the given text already had.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        markLink(spannable, USER_LINK, true);
        markLink(spannable, PRIVACY_LINK, false);
        // Passing SPANNABLE keeps the spans that markLink just added.
        super.setText(spannable, BufferType.SPANNABLE);
    }

    private void markLink(SpannableString text, String link, final boolean user) {
        // indexOf gives -1 when the marker is absent, and then no span is added.
        int start = text.toString().indexOf(link);
        if (start < 0) {
            return;
        }
        // The span covers start up to start plus the length, end excluded. For example, a
        // 6-character marker at index 3 covers 3 to 9. EXCLUSIVE_EXCLUSIVE leaves text inserted at
        // either edge outside the link.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Read at click time, so a callback set after the text still applies.
                Function0<Unit> callback = user ? userClickCallback : privateClickCallback;
                // A callback that was never set makes the link a no-op.
                if (callback != null) {
                    callback.invoke();
                }
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                // This replaces the default link colour and drops the underline.
                paint.setColor(LINK_COLOR);
                paint.setUnderlineText(false);
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
