// Stand-in for RongCloud IM's PhotoView (a zoomable image view of the IM kit, not rebuilt): a plain stand-in; a plain ImageView, without zooming.
package io.rong.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
