/*
 * Stand-in for Kotlin Android Extensions (kotlinx.android.synthetic), whose compiler plugin does
 * not run with this build's Kotlin compiler: the views of layout fragment_web2 that Web2Fragment
 * reads, as Fragment properties looked up in the fragment's view by id.
 */
package kotlinx.android.synthetic.main.fragment_web2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evtevex.ryxing.R
import com.google.android.material.appbar.AppBarLayout
import com.mm.sdk.ProgressView
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * Throws without a view, where synthetic accessors give null.
 */
val Fragment.clNetError: ConstraintLayout get() = requireView().findViewById(R.id.clNetError)

val Fragment.webview: WVJBWebView get() = requireView().findViewById(R.id.webview)

val Fragment.app_bar: AppBarLayout get() = requireView().findViewById(R.id.app_bar)

val Fragment.progress: ProgressView get() = requireView().findViewById(R.id.progress)
