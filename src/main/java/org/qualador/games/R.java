package org.qualador.games;

public final class R {
    public static final class attr {
        /**  Ad size parameters
         Must be a string with one of the following formats: "BANNER", "LARGE_BANNER",
        "FULL_BANNER", "LEADERBOARD", "MEDIUM_RECTANGLE", "SMART_BANNER",
        "WIDExHEIGHT" (e.g. "320x50"), or one from com.google.android.gms.ads not covered
        above.
        The string "BANNER" is interpreted as an arbitrary safe size, depending on context, and
        is used by the Mobile Ads SDK for internal testing. It should not be used by publishers.
        If this field is not specified, the view will hug its contents if there is no match_parent
        or fixed size in that dimension. Multi-size ads can be specified by separating the
        desired ad sizes with between "BANNER" and "WIDE_SKYSCRAPER", inclusive; "WIDExHEIGHT"; or one
        from com.google.android.gms.ads not described above. For example: "320x50, BANNER,
        SMART_BANNER". For AdSizes available to use with search ads, see
        AdSize.
         *
         */
        public static final int adSize = 0x7f010000;

        /**  A comma-separated list of additional ad sizes besides adSize. Multi-size
        ads can be specified only with search ads. Multi-size ads are not currently supported
        for rewarded ads.
        NOTE: If the adSize xml attribute is not specified, the first ad size specified
        in this list will be used as the default.
         *
         */
        public static final int adSizes = 0x7f010001;

        /**  Ad unit ID
         *
         */
        public static final int adUnitId = 0x7f010002;
    }
    public static final class drawable {
        public static final int ic_launcher = 0x7f020000;
    }
    public static final class integer {
        /**  XML version of google play services which this library was built against.
         *
         */
        public static final int google_play_services_version = 0x7f040000;
    }
    public static final class string {
        public static final int app_name = 0x7f030008;

        /**  A generic error message to display when the Google Play services package on the device needs to be updated, but the button which would direct the user to Google Play is failing.

         */
        public static final int common_google_play_services_unknown_issue = 0x7f030000;

        public static final int s1 = 0x7f030001;

        public static final int s2 = 0x7f030002;

        public static final int s3 = 0x7f030003;

        public static final int s4 = 0x7f030004;

        public static final int s5 = 0x7f030005;

        public static final int s6 = 0x7f030006;

        public static final int s7 = 0x7f030007;

    }
    public static final class style {
        public static final int GdxTheme = 0x7f050000;

        public static final int Theme_IAPTheme = 0x7f050001;

    }
    public static final class styleable {
        /**  Attributes that can be used with a AdsAttrs.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #AdsAttrs_adSize com.google.android.gms:adSize}</code></td><td> Ad size parameters
         *
         */
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };

        /**
          <p>This symbol is the offset where the {@link com.google.android.gms.R.attr#adSize}
          attribute's value can be found in the {@link #AdsAttrs} array.


          <p>Must be a string with one of the following formats: "BANNER", "LARGE_BANNER",
         "FULL_BANNER", "LEADERBOARD", "MEDIUM_RECTANGLE", "SMART_BANNER",
         "WIDExHEIGHT" (e.g. "320x50"), or one from com.google.android.gms.ads not covered
         above.
         The string "BANNER" is interpreted as an arbitrary safe size, depending on context, and
         is used by the Mobile Ads SDK for internal testing. It should not be used by publishers.
         If this field is not specified, the view will hug its contents if there is no match_parent
         or fixed size in that dimension. Multi-size ads can be specified by separating the
         desired ad sizes with between "BANNER" and "WIDE_SKYSCRAPER", inclusive; "WIDExHEIGHT"; or one
         from com.google.android.gms.ads not described above. For example: "320x50, BANNER,
         SMART_BANNER". For AdSizes available to use with search ads, see
         AdSize.
          <p>This corresponds to the global attribute
          resource symbol {@link com.google.android.gms.R.attr#adSize}.
          @see #AdsAttrs
         */
        public static final int AdsAttrs_adSize = 0;

        /**
          <p>This symbol is the offset where the {@link com.google.android.gms.R.attr#adSizes}
          attribute's value can be found in the {@link #AdsAttrs} array.


          <p> A comma-separated list of additional ad sizes besides adSize. Multi-size
         ads can be specified only with search ads. Multi-size ads are not currently supported
         for rewarded ads.
         NOTE: If the adSize xml attribute is not specified, the first ad size specified
         in this list will be used as the default.
          <p>This corresponds to the global attribute
          resource symbol {@link com.google.android.gms.R.attr#adSizes}.
          @see #AdsAttrs
         */
        public static final int AdsAttrs_adSizes = 1;

        /**
          <p>This symbol is the offset where the {@link com.google.android.gms.R.attr#adUnitId}
          attribute's value can be found in the {@link #AdsAttrs} array.


          <p> Ad unit ID
          <p>This corresponds to the global attribute
          resource symbol {@link com.google.android.gms.R.attr#adUnitId}.
          @see #AdsAttrs
         */
        public static final int AdsAttrs_adUnitId = 2;

    }
}
