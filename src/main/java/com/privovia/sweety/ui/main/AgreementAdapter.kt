/*
 * Shows a list of AgreementModel rows, binding each row's icon through Glide and its text into the
 * data-bound item layout.
 */
package com.privovia.sweety.ui.main

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.privovia.sweety.databinding.ItemAgreementBinding
import com.hnfyoldcamera.retro.R

class AgreementAdapter :
    BaseQuickAdapter<AgreementModel, BaseDataBindingHolder<ItemAgreementBinding>>(R.layout.item_agreement) {

    override fun convert(holder: BaseDataBindingHolder<ItemAgreementBinding>, item: AgreementModel) {
        // dataBinding is nullable, so when it is null the row is simply left unbound.
        holder.dataBinding?.run {
            Glide
                .with(ivIcon)
                .load(item.icon)
                .into(ivIcon)
            tvContent.text = item.content
        }
    }
}
