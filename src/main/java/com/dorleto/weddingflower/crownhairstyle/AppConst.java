package com.dorleto.weddingflower.crownhairstyle;

import android.os.Environment;

public class AppConst {
    /** Package name of the video maker app whose store page the menu opens. */
    public static final String NAME_STORE_VIDEO_MAKER = "YOUR_VIDEO_MAKER_PACKAGE_NAME";

    /** Folder the editor and the frame screen save into, and the gallery lists. */
    public static final String PATH_FILE_SAVE_PHOTO =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/WeddingFlowerCrown";

    public static final String[] IMAGE_ACCEPT_EXTENSIONS = {".jpg", ".jpeg", ".png"};
}
