/*
 * Binds each Answer in the given list to a zs_item_card_answer row: the option label, a progress
 * bar set to its percent, and its count followed by the percent. The list is held as given, not
 * copied, so changes to it show only after the owner notifies the adapter.
 */
package com.gensee.rtdemo.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gensee.demo.R;

import java.util.List;

/**
 * Result rows of an answer card: the option, a bar of its share and "count人 percent%".
 */
public class CardAnswerAdapter extends RecyclerView.Adapter<CardAnswerAdapter.Holder> {
    private final List<CardAnswerBean.Answer> answers;

    public CardAnswerAdapter(List<CardAnswerBean.Answer> answers) {
        this.answers = answers;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zs_item_card_answer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CardAnswerBean.Answer answer = answers.get(position);
        holder.option.setText(answer.getOption());
        // At the bar's default maximum of 100 the fill matches the percent; CardAnswerBean floors
        // percents by integer division, so 1 of 3 shows 33.
        holder.bar.setProgress(answer.getPercent());
        // Example: count 12 and percent 40 give "12人 40%".
        holder.count.setText(answer.getCount() + "人 " + answer.getPercent() + "%");
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView option;
        final ProgressBar bar;
        final TextView count;

        Holder(View itemView) {
            super(itemView);
            option = itemView.findViewById(R.id.zs_card_answer_option);
            bar = itemView.findViewById(R.id.zs_card_answer_bar);
            count = itemView.findViewById(R.id.zs_card_answer_count);
        }
    }
}
