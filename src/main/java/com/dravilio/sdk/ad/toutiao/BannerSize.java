/*
 * Fixed set of banner shapes, each a width and height pair that a banner request passes on as its
 * accepted image size, picked by a numeric index.
 */
package com.dravilio.sdk.ad.toutiao;

public enum BannerSize {
    Banner600_90(600, 90), Banner600_100(600, 100), Banner600_150(600, 150),
    Banner600_260(600, 260), Banner600_286(600, 286), Banner600_300(600, 300), Banner600_388(600, 388),
    Banner600_400(600, 400), Banner600_500(600, 500);

    int width, height;

    BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Maps 0 through 8 to the constants in declaration order; any other index, negative ones
     * included, falls back to 600 by 90, so a bad index never throws.
     */
    static BannerSize fromIndex(int index) {
        switch (index) {
            case 0:
                return Banner600_90;
            case 1:
                return Banner600_100;
            case 2:
                return Banner600_150;
            case 3:
                return Banner600_260;
            case 4:
                return Banner600_286;
            case 5:
                return Banner600_300;
            case 6:
                return Banner600_388;
            case 7:
                return Banner600_400;
            case 8:
                return Banner600_500;
            default:
                return Banner600_90;
        }
    }
}
