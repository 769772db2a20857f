package com.dravadex.yunduoketang.view.activity.component;

import com.dravadex.yunduoketang.net.response.bean.QaClassifiesBean;
import com.dravadex.yunduoketang.net.response.bean.QaListBean;
import com.dravadex.yunduoketang.net.response.bean.QaTagBean;

import java.util.List;

/**
 * Pairs the question list (the "circle") with its presenter: the presenter's changes to questions,
 * favourites, comments and tags come back to the view through the update2 methods.
 */
public interface CircleComponent {
    interface View {

        void update2AddFavorite(int circleId);

        void update2DeleteFavort(int favourId, String uid);

        void update2DeleteComment(int circlePosition, String commentId);

        void update2DeleteCircle(int circlePosition, int circleId);

        void update2AddTags(QaClassifiesBean.DataBean.QcListBean qcListBean, QaTagBean.DataBean tagBean, int i1, int i2);

        void update2loadData(long loadType, List<QaListBean.DataBean> list, int mode);
    }

    interface Presenter {

        void addTags(int position);

        void deleteCircle(int circleId, int pos);

        void addFavort(int position);

        void deleteFavort(int circlePosition, String favortId);

        void addComment(int type, int questionId, int answerLevel, String ReplyName);

        void deleteComment(int circlePosition, String commentId);
    }
}
