/*
 * Shows one card per LightInfo. Each card names the car type twice, labels it as that type's light
 * operation and loads its image with rounded corners, and a tapped card is reported through the
 * OnClick listener. The list given to the constructor replaces the default empty one and is read
 * directly by getItemCount and onBindViewHolder. Each ItemView looks up its views once when
 * created, and bindData refills them and reattaches the click listener on every bind.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.LightInfo;
import com.project.higer.learndriveplatform.common.glide.GlideManager;

import java.util.ArrayList;
import java.util.List;

public class LightVideoAdapter extends RecyclerView.Adapter {

    private List<LightInfo> listData = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private OnClick onClick;

    public LightVideoAdapter(Context context, List<LightInfo> list) {
        this.context = context;
        this.listData = list;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the item the parent's layout
        // params without adding it to the parent, since RecyclerView adds it itself.
        View inflate = inflater.inflate(R.layout.item_light_video, parent, false);
        ItemView itemView = new ItemView(inflate);
        return itemView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemView itemView = (ItemView) holder;
        LightInfo lightInfo = listData.get(position);
        itemView.bindData(lightInfo);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class ItemView extends RecyclerView.ViewHolder {
        private TextView idCarName,  id_item_text;
        private TextView idCarName2;
        private ImageView idCarImg;

        public ItemView(@NonNull View itemView) {
            super(itemView);

            idCarName = itemView.findViewById(R.id.id_car_name);
            idCarImg = itemView.findViewById(R.id.id_car_img);
            idCarName2 = itemView.findViewById(R.id.id_car_name2);
            id_item_text = itemView.findViewById(R.id.id_item_text);
        }

        public void bindData(LightInfo lightVideoInfo) {
            idCarName.setText(lightVideoInfo.getCarTypeName());
            idCarName2.setText(lightVideoInfo.getCarTypeName());
            id_item_text.setText(lightVideoInfo.getCarTypeName() + "灯光操作");

            // The image loads only for a non-null, non-empty URL; otherwise the image view keeps
            // whatever it held before.
            if (lightVideoInfo.getImgUrl() != null&&!lightVideoInfo.getImgUrl().equals("")) {
                GlideManager.displayRoundImage(lightVideoInfo.getImgUrl(), idCarImg, 5);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onClick is read when the tap happens, so a listener set with setOnClick
                    // after the cards are bound still receives taps, and taps before any listener
                    // is set do nothing.
                    if(onClick!=null){
                        onClick.itemClick(lightVideoInfo);
                    }
                }
            });
        }
    }

    public interface OnClick{
        void itemClick(LightInfo lightVideoInfo);
    }
    public void setOnClick(OnClick onClick){
        this.onClick = onClick;
    }


}
