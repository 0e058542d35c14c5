// Stand-in for the Pangle (Toutiao) ad SDK: an ad service is not rebuilt here. No network; loads
// answer at once and each step is logged under the tag TTAdSdk.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId;
    int width, height;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        /**
         * From here on the setters ignore their argument, unlike Pangle's AdSlot.Builder, which
         * stores each one in the slot.
         */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
