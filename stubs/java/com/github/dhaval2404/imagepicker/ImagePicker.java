// Stand-in for com.github.dhaval2404:imagepicker's ImagePicker: start() opens ImagePickerActivity for result REQUEST_CODE; it answers with EXTRA_FILE_PATH or EXTRA_ERROR.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {

    public static final int REQUEST_CODE = 2404;
    public static final int RESULT_ERROR = 64;
    public static final String EXTRA_FILE_PATH = "extra.file_path";
    public static final String EXTRA_ERROR = "extra.error";

    static final String EXTRA_MAX_SIZE = "extra.max_size";
    static final String EXTRA_MAX_WIDTH = "extra.max_width";
    static final String EXTRA_MAX_HEIGHT = "extra.max_height";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private long maxSize;
        private int maxWidth, maxHeight;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** No crop screen here: the whole picked image is kept. */
        public Builder crop() {
            return this;
        }

        /** Final image size in KB at most. */
        public Builder compress(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            maxWidth = width;
            maxHeight = height;
            return this;
        }

        /**
         * By default the library first lets the user choose between camera and gallery, while here
         * start() always goes straight to the system content picker.
         */
        public void start() {
            activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class)
                    .putExtra(EXTRA_MAX_SIZE, maxSize)
                    .putExtra(EXTRA_MAX_WIDTH, maxWidth).putExtra(EXTRA_MAX_HEIGHT, maxHeight), REQUEST_CODE);
        }
    }
}
