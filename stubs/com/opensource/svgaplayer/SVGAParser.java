package com.opensource.svgaplayer;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * A plain stand-in for SVGAPlayer's parser (the SVGA renderer is not served). It reads the stream
 * to its end, closes it and hands a stand-in entity to the completion on the calling thread.
 */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);
    }

    public SVGAParser(Context context) {
    }

    public void parse(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        int count = 0;
        byte[] buffer = new byte[4096];
        try {
            for (int n; (n = inputStream.read(buffer)) > 0; ) {
                count += n;
            }
            inputStream.close();
        } catch (IOException e) {
            return;
        }
        callback.onComplete(new SVGAVideoEntity(count));
    }
}
