/*
 * Shows a list of coaches in a RecyclerView, one item_coach row per SelectCarchInfo.
 * onBindViewHolder hands each element to ItemView.bindData, which fills the texts and avatar and
 * attaches three click listeners: the phone icon opens a confirmation dialog that can start the
 * dialer, the submit button calls OnItemClick.apply, and the row itself calls
 * OnItemClick.itemClick. The listener is read from the adapter field at click time, so
 * setOnItemClick may be called before or after rows are bound.
 */
package com.project.higer.learndriveplatform.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.project.higer.learndriveplatform.R;
import com.project.higer.learndriveplatform.bean.SelectCarchInfo;
import com.project.higer.learndriveplatform.common.glide.GlideManager;
import com.project.higer.learndriveplatform.view.NoticeDialog;

import java.util.ArrayList;
import java.util.List;

public class CoachListAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * Replaced by the list given to the constructor, and getItemCount reads that list directly, so
     * changes to it appear only after the caller notifies the adapter.
     */
    private List<SelectCarchInfo> listData = new ArrayList<>();
    private Context context;

    public CoachListAdapter(Context context, List<SelectCarchInfo> listData) {
        this.listData = listData;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Callbacks for the two row actions: itemClick fires on a tap anywhere on the row, and apply
     * fires on the submit button.
     */
    public interface OnItemClick {
        void itemClick(SelectCarchInfo selectCarchInfo);

        void apply(SelectCarchInfo selectCarchInfo);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemView(inflater.inflate(R.layout.item_coach, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns an ItemView for every viewType.
        ItemView itemView = (ItemView) holder;
        itemView.bindData(listData.get(position));
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class ItemView extends RecyclerView.ViewHolder {
        private ImageView idCoachImg, idCallPhone;
        private TextView idCoachName, idTouchTime, idKemu;
        private Button idSubmot;
        private ImageView idLoadingImg;

        public ItemView(View view) {
            super(view);
            idCoachImg = (ImageView) view.findViewById(R.id.id_coach_img);
            idCoachName = (TextView) view.findViewById(R.id.id_coach_name);
            idTouchTime = (TextView) view.findViewById(R.id.id_touch_time);
            idCallPhone = (ImageView) view.findViewById(R.id.id_call_phone);
            idKemu = (TextView) view.findViewById(R.id.id_kemu);
            idSubmot = (Button) view.findViewById(R.id.id_submot);
            idLoadingImg = (ImageView) view.findViewById(R.id.id_loading_img);
        }


        public void bindData(final SelectCarchInfo selectCarchInfo) {
            idCoachName.setText(selectCarchInfo.getName());
            idKemu.setText(selectCarchInfo.getZjkm());
            // getTeacherYear must be non-null because equals is called on it next; for "0" the
            // text is still set but the view is hidden, while any other value, such as "5", is
            // shown with the suffix appended.
            idTouchTime.setText(selectCarchInfo.getTeacherYear() + "年教龄");
            if (selectCarchInfo.getTeacherYear().equals("0")) {
                idTouchTime.setVisibility(View.GONE);
            } else {
                idTouchTime.setVisibility(View.VISIBLE);
            }
            GlideManager.displayCircleImage(selectCarchInfo.getImgPath(), idCoachImg, selectCarchInfo.getGender());

            idCallPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The phone number serves both as the dialog message and as the number to
                    // dial.
                    showNoticeDialog(selectCarchInfo.getPhoneNo(),selectCarchInfo.getPhoneNo());

                }
            });

            idSubmot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick != null) {
                        onItemClick.apply(selectCarchInfo);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClick != null) {
                        onItemClick.itemClick(selectCarchInfo);
                    }
                }
            });
        }

    }

    private void showNoticeDialog(String message, String phone)
    {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setOnClick(new NoticeDialog.OnClick() {
            @Override
            public void click(int result) {
                // A result of 0 closes without dialing; any other result opens the dialer
                // prefilled with the number, which does not place the call by itself.
                if (result == 0) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run when context is not an Activity,
                // such as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
       noticeDialog.show(message, 2);
    }

    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
