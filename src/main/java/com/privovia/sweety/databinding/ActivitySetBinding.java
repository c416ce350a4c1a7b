/*
 * Binds the settings screen: title bar, an ad container, avatar, name and membership texts, and
 * rows for about, feedback, service, privacy, camera and ad privacy. Fifteen ids go to the
 * superclass, and the reads from v follow that list, not the field declarations, so flAd is
 * position 3 although declared after the text views.
 */
package com.privovia.sweety.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.hnfyoldcamera.retro.R;

public abstract class ActivitySetBinding extends PlainBinding {
    public final IncludeTitleBarBinding toolbar;
    public final TextView tvIcpRecord, tvUserName, tvVipDesc, tvUpgrade;
    public final ViewGroup flAd;
    public final ImageView ivHead;
    public final View layVip, tvAbout, tvFeedback, llService, llPrivacy, tvWalkThoroughKey, llCamera, adPrivacy;

    protected ActivitySetBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.toolbar, R.id.tv_icp_record, R.id.fl_ad, R.id.iv_head, R.id.tv_user_name,
                R.id.tv_vip_desc, R.id.tv_upgrade, R.id.lay_vip, R.id.tv_about, R.id.tv_feedback, R.id.ll_service,
                R.id.ll_privacy, R.id.tv_walk_thorough_key, R.id.ll_camera, R.id.ad_privacy);
        // Position 1 is the toolbar id, so this read is wrapped as a title bar binding.
        toolbar = IncludeTitleBarBinding.bind(v(1));
        tvIcpRecord = v(2);
        flAd = v(3);
        ivHead = v(4);
        tvUserName = v(5);
        tvVipDesc = v(6);
        tvUpgrade = v(7);
        layVip = v(8);
        tvAbout = v(9);
        tvFeedback = v(10);
        llService = v(11);
        llPrivacy = v(12);
        tvWalkThoroughKey = v(13);
        llCamera = v(14);
        adPrivacy = v(15);
    }
}
