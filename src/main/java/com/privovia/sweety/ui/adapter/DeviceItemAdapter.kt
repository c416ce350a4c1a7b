/*
 * Binds each DeviceBean into an item_device row. Glide loads the item's icon into the icon view,
 * the name is set as text, and a vip badge marks rows that need membership.
 */
package com.privovia.sweety.ui.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cssq.base.config.ProjectConfig
import com.privovia.sweety.databinding.ItemDeviceBinding
import com.privovia.sweety.repository.bean.DeviceBean
import com.hnfyoldcamera.retro.R

class DeviceItemAdapter(
) : BaseQuickAdapter<DeviceBean, BaseDataBindingHolder<ItemDeviceBinding>>(
    R.layout.item_device,
) {

    override fun convert(holder: BaseDataBindingHolder<ItemDeviceBinding>, item: DeviceBean) {
        holder.dataBinding?.apply {
            Glide.with(icon).load(item.icon).into(icon)

            name.text = item.name
            // The badge shows only when the item needs VIP and the config says the user is not a
            // member. INVISIBLE rather than GONE keeps the badge's space in the row, so the layout
            // does not shift.
            vip.visibility = if (!ProjectConfig.config.isMember && item.needVip) View.VISIBLE else View.INVISIBLE
        }

    }
}
