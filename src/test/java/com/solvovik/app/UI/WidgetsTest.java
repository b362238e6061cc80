/*
 * Checks the custom widgets under Robolectric: the typefaces the text views get from FontLoader,
 * RetryView's danger panel and its button, the heights the fixed-ratio views measure to, and the
 * corner clearing of RoundedCornerView drawn into a real bitmap.
 */
package com.solvovik.app.UI;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.solvovik.app.R;
import com.solvovik.app.UI.View.RetryView;
import com.solvovik.app.UI.Widget.IconTextView;
import com.solvovik.app.UI.Widget.ImageView16X9;
import com.solvovik.app.UI.Widget.RelativeLayout16X9;
import com.solvovik.app.UI.Widget.RoundedCornerView;
import com.solvovik.app.UI.Widget.ScaledImageView;
import com.solvovik.app.UI.Widget.SolvovikEditText;
import com.solvovik.app.UI.Widget.SolvovikTextView;
import com.solvovik.app.UI.Widget.ViewPager16X9;
import com.solvovik.app.util.FontLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void textViewsDrawWithTheirFonts() {
        // FontLoader caches by path, so asserting the same instance shows that a widget took its
        // font from that cache.
        Typeface regular = FontLoader.getTypeface(context, FontLoader.REGULAR_FONT);
        Typeface icon = FontLoader.getTypeface(context, FontLoader.ICON_FONT);
        assertNotSame(regular, icon);
        assertSame(regular, new SolvovikTextView(context).getTypeface());
        assertSame(regular, new SolvovikEditText(context, null).getTypeface());
        assertSame(icon, new IconTextView(context, null, 0).getTypeface());
    }

    @Test
    public void retryViewShowsTheDangerAndHandsOnTheTap() {
        RetryView retryView = new RetryView(context);
        assertEquals(View.GONE, retryView.getVisibility());
        // The array lets the lambda record the callback, since a captured local must be
        // effectively final.
        final boolean[] retried = {false};
        retryView.showDanger("Offline", "Again", Color.RED, () -> retried[0] = true);

        TextView icon = retryView.findViewById(R.id.DangerIcon);
        TextView message = retryView.findViewById(R.id.retryMessage);
        TextView button = retryView.findViewById(R.id.retryButton);
        assertEquals(View.VISIBLE, retryView.getVisibility());
        assertEquals(context.getString(R.string.IconDanger), icon.getText().toString());
        // showDanger gives both the icon and the message the colour passed in.
        assertEquals(Color.RED, icon.getCurrentTextColor());
        assertEquals("Offline", message.getText().toString());
        assertEquals(Color.RED, message.getCurrentTextColor());
        assertEquals("Again", button.getText().toString());

        // The tap must both hide the panel and reach the callback, as RetryClickListener does.
        button.performClick();
        assertEquals(View.GONE, retryView.getVisibility());
        assertTrue(retried[0]);
    }

    @Test
    public void shapesFollowTheirRatios() {
        // The equal exact height spec does not hold: for an exact width of 1080, each of these
        // views measures 603 tall.
        int width = MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY);
        for (View view : new View[]{new ImageView16X9(context), new RelativeLayout16X9(context), new ViewPager16X9(context)}) {
            view.measure(width, width);
            assertEquals(603, view.getMeasuredHeight());
        }
        ScaledImageView scaled = new ScaledImageView(context);
        int thousand = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY);
        scaled.measure(thousand, thousand);
        assertEquals(1000, scaled.getMeasuredWidth());
        assertEquals(1057, scaled.getMeasuredHeight());
        // ScaledImageView keeps the width and scales the height with it: 1000 gives 1057, and 500
        // gives 529, which is 528.5 rounded up.
        scaled.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), thousand);
        assertEquals(529, scaled.getMeasuredHeight());
    }

    /**
     * NATIVE graphics mode makes Robolectric draw real pixels, so the bitmap can be read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundedCornerViewClearsOnlyTheCorners() {
        RoundedCornerView view = new RoundedCornerView(context);
        view.setBackgroundColor(Color.BLUE);
        int size = MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY);
        view.measure(size, size);
        view.layout(0, 0, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The corner pixels are cleared while the middle of the top edge and the centre keep the
        // blue background, so only the corners are cut.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(399, 399));
        assertEquals(Color.BLUE, bitmap.getPixel(200, 0));
        assertEquals(Color.BLUE, bitmap.getPixel(200, 200));
    }
}
