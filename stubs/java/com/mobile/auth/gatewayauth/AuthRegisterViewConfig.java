// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth): a custom view for the auth page, which is never shown.
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthRegisterViewConfig {
    public interface RootViewId {
        int ROOT_VIEW_ID_BODY = 0;
    }

    public static class Builder {
        public Builder setView(View view) {
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            return this;
        }

        /**
         * The view and root id are dropped here, unlike the Aliyun SDK, whose builder keeps them
         * for the auth page.
         */
        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig();
        }
    }
}
