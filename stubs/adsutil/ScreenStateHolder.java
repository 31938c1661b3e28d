// Stand-in for the ads library's URI opener.
package adsutil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ScreenStateHolder {
    public static void openUri(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
