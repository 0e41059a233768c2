// Stand-in for UMeng's analytics agent: only its page collection modes are used.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        /**
         * Only AUTO exists here; UMeng's PageMode also has MANUAL and legacy modes.
         */
        AUTO
    }
}
