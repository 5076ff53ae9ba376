/*
 * Fetches frame thumbnails from the server and shows, in a three-column grid, the ones whose image
 * count matches the "categoryName" argument. onCreateView reads the argument and starts the
 * request. The Retrofit callback stores the reply in posterDatas and thumbLists. setupAdapter then
 * builds the filtered list through mainArrayInAddList and getDataFilter, which share
 * frameArrayList and frameArrayListNew. The argument must hold a whole number, since it is parsed
 * with Integer.parseInt before filtering.
 */
package com.zalnenex.pipcollege.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnenex.pipcollege.R;
import com.zalnenex.pipcollege.adapter.ThumbAdapter;
import com.zalnenex.pipcollege.api.ApiClientFrame;
import com.zalnenex.pipcollege.api.ApiInterface;
import com.zalnenex.pipcollege.model.NewThumbList;
import com.zalnenex.pipcollege.model.PosterWithList;
import com.zalnenex.pipcollege.model.ThumbData;
import com.zalnenex.pipcollege.model.ThumbList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollageFragment extends Fragment {

    RecyclerView recyclerView;
    ArrayList<ThumbData> posterDatas = new ArrayList<>();
    ArrayList<ThumbList> thumbLists = new ArrayList<>();
    ArrayList<NewThumbList> frameArrayList = new ArrayList<>();
    ArrayList<NewThumbList> frameArrayListNew = new ArrayList<>();
    ThumbAdapter thumbAdapter;
    GetSnapListener onGetSnap;
    String catName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.collage_fragment, container, false);

        // getArguments() must be non-null and carry this key; the value is later parsed as the
        // image count to show.
        catName = getArguments().getString("categoryName");
        onGetSnap = (GetSnapListener) getActivity();
        recyclerView = root.findViewById(R.id.collage_rv);
        // A plain grid so the list can lay out before data arrives; setupAdapter replaces it with
        // one that uses a span lookup.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        getCollageCatList();
        return root;
    }

    private void getCollageCatList() {
        ApiInterface apiInterface = ApiClientFrame.getClient().create(ApiInterface.class);
        // The query arguments are fixed, so every open of this screen asks for the same data.
        Call<PosterWithList> call = apiInterface.getthumb("", "2", "1", "0");
        call.enqueue(new Callback<PosterWithList>() {
            @Override
            public void onResponse(Call<PosterWithList> call, Response<PosterWithList> response) {
                // A null body, an empty data list or a bad catName is caught here and told in a
                // toast, so no adapter is set.
                try {
                    posterDatas = response.body().getData();
                    // Only the first entry's poster list is kept, and every adapter built later
                    // filters this same list.
                    thumbLists = posterDatas.get(0).getPoster_list();
                    setupAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(recyclerView.getContext(), "Could not load the frames", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PosterWithList> call, Throwable t) {
                // A network failure is only logged; no toast is shown and the grid stays empty.
                Log.e("onFailure loadAdStatus", "=====" + t.getMessage());
            }
        });
    }

    private void setupAdapter() {
        Log.e("thumbnail_bg", "===" + posterDatas.size());

        // Each pass replaces thumbAdapter, so the adapter shown carries the cat_id of the last
        // entry in posterDatas. Every pass filters the same thumbLists, so each built list has the
        // same contents.
        for (int i = 0; i < posterDatas.size(); i++) {

            thumbAdapter = new ThumbAdapter(getActivity(), posterDatas.get(i).getCat_id(), mainArrayInAddList(Integer.parseInt(catName)));

        }

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every tenth item spans all three columns: position 9 gives (9+1)%10 == 0, so
                // span 3, while position 8 gives 9%10 != 0, so span 1.
                return (position + 1) % 10 == 0 ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(thumbAdapter);

    }

    /**
     * Returns the same frameArrayList instance on every call after clearing and refilling it, so
     * an adapter holding an earlier result sees its contents replaced.
     */
    public ArrayList<NewThumbList> mainArrayInAddList(int number_of_images) {
        frameArrayList.clear();
        frameArrayListNew.clear();

        getDataFilter(number_of_images);

        frameArrayList.addAll(frameArrayListNew);

        return frameArrayList;
    }

    /**
     * Compares as strings: a count of 3 becomes "3", which matches a server value of "3" but not
     * "03" or " 3".
     */
    private void getDataFilter(int number_of_images) {
        for (int i = 0; i < thumbLists.size(); i++) {
            String post_id = thumbLists.get(i).getPost_id();
            String post_thumb = thumbLists.get(i).getPost_thumb();
            String ratio = thumbLists.get(i).getRatio();
            String number_of_images1 = thumbLists.get(i).getNumber_of_images();
            if (number_of_images1.equals(String.valueOf(number_of_images))) {
                frameArrayListNew.add(new NewThumbList(post_id,post_thumb,ratio,number_of_images1));
            }
        }

    }




    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10001 restarts the host activity, whatever resultCode is, by starting its own
        // intent and finishing the current instance.
        if (requestCode == 10001) {
            startActivity(getActivity().getIntent());
            getActivity().finish();
        }
    }

}
