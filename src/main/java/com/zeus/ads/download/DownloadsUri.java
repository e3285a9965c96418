package com.zeus.ads.download;

import android.net.Uri;

/**
 * Content URI with the downloads authority.
 */
public final class DownloadsUri {
    public static final Uri
            CONTENT_URI = Uri
            .parse("content://downloads");

}
