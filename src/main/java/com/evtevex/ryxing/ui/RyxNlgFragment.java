/*
 * Shows a dismissible text panel. onCreateView inflates the layout and keeps its root view.
 * initData depends on that stored root: it wires the close image to pop the page router and fills
 * the content text from one of three string resources, picked by the integer "nlg_id" argument.
 * That argument is read lazily from the arguments bundle the first time it is needed.
 * onDestroyView empties the view cache map if one exists.
 */
package com.evtevex.ryxing.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.ui.utils.BaseFragment;
import com.mm.ui.utils.PageRouter;
import com.evtevex.ryxing.R;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Route(path = "/hw/nlg")
public final class RyxNlgFragment extends BaseFragment {
    private View rootView;
    private HashMap viewCache;
    /**
     * Holds the lazily read "nlg_id" argument, which is null when the fragment has no arguments
     * bundle.
     */
    private final Lazy nlgId;

    private final Integer getNlgId() {
        return (Integer)this.nlgId.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // The view is not attached to the container here because the fragment host attaches the
        // returned view; the root is kept for initData.
        this.rootView = inflater.inflate(R.layout.ryx_nlg_fragment, container, false);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

    /**
     * Relies on rootView from onCreateView. If that is null, neither the close handler nor the
     * text is set.
     */
    @Override
    public void initData() {
        super.initData();
        View root = this.rootView;
        if (root != null) {
            ImageView closeView = (ImageView)root.findViewById(R.id.close);
            if (closeView != null) {
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        RyxNlgFragment.getNavigator(RyxNlgFragment.this).pop();
                    }
                });
            }
        }

        View contentRoot = this.rootView;
        if (contentRoot != null) {
            TextView contentView = (TextView)contentRoot.findViewById(R.id.content);
            if (contentView != null) {
                int textRes;
                // A bundle without the key yields 0 through getInt, so it shows top_nlg; a value
                // such as 3, or a null id, returns early and leaves the layout's own text.
                if (this.getNlgId() != null && this.getNlgId() == 0) {
                    textRes = R.string.top_nlg;
                } else if (this.getNlgId() != null && this.getNlgId() == 1) {
                    textRes = R.string.nlg_btm_1;
                } else if (this.getNlgId() != null && this.getNlgId() == 2) {
                    textRes = R.string.nlg_btm_2;
                } else {
                    return;
                }

                contentView.setText(textRes);
            }
        }

    }

    @Override
    public void clearCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Static accessor that lets the click listener reach the router of the owning fragment.
     */
    public static final PageRouter getNavigator(RyxNlgFragment fragment) {
        return fragment.getRouter();
    }

    public RyxNlgFragment() {
        super();
        // Reads the "nlg_id" argument on first access
        final class NlgIdInitializer extends Lambda<Integer> implements Function0<Integer> {
            NlgIdInitializer() {
                super(0);
            }

            @Override
            public final Integer invoke() {
                Bundle arguments = RyxNlgFragment.this.getArguments();
                return arguments != null?arguments.getInt("nlg_id"):null;
            }
        }
        // The read waits until getNlgId is first called, so arguments set after construction are
        // still seen.
        this.nlgId = LazyKt.lazy(new NlgIdInitializer());
    }
}
