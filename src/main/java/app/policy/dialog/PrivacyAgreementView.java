/*
 * Builds the body of a privacy agreement dialog as a vertical LinearLayout: a title, the caller's
 * content view, a divider, a row of agreement links, and an agree and disagree button pair. The
 * constructor converts every dp size to pixels before it calls initLayout, because initLayout and
 * the create methods read those size fields. initLayout adds each section in display order and
 * builds only one of two button sets, full or compact, depending on the layout type. The getters
 * then hand out whichever button set was built, plus the two link views, so a caller can attach
 * click handlers.
 */
package app.policy.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.ui.utils.ResourceUtils;

import ui.display.DesignScale;
import ui.display.RoundLayout;

public final class PrivacyAgreementView extends LinearLayout {
	private TextView userText;
	private TextView privateText;
	private TextView disAgreeBtn;
	/**
	 * The RoundLayout wrapper, not its inner text. It is set only by createCompactButtons, so it
	 * stays null in the full layout.
	 */
	private RoundLayout compactAgreeBtn;
	/**
	 * Set only by createCompactButtons; null in the full layout.
	 */
	private TextView compactDisAgreeBtn;
	/**
	 * Set only by createFullButtons; null in the compact layout.
	 */
	private TextView agreeBtn;
	/**
	 * Compared with getThemeFull() to choose the bottom padding, the button set and which fields
	 * the button getters return.
	 */
	private int layoutType;
	/**
	 * The caller's body view, placed between the title and the divider. It may be null, which
	 * leaves the content container empty.
	 */
	private View contentView;
	/**
	 * Pixel sizes below are all filled in once by the constructor from dp values. This one is
	 * 12dp, used for the link row and the compact disagree text.
	 */
	private int textSize;
	private int buttonTextSize;
	private int bottomPadding;
	private int dividerHeight;
	private int buttonPadding;
	private int horizontalMargin;
	private int verticalMargin;
	private int sideMargin;
	private int itemSpacing;
	private int verticalPadding;
	/**
	 * 17dp in pixels, shared by the title, the compact agree text and the full disagree text.
	 */
	private int largeTextSize;
	private int cornerRadius;
	
	public PrivacyAgreementView(Context context, View view, int type) {
		super(context);
		layoutType = PrivacyDialogManager.companion.getThemeFull();
		contentView = view;
		// DesignScale is given the context before any of the dpToPx conversions below.
		DesignScale.setContext(context);
		dividerHeight = DesignScale.dpToPx(1);
		DesignScale.dpToPx(3);
		bottomPadding = DesignScale.dpToPx(5);
		buttonPadding = DesignScale.dpToPx(7);
		verticalMargin = DesignScale.dpToPx(8);
		itemSpacing = DesignScale.dpToPx(10);
		textSize = DesignScale.dpToPx(12);
		buttonTextSize = DesignScale.dpToPx(14);
		horizontalMargin = DesignScale.dpToPx(15);
		DesignScale.dpToPx(16);
		largeTextSize = DesignScale.dpToPx(17);
		sideMargin = DesignScale.dpToPx(18);
		verticalPadding = DesignScale.dpToPx(20);
		DesignScale.dpToPx(22);
		DesignScale.dpToPx(32);
		cornerRadius = DesignScale.dpToPx(50);
		// Must run last, since every section it builds reads the pixel sizes set above.
		initLayout();
	}
	
	/**
	 * Builds a centered horizontal row with five texts: a grey prefix, a blue user-agreement link,
	 * a grey conjunction, a blue privacy-policy link and an empty blue suffix, all at textSize
	 * pixels. The two link views are kept in fields so getUserText and getPrivateText can return
	 * them.
	 */
	private final View createLinkSection() {
		LinearLayout lr = new LinearLayout(getContext());
		lr.setGravity(Gravity.CENTER);
		TextView topText = new TextView(getContext());
		// Every style hook below aborts the build as soon as a style config is set.
		PrivacyConfig.ConfigValues config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getViewFullText();
			throw null;
		}

		topText.setText("查看完整版");
		// In pixels, so the pixel value computed in the constructor is used as is.
		topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getLinkTextSize();
			throw null;
		}

		topText.setTextColor(0xFF656565);
		TextPaint textPaint = topText.getPaint();
		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getLinkTextBold();
			throw null;
		}

		textPaint.setFakeBoldText(false);
		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getLinkTextColor();
			throw null;
		}

		// One WRAP_CONTENT params object is shared by all five children, so each takes only its
		// own text width and the row reads as one sentence.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lr.addView(topText, params);
		// Stored in a field so getUserText returns this exact view.
		this.userText = new TextView(this.getContext());
		TextView textView = this.userText;
		if (textView != null) {
			config = PrivacyDialogManager.companion.getConfig();
			if (config != null) {
				config.getUserAgreementText();
				throw null;
			}

			textView.setText("《用户协议》");
		}

		textView = this.userText;
		if (textView != null) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
		}

		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getLinkTextSize();
			throw null;
		}

		textView = this.userText;
		TextPaint userPaint;
		if (textView != null) {
			userPaint = textView.getPaint();
			if (userPaint != null) {
				config = PrivacyDialogManager.companion.getConfig();
				if (config != null) {
					config.getLinkTextBold();
					throw null;
				}
				userPaint.setFakeBoldText(false);
			}
		}

		textView = this.userText;
		if (textView != null) {
			textView.setTextColor(0xFF1A73D5);
		}

		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getUserAgreementColor();
			throw null;
		}

		lr.addView(this.userText, params);
		TextView middleText = new TextView(this.getContext());
		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getConjunctionText();
			throw null;
		}

		middleText.setText("及");

		middleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getLinkTextSize();
			throw null;
		}

		TextPaint middlePaint = middleText.getPaint();
		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getLinkTextBold();
			throw null;
		}

		middlePaint.setFakeBoldText(false);
		middleText.setTextColor(0xFF656565);
		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getLinkTextColor();
			throw null;
		}

		lr.addView(middleText, params);
		// Stored in a field so getPrivateText returns this exact view.
		this.privateText = new TextView(this.getContext());
		textView = this.privateText;
		if (textView != null) {
			config = PrivacyDialogManager.companion.getConfig();
			if (config != null) {
				config.getPrivacyPolicyText();
				throw null;
			}

			textView.setText("《隐私政策》");
		}

		textView = this.privateText;
		if (textView != null) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
		}

		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getLinkTextSize();
			throw null;
		}

		textView = this.privateText;
		TextPaint privatePaint;
		if (textView != null) {
			privatePaint = textView.getPaint();
			if (privatePaint != null) {
				config = PrivacyDialogManager.companion.getConfig();
				if (config != null) {
					config.getLinkTextBold();
					throw null;
				}
				privatePaint.setFakeBoldText(false);
			}
		}

		textView = this.privateText;
		if (textView != null) {
			textView.setTextColor(0xFF1A73D5);
		}

		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getPrivacyPolicyColor();
			throw null;
		}

		lr.addView(this.privateText, params);
		TextView smallText = new TextView(this.getContext());
		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getSuffixText();
			throw null;
		}

		// Empty, so this last child adds no visible text.
		smallText.setText("");

		smallText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getLinkTextSize();
			throw null;
		}

		smallText.setTextColor(0xFF1A73D5);
		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getSuffixColor();
			throw null;
		}

		lr.addView(smallText, params);
		return lr;
	}
	
	/**
	 * The order of the addView calls sets the vertical order: title, content, divider, links,
	 * buttons.
	 */
	private final void initLayout() {
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL);
		// The background drawable is looked up by the name bg_round through ResourceUtils.
		this.setBackgroundResource(ResourceUtils.getDrawableId(this.getContext(), "bg_round"));
		// The full layout adds no bottom padding because its button block brings its own
		// verticalPadding margin. The compact layout pads the bottom by horizontalMargin instead.
		if (this.layoutType == PrivacyDialogManager.companion.getThemeFull()) {
			this.setPadding(0, horizontalMargin, 0, 0);
		} else {
			this.setPadding(0, horizontalMargin, 0, horizontalMargin);
		}

		// params is used only for the full button block, params1 for content, links and compact
		// buttons, and params2 for the title.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params2.setMargins(sideMargin, verticalMargin, sideMargin, verticalMargin);
		params1.setMargins(horizontalMargin, 0, horizontalMargin, 0);
		// 17 is Gravity.CENTER, that is CENTER_HORIZONTAL (1) plus CENTER_VERTICAL (16).
		params.gravity = 17;
		this.addView(this.createTitleText(), params2);
		this.addView(this.createContentContainer(), params1);
		// dividerHeight (1dp) tall and inset by horizontalMargin on both sides, with
		// verticalMargin below it, before the link row.
		View divider = new View(this.getContext());
		LayoutParams params3 = new LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight);
		params3.setMargins(horizontalMargin, 0, horizontalMargin, verticalMargin);
		this.addView(divider, params3);
		// Reuses params1, so the link row gets the same side insets as the content container.
		this.addView(this.createLinkSection(), params1);
		if (this.layoutType == PrivacyDialogManager.companion.getThemeFull()) {
			// The margins on params are set only here, just before its single use.
			params.setMargins(sideMargin, verticalPadding, sideMargin, verticalPadding);
			this.addView(this.createFullButtons(), params);
		} else {
			this.addView(this.createCompactButtons(), params1);
		}

	}


	/**
	 * Builds the compact button set: a dark agree text inside a RoundLayout rounded by
	 * cornerRadius, above a white disagree text at textSize. The wrapper and the disagree text are
	 * stored for the getters.
	 */
	private final View createCompactButtons() {
		LinearLayout lr = new LinearLayout(this.getContext());
		lr.setOrientation(LinearLayout.VERTICAL);
		RoundLayout agreeRound = new RoundLayout(this.getContext());
		agreeRound.setRound(cornerRadius);
		agreeRound.setGravity(Gravity.CENTER);
		TextView agreeText = new TextView(this.getContext());
		agreeText.setGravity(Gravity.CENTER);
		agreeText.setPadding(0, buttonPadding, 0, buttonPadding);
		// This colour fills the inner text view, so the RoundLayout's rounding shapes the visible
		// button.
		agreeText.setBackgroundColor(0xFF1B1B1B);
		PrivacyConfig.ConfigValues config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getAgreeBackground();
			throw null;
		}
		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getAgreeText();
			throw null;
		}
		agreeText.setText("同意");
		agreeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getAgreeTextSize();
			throw null;
		}
		agreeText.setTextColor(0xFF9B9B9B);
		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getAgreeTextColor();
			throw null;
		}
		// MATCH_PARENT width and WRAP_CONTENT height. The same object serves as layout params for
		// the agree text and its round wrapper.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.gravity = 17;
		agreeRound.addView(agreeText, params);
		lr.addView(agreeRound, params);
		// In compact mode getAgreeBtn returns this wrapper, so click handlers go on the
		// RoundLayout rather than on the inner text.
		this.compactAgreeBtn = agreeRound;
		TextView disagreeText = new TextView(this.getContext());
		disagreeText.setGravity(Gravity.CENTER);
		disagreeText.setBackgroundColor(Color.WHITE);
		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getDisagreeText();
			throw null;
		}
		disagreeText.setText("不同意");
		disagreeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getDisagreeTextSize();
			throw null;
		}
		disagreeText.setTextColor(0xFF9B9B9B);
		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getDisagreeTextColor();
			throw null;
		}
		// A copy, so the top margin is the disagree text's alone and not the agree button's too.
		params = new LinearLayout.LayoutParams(params);
		// itemSpacing (10dp) separates the disagree text from the agree button above it.
		params.topMargin = itemSpacing;
		lr.addView(disagreeText, params);
		this.compactDisAgreeBtn = disagreeText;
		return lr;
	}

	
	/**
	 * Builds the full button set: an agree view using the bg_btn_agree drawable, with white
	 * buttonTextSize text and itemSpacing padding, above a grey disagree view at largeTextSize.
	 * Both share one MATCH_PARENT by WRAP_CONTENT params object, so each spans the full width.
	 */
	private final View createFullButtons() {
		LinearLayout lr = new LinearLayout(this.getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lr.setOrientation(LinearLayout.VERTICAL);
		TextView agreeBtn = new TextView(this.getContext());
		// Stored in a field so getAgreeBtn returns this view in full mode.
		this.agreeBtn = agreeBtn;
		if (agreeBtn != null) {
			agreeBtn.setGravity(Gravity.CENTER);
		}

		TextView textView = this.agreeBtn;
		if (textView != null) {
			textView.setBackgroundResource(ResourceUtils.getDrawableId(getContext(), "bg_btn_agree"));
		}

		PrivacyConfig.ConfigValues config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getAgreeBackground();
			throw null;
		}

		textView = this.agreeBtn;
		if (textView != null) {
			config = PrivacyDialogManager.companion.getConfig();
			if (config != null) {
				config.getAgreeText();
				throw null;
			}
			textView.setText("同意并继续");
		}

		textView = this.agreeBtn;
		if (textView != null) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.buttonTextSize);
		}

		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getAgreeTextSize();
			throw null;
		}

		textView = this.agreeBtn;
		if (textView != null) {
			textView.setTextColor(Color.WHITE);
		}

		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getAgreeTextColor();
			throw null;
		}

		textView = this.agreeBtn;
		if (textView != null) {
			// itemSpacing (10dp) above and below the text sets the button's height around its 14dp
			// text.
			textView.setPadding(0, itemSpacing, 0, itemSpacing);
		}

		lr.addView(this.agreeBtn, params);
		TextView disagreeBtn = new TextView(this.getContext());
		// Stored in a field so getDisAgreeBtn returns this view in full mode.
		this.disAgreeBtn = disagreeBtn;
		if (disagreeBtn != null) {
			disagreeBtn.setGravity(Gravity.CENTER);
		}

		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getDisagreeBackground();
			throw null;
		}

		textView = this.disAgreeBtn;
		if (textView != null) {
			config = PrivacyDialogManager.companion.getConfig();
			if (config != null) {
				config.getDisagreeText();
				throw null;
			}
			textView.setText("不同意");
		}

		textView = this.disAgreeBtn;
		if (textView != null) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.largeTextSize);
		}

		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getDisagreeTextSize();
			throw null;
		}

		textView = this.disAgreeBtn;
		if (textView != null) {
			textView.setTextColor(0xFF9B9B9B);
		}

		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getDisagreeTextColor();
			throw null;
		}

		textView = this.disAgreeBtn;
		if (textView != null) {
			// Top padding is 20dp and bottom padding is 5dp.
			textView.setPadding(0, verticalPadding, 0, this.bottomPadding);
		}

		lr.addView(this.disAgreeBtn, params);
		return lr;
	}

	/**
	 * Wraps the caller's content view with itemSpacing above and below it. It returns an empty
	 * vertical container when no content view was given.
	 */
	private final View createContentContainer() {
		LinearLayout lr = new LinearLayout(this.getContext());
		lr.setOrientation(LinearLayout.VERTICAL);

		View content = contentView;
		if (content != null) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(0, itemSpacing, 0, itemSpacing);
			// An Android view can have only one parent, so the supplied view must not already be
			// attached to another layout.
			lr.addView(content, params);
		}

		return lr;
	}

	/**
	 * Builds a centered, non-bold, dark-grey title at largeTextSize pixels.
	 */
	private final View createTitleText() {
		TextView title = new TextView(this.getContext());
		title.setGravity(Gravity.CENTER);

		PrivacyConfig.ConfigValues config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getTitleText();
			throw null;
		}
		title.setText("用户协议、隐私条款及权限说明");
		TextPaint titlePaint = title.getPaint();
		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getTitleBold();
			throw null;
		}
		titlePaint.setFakeBoldText(false);
		title.setTextColor(0xFF333333);

		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getTitleColor();
			throw null;
		}
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);

		config = PrivacyDialogManager.companion.getConfig();
		if (config != null) {
			config.getTitleTextSize();
			throw null;
		}

		return title;
	}

	/**
	 * Uses the same layoutType test as initLayout, so it returns the agree view of the set that
	 * was actually built. In compact mode that view is the RoundLayout wrapper.
	 */
	public final View getAgreeBtn() {
		return this.layoutType == PrivacyDialogManager.companion.getThemeFull() ? this.agreeBtn : this.compactAgreeBtn;
	}

	/**
	 * Uses the same test as getAgreeBtn and returns the matching disagree view.
	 */
	public final View getDisAgreeBtn() {
		return this.layoutType == PrivacyDialogManager.companion.getThemeFull() ? this.disAgreeBtn : this.compactDisAgreeBtn;
	}

	/**
	 * createLinkSection assigns this during construction, so it is non-null once the constructor
	 * returns.
	 */
	public final TextView getPrivateText() {
		return this.privateText;
	}


	public final TextView getUserText() {
		return this.userText;
	}

}
