/*
 * Keeps a list of local photo files for a RecyclerView. addPhoto appends a file, notifies the one
 * inserted row and hides the hint. Each bound row loads its file into the row's ImageView with
 * Glide. getPhotoFiles returns the adapter's own list, not a copy.
 */
package com.garvoza.client.paotui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvoza.client.paotui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos picked for a new errand, as thumbnails in pick order; the hint hides once there is one.
 */
public class PTPicAdapter extends RecyclerView.Adapter<PTPicAdapter.PicHolder> {
    private final Activity mActivity;
    private final TextView hintView;
    private final List<File> photos = new ArrayList<>();

    public PTPicAdapter(Activity activity, TextView hintView) {
        this.mActivity = activity;
        this.hintView = hintView;
    }

    public void addPhoto(String localPath) {
        // A null or empty path is ignored, so the list and the hint stay as they were.
        if (TextUtils.isEmpty(localPath)) {
            return;
        }
        photos.add(new File(localPath));
        // The new row's position is size minus one; for example, it is 2 after the third photo.
        notifyItemInserted(photos.size() - 1);
        hintView.setVisibility(View.GONE);
    }

    public List<File> getPhotoFiles() {
        return photos;
    }

    @Override
    public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pt_item_pic2, parent, false));
    }

    @Override
    public void onBindViewHolder(PicHolder holder, int position) {
        // The root view of pt_item_pic2 must itself be an ImageView, because itemView is cast
        // directly.
        Glide.with(mActivity).load(photos.get(position)).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        PicHolder(View itemView) {
            super(itemView);
        }
    }
}
