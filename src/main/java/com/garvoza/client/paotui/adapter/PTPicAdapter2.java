/*
 * Shows the pictures of an errand order in a RecyclerView, built from one comma-separated string
 * whose entries each hold a large and a small image path joined by a hyphen. The constructor
 * parses that string once into two index-aligned URL lists, each path prefixed with Config.djHost.
 * Each cell loads its small image with Glide, and a tap opens PictureActivity with every large URL
 * and the tapped position so the preview can page through all of them.
 */
package com.garvoza.client.paotui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvoza.client.base.Config;
import com.garvoza.client.base.activity.PictureActivity;
import com.garvoza.client.paotui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑腿图片列表
 */

public class PTPicAdapter2 extends RecyclerView.Adapter {

    private Activity mActivity;
    /**
     * Index-aligned with bigPicPaths: entry i of each list comes from the same pair in the source
     * string.
     */
    private List<String> smallPicPaths = new ArrayList<>();
    private List<String> bigPicPaths = new ArrayList<>();

    public PTPicAdapter2(Activity activity, String ptImgs) {
        this.mActivity = activity;
        addPic(ptImgs);
    }

    /**
     * For "a.jpg-a_s.jpg,b.jpg-b_s.jpg" this gives big [djHost+"a.jpg", djHost+"b.jpg"] and small
     * [djHost+"a_s.jpg", djHost+"b_s.jpg"]; an empty or null string leaves both lists empty.
     */
    private void addPic(String ptImgs){
        if(!TextUtils.isEmpty(ptImgs)){
            String[] pairs;
            if(ptImgs.contains(",")){
                pairs = ptImgs.split(",");
            }else{
                pairs = new String[]{ptImgs};
            }
            for (String pair:pairs) {
                // Each entry needs at least one hyphen because imgs[1] is read; any parts after a
                // second hyphen are ignored.
                String[] imgs=pair.split("-");
                bigPicPaths.add(Config.djHost+imgs[0]);
                smallPicPaths.add(Config.djHost+imgs[1]);

            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pt_item_pic2, viewGroup, false);
        return new PicHolder(view);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int i) {
        String smallPath = smallPicPaths.get(i);
        final PicHolder holder = (PicHolder) viewHolder;
        // The 0.5f thumbnail shows a half-size version first, while the full small image loads.
        Glide.with(mActivity).load(smallPath).thumbnail(0.5f).into(holder.imvPic);
        //查看大图
        holder.imvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toPreview = new Intent(mActivity, PictureActivity.class);
                int size = bigPicPaths.size();
                String[] paths = bigPicPaths.toArray(new String[size]);
                toPreview.putExtra("picture_paths", paths);
                // getAdapterPosition is read at click time rather than the bound index i, so the
                // preview opens at the item's current position.
                toPreview.putExtra("picture_index", holder.getAdapterPosition());
                mActivity.startActivity(toPreview);
                mActivity.overridePendingTransition(R.anim.picture_in,0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the small-image list, which always has the same length as the large
        // one.
        return smallPicPaths.size();
    }


    private class PicHolder extends RecyclerView.ViewHolder {
        private ImageView imvPic;

        PicHolder(View itemView) {
            super(itemView);
            // The cast requires the root view of pt_item_pic2 to be an ImageView.
            imvPic = (ImageView) itemView;
        }
    }

}
