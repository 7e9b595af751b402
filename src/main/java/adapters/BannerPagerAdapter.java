/*
 * Supplies ViewPager pages for a list of banner entries. Each page is a new center-cropped
 * ImageView, added to the container at once and returned as the page key. isViewFromObject
 * compares that key by identity, and destroyItem removes it. The picture arrives later from a
 * background download that posts the decoded bitmap back to the view.
 */
package adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.zalrano.superfastmatka.helpers.SuperFastMatkaApp;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * A page per banner, each an image loaded off the main thread. An entry is a URL, or a name
 * resolved against the base URL.
 */
public final class BannerPagerAdapter extends PagerAdapter {
    public final Context context;
    public final List<String> banners;

    public BannerPagerAdapter(Context context, List<String> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(imageView);
        String banner = banners.get(position);
        // An entry starting with "http" is used as is; a name such as "top.png" is appended
        // directly to the base URL, with no separator added between them.
        String address = banner.startsWith("http") ? banner : SuperFastMatkaApp.baseUrl(context) + banner;
        new Thread(() -> {
            try (InputStream in = new URL(address).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream gives null for data it cannot decode, and the page then shows
                // nothing. Posting keeps setImageBitmap on the main thread.
                imageView.post(() -> imageView.setImageBitmap(bitmap));
            } catch (Exception e) {
                // The page stays empty when the image can't be had.
            }
        }).start();
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
