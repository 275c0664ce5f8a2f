// Stand-in for the mylibsutil library (not served by any registry).
package mylibsutil.util;

import android.content.Context;

import java.io.File;

public class FileUtils {
    /**
     * The app's own folder on external storage followed by subFolder, e.g. "" gives
     * ".../Android/data/<package>/files/".
     */
    public static String getAbsolutePathOnExternalStorage(Context context, String subFolder) {
        return context.getExternalFilesDir(null).getAbsolutePath() + File.separator + subFolder;
    }
}
