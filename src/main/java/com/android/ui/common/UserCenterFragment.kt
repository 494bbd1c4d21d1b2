/*
 * A user-center screen reached through an ARouter path. It inflates its layout and, when the base
 * class calls initData, fills in the app name and logo text, sets the text in qq_text and wires
 * three rows: copy that text, confirm clearing the cache, and open the about route. Views are
 * looked up by id each time and never cached, so initViews needs the fragment's view to exist when
 * initData runs.
 */
package com.android.ui.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.mm.ui.utils.BaseActivity
import com.mm.ui.utils.BaseFragment
import com.mm.ui.utils.ResourceUtils
import com.evtevex.ryxing.R.id as Ids
import com.evtevex.ryxing.R.layout as Layouts

@Route(path = "/module_king/mine")
class UserCenterFragment : BaseFragment() {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing true would add it twice.
        return inflater.inflate(Layouts.fragment_user_center, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
        super.initData()
        // initViews calls requireView, which throws if initData runs before onCreateView has
        // produced the view.
        initViews()
    }

    private fun initViews() {
        // 设置应用信息
        view?.findViewById<TextView>(Ids.tv_app_name)?.text = context?.getText(ResourceUtils.getStringRes(activity, "app_name"))

        // The string resource is found by its name at runtime through ResourceUtils, not by a
        // compiled R id. If the view or context is null, the ?. chain leaves the text unchanged.
        view?.findViewById<TextView>(Ids.tv_logo_text)?.text = context?.getText(ResourceUtils.getStringRes(activity, "splash_logo_txt"))

        // The listener reads qq_text when it is clicked, not when it is registered, so it copies
        // the value assigned just below.
        requireView().findViewById<ConstraintLayout>(Ids.cl_qq).setOnClickListener {
            // 复制QQ号到剪贴板
            val clipboard: ClipboardManager = BaseActivity.companion.activity?.getSystemService(
                Context.CLIPBOARD_SERVICE
            ) as ClipboardManager
            val textToCopy = requireView().findViewById<TextView>(Ids.qq_text)
            // "qq_number" is the clip's label. The copied content is the TextView's current text.
            val clip = ClipData.newPlainText("qq_number", textToCopy.text)
            clipboard.setPrimaryClip(clip)
            toast("复制QQ号成功")
        }
        val qqText = requireView().findViewById<TextView>(Ids.qq_text)
        qqText.text = "user@example.com"
        // 清除缓存点击事件
        requireView().findViewById<ConstraintLayout>(Ids.cl_clear_cache).setOnClickListener {
            // 显示清除缓存确认对话框
            val dialogBuilder = AlertDialog.Builder(requireContext())
            // Tapping the positive button runs only the lambda shown. The dialog is rebuilt on
            // every click, so it keeps no state.
            dialogBuilder.setPositiveButton("确认"){
                    dialog, i ->  toast("缓存清理完成")
            }
            // With a null listener, the negative button only closes the dialog.
            dialogBuilder.setNegativeButton("取消", null)
            dialogBuilder.setTitle("确定要删除所有缓存？")
            dialogBuilder.show()
        }

        // 关于我们点击事件
        requireView().findViewById<ConstraintLayout>(Ids.cl_about).setOnClickListener {
            // 跳转到关于页面
            router.push("/module_mine/index/about")
        }
    }


}
