/*
 * Builds a privacy consent panel in code: a vertical layout on a rounded background holding a
 * close-icon row, the inflated policy text, a divider and a column of agree and decline buttons.
 * The constructor converts fixed dp sizes to pixels through DesignScale and stores them in fields.
 * setupLayout then calls the create methods in top-to-bottom order, and each one reads those
 * fields. Built-in button labels apply when PrivacyDialogManager has no config. Taps on links in
 * the text reach the global PolicyCallback, and getters hand the buttons and close row to the
 * owner.
 */
package app.policy.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mm.ui.utils.ResourceUtils;
import com.mm.sdk.DiscolorationTextView;
import com.evtevex.ryxing.R;

import ui.display.DesignScale;

public final class PolicyContentView extends LinearLayout {
    private DiscolorationTextView contentText;
    private LinearLayout closeLayout;
    private TextView agreeBtn;
    private TextView disAgreeBtn;
    /**
     * Pixel sizes assigned once in the constructor from dp values; the create methods read them,
     * so all must be set before setupLayout runs.
     */
    private int textBottomPadding;
    private int disAgreeTextSize;
    private int dividerHeight;
    private int agreeTextSize;
    private int horizontalPadding;
    private int verticalSpacing;
    private int closeIconSize;
    private int dividerBottomMargin;
    private int bottomMargin;
    private int sideMargin;

    /**
     * Builds the top row holding the close icon and keeps it in closeLayout, so getCloseLayoutView
     * returns this same instance.
     */
    private View createCloseLayout() {
        this.closeLayout = new LinearLayout(this.getContext());
        LinearLayout layout = this.closeLayout;
        if (layout != null) {
            layout.setOrientation(LinearLayout.VERTICAL);
        }

        ImageView closeBtn = new ImageView(this.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The match-parent and wrap-content sizes are overwritten, making the icon a closeIconSize
        // square, dpToPx(12) pixels on each side.
        params.width = params.height = this.closeIconSize;
        closeBtn.setScaleType(ImageView.ScaleType.FIT_XY);
        closeBtn.setImageResource(R.drawable.ic_close);
        LinearLayout closeContainer = this.closeLayout;
        if (closeContainer != null) {
            // Right gravity pushes the icon to the row's end; setupLayout adds a right margin of
            // horizontalPadding, so it sits that far in from the panel edge.
            closeContainer.setGravity(Gravity.RIGHT);
        }

        closeContainer = this.closeLayout;
        if (closeContainer != null) {
            closeContainer.addView(closeBtn, params);
        }

        return this.closeLayout;
    }

    /**
     * Stacks the agree button above the decline button in a vertical column, both full width; each
     * button is stored in its field before styling so the getters return it.
     */
    private View createButtonsLayout() {
        LinearLayout container = new LinearLayout(this.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        container.setOrientation(LinearLayout.VERTICAL);

        // Create agree button
        this.agreeBtn = new TextView(this.getContext());
        TextView agreeView = this.agreeBtn;
        if (agreeView != null) {
            agreeView.setGravity(Gravity.CENTER);
        }

        agreeView = this.agreeBtn;
        if (agreeView != null) {
            // The drawable is looked up by name through ResourceUtils rather than by a generated R
            // id.
            agreeView.setBackgroundResource(ResourceUtils.getDrawableId(this.getContext(), "bg_btn_agree"));
        }

        PrivacyConfig.ConfigValues config = PrivacyDialogManager.companion.getConfig();
        if (config != null) {
            config.getPadding();
            throw null;
        }

        agreeView = this.agreeBtn;
        if (agreeView != null) {
            PrivacyConfig.ConfigValues agreeConfig = PrivacyDialogManager.companion.getConfig();
            if (agreeConfig != null) {
                agreeConfig.getAgreeText();
                throw null;
            } else {
                // Fixed agree label, used when no config is set.
                agreeView.setText("同意");
            }
        }

        TextView buttonView = this.agreeBtn;
        if (buttonView != null) {
            // In pixels, because agreeTextSize has already been converted to pixels.
            buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.agreeTextSize);
        }

        config = PrivacyDialogManager.companion.getConfig();
        if (config != null) {
            config.getDialogHeight();
            throw null;
        }

        TextView textView = this.agreeBtn;
        if (textView != null) {
            textView.setTextColor(Color.WHITE);
        }

        config = PrivacyDialogManager.companion.getConfig();
        if (config != null) {
            config.getButtonColor();
            throw null;
        }

        buttonView = this.agreeBtn;
        if (buttonView != null) {
            // Equal top and bottom padding of verticalSpacing, dpToPx(10), sets the button's
            // height around its text.
            buttonView.setPadding(0, this.verticalSpacing, 0, this.verticalSpacing);
        }

        // The same layoutParams instance serves both buttons, giving each match-parent width and
        // wrap-content height.
        container.addView(this.agreeBtn, layoutParams);

        // Create disagree button
        this.disAgreeBtn = new TextView(this.getContext());
        textView = this.disAgreeBtn;
        if (textView != null) {
            textView.setGravity(Gravity.CENTER);
        }

        PrivacyConfig.ConfigValues disagreeConfig = PrivacyDialogManager.companion.getConfig();
        if (disagreeConfig != null) {
            disagreeConfig.getTitleColor();
            throw null;
        }

        textView = this.disAgreeBtn;
        if (textView != null) {
            disagreeConfig = PrivacyDialogManager.companion.getConfig();
            if (disagreeConfig != null) {
                disagreeConfig.getTitle();
                throw null;
            } else {
                // Fixed decline label, used when no config is set.
                textView.setText("不同意，退出App");
            }
        }

        buttonView = this.disAgreeBtn;
        if (buttonView != null) {
            // Also in pixels, like the agree text; disAgreeTextSize comes from dpToPx(17).
            buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.disAgreeTextSize);
        }

        disagreeConfig = PrivacyDialogManager.companion.getConfig();
        if (disagreeConfig != null) {
            disagreeConfig.getDialogWidth();
            throw null;
        }

        textView = this.disAgreeBtn;
        if (textView != null) {
            textView.setTextColor((int)4288387995L);
        }

        disagreeConfig = PrivacyDialogManager.companion.getConfig();
        if (disagreeConfig != null) {
            disagreeConfig.getMarginTop();
            throw null;
        }

        textView = this.disAgreeBtn;
        if (textView != null) {
            // Uneven padding: textBottomPadding, dpToPx(20), above the label and bottomMargin,
            // dpToPx(5), below it, since this is the last view in the panel.
            textView.setPadding(0, this.textBottomPadding, 0, this.bottomMargin);
        }

        container.addView(this.disAgreeBtn, layoutParams);
        return container;
    }

    /**
     * Inflates the agreement layout by name, takes its core_layout and tv_content views, wires the
     * link callbacks on tv_content and wraps core_layout in a new vertical layout.
     */
    private View createPolicyTextLayout() {
        LinearLayout layout = new LinearLayout(this.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(this.getContext()).inflate(ResourceUtils.getLayoutId(this.getContext(), "dialog_user_un_agreement_new"), null);
        ConstraintLayout coreLayout = (ConstraintLayout)view.findViewById(ResourceUtils.getViewId(this.getContext(), "core_layout"));
        DiscolorationTextView contentView = (DiscolorationTextView)view.findViewById(ResourceUtils.getViewId(this.getContext(), "tv_content"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A gap of verticalSpacing above and below the text block.
        params.setMargins(0, this.verticalSpacing, 0, this.verticalSpacing);
        // Taps on the two links call the shared actions, which forward to
        // PolicyCallback.onUserClick and onPrivacyClick.
        contentView.setUserClickCallback(UserClickAction.INSTANCE);
        contentView.setPrivateClickCallback(PrivacyClickAction.INSTANCE);
        layout.addView(coreLayout, params);
        return layout;
    }

    /**
     * Adds the four sections in display order; the create methods also fill the fields the getters
     * return.
     */
    private void setupLayout() {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.setBackgroundResource(ResourceUtils.getDrawableId(this.getContext(), "bg_round"));
        // Top padding only: horizontalPadding, dpToPx(15), above the close row, with none on the
        // sides or bottom.
        this.setPadding(0, this.horizontalPadding, 0, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The close row gets a right inset of horizontalPadding and a gap of verticalSpacing below
        // it.
        layoutParams.setMargins(0, 0, this.horizontalPadding, this.verticalSpacing);
        this.addView(this.createCloseLayout(), layoutParams);
        // This params object is for the buttons column added last, not for the text added next:
        // sideMargin on both sides, verticalSpacing above and textBottomPadding below.
        layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(this.sideMargin, this.verticalSpacing, this.sideMargin, this.textBottomPadding);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        textParams.setMargins(this.horizontalPadding, 0, this.horizontalPadding, 0);
        // 17 is Gravity.CENTER, which centres the buttons column.
        layoutParams.gravity = 17;
        // The text block uses textParams instead, inset by horizontalPadding on the left and
        // right.
        this.addView(this.createPolicyTextLayout(), textParams);
        View divider = new View(this.getContext());
        // A divider dividerHeight tall, dpToPx(1), with a left inset only and dividerBottomMargin
        // below it.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, this.dividerHeight);
        dividerParams.setMargins(this.horizontalPadding, 0, 0, this.dividerBottomMargin);
        this.addView(divider, dividerParams);
        this.addView(this.createButtonsLayout(), layoutParams);
    }

    /**
     * Set during setupLayout, which the constructor runs.
     */
    public final View getAgreeBtn() {
        return this.agreeBtn;
    }

    public final LinearLayout getCloseLayoutView() {
        return this.closeLayout;
    }

    public final View getDisAgreeBtn() {
        return this.disAgreeBtn;
    }

    /**
     * DesignScale gets the context before any dpToPx call, and setupLayout runs last so every size
     * field it reads is already assigned; run earlier, it would lay out with zero sizes.
     */
    public PolicyContentView(Context context) {
        super(context);
        DesignScale.setContext(context);
        this.contentText = null;
        this.dividerHeight = DesignScale.dpToPx(1);
        DesignScale.dpToPx(3);
        this.bottomMargin = DesignScale.dpToPx(5);
        DesignScale.dpToPx(7);
        this.verticalSpacing = DesignScale.dpToPx(10);
        this.dividerBottomMargin = DesignScale.dpToPx(8);
        this.closeIconSize = DesignScale.dpToPx(12);
        this.agreeTextSize = DesignScale.dpToPx(14);
        this.horizontalPadding = DesignScale.dpToPx(15);
        DesignScale.dpToPx(16);
        this.disAgreeTextSize = DesignScale.dpToPx(17);
        this.sideMargin = DesignScale.dpToPx(18);
        this.textBottomPadding = DesignScale.dpToPx(20);
        DesignScale.dpToPx(22);
        DesignScale.dpToPx(32);
        DesignScale.dpToPx(50);
        this.setupLayout();
    }
}
