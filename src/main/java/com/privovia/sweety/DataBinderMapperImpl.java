/*
 * Maps Android layout resource ids and root-view tags to the data-binding classes for this
 * module's 52 layouts. Each layout has a dense local number from 1 to 52. layoutIds turns a
 * resource id into that number, and getDataBinder switches on it, checks the root view's tag
 * string and builds the matching *BindingImpl. getLayoutId goes the other way, from a tag string
 * to a resource id, through InnerLayoutIdLookup, and convertBrIdToString names binding-variable
 * ids through InnerBrLookup. Layouts this mapper does not know give null or 0, and
 * collectDependencies supplies three further mappers that can be asked instead.
 */
package com.privovia.sweety;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.privovia.sweety.databinding.ActivityAboutBindingImpl;
import com.privovia.sweety.databinding.ActivityAccountManagerBindingImpl;
import com.privovia.sweety.databinding.ActivityBindMobileBindingImpl;
import com.privovia.sweety.databinding.ActivityCameraInstructionsBindingImpl;
import com.privovia.sweety.databinding.ActivityCameraSettingBindingImpl;
import com.privovia.sweety.databinding.ActivityCheckMobileBindingImpl;
import com.privovia.sweety.databinding.ActivityFeedbackBindingImpl;
import com.privovia.sweety.databinding.ActivityGuideBindingImpl;
import com.privovia.sweety.databinding.ActivityLoginBindingImpl;
import com.privovia.sweety.databinding.ActivityMainBindingImpl;
import com.privovia.sweety.databinding.ActivityMainNewBindingImpl;
import com.privovia.sweety.databinding.ActivityPermissionGuideNewBindingImpl;
import com.privovia.sweety.databinding.ActivityPersonBindingImpl;
import com.privovia.sweety.databinding.ActivitySetBindingImpl;
import com.privovia.sweety.databinding.ActivitySetPasswordBindingImpl;
import com.privovia.sweety.databinding.ActivitySmsLoginBindingImpl;
import com.privovia.sweety.databinding.ActivitySplashBindingImpl;
import com.privovia.sweety.databinding.ActivityVipBindingImpl;
import com.privovia.sweety.databinding.ActivityWebviewBindingImpl;
import com.privovia.sweety.databinding.DialogAgreementStrictModeBindingImpl;
import com.privovia.sweety.databinding.DialogAvatarBindingImpl;
import com.privovia.sweety.databinding.DialogCameraDelayBindingImpl;
import com.privovia.sweety.databinding.DialogChooseDeviceBindingImpl;
import com.privovia.sweety.databinding.DialogCommonListBindingImpl;
import com.privovia.sweety.databinding.DialogCommonUpdateInfoBindingImpl;
import com.privovia.sweety.databinding.DialogDiscountExpiresBindingImpl;
import com.privovia.sweety.databinding.DialogNewVipBindingImpl;
import com.privovia.sweety.databinding.DialogNicknameBindingImpl;
import com.privovia.sweety.databinding.DialogOpenVipBindingImpl;
import com.privovia.sweety.databinding.DialogPermissionCallShowBindingImpl;
import com.privovia.sweety.databinding.DialogPermissionExplainBindingImpl;
import com.privovia.sweety.databinding.DialogPermissionTipsBindingImpl;
import com.privovia.sweety.databinding.DialogSexBindingImpl;
import com.privovia.sweety.databinding.DialogToSetOpenBindingImpl;
import com.privovia.sweety.databinding.DialogTyVipBindingImpl;
import com.privovia.sweety.databinding.DialogUnlockBindingImpl;
import com.privovia.sweety.databinding.DialogUpdateAppNameBindingImpl;
import com.privovia.sweety.databinding.DialogVipBindingImpl;
import com.privovia.sweety.databinding.DialogVipFreeBindingImpl;
import com.privovia.sweety.databinding.DialogYinsiConfirmBindingImpl;
import com.privovia.sweety.databinding.DialogYinsiNewBindingImpl;
import com.privovia.sweety.databinding.FlowItemLayoutBindingImpl;
import com.privovia.sweety.databinding.FragmentDemoBindingImpl;
import com.privovia.sweety.databinding.FragmentMineBindingImpl;
import com.privovia.sweety.databinding.FragmentPreviewImageBindingImpl;
import com.privovia.sweety.databinding.IncludeSplashLayoutLoadingBindingImpl;
import com.privovia.sweety.databinding.IncludeTitleBarBindingImpl;
import com.privovia.sweety.databinding.ItemAgreementBindingImpl;
import com.privovia.sweety.databinding.ItemDeviceBindingImpl;
import com.privovia.sweety.databinding.ItemSettingsPwdBindingImpl;
import com.privovia.sweety.databinding.ItemVipBindingImpl;
import com.privovia.sweety.databinding.LayoutLoadingDialogBindingImpl;
import com.hnfyoldcamera.retro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every table is static and filled once during class initialization, so
 * all instances share the same lookups. Adding a layout means keeping four places in step: a
 * constant, a layoutIds entry, a switch case in getDataBinder and a tag entry in
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder relies on 0 meaning "not one of ours". The numbers only need to be distinct and
   * positive. They run in alphabetical layout-name order with no gaps.
   */
  final static int LAYOUT_ACTIVITYABOUT = 1;

  final static int LAYOUT_ACTIVITYACCOUNTMANAGER = 2;

  final static int LAYOUT_ACTIVITYBINDMOBILE = 3;

  final static int LAYOUT_ACTIVITYCAMERAINSTRUCTIONS = 4;

  final static int LAYOUT_ACTIVITYCAMERASETTING = 5;

  final static int LAYOUT_ACTIVITYCHECKMOBILE = 6;

  final static int LAYOUT_ACTIVITYFEEDBACK = 7;

  final static int LAYOUT_ACTIVITYGUIDE = 8;

  final static int LAYOUT_ACTIVITYLOGIN = 9;

  final static int LAYOUT_ACTIVITYMAIN = 10;

  final static int LAYOUT_ACTIVITYMAINNEW = 11;

  final static int LAYOUT_ACTIVITYPERMISSIONGUIDENEW = 12;

  final static int LAYOUT_ACTIVITYPERSON = 13;

  final static int LAYOUT_ACTIVITYSET = 14;

  final static int LAYOUT_ACTIVITYSETPASSWORD = 15;

  final static int LAYOUT_ACTIVITYSMSLOGIN = 16;

  final static int LAYOUT_ACTIVITYSPLASH = 17;

  final static int LAYOUT_ACTIVITYVIP = 18;

  final static int LAYOUT_ACTIVITYWEBVIEW = 19;

  /**
   * Dialog layouts continue the same sequence rather than starting a new range. The switch in
   * getDataBinder just needs one case per constant, whatever kind of layout it names.
   */
  final static int LAYOUT_DIALOGAGREEMENTSTRICTMODE = 20;

  final static int LAYOUT_DIALOGAVATAR = 21;

  final static int LAYOUT_DIALOGCAMERADELAY = 22;

  final static int LAYOUT_DIALOGCHOOSEDEVICE = 23;

  final static int LAYOUT_DIALOGCOMMONLIST = 24;

  final static int LAYOUT_DIALOGCOMMONUPDATEINFO = 25;

  final static int LAYOUT_DIALOGDISCOUNTEXPIRES = 26;

  final static int LAYOUT_DIALOGNEWVIP = 27;

  final static int LAYOUT_DIALOGNICKNAME = 28;

  final static int LAYOUT_DIALOGOPENVIP = 29;

  final static int LAYOUT_DIALOGPERMISSIONCALLSHOW = 30;

  final static int LAYOUT_DIALOGPERMISSIONEXPLAIN = 31;

  final static int LAYOUT_DIALOGPERMISSIONTIPS = 32;

  final static int LAYOUT_DIALOGSEX = 33;

  final static int LAYOUT_DIALOGTOSETOPEN = 34;

  final static int LAYOUT_DIALOGTYVIP = 35;

  final static int LAYOUT_DIALOGUNLOCK = 36;

  final static int LAYOUT_DIALOGUPDATEAPPNAME = 37;

  final static int LAYOUT_DIALOGVIP = 38;

  final static int LAYOUT_DIALOGVIPFREE = 39;

  final static int LAYOUT_DIALOGYINSICONFIRM = 40;

  final static int LAYOUT_DIALOGYINSINEW = 41;

  final static int LAYOUT_FLOWITEMLAYOUT = 42;

  final static int LAYOUT_FRAGMENTDEMO = 43;

  final static int LAYOUT_FRAGMENTMINE = 44;

  final static int LAYOUT_FRAGMENTPREVIEWIMAGE = 45;

  final static int LAYOUT_INCLUDESPLASHLAYOUTLOADING = 46;

  final static int LAYOUT_INCLUDETITLEBAR = 47;

  final static int LAYOUT_ITEMAGREEMENT = 48;

  final static int LAYOUT_ITEMDEVICE = 49;

  final static int LAYOUT_ITEMSETTINGSPWD = 50;

  final static int LAYOUT_ITEMVIP = 51;

  /**
   * This is the highest local number and equals the layout count. The capacity arguments of
   * layoutIds and InnerLayoutIdLookup.sKeys use the same 52, but both collections grow if more
   * entries are put.
   */
  final static int LAYOUT_LAYOUTLOADINGDIALOG = 52;

  /**
   * Keyed by Android resource id, which is a large, arbitrary int, with values 1..52.
   * SparseIntArray avoids boxing keys and values. Both getDataBinder overloads read this table,
   * and nothing writes to it after the static block below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(52);

  static {
    // Filled in the static initializer, so the table is complete before any method of the class
    // can run.
    layoutIds.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    layoutIds.put(R.layout.activity_account_manager, LAYOUT_ACTIVITYACCOUNTMANAGER);
    layoutIds.put(R.layout.activity_bind_mobile, LAYOUT_ACTIVITYBINDMOBILE);
    layoutIds.put(R.layout.activity_camera_instructions, LAYOUT_ACTIVITYCAMERAINSTRUCTIONS);
    layoutIds.put(R.layout.activity_camera_setting, LAYOUT_ACTIVITYCAMERASETTING);
    layoutIds.put(R.layout.activity_check_mobile, LAYOUT_ACTIVITYCHECKMOBILE);
    layoutIds.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    layoutIds.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    layoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    // This one key comes from a different R class than the imported one, so activity_main resolves
    // to that other package's resource id. InnerLayoutIdLookup uses the same id, which keeps the
    // two tables in agreement for this layout.
    layoutIds.put(com.cssq.base.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_main_new, LAYOUT_ACTIVITYMAINNEW);
    layoutIds.put(R.layout.activity_permission_guide_new, LAYOUT_ACTIVITYPERMISSIONGUIDENEW);
    layoutIds.put(R.layout.activity_person, LAYOUT_ACTIVITYPERSON);
    layoutIds.put(R.layout.activity_set, LAYOUT_ACTIVITYSET);
    layoutIds.put(R.layout.activity_set_password, LAYOUT_ACTIVITYSETPASSWORD);
    layoutIds.put(R.layout.activity_sms_login, LAYOUT_ACTIVITYSMSLOGIN);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    layoutIds.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    layoutIds.put(R.layout.dialog_agreement_strict_mode, LAYOUT_DIALOGAGREEMENTSTRICTMODE);
    layoutIds.put(R.layout.dialog_avatar, LAYOUT_DIALOGAVATAR);
    layoutIds.put(R.layout.dialog_camera_delay, LAYOUT_DIALOGCAMERADELAY);
    layoutIds.put(R.layout.dialog_choose_device, LAYOUT_DIALOGCHOOSEDEVICE);
    layoutIds.put(R.layout.dialog_common_list, LAYOUT_DIALOGCOMMONLIST);
    layoutIds.put(R.layout.dialog_common_update_info, LAYOUT_DIALOGCOMMONUPDATEINFO);
    layoutIds.put(R.layout.dialog_discount_expires, LAYOUT_DIALOGDISCOUNTEXPIRES);
    layoutIds.put(R.layout.dialog_new_vip, LAYOUT_DIALOGNEWVIP);
    layoutIds.put(R.layout.dialog_nickname, LAYOUT_DIALOGNICKNAME);
    layoutIds.put(R.layout.dialog_open_vip, LAYOUT_DIALOGOPENVIP);
    layoutIds.put(R.layout.dialog_permission_call_show, LAYOUT_DIALOGPERMISSIONCALLSHOW);
    layoutIds.put(R.layout.dialog_permission_explain, LAYOUT_DIALOGPERMISSIONEXPLAIN);
    layoutIds.put(R.layout.dialog_permission_tips, LAYOUT_DIALOGPERMISSIONTIPS);
    layoutIds.put(R.layout.dialog_sex, LAYOUT_DIALOGSEX);
    layoutIds.put(R.layout.dialog_to_set_open, LAYOUT_DIALOGTOSETOPEN);
    layoutIds.put(R.layout.dialog_ty_vip, LAYOUT_DIALOGTYVIP);
    layoutIds.put(R.layout.dialog_unlock, LAYOUT_DIALOGUNLOCK);
    layoutIds.put(R.layout.dialog_update_app_name, LAYOUT_DIALOGUPDATEAPPNAME);
    layoutIds.put(R.layout.dialog_vip, LAYOUT_DIALOGVIP);
    layoutIds.put(R.layout.dialog_vip_free, LAYOUT_DIALOGVIPFREE);
    layoutIds.put(R.layout.dialog_yinsi_confirm, LAYOUT_DIALOGYINSICONFIRM);
    layoutIds.put(R.layout.dialog_yinsi_new, LAYOUT_DIALOGYINSINEW);
    layoutIds.put(R.layout.flow_item_layout, LAYOUT_FLOWITEMLAYOUT);
    layoutIds.put(R.layout.fragment_demo, LAYOUT_FRAGMENTDEMO);
    layoutIds.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    layoutIds.put(R.layout.fragment_preview_image, LAYOUT_FRAGMENTPREVIEWIMAGE);
    layoutIds.put(R.layout.include_splash_layout_loading, LAYOUT_INCLUDESPLASHLAYOUTLOADING);
    layoutIds.put(R.layout.include_title_bar, LAYOUT_INCLUDETITLEBAR);
    layoutIds.put(R.layout.item_agreement, LAYOUT_ITEMAGREEMENT);
    layoutIds.put(R.layout.item_device, LAYOUT_ITEMDEVICE);
    layoutIds.put(R.layout.item_settings_pwd, LAYOUT_ITEMSETTINGSPWD);
    layoutIds.put(R.layout.item_vip, LAYOUT_ITEMVIP);
    // Each constant from 1 to 52 appears once as a value here. A constant without an entry could
    // never be reached by the switch in getDataBinder.
    layoutIds.put(R.layout.layout_loading_dialog, LAYOUT_LAYOUTLOADINGDIALOG);
  }

  /**
   * Given a layout resource id and its inflated root view, returns a new binding for that view, or
   * null when the id is not in layoutIds. Example: R.layout.activity_vip maps to local number 18.
   * With a tag of "layout/activity_vip_0", the result is a new ActivityVipBindingImpl built from
   * the same view and component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0, which fails the next test and falls through to return null without
    // reading the view at all.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be ours, so views from layouts this mapper
      // does not own are never required to carry a tag here.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to a binding class. The method
      // fails at once with a RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one exact string. equals is called on the literal, so a
      // tag that is not a String simply fails the match instead of throwing a ClassCastException.
      // Any other text, even a different numeric suffix, reaches that case's throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // Each accepted tag is "layout/", then the layout name, then "_0". The same strings are
          // the keys of InnerLayoutIdLookup, which is what lets getLayoutId and this method agree.
          if ("layout/activity_about_0".equals(tag)) {
            // The binding receives the caller's component and the tagged view. The mapper keeps no
            // reference to either, so every call builds an independent binding.
            return new ActivityAboutBindingImpl(component, view);
          }
          // Throws instead of returning null, so a mismatched tag surfaces at this call with the
          // received tag in the message, rather than looking like an unknown layout.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTMANAGER: {
          if ("layout/activity_account_manager_0".equals(tag)) {
            return new ActivityAccountManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDMOBILE: {
          if ("layout/activity_bind_mobile_0".equals(tag)) {
            return new ActivityBindMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERAINSTRUCTIONS: {
          if ("layout/activity_camera_instructions_0".equals(tag)) {
            return new ActivityCameraInstructionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_instructions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERASETTING: {
          if ("layout/activity_camera_setting_0".equals(tag)) {
            return new ActivityCameraSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKMOBILE: {
          if ("layout/activity_check_mobile_0".equals(tag)) {
            return new ActivityCheckMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDE: {
          if ("layout/activity_guide_0".equals(tag)) {
            return new ActivityGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // The tag string has the same shape as every other case, even though this layout's
        // resource id comes from the other R class used in the activity_main entry of layoutIds.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINNEW: {
          if ("layout/activity_main_new_0".equals(tag)) {
            return new ActivityMainNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONGUIDENEW: {
          if ("layout/activity_permission_guide_new_0".equals(tag)) {
            return new ActivityPermissionGuideNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_guide_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSON: {
          if ("layout/activity_person_0".equals(tag)) {
            return new ActivityPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_person is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSET: {
          if ("layout/activity_set_0".equals(tag)) {
            return new ActivitySetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETPASSWORD: {
          if ("layout/activity_set_password_0".equals(tag)) {
            return new ActivitySetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMSLOGIN: {
          if ("layout/activity_sms_login_0".equals(tag)) {
            return new ActivitySmsLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sms_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        // Worked case: a view tagged "layout/activity_vip_0" passes here, while one tagged
        // "layout/activity_vip_1" gets an IllegalArgumentException naming activity_vip and that
        // tag.
        case  LAYOUT_ACTIVITYVIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAGREEMENTSTRICTMODE: {
          if ("layout/dialog_agreement_strict_mode_0".equals(tag)) {
            return new DialogAgreementStrictModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_agreement_strict_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAVATAR: {
          if ("layout/dialog_avatar_0".equals(tag)) {
            return new DialogAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCAMERADELAY: {
          if ("layout/dialog_camera_delay_0".equals(tag)) {
            return new DialogCameraDelayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_camera_delay is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSEDEVICE: {
          if ("layout/dialog_choose_device_0".equals(tag)) {
            return new DialogChooseDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_device is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONLIST: {
          if ("layout/dialog_common_list_0".equals(tag)) {
            return new DialogCommonListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONUPDATEINFO: {
          if ("layout/dialog_common_update_info_0".equals(tag)) {
            return new DialogCommonUpdateInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_update_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDISCOUNTEXPIRES: {
          if ("layout/dialog_discount_expires_0".equals(tag)) {
            return new DialogDiscountExpiresBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_discount_expires is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWVIP: {
          if ("layout/dialog_new_vip_0".equals(tag)) {
            return new DialogNewVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNICKNAME: {
          if ("layout/dialog_nickname_0".equals(tag)) {
            return new DialogNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOPENVIP: {
          if ("layout/dialog_open_vip_0".equals(tag)) {
            return new DialogOpenVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_open_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONCALLSHOW: {
          if ("layout/dialog_permission_call_show_0".equals(tag)) {
            return new DialogPermissionCallShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_call_show is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONEXPLAIN: {
          if ("layout/dialog_permission_explain_0".equals(tag)) {
            return new DialogPermissionExplainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_explain is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONTIPS: {
          if ("layout/dialog_permission_tips_0".equals(tag)) {
            return new DialogPermissionTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSEX: {
          if ("layout/dialog_sex_0".equals(tag)) {
            return new DialogSexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sex is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTOSETOPEN: {
          if ("layout/dialog_to_set_open_0".equals(tag)) {
            return new DialogToSetOpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_to_set_open is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTYVIP: {
          if ("layout/dialog_ty_vip_0".equals(tag)) {
            return new DialogTyVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ty_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNLOCK: {
          if ("layout/dialog_unlock_0".equals(tag)) {
            return new DialogUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATEAPPNAME: {
          if ("layout/dialog_update_app_name_0".equals(tag)) {
            return new DialogUpdateAppNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_app_name is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIP: {
          if ("layout/dialog_vip_0".equals(tag)) {
            return new DialogVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPFREE: {
          if ("layout/dialog_vip_free_0".equals(tag)) {
            return new DialogVipFreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_free is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYINSICONFIRM: {
          if ("layout/dialog_yinsi_confirm_0".equals(tag)) {
            return new DialogYinsiConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yinsi_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYINSINEW: {
          if ("layout/dialog_yinsi_new_0".equals(tag)) {
            return new DialogYinsiNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yinsi_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOWITEMLAYOUT: {
          if ("layout/flow_item_layout_0".equals(tag)) {
            return new FlowItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flow_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEMO: {
          if ("layout/fragment_demo_0".equals(tag)) {
            return new FragmentDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWIMAGE: {
          if ("layout/fragment_preview_image_0".equals(tag)) {
            return new FragmentPreviewImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_image is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESPLASHLAYOUTLOADING: {
          if ("layout/include_splash_layout_loading_0".equals(tag)) {
            return new IncludeSplashLayoutLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_splash_layout_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEBAR: {
          if ("layout/include_title_bar_0".equals(tag)) {
            return new IncludeTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAGREEMENT: {
          if ("layout/item_agreement_0".equals(tag)) {
            return new ItemAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICE: {
          if ("layout/item_device_0".equals(tag)) {
            return new ItemDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGSPWD: {
          if ("layout/item_settings_pwd_0".equals(tag)) {
            return new ItemSettingsPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIP: {
          if ("layout/item_vip_0".equals(tag)) {
            return new ItemVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip is invalid. Received: " + tag);
        }
        // This is the last case. There is no default, because every positive value layoutIds can
        // return has a case. Each case block returns or throws, so control never falls out of the
        // switch for those values.
        case  LAYOUT_LAYOUTLOADINGDIALOG: {
          if ("layout/layout_loading_dialog_0".equals(tag)) {
            return new LayoutLoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not a key of layoutIds, meaning this mapper has no binding for
    // that layout.
    return null;
  }

  /**
   * Returns a fresh list holding new instances of three mappers from library packages on each
   * call. Layouts owned by those packages are looked up through them when this mapper answers null
   * or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds below, so the list never resizes.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The entries are returned in the order they are added. Each add constructs a new mapper, so
    // repeated calls share no instances.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.cstools.ali.DataBinderMapperImpl());
    return result;
  }

  /**
   * Overload for a binding built from several root views. For a known layout it checks that the
   * first view has a tag, but no layout is matched here. Every path that does not throw therefore
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if (views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload. An unknown id skips the tag check and goes straight
    // to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. The remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout with an untagged first view still throws, following the same rule as the
        // single-view overload.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this overload that does not throw ends here.
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder: a tag such as "layout/item_vip_0" becomes
   * R.layout.item_vip, which layoutIds would then map to 51. A null or unknown tag gives 0, the
   * same "no layout" value that layoutIds returns for a missing key.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so this early return decides the null case without a lookup and
    // keeps the result at 0.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer. The 52-entry map is
    // therefore built only when this method is first called.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which is mapped to 0 here rather than unboxed, because unboxing
    // null would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding-variable id, or null for any id that InnerBrLookup lacks. Only
   * id 0 is registered, so 0 gives "_all" and, for example, 7 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, and that null is passed back to the caller
    // unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Nested holder class whose table is built only when convertBrIdToString first touches sKeys.
   * JVM class initialization runs that static block once, even with concurrent first callers.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry added below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-resource-id map read by getLayoutId. Like InnerBrLookup, it is
   * initialized lazily on first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys are exactly the tag strings tested in getDataBinder. If a key here and the string
     * in the matching case differ, a tag accepted by one method is rejected by the other. 52 is an
     * initial capacity, not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(52);

    static {
      // Each value is an Android resource id, the same id used as a key in layoutIds for that
      // layout. That lets getLayoutId's result be fed straight into getDataBinder.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_account_manager_0", R.layout.activity_account_manager);
      sKeys.put("layout/activity_bind_mobile_0", R.layout.activity_bind_mobile);
      sKeys.put("layout/activity_camera_instructions_0", R.layout.activity_camera_instructions);
      sKeys.put("layout/activity_camera_setting_0", R.layout.activity_camera_setting);
      sKeys.put("layout/activity_check_mobile_0", R.layout.activity_check_mobile);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      // Uses the same other-package resource id as the activity_main entry in layoutIds, so
      // getLayoutId and getDataBinder agree on this layout.
      sKeys.put("layout/activity_main_0", com.cssq.base.R.layout.activity_main);
      sKeys.put("layout/activity_main_new_0", R.layout.activity_main_new);
      sKeys.put("layout/activity_permission_guide_new_0", R.layout.activity_permission_guide_new);
      sKeys.put("layout/activity_person_0", R.layout.activity_person);
      sKeys.put("layout/activity_set_0", R.layout.activity_set);
      sKeys.put("layout/activity_set_password_0", R.layout.activity_set_password);
      sKeys.put("layout/activity_sms_login_0", R.layout.activity_sms_login);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/dialog_agreement_strict_mode_0", R.layout.dialog_agreement_strict_mode);
      sKeys.put("layout/dialog_avatar_0", R.layout.dialog_avatar);
      sKeys.put("layout/dialog_camera_delay_0", R.layout.dialog_camera_delay);
      sKeys.put("layout/dialog_choose_device_0", R.layout.dialog_choose_device);
      sKeys.put("layout/dialog_common_list_0", R.layout.dialog_common_list);
      sKeys.put("layout/dialog_common_update_info_0", R.layout.dialog_common_update_info);
      sKeys.put("layout/dialog_discount_expires_0", R.layout.dialog_discount_expires);
      sKeys.put("layout/dialog_new_vip_0", R.layout.dialog_new_vip);
      sKeys.put("layout/dialog_nickname_0", R.layout.dialog_nickname);
      sKeys.put("layout/dialog_open_vip_0", R.layout.dialog_open_vip);
      sKeys.put("layout/dialog_permission_call_show_0", R.layout.dialog_permission_call_show);
      sKeys.put("layout/dialog_permission_explain_0", R.layout.dialog_permission_explain);
      sKeys.put("layout/dialog_permission_tips_0", R.layout.dialog_permission_tips);
      sKeys.put("layout/dialog_sex_0", R.layout.dialog_sex);
      sKeys.put("layout/dialog_to_set_open_0", R.layout.dialog_to_set_open);
      sKeys.put("layout/dialog_ty_vip_0", R.layout.dialog_ty_vip);
      sKeys.put("layout/dialog_unlock_0", R.layout.dialog_unlock);
      sKeys.put("layout/dialog_update_app_name_0", R.layout.dialog_update_app_name);
      sKeys.put("layout/dialog_vip_0", R.layout.dialog_vip);
      sKeys.put("layout/dialog_vip_free_0", R.layout.dialog_vip_free);
      sKeys.put("layout/dialog_yinsi_confirm_0", R.layout.dialog_yinsi_confirm);
      sKeys.put("layout/dialog_yinsi_new_0", R.layout.dialog_yinsi_new);
      sKeys.put("layout/flow_item_layout_0", R.layout.flow_item_layout);
      sKeys.put("layout/fragment_demo_0", R.layout.fragment_demo);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_preview_image_0", R.layout.fragment_preview_image);
      sKeys.put("layout/include_splash_layout_loading_0", R.layout.include_splash_layout_loading);
      sKeys.put("layout/include_title_bar_0", R.layout.include_title_bar);
      sKeys.put("layout/item_agreement_0", R.layout.item_agreement);
      sKeys.put("layout/item_device_0", R.layout.item_device);
      sKeys.put("layout/item_settings_pwd_0", R.layout.item_settings_pwd);
      sKeys.put("layout/item_vip_0", R.layout.item_vip);
      // With this entry, each of the 52 layouts has exactly one tag here, mirroring the layoutIds
      // table one for one.
      sKeys.put("layout/layout_loading_dialog_0", R.layout.layout_loading_dialog);
    }
  }
}
