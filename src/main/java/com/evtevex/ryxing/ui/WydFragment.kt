/*
 * Me page for devices where DeviceUtils.isHwDevice() is true; IndexFragment routes its mine tab to
 * this path on them. The view binding is made in onCreateView and dropped in onDestroyView.
 * initData wires the rows either to router pushes or to a copy to the clipboard.
 */
package com.evtevex.ryxing.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.legal.AgreementUrls
import com.alibaba.android.arouter.facade.annotation.Route
import com.evtevex.ryxing.databinding.RyxFragmentMeBinding
import com.mm.ui.utils.BaseFragment

/**
 * Me page on HUAWEI and HONOR devices: about, the two agreement pages, and the contact row that
 * copies the contact text.
 */
@Route(path = "/module_pure/me")
class WydFragment : BaseFragment() {
    /**
     * Non-null only while the view exists, so the fragment holds no views after onDestroyView.
     */
    private var binding: RyxFragmentMeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RyxFragmentMeBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun initData() {
        super.initData()
        // Without a binding, no row gets a listener.
        val binding = binding ?: return
        binding.mineAbout.setOnClickListener { router.push("/module_mine/index/about") }
        binding.mineUserAgreement.setOnClickListener {
            // Both agreement rows push the same route and differ only in the url argument.
            router.push("/module_mine/index/secrets", mapOf("url" to AgreementUrls.INSTANCE.userAgreementUrl))
        }
        binding.minePrivacyPolicy.setOnClickListener {
            router.push("/module_mine/index/secrets", mapOf("url" to AgreementUrls.INSTANCE.privacyUrl))
        }
        binding.mineLineUs.setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The text is read when the click happens, so it copies whatever binding.qqText shows
            // at that moment.
            clipboard.setPrimaryClip(ClipData.newPlainText("qq_number", binding.qqText.text))
            toast("复制QQ号成功")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
