/*
 * Lists AudioInfo entries in a RecyclerView, each with an image and a name, and tracks which entry
 * is playing. Tapping an entry with a non-empty file path marks it playing (status 1) and resets
 * the previously playing one to 0. It then passes the entry to the OnClick listener and redraws
 * every row; an empty path only shows a toast. While its status is 1 a row shows an animated play
 * icon, otherwise the entry's own image.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.AudioInfo;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayAdapter extends RecyclerView.Adapter {

    private Context context;
    //已选择播放的音频数据
    private AudioInfo playAudioInfo;
    /**
     * The constructor replaces this empty list with the caller's list, and status changes are made
     * on those same AudioInfo objects.
     */
    private List<AudioInfo> listData = new ArrayList<>();
    private LayoutInflater inflater;

    public AudioPlayAdapter(Context context, List<AudioInfo> listData) {
        this.context = context;
        this.listData = listData;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemView(inflater.inflate(R.layout.item_audio_play, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemView itemView = (ItemView) holder;
        // Every holder comes from onCreateViewHolder as an ItemView, so the cast matches.
        itemView.bindData(listData.get(position));
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public class ItemView extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView textView;

        public ItemView(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.id_audio_img);
            textView = itemView.findViewById(R.id.id_audio_name);
        }

        public void bindData(final AudioInfo audioInfo) {
            // The item's image is loaded before the switch, so a status outside 0 to 2 still shows
            // it.
            Glide.with(context).load(audioInfo.getImgPath()).into(imageView);
            switch (audioInfo.getStatus()) {
                case 0:
                    Glide.with(context).load(audioInfo.getImgPath()).into(imageView);
                    break;
                case 1:
                    Glide.with(context).asGif().load(R.mipmap.play_audio_icon).into(imageView);
                    break;
                case 2:
                    Glide.with(context).load(audioInfo.getImgPath()).into(imageView);
                    break;
            }
            textView.setText(audioInfo.getAudioName());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (audioInfo.getFilePath().equals("")) {
                        Toast.makeText(context, "当前项目考试中无语音播报", Toast.LENGTH_SHORT).show();
                    } else {
                        // Example: tapping A with nothing playing sets A to 1. Tapping B then sets
                        // A back to 0 and B to 1, and tapping B again keeps it at 1 and still
                        // calls the listener.
                        if (playAudioInfo == null) {
                            playAudioInfo = audioInfo;
                            audioInfo.setStatus(1);
                        } else {
                            if (playAudioInfo != audioInfo) {
                                playAudioInfo.setStatus(0);
                                playAudioInfo = audioInfo;
                                audioInfo.setStatus(1);
                            } else {
                                playAudioInfo.setStatus(1);
                            }
                        }

                        // The listener is optional and runs before the redraw.
                        if (onClick != null) {
                            onClick.click(audioInfo);
                        }

                        // A full refresh is used because two rows can change at once, the old one
                        // and the new one.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public interface OnClick {
        void click(AudioInfo audioInfo);
    }
}
