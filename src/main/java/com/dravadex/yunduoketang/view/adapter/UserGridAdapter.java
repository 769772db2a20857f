package com.dravadex.yunduoketang.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.bean.UserHold;
import com.dravadex.yunduoketang.view.fragment.base.UserBaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The grid of the user centre's entries (icon over name); a tap opens the entry's page through
 * the fragment. The messages entry carries the unread count.
 */
public class UserGridAdapter extends RecyclerView.Adapter<UserGridAdapter.HoldViewHolder> {
    private final UserBaseFragment mUserFragment;
    private final List<UserHold> mHolds = new ArrayList<>();
    private HoldViewHolder mMsgHolder;

    @Inject
    public UserGridAdapter(UserBaseFragment userFragment) {
        mUserFragment = userFragment;
    }

    public void setData(List<UserHold> holds) {
        mHolds.clear();
        if (CheckUtil.isNotEmpty(holds)) mHolds.addAll(holds);
        notifyDataSetChanged();
    }

    /**
     * The holder of the messages entry while it is on screen, else null.
     */
    public HoldViewHolder getMsgHolder() {
        return mMsgHolder;
    }

    @NonNull
    @Override
    public HoldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HoldViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HoldViewHolder holder, int position) {
        UserHold hold = mHolds.get(position);
        holder.bind(hold);
        if (hold.getNameId() == R.string.my_msg) {
            mMsgHolder = holder;
        } else if (mMsgHolder == holder) {
            mMsgHolder = null;
        }
        holder.itemView.setOnClickListener(view -> mUserFragment.toNextPage(hold));
    }

    @Override
    public int getItemCount() {
        return mHolds.size();
    }

    /**
     * One entry: icon, name and a red dot with a count.
     */
    public static class HoldViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIcon;
        private final TextView mName;
        private final TextView mDot;

        HoldViewHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.img_user_icon);
            mName = itemView.findViewById(R.id.tv_user_name);
            mDot = itemView.findViewById(R.id.tv_user_dot);
        }

        void bind(UserHold hold) {
            mIcon.setImageResource(hold.getImgId());
            mName.setText(CheckUtil.isNotEmpty(hold.getHoleName()) ? hold.getHoleName() : itemView.getContext().getString(hold.getNameId()));
            hide();
        }

        /**
         * Shows the dot with the count; a count of 0 or less shows a plain dot.
         */
        public void setDot(int count) {
            mDot.setText(count > 0 ? String.valueOf(count) : "");
            mDot.setVisibility(View.VISIBLE);
        }

        public void hide() {
            mDot.setVisibility(View.GONE);
        }
    }
}
