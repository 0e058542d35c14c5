package org.cocos2dx.lib;

public final class R {
    public static final class string {
        public static final int done = 2131361825;
        public static final int go = 2131361826;
        public static final int next = 2131361830;
        public static final int search = 2131361831;
        public static final int send = 2131361832;

        private string() {
        }
    }

    private R() {
    }
}
