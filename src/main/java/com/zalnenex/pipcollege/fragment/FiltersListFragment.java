/*
 * Shows a preview of the image being edited and a horizontal strip of filter thumbnails, then
 * hands the chosen filtered bitmap back through FilterChoosedListener. Flag.filter picks the
 * source bitmap throughout: 0 uses EditorActivity.mainBitmap and 1 uses
 * EditorActivity.filtered_image. onCreateView binds the views, starts asyncLoading to show the
 * plain preview and starts prepareThumbnail to build thumbnails on a worker thread. Tapping a
 * thumbnail calls onFilterSelected, which stores the result in final_image0 or final_image1; Done
 * copies that into the static final_image before calling onOk. getScaledDownBitmap and
 * getResizedBitmap are static helpers that shrink a bitmap to a size limit.
 */
package com.zalnenex.pipcollege.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenex.pipcollege.Flag;
import com.zalnenex.pipcollege.R;
import com.zalnenex.pipcollege.activities.EditorActivity;
import com.zalnenex.pipcollege.adapter.FilterAdapter;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FiltersListFragment extends Fragment implements FilterAdapter.ThumbnailsAdapterListener {
    Bitmap decoded;
    FiltersListFragmentListener listener;
    FilterChoosedListener filterChoosedListener;
    @BindView(R.id.filter_rv)
    RecyclerView recyclerView;
    @BindView(R.id.filter_ll)
    LinearLayout filter_ll;
    @BindView(R.id.filterPreview)
    ImageView filterPreview;
    @BindView(R.id.done)
    ImageView done;
    @BindView(R.id.close)
    ImageView close;
    List<ThumbnailItem> thumbnailItemList;

    FilterAdapter mAdapter;

    /**
     * Result handed back on Done; being public and static, it can be read without a reference to
     * this fragment and keeps its value after the fragment is gone.
     */
    public static Bitmap final_image;

    /**
     * Filtered copies for source 0 and source 1; each stays null until a filter is picked during
     * this view's lifetime.
     */
    Bitmap final_image1, final_image2, final_image0;
    Bitmap preview_image, getPreview_image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.filterfragment, container, false);
        ButterKnife.bind(this, rootView);
        // Clearing these makes Done fall back to the unfiltered source unless a filter is chosen
        // after this view is created.
        final_image0 = final_image1 = null;

        final Dialog progressDialog = ProgressDialog.show(getActivity(),
                getString(R.string.app_name), "Loading...");

        // The first dialog closes on a 1000 ms timer, whether or not the thumbnails have finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        }, 1000);

        thumbnailItemList = new ArrayList<ThumbnailItem>();

        mAdapter = new FilterAdapter(getActivity(), thumbnailItemList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Converts 8 dp to pixels for the screen density; at density 2.0 this gives 16 px between
        // items.
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        recyclerView.addItemDecoration(new SpacesItemDecoration(space));
        recyclerView.setAdapter(mAdapter);

        // Both calls finish later. The adapter starts with the empty list that prepareThumbnail
        // fills.
        asyncLoading();
        prepareThumbnail();

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no filter was chosen, final_image0 and final_image1 are null, so final_image
                // becomes null and doneClick falls back to the unfiltered source. If Flag.filter
                // is neither 0 nor 1, final_image keeps whatever value it already held.
                if (Flag.filter == 0) {
                    final_image = final_image0;
                }
                if (Flag.filter == 1) {
                    final_image = final_image1;
                }
                doneClick();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeClick();
            }
        });

        return rootView;
    }

    /**
     * Fills a null final_image with the unfiltered source for the current Flag.filter, then
     * notifies. filterChoosedListener must be set through setFilterChoosedListener beforehand,
     * since it is called without a null check.
     */
    private void doneClick() {
        if (final_image == null) {
            if (Flag.filter == 0) {
                final_image = EditorActivity.mainBitmap;
            }
            if (Flag.filter == 1) {
                final_image = EditorActivity.filtered_image;
            }

            filterChoosedListener.onOk();
        } else {
            filterChoosedListener.onOk();
        }
    }

    private void closeClick() {
        getActivity().onBackPressed();
    }

    public void setFilterChoosedListener(FilterChoosedListener filterChoosedListener) {
        this.filterChoosedListener = filterChoosedListener;
    }

    /**
     * Shows the unfiltered source for the current Flag.filter; it runs on the main thread through
     * the post in asyncLoading.
     */
    private void loadImage() {
        if (Flag.filter == 0) {
            filterPreview.setImageBitmap(EditorActivity.mainBitmap);
        }
        if (Flag.filter == 1) {
            filterPreview.setImageBitmap(EditorActivity.filtered_image);
        }
    }

    private void asyncLoading() {

        // Shows its own progress dialog in onPreExecute, posts loadImage to the preview view and
        // dismisses the dialog in onPostExecute. The File result is always null.
        AsyncTask<Void, Void, File> asyncTask = new AsyncTask<Void, Void, File>() {
            Dialog dialog;
            String errMsg;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog = ProgressDialog.show(getActivity(), getString(R.string.app_name), "Loading...");


            }

            @SuppressLint("WrongThread")
            @Override
            protected File doInBackground(Void... params) {

                try {
                    // Both exceptions and OutOfMemoryError are caught, so onPostExecute still runs
                    // and dismisses the dialog.
                    // The preview is set on the main thread, where views may be changed.
                    filterPreview.post(new Runnable() {
                        @Override
                        public void run() {
                            loadImage();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    errMsg = e.getMessage();
                } catch (OutOfMemoryError ex) {
                    ex.printStackTrace();
                    errMsg = ex.getMessage();

                }
                return null;
            }

            @Override
            protected void onPostExecute(File file) {
                super.onPostExecute(file);

                // A failed dismiss is logged instead of thrown, so it cannot crash the callback.
                try {
                    dialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public interface FiltersListFragmentListener {
        void onFilterSelected(Filter filter);
    }

    /**
     * Called by doneClick once final_image holds the bitmap to use.
     */
    public interface FilterChoosedListener {
        void onOk();
    }

    /**
     * Builds the thumbnail strip on a new thread. The plain image comes first, under
     * R.string.filter_normal, followed by one item for each filter from FilterPack. Every item
     * holds the same source bitmap, and ThumbnailsManager.processThumbs turns the queued items
     * into the list shown.
     */
    public void prepareThumbnail() {

        Runnable r = new Runnable() {
            @Override
            public void run() {
                // ThumbnailsManager is used through static calls, so items queued by an earlier
                // call would otherwise be listed again.
                ThumbnailsManager.clearThumbs();

                // add normal bitmap first
                ThumbnailItem thumbnailItem = new ThumbnailItem();

                if (Flag.filter == 0) {
                    thumbnailItem.image = EditorActivity.mainBitmap;

                }
                if (Flag.filter == 1) {
                    thumbnailItem.image = EditorActivity.filtered_image;

                }


                thumbnailItem.filterName = getString(R.string.filter_normal);

                ThumbnailsManager.addThumb(thumbnailItem);

                List<Filter> filters = null;

                // Below KitKat no filters are loaded and the UI update below is skipped as well,
                // so the strip stays empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    filters = FilterPack.getFilterPack(getActivity());
                }

                if (filters != null) {
                    for (Filter filter : filters) {
                        ThumbnailItem tI = new ThumbnailItem();

                        if (Flag.filter == 0) {
                            tI.image = EditorActivity.mainBitmap;

                        }
                        if (Flag.filter == 1) {
                            tI.image = EditorActivity.filtered_image;

                        }
                        tI.filter = filter;
                        tI.filterName = filter.getName();

                        ThumbnailsManager.addThumb(tI);
                    }
                }

                final List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(getActivity());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The list is refilled and notifyDataSetChanged called on the UI thread,
                    // because this code runs on a worker thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            thumbnailItemList.clear();
                            thumbnailItemList.addAll(thumbs);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        };

        new Thread(r).start();
    }


    /**
     * Each pick starts from a fresh mutable ARGB_8888 copy of the source, so filters do not stack:
     * choosing A and then B gives B applied to the original. The bitmap passed to processFilter is
     * copied again into final_image0 or final_image1 for Done.
     */
    @Override
    public void onFilterSelected(Filter filter) {
        if (Flag.filter == 0) {

            preview_image = EditorActivity.mainBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Bitmap getFilterImage = filter.processFilter(preview_image);
            filterPreview.setImageBitmap(getFilterImage);
            final_image0 = preview_image.copy(Bitmap.Config.ARGB_8888, true);
        }
        if (Flag.filter == 1) {
            preview_image = EditorActivity.filtered_image.copy(Bitmap.Config.ARGB_8888, true);
            Bitmap getFilterImage = filter.processFilter(preview_image);
            filterPreview.setImageBitmap(getFilterImage);
            final_image1 = preview_image.copy(Bitmap.Config.ARGB_8888, true);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request code 1 completes the same way as pressing Done.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            doneClick();
        }
    }

    /**
     * Shrinks the image so its longer side equals threshold while keeping the aspect ratio. For
     * example, 2000x1000 with a threshold of 1000 gives newHeight = 1000*1000/2000 = 500, so the
     * result is 1000x500. If the longer side is already at most threshold, the same bitmap is
     * returned and isNecessaryToKeepOrig has no effect.
     */
    public static Bitmap getScaledDownBitmap(Bitmap bitmap, int threshold, boolean isNecessaryToKeepOrig) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = width;
        int newHeight = height;
        if (width > height && width > threshold) {
            // Float math, then truncation: 1999x1000 with a threshold of 1000 gives 500.25, which
            // is stored as 500.
            newHeight = (int) ((float) height * (float) threshold / (float) width);
            newWidth = threshold;
        }
        if (width > height && width <= threshold) {
            //the bitmap is already smaller than our required dimension, no need to resize it
            return bitmap;
        }
        if (width < height && height > threshold) {
            newWidth = (int) ((float) width * (float) threshold / (float) height);
            newHeight = threshold;
        }
        if (width < height && height <= threshold) {
            //the bitmap is already smaller than our required dimension, no need to resize it
            return bitmap;
        }
        // A square image becomes threshold by threshold.
        if (width == height && width > threshold) {
            newWidth = threshold;
            newHeight = newWidth;
        }
        if (width == height && width <= threshold) {
            //the bitmap is already smaller than our required dimension, no need to resize it
            return bitmap;
        }

        return getResizedBitmap(bitmap, newWidth, newHeight, isNecessaryToKeepOrig);
    }

    /**
     * Scales with a Matrix that uses separate x and y factors; going from 2000 to 1000 gives 0.5.
     * Passing false turns off bilinear filtering. When isNecessaryToKeepOrig is false, bm is
     * recycled, so the caller must not use it afterwards.
     */
    private static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight, boolean isNecessaryToKeepOrig) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        if (!isNecessaryToKeepOrig) {
            bm.recycle();
        }
        return resizedBitmap;
    }
}
