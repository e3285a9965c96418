package com.opensource.svgaplayer;

/**
 * A plain stand-in for SVGAPlayer's parsed animation (the SVGA renderer is not served). It keeps
 * only the size of the file it was read from; nothing is decoded.
 */
public class SVGAVideoEntity {
    private final int byteCount;

    SVGAVideoEntity(int byteCount) {
        this.byteCount = byteCount;
    }

    public int getByteCount() {
        return byteCount;
    }
}
