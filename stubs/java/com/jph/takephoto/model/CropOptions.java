// Stand-in for TakePhoto (com.jph.takephoto.model): output size of a crop and whether the library's own cropper is used.
package com.jph.takephoto.model;

import java.io.Serializable;

/**
 * This stub carries no aspect ratio, unlike TakePhoto's CropOptions, whose builder also sets
 * aspectX and aspectY.
 */
public class CropOptions implements Serializable {

    private int outputX;
    private int outputY;
    private boolean withOwnCrop;

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public boolean isWithOwnCrop() {
        return withOwnCrop;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setOutputX(int outputX) {
            options.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            options.outputY = outputY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
