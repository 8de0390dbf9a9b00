// Stand-in for GifImageView (pl.droidsonroids.gif): the real one needs its
// native decoder, which can't load here, so this is a plain ImageView (a GIF shows its first frame).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
