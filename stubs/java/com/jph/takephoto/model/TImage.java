// Stand-in for TakePhoto (com.jph.takephoto.model): one resulting image, as taken and as compressed.
package com.jph.takephoto.model;

public class TImage {

    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
