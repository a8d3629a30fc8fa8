/* Stand-in for BGAPhotoPicker's BGANinePhotoLayout (cn.bingoogolapple.photopicker.widget): a
 * three-column grid of up to nine square images loaded with Glide. Written from the app's calls. */
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BGANinePhotoLayout extends ViewGroup {

    private static final int COLUMNS = 3;
    private final int gap;

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub ignores attrs and fixes the gap at 4 dp, unlike the library, whose item
        // spacing and column count come from its XML attributes.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    /** Shows the first nine of the given image urls. */
    public void setData(ArrayList<String> photos) {
        removeAllViews();
        if (photos == null) return;
        for (int i = 0; i < photos.size() && i < 9; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(iv);
            Glide.with(getContext()).load(photos.get(i)).into(iv);
        }
    }

    private int cell(int width) {
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int cell = cell(width);
        int n = getChildCount();
        int rows = (n + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < n; i++) getChildAt(i).measure(spec, spec);
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cell(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int x = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int y = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            getChildAt(i).layout(x, y, x + cell, y + cell);
        }
    }
}
