// Stand-in for TakePhoto (com.jph.takephoto.model): options of taking a photo (the system camera and picker are used as they are).
package com.jph.takephoto.model;

import java.io.Serializable;

public class TakePhotoOptions implements Serializable {

    public static class Builder {
        public TakePhotoOptions create() {
            return new TakePhotoOptions();
        }
    }
}
