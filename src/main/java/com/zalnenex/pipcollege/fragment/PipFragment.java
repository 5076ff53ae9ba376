/*
 * Fetches frame thumbnails and shows, in a three-column grid, only those whose ratio string equals
 * the "categoryName" argument. The flow matches the collage screen. The Retrofit callback stores
 * posterDatas and thumbLists, and setupAdapter filters through mainArrayInAddList and
 * getDataFilter into the shared frameArrayList. Every tenth grid cell spans the full width. Here
 * the argument is compared as text rather than parsed as a number, and the request's second
 * argument is "1".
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

public class PipFragment extends Fragment {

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
        View root = inflater.inflate(R.layout.pip_fragment, container, false);

        // The argument must be present; it is compared as an exact, case-sensitive string with
        // each item's ratio.
        catName = getArguments().getString("categoryName");
        onGetSnap = (GetSnapListener) getActivity();
        // No layout manager is set here; setupAdapter attaches the grid once the data arrives.
        recyclerView = root.findViewById(R.id.pip_rv);
        getPipCatList();
        return root;
    }

    private void getPipCatList() {
        ApiInterface apiInterface = ApiClientFrame.getClient().create(ApiInterface.class);
        // The query arguments are fixed, so every open of this screen asks for the same data.
        Call<PosterWithList> call = apiInterface.getthumb("", "1", "1", "0");
        call.enqueue(new Callback<PosterWithList>() {
            @Override
            public void onResponse(Call<PosterWithList> call, Response<PosterWithList> response) {
                // A null body, an empty data list or a null ratio is caught here and told in a
                // toast. The list is then left with no adapter and no layout manager.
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
                // A network failure is only logged; no toast is shown and the list stays empty.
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

            thumbAdapter = new ThumbAdapter(getActivity(), posterDatas.get(i).getCat_id(), mainArrayInAddList(catName));

        }

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every tenth item spans all three columns: position 19 gives (19+1)%10 == 0, so
                // span 3, while position 18 gives span 1.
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
    public ArrayList<NewThumbList> mainArrayInAddList(String catName) {
        frameArrayList.clear();
        frameArrayListNew.clear();

        getDataFilter(catName);

        frameArrayList.addAll(frameArrayListNew);

        return frameArrayList;
    }

    private void getDataFilter(String catName) {
        for (int i = 0; i < thumbLists.size(); i++) {
            String post_id = thumbLists.get(i).getPost_id();
            String post_thumb = thumbLists.get(i).getPost_thumb();
            String ratio = thumbLists.get(i).getRatio();
            String number_of_images = thumbLists.get(i).getNumber_of_images();
            // Requires an exact match: a ratio of "1:1" matches a catName of "1:1" but not "1 :
            // 1". A null catName matches nothing, because equals(null) is false.
            if (ratio.equals(catName)) {
                frameArrayListNew.add(new NewThumbList(post_id,post_thumb,ratio,number_of_images));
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
