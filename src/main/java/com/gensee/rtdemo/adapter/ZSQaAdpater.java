/*
 * Keeps its own list of questions fed through insertOrUpdateEntity and binds each one to a
 * zs_item_qa row. A row shows the asker's name, or a fixed label when it equals the local nick
 * name, then the question text, then the answers joined one per line as owner, colon and content.
 * The answer view stays hidden until expandAll sets a flag that nothing in this class clears.
 */
package com.gensee.rtdemo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gensee.demo.R;
import com.gensee.qa.QaAnswer;
import com.gensee.qa.QaQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * Q&A rows, one per question, in arrival order. A question that comes again (same id) replaces its
 * row, so new answers show in place. Answers are listed under their question once expanded.
 */
public class ZSQaAdpater extends RecyclerView.Adapter<ZSQaAdpater.Holder> {
    private final String nickName;
    private final Context context;
    private final List<QaQuestion> questions = new ArrayList<>();
    /**
     * Once true it stays true; rows bound after that show their answers when they have any.
     */
    private boolean expanded;

    public ZSQaAdpater(String nickName, Context context) {
        this.nickName = nickName;
        this.context = context;
    }

    public void expandAll() {
        expanded = true;
        notifyDataSetChanged();
    }

    /**
     * Linear scan by question id. TextUtils.equals treats two null ids as equal, so questions
     * without an id share one row.
     */
    public void insertOrUpdateEntity(QaQuestion question) {
        for (int i = 0; i < questions.size(); i++) {
            if (TextUtils.equals(questions.get(i).getQuestionId(), question.getQuestionId())) {
                questions.set(i, question);
                // Only the changed row rebinds, and a new question is appended at the end, so
                // earlier rows keep their positions.
                notifyItemChanged(i);
                return;
            }
        }
        questions.add(question);
        notifyItemInserted(questions.size() - 1);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.zs_item_qa, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        QaQuestion question = questions.get(position);
        String owner = question.getOwnerName();
        // Matches by name, not user id, so another user with the same nick name also shows the
        // fixed label.
        holder.name.setText(TextUtils.equals(owner, nickName) ? "我" : owner);
        holder.question.setText(question.getContent());
        StringBuilder answers = new StringBuilder();
        List<QaAnswer> answerList = question.getAnswers();
        if (answerList != null) {
            for (QaAnswer answer : answerList) {
                // The separator goes before every answer but the first. Example: answers (T,
                // "yes") and (T, "no") give "T：yes", a newline, then "T：no".
                if (answers.length() > 0) {
                    answers.append('\n');
                }
                answers.append(answer.getOwnerName()).append("：").append(answer.getContent());
            }
        }
        holder.answer.setText(answers);
        // A question with no answers stays GONE even after expandAll, so no empty answer line
        // shows.
        holder.answer.setVisibility(expanded && answers.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView question;
        final TextView answer;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.zs_qa_item_name);
            question = itemView.findViewById(R.id.zs_qa_item_question);
            answer = itemView.findViewById(R.id.zs_qa_item_answer);
        }
    }
}
