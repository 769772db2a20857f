/*
 * Keeps the room's chat lines in arrival order and binds each one to a row with the sender's name
 * and either its text or a thumbnail loaded by Glide. The listener given at construction gets the
 * image path of a tapped thumbnail.
 */
package com.bokecc.ccsskt.example.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.ccsskt.example.R;
import com.bokecc.ccsskt.example.interact.InteractSessionManager.ChatEvent;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat lines of a class room. An image line shows a thumbnail; tapping it hands its path on.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.Holder> {
    /**
     * Only ever appended to, so a row's position is its index here.
     */
    private final List<ChatEvent> messages = new ArrayList<>();
    private final OnImageClickListener imageClickListener;

    public interface OnImageClickListener {
        void onImageClick(String imagePath);
    }

    public ChatAdapter(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void add(ChatEvent message) {
        messages.add(message);
        // Only the new last row is announced, so the list need not rebind the others.
        notifyItemInserted(messages.size() - 1);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cc_item_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final ChatEvent message = messages.get(position);
        holder.name.setText(message.getUserName() + "：");
        // A line counts as an image when its path is non-empty; otherwise its text is shown.
        boolean image = !TextUtils.isEmpty(message.getImagePath());
        // Both views get their visibility on every bind because a holder is reused between text
        // lines and image lines.
        holder.content.setVisibility(image ? View.GONE : View.VISIBLE);
        holder.content.setText(message.getText());
        holder.image.setVisibility(image ? View.VISIBLE : View.GONE);
        if (image) {
            Glide.with(holder.image).load(message.getImagePath()).into(holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path comes from the message captured at bind time, so a tap reports the
                    // line last bound to this row.
                    imageClickListener.onImageClick(message.getImagePath());
                }
            });
        } else {
            // Removes a listener left by an earlier image line on this reused holder, so taps on a
            // text row do nothing.
            holder.image.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView content;
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.cc_chat_item_name);
            content = itemView.findViewById(R.id.cc_chat_item_content);
            image = itemView.findViewById(R.id.cc_chat_item_image);
        }
    }
}
